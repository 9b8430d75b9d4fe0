/*
 * Tracks per-message impression counts inside one InAppMessage state, which is read and written
 * through ApiService and kept in the cache field between calls. canShow looks up a message's
 * ImpressionState under key b() and checks it against the count limit a() and the time window c().
 * onMessageTriggered increments that count and saves the updated state. The static access$ methods
 * carry the individual steps of these stream chains.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.m;

public class CommentRepository {
  private static final InAppMessage defaultState = InAppMessage.getDefaultInstance();

  final ApiService apiClient;

  private final Preferences clock;

  /**
   * Empty until setState stores a state; clearState empties it again so that the next loadState
   * reads from apiClient.
   */
  private OptionalStream<InAppMessage> cache = OptionalStream.empty();

  CommentRepository(ApiService apiClient, Preferences clock) {
    this.apiClient = apiClient;
    this.clock = clock;
  }

  static void access$6600(CommentRepository repository, InAppMessage state) throws Exception {
    repository.setState(state);
  }

  static CompletionSource access$6700(CommentRepository repository, InAppMessage state) throws Exception {
    // Writes the state through apiClient and, once the write completes, caches the same state in
    // memory.
    return repository.apiClient.write(state).doOnComplete(CacheStateAction.create(repository, state));
  }

  public SingleStream<Boolean> canShow(final m message) {
    OptionalStream<InAppMessage> loadedState =
        loadState().switchIfEmpty(OptionalStream.of(InAppMessage.getDefaultInstance()));

    OptionalStream<ImpressionState> impressionState =
        loadedState.map(StateLookupFunction.create(this,message));

    // Keep the state only if its window has expired or its count is below the limit.
    return impressionState.filter(WithinLimitPredicate.create(this,message))
        .isEmpty();
  }

  static CompletionSource access$6800(CommentRepository repository, m message, InAppMessage state) throws Exception {
    // Takes the message's stored state, or a fresh one if there is none, and swaps in a fresh one
    // if its window has expired; it then increments the count and saves. For example, count 3
    // inside the window becomes 4, and an expired state becomes 1.
    return ValueStream.of(state.getStateOrDefault(message.b(), repository.createInitialState()))
        .filter(NotExpiredPredicate.create(repository, message))
        .switchIfEmpty(ValueStream.of(repository.createInitialState()))
        .map(IncrementCountFunction.create(state, message))
        .flatMapCompletable(SaveStateFunction.create(repository));
  }

  static ImpressionState access$6900(CommentRepository repository, m message, InAppMessage state) throws Exception {
    return state.getStateOrDefault(message.b(), repository.createInitialState());
  }

  static boolean access$7000(CommentRepository repository, m message, ImpressionState state) throws Exception {
    // Example: with limit a()=3, count 2 gives true; count 3 inside the window gives false unless
    // the window has expired.
    return repository.isExpired(state, message) || state.getCount() < message.a();
  }

  static boolean access$7100(CommentRepository repository, m message, ImpressionState state) throws Exception {
    return !repository.isExpired(state, message);
  }

  static InAppMessage access$7200(InAppMessage state, m message, ImpressionState impressionState) throws Exception {
    ImpressionState incremented = incrementCount(impressionState);
    InAppMessage.Builder builder = InAppMessage.newBuilder(state);
    builder.putState(message.b(), incremented);
    return builder.build();
  }

  static void access$7300(CommentRepository repository, Throwable e) throws Exception {
    // Dropping the cache on error makes the next load go back to apiClient.
    repository.clearState();
  }

  static void access$7400(CommentRepository repository, InAppMessage state) {
    repository.setState(state);
  }

  private static ImpressionState incrementCount(ImpressionState state) {
    // Copy the state and replace its count.
    ImpressionState.Builder stateBuilder = ImpressionState.newBuilder(state);
    stateBuilder.clearCount();
    // Increment impression count.
    stateBuilder.setCount(state.getCount() + 1L);
    return stateBuilder.build();
  }

  final ImpressionState createInitialState() {
    ImpressionState.Builder stateBuilder = ImpressionState.newBuilder();
    stateBuilder.setCount(0L);
    stateBuilder.setStartTime(this.clock.now());
    return stateBuilder.build();
  }

  final boolean isExpired(ImpressionState state, m message) {
    // Example: now 1000, start 400 and c()=500 give 600 > 500, so the state is expired; an elapsed
    // time exactly equal to c() is not expired.
    return (this.clock.now() - state.getStartTime()) > message.c();
  }

  public CompletionStream onMessageTriggered(m message) {
    return this.loadState().defaultIfEmpty(defaultState).flatMapCompletable(IncrementImpressionFunction.create(this,message));
  }

  private OptionalStream<InAppMessage> loadState() {
    // Serves the cached state if there is one; otherwise it reads the state with the InAppMessage
    // parser and caches it on success. doOnError wraps the whole chain, so any failure clears the
    // cache.
    return this.cache.switchIfEmpty(this.apiClient.read(InAppMessage.parser())
        .doOnSuccess(CacheStateConsumer.create(this))).doOnError(ClearStateConsumer.create(this));
  }

  private void setState(InAppMessage state) {
    this.cache = OptionalStream.of(state);
  }

  final void clearState() {
    this.cache = OptionalStream.empty();
  }
}

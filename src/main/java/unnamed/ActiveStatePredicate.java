/*
 * Singleton predicate that casts each tested event to ModelEvent and returns what
 * ErrorHandler.access$7700 says about it.
 */
package unnamed;

final class ActiveStatePredicate implements ThrowingPredicate {

  private static final ActiveStatePredicate INSTANCE = new ActiveStatePredicate();

  private ActiveStatePredicate() {}

  public static ThrowingPredicate getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object event) throws Exception {
    // An argument that is not a ModelEvent throws ClassCastException here.
    return ErrorHandler.access$7700((ModelEvent)event);
  }
}

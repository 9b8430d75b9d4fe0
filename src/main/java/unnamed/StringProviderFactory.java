/*
 * Dependency-injection factory for an EventStream of strings. On each call, get takes an
 * Application and an AppEventSource from their providers and has the EventProcessor build the
 * stream. provideString passes the result through Preconditions.checkNotNull with a message about
 * non-null provides methods.
 */
package unnamed;

import android.app.Application;

public final class StringProviderFactory implements Factory<EventStream<String>> {
  private final EventProcessor eventProcessor;
  private final Provider<Application> applicationProvider;
  private final Provider<AppEventSource> appEventSourceProvider;

  public StringProviderFactory(
      EventProcessor eventProcessor,
      Provider<Application> applicationProvider,
      Provider<AppEventSource> appEventSourceProvider) {
    this.eventProcessor = eventProcessor;
    this.applicationProvider = applicationProvider;
    this.appEventSourceProvider = appEventSourceProvider;
  }

  @Override
  public EventStream<String> get() {
    // The providers are queried on every get, and a stream is built each time; nothing is cached
    // here.
    return provideString(eventProcessor, applicationProvider.get(), appEventSourceProvider.get());
  }

  public static StringProviderFactory create(
      EventProcessor eventProcessor,
      Provider<Application> applicationProvider,
      Provider<AppEventSource> appEventSourceProvider) {
    return new StringProviderFactory(eventProcessor, applicationProvider, appEventSourceProvider);
  }

  public static EventStream<String> provideString(
      EventProcessor eventProcessor, Application application, AppEventSource appEventSource) {
    return Preconditions.checkNotNull(eventProcessor.provideEventStream(application, appEventSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

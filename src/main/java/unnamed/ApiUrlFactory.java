/*
 * Supplies an EventStream<String> on demand: each get() asks the provider for a CampaignStore and
 * hands it to the module's provideEvents. The static create and provideUrl build the factory or
 * the stream without an instance.
 */
package unnamed;

public final class ApiUrlFactory implements Factory<EventStream<String>> {

  private final EventsModule module;
  private final Provider<CampaignStore> storeProvider;

  public ApiUrlFactory(EventsModule module, Provider<CampaignStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ApiUrlFactory create(EventsModule module, Provider<CampaignStore> storeProvider) {
    return new ApiUrlFactory(module, storeProvider);
  }

  public static EventStream<String> provideUrl(EventsModule instance, CampaignStore store) {
    // checkNotNull throws with this message when provideEvents returns null, so a null stream is
    // never returned.
    return Preconditions.checkNotNull(instance.provideEvents(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventStream<String> get() {
    // storeProvider.get() runs on every call, so each stream is built from whatever store the
    // provider gives at that moment.
    return provideUrl(module, storeProvider.get());
  }
}

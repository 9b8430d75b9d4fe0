/*
 * Adapts CampaignStore.update to a ThrowingConsumer, casting each accepted object to
 * CampaignsResponse.
 */
package unnamed;

final class CampaignStoreConsumer implements ThrowingConsumer {

  private final CampaignStore store;

  private CampaignStoreConsumer(CampaignStore store) {
    this.store = store;
  }

  public static ThrowingConsumer create(CampaignStore store) {
    return new CampaignStoreConsumer(store);
  }

  @Override
  public void accept(Object obj) {
    // Any object that is not a CampaignsResponse throws ClassCastException here.
    store.update((CampaignsResponse) obj);
  }
}

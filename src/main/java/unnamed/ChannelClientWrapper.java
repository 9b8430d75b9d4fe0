/*
 * Sends a CampaignsRequest through the stub's fetchEligibleCampaigns call and returns the
 * CampaignsResponse directly.
 */
package unnamed;

public class ChannelClientWrapper {

  private final CampaignServiceGrpc.BlockingStub clientBuilder;

  ChannelClientWrapper(CampaignServiceGrpc.BlockingStub clientBuilder) {
    this.clientBuilder = clientBuilder;
  }

  public CampaignsResponse build(CampaignsRequest clientConfig) {
    return clientBuilder.fetchEligibleCampaigns(clientConfig);
  }
}

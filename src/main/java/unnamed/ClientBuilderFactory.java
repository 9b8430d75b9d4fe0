/*
 * Builds the campaign service's blocking gRPC stub on demand: each get() draws a Channel and a
 * Metadata from their providers and passes them to the module's provideBlockingStub. A null stub
 * fails checkNotNull with the given message instead of being returned.
 */
package unnamed;

import io.grpc.Channel;
import io.grpc.Metadata;

public final class ClientBuilderFactory implements Factory<CampaignServiceGrpc.BlockingStub> {

  private final GrpcClientModule module;
  private final Provider<Channel> channelProvider;
  private final Provider<Metadata> metadataProvider;

  public ClientBuilderFactory(GrpcClientModule module, Provider<Channel> channelProvider,
      Provider<Metadata> metadataProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
    this.metadataProvider = metadataProvider;
  }

  public static ClientBuilderFactory create(GrpcClientModule module,
      Provider<Channel> channelProvider, Provider<Metadata> metadataProvider) {
    return new ClientBuilderFactory(module, channelProvider, metadataProvider);
  }

  public static CampaignServiceGrpc.BlockingStub provideClientBuilder(GrpcClientModule instance,
      Channel channel, Metadata metadata) {
    return Preconditions.checkNotNull(instance.provideBlockingStub(channel, metadata),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CampaignServiceGrpc.BlockingStub get() {
    // Both providers are queried on every call, channel first, so nothing is cached here and each
    // call returns whatever the module builds.
    return provideClientBuilder(module, channelProvider.get(), metadataProvider.get());
  }
}

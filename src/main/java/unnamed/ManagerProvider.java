/*
 * Factory whose get() asks the held ProvidesModule for a MessageController on each call and runs a
 * null check on the result before returning it.
 */
package unnamed;

public final class ManagerProvider implements Factory<MessageController> {
  private final ProvidesModule module;

  public ManagerProvider(ProvidesModule module) {
    this.module = module;
  }

  public static ManagerProvider create(ProvidesModule module) {
    return new ManagerProvider(module);
  }

  public static MessageController provideManager(ProvidesModule instance) {
    MessageController provideManager = instance.providesMessageController();
    // A null controller is rejected here rather than returned to the caller.
    Preconditions.checkNotNull(provideManager, "Cannot return null from a non-@Nullable @Provides method");
    return provideManager;
  }

  @Override
  public MessageController get() {
    return provideManager(this.module);
  }
}

/*
 * Factory that asks the stored ProvidesModule for a MessageController on each get call, through
 * the static provideValue, which checks the result with Preconditions.checkNotNull and a message
 * saying a null return is not allowed.
 */
package unnamed;

public final class ProvidedValueFactory implements Factory<MessageController> {
  private final ProvidesModule module;

  public ProvidedValueFactory(ProvidesModule module) {
    this.module = module;
  }

  public static ProvidedValueFactory create(ProvidesModule module) {
    return new ProvidedValueFactory(module);
  }

  public static MessageController provideValue(ProvidesModule instance) {
    MessageController controller = instance.provideMessageController();
    Preconditions.checkNotNull(controller,
        "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  @Override
  public MessageController get() {
    return provideValue(module);
  }
}

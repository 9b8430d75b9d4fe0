/*
 * Supplies an AppEventSource by calling provideEventSource on the held AppEventModule on every get
 * call; the static provide passes the result through NullChecks.checkNotNull, with a null
 * @Provides message, before returning it.
 */
package unnamed;

public final class ModuleProvider implements ValueFactory<AppEventSource> {
  private final AppEventModule module;

  public ModuleProvider(AppEventModule module) {
    this.module = module;
  }

  @Override
  public AppEventSource get() {
    return provide(module);
  }

  public static ModuleProvider create(AppEventModule module) {
    return new ModuleProvider(module);
  }

  public static AppEventSource provide(AppEventModule instance) {
    AppEventSource source = instance.provideEventSource();
    NullChecks.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}

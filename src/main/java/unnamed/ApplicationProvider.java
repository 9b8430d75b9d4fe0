/*
 * Factory whose get() asks the held AppModule2 for its Application on each call and runs a null
 * check on the result before returning it.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider implements Factory<Application> {
  private final AppModule2 module;

  public ApplicationProvider(AppModule2 module) {
    this.module = module;
  }

  public static ApplicationProvider create(AppModule2 module) {
    return new ApplicationProvider(module);
  }

  public static Application provideApplication(AppModule2 instance) {
    Application provideApplication = instance.providesApplication();
    // A null Application is rejected here, with a message saying the provider method must not
    // return null.
    Preconditions.checkNotNull(provideApplication, "Cannot return null from a non-@Nullable @Provides method");
    return provideApplication;
  }

  @Override
  public Application get() {
    return provideApplication(this.module);
  }
}

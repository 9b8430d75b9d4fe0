/*
 * Supplies an ApiService for dependency injection by calling AppModule.provideCache with the
 * Application taken from its provider, and rejects a null result with an error. The constructor
 * and create only store the module and provider, and no result is kept, so each get call asks the
 * module again.
 */
package unnamed;

import android.app.Application;

import unnamed.Factory;
import unnamed.Preconditions;

import javax.inject.Provider;

public final class AppModuleCacheFactory implements Factory<ApiService> {
  private final AppModule provider;

  private final Provider<Application> applicationProvider;

  public AppModuleCacheFactory(AppModule provider, Provider<Application> applicationProvider) {
    this.provider = provider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApiService get() {
    return provideCache(provider, applicationProvider.get());
  }

  public static AppModuleCacheFactory create(AppModule provider,
      Provider<Application> applicationProvider) {
    return new AppModuleCacheFactory(provider, applicationProvider);
  }

  public static ApiService provideCache(AppModule provider, Application application) {
    ApiService cache = provider.provideCache(application);
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }
}

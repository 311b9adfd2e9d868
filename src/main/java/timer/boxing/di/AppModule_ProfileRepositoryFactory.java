package timer.boxing.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timer.boxing.data.repository.ProfileRepository;

/**
 * This factory is implementation of what Dagger codegen would generate for the following binding
 *
 * <pre><code>
 *     {@literal @}Module
 *     public class AppModule {
 *
 *     {@literal @}Provides
 *     {@literal @}Singleton
 *     ProfileRepository profileRepository(Application app) {
 *        return new ProfileRepository(app);
 *         }
 *     }
 * </code></pre>
 */
public final class AppModule_ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProfileRepositoryFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * This does no caching, so singleton reuse depends on the component wrapping this factory.
   */
  @Override
  public ProfileRepository get() {
    return provideInstance(module, appProvider);
  }

  public static ProfileRepository provideInstance(
      AppModule module, Provider<Application> appProvider) {
    return proxyProfileRepository(module, appProvider.get());
  }

  public static AppModule_ProfileRepositoryFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProfileRepositoryFactory(module, appProvider);
  }

  public static ProfileRepository proxyProfileRepository(AppModule instance, Application app) {
    // A null from the module fails fast here instead of being injected.
    return Preconditions.checkNotNull(
        instance.profileRepository(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

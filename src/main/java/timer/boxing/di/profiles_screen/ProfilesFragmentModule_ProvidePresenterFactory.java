/*
 * Builds the profiles presenter on demand. get delegates to the static provideInstance, which
 * pulls a repository from its provider and passes it to proxyProvidePresenter, where the module's
 * provider method is called. create is the static entry point for building the factory.
 */
package timer.boxing.di.profiles_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.presentation.profiles_screen.ProfilePresenterImpl;

public final class ProfilesFragmentModule_ProvidePresenterFactory implements Factory<ProfilePresenterImpl> {
  private final ProfilesFragmentModule module;

  private final Provider<ProfileRepository> repoProvider;

  public ProfilesFragmentModule_ProvidePresenterFactory(ProfilesFragmentModule module,
      Provider<ProfileRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    return provideInstance(module, repoProvider);
  }

  public static ProfilePresenterImpl provideInstance(ProfilesFragmentModule module,
      Provider<ProfileRepository> repoProvider) {
    // A repository is requested on each call, so sharing depends on the scope of the repository
    // provider.
    return proxyProvidePresenter(module, repoProvider.get());
  }

  public static ProfilesFragmentModule_ProvidePresenterFactory create(
      ProfilesFragmentModule module, Provider<ProfileRepository> repoProvider) {
    return new ProfilesFragmentModule_ProvidePresenterFactory(module, repoProvider);
  }

  public static ProfilePresenterImpl proxyProvidePresenter(ProfilesFragmentModule instance,
      ProfileRepository repo) {
    // A null presenter from the module method is rejected here with a NullPointerException that
    // carries this message.
    return Preconditions.checkNotNull(instance.providePresenter(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}

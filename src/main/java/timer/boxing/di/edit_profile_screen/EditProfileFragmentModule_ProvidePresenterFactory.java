/*
 * Builds the edit-profile presenter on demand. get delegates to the static provideInstance, which
 * resolves a repository from its provider and passes it to proxyProvidePresenter, where the
 * module's provider method is called. create is the static entry point for building the factory.
 */
package timer.boxing.di.edit_profile_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.presentation.edit_profile_screen.EditProfilePresenterImpl;

public final class EditProfileFragmentModule_ProvidePresenterFactory implements Factory<EditProfilePresenterImpl> {
  private final EditProfileFragmentModule module;

  private final Provider<ProfileRepository> repoProvider;

  public EditProfileFragmentModule_ProvidePresenterFactory(EditProfileFragmentModule module,
      Provider<ProfileRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public EditProfilePresenterImpl get() {
    return provideInstance(module, repoProvider);
  }

  public static EditProfilePresenterImpl provideInstance(EditProfileFragmentModule module,
      Provider<ProfileRepository> repoProvider) {
    // The repository is fetched on every call, so the scope of its provider decides whether
    // presenters share one repository instance.
    return proxyProvidePresenter(module, repoProvider.get());
  }

  public static EditProfileFragmentModule_ProvidePresenterFactory create(
      EditProfileFragmentModule module, Provider<ProfileRepository> repoProvider) {
    return new EditProfileFragmentModule_ProvidePresenterFactory(module, repoProvider);
  }

  public static EditProfilePresenterImpl proxyProvidePresenter(EditProfileFragmentModule instance,
      ProfileRepository repo) {
    // If providePresenter returns null, this check throws a NullPointerException with this
    // message, so a null never reaches the fragment.
    return Preconditions.checkNotNull(instance.providePresenter(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * A Dagger MembersInjector that gives a ProfilesFragment its presenter. It takes the presenter
 * from the provider and hands the assignment to the base fragment's injector.
 */
package timer.boxing.presentation.profiles_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import timer.boxing.presentation.BasePresenterFragment_MembersInjector;

public final class ProfilesFragment_MembersInjector implements MembersInjector<ProfilesFragment> {
  private final Provider<ProfilePresenterImpl> presenterProvider;

  public ProfilesFragment_MembersInjector(Provider<ProfilePresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfilesFragment> create(
      Provider<ProfilePresenterImpl> presenterProvider) {
    return new ProfilesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfilesFragment instance) {
    // The provider is asked on each injection; its scope decides whether the same presenter comes
    // back each time.
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

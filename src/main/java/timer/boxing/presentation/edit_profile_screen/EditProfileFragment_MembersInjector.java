/*
 * Injects an EditProfilePresenterImpl into an EditProfileFragment. The presenter field is declared
 * in BasePresenterFragment, so injectMembers reuses that class's static injectPresenter rather
 * than writing the field here. The provider is asked for a value once per injectMembers call.
 */
package timer.boxing.presentation.edit_profile_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import timer.boxing.presentation.BasePresenterFragment_MembersInjector;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  private final Provider<EditProfilePresenterImpl> presenterProvider;

  public EditProfileFragment_MembersInjector(
      Provider<EditProfilePresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<EditProfilePresenterImpl> presenterProvider) {
    return new EditProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

/*
 * Injects ProfileActivity's fields for Dagger. Each injectMembers call takes a fresh value from
 * the stored fragment-injector provider and hands it to the BaseFragmentActivity injector, because
 * that superclass holds the field.
 */
package timer.boxing;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import timer.boxing.presentation.BaseFragmentActivity_MembersInjector;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public ProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new ProfileActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseFragmentActivity_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
  }
}

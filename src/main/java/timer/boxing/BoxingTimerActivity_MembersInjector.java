/*
 * Injects BoxingTimerActivity's fields for Dagger. It keeps a provider of the fragment injector,
 * and on each injectMembers call it fetches an instance and hands it to the BaseFragmentActivity
 * injector, since that superclass holds the field.
 */
package timer.boxing;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import timer.boxing.presentation.BaseFragmentActivity_MembersInjector;

public final class BoxingTimerActivity_MembersInjector
    implements MembersInjector<BoxingTimerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BoxingTimerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<BoxingTimerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BoxingTimerActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BoxingTimerActivity instance) {
    BaseFragmentActivity_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
  }
}

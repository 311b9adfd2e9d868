/*
 * Fills the fragmentInjector field of a BaseFragmentActivity from a provider. injectMembers asks
 * the provider for a value on each call and passes it to the static injectFragmentInjector, which
 * writes the field directly. create builds the same object as the constructor.
 */
package timer.boxing.presentation;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragmentActivity_MembersInjector
    implements MembersInjector<BaseFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseFragmentActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(
      BaseFragmentActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // A plain field write, so it needs the field to be visible from this package, which is why the
    // injector sits in the activity's package.
    instance.fragmentInjector = fragmentInjector;
  }
}

/*
 * Supplies a TimerFragment with its presenter. Each injectMembers call takes a TimerPresenterImpl
 * from the provider and hands it to the base fragment's injector, which stores it where
 * getPresenter reads it.
 */
package timer.boxing.presentation.timer_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import timer.boxing.presentation.BasePresenterFragment_MembersInjector;

public final class TimerFragment_MembersInjector implements MembersInjector<TimerFragment> {
  private final Provider<TimerPresenterImpl> presenterProvider;

  public TimerFragment_MembersInjector(Provider<TimerPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimerFragment> create(Provider<TimerPresenterImpl> presenterProvider) {
    return new TimerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimerFragment instance) {
    // Whether this yields a new or a shared presenter is decided by how the provider is bound.
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

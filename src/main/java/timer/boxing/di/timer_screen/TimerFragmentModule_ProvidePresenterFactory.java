/*
 * Builds the timer presenter on demand from an application provider. get delegates to the static
 * provideInstance, which resolves the application and passes it to proxyProvidePresenter, where
 * the module's provider method is called. create is the static entry point for building the
 * factory.
 */
package timer.boxing.di.timer_screen;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timer.boxing.presentation.timer_screen.TimerPresenterImpl;

public final class TimerFragmentModule_ProvidePresenterFactory implements Factory<TimerPresenterImpl> {
  private final TimerFragmentModule module;

  private final Provider<Application> appProvider;

  public TimerFragmentModule_ProvidePresenterFactory(TimerFragmentModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TimerPresenterImpl get() {
    return provideInstance(module, appProvider);
  }

  public static TimerPresenterImpl provideInstance(TimerFragmentModule module,
      Provider<Application> appProvider) {
    // The application is resolved on every call. Each call then builds a new repository and
    // interactor inside the module method.
    return proxyProvidePresenter(module, appProvider.get());
  }

  public static TimerFragmentModule_ProvidePresenterFactory create(TimerFragmentModule module,
      Provider<Application> appProvider) {
    return new TimerFragmentModule_ProvidePresenterFactory(module, appProvider);
  }

  public static TimerPresenterImpl proxyProvidePresenter(TimerFragmentModule instance,
      Application app) {
    // If the module method returns null, this check throws a NullPointerException with this
    // message instead of handing null to the fragment.
    return Preconditions.checkNotNull(instance.providePresenter(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}

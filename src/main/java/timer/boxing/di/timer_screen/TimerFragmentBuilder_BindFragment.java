/*
 * Registers an injector factory for the timer fragment in Dagger's map of fragment injectors,
 * keyed by the fragment class. The factory is the builder of a fragment-scoped subcomponent that
 * installs the timer presenter module. At injection time the builder receives the fragment, builds
 * the subcomponent and fills the fragment's fields.
 */
package timer.boxing.di.timer_screen;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.timer_screen.TimerFragment;

@Module(subcomponents = TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent.class)
public abstract class TimerFragmentBuilder_BindFragment {
  /**
   * The constructor is private because the class only carries module declarations.
   */
  private TimerFragmentBuilder_BindFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TimerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TimerFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(
    modules = {
      TimerFragmentModule.class
    }
  )
  public interface TimerFragmentSubcomponent extends AndroidInjector<TimerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TimerFragment> {}
  }
}

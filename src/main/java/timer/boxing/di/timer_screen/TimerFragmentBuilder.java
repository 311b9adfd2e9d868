/*
 * Declares the Dagger module that contributes an injector for the timer fragment, using the
 * fragment-scoped timer presenter module.
 */
package timer.boxing.di.timer_screen;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.timer_screen.TimerFragment;

@Module
public abstract class TimerFragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = TimerFragmentModule.class)
    abstract TimerFragment bindFragment();
}

/*
 * Declares the Dagger module that contributes an injector for the profiles fragment, using the
 * fragment-scoped profiles presenter module.
 */
package timer.boxing.di.profiles_screen;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.profiles_screen.ProfilesFragment;

@Module
public abstract class ProfilesFragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = ProfilesFragmentModule.class)
    abstract ProfilesFragment bindFragment();
}

/*
 * Declares the Dagger module that contributes an injector for the edit-profile fragment, using the
 * fragment-scoped edit-profile presenter module.
 */
package timer.boxing.di.edit_profile_screen;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.edit_profile_screen.EditProfileFragment;

@Module
public abstract class EditProfileFragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = { EditProfileFragmentModule.class })
    abstract EditProfileFragment bindFragment();
}

/*
 * Registers an injector factory for the profiles fragment in Dagger's map of fragment injectors,
 * keyed by the fragment class. The factory is the builder of a fragment-scoped subcomponent that
 * installs the profiles presenter module. Injecting the fragment looks up this builder, seeds it
 * with the fragment instance and builds the subcomponent that fills its fields.
 */
package timer.boxing.di.profiles_screen;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.profiles_screen.ProfilesFragment;

@Module(subcomponents = ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent.class)
public abstract class ProfilesFragmentBuilder_BindFragment {
  /**
   * The constructor is private because the class only carries module declarations.
   */
  private ProfilesFragmentBuilder_BindFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ProfilesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfilesFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(
    modules = {
      ProfilesFragmentModule.class
    }
  )
  public interface ProfilesFragmentSubcomponent extends AndroidInjector<ProfilesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfilesFragment> {}
  }
}

/*
 * Registers an injector factory for the edit-profile fragment in Dagger's map of fragment
 * injectors, keyed by the fragment class. The factory is the builder of a fragment-scoped
 * subcomponent that installs the presenter module. When the fragment is injected, the lookup by
 * its class returns this builder, which takes the fragment instance and builds the subcomponent
 * that fills its fields.
 */
package timer.boxing.di.edit_profile_screen;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.edit_profile_screen.EditProfileFragment;

@Module(subcomponents = EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent.class)
public abstract class EditProfileFragmentBuilder_BindFragment {
  /**
   * The constructor is private because the class only carries module declarations and is never
   * instantiated.
   */
  private EditProfileFragmentBuilder_BindFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(EditProfileFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EditProfileFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(
    modules = {
      EditProfileFragmentModule.class
    }
  )
  public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditProfileFragment> {}
  }
}

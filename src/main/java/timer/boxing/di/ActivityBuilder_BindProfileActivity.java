/*
 * Registers an activity-scoped subcomponent that injects ProfileActivity with the profile,
 * edit-profile and profile-list modules. The @Binds @IntoMap method puts the subcomponent builder
 * into the multibound map of injector factories under the ProfileActivity.class key.
 * dagger.android looks up that map when the activity asks to be injected.
 */
package timer.boxing.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import timer.boxing.ProfileActivity;
import timer.boxing.di.edit_profile_screen.EditProfileFragmentBuilder;
import timer.boxing.di.profiles_screen.ProfilesFragmentBuilder;
import timer.boxing.di.scopes.ActivityScope;

/**
 * This module is implementation of what Dagger codegen would generate for the following binding
 *
 * <pre><code>
 *     {@literal @}ActivityScope
 *     {@literal @}ContributesAndroidInjector(modules = {
 *             TimerProfileActivityModule.class,
 *             EditProfileFragmentBuilder.class,
 *             ProfilesFragmentBuilder.class
 *     })
 *     abstract ProfileActivity bindProfileActivity();
 * </code></pre>
 */
@Module(subcomponents = ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_BindProfileActivity {
  private ActivityBuilder_BindProfileActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          TimerProfileActivityModule.class,
          EditProfileFragmentBuilder.class,
          ProfilesFragmentBuilder.class
      }
  )
  @ActivityScope
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    // Extending AndroidInjector.Builder lets this builder serve as the factory bound above,
    // building a subcomponent for the activity instance it is given.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {}
  }
}

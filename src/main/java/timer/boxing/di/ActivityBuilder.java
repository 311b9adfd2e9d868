/*
 * Declares the two activities that get their own activity-scoped injectors, and the modules each
 * injector combines. ProfileActivity gets the edit-profile and profile-list fragment builders, and
 * BoxingTimerActivity gets the timer fragment builder. AppComponent lists this module, so these
 * injectors hang off the singleton graph.
 */
package timer.boxing.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import timer.boxing.BoxingTimerActivity;
import timer.boxing.ProfileActivity;
import timer.boxing.di.edit_profile_screen.EditProfileFragmentBuilder;
import timer.boxing.di.profiles_screen.ProfilesFragmentBuilder;
import timer.boxing.di.scopes.ActivityScope;
import timer.boxing.di.timer_screen.TimerFragmentBuilder;

@Module
public abstract class ActivityBuilder {

    @ActivityScope
    @ContributesAndroidInjector(modules = {
            TimerProfileActivityModule.class,
            EditProfileFragmentBuilder.class,
            ProfilesFragmentBuilder.class
    })
    abstract ProfileActivity bindProfileActivity();

    @ActivityScope
    @ContributesAndroidInjector(modules = {
            BoxingTimerActivityModule.class,
            TimerFragmentBuilder.class
    })
    abstract BoxingTimerActivity bindTimerActivity();

}

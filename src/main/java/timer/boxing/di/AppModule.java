/*
 * Provides one ProfileRepository for the singleton component, so every injection shares the same
 * database helper.
 */
package timer.boxing.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import timer.boxing.data.repository.ProfileRepository;

@Module
public class AppModule {

    @Provides
    @Singleton
    ProfileRepository profileRepository(Application app) {
        return new ProfileRepository(app);
    }

}

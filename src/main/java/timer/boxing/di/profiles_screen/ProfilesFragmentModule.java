/*
 * Supplies the profiles presenter, built directly on the injected profile repository. Fragment
 * scope gives one presenter per subcomponent.
 */
package timer.boxing.di.profiles_screen;

import dagger.Module;
import dagger.Provides;

import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.profiles_screen.ProfilePresenterImpl;

/**
 * The module has no state, so Dagger can instantiate it itself.
 */
@Module
public class ProfilesFragmentModule {
    @Provides
    @FragmentScope
    ProfilePresenterImpl providePresenter(ProfileRepository repo) {
        return new ProfilePresenterImpl(repo);
    }
}

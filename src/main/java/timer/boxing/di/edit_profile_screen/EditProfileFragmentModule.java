/*
 * Supplies the edit-profile presenter by wrapping the injected profile repository in a model.
 * Fragment scope keeps one presenter per subcomponent.
 */
package timer.boxing.di.edit_profile_screen;

import dagger.Module;
import dagger.Provides;

import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.edit_profile_screen.EditProfileModelImpl;
import timer.boxing.presentation.edit_profile_screen.EditProfilePresenterImpl;

@Module
public class EditProfileFragmentModule {
    @Provides
    @FragmentScope
    EditProfilePresenterImpl providePresenter(ProfileRepository repo) {
        // The repository is passed to the model, not to the presenter, so the presenter reaches
        // profile data only through the model.
        return new EditProfilePresenterImpl(new EditProfileModelImpl(repo));
    }
}

/*
 * Loads profiles from the repository and pushes them to the view together with an empty-state
 * flag. It forwards selection, edit and create requests to a ProfilesListener set from outside.
 * Deleting removes the profile from the repository and then reloads, so the view's list matches
 * the stored data.
 */
package timer.boxing.presentation.profiles_screen;

import java.util.List;

import timer.boxing.TimerProfile;
import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.data.repository.ProfilesSpecification;
import timer.boxing.presentation.BasePresenter;

public class ProfilePresenterImpl extends BasePresenter<ProfilesContract.ProfilesView> implements
        ProfilesContract.ProfilesPresenter {

    private ProfileRepository repository;
    private ProfilesFragment.ProfilesListener listener;

    public ProfilePresenterImpl(ProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public void profileSelected(TimerProfile profile) {
        // With no listener set, the request is ignored.
        if (this.listener != null)
            listener.profileSelected(profile);
    }

    @Override
    public void editProfile(TimerProfile profile) {
        if (this.listener != null)
            this.listener.editProfile(profile);
    }

    @Override
    public void createNewProfile() {
        if (this.listener != null)
            this.listener.createNewProfile();
    }

    @Override
    public void loadProfiles() {
        // The query runs even with no view attached; the result is then dropped.
        List<TimerProfile> profiles = repository.query(new ProfilesSpecification());
        if (isAttachedAndReady()) {
            // An empty result turns the empty-state views on; any other count turns them off.
            if (profiles.size() == 0)
                view.setEmptyState(true);
            else
                view.setEmptyState(false);
            view.displayProfiles(profiles);
        }
    }

    @Override
    public void deleteProfile(TimerProfile profile) {
        repository.remove(profile);
        // Reloading after the remove replaces the view's list with the stored one before the
        // removal message is shown.
        loadProfiles();
        if (isAttachedAndReady())
            view.displayProfileRemoved();
    }

    @Override
    public void setListener(ProfilesFragment.ProfilesListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(ProfilesContract.ProfilesView view) {
        // The view is attached first so that loadProfiles can push its result to it.
        super.start(view);
        loadProfiles();
    }
}

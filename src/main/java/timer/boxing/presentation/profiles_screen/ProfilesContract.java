/*
 * Defines the two sides of the profile list screen. The presenter interface takes user actions and
 * load requests. The view interface gets the loaded profiles, the empty-state flag and a notice
 * after a profile is removed.
 */
package timer.boxing.presentation.profiles_screen;

import java.util.List;

import timer.boxing.TimerProfile;
import timer.boxing.presentation.BaseContract;

public class ProfilesContract {

    public interface ProfilesPresenter extends BaseContract.BasePresenter<ProfilesView> {
        void profileSelected(TimerProfile profile);

        void editProfile(TimerProfile profile);

        void createNewProfile();

        void loadProfiles();

        void deleteProfile(TimerProfile profile);

        void setListener(ProfilesFragment.ProfilesListener listener);
    }

    public interface ProfilesView extends BaseContract.BaseView {
        void displayProfiles(List<TimerProfile> profiles);

        void setEmptyState(boolean empty);

        void displayProfileRemoved();
    }
}

/*
 * Names what the edit profile presenter and view ask of each other. The presenter first receives
 * the profile to edit, then one call per changed attribute: counts and durations as whole seconds,
 * flags as booleans and the name as text. The view receives either the whole profile or single
 * values, with durations already formatted as strings. It also gets a switch for the round
 * selector and a request to prompt for a name.
 */
package timer.boxing.presentation.edit_profile_screen;

import timer.boxing.TimerProfile;
import timer.boxing.presentation.BaseContract;

/**
 * Defines the contract between Presenter and View
 */
public class EditProfileContract {

    interface EditProfilePresenter extends BaseContract.BasePresenter<EditProfileView> {

        void setProfile(TimerProfile timerProfile);

        void updateRounds(int numberOfRounds);
        void updateBreakDuration(int breakSeconds);
        void updateRoundDuration(int roundSeconds);
        void updatePreparationSeconds(int prepareSeconds);
        void updateWarningSeconds(int warningSeconds);

        void setPlayWarningSound(boolean everySecond);
        void setUnlimitedRounds(boolean unlimitedRounds) ;
        void setPlaySound(boolean playSound);
        void setVibrate(boolean vibrate);

        void setProfileName(String newName);

    }

    interface EditProfileView extends BaseContract.BaseView {
        void displayProfile(TimerProfile timerProfile);

        void updateRoundSelector(boolean isUnlimitedRounds);

        void setNumberOfRounds(int numberOfRounds);
        void setBreakDuration(String timeAsString);
        void setRoundDuration(String timeAsString);
        void setPreparationSeconds(String timeAsString);
        void setWarningSeconds(String timeAsString);

        void setProfileName(String profileName);
        void displaySelectNameDialog();
    }

}

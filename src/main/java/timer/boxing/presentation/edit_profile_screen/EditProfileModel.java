package timer.boxing.presentation.edit_profile_screen;

import timer.boxing.TimerProfile;

/**
 * Model for the edit profile screen.
 *
 * It provides read and write access to timer profile values.
 */

public interface EditProfileModel {

    /**
     * Sets  a profile. This is necessary to do before updating.
     *
     * @param timerProfile - profile to be set
     */
    void setProfile(TimerProfile timerProfile);

    /**
     * Each setter applies one value to the profile set by setProfile.
     */
    void setNumberOfRounds(int numberOfRounds);
    void setBreakDuration(int breakSeconds);
    void setRoundDuration(int roundSeconds);
    void setPreparationSeconds(int prepareSeconds);
    void setWarningSeconds(int warningSeconds);

    void setPlayWarningSound(boolean everySecond);
    void setUnlimitedRounds(boolean unlimitedRounds);
    void setPlaySound(boolean playSound);
    void setVibrate(boolean vibrate);

    void setName(String name);
    /**
     * Stores the current profile as a new entry, unlike the setters which update an existing one.
     */
    void createProfile();

    /**
     *
     * @return the TimerProfile bean
     */
    TimerProfile getProfile();

}

/*
 * Applies single edits to one held timer profile and saves them. setProfile stores the caller's
 * profile object by reference. Each setter then changes one attribute on that object and passes
 * the whole profile to profileRepository.update, so every edit is written separately and the
 * caller's object changes too. createProfile instead hands the held profile to
 * profileRepository.add. A setter called before setProfile dereferences a null field and throws.
 */
package timer.boxing.presentation.edit_profile_screen;

import timer.boxing.TimerProfile;
import timer.boxing.data.repository.ProfileRepository;

public class EditProfileModelImpl implements EditProfileModel  {

    private ProfileRepository profileRepository;
    /**
     * The same object that getProfile returns; nothing here copies it.
     */
    private TimerProfile timerProfile;

    public EditProfileModelImpl(ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
    }

    @Override
    public void setProfile(TimerProfile timerProfile) {
        this.timerProfile = timerProfile;
    }

    @Override
    public void setNumberOfRounds(int numberOfRounds) {
        timerProfile.setNumberOfRounds(numberOfRounds);
        // One write per edit, so changing the rounds and then the break makes two update calls
        // with the same profile.
        profileRepository.update(timerProfile);
    }

    @Override
    public void setBreakDuration(int breakSeconds) {
        timerProfile.setBreakSeconds(breakSeconds);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setRoundDuration(int roundSeconds) {
        timerProfile.setRoundSeconds(roundSeconds);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setPreparationSeconds(int prepareSeconds) {
        timerProfile.setPrepareSeconds(prepareSeconds);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setWarningSeconds(int warningSeconds) {
        timerProfile.setWarningSeconds(warningSeconds);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setPlayWarningSound(boolean everySecond) {
        // Forwards the flag to setWarningSoundEverySecond on the profile, then saves it like the
        // other setters.
        timerProfile.setWarningSoundEverySecond(everySecond);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setUnlimitedRounds(boolean unlimitedRounds) {
        timerProfile.setUnlimitedRounds(unlimitedRounds);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setPlaySound(boolean playSound) {
        timerProfile.setPlaySound(playSound);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setVibrate(boolean vibrate) {
        timerProfile.setVibrate(vibrate);
        profileRepository.update(timerProfile);
    }

    @Override
    public void setName(String name) {
        timerProfile.setProfileName(name);
        // The name is stored as given, including an empty string.
        profileRepository.update(timerProfile);
    }

    @Override
    public void createProfile() {
        // Adds the held profile as it currently stands; unlike the setters, it calls add rather
        // than update.
        profileRepository.add(timerProfile);
    }

    @Override
    public TimerProfile getProfile() {
        return timerProfile;
    }
}

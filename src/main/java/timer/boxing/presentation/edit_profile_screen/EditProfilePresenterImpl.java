/*
 * Checks each edit to a timer profile, stores accepted values in the EditProfileModel and shows
 * them in the view. Each update method validates its input first. On rejection it shows a snackbar
 * and returns without touching the model. Otherwise it writes to the model and refreshes the
 * matching field, usually with a formatted string read back from the model's profile. View calls
 * are guarded by isAttachedAndReady, so the model still changes when no view is attached.
 * setProfile supplies the profile that start displays and that later checks read.
 */
package timer.boxing.presentation.edit_profile_screen;

import timer.boxing.R;
import timer.boxing.TimerProfile;
import timer.boxing.presentation.BasePresenter;

public class EditProfilePresenterImpl extends BasePresenter<EditProfileContract.EditProfileView> implements
        EditProfileContract.EditProfilePresenter {

    private EditProfileModel model;

    public EditProfilePresenterImpl(EditProfileModel model) {
        this.model = model;
    }

    @Override
    public void updateRounds(int number) {
        // Zero rounds is allowed only when the profile uses unlimited rounds. For example, 0 with
        // unlimited rounds off shows profile_norounds and leaves the stored count as it was.
        if (number == 0 && !model.getProfile().getUnlimitedRounds()) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.profile_norounds);
            return;
        }
        model.setNumberOfRounds(number);
        if (isAttachedAndReady())
            view.setNumberOfRounds(number);
    }

    @Override
    public void updateBreakDuration(int seconds) {
        if (seconds == 0) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.profile_nobreaktimegiven);
            return;
        }
        model.setBreakDuration(seconds);
        // The view gets the profile's own string form of the break, read after the set, not the
        // raw seconds passed in.
        if (isAttachedAndReady())
            view.setBreakDuration(model.getProfile().getBreakDurationAsString());
    }

    @Override
    public void updateRoundDuration(int seconds) {
        if (seconds == 0) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.profile_noroundtimegiven);
            return;
        }
        // The round must be strictly longer than the stored warning. With a 10 second warning, a
        // round of 10 is rejected and a round of 11 is accepted.
        if (seconds <= model.getProfile().getWarningSeconds()) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.profile_invalidwarninglength);
            return;
        }
        model.setRoundDuration(seconds);
        if (isAttachedAndReady())
            view.setRoundDuration(model.getProfile().getRoundDurationAsString());
    }

    @Override
    public void updatePreparationSeconds(int seconds) {
        // Preparation time has no check, so any value, zero included, is stored.
        model.setPreparationSeconds(seconds);
        if (isAttachedAndReady())
            view.setPreparationSeconds(model.getProfile().getPrepareDurationAsString());
    }

    @Override
    public void updateWarningSeconds(int seconds) {
        // A warning must be shorter than its round, the same rule as the round-duration check
        // above: a warning equal to the round length is rejected.
        if (seconds >= model.getProfile().getRoundSeconds()) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.profile_invalidwarninglength);
            return;
        }
        model.setWarningSeconds(seconds);
        if (isAttachedAndReady())
            view.setWarningSeconds(model.getProfile().getWarningDurationAsString());
    }

    @Override
    public void setUnlimitedRounds(boolean unlimitedRounds) {
        model.setUnlimitedRounds(unlimitedRounds);
        // The view only switches its round selector here; the round count itself is not changed.
        if (isAttachedAndReady())
            view.updateRoundSelector(unlimitedRounds);
    }

    @Override
    public void setPlayWarningSound(boolean playWarningSound) {
        // The sound and vibration flags are only stored in the model, and no view field is
        // refreshed for them.
        model.setPlayWarningSound(playWarningSound);
    }

    @Override
    public void setPlaySound(boolean playSound) {
        model.setPlaySound(playSound);
    }

    @Override
    public void setVibrate(boolean vibrate) {
        model.setVibrate(vibrate);
    }

    @Override
    public void setProfileName(String name) {
        // An empty name is refused, and the name dialog is shown again so the user can enter one.
        if (name.isEmpty()) {
            if (isAttachedAndReady()) {
                view.displaySnack(R.string.profile_noname);
                view.displaySelectNameDialog();
            }
            return;
        }
        // An ID of 0 takes the branch that names the profile and calls createProfile. Any other ID
        // goes through setName on the model instead.
        if (model.getProfile().getID() == 0) {
            if (isAttachedAndReady())
                view.displaySnack(R.string.message_profile_created);
            this.model.getProfile().setProfileName(name);
            this.model.createProfile();
        } else {
            this.model.setName(name);
        }
        view.setProfileName(name);
    }

    @Override
    public void setProfile(TimerProfile profile) {
        // A null profile is replaced with a fresh TimerProfile, so later getProfile calls and the
        // checks above always have an object to read.
        if (profile == null)
            profile = new TimerProfile();
        model.setProfile(profile);

    }

    @Override
    public void start(EditProfileContract.EditProfileView view) {
        // The base start runs first so the view is attached before the profile is shown in it.
        super.start(view);
        view.displayProfile(model.getProfile());
    }
}

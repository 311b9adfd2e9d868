/*
 * Drives the timer screen by turning button presses into workout commands on the service
 * interactor and mirroring the interactor's state onto the view. It registers itself as the
 * interactor's listener in the constructor, so tick, round, break, warning, start and finish
 * callbacks arrive here. Most view calls are guarded by isAttachedAndReady, which drops them while
 * no view is attached. Workout state such as pause, progress, break, warning, seconds, round and
 * the loaded profile is read back from the interactor rather than kept here. This lets onResume
 * rebuild the whole screen after the view comes back; it expects setProfile to have loaded a
 * profile first.
 */
package timer.boxing.presentation.timer_screen;

import java.text.DecimalFormatSymbols;
import java.util.List;

import timer.boxing.R;
import timer.boxing.TimerProfile;
import timer.boxing.data.repository.GetProfileOnIdSpecification;
import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.presentation.BasePresenter;
import timer.services.TimerService;
import timer.services.TimerServiceInteractor;

public class TimerPresenterImpl extends BasePresenter<TimerContract.TimerView> implements TimerContract.TimerPresenter, TimerService.TimerServiceListener {

    private TimerServiceInteractor mInteractor;
    private ProfileRepository profileRepository;

    public TimerPresenterImpl(ProfileRepository repository, TimerServiceInteractor interactor) {
        profileRepository = repository;
        this.mInteractor = interactor;
        // Registering here means service events reach this presenter even before a view is
        // attached; the view guards decide whether they are shown.
        this.mInteractor.setTimerServiceListener(this);
    }

    @Override
    public void start(TimerContract.TimerView view) {
        super.start(view);
        // Only pause and reset are hidden at start; the start button keeps the visibility given by
        // the layout.
        view.setPauseButtonVisibility(false);
        view.setResetButtonVisibility(false);
    }

    @Override
    public void startButtonPressed() {
        // The start button doubles as resume: a paused workout continues rather than restarting.
        if (mInteractor.isWorkOutPaused()) {
            resumeWorkOut();
        } else {
            startWorkOut();
        }
    }

    @Override
    public void pauseButtonPressed() {
        if (mInteractor.isWorkOutInProgress()) {
            pauseWorkOut();
        }
    }

    @Override
    public void resetButtonPressed() {
        // Reset has no effect when idle. Otherwise the time is redrawn from the interactor at
        // once, instead of waiting for the next tick.
        if (mInteractor.isWorkOutPaused() || mInteractor.isWorkOutInProgress()) {
            mInteractor.resetRound();
            if (isAttachedAndReady()) {
                view.updateTimer(mInteractor.getSeconds());
            }
        }
    }

    @Override
    public void toggleVibrate() {
        if (mInteractor.getProfile() != null) {
            // Flips the flag on the interactor's profile object itself, so the service sees the
            // new value through the same object.
            mInteractor.getProfile().setVibrate(!mInteractor.getProfile().getVibrate());
            if (isAttachedAndReady()) {
                view.updateVibrateButtonState(mInteractor.getProfile().getVibrate());
                // The message is chosen from the value after the flip, so it always matches the
                // toggle state.
                if (mInteractor.getProfile().getVibrate()) {
                    view.displaySnack(R.string.message_vibrate_on);
                } else {
                    view.displaySnack(R.string.message_vibrate_off);
                }

            }
        }
    }

    @Override
    public void toggleSound() {
        if (mInteractor.getProfile() != null) {
            mInteractor.getProfile().setPlaySound(!mInteractor.getProfile().getPlaySound());
            if (isAttachedAndReady()) {
                view.updatePlaySoundButtonState(mInteractor.getProfile().getPlaySound());
                if (mInteractor.getProfile().getPlaySound()) {
                    view.displaySnack(R.string.message_sound_on);
                } else {
                    view.displaySnack(R.string.message_sound_off);
                }
            }
        }
    }

    @Override
    public void setProfile(long profileId) {
        // Only the first match is used; an empty result leaves the interactor's current profile
        // unchanged.
        List<TimerProfile> profileList = profileRepository.query(new GetProfileOnIdSpecification(profileId));
        if (profileList.size() > 0) {
            mInteractor.setProfile(profileList.get(0));
        }
    }

    private void startWorkOut() {
        mInteractor.startWorkOut();
        if (isAttachedAndReady()) {
            view.setPauseButtonVisibility(true);
            view.setStartButtonVisibility(false);
            // Reset becomes available as soon as a workout runs and stays visible through pauses.
            view.setResetButtonVisibility(true);
        }
    }

    private void pauseWorkOut() {
        mInteractor.pauseWorkOut();
        if (isAttachedAndReady()) {
            // Reset is left visible while paused, so a paused round can still be restarted.
            view.setPauseButtonVisibility(false);
            view.setStartButtonVisibility(true);
        }
    }

    private void resumeWorkOut() {
        mInteractor.resumeWorkOut();
        if (isAttachedAndReady()) {
            view.setPauseButtonVisibility(true);
            view.setStartButtonVisibility(false);
        }
    }

    @Override
    public void onResume() {
        // The defaults describe the running state (pause and reset shown). Paused flips start on,
        // and idle hides reset and shows only start.
        boolean pauseButtonVisibility = false;
        boolean resetButtonVisibility = true;
        boolean startButtonVisibility = false;
        view.displayProfileName(mInteractor.getProfile().getProfileName());
        view.updatePlaySoundButtonState(mInteractor.getProfile().getPlaySound());
        view.updateVibrateButtonState(mInteractor.getProfile().getVibrate());
        view.updateTimer(mInteractor.getSeconds());
        view.updateRound(String.valueOf(mInteractor.getRound()), getNumberOfRoundsText());

        if (mInteractor.isWorkOutPaused()) {
            startButtonVisibility = true;
        } else if (mInteractor.isWorkOutInProgress()){
            pauseButtonVisibility = true;
        } else {
            resetButtonVisibility = false;
            startButtonVisibility =  true;
        }
        // Color priority is break, then warning, then active, then idle, so a workout paused
        // during a break keeps the break color.
        if (mInteractor.isOnBreak()) {
            view.setZoneColor(TimerColors.PAUSE);
        } else if (mInteractor.isInWarning()) {
            view.setZoneColor(TimerColors.WARNING);
        } else if (mInteractor.isWorkOutPaused() || mInteractor.isWorkOutInProgress()) {
            view.setZoneColor(TimerColors.IN_PROGRESS);
        } else {
            view.setZoneColor(TimerColors.IDLE);
        }

        view.setPauseButtonVisibility(pauseButtonVisibility);
        view.setStartButtonVisibility(startButtonVisibility);
        view.setResetButtonVisibility(resetButtonVisibility);
    }

    /**
     * The listener stays registered while paused; updates keep arriving and are filtered by the
     * attachment checks.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void stopWorkOut() {
        // The service is stopped even when no view is attached; only closing the screen depends on
        // the view.
        mInteractor.stopWorkOut();
        if (isAttachedAndReady()) {
            view.closeView();
        }
    }

    private String getNumberOfRoundsText() {
        // Integer.MAX_VALUE marks unlimited rounds and is shown as the locale's infinity symbol,
        // for example "3 / ∞", while 12 rounds give "3 / 12".
        return mInteractor.getNumberOfRounds() == Integer.MAX_VALUE ? DecimalFormatSymbols.getInstance().getInfinity() : String.valueOf(mInteractor.getNumberOfRounds());
    }

    //Callback methods from TimerService
    @Override
    public void onTimerTick(int seconds) {
        if (isAttachedAndReady()) {
            view.updateTimer(seconds);
        }
    }

    @Override
    public void onNewRound(int round) {
        // The round argument is ignored and the interactor is read instead. Setting IN_PROGRESS
        // here clears any break or warning color left from the previous round.
        if (isAttachedAndReady()) {
            view.setZoneColor(TimerColors.IN_PROGRESS);
            view.updateRound(String.valueOf(mInteractor.getRound()), getNumberOfRoundsText());
        }
    }

    @Override
    public void onWorkOutFinished() {

        if (isAttachedAndReady()) {
            // Resets the display to 0 time and round 0, with the same button set as the idle
            // branch of onResume.
            view.updateTimer(0);
            view.updateRound(String.valueOf(0), getNumberOfRoundsText());
            view.setZoneColor(TimerColors.IDLE);
            view.setResetButtonVisibility(false);
            view.setStartButtonVisibility(true);
            view.setPauseButtonVisibility(false);
        }
    }

    @Override
    public void onStartBreak() {
        if (isAttachedAndReady()) {
            view.setZoneColor(TimerColors.PAUSE);
        }
    }

    @Override
    public void onStartWarning() {
        if (isAttachedAndReady()) {
            view.setZoneColor(TimerColors.WARNING);
        }
    }

    @Override
    public void onWorkOutStarted() {
        if (isAttachedAndReady()) {
            // Draws the starting time and round right away, before the first tick arrives.
            view.updateTimer(mInteractor.getSeconds());
            view.updateRound(String.valueOf(mInteractor.getRound()), getNumberOfRoundsText());
            view.setZoneColor(TimerColors.IN_PROGRESS);
        }

    }
}

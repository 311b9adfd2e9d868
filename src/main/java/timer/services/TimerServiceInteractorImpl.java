/*
 * Lets a screen drive TimerService without binding: it reaches the service through
 * TimerService.getInstance and starts or stops it through the two injected commands. The profile
 * and listener are kept here and pushed to the service when a workout starts, so both can be set
 * before any service exists. If no service runs, startWorkOut starts one and waits on a background
 * thread for it to appear, and the queries return 0 or false while no service is known.
 */
package timer.services;

import timer.boxing.Command;
import timer.boxing.TimerProfile;
import timer.boxing.WorkOutSession;

public class TimerServiceInteractorImpl implements TimerServiceInteractor {

    private Command startServiceCmd;
    private Command stopServiceCmd;

    private TimerProfile profile;

    private TimerService.TimerServiceListener timerListener;

    /**
     * Volatile because the waiting thread in startWorkOut assigns it while the caller's thread
     * reads it.
     */
    private volatile TimerService service;

    public TimerServiceInteractorImpl(Command startServiceCmd, Command stopServiceCmd) {
        this.startServiceCmd = startServiceCmd;
        this.stopServiceCmd = stopServiceCmd;

        // Picks up a service that is already running, together with the profile it holds.
        service = TimerService.getInstance();

        if (service != null) {
            profile = service.getTimerProfile();
        }
    }

    @Override
    public void startWorkOut() {
        if (TimerService.getInstance() == null) {
            startServiceCmd.execute();

            // Polls every 30 ms for up to 5000 ms until onCreate publishes the instance; if it
            // never appears, no workout is started and nothing is reported.
            new Thread() {
                @Override
                public void run() {
                    long timeOut = 0;
                    while (TimerService.getInstance() == null && timeOut < 5000) {
                        try {
                            Thread.sleep(30);
                            timeOut += 30;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    service = TimerService.getInstance();
                    if (service != null) {
                        // The profile and listener reach the service before startWorkout, which
                        // does nothing without a profile.
                        service.setProfile(profile);
                        service.setListener(timerListener);
                        service.startWorkout();
                    }
                }
            }.start();
        } else {
            // The running service may have begun after this interactor was made, or replaced an
            // earlier one, so it is fetched again here.
            service = TimerService.getInstance();
            service.setProfile(profile);
            service.setListener(timerListener);
            service.startWorkout();
        }
    }

    @Override
    public void pauseWorkOut() {
        service.pauseTimer();
    }

    @Override
    public void resumeWorkOut() {
        service.resumeTimer();
    }

    @Override
    public void resetRound() {
        service.resetRound();
    }

    @Override
    public int getNumberOfRounds() {
        // With no profile the count is 0, and unlimited rounds are reported as Integer.MAX_VALUE.
        if (profile == null) return 0;

        if (profile.getUnlimitedRounds()) {
            return Integer.MAX_VALUE;
        } else {
            return profile.getNumberOfRounds();
        }
    }

    @Override
    public boolean isWorkOutInProgress() {
        // Running and paused both need workOutInProgress; isRunning alone tells them apart.
        return service != null && service.isRunning() && service.isWorkOutInProgress();
    }

    @Override
    public boolean isWorkOutPaused() { return service != null && !service.isRunning() && service.isWorkOutInProgress();}

    @Override
    public boolean isOnBreak() {
        if (service == null) return false;
        WorkOutSession session = service.getWorkOutSession();
        return session != null && session.isOnBreak();
    }

    @Override
    public boolean isInWarning() {
        if (service == null) return false;
        WorkOutSession session = service.getWorkOutSession();
        return session != null && session.isInWarning();
    }

    @Override
    public void stopWorkOut() {
        // Stopping goes through the injected command rather than the service's stopWorkout.
        stopServiceCmd.execute();
    }

    public void setTimerServiceListener(TimerService.TimerServiceListener listener) {
        // Kept so startWorkOut can hand it to a service that starts later, and applied at once to
        // a service already known.
        timerListener = listener;

        if (service != null) {
            service.setListener(listener);
        }
    }

    public void setProfile(TimerProfile profile) {
        // Only stored here; the service receives it at the next startWorkOut.
        this.profile = profile;
    }

    public TimerProfile getProfile() {
        return this.profile;
    }

    public int getSeconds() {
        if (service == null) return 0;
        return service.getSeconds();
    }

    public int getRound() {
        if (service == null) return 0;
        return service.getRound();
    }
}

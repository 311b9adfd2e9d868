/*
 * Operations a screen uses to drive a workout timer: start, pause, resume and stop a workout,
 * reset the round, read time, round and phase, and set the listener and profile.
 */
package timer.services;

import timer.boxing.TimerProfile;

public interface TimerServiceInteractor {

    public void startWorkOut();

    public void pauseWorkOut();

    public void resumeWorkOut();

    public void stopWorkOut();

    public void resetRound();

    public int getSeconds();

    public int getRound();

    public int getNumberOfRounds();

    public boolean isWorkOutInProgress();

    public boolean isWorkOutPaused();

    public boolean isOnBreak();

    public boolean isInWarning();

    public void setTimerServiceListener(TimerService.TimerServiceListener listener);

    public void setProfile(TimerProfile profile);

    public TimerProfile getProfile();

}

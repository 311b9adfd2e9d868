/*
 * Drives a round-based workout one second at a time: an optional prepare phase, then rounds
 * separated by breaks, with a warning near the end of each round. The caller calls startWorkOut,
 * then tick once per elapsed second. Each tick lowers the seconds left and, at a phase boundary,
 * switches phase and notifies the optional WorkOutListener. Durations and limits are read from the
 * TimerProfile when each phase starts, so setProfile takes effect at the next phase change.
 */
package timer.boxing;

public class WorkOutSession
{
    private boolean mPreparing;
    private boolean mOnBreak;
    private boolean mInWarning;
    /**
     * Round number, 1-based once the first round starts; it is 0 before that and again after the
     * workout finishes.
     */
    private int mCurrentRound;
    private int mSecondsLeft;

    private WorkOutListener mListener;
    private TimerProfile mProfile;

    public WorkOutSession(TimerProfile profile)
    {
        mProfile = profile;
    }

    public void setListener(WorkOutListener listener)
    {
        mListener = listener;
    }

    public void setProfile(TimerProfile profile)
    {
        mProfile = profile;
    }

    /**
     * Resets the round count and flags, then begins with prepare if the profile has prepare
     * seconds; otherwise it goes straight to round 1.
     */
    public void startWorkOut()
    {
        mCurrentRound = 0;

        mOnBreak = false;
        mInWarning = false;

        if (mProfile.getPrepareSeconds() > 0)
        {
            startPrepare();
        }
        else
        {
            newRound();
        }
    }

    public boolean isInWarning() {return(mInWarning);}

    public boolean isOnBreak() {return(mOnBreak);}

    public boolean isPreparing() {return(mPreparing);}

    /**
     * Restarts the current phase from its full length without changing the round number. In a
     * round it also clears the warning, so the warning can fire again.
     */
    public void resetRound()
    {
        if (mPreparing)
        {
            mSecondsLeft = mProfile.getPrepareSeconds();
        }
        else if (mOnBreak)
        {
            mSecondsLeft = mProfile.getBreakSeconds();
        }
        else
        {
            mInWarning = false;
            mOnBreak = false;
            mSecondsLeft = mProfile.getRoundSeconds();
        }
    }


    private void startPrepare()
    {
        mPreparing = true;
        mSecondsLeft = mProfile.getPrepareSeconds();

        if (mListener != null) { mListener.onPrepareStart(); }
    }

    private void workOutFinished()
    {
        mCurrentRound = 0;
        mOnBreak = false;
        mInWarning = false;

        if (mListener != null) { mListener.onWorkOutFinished(); }
    }
    /**
     * Increments the round before notifying, so the first call reports round 1.
     */
    private void newRound()
    {
        mOnBreak = false;
        mSecondsLeft = mProfile.getRoundSeconds();
        mCurrentRound++;

        if (mListener != null) { mListener.onNewRound(mCurrentRound); }
    }

    private void startBreak()
    {
        mOnBreak = true;
        mInWarning = false;
        mSecondsLeft = mProfile.getBreakSeconds();

        if (mListener != null) { mListener.onBreakStart(); }
    }

    private void startWarning()
    {
        mInWarning = true;

        if (mListener != null) { mListener.onWarningStart(); }
    }

    public int getSeconds()
    {
        return (mSecondsLeft);
    }

    public int getRound() { return (mCurrentRound); }

    /**
     * Worked example with the defaults (180-second rounds, 10-second warning, 12 rounds): the
     * 170th tick of a round leaves 10 and starts the warning. The 180th tick leaves 0; in round 12
     * it finishes the workout, and in earlier rounds it starts the 60-second break. Returns the
     * seconds left after this tick.
     */
    public int tick()
    {
        mSecondsLeft--;

        if (mOnBreak)   // On break.
        {
            // At or below zero, so a break of 0 seconds also ends, one tick after it began.
            if (mSecondsLeft <= 0) newRound();
        }
        else if (mPreparing)    // Prepare is running
        {
            // startWorkOut only enters prepare with a positive length, so the countdown reaches
            // exactly 0.
            if (mSecondsLeft == 0)
            {
                mPreparing = false;
                newRound();
            }
        }
        else    // Round is running.
        {
            // The !mInWarning check makes the warning fire once per round, not on every tick below
            // the threshold.
            if (mProfile.isWarningEnabled() && !mInWarning)
            {
                if (mSecondsLeft <= mProfile.getWarningSeconds())
                {
                    startWarning();
                }
            }

            if (mSecondsLeft == 0)    // End of round.
            {
                // With unlimited rounds the round limit is ignored, and every round ends in a
                // break.
                if ((mCurrentRound >= mProfile.getNumberOfRounds()) && !mProfile.getUnlimitedRounds())         // Workout is finished.
                {
                    workOutFinished();
                }
                else      // Start break or start next round.
                {
                    startBreak();
                }
            }
       }

        return (mSecondsLeft);
    }
}

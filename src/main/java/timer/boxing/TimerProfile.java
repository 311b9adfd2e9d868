/*
 * Holds one timer profile's settings, starting from defaults of 12 rounds of 3 minutes with
 * 1-minute breaks, and formats its durations for display. The setters store values unchecked.
 * WorkOutSession reads them as each phase begins, and the string getters turn second counts into
 * zero-padded text.
 */
package timer.boxing;

import java.util.Locale;

public class TimerProfile
{
    /**
     * Id passed between screens as the profile_Id extra; it stays 0 until setID is called.
     */
    private long mID;
    private String mProfileName="";

    /**
     * These defaults match the sample profile that LauncherActivity creates on first run.
     */
    private int mRoundSeconds = 180; // Default values..
    private int mBreakSeconds = 60;
    private int mNumberOfRounds = 12;
    private int mWarningSeconds = 10;
    private int mPrepareSeconds = 10;
    private boolean mWarningSoundEverySecond;       // true if playing warning sound for every second during warning time.

    private boolean mUnlimitedRounds = false;

    private boolean mVibrate = true;
    private boolean mPlaySounds = true;
    private boolean mKeepScreenON;

    public void setID(long id)
    {
        mID = id;
    }

    public long getID()
    {
        return (mID);
    }

    public String getProfileName() {return (mProfileName);}
    public void setProfileName(String profileName) { this.mProfileName = profileName; }

    public void setRoundSeconds(int secondsPerRound) { this.mRoundSeconds = secondsPerRound; }
    public int getRoundSeconds() { return (mRoundSeconds);}

    public void setBreakSeconds(int secondsOfBreak) { this.mBreakSeconds = secondsOfBreak; }
    public int getBreakSeconds() { return (mBreakSeconds);}

    public void setWarningSeconds(int warningSeconds) { this.mWarningSeconds = warningSeconds;}
    public int getWarningSeconds() { return (mWarningSeconds);}
    /**
     * A warning length of 0 or less turns the warning off.
     */
    public boolean isWarningEnabled() { return (mWarningSeconds > 0); }

    public void setNumberOfRounds(int numberOfRounds) { this.mNumberOfRounds = numberOfRounds;}
    public int getNumberOfRounds() { return (mNumberOfRounds);}

    public void setPrepareSeconds(int secondsOfPrepare) { this.mPrepareSeconds = secondsOfPrepare; }
    public int getPrepareSeconds() { return (mPrepareSeconds);}

    public void setPlaySound(boolean shouldPlaySounds) { mPlaySounds = shouldPlaySounds;}
    /**
     * Each call flips the stored flag, so calling twice restores the original value.
     */
    public void toggleSound() {mPlaySounds = !mPlaySounds;}
    public void toggleVibrate() {mVibrate = !mVibrate;}

    public boolean getPlaySound() { return (mPlaySounds); }

    public boolean getWarningSoundEverySecond() {return mWarningSoundEverySecond;}
    public void setWarningSoundEverySecond(boolean warningSoundEverySecond) {this.mWarningSoundEverySecond = warningSoundEverySecond;}

    public void setVibrate(boolean shouldVibrate) { mVibrate = shouldVibrate;}
    public boolean getVibrate() { return (mVibrate); }

    public void setUnlimitedRounds(boolean shouldUseUnlimitedRounds) { mUnlimitedRounds = shouldUseUnlimitedRounds;}
    public boolean getUnlimitedRounds() { return (mUnlimitedRounds); }

    public void setKeepScreenOn(boolean shouldKeepScreenOn) { mKeepScreenON = shouldKeepScreenOn;}
    public boolean getKeepScreenOn() { return (mKeepScreenON); }

    public String getRoundDurationAsString()
    {
        return (durationToString(mRoundSeconds));
    }

    public String getBreakDurationAsString()
    {
        return (durationToString(mBreakSeconds));
    }

    /**
     * Unlike the other durations, this is formatted as a bare seconds count without minutes: 10
     * gives "10" and 5 gives "05".
     */
    public String getWarningDurationAsString()
    {
        return (valueToTimeString(mWarningSeconds));
    }

    public String getPrepareDurationAsString()
    {
        return (durationToString(mPrepareSeconds));
    }

    /**
     * Splits seconds into minutes and remainder, padding each to two digits. For example, 185
     * gives 3 and 5, hence "03:05". Minutes above 99 print in full, so 6000 gives "100:00".
     */
    private  static String durationToString(int timeInSeconds)
    {
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds % 60;
        return (valueToTimeString(minutes) + ":" + valueToTimeString(seconds));
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives "07" and 42 gives "42"; the digits
     * follow the default locale.
     */
    public static String valueToTimeString(int value)
    {
        if (value < 10)
        {
            return (String.format(Locale.getDefault(), "0%d", value));
        }
        else
        {
            return (String.format(Locale.getDefault(), "%d", value));
        }
    }

}

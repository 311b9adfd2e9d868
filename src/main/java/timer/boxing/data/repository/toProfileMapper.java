/*
 * Rebuilds a profile from the current cursor row by fixed column index. This holds only for SELECT
 * * on the profile table in its declared column order. Each of the four flag columns counts as
 * true only when it holds exactly 1; zero or any other value reads as false.
 */
package timer.boxing.data.repository;

import android.database.Cursor;

import timer.boxing.TimerProfile;

public class toProfileMapper implements Mapper<Cursor, TimerProfile> {

    @Override
    public TimerProfile map(Cursor cursor) {
        TimerProfile timerProfile = new TimerProfile();
        timerProfile.setID(cursor.getLong(0));
        timerProfile.setProfileName(cursor.getString(1));
        timerProfile.setNumberOfRounds(cursor.getInt(2));
        timerProfile.setRoundSeconds(cursor.getInt(3));
        timerProfile.setBreakSeconds(cursor.getInt(4));
        timerProfile.setWarningSeconds(cursor.getInt(5));
        timerProfile.setPrepareSeconds(cursor.getInt(6));

        timerProfile.setPlaySound(cursor.getInt(7)==1);
        timerProfile.setVibrate(cursor.getInt(8)==1);
        timerProfile.setUnlimitedRounds(cursor.getInt(9)==1);
        timerProfile.setWarningSoundEverySecond(cursor.getInt(10)==1);

        return timerProfile;
    }
}

package timer.boxing.data.repository;

import android.content.ContentValues;

import timer.boxing.TimerProfile;

/**
 * Builds the insert or update values for a profile and omits _id, so SQLite assigns the id on
 * insert.
 */
public class toContentValuesMapper implements Mapper<TimerProfile, ContentValues> {
    @Override
    public ContentValues map(TimerProfile timerProfile) {

        ContentValues values = new ContentValues();
        values.put(TimerMysqlHelper.PROFILECOLUMN_DESCRIPTION, timerProfile.getProfileName());
        values.put(TimerMysqlHelper.PROFILECOLUMN_ROUNDS, timerProfile.getNumberOfRounds());
        values.put(TimerMysqlHelper.PROFILECOLUMN_ROUNDSECONDS, timerProfile.getRoundSeconds());
        values.put(TimerMysqlHelper.PROFILECOLUMN_BREAKSECONDS, timerProfile.getBreakSeconds());
        values.put(TimerMysqlHelper.PROFILECOLUMN_PREPARESECONDS, timerProfile.getPrepareSeconds());
        values.put(TimerMysqlHelper.PROFILECOLUMN_WARNINGSECONDS, timerProfile.getWarningSeconds());
        // The getters put into boolean columns are stored by ContentValues as integers 1 or 0,
        // which toProfileMapper reads back.
        values.put(TimerMysqlHelper.PROFILECOLUMN_WARNINGSOUNDSECOND, timerProfile.getWarningSoundEverySecond());
        values.put(TimerMysqlHelper.PROFILECOLUMN_USESOUND, timerProfile.getPlaySound());
        values.put(TimerMysqlHelper.PROFILECOLUMN_VIBRATE, timerProfile.getVibrate());
        values.put(TimerMysqlHelper.PROFILECOLUMN_UNLIMITEDROUNDS, timerProfile.getUnlimitedRounds());
        return values;
    }
}

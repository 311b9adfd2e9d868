/*
 * Turns a profile into column-value pairs for insert and update, with one entry per data column.
 * The _id column is left out, so insert lets SQLite assign the autoincrement key and update never
 * changes a row's key. Every NOT NULL column except _id gets a value here, and dropping one would
 * break that constraint on insert.
 */
package timer.boxing.data.repository;

import android.content.ContentValues;

import timer.boxing.TimerProfile;

public class toContentValuesMapper implements Mapper<TimerProfile, ContentValues> {
    @Override
    public ContentValues map(TimerProfile timerProfile) {

        ContentValues values = new ContentValues();
        values.put(TimerDbHelper.PROFILECOLUMN_DESCRIPTION, timerProfile.getProfileName());
        values.put(TimerDbHelper.PROFILECOLUMN_ROUNDS, timerProfile.getNumberOfRounds());
        values.put(TimerDbHelper.PROFILECOLUMN_ROUNDSECONDS, timerProfile.getRoundSeconds());
        values.put(TimerDbHelper.PROFILECOLUMN_BREAKSECONDS, timerProfile.getBreakSeconds());
        values.put(TimerDbHelper.PROFILECOLUMN_PREPARESECONDS, timerProfile.getPrepareSeconds());
        values.put(TimerDbHelper.PROFILECOLUMN_WARNINGSECONDS, timerProfile.getWarningSeconds());
        values.put(TimerDbHelper.PROFILECOLUMN_WARNINGSOUNDSECOND, timerProfile.getWarningSoundEverySecond());
        values.put(TimerDbHelper.PROFILECOLUMN_USESOUND, timerProfile.getPlaySound());
        values.put(TimerDbHelper.PROFILECOLUMN_VIBRATE, timerProfile.getVibrate());
        values.put(TimerDbHelper.PROFILECOLUMN_UNLIMITEDROUNDS, timerProfile.getUnlimitedRounds());
        return values;
    }
}

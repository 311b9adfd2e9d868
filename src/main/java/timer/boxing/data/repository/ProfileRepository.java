/*
 * Stores and loads timer profiles in the SQLite profile table through TimerDbHelper. Writes turn a
 * profile into ContentValues with toContentValuesMapper. Reads turn each cursor row into a profile
 * with toProfileMapper. Queries arrive as SqlSpecification objects and run as raw SQL. Every
 * method opens a database from the one helper and closes it in a finally block, so no connection
 * is held between calls.
 */
package timer.boxing.data.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import timer.boxing.TimerProfile;

public class ProfileRepository implements Repository<TimerProfile> {

    private TimerDbHelper timerDbHelper;


    public ProfileRepository(Context context) {
        timerDbHelper = new TimerDbHelper(context);
    }

    @Override
    public void add(TimerProfile timerProfile) {

        SQLiteDatabase database = timerDbHelper.getWritableDatabase();
        try {
            // insert returns the new row id, or -1 when the insert fails. That value is written
            // back to the profile so that later update and remove calls find the row by id.
            long id = database.insert(TimerDbHelper.TABLE_PROFILE, null, new toContentValuesMapper().map(timerProfile));
            timerProfile.setID(id);
        } finally {
            database.close();
        }
    }

    @Override
    public void remove(TimerProfile timerProfile) {
        SQLiteDatabase database = timerDbHelper.getWritableDatabase();

        try {
            database.delete(TimerDbHelper.TABLE_PROFILE, TimerDbHelper.PROFILECOLUMN_ID + " = ?", new String[]{String.valueOf(timerProfile.getID())});
        } finally {
            database.close();
        }
    }

    @Override
    public void update(TimerProfile timerProfile) {

        SQLiteDatabase database = timerDbHelper.getWritableDatabase();

        try {

            String[] selectionArgs = {String.valueOf(timerProfile.getID())};

            database.update(TimerDbHelper.TABLE_PROFILE, new toContentValuesMapper().map(timerProfile), TimerDbHelper.PROFILECOLUMN_ID + " = ?",  selectionArgs );
        } finally {
            database.close();
        }
    }

    @Override
    public List<TimerProfile> query(Specification specification) {
        // The specification must be a SqlSpecification; any other Specification makes this cast
        // throw ClassCastException.
        String sqlQuery = ((SqlSpecification)specification).toSqlQuery();
        SQLiteDatabase readableDb = timerDbHelper.getReadableDatabase();
        List<TimerProfile> profiles = new ArrayList<>();

        try {
            Cursor query = readableDb.rawQuery(sqlQuery, null);

            toProfileMapper mapper = new toProfileMapper();


            // Visits rows 0 to getCount()-1 in cursor order. An empty result gives an empty list,
            // and ProfilesSpecification's description order is kept.
            for (int i = 0; i < query.getCount(); i++) {
                query.moveToPosition(i);
                TimerProfile timerProfile = mapper.map(query);
                profiles.add(timerProfile);
            }

            query.close();
        } finally {
            readableDb.close();
        }

        return profiles;
    }



    @Override
    public int getCount(Specification specification) {
        String sqlQuery = ((SqlSpecification)specification).toSqlQuery();
        SQLiteDatabase readableDb = timerDbHelper.getReadableDatabase();
        try {
            Cursor query = readableDb.rawQuery(sqlQuery, null);
            // A COUNT query yields exactly one row with one column, so column 0 of the first row
            // holds the count.
            query.moveToFirst();
            int count = query.getInt(0);
            query.close();
            return count;
            } finally {
            readableDb.close();
            }
    }
}

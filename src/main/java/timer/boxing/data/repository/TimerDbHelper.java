/*
 * Owns the SQLite schema for stored timer profiles and hands out database connections to the
 * repository. SQLiteOpenHelper runs onCreate when the database file does not exist yet, and
 * onUpgrade when the stored version is below DATABASE_VERSION. Both run on the first
 * getWritableDatabase or getReadableDatabase call. The mappers and specifications share the column
 * name constants, so all of them agree on the table layout.
 */
package timer.boxing.data.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TimerDbHelper extends SQLiteOpenHelper {

    static final String TABLE_PROFILE = "boxingprofile";
    static final String PROFILECOLUMN_ID = "_id";
    static final String PROFILECOLUMN_DESCRIPTION = "description";
    static final String PROFILECOLUMN_ROUNDS = "rounds";
    static final String PROFILECOLUMN_ROUNDSECONDS = "roundseconds";
    static final String PROFILECOLUMN_BREAKSECONDS = "breakseconds";
    static final String PROFILECOLUMN_PREPARESECONDS = "prepareseconds";
    static final String PROFILECOLUMN_WARNINGSECONDS = "warningseconds";
    static final String PROFILECOLUMN_VIBRATE = "vibrate";
    static final String PROFILECOLUMN_USESOUND = "usesound";
    static final String PROFILECOLUMN_UNLIMITEDROUNDS = "unlimitedrounds";
    static final String PROFILECOLUMN_WARNINGSOUNDSECOND = "warningsoundsecond";


    /**
     * Column order here fixes the indices that toProfileMapper reads: _id is 0, description is 1,
     * and so on through warningsoundsecond at 10. Reordering this statement shifts every one of
     * those indices.
     */
    private static final String DATABASE_CREATE_PROFILE = "create table "
            + TABLE_PROFILE + "(" + PROFILECOLUMN_ID + " integer primary key autoincrement, "
            + PROFILECOLUMN_DESCRIPTION + " text not null, "
            + PROFILECOLUMN_ROUNDS + " integer not null, "
            + PROFILECOLUMN_ROUNDSECONDS + " integer not null, "
            + PROFILECOLUMN_BREAKSECONDS + " integer not null, "
            + PROFILECOLUMN_WARNINGSECONDS + " integer not null, "
            + PROFILECOLUMN_PREPARESECONDS + " integer not null, "
            + PROFILECOLUMN_USESOUND + " integer not null, "
            + PROFILECOLUMN_VIBRATE + " integer not null, "
            + PROFILECOLUMN_UNLIMITEDROUNDS + " integer not null, "
            + PROFILECOLUMN_WARNINGSOUNDSECOND + " integer not null"
            + ");";

    /**
     * SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given. DEFAULT 0
     * fills existing rows, which toProfileMapper reads as false. The column is appended last, at
     * index 10.
     */
    private static final String DATABASE_ALTER_WARNING_EVERY_SECOND = "ALTER TABLE " + TABLE_PROFILE + " ADD COLUMN " + PROFILECOLUMN_WARNINGSOUNDSECOND + " integer not null DEFAULT 0;";


    private static final String DATABASE_NAME = "boxingtimer.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, while onCreate already builds
     * the version 2 schema directly.
     */
    private static final int DATABASE_VERSION = 2;

    TimerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DATABASE_CREATE_PROFILE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // version 1 lacks the warning-sound-every-second column
        if (oldVersion==1) {
            sqLiteDatabase.execSQL(DATABASE_ALTER_WARNING_EVERY_SECOND);
        }

    }
}

/*
 * Runs ProfileRepository on Robolectric's application context and checks that TimerProfile
 * survives add, query, update and remove. Specification objects passed to query and getCount
 * choose what comes back: one profile by id, all profiles sorted by name, or a count. add must
 * give the passed profile its new id, and the later lookups by id rely on that. The last test
 * writes an old-schema database file by hand and checks that the repository upgrades it without
 * losing its rows.
 */
package timer.boxing.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timer.boxing.TimerProfile;

/** The repository's specifications, the column order of its mappers, and job 14's upgrade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ProfileRepository repository = new ProfileRepository(context);

    /**
     * Only the name is set, and the other fields keep TimerProfile's defaults. The profile is
     * returned so the caller can use the id that add assigned to it.
     */
    private TimerProfile add(String name) {
        TimerProfile profile = new TimerProfile();
        profile.setProfileName(name);
        repository.add(profile);
        return profile;
    }

    @Test
    public void everyFieldIsStoredAndReadBackInItsOwnColumn() {
        // Every number differs and the booleans alternate. A mapper that swapped two columns or
        // two flags would therefore fail one of the asserts below.
        TimerProfile profile = new TimerProfile();
        profile.setProfileName("Drills");
        profile.setNumberOfRounds(7);
        profile.setRoundSeconds(95);
        profile.setBreakSeconds(35);
        profile.setWarningSeconds(15);
        profile.setPrepareSeconds(25);
        profile.setPlaySound(false);
        profile.setVibrate(true);
        profile.setUnlimitedRounds(true);
        profile.setWarningSoundEverySecond(false);
        repository.add(profile);

        TimerProfile read = repository.query(new GetProfileOnIdSpecification(profile.getID())).get(0);
        assertEquals(profile.getID(), read.getID());
        assertEquals("Drills", read.getProfileName());
        assertEquals(7, read.getNumberOfRounds());
        assertEquals(95, read.getRoundSeconds());
        assertEquals(35, read.getBreakSeconds());
        assertEquals(15, read.getWarningSeconds());
        assertEquals(25, read.getPrepareSeconds());
        assertFalse(read.getPlaySound());
        assertTrue(read.getVibrate());
        assertTrue(read.getUnlimitedRounds());
        assertFalse(read.getWarningSoundEverySecond());

        // Each boolean is flipped. This checks that update writes every flag column and not only
        // the columns that add writes.
        read.setPlaySound(true);
        read.setVibrate(false);
        read.setUnlimitedRounds(false);
        read.setWarningSoundEverySecond(true);
        repository.update(read);
        TimerProfile updated = repository.query(new GetProfileOnIdSpecification(profile.getID())).get(0);
        assertTrue(updated.getPlaySound());
        assertFalse(updated.getVibrate());
        assertFalse(updated.getUnlimitedRounds());
        assertTrue(updated.getWarningSoundEverySecond());
    }

    @Test
    public void specificationsSelectSortAndCountAndRemoveTakesOnlyItsRow() {
        // The profiles are inserted out of alphabetical order, so the order that
        // ProfilesSpecification returns shows that it sorts by name.
        TimerProfile sparring = add("Sparring");
        TimerProfile bag = add("Bag work");
        TimerProfile pads = add("Pads");

        List<TimerProfile> all = repository.query(new ProfilesSpecification());
        assertEquals("Bag work", all.get(0).getProfileName());
        assertEquals("Pads", all.get(1).getProfileName());
        assertEquals("Sparring", all.get(2).getProfileName());
        assertEquals(3, repository.getCount(new GetCountSpecification()));

        List<TimerProfile> one = repository.query(new GetProfileOnIdSpecification(pads.getID()));
        assertEquals(1, one.size());
        assertEquals("Pads", one.get(0).getProfileName());

        // Removing the middle profile must take only its own row. The count drops from 3 to 2, the
        // removed id finds nothing, and the other ids still resolve.
        repository.remove(bag);
        assertEquals(2, repository.getCount(new GetCountSpecification()));
        assertTrue(repository.query(new GetProfileOnIdSpecification(bag.getID())).isEmpty());
        assertEquals(1, repository.query(new GetProfileOnIdSpecification(sparring.getID())).size());
    }

    @Test
    public void aVersionOneDatabaseGainsTheWarningSoundColumnAndKeepsItsProfiles() {
        // The table is built without the warning-sound column and marked version 1 before the
        // repository's first query. That query then opens an old database and has to upgrade it in
        // place.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("boxingtimer.db"), null);
        old.execSQL("create table boxingprofile(_id integer primary key autoincrement, description text not null, "
                + "rounds integer not null, roundseconds integer not null, breakseconds integer not null, "
                + "warningseconds integer not null, prepareseconds integer not null, usesound integer not null, "
                + "vibrate integer not null, unlimitedrounds integer not null);");
        ContentValues row = new ContentValues();
        // The old columns map onto profile fields: description becomes the profile name and
        // usesound becomes playSound, as the asserts below read back.
        row.put("description", "Old fight");
        row.put("rounds", 5);
        row.put("roundseconds", 120);
        row.put("breakseconds", 30);
        row.put("warningseconds", 10);
        row.put("prepareseconds", 5);
        row.put("usesound", 1);
        row.put("vibrate", 1);
        row.put("unlimitedrounds", 0);
        old.insert("boxingprofile", null, row);
        old.setVersion(1);
        old.close();

        List<TimerProfile> kept = repository.query(new ProfilesSpecification());
        assertEquals(1, kept.size());
        assertEquals("Old fight", kept.get(0).getProfileName());
        assertEquals(5, kept.get(0).getNumberOfRounds());
        assertTrue(kept.get(0).getPlaySound());
        // The added column reads as false for a row that existed before the upgrade.
        assertFalse(kept.get(0).getWarningSoundEverySecond());

        // Setting the new flag and updating shows that update also writes the column the upgrade
        // added.
        kept.get(0).setWarningSoundEverySecond(true);
        repository.update(kept.get(0));
        assertTrue(repository.query(new ProfilesSpecification()).get(0).getWarningSoundEverySecond());
    }
}

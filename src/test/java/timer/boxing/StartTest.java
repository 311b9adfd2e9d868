/*
 * Checks the first launch: the Robolectric application is TimerApp, and LauncherActivity finishes
 * at once after starting ProfileActivity and storing exactly one profile whose values the test
 * pins. ProfileActivity is then built from the intent the launcher sent, and its first row must
 * show that profile. A second launch must leave the count at one.
 */
package timer.boxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.data.repository.ProfilesSpecification;

/** Job 1: the host starts TimerApp and LauncherActivity, which seeds a profile and opens the list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartStoresTheChampionshipProfileAndOpensTheProfileList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TimerApp);

        // setup() runs create, start and resume; by its end the launcher must already be finishing
        // and have asked for ProfileActivity.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        List<TimerProfile> stored = repository().query(new ProfilesSpecification());
        assertEquals(1, stored.size());
        TimerProfile profile = stored.get(0);
        assertEquals("Championship fight", profile.getProfileName());
        assertEquals(12, profile.getNumberOfRounds());
        assertEquals(180, profile.getRoundSeconds());
        assertEquals(60, profile.getBreakSeconds());
        assertEquals(10, profile.getPrepareSeconds());
        assertEquals(10, profile.getWarningSeconds());

        // Building from the launcher's own intent checks the hand-off exactly as it was sent.
        ProfileActivity profiles = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        RecyclerView list = profiles.findViewById(R.id.listViewProfiles);
        TextView name = list.getChildAt(0).findViewById(R.id.textViewProfileName);
        assertEquals("Championship fight", name.getText().toString());

        // Starting the launcher again must not add a second copy of the profile.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(1, repository().query(new ProfilesSpecification()).size());
    }

    /**
     * Each call opens a new ProfileRepository on the test application, so reads see what the
     * activities stored.
     */
    private static ProfileRepository repository() {
        return new ProfileRepository(RuntimeEnvironment.getApplication());
    }
}

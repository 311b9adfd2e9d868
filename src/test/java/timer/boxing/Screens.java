package timer.boxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import timer.boxing.data.repository.ProfileRepository;

/** What the tests do as a user would: run the main thread's queue, read snacks, answer dialogs. */
final class Screens {

    private Screens() {}

    static void idle() {
        // Runs every task due now on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ProfileRepository repository() {
        // Each call makes a new repository on the same application database, so reads see what the
        // app wrote.
        return new ProfileRepository(RuntimeEnvironment.getApplication());
    }

    static TimerProfile storedProfile(String name, int rounds, int roundSeconds, int breakSeconds, int prepareSeconds,
                                      int warningSeconds) {
        // Fields not set here keep TimerProfile's defaults, under which sound and vibrate start
        // on.
        TimerProfile profile = new TimerProfile();
        profile.setProfileName(name);
        profile.setNumberOfRounds(rounds);
        profile.setRoundSeconds(roundSeconds);
        profile.setBreakSeconds(breakSeconds);
        profile.setPrepareSeconds(prepareSeconds);
        profile.setWarningSeconds(warningSeconds);
        // add() is relied on to set the id that callers read with getID().
        repository().add(profile);
        return profile;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text of the newest snack shown in the activity, or null. The snack is then let run out (its long time and
     * two animations), so that the next one shows at once: a snack waiting in line is held only weakly and may be lost.
     */
    static String snackText(Activity activity) {
        idle();
        TextView found = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        String text = found == null ? null : found.getText().toString();
        // Four seconds of looper time covers the long display time and both animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return text;
    }

    private static TextView find(View view, int id) {
        TextView found = view.getId() == id ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inChild = find(((ViewGroup) view).getChildAt(i), id);
                // A later match replaces an earlier one, so the last snack text view in tree order
                // is returned.
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }

    static AlertDialog latestDialog() {
        // Idles first so that a dialog shown by posted work already exists.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles so the button's handler and anything it posts have run before the caller checks.
        idle();
    }
}

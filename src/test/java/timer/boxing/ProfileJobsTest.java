/*
 * Drives ProfileActivity under Robolectric through the profile list, creating, renaming, editing
 * and deleting profiles, and checks both what the screen shows and what ProfileRepository holds
 * afterwards. Each test stores rows with Screens.storedProfile, then builds a fresh activity
 * through open(), acts on views, dialogs and menu items, and reads results back from the
 * repository by id. Dialogs are answered through nameDialogAnswer, pickNumber and pickDuration:
 * each fills the newest AlertDialog and presses its positive button, which also idles the main
 * looper. The view helpers all read the activity field, so open() must come first in every test.
 */
package timer.boxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static timer.boxing.Screens.click;
import static timer.boxing.Screens.idle;
import static timer.boxing.Screens.latestDialog;
import static timer.boxing.Screens.repository;
import static timer.boxing.Screens.snackText;
import static timer.boxing.Screens.storedProfile;
import static timer.boxing.Screens.text;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import timer.boxing.data.repository.GetProfileOnIdSpecification;
import timer.boxing.data.repository.ProfilesSpecification;
import timer.boxing.presentation.edit_profile_screen.EditProfileFragment;
import timer.boxing.presentation.edit_profile_screen.EditProfileModelImpl;
import timer.boxing.presentation.edit_profile_screen.EditProfilePresenterImpl;
import timer.boxing.presentation.profiles_screen.ProfilesFragment;
import timer.ui.MyNumberPicker;

/** Jobs 2 to 5: the profile list, creating, editing and deleting profiles in ProfileActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Screen under test, replaced by each open(); list(), rowName() and visible() read it and fail
     * with a NullPointerException before the first open().
     */
    private ProfileActivity activity;

    /**
     * setup() runs create, start and resume, and idle() then runs work posted during them before
     * any assertion. Calling open() a second time builds a new activity, which is how a test sees
     * rows stored after its first open.
     */
    private ProfileActivity open() {
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.listViewProfiles);
    }

    /**
     * Uses the laid-out child at that index rather than an adapter position, so it only reaches
     * rows that are on screen.
     */
    private String rowName(int position) {
        return ((TextView) list().getChildAt(position).findViewById(R.id.textViewProfileName)).getText().toString();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * get(0) throws IndexOutOfBoundsException when no row has the id, so this is used only for
     * profiles the test knows still exist.
     */
    private TimerProfile stored(long id) {
        return repository().query(new GetProfileOnIdSpecification(id)).get(0);
    }

    /**
     * Treats the newest dialog's whole custom view as the name EditText; Screens.click then
     * presses positive and idles.
     */
    private void nameDialogAnswer(String name) {
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void listShowsStoredProfilesOrTheEmptyState() {
        open();
        assertTrue(visible(R.id.textViewEmptyState));
        assertTrue(visible(R.id.textViewEmptyStateTitle));
        assertEquals(0, list().getChildCount());

        // open() is called again because the first activity was built before these rows existed.
        // The expected order puts "Bag work", stored second, first, so the list does not follow
        // insertion order.
        storedProfile("Sparring", 6, 120, 60, 10, 10);
        storedProfile("Bag work", 3, 180, 60, 10, 10);
        open();
        assertFalse(visible(R.id.textViewEmptyState));
        assertFalse(visible(R.id.textViewEmptyStateTitle));
        assertEquals(2, list().getChildCount());
        assertEquals("Bag work", rowName(0));
        assertEquals("Sparring", rowName(1));
    }

    @Test
    public void addButtonCreatesANamedProfile() {
        open();
        activity.findViewById(R.id.floatingActionButtonAdd).performClick();
        idle();
        // The add button must swap the editor fragment in and have it resumed before the name
        // dialog is answered.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.TAG).isResumed());

        // An empty name is refused with the no-name snack while the dialog stays up and nothing is
        // stored, so the same dialog can then take "Pad work".
        nameDialogAnswer("");
        assertEquals(activity.getString(R.string.profile_noname), snackText(activity));
        assertTrue(latestDialog().isShowing());
        assertTrue(repository().query(new ProfilesSpecification()).isEmpty());

        nameDialogAnswer("Pad work");
        assertEquals(activity.getString(R.string.message_profile_created), snackText(activity));
        List<TimerProfile> profiles = repository().query(new ProfilesSpecification());
        assertEquals(1, profiles.size());
        assertEquals("Pad work", profiles.get(0).getProfileName());
    }

    @Test
    public void cancelOnAnUnnamedProfileGoesBackAndStoresNothing() {
        open();
        activity.findViewById(R.id.floatingActionButtonAdd).performClick();
        // Cancelling the first name dialog, before any name was accepted, returns to the list
        // fragment with the empty state showing and no row stored.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ProfilesFragment.TAG).isResumed());
        assertTrue(visible(R.id.textViewEmptyState));
        assertTrue(repository().query(new ProfilesSpecification()).isEmpty());
    }

    /** Stores "Sparring" (6 rounds, 1:00 break, 10 s prepare and warning) and opens it with its edit button. */
    private long editStored(int roundSeconds) {
        // The id is read from the same object after add, so the tests rely on add having set it
        // there.
        long id = storedProfile("Sparring", 6, roundSeconds, 60, 10, 10).getID();
        open();
        // Only one profile is stored, so child 0 is its row; idle lets the fragment switch to the
        // editor finish.
        list().getChildAt(0).findViewById(R.id.buttonEditProfile).performClick();
        idle();
        return id;
    }

    @Test
    public void editButtonOpensTheEditorWhoseChangesAreStored() {
        long id = editStored(120);
        // The editor shows rounds as a bare count and the 120 s round as mm:ss, and puts the
        // profile name in the action bar title.
        assertEquals("6", text(activity, R.id.textViewRounds));
        assertEquals("02:00", text(activity, R.id.textViewRound));
        assertEquals("Sparring", activity.getSupportActionBar().getTitle().toString());

        // There is no save step: each confirmed pick is written at once, which is why stored(id)
        // below sees all five changes.
        pickNumber(R.id.textViewRounds, 8);
        assertEquals("8", text(activity, R.id.textViewRounds));

        // 2 minutes 30 seconds is stored as 2 × 60 + 30 = 150 and shown as "02:30".
        pickDuration(R.id.textViewRound, 2, 30);
        pickDuration(R.id.textViewBreak, 0, 45);
        pickDuration(R.id.textViewPrepareSeconds, 0, 5);
        // Warning seconds uses the single-number dialog, so it is shown as a bare "20" rather than
        // mm:ss.
        pickNumber(R.id.textViewWarningSeconds, 20);

        TimerProfile profile = stored(id);
        assertEquals(8, profile.getNumberOfRounds());
        assertEquals(150, profile.getRoundSeconds());
        assertEquals(45, profile.getBreakSeconds());
        assertEquals(5, profile.getPrepareSeconds());
        assertEquals(20, profile.getWarningSeconds());
        assertEquals("02:30", text(activity, R.id.textViewRound));
        assertEquals("00:45", text(activity, R.id.textViewBreak));
        assertEquals("00:05", text(activity, R.id.textViewPrepareSeconds));
        assertEquals("20", text(activity, R.id.textViewWarningSeconds));
    }

    /**
     * Assumes the dialog's whole view is one MyNumberPicker.
     */
    private void pickNumber(int textViewId, int value) {
        activity.findViewById(textViewId).performClick();
        AlertDialog dialog = latestDialog();
        ((MyNumberPicker) shadowOf(dialog).getView()).setValue(value);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The duration dialog holds separate minute and second pickers, looked up by id inside the
     * dialog rather than taken as its root view.
     */
    private void pickDuration(int textViewId, int minutes, int seconds) {
        activity.findViewById(textViewId).performClick();
        AlertDialog dialog = latestDialog();
        ((MyNumberPicker) dialog.findViewById(R.id.timeControlMinutes)).setValue(minutes);
        ((MyNumberPicker) dialog.findViewById(R.id.timeControlSeconds)).setValue(seconds);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void editorRejectsValuesThatBreakTheProfileRules() {
        // A 30 s round with the stored 10 s warning and 60 s break, so each pick below can break
        // one rule at a time.
        long id = editStored(30);

        // Each bad pick gets its own snack: 0 rounds while unlimited rounds is off, a 0:00 round,
        // a 10 s round equal to the 10 s warning, a 0:00 break, and a 30 s warning equal to the 30
        // s round. So a warning as long as the round is refused, not only a longer one.
        pickNumber(R.id.textViewRounds, 0);
        assertEquals(activity.getString(R.string.profile_norounds), snackText(activity));
        pickDuration(R.id.textViewRound, 0, 0);
        assertEquals(activity.getString(R.string.profile_noroundtimegiven), snackText(activity));
        pickDuration(R.id.textViewRound, 0, 10);
        assertEquals(activity.getString(R.string.profile_invalidwarninglength), snackText(activity));
        pickDuration(R.id.textViewBreak, 0, 0);
        assertEquals(activity.getString(R.string.profile_nobreaktimegiven), snackText(activity));
        pickNumber(R.id.textViewWarningSeconds, 30);
        assertEquals(activity.getString(R.string.profile_invalidwarninglength), snackText(activity));

        // None of the refused values reached storage, and the editor's text still shows the stored
        // ones.
        TimerProfile profile = stored(id);
        assertEquals(6, profile.getNumberOfRounds());
        assertEquals(30, profile.getRoundSeconds());
        assertEquals(60, profile.getBreakSeconds());
        assertEquals(10, profile.getWarningSeconds());
        assertEquals("6", text(activity, R.id.textViewRounds));
        assertEquals("00:30", text(activity, R.id.textViewRound));
    }

    @Test
    public void noRoundsAreAcceptedOnlyForUnlimitedRounds() {
        TimerProfile profile = storedProfile("Open", 6, 120, 60, 10, 10);
        // Runs the presenter on a real model and repository with no view attached, checking the
        // rounds rule without any picker.
        EditProfilePresenterImpl presenter = new EditProfilePresenterImpl(new EditProfileModelImpl(repository()));
        presenter.setProfile(profile);
        // With unlimited rounds off, 0 is dropped and the stored 6 stays; after
        // setUnlimitedRounds(true) the same 0 is stored.
        presenter.updateRounds(0);
        assertEquals(6, stored(profile.getID()).getNumberOfRounds());

        presenter.setUnlimitedRounds(true);
        presenter.updateRounds(0);
        assertEquals(0, stored(profile.getID()).getNumberOfRounds());
    }

    @Test
    public void editorTogglesAndRenameAreStoredAndUpShowsTheChangedList() {
        long id = editStored(120);

        ((ToggleButton) activity.findViewById(R.id.toggleButtonPlaySound)).performClick();
        ((ToggleButton) activity.findViewById(R.id.toggleButtonVibrate)).performClick();
        ((ToggleButton) activity.findViewById(R.id.toggleButtonUnlimitedRounds)).performClick();
        // Each click flipped and stored its flag: sound and vibrate from on to off, unlimited
        // rounds from off to on, and unlimited rounds also hides the rounds count.
        assertEquals(View.GONE, activity.findViewById(R.id.textViewRounds).getVisibility());
        TimerProfile profile = stored(id);
        assertFalse(profile.getPlaySound());
        assertFalse(profile.getVibrate());
        assertTrue(profile.getUnlimitedRounds());

        // Renaming reuses the name dialog from creation and updates both the stored name and the
        // action bar title.
        shadowOf(activity).clickMenuItem(R.id.action_edit_profile_name);
        nameDialogAnswer("Hard sparring");
        assertEquals("Hard sparring", stored(id).getProfileName());
        assertEquals("Hard sparring", activity.getSupportActionBar().getTitle().toString());

        // Up returns to the list fragment, whose row already shows the new name.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ProfilesFragment.TAG).isResumed());
        assertEquals("Hard sparring", rowName(0));
    }

    @Test
    public void swipeAsksAndDeletesOnlyWhenConfirmed() throws Exception {
        long id = storedProfile("Sparring", 6, 120, 60, 10, 10).getID();
        open();

        // The row view is kept from before the swipe; clicking it while the delete question is
        // open must not start the timer screen.
        View swiped = list().getChildAt(0);
        swipe(0);
        swiped.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The question names the profile; answering no keeps the row in both the adapter and the
        // repository.
        AlertDialog keep = latestDialog();
        assertEquals(activity.getString(R.string.dialog_profiledelete_body, "Sparring"),
                shadowOf(keep).getMessage().toString());
        click(keep, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(1, repository().query(new GetProfileOnIdSpecification(id)).size());

        // A second swipe must raise a new dialog, not the dismissed one. Answering yes removes the
        // row from storage and the adapter, brings back the empty state and shows the deleted
        // snack.
        swipe(0);
        AlertDialog delete = latestDialog();
        assertNotSame(keep, delete);
        click(delete, DialogInterface.BUTTON_POSITIVE);
        assertTrue(repository().query(new GetProfileOnIdSpecification(id)).isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(visible(R.id.textViewEmptyState));
        assertEquals(activity.getString(R.string.message_profile_deleted), snackText(activity));
    }

    /** Hands the row to the list's ItemTouchHelper as a finished swipe. */
    private void swipe(int position) throws Exception {
        // idle() first so the RecyclerView has view holders; the ItemTouchHelper is expected to be
        // the list's first item decoration.
        idle();
        ItemTouchHelper helper = (ItemTouchHelper) list().getItemDecorationAt(0);
        // The helper's private mCallback is read by reflection and its onSwiped is called with
        // START, rather than acting out a drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper))
                .onSwiped(list().findViewHolderForAdapterPosition(position), ItemTouchHelper.START);
        // Lets work posted by onSwiped, such as showing the question, run before the caller reads
        // it.
        idle();
    }
}

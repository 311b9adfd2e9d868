/*
 * Runs BoxingTimerActivity and TimerService together in real time: the screen opens for a stored
 * profile, Start is pressed, and startWorkout builds the service from the intent Robolectric
 * recorded. Because the service counts seconds on its own, waitFor alternates idling the main
 * looper with short real sleeps, polling readings from the screen, the service, the media players,
 * the vibrator and the wake lock. State shared across the test is the activity and service fields
 * and the players list, filled by the create listener installed before each test; after each test
 * any service still reported by TimerService.getInstance() is destroyed.
 */
package timer.boxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static timer.boxing.Screens.idle;
import static timer.boxing.Screens.repository;
import static timer.boxing.Screens.snackText;
import static timer.boxing.Screens.storedProfile;
import static timer.boxing.Screens.text;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.text.DecimalFormatSymbols;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import timer.services.TimerService;

/**
 * Jobs 6 to 13: the timer screen and a workout in TimerService. The host's part is played here:
 * Robolectric only records startService and stopService, so the test creates and destroys the
 * service as the device would, and gives MediaPlayer media of a fixed length.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {

    /**
     * Test application, used for recorded service starts and stops, system services and color
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each ShadowMediaPlayer created during the test, for played(); the copy-on-write list lets
     * the test iterate it while new players are added.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * Built by startWorkout or directly by a test; stays null in tests that never build one.
     */
    private ServiceController<TimerService> service;
    private BoxingTimerActivity activity;

    @Before
    public void soundsHaveMedia() {
        // Every media source reports a 100 ms length and no preparation delay, so players can
        // prepare and finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void serviceIsDestroyed() {
        // Teardown keys on the static instance, not on the field, and skips destroy when no
        // instance is reported.
        if (TimerService.getInstance() != null) service.destroy();
    }

    private BoxingTimerActivity open(TimerProfile profile) {
        // The timer screen takes its profile from the "profile_Id" extra, the same key the list
        // puts on its intent.
        Intent intent = new Intent(app, BoxingTimerActivity.class).putExtra("profile_Id", profile.getID());
        activity = Robolectric.buildActivity(BoxingTimerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int background() {
        // Assumes the timer layout's background is always a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.layoutTimer).getBackground()).getColor();
    }

    /** Start pressed, then the host creates the service that was asked for. */
    private void startWorkout() {
        activity.findViewById(R.id.buttonStartTimer).performClick();
        // Robolectric only records startService, so the recorded intent is taken and the service
        // is built from it with create and one start command (flags 0, start id 1).
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), asked.getComponent().getClassName());
        service = Robolectric.buildService(TimerService.class, asked).create().startCommand(0, 1);
        // Start returns before the count begins, so this waits until the service reports a workout
        // in progress.
        waitFor(() -> service.get().isWorkOutInProgress());
    }

    /** Lets real time pass on the main thread, as the device would, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of 20 ms looper time plus 20 ms of real sleep, so at least 10 s of real
        // time before failing; the looper idle runs posted screen updates and the sleep lets the
        // service's count advance. A one-second tick takes roughly 25 rounds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Keeps a reading only when it differs from the last kept one, turning polled readings into a
     * sequence of distinct states: 00:00, 00:00, 00:01 give [00:00, 00:01]. A value can still
     * appear again later if something else came between.
     */
    private static <T> void addIfChanged(List<T> seen, T value) {
        if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value)) seen.add(value);
    }

    /**
     * A player counts once its source is that raw resource and its state has moved past PREPARED
     * without reaching END; a player only prepared, or released, does not count.
     */
    private boolean played(int rawId) {
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == rawId && player.getState() != ShadowMediaPlayer.State.PREPARED
                    && player.getState() != ShadowMediaPlayer.State.END) return true;
        }
        return false;
    }

    private boolean anyPlayed() {
        return played(R.raw.onering) || played(R.raw.threerings) || played(R.raw.warning_beep) || played(R.raw.workout_finished);
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private boolean wakeLockHeld() {
        try {
            // Reads the service's private mWakeLock by reflection, since the test has no other way
            // to see it.
            Field wakeLock = TimerService.class.getDeclaredField("mWakeLock");
            wakeLock.setAccessible(true);
            return ((PowerManager.WakeLock) wakeLock.get(service.get())).isHeld();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String notificationText() {
        // Reads the text extra of the notification that the shadow notification manager holds
        // under this id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(731986);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void tappingARowOpensTheTimerForThatProfile() {
        // The profile is stored, then renamed and switched to unlimited rounds and no sound
        // through update, so the screen must show the updated values, not the first ones.
        TimerProfile open = storedProfile("Quick", 12, 180, 60, 10, 10);
        open.setProfileName("Endless");
        open.setUnlimitedRounds(true);
        open.setPlaySound(false);
        repository().update(open);
        ProfileActivity profiles = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        RecyclerView list = profiles.findViewById(R.id.listViewProfiles);
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(profiles).getNextStartedActivity();
        assertEquals(BoxingTimerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(open.getID(), intent.getLongExtra("profile_Id", 0));
        activity = Robolectric.buildActivity(BoxingTimerActivity.class, intent).setup().get();
        idle();
        assertEquals("Endless", text(activity, R.id.textViewProfileName));
        assertEquals("00:00", text(activity, R.id.textViewTime));
        // With unlimited rounds the total is the locale's infinity symbol, and an idle screen
        // shows round 0.
        assertEquals("0 / " + DecimalFormatSymbols.getInstance().getInfinity(), text(activity, R.id.textViewRound));
        assertFalse(((ToggleButton) activity.findViewById(R.id.buttonSound)).isChecked());
        assertTrue(((ToggleButton) activity.findViewById(R.id.buttonVibrate)).isChecked());
        assertTrue(visible(R.id.buttonStartTimer));
        assertFalse(visible(R.id.buttonPauseWorkout));
        assertFalse(visible(R.id.buttonResetRound));
    }

    @Test
    public void aWorkoutRunsThroughItsPhasesAndTheServiceStopsItself() {
        // 2 rounds of 2 s with a 1 s break, 1 s prepare and 1 s warning, short enough to finish
        // well within waitFor's limit.
        open(storedProfile("Quick", 2, 2, 1, 1, 1));
        List<String> times = new ArrayList<>();
        List<String> rounds = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Each poll records time text, round text and background color whenever they change, and
        // ends once the service has asked to be stopped.
        BooleanSupplier stoppedAfterSeeing = () -> {
            addIfChanged(times, text(activity, R.id.textViewTime));
            addIfChanged(rounds, text(activity, R.id.textViewRound));
            addIfChanged(colors, background());
            return shadowOf(app).getNextStoppedService() != null;
        };
        // One reading before Start puts the idle screen first in each list.
        stoppedAfterSeeing.getAsBoolean();
        startWorkout();
        // The service's thread sets the in-progress flag before it takes the wake lock.
        waitFor(this::wakeLockHeld);
        // Four players not yet released, one for each of the four sounds checked below.
        assertEquals(4, players.stream().filter(player -> player.getState() != ShadowMediaPlayer.State.END).count());
        assertEquals(TimerApp.CHANNEL_ID, shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        assertTrue(wakeLockHeld());
        assertFalse(visible(R.id.buttonStartTimer));
        assertTrue(visible(R.id.buttonPauseWorkout));
        waitFor(stoppedAfterSeeing);

        // Each list is the distinct readings in order, kept separately: the time shows 00:01 and
        // 00:02 more than once as phases restart, the colors list has seven entries while the
        // round text has four, and the round text returns to 0 / 2 once the workout ends.
        assertEquals(List.of("00:00", "00:01", "00:02", "00:01", "00:02", "00:01", "00:00"), times);
        assertEquals(List.of("0 / 2", "1 / 2", "2 / 2", "0 / 2"), rounds);
        int idle = app.getColor(R.color.timergray);
        int inProgress = app.getColor(R.color.background_inprogress);
        int warning = app.getColor(R.color.background_warning);
        assertEquals(List.of(idle, inProgress, warning, app.getColor(R.color.background_pause), inProgress, warning, idle),
                colors);
        assertTrue(played(R.raw.onering));
        assertTrue(played(R.raw.warning_beep));
        assertTrue(played(R.raw.threerings));
        assertTrue(played(R.raw.workout_finished));
        // The shadow vibrator's recorded total over the workout must be 2000 ms, and the wake lock
        // is released by the end.
        assertEquals(2000, vibrator().getMilliseconds());
        assertFalse(wakeLockHeld());
        assertTrue(visible(R.id.buttonStartTimer));
        assertFalse(visible(R.id.buttonPauseWorkout));
        assertFalse(visible(R.id.buttonResetRound));
    }

    @Test
    public void pauseFreezesTheCountAndStartResumesFromTheSameSecond() {
        // One 30 s round, 10 s break, no prepare and a 10 s warning; the count starts at 00:30 and
        // runs down, so 00:28 arrives about two seconds in.
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        startWorkout();
        waitFor(() -> text(activity, R.id.textViewTime).equals("00:28"));

        // Pause changes the notification text and brings Start back; after 1.5 s of real time both
        // the screen and the service still read 28.
        activity.findViewById(R.id.buttonPauseWorkout).performClick();
        assertEquals(activity.getString(R.string.notification_workoutpaused), notificationText());
        assertTrue(visible(R.id.buttonStartTimer));
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("00:28", text(activity, R.id.textViewTime));
        assertEquals(28, service.get().getSeconds());

        // Start on a paused workout continues from 28 to 27 instead of restarting the round.
        activity.findViewById(R.id.buttonStartTimer).performClick();
        assertEquals(activity.getString(R.string.notification_workoutinprogress), notificationText());
        waitFor(() -> text(activity, R.id.textViewTime).equals("00:27"));
    }

    @Test
    public void startDrivesAServiceThatBeganAfterTheScreenOpened() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        // The service is created here without a start command, after the screen opened; the click
        // must reach it directly, since the in-progress check runs at once with no waitFor.
        service = Robolectric.buildService(TimerService.class).create();
        activity.findViewById(R.id.buttonStartTimer).performClick();
        assertTrue(service.get().isWorkOutInProgress());
        waitFor(() -> text(activity, R.id.textViewTime).equals("00:29"));
    }

    @Test
    public void resetRestartsTheCurrentPhase() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        startWorkout();
        waitFor(() -> text(activity, R.id.textViewTime).equals("00:28"));

        // Reset returns the current round to its full 30 s and keeps the round number, and
        // counting then continues from 00:30.
        activity.findViewById(R.id.buttonResetRound).performClick();
        assertEquals("00:30", text(activity, R.id.textViewTime));
        assertEquals("1 / 1", text(activity, R.id.textViewRound));
        waitFor(() -> text(activity, R.id.textViewTime).equals("00:29"));
    }

    @Test
    public void soundAndVibrateButtonsSwitchThemOffForTheWorkout() {
        // A 1 s round with no prepare or warning, so the workout ends soon after both toggles are
        // off.
        open(storedProfile("Quick", 1, 1, 10, 0, 0));
        activity.findViewById(R.id.buttonSound).performClick();
        assertEquals(activity.getString(R.string.message_sound_off), snackText(activity));
        activity.findViewById(R.id.buttonVibrate).performClick();
        assertEquals(activity.getString(R.string.message_vibrate_off), snackText(activity));
        assertFalse(((ToggleButton) activity.findViewById(R.id.buttonSound)).isChecked());
        assertFalse(((ToggleButton) activity.findViewById(R.id.buttonVibrate)).isChecked());

        startWorkout();
        waitFor(() -> shadowOf(app).getNextStoppedService() != null);
        // Nothing played and the vibrator got neither a duration nor a pattern.
        assertFalse(anyPlayed());
        assertEquals(0, vibrator().getMilliseconds());
        assertNull(vibrator().getPattern());

        // Sound can be switched back on after the workout, with its own snack.
        activity.findViewById(R.id.buttonSound).performClick();
        assertEquals(activity.getString(R.string.message_sound_on), snackText(activity));
        assertTrue(((ToggleButton) activity.findViewById(R.id.buttonSound)).isChecked());
    }

    @Test
    public void backDuringAWorkoutAsksBeforeStopping() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        startWorkout();

        // Back while running raises a support-library AlertDialog, not an android.app one, so it
        // is read through ShadowDialog; answering no keeps the screen and the workout.
        activity.onBackPressed();
        android.support.v7.app.AlertDialog keep = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        keep.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(service.get().isWorkOutInProgress());

        // After pausing, back asks again; answering yes stops the service, finishes the screen and
        // opens the profile list.
        activity.findViewById(R.id.buttonPauseWorkout).performClick();
        activity.onBackPressed();
        android.support.v7.app.AlertDialog stop = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWhenIdleReturnsToTheProfileList() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        // With no workout running, back finishes at once without a dialog and opens the list.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goProOpensTheStoreOnlyFromItsButton() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        activity.findViewById(R.id.buttonGoPro).performClick();
        // Cancelling the upgrade dialog starts nothing; only its positive button starts an
        // ACTION_VIEW intent to the store page.
        AlertDialog cancelled = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.buttonGoPro).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=timer.boxing.pro", store.getDataString());
    }

    @Test
    public void theTimerScreenLoadsItsBanner() {
        open(storedProfile("Quick", 1, 30, 10, 0, 10));
        // The banner view must have a ColorDrawable background once the screen is set up.
        assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
    }
}

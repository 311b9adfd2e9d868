/*
 * Runs a boxing workout in the background: a one-second java.util.Timer ticks a WorkOutSession
 * built from the chosen TimerProfile, and the session calls back into this service at round
 * starts, breaks, warnings and the finish. The round, break, warning and finish callbacks play a
 * sound and vibrate as the profile's flags allow, then forward to one TimerServiceListener. Two
 * flags hold the state: workOutInProgress marks a started workout and isRunning marks whether
 * ticks count, so a paused workout has the first set and the second clear. The service publishes
 * itself through a static instance from onCreate to onDestroy, and holds a wake lock and a
 * foreground notification while a workout runs.
 */
package timer.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.util.Timer;
import java.util.TimerTask;

import timer.boxing.BoxingTimerActivity;
import timer.boxing.R;
import timer.boxing.TimerApp;
import timer.boxing.TimerProfile;
import timer.boxing.WorkOutListener;
import timer.boxing.WorkOutSession;

public class TimerService extends Service implements WorkOutListener {

    /**
     * onTimerTick arrives on the Timer's background thread, while onWorkOutStarted comes from
     * startWorkout on whatever thread called it.
     */
    public interface TimerServiceListener {
        public void onTimerTick(int seconds);

        public void onNewRound(int round);

        public void onStartBreak();

        public void onWorkOutFinished();
        public void onWorkOutStarted();

        public void onStartWarning();
    }

    private static final String TAG = TimerService.class.getSimpleName();
    private Timer mBoxingTimer;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Set in onCreate and cleared in onDestroy; clients find the running service here, since
     * onBind returns null.
     */
    private static TimerService instance = null;

    private TimerProfile currentProfile;
    /**
     * Volatile because the Timer thread reads the session and flags while other threads replace or
     * change them.
     */
    private volatile WorkOutSession currentWorkOut;

    private volatile boolean isRunning = false;
    private volatile boolean workOutInProgress = false;

    //Vibration
    private Vibrator vibratorService;

    //sound
    private MediaPlayer mpWarningBeep;
    private MediaPlayer mpBreak;
    private MediaPlayer mpNewRound;
    private MediaPlayer mpWorkOutFinished;


    private TimerServiceListener listener;

    private NotificationManager notificationManager;
    /**
     * The foreground notification and displayNotification share this ID, so each later
     * notification replaces the same entry instead of adding another.
     */
    private final int NOTIFY_ID = 731986;

    public TimerService() {
    }

    @Override
    public void onCreate() {
        this.vibratorService = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        PowerManager powMan = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU on with the screen off so ticks keep coming; it is
        // acquired in startWorkout and released in stopWorkout and onDestroy.
        mWakeLock = powMan.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        initSounds();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The timer ticks from now on, but the task skips each tick until a workout is both in
        // progress and running.
        startTimer();

        // Published last, after the sounds and timer exist, so a client polling getInstance never
        // gets a service that is only partly set up.
        setInstance(this);
    }

    private void initSounds() {
        mpWarningBeep = MediaPlayer.create(this, R.raw.warning_beep);
        mpBreak = MediaPlayer.create(this, R.raw.threerings);
        mpNewRound = MediaPlayer.create(this, R.raw.onering);
        mpWorkOutFinished = MediaPlayer.create(this, R.raw.workout_finished);

        // Wake mode keeps the CPU on while a player is playing, so a sound that starts near
        // screen-off still finishes.
        mpWarningBeep.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        mpBreak.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        mpNewRound.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        mpWorkOutFinished.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
    }

    private synchronized void releaseSounds() {
        mpWarningBeep.release();
        mpBreak.release();
        mpNewRound.release();
        mpWorkOutFinished.release();
    }

    public void startForeGround() {
        startForeground(NOTIFY_ID, createNotification(getString(R.string.notification_applicationactive)));
    }

    public void stopForeGround() {
        stopForeground(true);
    }

    @Override
    public void onDestroy() {

        // The timer is cancelled before the players are released, and releaseSounds also waits for
        // any tick in progress, since it takes the lock the tick holds.
        stopForeground(true);
        stopTimer();
        releaseSounds();

        // Checked first because stopWorkout may already have released the lock.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        setInstance(null);

        super.onDestroy();
    }

    public static synchronized TimerService getInstance() {
        return instance;
    }

    private static synchronized void setInstance(TimerService instance) {
        TimerService.instance = instance;
    }


    public void setListener(TimerServiceListener listener) {
        this.listener = listener;
    }


    public void startTimer() {
        mBoxingTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once, then one per second at a fixed
        // rate, so late ticks are caught up.
        mBoxingTimer.scheduleAtFixedRate(new timerTask(), 0, 1000);
    }

    /**
     * Runs on the Timer's background thread, so the listener's onTimerTick and any WorkOutSession
     * callbacks fired from tick also run off the main thread. A tick holds the service's lock, so
     * releaseSounds waits until it is done.
     */
    private class timerTask extends TimerTask {
        public void run() {
            synchronized (TimerService.this) {
                // All three must hold, so a paused workout (isRunning false) or no workout at all
                // advances nothing.
                if (currentWorkOut != null && isRunning && workOutInProgress) {
                    int seconds = currentWorkOut.tick();
                    //notify listeners
                    if (listener != null) {
                        listener.onTimerTick(seconds);
                    }
                }
            }
        }
    }


    private void stopTimer() {
        // A cancelled Timer cannot be scheduled again, so ticking only resumes through a new
        // startTimer.
        mBoxingTimer.cancel();
        isRunning = false;
        workOutInProgress = false;
    }

    public void pauseTimer() {
        // Only isRunning is cleared; workOutInProgress stays true, which is how isWorkOutPaused
        // tells a pause from a stop.
        isRunning = false;
        displayNotification(getString(R.string.notification_workoutpaused));
    }

    public void resumeTimer() {
        // Setting workOutInProgress here means a resume after stopWorkout restarts ticks on the
        // same session without building a new one.
        if (!workOutInProgress) {
            workOutInProgress = true;
        }

        displayNotification(getString(R.string.notification_workoutinprogress));

        isRunning = true;
    }

    public void startWorkout() {
        // Without a profile nothing happens, not even the listener's onWorkOutStarted.
        if (currentProfile != null) {

            startForeGround();

            // Sounds are created again here, so the players made before are released first.
            releaseSounds();
            initSounds();

            currentWorkOut = new WorkOutSession(currentProfile);
            // The listener is set before startWorkOut so any callback the session fires reaches
            // this service.
            currentWorkOut.setListener(this);

            currentWorkOut.startWorkOut();
            // The flags are set only after the session has started, so the Timer thread never
            // ticks a session that has not been started.
            isRunning = true;
            workOutInProgress = true;

            displayNotification(getString(R.string.notification_workoutinprogress));

            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }

            if (listener != null) {
                listener.onWorkOutStarted();
            }
        }
    }

    public void stopWorkout() {
        // The session and the Timer are kept; only the flags, the foreground state and the wake
        // lock are undone, so getSeconds and getRound still report where the workout stopped.
        isRunning = false;
        workOutInProgress = false;

        stopForeGround();

        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    public int getSeconds() {
        return currentWorkOut == null ? 0 : currentWorkOut.getSeconds();
    }

    public int getRound() {
        return currentWorkOut == null ? 0 : currentWorkOut.getRound();
    }

    public void resetRound() {
        if (currentWorkOut != null) {
            currentWorkOut.resetRound();
        }
    }


    public boolean isRunning() {
        return isRunning;
    }

    public boolean isWorkOutInProgress() {
        return workOutInProgress;
    }

    public TimerProfile getTimerProfile() {
        return currentProfile;
    }

    public void setProfile(TimerProfile currentProfile) {
        // A workout in progress is stopped first, then a fresh session is made so getSeconds and
        // getRound reflect the new profile before startWorkout builds its own session.
        if (workOutInProgress) {
            stopWorkout();
        }
        currentWorkOut = new WorkOutSession(currentProfile);
        this.currentProfile = currentProfile;
    }

    //sound
    private void playStartRoundSound() {
        mpNewRound.start();
    }

    private void playStartBreakSound() {
        mpBreak.start();
    }

    private void playWarningSound() {
        // The beep plays once, then the completion listener replays it while warningCount is below
        // 4: counts 0 to 3 each trigger a replay, giving five beeps in all, after which the
        // listener removes itself.
        warningCount = 0;
        mpWarningBeep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (warningCount < 4) {
                    warningCount++;
                    mpWarningBeep.seekTo(0);
                    mpWarningBeep.start();
                } else {
                    mpWarningBeep.setOnCompletionListener(null);
                }
            }
        });
        mpWarningBeep.start();
    }

    private void playWorkOutFinishedSound()
    {
        mpWorkOutFinished.start();
    }


    //vibration
    private void vibrateNewRound() {
        // Off/on durations in ms with no repeat (-1): no delay, then three 500 ms pulses separated
        // by 100 ms gaps.
        long[] pattern = {0, 500, 100, 500, 100, 500};
        vibratorService.vibrate(pattern, -1);
    }

    private void vibrateWarning() {
        // Three 200 ms pulses with 100 ms gaps, ending in 100 ms off.
        long[] pattern = {0, 200, 100, 200, 100, 200, 100};
        vibratorService.vibrate(pattern, -1);
    }

    private void vibrateBreak() {
        vibratorService.vibrate(1000);
    }

    private void vibrateWorkOutFinished()
    {
        vibratorService.vibrate(2000);
    }

    /**
     * Counts replays of the warning beep; playWarningSound resets it each time it starts.
     */
    private int warningCount = 0;



    public WorkOutSession getWorkOutSession() {
        return currentWorkOut;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; clients reach the service through getInstance instead.
        return null;
    }

    @Override
    //Callback from WorkOutSession
    public void onNewRound(int round) {

        if (currentProfile.getPlaySound()) {
            playStartRoundSound();
        }

        if (currentProfile.getVibrate()) {
            vibrateNewRound();
        }

        if (listener != null) {
            listener.onNewRound(round);
        }
    }

    @Override
    //Callback from WorkOutSession
    public void onPrepareStart() {

    }

    @Override
    //Callback from WorkOutSession
    public void onBreakStart() {

        if (currentProfile.getPlaySound()) {
            playStartBreakSound();
        }

        if (currentProfile.getVibrate()) {
            vibrateBreak();
        }

        if (listener != null) {
            listener.onStartBreak();
        }
    }

    @Override
    //Callback from WorkOutSession
    public void onWorkOutFinished() {

        // The flags, foreground state and wake lock are cleared before the listener hears of the
        // finish.
        stopWorkout();

        if (listener != null) {
            listener.onWorkOutFinished();
        }

       if (currentProfile.getVibrate()) {
           vibrateWorkOutFinished();
       }

        if (currentProfile.getPlaySound()) {
            playWorkOutFinishedSound();
            mpWorkOutFinished.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                // The service stops once the finish sound ends, unless a new workout began while
                // it played.
                if (!workOutInProgress) {
                    Intent intent = new Intent(TimerService.this,TimerService.class);
                    stopService(intent);
                }
                }
            });
        } else {
            // With sound off there is nothing to wait for, so the service stops at once.
            Intent intent = new Intent(TimerService.this,TimerService.class);
            stopService(intent);
        }

    }

    @Override
    //Callback from WorkOutSession
    public void onWarningStart() {

        if (currentProfile.getPlaySound()) {
            playWarningSound();
        }

        if (currentProfile.getVibrate()) {
            vibrateWarning();
        }

        if (listener != null) {
            listener.onStartWarning();
        }
    }

    private Notification createNotification(String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, TimerApp.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_boxingtimer_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true);

        // Tapping the notification opens BoxingTimerActivity with its parent stack added behind
        // it.
        Intent resultIntent = new Intent(this, BoxingTimerActivity.class);
        // This ensures that navigating backward from the Activity leads out of
        // the app to Home page
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(BoxingTimerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating its extras,
        // across every notification built here.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);


        return builder.build();
    }

    private void displayNotification(String text) {
        notificationManager.notify(NOTIFY_ID, createNotification(text));
    }


}

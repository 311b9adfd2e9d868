package timer.boxing;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import boxing.util.AdUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

import timer.boxing.di.AppComponent;
import timer.boxing.di.DaggerAppComponent;

/**
 * Sets up ads, the Dagger graph and the notification channel, and supplies injectors to
 * activities.
 */
public class TimerApp extends Application implements HasActivityInjector
{
    /**
     * Notifications must post to this id on API 26+ for the channel created here to apply.
     */
    public static final String  CHANNEL_ID = "boxingTimerChannel";

    private AppComponent appComponent;
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Override
    public void onCreate()
    {
        super.onCreate();

        AdUtil.initMobileAds(getApplicationContext());

        appComponent = DaggerAppComponent.builder().application(this).build();

        // Fills dispatchingAndroidInjector; activityInjector returns null until this runs.
        appComponent.inject(this);  // Required by dagger.

        createNotificationChannel();
    }

    private void createNotificationChannel()
    {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // Low importance shows the notification without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
}

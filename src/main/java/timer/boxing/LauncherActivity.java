/*
 * Entry screen run at launch. On the app's first run it stores a sample profile and clears the
 * first-run flag in the default shared preferences; on every run it then opens the profile list
 * and finishes itself.
 */
package timer.boxing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import timer.boxing.data.repository.ProfileRepository;

public class LauncherActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcheractivity);

        // The flag defaults to true when absent, so a fresh install counts as a first run.
        boolean firstTimeRunning = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getString(R.string.firsttimerunning), true);

            if (firstTimeRunning) // Add a dummy profile. (First start only.).
            {
                // Add a dummy profile.
                TimerProfile defaultProfile = createDummyProfile();
                ProfileRepository profileRepository = new ProfileRepository(getApplicationContext());
                // The profile is added before the flag is cleared, so a crash between the two
                // leads to another sample profile on the next launch rather than none.
                profileRepository.add(defaultProfile);

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(getString(R.string.firsttimerunning), false);

                // apply writes the preference asynchronously, while the in-memory value changes at
                // once.
                editor.apply();
            }

            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);

            // Finishing removes the launcher from the back stack, so pressing back from the
            // profile list does not return here.
            finish();
    }

    /**
     * Uses the same values as TimerProfile's field defaults, with only a name added.
     */
    private TimerProfile createDummyProfile()
    {
        TimerProfile defaultProfile = new TimerProfile();

        defaultProfile.setNumberOfRounds(12);
        defaultProfile.setBreakSeconds(1 * 60);
        defaultProfile.setRoundSeconds(3 * 60);
        defaultProfile.setPrepareSeconds(10);
        defaultProfile.setUnlimitedRounds(false);
        defaultProfile.setWarningSeconds(10);
        defaultProfile.setVibrate(true);
        defaultProfile.setPlaySound(true);
        defaultProfile.setProfileName("Championship fight");

        return defaultProfile;
    }

}

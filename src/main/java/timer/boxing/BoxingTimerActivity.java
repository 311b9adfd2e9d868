/*
 * Hosts the timer screen for the profile chosen in ProfileActivity, and guards the back button
 * while a workout runs.
 */
package timer.boxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import timer.boxing.presentation.BaseFragmentActivity;
import timer.boxing.presentation.timer_screen.TimerFragment;
import timer.services.TimerService;

public class BoxingTimerActivity extends BaseFragmentActivity
{
    long profileId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one ProfileActivity.profileSelected writes; a missing extra gives
        // 0.
        profileId = getIntent().getLongExtra("profile_Id",0);

        setContentView(R.layout.boxingtimer_activity);

        // The tag given here is the one onBackPressed later looks up.
        changeFragment(TimerFragment.newInstance(profileId), false, TimerFragment.TAG);
    }

    @Override
    public void onBackPressed()
    {
        if (TimerService.getInstance() != null && TimerService.getInstance().isWorkOutInProgress()) // Ask user if he really wants to quit a running workout.
        {
            Fragment timerFragment = getSupportFragmentManager().findFragmentByTag(TimerFragment.TAG);
            // If the fragment is not found, control falls through to the default back handling
            // even mid-workout.
            if (timerFragment != null)
            {
                ((TimerFragment) timerFragment).displayStopWorkoutDialog();
                // Returning here skips super, so the activity stays until the user answers the
                // dialog.
                return;
            }
        }
        else  //  Return to profile list.
        {
            Intent intent = new Intent(this, ProfileActivity.class);
            // CLEAR_TOP closes every activity above an existing ProfileActivity in the task before
            // that activity is shown.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        super.onBackPressed();
    }
}

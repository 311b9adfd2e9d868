/*
 * Shows the profile list and routes its listener callbacks. Creating or editing a profile opens
 * the edit screen, and choosing a profile starts the timer activity with that profile's id.
 */
package timer.boxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import timer.boxing.presentation.BaseFragmentActivity;
import timer.boxing.presentation.edit_profile_screen.EditProfileFragment;
import timer.boxing.presentation.profiles_screen.ProfilesFragment;

public class ProfileActivity extends BaseFragmentActivity implements ProfilesFragment.ProfilesListener
{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boxingtimer_activity);

        changeFragment(ProfilesFragment.newInstance(), false, ProfilesFragment.TAG);
    }

    @Override
    public void createNewProfile() {
        // Passes null where editProfile passes a profile; that is the only difference between the
        // two calls.
        changeFragment(EditProfileFragment.newInstance(null), true, EditProfileFragment.TAG);
    }

    @Override
    public void editProfile(TimerProfile profile) {
        changeFragment(EditProfileFragment.newInstance(profile), true, EditProfileFragment.TAG);
    }

    @Override
    public void profileSelected(TimerProfile profile)
    {
        Intent intent = new Intent(this, BoxingTimerActivity.class);
        // The key must exactly match, case included, the one BoxingTimerActivity reads.
        intent.putExtra("profile_Id", profile.getID());

        startActivity(intent);
    }
}

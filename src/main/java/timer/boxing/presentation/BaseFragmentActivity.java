package timer.boxing.presentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import timer.boxing.R;

/**
 *  Activity base class
 */

public class BaseFragmentActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment>    fragmentInjector;

    /**
     * This method changes the fragment inside the fragment container
     * @param fragment - the fragment to be displayed
     * @param addToBackStack - add this fragment to back stack
     * @param tag - attach a string tag to the fragment
     */
    public void changeFragment(Fragment fragment, boolean addToBackStack, String tag){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes whatever fragment is in the container before adding this one; the tag
        // lets it be found again later by that name.
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        // The back stack entry has no name, so it can only be popped in order, not by name.
        if (addToBackStack) transaction.addToBackStack(null);
        // commit runs later on the main thread, not at once; calling it after the activity state
        // is saved throws.
        transaction.commit();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

}

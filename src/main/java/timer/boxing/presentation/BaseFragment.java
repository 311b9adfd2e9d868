package timer.boxing.presentation;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base fragment class that can be extended. It does the dependency injection.
 */

public class BaseFragment extends Fragment {

    /**
     * Every subclass is injected here, so each one needs a Dagger injector binding reachable from
     * its host.
     */
    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so subclasses can use their members right after it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

}

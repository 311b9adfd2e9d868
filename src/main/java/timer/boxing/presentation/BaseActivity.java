package timer.boxing.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;

/**
 * Base activity class that can be extended. It does the dependency injection.
 */

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Do dependency injection
        AndroidInjection.inject(this);
        // Injection runs before super.onCreate so that members are set before the framework
        // restores fragments, which may ask this activity for their injector.
        super.onCreate(savedInstanceState);
    }

}

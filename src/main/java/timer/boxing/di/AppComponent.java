/*
 * The root singleton graph. Its builder takes the Application as a bound instance, which AppModule
 * needs to create the repository, and inject fills TimerApp's injected members. application must
 * be given before build is called.
 */
package timer.boxing.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

import timer.boxing.TimerApp;

@Singleton
@Component(
        modules = {
                AndroidInjectionModule.class,
                AppModule.class,
                ActivityBuilder.class })

public interface AppComponent {

    void inject(TimerApp timerApp);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}

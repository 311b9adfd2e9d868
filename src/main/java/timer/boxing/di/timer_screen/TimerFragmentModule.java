/*
 * Supplies the timer presenter using only the injected application. The module builds a new
 * profile repository and a timer-service interactor from start and stop command objects.
 */
package timer.boxing.di.timer_screen;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import timer.boxing.StartTimerServiceCommand;
import timer.boxing.StopTimerServiceCommand;
import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.di.scopes.FragmentScope;
import timer.boxing.presentation.timer_screen.TimerPresenterImpl;
import timer.services.TimerServiceInteractorImpl;

@Module
public class TimerFragmentModule {
    @Provides
    @FragmentScope
    TimerPresenterImpl providePresenter(Application app) {
        // The repository is created with new rather than injected, so it is a separate instance
        // from the one supplied to other screens. It lives as long as this fragment-scoped
        // presenter.
        return new TimerPresenterImpl(
            new ProfileRepository(app),
            new TimerServiceInteractorImpl(
                new StartTimerServiceCommand(app),
                new StopTimerServiceCommand(app)
            )
        );
    }
}

/*
 * Pairs the presenter and view interfaces for the timer screen. The fragment forwards button
 * presses and lifecycle events to the presenter. The presenter pushes time, round, button
 * visibility and background color back through the view, and a profile set through setProfile is
 * what onResume later reads to fill the screen.
 */
package timer.boxing.presentation.timer_screen;

import timer.boxing.presentation.BaseContract;

public class TimerContract {

    public interface TimerPresenter extends BaseContract.BasePresenter<TimerView> {

        void setProfile(long profileId);

        void startButtonPressed();

        void pauseButtonPressed();

        void resetButtonPressed();

        void toggleSound();

        void toggleVibrate();

        void onResume();

        void onPause();

        void stopWorkOut();
    }

    public interface TimerView extends BaseContract.BaseView {

        /**
         * Receives the total remaining seconds; the implementation splits them into minutes and
         * seconds itself.
         */
        void updateTimer(int seconds);

        /**
         * Both values arrive as text so the total can be a symbol, such as infinity for unlimited
         * rounds, rather than a number.
         */
        void updateRound(String currentRound, String totalRounds);

        void setStartButtonVisibility(boolean visible);

        void setPauseButtonVisibility(boolean visible);

        void setResetButtonVisibility(boolean visible);

        void updatePlaySoundButtonState(boolean playSoundOn);

        void updateVibrateButtonState(boolean vibrateOn);

        /**
         * Callers pass one of the TimerColors constants, which are color resource ids, not ARGB
         * values.
         */
        void setZoneColor(@TimerColors int colorRes);

        void displayProfileName(String profileName);

        void displayStopWorkoutDialog();

        void closeView();

        void displayGoProDialog();

    }
}

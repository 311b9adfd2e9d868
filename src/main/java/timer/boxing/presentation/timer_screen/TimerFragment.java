/*
 * Hosts the timer screen: it inflates the layout, routes each button to a presenter call, and
 * implements the view callbacks by writing to the cached widgets. The profile id travels in the
 * arguments bundle so that onCreate can load it into the presenter before onResume asks the
 * presenter to repaint everything. The instance is retained across configuration changes, which
 * keeps the same presenter and workout state. Time, round, button visibility and color updates are
 * posted with runOnUiThread, so they can be called off the main thread, as from the timer
 * callbacks the presenter relays.
 */
package timer.boxing.presentation.timer_screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import boxing.util.AdUtil;
import boxing.util.ProButtonSetup;

import timer.boxing.ProfileActivity;
import timer.boxing.R;
import timer.boxing.TimerProfile;
import timer.boxing.presentation.BasePresenterFragment;

public class TimerFragment extends BasePresenterFragment<TimerPresenterImpl> implements TimerContract.TimerView {

    public static final String TAG = "TimerFragment";
    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the id to survive.
     */
    public static final String KEY_PROFILE_ID = "profile_Id";

    private TextView mTextViewTime;
    private TextView mTextViewRounds;
    private TextView mTextViewProfileName;
    private View mLayoutTimer;
    private ToggleButton mButtonSound;
    private ToggleButton mButtonVibrate;
    private View buttonStartTimer;
    private View buttonResetRound;
    private View buttonPauseWorkout;
    /**
     * Stays 0 when no positive id was supplied, and then no profile is loaded.
     */
    long profileId;

    /**
     * Builds the fragment with the id in its arguments, so the id is restored when the system
     * recreates the fragment.
     */
    public static TimerFragment newInstance(long profileId) {
        TimerFragment timerFragment = new TimerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PROFILE_ID, profileId);
        timerFragment.setArguments(bundle);
        return timerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on rotation and its onCreate does not run again, so
        // setProfile is not repeated and the presenter keeps its state.
        setRetainInstance(true);
        // Bundle.getLong returns 0 when the key is absent, which the check below treats as "no
        // profile".
        profileId = getArguments().getLong(KEY_PROFILE_ID);
        if (profileId > 0)
            getPresenter().setProfile(profileId);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.timer_fragment, container, false);
        buttonStartTimer = rootView.findViewById(R.id.buttonStartTimer);
        buttonPauseWorkout = rootView.findViewById(R.id.buttonPauseWorkout);
        buttonResetRound = rootView.findViewById(R.id.buttonResetRound);
        mButtonSound = rootView.findViewById(R.id.buttonSound);
        mButtonVibrate = rootView.findViewById(R.id.buttonVibrate);
        mTextViewTime = rootView.findViewById(R.id.textViewTime);
        mTextViewRounds = rootView.findViewById(R.id.textViewRound);
        mTextViewProfileName = rootView.findViewById(R.id.textViewProfileName);
        mLayoutTimer = rootView.findViewById(R.id.layoutTimer);

        // Each click looks up the presenter when it fires, so the listeners always reach the
        // presenter currently held by the base fragment.
        buttonStartTimer.setOnClickListener(v -> getPresenter().startButtonPressed());
        buttonPauseWorkout.setOnClickListener(v -> getPresenter().pauseButtonPressed());
        buttonResetRound.setOnClickListener(v -> getPresenter().resetButtonPressed());
        mButtonSound.setOnClickListener(v -> getPresenter().toggleSound());
        mButtonVibrate.setOnClickListener(v -> getPresenter().toggleVibrate());

        // Both helpers find their own widgets inside the freshly inflated root, so they must run
        // after inflation and before the view is returned.
        AdUtil.initAdView(rootView);
        ProButtonSetup.setupProButton(rootView, this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    /**
     * Example: 125 seconds gives a minute value of 2 and a second value of 5, each formatted by
     * TimerProfile.valueToTimeString and joined with a colon; minutes are not capped, so 3700
     * gives 61 minutes.
     */
    private void updateTimerText(int seconds) {
        String minStr = TimerProfile.valueToTimeString(seconds / 60);
        String secStr = TimerProfile.valueToTimeString(seconds % 60);
        getActivity().runOnUiThread(() -> mTextViewTime.setText(String.format("%s:%s", minStr, secStr)));
    }


    /**
     * The Holo Light theme wrapper fixes the dialog's look whatever the activity theme is. The
     * positive button opens the store listing with an ACTION_VIEW intent, and the negative button
     * has no listener, so it only dismisses the dialog.
     */
    public Dialog createGoProDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light));
        builder.setTitle(getString(R.string.dialog_gopro_title));
        builder.setMessage(getString(R.string.dialog_gopro_body));
        builder.setIcon(R.drawable.logo_boxingtimer_small);
        builder.setPositiveButton(getString(R.string.button_dialog_gopro), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=timer.boxing.pro"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.button_dialog_cancel), null);

        return builder.create();

    }


    @Override
    public void updateTimer(int seconds) {
        updateTimerText(seconds);
    }

    @Override
    public void updateRound(String currentRound, String totalRounds) {
        getActivity().runOnUiThread(() -> mTextViewRounds.setText(String.format("%s / %s", currentRound, totalRounds)));
    }

    @Override
    public void setStartButtonVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other buttons
        // do not shift when one is hidden.
        getActivity().runOnUiThread(() -> buttonStartTimer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));

    }

    @Override
    public void setPauseButtonVisibility(boolean visible) {
        getActivity().runOnUiThread(() -> buttonPauseWorkout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void setResetButtonVisibility(boolean visible) {
        getActivity().runOnUiThread(() -> buttonResetRound.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public void updatePlaySoundButtonState(boolean playSoundOn) {
        // Only the checked state is changed; the click listener is not fired by setChecked, so
        // this does not toggle the setting again.
        mButtonSound.setChecked(playSoundOn);
    }

    @Override
    public void updateVibrateButtonState(boolean vibrateOn) {
        mButtonVibrate.setChecked(vibrateOn);
    }

    @Override
    public void setZoneColor(@TimerColors int colorRes) {
        getActivity().runOnUiThread(() -> mLayoutTimer.setBackgroundResource(colorRes));
    }

    @Override
    public void displayProfileName(String profileName) {
        mTextViewProfileName.setText(profileName);
    }

    @Override
    public void displayStopWorkoutDialog() {
        // This dialog uses the support library builder with the fragment's context, unlike the
        // Holo-themed dialog in createGoProDialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_stop_work_out_title);
        builder.setMessage(R.string.dialog_stop_work_out_body);
        // Confirming goes through the presenter, which stops the service and then calls closeView.
        builder.setPositiveButton(R.string.dialog_button_positive, (dialog, which) ->getPresenter().stopWorkOut());
        builder.setNegativeButton(R.string.dialog_button_negative, null);
        builder.create().show();
    }

    @Override
    public void closeView() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // CLEAR_TOP brings an existing ProfileActivity forward and removes the activities above
        // it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        // Finishing the host activity removes the timer screen even when ProfileActivity was not
        // already below it.
        getActivity().finish();
    }

    @Override
    public void displayGoProDialog() {
        createGoProDialog().show();
    }
}

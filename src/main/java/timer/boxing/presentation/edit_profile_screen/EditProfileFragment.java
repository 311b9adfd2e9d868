/*
 * Shows one timer profile's settings and turns each edit into a call on the presenter. The profile
 * arrives through newInstance and is handed to the presenter in onCreate. The base class then
 * attaches the presenter to this fragment in onViewCreated. Tapping a value opens a dialog seeded
 * from selectedProfile, and its update button sends the chosen value, in seconds for durations.
 * Toggles send their state only after displayProfile has filled the screen once. displayProfile
 * also replaces selectedProfile, so later dialogs start from the values shown most recently.
 */
package timer.boxing.presentation.edit_profile_screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import timer.boxing.R;
import timer.boxing.TimerProfile;
import timer.boxing.presentation.BasePresenterFragment;
import timer.ui.MyNumberPicker;

/**
 * Fragment displays all the current profile attributes and allows to edit them.
 * The fragment updates the model through the presenter
 */

public class EditProfileFragment extends BasePresenterFragment<EditProfilePresenterImpl> implements EditProfileContract.EditProfileView {

    // Log Tag
    public static final String TAG = "EditProfileFragment";

    /**
     * Stays false until the first displayProfile. The toggle listeners check it so that the
     * setChecked calls made while filling the screen are not sent back to the presenter as edits.
     */
    private boolean mDataSet = false;                 // true when data from persistence are received

    // Toggle Buttons
    private ToggleButton mToggleButtonPlaySound;
    private ToggleButton mToggleButtonVibrate;
    private ToggleButton mToggleButtonUnlimitedRounds;
    // Text views that open the value selector dialogs
    private TextView mTextViewRounds;
    /**
     * Shows the formatted round duration and opens its dialog; mTextViewRounds holds the round
     * count and is the one hidden for unlimited rounds.
     */
    private TextView mTextViewRound;
    private TextView mTextViewBreak;
    private TextView mTextViewPrepareSeconds;
    private TextView mTextViewWarningSeconds;

    /**
     * Installed as the support action bar in onCreateView; actionBar then carries the profile name
     * as its title, so setProfileName only works after the view is created.
     */
    private Toolbar toolBar;
    private ActionBar actionBar;

    /**
     * The profile being edited. newInstance sets it and each displayProfile replaces it. Every
     * dialog reads it to seed its pickers, and onViewCreated reads it for the name check, so it
     * must be non-null before onCreate.
     */
    private TimerProfile selectedProfile;

    /**
     * The profile is stored in a field rather than in fragment arguments, so it lasts only as long
     * as this instance does.
     */
    public static EditProfileFragment newInstance(TimerProfile timerProfile) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setProfile(timerProfile);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it selectedProfile, across configuration changes; nothing
        // in this class saves the profile to a bundle.
        setRetainInstance(true);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // pass the profile to the presenter
        getPresenter().setProfile(selectedProfile);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.edit_profile_fragment, container, false);

        toolBar = rootView.findViewById(R.id.toolBar);
        mToggleButtonPlaySound = rootView.findViewById(R.id.toggleButtonPlaySound);
        mToggleButtonVibrate = rootView.findViewById(R.id.toggleButtonVibrate);
        mToggleButtonUnlimitedRounds = rootView.findViewById(R.id.toggleButtonUnlimitedRounds);
        mTextViewRounds = rootView.findViewById(R.id.textViewRounds);
        mTextViewRound = rootView.findViewById(R.id.textViewRound);
        mTextViewBreak = rootView.findViewById(R.id.textViewBreak);
        mTextViewPrepareSeconds = rootView.findViewById(R.id.textViewPrepareSeconds);
        mTextViewWarningSeconds = rootView.findViewById(R.id.textViewWarningSeconds);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        // Reads back the toolbar that was just installed, so the result is non-null here. The home
        // arrow enabled next arrives in onOptionsItemSelected as android.R.id.home.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Round Selector Dialog
        mTextViewRounds.setOnClickListener(v ->
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.profile_label_rounds);
            final MyNumberPicker numberPickerRounds = new MyNumberPicker(getActivity());
            // Starts the picker at the stored count; the value is read only when Update is
            // pressed.
            numberPickerRounds.setValue(selectedProfile.getNumberOfRounds());
            builder.setView(numberPickerRounds);
            builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // update number of rounds
                    getPresenter().updateRounds(numberPickerRounds.getValue());
                }
            });
            // Cancel has no listener, so dismissing the dialog leaves the profile unchanged.
            builder.setNegativeButton(R.string.buttonCancel, null);
            builder.create().show();
        });

        // Round Duration selector dialog
        mTextViewRound.setOnClickListener(v ->
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // The layout is inflated without a parent because the AlertDialog becomes its
            // container.
            final View dialogView = layoutInflater.inflate(R.layout.dialog_duration, null);
            builder.setTitle(R.string.label_roundduration);
            builder.setView(dialogView);
            final MyNumberPicker numberPickerMinutes = dialogView.findViewById(R.id.timeControlMinutes);
            final MyNumberPicker numberPickerSeconds = dialogView.findViewById(R.id.timeControlSeconds);
            // Splits the stored seconds into minutes and seconds, for example 185 becomes 3 and 5.
            // The update button rebuilds 3 * 60 + 5 = 185.
            numberPickerMinutes.setValue(selectedProfile.getRoundSeconds() / 60);
            numberPickerSeconds.setValue(selectedProfile.getRoundSeconds() % 60);
            builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The presenter always receives one total in seconds, never minutes.
                    getPresenter().updateRoundDuration(numberPickerMinutes.getValue() * 60 + numberPickerSeconds.getValue());
                }
            });
            builder.setNegativeButton(R.string.buttonCancel, null);
            builder.create().show();
        });

        // Break Duration selector dialog
        mTextViewBreak.setOnClickListener(v ->
        {
            // The same minute and second dialog as round duration, applied to the break.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            final View dialogView = layoutInflater.inflate(R.layout.dialog_duration, null);
            builder.setTitle(R.string.label_breakduration);
            builder.setView(dialogView);
            final MyNumberPicker numberPickerMinutes = dialogView.findViewById(R.id.timeControlMinutes);
            final MyNumberPicker numberPickerSeconds = dialogView.findViewById(R.id.timeControlSeconds);
            // For example, a 30 second break shows 0 minutes and 30 seconds and is sent back as 0
            // * 60 + 30 = 30.
            numberPickerMinutes.setValue(selectedProfile.getBreakSeconds() / 60);
            numberPickerSeconds.setValue(selectedProfile.getBreakSeconds() % 60);
            builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getPresenter().updateBreakDuration(numberPickerMinutes.getValue() * 60 + numberPickerSeconds.getValue());
                }
            });
            builder.setNegativeButton(R.string.buttonCancel, null);
            builder.create().show();
        });

        // Prepare Seconds selector dialog
        mTextViewPrepareSeconds.setOnClickListener(v ->
        {
            // The same minute and second dialog, applied to the preparation time before the first
            // round.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            final View dialogView = layoutInflater.inflate(R.layout.dialog_duration, null);
            builder.setTitle(R.string.profilePrepareSettings);
            builder.setView(dialogView);
            final MyNumberPicker numberPickerMinutes = dialogView.findViewById(R.id.timeControlMinutes);
            final MyNumberPicker numberPickerSeconds = dialogView.findViewById(R.id.timeControlSeconds);
            // For example, 90 seconds shows as 1 and 30 and is sent back as 1 * 60 + 30 = 90.
            numberPickerMinutes.setValue(selectedProfile.getPrepareSeconds() / 60);
            numberPickerSeconds.setValue(selectedProfile.getPrepareSeconds() % 60);
            builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getPresenter().updatePreparationSeconds(numberPickerMinutes.getValue() * 60 + numberPickerSeconds.getValue());
                }
            });
            builder.setNegativeButton(R.string.buttonCancel, null);
            builder.create().show();
        });

        // Warning Seconds selector dialog
        mTextViewWarningSeconds.setOnClickListener(v ->
        {
            // Unlike the three duration dialogs, warning seconds use a single picker holding raw
            // seconds, with no split into minutes.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.profileWarningSettings);
            final MyNumberPicker numberPickerWarningSeconds = new MyNumberPicker(getActivity());
            // The picker's value is passed to the presenter unchanged.
            numberPickerWarningSeconds.setValue(selectedProfile.getWarningSeconds());
            builder.setView(numberPickerWarningSeconds);
            builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getPresenter().updateWarningSeconds(numberPickerWarningSeconds.getValue());
                }
            });
            builder.setNegativeButton(R.string.buttonCancel, null);
            builder.create().show();
        });


        mToggleButtonPlaySound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes that happen before the first displayProfile are ignored.
                if (mDataSet) {
                    // buttonView.isChecked() gives the same value as the isChecked parameter.
                    getPresenter().setPlaySound(buttonView.isChecked());
                }
            }
        });

        mToggleButtonVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Muted by the same flag, for the same reason as the sound toggle.
                if (mDataSet) {
                    getPresenter().setVibrate(buttonView.isChecked());
                }
            }
        });


        mToggleButtonUnlimitedRounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This only informs the presenter; the rounds text is hidden only when
                // updateRoundSelector or displayProfile runs.
                if (mDataSet) {
                    getPresenter().setUnlimitedRounds(buttonView.isChecked());
                }
            }
        });

        // The listeners read selectedProfile when they fire, not now, so they use whichever
        // profile is current at that moment.
        return rootView;

    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {

        // The base class attaches the presenter here, before the name check, so the name dialog
        // talks to a presenter that already has its view.
        super.onViewCreated(rootView, savedInstanceState);

        // An empty name, of length 0, opens the name dialog at once; getProfileName must not
        // return null here.
        if (selectedProfile.getProfileName().length() == 0) {
            // profile with no name - ask for a name
            displaySelectNameDialog();
        }
    }

    /**
     * Used only by newInstance, before onCreate passes the profile on to the presenter.
     */
    private void setProfile(TimerProfile selectedProfile) {
        this.selectedProfile = selectedProfile;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the edit name item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreateView is treated as a back press on the host activity.
        if (item.getItemId() == android.R.id.home) {
            // navigate back
            getActivity().onBackPressed();
        } else
        if (item.getItemId() == R.id.action_edit_profile_name) {
            // edit profile name
            displaySelectNameDialog();
        }
        // Both handled items still return the base class result rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates the round selector
     * @param isUnlimitedRounds - true if rounds are unlimited
     */
    @Override
    public void updateRoundSelector(boolean isUnlimitedRounds) {
        // GONE also removes the rounds text from the layout, so it takes no space while rounds are
        // unlimited.
        if (isUnlimitedRounds) {
            mTextViewRounds.setVisibility(View.GONE);
        } else {
            mTextViewRounds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Displays  the attributes from the timerProfile
     */
    @Override
    public void displayProfile(TimerProfile timerProfile) {

        // Storing the profile here makes later dialogs and the name dialog start from these
        // values.
        this.selectedProfile = timerProfile;

        setProfileName(timerProfile.getProfileName());
        // On the first call each setChecked may fire its listener, but mDataSet is still false so
        // nothing reaches the presenter.
        mToggleButtonPlaySound.setChecked(timerProfile.getPlaySound());
        mToggleButtonVibrate.setChecked(timerProfile.getVibrate());
        mToggleButtonUnlimitedRounds.setChecked(timerProfile.getUnlimitedRounds());
        setNumberOfRounds(timerProfile.getNumberOfRounds());

        setPreparationSeconds(timerProfile.getPrepareDurationAsString());
        setWarningSeconds(timerProfile.getWarningDurationAsString());
        setRoundDuration(timerProfile.getRoundDurationAsString());
        setBreakDuration(timerProfile.getBreakDurationAsString());
        // Reads selectedProfile, which was set to timerProfile above.
        updateRoundSelector(selectedProfile.getUnlimitedRounds());

        // From now on, toggle changes are sent to the presenter.
        mDataSet = true;

    }

    @Override
    public void setNumberOfRounds(int numberOfRounds) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        mTextViewRounds.setText(String.valueOf(numberOfRounds));
    }

    @Override
    public void setBreakDuration(String timeAsString) {
        mTextViewBreak.setText(timeAsString);
    }

    @Override
    public void setRoundDuration(String timeAsString) {
        mTextViewRound.setText(timeAsString);
    }

    @Override
    public void setPreparationSeconds(String timeAsString) {
        mTextViewPrepareSeconds.setText(timeAsString);
    }

    @Override
    public void setWarningSeconds(String timeAsString) {
        mTextViewWarningSeconds.setText(timeAsString);
    }

    @Override
    public void setProfileName(String timerProfileName) {
        // The name is shown only as the action bar title; actionBar is null until onCreateView has
        // run.
        actionBar.setTitle(timerProfileName);
    }

    /**
     * Dialog asks for a new Name for the profile
     */
    @Override
    public void displaySelectNameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.label_profilename);
        final EditText editTextProfileName = new EditText(getActivity());
        editTextProfileName.setHint(R.string.hint_profilename);
        // Prefills the current name, which is empty for an unnamed profile.
        editTextProfileName.setText(selectedProfile.getProfileName());
        // Puts the cursor after the last character so typing continues the name.
        editTextProfileName.setSelection(editTextProfileName.getText().length());
        builder.setView(editTextProfileName);
        // Back and outside taps do not close the dialog, so it ends only through one of its two
        // buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.buttonUpdate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Sends the text as typed, even if it is empty; the presenter receives it
                // unchanged.
                getPresenter().setProfileName(editTextProfileName.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.buttonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling while the profile still has no name leaves the screen; with an
                // existing name, cancelling just keeps that name.
                if (selectedProfile.getProfileName().isEmpty()) {
                    getActivity().onBackPressed();
                }
            }
        });
        final Dialog dialog = builder.create();
        // getWindow can return null, so the keyboard request is skipped in that case.
        if (dialog.getWindow() != null) {
            // Opens the keyboard together with the dialog so the name can be typed at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

}

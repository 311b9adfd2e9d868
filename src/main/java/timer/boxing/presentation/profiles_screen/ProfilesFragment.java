/*
 * Builds the profile list screen: the toolbar, the RecyclerView with its ProfileAdapter, and an
 * add button, and it routes taps to the presenter. Swiping a row removes it from the adapter at
 * once and opens a confirmation dialog. Confirming asks the presenter to delete the profile, which
 * reloads the list. Cancelling puts the row back where it was. The presenter answers through the
 * ProfilesView methods below.
 */
package timer.boxing.presentation.profiles_screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import timer.boxing.R;
import timer.boxing.SnackBarHelper;
import timer.boxing.TimerProfile;
import timer.boxing.presentation.BasePresenterFragment;

public class ProfilesFragment extends BasePresenterFragment<ProfilePresenterImpl> implements ProfilesContract.ProfilesView {

    public static final String TAG = "ProfilesFragment";

    private Handler mGuiHandler;

    private RecyclerView mRecyclerViewProfiles;
    private FloatingActionButton mFloatingActionButtonAddProfile;
    private TextView textViewEmptyState;
    private TextView textViewEmptyStateTitle;
    private ProfileAdapter mProfileAdapter;

    public interface ProfilesListener {
        void profileSelected(TimerProfile profile);

        void editProfile(TimerProfile profile);

        void createNewProfile();
    }

    public static ProfilesFragment newInstance() {
        return new ProfilesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGuiHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profiles_fragment, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolBar);
        toolbar.setTitle("");
        textViewEmptyState = rootView.findViewById(R.id.textViewEmptyState);
        textViewEmptyStateTitle = rootView.findViewById(R.id.textViewEmptyStateTitle);
        mRecyclerViewProfiles = rootView.findViewById(R.id.listViewProfiles);
        mRecyclerViewProfiles.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFloatingActionButtonAddProfile = rootView.findViewById(R.id.floatingActionButtonAdd);
        // The add button only asks the presenter, which passes the request on to the listener set
        // in onAttach.
        mFloatingActionButtonAddProfile.setOnClickListener(v -> getPresenter().createNewProfile());
        // The adapter gets the RecyclerView so it can find the position of a tapped row.
        mProfileAdapter = new ProfileAdapter(mRecyclerViewProfiles, getContext());
        mProfileAdapter.setListener(new ProfileAdapter.ProfileAdapterListener() {
            @Override
            public void profileSelected(TimerProfile profile) {
                getPresenter().profileSelected(profile);
            }

            @Override
            public void editProfile(TimerProfile profile) {
                getPresenter().editProfile(profile);
            }
        });
        mRecyclerViewProfiles.setAdapter(mProfileAdapter);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.actionbar_icon);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
                // Rows can be swiped toward either side; the up and down flags have no effect
                // while dragging is off.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {

                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                if (mProfileAdapter != null) {
                    // The position is read when the swipe ends, so it matches the adapter's
                    // current list.
                    int actualPosition = viewHolder.getAdapterPosition();
                    TimerProfile profile = mProfileAdapter.getData().get(actualPosition);
                    // The dialog cannot be dismissed without a choice, so every swipe ends either
                    // in the delete or in the row being restored.
                    createProfileDeleteDialog(actualPosition, profile).show();
                    // Only the adapter's list loses the row here; the repository is untouched
                    // until the user confirms.
                    mProfileAdapter.removeItem(actualPosition);
                    mProfileAdapter.notifyItemRemoved(actualPosition);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewProfiles);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ProfilesListener, or this cast throws.
        getPresenter().setListener((ProfilesListener) getActivity());
    }

    private AlertDialog createProfileDeleteDialog(final int itemPosition, final TimerProfile profile) {
        AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Material_Light));
        deleteDialogBuilder.setCancelable(false);
        deleteDialogBuilder.setTitle(getString(R.string.dialog_profiledelete_title));
        // The dialog body is a format string filled with the name of the profile being deleted.
        deleteDialogBuilder.setMessage(String.format(getString(R.string.dialog_profiledelete_body), profile.getProfileName()));
        deleteDialogBuilder.setIcon(R.drawable.logo_boxingtimer_small);
        deleteDialogBuilder.setPositiveButton(getString(R.string.dialog_profiledelete_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter removes the profile from storage and reloads, which replaces the
                // adapter's data.
                getPresenter().deleteProfile(profile);
            }
        });
        deleteDialogBuilder.setNegativeButton(getString(R.string.dialog_button_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The profile goes back at its old position. For example, a swiped row 2 returns
                // to row 2 when the user cancels.
                mProfileAdapter.addItem(itemPosition, profile);
                mProfileAdapter.notifyItemInserted(itemPosition);
            }
        });
        return deleteDialogBuilder.create();
    }

    @Override
    public void displayProfiles(List<TimerProfile> profiles) {
        // The whole list is replaced, so every row is redrawn.
        mProfileAdapter.setData(profiles);
        mProfileAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            textViewEmptyStateTitle.setVisibility(View.VISIBLE);
            textViewEmptyState.setVisibility(View.VISIBLE);
        } else {
            textViewEmptyStateTitle.setVisibility(View.GONE);
            textViewEmptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayProfileRemoved() {
        // The fragment's root view is used as the anchor for the snackbar.
        SnackBarHelper.displayMessageShort(getView(), R.string.message_profile_deleted);
    }
}

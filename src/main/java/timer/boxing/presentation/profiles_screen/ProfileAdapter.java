/*
 * Shows each profile's name as one row of a RecyclerView and passes row taps and edit-button taps
 * to a ProfileAdapterListener. The adapter holds the list by reference. setData, removeItem and
 * addItem change it without notifying the RecyclerView, so callers must send the matching notify
 * call themselves.
 */
package timer.boxing.presentation.profiles_screen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import timer.boxing.R;
import timer.boxing.TimerProfile;

class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileHolder> {

    private LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getItemCount is 0 until setData is called.
     */
    private List<TimerProfile> mProfiles = new ArrayList<>();
    /**
     * Used only to turn a tapped row view back into its adapter position.
     */
    private RecyclerView mParent;
    private ProfileAdapterListener mListener;

    /**
     * Callbacks for a tap on a whole row and a tap on its edit button.
     */
    interface ProfileAdapterListener {
        void profileSelected(TimerProfile profile);

        void editProfile(TimerProfile profile);
    }

    ProfileAdapter(RecyclerView parent, Context context) {
        mParent = parent;
        mInflater = LayoutInflater.from(context);
    }

    void setListener(ProfileAdapterListener listener) {
        mListener = listener;
    }

    public void setData(List<TimerProfile> data) {
        // Keeps the caller's list object itself, so later changes through removeItem and addItem
        // also change that list.
        mProfiles = data;
    }

    public void removeItem(int position) {
        // Later items shift down by one; the caller must follow with notifyItemRemoved.
        mProfiles.remove(position);
    }

    public void addItem(int position, TimerProfile profile) {
        // Inserts before the item now at that position, so valid positions run from 0 to the
        // current size.
        mProfiles.add(position, profile);
    }

    public List<TimerProfile> getData() {
        return mProfiles;
    }

    class ProfileHolder extends RecyclerView.ViewHolder {
        Button mButtonEditProfile;
        TextView mTextViewProfileName;
        /**
         * The row click listener is attached once per holder and works for any profile the holder
         * later shows, because it looks up the position on each tap.
         */
        ProfileHolder(View itemView) {
            super(itemView);
            mTextViewProfileName = itemView.findViewById(R.id.textViewProfileName);
            mButtonEditProfile = itemView.findViewById(R.id.buttonEditProfile);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mParent != null) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // it stays correct after rows are removed or inserted. A row being removed
                        // has no position, and its tap is ignored.
                        int adapterPosition = mParent.getChildAdapterPosition(v);
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            mListener.profileSelected(
                                    mProfiles
                                            .get(adapterPosition));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mProfiles.size();
    }

    @Override
    public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.profile_row, parent, false);
        return new ProfileHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileHolder holder, int position) {
        TimerProfile profile = mProfiles.get(position);
        holder.mTextViewProfileName.setText(profile.getProfileName());
        // The edit listener is set again on every bind and captures that row's profile, so a
        // recycled holder never edits the profile it showed before.
        holder.mButtonEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.editProfile(profile);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}

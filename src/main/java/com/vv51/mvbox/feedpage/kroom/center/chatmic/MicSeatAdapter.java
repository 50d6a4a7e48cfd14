/*
 * Binds a list of seats to RecyclerView cells. Each cell shows either a seated user's image and
 * nickname or an empty seat's placeholder and numbered label, and its volume view draws from the
 * same MicState. indexOfUser turns a user id back into a cell position, so a caller can redraw one
 * seat instead of the whole list.
 */
package com.vv51.mvbox.feedpage.kroom.center.chatmic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.ArrayList;
import java.util.List;

/**
 * The center page's mic seat cells: a seated user's head icon, name and speaking rings, an empty
 * seat's placeholder and number.
 */
public class MicSeatAdapter extends RecyclerView.Adapter<MicSeatAdapter.SeatViewHolder> {

    private final BaseFragmentActivity activity;
    private final ContactTable presenter;
    private List<MicState> micStates = new ArrayList<>();

    public MicSeatAdapter(BaseFragmentActivity activity, ContactTable presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setMicStates(List<MicState> micStates) {
        // A null list becomes an empty one, so getItemCount and indexOfUser never meet null. The
        // list given is kept as is, and the caller must notify the adapter itself.
        this.micStates = micStates == null ? new ArrayList<>() : micStates;
    }

    public List<MicState> getMicStates() {
        return micStates;
    }

    /** The seat of the user with this id; -1 when none. */
    public int indexOfUser(long userId) {
        for (int i = 0; i < micStates.size(); i++) {
            // isSeated is checked first, so empty seats are never asked for their user. For
            // example, with seats [empty, user 42], indexOfUser(42) returns 1.
            if (GuestSeats.isSeated(micStates.get(i)) && micStates.get(i).getMic_user().getUserID() == userId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_kcenter_mic_seat, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        // Position runs from 0 to size - 1, as getItemCount reports.
        MicState state = micStates.get(position);
        if (GuestSeats.isSeated(state)) {
            KRoomUser user = state.getMic_user();
            ImageLoader2.loadImage(holder.headIcon, user.getUserImg());
            holder.nameText.setText(user.getNickName());
        } else {
            // Both the image and the text are set in each branch, because a recycled holder may
            // still show the previous seat's user.
            holder.headIcon.setImageResource(R.drawable.ck_guest_member_empty_seat);
            // The label is formatted with the seat's index, so an empty seat with index 3 gets the
            // empty-seat text for 3.
            holder.nameText.setText(activity.getString(R.string.ck_guest_member_empty_seat, state.getIndex()));
        }
        // The volume view is reset on every bind, since a holder moves between seated and empty
        // seats as it is recycled.
        holder.volumeView.setPresenter();
        holder.volumeView.setVolumeImage(state);
    }

    @Override
    public int getItemCount() {
        return micStates.size();
    }

    static class SeatViewHolder extends RecyclerView.ViewHolder {
        final ImageContentView headIcon;
        final TextView nameText;
        final KCenterMemberVolumeView volumeView;

        SeatViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.iv_kcenter_mic_seat_head);
            nameText = itemView.findViewById(R.id.tv_kcenter_mic_seat_name);
            volumeView = itemView.findViewById(R.id.v_kcenter_mic_seat_volume);
        }
    }
}

/*
 * Cells are bound by position straight from the guest list that setGuestMembers supplies, and the
 * presenter is asked at bind time whether a seat is the login user's. The RecyclerView reference
 * exists only between attach and detach, and getMicPositions needs it to measure the cells now
 * laid out. The mute listener is optional and may be set after binding, because a click reads the
 * field when it happens.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.ArrayList;
import java.util.List;

import expression.MicPositionInfo;
import seat.ReInTable;

/**
 * The chat room's guest seat cells: a seated guest's head icon, name and mic volume (the login
 * user's own seat with its mute button, shown pressed while muted), an empty seat's placeholder
 * and number. A tap on a seated guest goes to the presenter, a tap on the mute button to the
 * room's mute listener.
 */
public class NativeSongDao extends RecyclerView.Adapter<NativeSongDao.SeatViewHolder> {

    private final BaseFragmentActivity activity;
    private final NewFindDataTable presenter;
    /**
     * Never null: it starts empty, and setGuestMembers turns null into an empty list.
     */
    private List<GuestMember> guestMembers = new ArrayList<>();
    private ReInTable.MicMuteListener micMuteListener;
    /**
     * Set on attach and cleared on detach; while null, no cells can be measured.
     */
    private RecyclerView recyclerView;

    public NativeSongDao(BaseFragmentActivity activity, NewFindDataTable presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setGuestMembers(List<GuestMember> guestMembers) {
        // Only swaps the list and does not notify the adapter, so the cells show the old data
        // until a notify call.
        this.guestMembers = guestMembers == null ? new ArrayList<>() : guestMembers;
    }

    public List<GuestMember> getGuestMemberList() {
        // Returns the held list itself, so the caller's edits change what the adapter binds.
        return guestMembers;
    }

    public void setOnClickSelfMicChangeMicMuteListener(ReInTable.MicMuteListener listener) {
        this.micMuteListener = listener;
    }

    /** The cell of the guest with this user id; -1 when none. */
    public int getPositionByUserId(long userId) {
        for (int i = 0; i < guestMembers.size(); i++) {
            KRoomUser user = guestMembers.get(i).getMicState().getMic_user();
            // The user is used only after isSeated passes, so empty seats are skipped; the first
            // matching cell wins.
            if (GuestSeats.isSeated(guestMembers.get(i).getMicState()) && user.getUserID() == userId) {
                return i;
            }
        }
        return -1;
    }

    /** The centre of each shown cell's head icon in the window, with the cell's mic index. */
    public List<MicPositionInfo> getMicPositions() {
        List<MicPositionInfo> positions = new ArrayList<>();
        if (recyclerView == null) {
            return positions;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Only laid-out children are measured; a child being removed reports a negative
            // position and is skipped, as is one past the end of the list.
            int position = recyclerView.getChildAdapterPosition(child);
            if (position < 0 || position >= guestMembers.size()) {
                continue;
            }
            View headIcon = child.findViewById(R.id.bsd_item_k_room_guest_member_head_icon);
            int[] location = new int[2];
            headIcon.getLocationInWindow(location);
            // Centre of the icon: an icon at window point (100, 400) that is 60 by 60 gives (130,
            // 430).
            positions.add(new MicPositionInfo(guestMembers.get(position).getMicState().getIndex(),
                    location[0] + headIcon.getWidth() / 2, location[1] + headIcon.getHeight() / 2));
        }
        return positions;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_ck_room_guest_member, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        MicState state = guestMembers.get(position).getMicState();
        if (!GuestSeats.isSeated(state)) {
            holder.headIcon.setImageResource(R.drawable.ck_guest_member_empty_seat);
            // The seat index fills the placeholder string's format argument.
            holder.nameText.setText(activity.getString(R.string.ck_guest_member_empty_seat, state.getIndex()));
            holder.volumeView.setVisibility(View.GONE);
            holder.muteButton.setVisibility(View.GONE);
            // A recycled holder may still carry a seated guest's click listener; clearing it makes
            // an empty cell ignore taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        KRoomUser user = state.getMic_user();
        ImageLoader2.loadImage(holder.headIcon, user.getUserImg());
        holder.nameText.setText(user.getNickName());
        holder.volumeView.setVolumeImage(state);
        if (presenter.isLoginUser(user.getUserID())) {
            holder.muteButton.setVisibility(View.VISIBLE);
            // Selected while muted, so the button's look follows the seat's mute flag.
            holder.muteButton.setSelected(state.isMute());
            holder.muteButton.setOnClickListener(v -> {
                if (micMuteListener != null) {
                    // Reports the seat state bound into this cell, not a fresh one read at click
                    // time.
                    micMuteListener.onSelfMicMuteClick(state);
                }
            });
        } else {
            holder.muteButton.setVisibility(View.GONE);
        }
        // A tap passes only the user id; the presenter decides what opens.
        holder.itemView.setOnClickListener(v -> presenter.onGuestClick(user.getUserID()));
    }

    @Override
    public int getItemCount() {
        return guestMembers.size();
    }


    static class SeatViewHolder extends RecyclerView.ViewHolder {
        final ImageContentView headIcon;
        final TextView nameText;
        final KGuestMemberVolumeView volumeView;
        final ImageView muteButton;

        /**
         * Looks each view up once per holder, so binding does not search the view tree again.
         */
        SeatViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.bsd_item_k_room_guest_member_head_icon);
            nameText = itemView.findViewById(R.id.tv_item_ck_room_guest_member_name);
            volumeView = itemView.findViewById(R.id.iv_item_ck_room_guest_member_volume);
            muteButton = itemView.findViewById(R.id.iv_item_ck_room_guest_member_mute);
        }
    }
}

/*
 * Binds the cells of the guest seat list. setGuestMembers replaces the list that getItemCount and
 * onBindViewHolder index into, and getPositionByUserId scans that same list for a guest. Each tap
 * goes to the ContactTable presenter given at construction, which is also handed to each guest's
 * volume view. setGuestMembers does not notify RecyclerView, so the screen changes only when the
 * caller notifies it.
 */
package com.vv51.mvbox.kroom.guest.member;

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
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-room guest seat list's cells: each seated guest's head icon, name and mic volume (the
 * volume hidden while the mic is muted), and the invite cell at the end; a tap goes to the
 * presenter.
 */
public class CareGroupTable extends RecyclerView.Adapter<CareGroupTable.GuestViewHolder> {

    private final BaseFragmentActivity activity;
    private final ContactTable presenter;
    /**
     * Never null: it starts empty, and setGuestMembers turns null into an empty list, so neither
     * the count nor the scan needs a null check.
     */
    private List<GuestMember> guestMembers = new ArrayList<>();

    public CareGroupTable(BaseFragmentActivity activity, ContactTable presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setGuestMembers(List<GuestMember> guestMembers) {
        // The caller's list is kept as is, not copied, so later changes to it show in the adapter.
        this.guestMembers = guestMembers == null ? new ArrayList<>() : guestMembers;
    }

    public List<GuestMember> getGuestMembers() {
        return guestMembers;
    }

    /** The cell of the guest with this user id; -1 when none. */
    public int getPositionByUserId(long userId) {
        for (int i = 0; i < guestMembers.size(); i++) {
            GuestMember member = guestMembers.get(i);
            // The invite cell and cells without a mic user are skipped. For example, with [guest
            // 7, guest 9, invite], userId 9 gives 1 and userId 5 gives -1.
            if (!member.isInviteItem() && member.getMicState() != null && member.getMicState().getMic_user() != null
                    && member.getMicState().getMic_user().getUserID() == userId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public GuestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_k_room_guest_member, parent, false);
        return new GuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuestViewHolder holder, int position) {
        GuestMember member = guestMembers.get(position);
        // The invite cell needs no mic state, so it is handled first and returns before the guest
        // branch reads one.
        if (member.isInviteItem()) {
            holder.headIcon.setImageResource(R.drawable.k_guest_member_invite);
            holder.nameText.setText(R.string.k_guest_member_invite);
            holder.volumeView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> presenter.onInviteClick());
            return;
        }
        // A guest cell must carry a mic state with a user, as BeautyShapeItem's seated filter
        // guarantees.
        KRoomUser user = member.getMicState().getMic_user();
        ImageLoader2.loadImage(holder.headIcon, user.getUserImg());
        holder.nameText.setText(user.getNickName());
        // The volume view gets the presenter and this seat's mic state to draw from.
        holder.volumeView.setPresenter(presenter);
        holder.volumeView.setVolumeImage(member.getMicState());
        // The lambda captures the member bound now, so a tap reports this cell's guest even after
        // the holder is reused.
        holder.itemView.setOnClickListener(v -> presenter.onGuestClick(member));
    }

    @Override
    public int getItemCount() {
        return guestMembers.size();
    }

    /**
     * The three views are found once, when the cell is created, so binding does no lookups.
     */
    static class GuestViewHolder extends RecyclerView.ViewHolder {
        final ImageContentView headIcon;
        final TextView nameText;
        final KGuestMemberVolumeView volumeView;

        GuestViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.bsd_item_k_room_guest_member_head_icon);
            nameText = itemView.findViewById(R.id.tv_item_k_room_guest_member_name);
            volumeView = itemView.findViewById(R.id.iv_item_k_room_guest_member_volume);
        }
    }
}

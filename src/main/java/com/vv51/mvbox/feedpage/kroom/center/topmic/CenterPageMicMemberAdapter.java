/*
 * Binds a list of GuestMember entries, each wrapping one seat's MicState, to cells showing the
 * user's image, nickname and volume rings. Every cell's volume view gets this adapter's presenter.
 * Unlike the seat list there is no empty-seat branch: a bind reads the user straight from the
 * member's MicState. indexOfUser maps a user id back to its cell position, so a caller can redraw
 * a single member.
 */
package com.vv51.mvbox.feedpage.kroom.center.topmic;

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
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;

import java.util.ArrayList;
import java.util.List;

/** The center page's cells of the users on the mics: head icon, name and the speaking rings. */
public class CenterPageMicMemberAdapter extends RecyclerView.Adapter<CenterPageMicMemberAdapter.MemberViewHolder> {

    private final BaseFragmentActivity activity;
    private final BeautyShapeItem presenter;
    private List<GuestMember> guestMembers = new ArrayList<>();

    public CenterPageMicMemberAdapter(BaseFragmentActivity activity, BeautyShapeItem presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setGuestMembers(List<GuestMember> guestMembers) {
        // A null list becomes an empty one. The list given is kept as is, and the caller must
        // notify the adapter itself.
        this.guestMembers = guestMembers == null ? new ArrayList<>() : guestMembers;
    }

    public List<GuestMember> getGuestMembers() {
        return guestMembers;
    }

    /** The cell of the user with this id; -1 when none. */
    public int indexOfUser(long userId) {
        for (int i = 0; i < guestMembers.size(); i++) {
            // Members whose seat has no user are skipped here rather than read. For example, with
            // members [user 7, user 9], indexOfUser(9) returns 1.
            KRoomUser user = guestMembers.get(i).getMicState().getMic_user();
            if (user != null && user.getUserID() == userId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_center_page_mic_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        GuestMember member = guestMembers.get(position);
        // There is no null check on the user, so the list given must hold only seats with a user
        // on them.
        KRoomUser user = member.getMicState().getMic_user();
        ImageLoader2.loadImage(holder.headIcon, user.getUserImg());
        holder.nameText.setText(user.getNickName());
        // The presenter and the volume are set on every bind, because holders are recycled between
        // members.
        holder.volumeView.setPresenter(presenter);
        holder.volumeView.setVolumeImage(member.getMicState());
    }

    @Override
    public int getItemCount() {
        return guestMembers.size();
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final ImageContentView headIcon;
        final TextView nameText;
        final CenterPageMemberVolumeView volumeView;

        MemberViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.iv_center_page_mic_member_head);
            nameText = itemView.findViewById(R.id.tv_center_page_mic_member_name);
            volumeView = itemView.findViewById(R.id.v_center_page_mic_member_volume);
        }
    }
}

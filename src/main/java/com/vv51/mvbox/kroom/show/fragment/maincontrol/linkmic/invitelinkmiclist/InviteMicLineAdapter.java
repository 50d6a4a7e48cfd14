/*
 * Binds a list of room users to invite rows and routes each row's tap. The user list is held by
 * reference and may be null. setUsers swaps it without notifying. A tap goes to the mic line click
 * listener first, then to the presenter; with neither set it does nothing. The mic line type is
 * fixed at construction, while the presenter and listener can be set later.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.show.adapter.MicLineClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an invite-to-mic page: each user's head icon, name and invite button. A tap on the
 * button goes to the mic line's click listener when one is set (it invites to that line), else to
 * the presenter. The mode is kept as the page sets it (2: the invite list; no other mode is in the
 * tree).
 */
public class InviteMicLineAdapter extends RecyclerView.Adapter<InviteMicLineAdapter.UserViewHolder> {

    private final Context context;
    private final MicLineType micLineType;
    /**
     * May be null; getItemCount then reports zero rows, so binding is never asked for a position.
     */
    private List<KRoomUser> users;
    private InviteMicPresenter presenter;
    private MicLineClickListener micLineClickListener;
    private int mode;

    public InviteMicLineAdapter(Context context, List<KRoomUser> users, MicLineType micLineType, InviteMicPresenter presenter) {
        this.context = context;
        this.users = users;
        this.micLineType = micLineType;
        this.presenter = presenter;
    }

    /**
     * Does not notify; the caller must refresh the list, as MicLineClickListener does with
     * notifyDataSetChanged after an invite.
     */
    public void setUsers(List<KRoomUser> users) {
        this.users = users;
    }

    public void setPresenter(InviteMicPresenter presenter) {
        this.presenter = presenter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public MicLineType getMicLineType() {
        return micLineType;
    }

    public void setMicLineClickListener(MicLineClickListener micLineClickListener) {
        this.micLineClickListener = micLineClickListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // adds the row itself.
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_k_invite_mic_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Indexes the current list, so a swap through setUsers without a notify can leave the rows
        // out of step with it.
        KRoomUser user = users.get(position);
        ImageLoader2.loadImage(holder.headIcon, user.getUserImg());
        holder.nameText.setText(user.getNickName());
        // The click listener is replaced on every bind and captures this position's user. A
        // recycled row therefore invites the user now shown, not the one it showed before.
        holder.inviteButton.setOnClickListener(v -> onInviteClick(user));
    }

    /**
     * Precedence: a set mic line listener wins even when a presenter is also set. The presenter is
     * reached only when no listener was given.
     */
    private void onInviteClick(KRoomUser user) {
        if (micLineClickListener != null) {
            micLineClickListener.onInviteClick(user);
        } else if (presenter != null) {
            presenter.inviteUser(user);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Looks up the head icon, name and invite button once per row view, so binding does no view
     * lookups.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        final ImageContentView headIcon;
        final TextView nameText;
        final View inviteButton;

        UserViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.iv_k_invite_mic_user_head);
            nameText = itemView.findViewById(R.id.tv_k_invite_mic_user_name);
            inviteButton = itemView.findViewById(R.id.tv_k_invite_mic_user_invite);
        }
    }
}

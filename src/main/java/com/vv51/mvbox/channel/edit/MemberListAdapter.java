package com.vv51.mvbox.channel.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's member list: a row per member (its name, and a remove button when the page's
 * checker allows removing it), and a "loading" footer while more pages may come.
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Whether the member (by user id and channel role) may be removed by the current user. */
    public interface RemovableChecker {
        boolean isRemovable(long userId, int auth);
    }

    private static final int VIEW_TYPE_FOOTER = -1;

    private final List<AdminListItem> items = new ArrayList<>();
    private MemberViewHolder.MemberActionListener actionListener;
    private RemovableChecker removableChecker;
    private boolean loadMoreVisible;

    public void setActionListener(MemberViewHolder.MemberActionListener listener) {
        actionListener = listener;
    }

    public void setRemovableChecker(RemovableChecker checker) {
        removableChecker = checker;
        notifyDataSetChanged();
    }

    /** Shows or hides the "loading" footer under the rows. */
    public void setLoadMoreVisible(boolean visible) {
        if (loadMoreVisible == visible) {
            return;
        }
        loadMoreVisible = visible;
        if (visible) {
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }

    public void appendMembers(List<AdminListItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Puts newItems in place of the rows from start (inclusive) to end (exclusive). */
    public void replaceMembers(int start, int end, List<AdminListItem> newItems) {
        int last = Math.min(end, items.size());
        items.subList(start, last).clear();
        items.addAll(start, newItems);
        notifyDataSetChanged();
    }

    /** Removes the member's row (matched by user id). */
    public void removeMember(ChannelMember member) {
        for (int i = 0; i < items.size(); i++) {
            AdminListItem item = items.get(i);
            if (item instanceof ChannelMember && ((ChannelMember) item).getUserId() == member.getUserId()) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** The users listed now. */
    public List<SpaceUser> getSelectedUsers() {
        List<SpaceUser> users = new ArrayList<>();
        for (AdminListItem item : items) {
            if (item instanceof ChannelMember) {
                users.add(((ChannelMember) item).getUser());
            }
        }
        return users;
    }

    public AdminListItem getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadMoreVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? items.get(position).getItemType() : VIEW_TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setText(R.string.channel_member_loading);
            footer.setPadding(0, 24, 0, 24);
            footer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            ChannelMember member = (ChannelMember) items.get(position);
            boolean removable = removableChecker != null && removableChecker.isRemovable(member.getUserId(), member.getAuth());
            ((MemberViewHolder) holder).bind(member, removable, actionListener);
        }
    }

    /** A member row: the member's name and, when allowed, its remove button. */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        /** Told of taps on a member row and on its remove button. */
        public interface MemberActionListener {
            void onMemberClicked(MemberViewHolder holder);

            void onRemoveClicked(MemberViewHolder holder);
        }

        private final TextView nameView;
        private final TextView removeView;
        private ChannelMember member;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.channel_member_name_tv);
            removeView = itemView.findViewById(R.id.channel_member_remove_tv);
        }

        void bind(ChannelMember member, boolean removable, MemberActionListener listener) {
            this.member = member;
            nameView.setText(member.getNickName());
            removeView.setVisibility(removable ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMemberClicked(this);
                }
            });
            removeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveClicked(this);
                }
            });
        }

        public ChannelMember getMember() {
            return member;
        }
    }
}

/*
 * Keeps an ordered list of AdminListItem, made up of MemberItem action rows and ChannelMember
 * rows, plus an optional footer one position past the end. Each row's view type comes from its
 * item's getItemType, and the footer uses -1. Member rows are bound through MemberViewHolder.bind
 * with a listener made by the adapter, which passes taps on to actionListener and
 * itemClickListener. Whether a remove button shows depends on editing and removableChecker. A
 * remove tap records the user id in removing until removeMember or replaceMembers clears it, and
 * containsMember reports that set.
 */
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
        /**
         * auth is the value from ChannelMember.getAuth. A true answer shows the remove button only
         * while editing is also on.
         */
        boolean isRemovable(long userId, int auth);
    }

    /** A fixed action row ahead of the members (its icon and text), tapped to act. */
    public static class MemberItem implements AdminListItem {

        /** Told of taps on an action row and on a member row. */
        public interface MemberItemClickListener {
            void onAddItemClick(MemberItem item);

            void onMemberItemClick(MemberViewHolder holder);
        }

        private final int iconRes;
        private final int textRes;

        public MemberItem(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextRes() {
            return textRes;
        }

        @Override
        public int getItemType() {
            // TYPE_ACTION makes onCreateViewHolder return a plain holder, which onBindViewHolder
            // fills from iconRes and textRes.
            return TYPE_ACTION;
        }
    }

    /**
     * The footer's type. Item types must differ from -1, or an item would be built as a footer.
     */
    private static final int VIEW_TYPE_FOOTER = -1;

    /**
     * An item's index in this list equals its adapter position. The footer, when shown, takes
     * position items.size().
     */
    private final List<AdminListItem> items = new ArrayList<>();
    private MemberViewHolder.MemberActionListener actionListener;
    private RemovableChecker removableChecker;
    private boolean loadMoreVisible;
    private MemberItem.MemberItemClickListener itemClickListener;
    /**
     * Starts true, so remove buttons show as soon as a checker allows them.
     */
    private boolean editing = true;
    /**
     * User ids whose remove button was tapped. An id leaves when removeMember handles its member,
     * and all ids leave when replaceMembers runs.
     */
    private final java.util.Set<Long> removing = new java.util.HashSet<>();

    /**
     * Sets the same field as setActionListener, so a later call to either one replaces the
     * listener.
     */
    public void setMemberListener(MemberViewHolder.MemberActionListener listener) {
        setActionListener(listener);
    }

    public void setItemClickListener(MemberItem.MemberItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Whether remove buttons show (on rows the checker allows). */
    public void setEditing(boolean editing) {
        this.editing = editing;
        // Rebinds every row so each remove button's visibility is worked out again.
        notifyDataSetChanged();
    }

    public void addItems(List<AdminListItem> newItems) {
        appendMembers(newItems);
    }

    public void replaceItems(int start, int end, List<AdminListItem> newItems) {
        replaceMembers(start, end, newItems);
    }

    /** Whether a removal of that user's row was asked for and is not done yet. */
    public boolean containsMember(long userId) {
        return removing.contains(userId);
    }

    public void setActionListener(MemberViewHolder.MemberActionListener listener) {
        actionListener = listener;
    }

    public void setRemovableChecker(RemovableChecker checker) {
        removableChecker = checker;
        // Rebinds all rows, because each row asks the checker only when it is bound.
        notifyDataSetChanged();
    }

    /** Shows or hides the "loading" footer under the rows. */
    public void setLoadMoreVisible(boolean visible) {
        // An unchanged value returns early, so a repeated true never reports an insert for a
        // footer that getItemCount already counts.
        if (loadMoreVisible == visible) {
            return;
        }
        loadMoreVisible = visible;
        if (visible) {
            // The flag is set first, so getItemCount already includes the footer when its insert
            // is reported at items.size().
            notifyItemInserted(items.size());
        } else {
            // Here the flag is already cleared, so the count excludes the footer when its removal
            // at items.size() is reported.
            notifyItemRemoved(items.size());
        }
    }

    public void appendMembers(List<AdminListItem> newItems) {
        // With 5 rows and 3 new items, the items fill positions 5 to 7, and a visible footer moves
        // from 5 to 8.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Puts newItems in place of the rows from start (inclusive) to end (exclusive). */
    public void replaceMembers(int start, int end, List<AdminListItem> newItems) {
        // Pending removals are forgotten, because the rows they refer to may be replaced.
        removing.clear();
        // end is capped at the list size, and start must lie between 0 and that capped end, or
        // subList throws. With 4 rows, replaceMembers(1, 10, two items) drops rows 1 to 3, puts
        // the new items at 1 and 2, and leaves 3 rows.
        int last = Math.min(end, items.size());
        items.subList(start, last).clear();
        items.addAll(start, newItems);
        // The whole list is refreshed because the numbers of removed and inserted rows may differ.
        notifyDataSetChanged();
    }

    /** Removes the member's row (matched by user id). */
    public void removeMember(ChannelMember member) {
        // The id leaves the pending set even when no row matches.
        removing.remove(member.getUserId());
        for (int i = 0; i < items.size(); i++) {
            AdminListItem item = items.get(i);
            // Matching is by user id, so a different object with the same id still finds the row.
            // Only the first match is removed.
            if (item instanceof ChannelMember && ((ChannelMember) item).getUserId() == member.getUserId()) {
                items.remove(i);
                // Position equals index, so the removal is reported at i, and later rows and the
                // footer shift up by one.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** The users listed now. */
    public List<SpaceUser> getSelectedUsers() {
        // Action rows are skipped and list order is kept. An empty list gives a new, empty result.
        List<SpaceUser> users = new ArrayList<>();
        for (AdminListItem item : items) {
            if (item instanceof ChannelMember) {
                users.add(((ChannelMember) item).getUser());
            }
        }
        return users;
    }

    public AdminListItem getItem(int position) {
        // Positions at or past items.size(), that is the footer, give null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer while it is visible.
        return items.size() + (loadMoreVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type picks its row kind. A position past the list is the footer.
        return position < items.size() ? items.get(position).getItemType() : VIEW_TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            // The footer is a full-width text view built in code, centered, with 24 px padding
            // above and below.
            TextView footer = new TextView(parent.getContext());
            footer.setText(R.string.channel_member_loading);
            footer.setPadding(0, 24, 0, 24);
            footer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // Action rows and member rows share item_channel_member. Action rows hide its remove view
        // when bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_member, parent, false);
        if (viewType == AdminListItem.TYPE_ACTION) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        // Any other type gets a MemberViewHolder, and onBindViewHolder then casts that row's item
        // to ChannelMember.
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            ChannelMember member = (ChannelMember) items.get(position);
            // The button is hidden when editing is off, when no checker is set, or when the
            // checker says no.
            boolean removable = editing && removableChecker != null && removableChecker.isRemovable(member.getUserId(), member.getAuth());
            ((MemberViewHolder) holder).bind(member, removable, new MemberViewHolder.MemberActionListener() {
                @Override
                public void onMemberClicked(MemberViewHolder h) {
                    if (actionListener != null) {
                        // Both listeners hear a row tap, actionListener first.
                        actionListener.onMemberClicked(h);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onMemberItemClick(h);
                    }
                }

                @Override
                public boolean onMemberLongClicked(MemberViewHolder h) {
                    // With no actionListener, the long press is not consumed.
                    return actionListener != null && actionListener.onMemberLongClicked(h);
                }

                @Override
                public void onRemoveClicked(MemberViewHolder h) {
                    if (actionListener != null) {
                        actionListener.onRemoveClicked(h);
                    }
                    // The id is recorded after actionListener is told, and it is recorded even
                    // when there is no actionListener.
                    removing.add(h.getMember().getUserId());
                }
            });
        } else if (position < items.size() && items.get(position) instanceof MemberItem) {
            MemberItem item = (MemberItem) items.get(position);
            TextView name = holder.itemView.findViewById(R.id.channel_member_name_tv);
            name.setText(item.getTextRes());
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            // Hidden on every bind, because the shared layout has a remove view.
            holder.itemView.findViewById(R.id.channel_member_remove_tv).setVisibility(View.GONE);
            // Each bind captures its own item, so a reused view reports the item it was last bound
            // to.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onAddItemClick(item);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only member rows are reported as recycled.
        if (holder instanceof MemberViewHolder && actionListener != null) {
            actionListener.onItemRecycled((MemberViewHolder) holder);
        }
    }

    /** A member row: the member's name and, when allowed, its remove button. */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        /**
         * Told of taps on a member row and on its remove button (by default as a request to
         * remove the row's member), and of rows recycled; a page answers those it needs.
         */
        public interface MemberActionListener {
            default void onMemberClicked(MemberViewHolder holder) {
            }

            default void onRemoveClicked(MemberViewHolder holder) {
                // By default a remove tap becomes onRemoveRequested with the row's member. An
                // override of onRemoveClicked skips this step.
                onRemoveRequested(holder.getMember());
            }

            default void onRemoveRequested(ChannelMember member) {
            }

            default void onItemRecycled(MemberViewHolder holder) {
            }

            /** A long press on a member row; answers whether it was handled. */
            default boolean onMemberLongClicked(MemberViewHolder holder) {
                return false;
            }

            default void onItemViewed(MemberViewHolder holder) {
            }

            default void onMemberAction(MemberViewHolder holder) {
            }
        }

        private final TextView nameView;
        private final TextView removeView;
        /**
         * The member from the latest bind, and null before the first bind.
         */
        private ChannelMember member;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.channel_member_name_tv);
            removeView = itemView.findViewById(R.id.channel_member_remove_tv);
        }

        void bind(ChannelMember member, boolean removable, MemberActionListener listener) {
            this.member = member;
            nameView.setText(member.getNickName());
            // GONE takes the button out of the layout, not just out of sight.
            removeView.setVisibility(removable ? View.VISIBLE : View.GONE);
            // Each bind's listeners replace those set by an earlier bind of the same view.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMemberClicked(this);
                }
            });
            // The long press is consumed only when the listener returns true.
            itemView.setOnLongClickListener(v -> listener != null && listener.onMemberLongClicked(this));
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

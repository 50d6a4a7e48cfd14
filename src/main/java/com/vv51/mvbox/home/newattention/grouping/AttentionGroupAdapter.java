/*
 * Lays out users first, then groups, then one create cell as a single run of cells sharing one
 * layout; a group's index is its position minus users.size(). setGroupData replaces both lists and
 * resets both selections to 0. A tap on a user or group cell stores its index as the selection of
 * its own list, redraws every cell and calls AttentionGroupView.dispatchItemClick.
 * getSelectedGroupInfo and getSelectedUserInfo read the selection back, or null when that list is
 * empty.
 */
package com.vv51.mvbox.home.newattention.grouping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The attention page's group panel: the user kinds (two a row, view type 3), the followed users'
 * groups (four a row, view type 1) and a full-row button that creates a group (view type 2). A
 * tapped kind or group becomes the selected one of its list (at first the first of each) and the
 * panel reports the selection.
 */
public class AttentionGroupAdapter extends RecyclerView.Adapter<AttentionGroupAdapter.CellHolder> {

    static final int TYPE_GROUP = 1;
    static final int TYPE_CREATE = 2;
    static final int TYPE_USER = 3;

    /** The panel's create button. */
    public interface OnCreateGroupListener {
        void onCreateGroupClick();
    }

    private final AttentionGroupView groupView;
    private final List<AttentionGroupInfo> groups = new ArrayList<>();
    private final List<AttentionGroupInfo> users = new ArrayList<>();
    /**
     * Index into groups; it is 0 even when groups is empty, which getSelectedGroupInfo turns into
     * null.
     */
    private int selectedGroup;
    private int selectedUser;
    private OnCreateGroupListener createGroupListener;

    public AttentionGroupAdapter(AttentionGroupView groupView) {
        this.groupView = groupView;
    }

    public void setOnCreateGroupListener(OnCreateGroupListener createGroupListener) {
        this.createGroupListener = createGroupListener;
    }

    /**
     * Copies the given lists; a null list counts as empty.
     */
    public void setGroupData(List<AttentionGroupInfo> groupList, List<AttentionGroupInfo> userList) {
        groups.clear();
        users.clear();
        if (groupList != null) {
            groups.addAll(groupList);
        }
        if (userList != null) {
            users.addAll(userList);
        }
        selectedGroup = 0;
        selectedUser = 0;
    }

    public AttentionGroupInfo getSelectedGroupInfo() {
        return selectedGroup < groups.size() ? groups.get(selectedGroup) : null;
    }

    public AttentionGroupInfo getSelectedUserInfo() {
        return selectedUser < users.size() ? users.get(selectedUser) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 users and 3 groups: positions 0 and 1 are users, 2 to 4 are groups 0 to
        // 2, and 5 is the create cell.
        if (position < users.size()) {
            return TYPE_USER;
        }
        return position - users.size() < groups.size() ? TYPE_GROUP : TYPE_CREATE;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the create cell, which is always last, so there is at least one cell even
        // with no data.
        return users.size() + groups.size() + 1;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attention_group_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CREATE) {
            holder.title.setText(R.string.attention_group_create);
            // Cells are recycled, so the create cell clears any selected state left from an
            // earlier binding.
            holder.title.setSelected(false);
            holder.itemView.setOnClickListener(v -> {
                if (createGroupListener != null) {
                    createGroupListener.onCreateGroupClick();
                }
            });
            return;
        }
        boolean user = type == TYPE_USER;
        // Index within the cell's own list.
        int index = user ? position : position - users.size();
        holder.title.setText((user ? users : groups).get(index).getTitle());
        // A cell shows as selected when its index matches its own list's selection, so one user
        // and one group are marked at the same time.
        holder.title.setSelected(index == (user ? selectedUser : selectedGroup));
        holder.itemView.setOnClickListener(v -> {
            if (user) {
                selectedUser = index;
            } else {
                selectedGroup = index;
            }
            // Every cell is redrawn so the previously selected one loses its mark.
            notifyDataSetChanged();
            // Called after the new index is stored, so the group view reads the new selection.
            groupView.dispatchItemClick();
        });
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView title;

        CellHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_attention_group_title);
        }
    }
}

/*
 * Shows group members as plain TextView rows in the given RecyclerView, which the constructor
 * attaches the adapter to. The optional add row needs three things at once: managerMode,
 * showAddItem, and managerCount below maxCount. hasAddItem() is checked again on every count, type
 * and bind call, and while it holds, member positions shift by one. Most setters only store a
 * value. Only setInviteEnabled, refresh, updateAuthIcon and the clearMembers, addMembers and
 * refreshMembers methods notify the list, so callers of clearData, addData and the plain setters
 * must call refresh() themselves.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.ArrayList;
import java.util.List;

import groupmanage.GroupManagerPresenter;

/**
 * A group's members (or managers) one a row, by their group nickname, else nickname, else id; in
 * manager mode an add row first opens the picker through the presenter while there is room.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_ADD is only ever returned for position 0.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_MEMBER = 1;

    private final RecyclerView recyclerView;
    private final List<GroupMemberListRsp.GroupMemberListBean> members = new ArrayList<>();
    private Activity activity;
    /**
     * A click on the add row does something only when this is a GroupManagerPresenter; any other
     * object, or null, makes the click do nothing.
     */
    private Object presenter;
    private boolean managerMode;
    private boolean showAddItem;
    private boolean manager;
    private boolean inviteEnabled = true;
    private int type;
    private long groupId;
    private int maxCount;
    private int maxMemberCount;
    private int managerCount;
    private int memberCount;

    public GroupMemberAdapter(RecyclerView recyclerView, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        // Keeps a layout manager the caller already set. Only a bare RecyclerView gets a vertical
        // LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        recyclerView.setAdapter(this);
    }

    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    public void setManagerMode(boolean managerMode) {
        this.managerMode = managerMode;
    }

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHost(Activity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setManagerCount(int managerCount) {
        this.managerCount = managerCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return members.size();
    }

    /**
     * Does not notify. Pair it with addData and then refresh() to rebuild the list with a single
     * redraw.
     */
    public void clearData() {
        members.clear();
    }

    public void addData(List<GroupMemberListRsp.GroupMemberListBean> list) {
        members.addAll(list);
    }

    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    public void addMembers(List<GroupMemberListRsp.GroupMemberListBean> list) {
        members.addAll(list);
        notifyDataSetChanged();
    }

    /** The same members again (their details may have changed). */
    public void refreshMembers(List<GroupMemberListRsp.GroupMemberListBean> list) {
        members.clear();
        members.addAll(list);
        notifyDataSetChanged();
    }

    /** The rows from start on take the auth types of the members given. */
    public void updateAuthIcon(List<GroupMemberListRsp.GroupMemberListBean> list, int start, int total) {
        // Its arguments are not read; every row is redrawn from the current list.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private boolean hasAddItem() {
        // Example: with managerMode and showAddItem true and maxCount 3, two managers show the add
        // row and three hide it. Changing managerCount without a notify leaves the RecyclerView
        // with a stale count.
        return managerMode && showAddItem && managerCount < maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        return hasAddItem() && position == 0 ? TYPE_ADD : TYPE_MEMBER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use a bare TextView; only the bound text and the click listener differ.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            view.setText(R.string.add_group_admin);
            view.setOnClickListener(v -> {
                if (presenter instanceof GroupManagerPresenter) {
                    ((GroupManagerPresenter) presenter).addManager();
                }
            });
            return;
        }
        // While the add row holds position 0, the member index is the position minus one, so
        // position 1 shows the first member.
        GroupMemberListRsp.GroupMemberListBean member = members.get(hasAddItem() ? position - 1 : position);
        // A null or empty group nickname falls back to the nickname, and then to the user id.
        String name = !TextUtils.isEmpty(member.getGroupNickname()) ? member.getGroupNickname()
                : !TextUtils.isEmpty(member.getNickname()) ? member.getNickname() : member.getUserId();
        view.setText(name);
        // Clears a listener that a recycled holder may still carry from the add row.
        view.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // Example: five members plus the add row gives six rows.
        return members.size() + (hasAddItem() ? 1 : 0);
    }
}

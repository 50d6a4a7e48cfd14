package com.vv51.mvbox.customview.expandrecycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.customview.expandrecycler.models.IExpandableGroup;
import com.vv51.mvbox.customview.expandrecycler.viewholders.ChildViewHolder;
import com.vv51.mvbox.customview.expandrecycler.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each followed by its child rows while it is expanded (all start collapsed);
 * a tap on a group row expands or collapses it. The subclass makes and binds the rows: a group row
 * is bound with the group's index in the list, a child row with its group's index and the child's
 * index in the group.
 */
public abstract class BaseExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private List<? extends IExpandableGroup> groups = new ArrayList<>();
    private boolean[] expanded = new boolean[0];

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition, IExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, IExpandableGroup group, int childIndex);

    /** The groups shown, all collapsed. */
    public void setGroupList(List<? extends IExpandableGroup> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
        this.expanded = new boolean[this.groups.size()];
        notifyDataSetChanged();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return groupPosition >= 0 && groupPosition < expanded.length && expanded[groupPosition];
    }

    /** Expands a collapsed group or collapses an expanded one, by its index in the list. */
    public void toggleGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= groups.size()) {
            return;
        }
        int flat = flatPositionOf(groupPosition);
        int children = groups.get(groupPosition).getItemCount();
        expanded[groupPosition] = !expanded[groupPosition];
        if (expanded[groupPosition]) {
            notifyItemRangeInserted(flat + 1, children);
        } else {
            notifyItemRangeRemoved(flat + 1, children);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(flatPosition -> toggleGroup(locate(flatPosition)[0]));
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        IExpandableGroup group = groups.get(place[0]);
        if (place[1] < 0) {
            onBindGroupViewHolder((GVH) holder, place[0], group);
        } else {
            onBindChildViewHolder((CVH) holder, place[0], group, place[1]);
        }
    }

    private int flatPositionOf(int groupPosition) {
        int flat = 0;
        for (int i = 0; i < groupPosition; i++) {
            flat += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return flat;
    }

    /** The group's index and the child's index (-1 for the group row) at a flat position. */
    private int[] locate(int flatPosition) {
        int flat = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (flat == flatPosition) {
                return new int[]{i, -1};
            }
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (flatPosition <= flat + children) {
                return new int[]{i, flatPosition - flat - 1};
            }
            flat += 1 + children;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition + " of " + getItemCount());
    }
}

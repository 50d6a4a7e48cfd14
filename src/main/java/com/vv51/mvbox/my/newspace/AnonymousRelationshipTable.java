/*
 * Holds a space's dynamics for a RecyclerView and shows each as a plain TextView of its original
 * description. Callers fill the list with updateData, then call refreshState to redraw, and take
 * rows off with removeItem, which announces just that one row. A long press asks the inner
 * Presenter, which reads userId at press time, and then passes the position to the RemoveListener.
 * The adapter itself removes nothing on a long press.
 */
package com.vv51.mvbox.my.newspace;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Dynamics;

import java.util.ArrayList;
import java.util.List;

import spacelist.SpaceOwner;

/**
 * The rows of a space's chorus list (SpaceChorusActivity): each work's description. In one's own
 * space a long press takes a row off (RemoveListener); a page answered OK asks the list to reload
 * (ActionParams.onRefresh).
 */
public class AnonymousRelationshipTable extends RecyclerView.Adapter<AnonymousRelationshipTable.Holder> {

    public interface RemoveListener {
        void onRemove(int position);
    }

    public interface ActionParams {
        void onRefresh();

        void onItemChanged(int position);
    }

    /** What the rows know of the space they list. */
    public class Presenter {
        /**
         * Reads the current userId at each call, so a later setUserId changes the answer for rows
         * already bound.
         */
        public boolean isSelf() {
            return SpaceOwner.isSelf(userId);
        }
    }

    private final BaseFragmentActivity activity;
    /**
     * Only updateData and removeItem change this list.
     */
    private final List<Dynamics> items = new ArrayList<>();
    private final Presenter presenter = new Presenter();
    private String userId;
    private RemoveListener removeListener;
    private ActionParams actionParams;

    public AnonymousRelationshipTable(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setActionParams(ActionParams actionParams) {
        this.actionParams = actionParams;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    /** refresh: the list becomes data, else data is appended. */
    public void updateData(boolean refresh, List<Dynamics> data) {
        // Nothing is redrawn here, so call refreshState afterwards. Empty data with refresh true
        // empties the list; with refresh false it changes nothing.
        if (refresh) {
            items.clear();
        }
        items.addAll(data);
    }

    protected Dynamics getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored: with 3 items, -1 or 3 does nothing.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // Only the removed row is announced, and later rows move up without being rebound.
            // That is why the long-press handler reads its position when pressed.
            notifyItemRemoved(position);
        }
    }

    /** Redraws the rows after a change of the list. */
    public void refreshState() {
        notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any page answering OK reloads the list, and cancelled
        // results do nothing.
        if (resultCode == Activity.RESULT_OK && actionParams != null) {
            actionParams.onRefresh();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code: a full-width TextView as tall as its text.
        TextView text = new TextView(activity);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(items.get(position).getOriginalDescription());
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read at press time: after row 1 is removed, the row bound at 2 now
            // sits at 1. NO_POSITION means the row is on its way out.
            int at = holder.getAdapterPosition();
            if (!presenter.isSelf() || removeListener == null || at == RecyclerView.NO_POSITION) {
                // Returning false leaves the long press unconsumed outside one's own space or when
                // no listener is set.
                return false;
            }
            removeListener.onRemove(at);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

/*
 * Reuses GlobalPlayViewHolder's row layout and tap handling, adding one thing. When a multi-select
 * tap flips an item's selection, the base calls onSelectionChanged, which this forwards to the
 * selection listener.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A song row of the other song lists: the global play row, telling its selection changes. */
public class ActivityHelper extends GlobalPlayViewHolder {

    /**
     * May stay null; then selection changes are not reported.
     */
    private GlobalSongListAdapter.SelectionListener selectionListener;

    private ActivityHelper(@NonNull android.view.View itemView) {
        super(itemView);
    }

    public static ActivityHelper create(ViewGroup parent, int columnCount) {
        return new ActivityHelper(inflateRow(parent));
    }

    public void setSelectionListener(GlobalSongListAdapter.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    void onSelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }
}

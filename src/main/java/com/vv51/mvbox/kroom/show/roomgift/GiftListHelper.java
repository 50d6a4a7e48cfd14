package com.vv51.mvbox.kroom.show.roomgift;

import androidx.recyclerview.widget.RecyclerView;

/** Helpers of the gift panel's grids. */
public final class GiftListHelper {
    private GiftListHelper() {
    }

    /** A gift was locked or unlocked: the grid's items show their state again. */
    public static void updateItemLockState(RecyclerView list, long giftId) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

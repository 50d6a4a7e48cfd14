package com.vv51.mvbox.vvlive.show.roomgift;

import android.content.Context;

/**
 * The live room knapsack page's grid: the K-room's knapsack grid (a cell per pack item, a tap
 * selects or deselects it, an item used up leaves the grid) under the names the live page calls.
 */
public class KnapsackAdapter extends com.vv51.mvbox.kroom.show.roomgift.KnapsackAdapter {

    public KnapsackAdapter(Context context, GiftPage page) {
        super(context, null);
    }

    public void clearSelection() {
        resetSelection();
    }

    /** count of the item pkgId were used. */
    public void updateCount(long pkgId, int count) {
        updatePackCount(pkgId, count);
    }

    /** The item pkgId (an entry effect) is now the one in use. */
    public void updateUsing(long pkgId) {
        setEnterEffectInUsing(pkgId);
    }
}

package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * The channel's message grid with Telegram's hooks for album cells: {@link #hasSiblingChild} (a
 * cell spanning rows beside another of its album) and {@link #shouldLayoutChildFromOppositeSide}.
 * The library's grid lays the rows out itself and asks neither; they are here for the page's
 * overrides.
 */
public class GridLayoutManagerFixed extends GridLayoutManagerTg {

    public GridLayoutManagerFixed(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    protected boolean hasSiblingChild(int position) {
        return false;
    }

    public boolean shouldLayoutChildFromOppositeSide(View child) {
        return false;
    }
}

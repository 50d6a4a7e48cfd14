package androidx.recyclerview.widget;

import android.content.Context;

/**
 * The grid of the channel's message list (after Telegram's copy of GridLayoutManager): the
 * library's grid, whose span sizes a {@link SpanSizeLookup} gives.
 */
public class GridLayoutManagerTg extends GridLayoutManager {

    public GridLayoutManagerTg(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /** The span a position takes, of the grid's span count. */
    public abstract static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    }
}

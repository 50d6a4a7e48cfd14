package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a horizontal space to the right of each item and a vertical space below it. */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;

    public SpaceItemDecoration2(int space) {
        this(space, space);
    }

    public SpaceItemDecoration2(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /** The album grid's new spacing, both ways. */
    public void setOffset(int offset) {
        horizontal = offset;
        vertical = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontal;
        outRect.bottom = vertical;
    }
}

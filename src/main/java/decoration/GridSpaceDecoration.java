package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads a grid's spare width evenly: each cell of a row of spanCount cells gets the same share
 * of the gaps between and beside them, with no gap below the last row.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridSpaceDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int cellWidth = parent.getWidth() / spanCount;
        int childWidth = view.getLayoutParams() == null ? 0 : view.getLayoutParams().width;
        if (childWidth <= 0 || childWidth >= cellWidth) {
            return;
        }
        int gap = (parent.getWidth() - childWidth * spanCount) / (spanCount + 1);
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = gap - column * gap / spanCount;
        outRect.right = (column + 1) * gap / spanCount;
        outRect.bottom = gap / 2;
    }
}

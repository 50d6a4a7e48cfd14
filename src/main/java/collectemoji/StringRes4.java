/*
 * Gives every grid cell the same gap on all four sides, scaled by screen density.
 */
package collectemoji;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The collected emotions grid's gaps: 2dp around each cell (a guess). */
public class StringRes4 extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Each cell adds its own gap, so neighbouring cells end up twice the gap apart. For
        // example, density 2.75 gives 5.5, which truncates to 5 px.
        int gap = (int) (view.getResources().getDisplayMetrics().density * 2);
        outRect.set(gap, gap, gap, gap);
    }
}

/*
 * Adds a right offset in dp, converted to pixels for the screen, after every page but the last.
 */
package com.vv51.mvbox.dynamic.preview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A thin black gap after each picture page but the last, seen while paging between pictures. */
class PreviewItemDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 8F;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 3 pages, positions 0 and 1 get the gap and position 2 gets none; a view leaving the
        // list has NO_POSITION and gets none either.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            // 8 dp at density 3 is 24 px; rounding keeps fractional densities whole.
            outRect.right = Math.round(GAP_DP * view.getResources().getDisplayMetrics().density);
        }
    }
}

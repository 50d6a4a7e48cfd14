package com.vv51.mvbox.creator.widget.select;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Pads the first and last items so that each of them can be snapped to the middle of the list. */
public class HandlerCallback extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != 0 && position != count - 1) {
            return;
        }
        if (view.getMeasuredWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        int padding = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
        if (position == 0) {
            outRect.left = padding;
        }
        if (position == count - 1) {
            outRect.right = padding;
        }
    }
}

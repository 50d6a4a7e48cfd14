/*
 * Shows a horizontal strip of color dots. Tapping a dot marks it as the only selected item in the
 * adapter's data, scrolls it toward the middle of the strip and then hands the item to the
 * listener. Both constructors run init, which builds the layout manager, an edge-spacing
 * decoration and the adapter. The selected flag is stored on the ColorDotItem objects themselves,
 * so every selection first clears all items and then sets one.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.lyricstyle.colordot;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import colordata.ColorDotItem;

import com.vv51.mvbox.svideo.utils.SVideoLinearSmoothScroller;
import com.vv51.mvbox.util.DensityUtil;

import java.util.List;

public class ColorDotRecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private SVideoLinearSmoothScroller smoothScroller;
    private ColorDotAdapter adapter;
    private int selectedPosition;   //当前选中的圆点位置
    private ColorDotSelectedListener selectedListener;

    public ColorDotRecyclerView(Context context) {
        super(context);
        init();
    }

    /**
     * Looks up the item by adapter position, so position must index into the adapter's current
     * data; with no listener set it returns before touching the data.
     */
    private void dispatchSelected(int position) {
        if (selectedListener == null)
            return;
        List<ColorDotItem> data = adapter.getData();
        selectedListener.onColorSelected(data.get(position));
    }

    private void init() {

        smoothScroller = new SVideoLinearSmoothScroller(getContext().getApplicationContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 8dp is added only to the left of the first item and the right of the last, so
                // the strip's ends are padded while inner dots get none. With a single item,
                // position 0 takes the first branch, so only the left gap is applied.
                int space = DensityUtil.dpToPx(view.getContext(), 8F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(space, 0, 0, 0);
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, space, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        adapter = new ColorDotAdapter();
        // Dot clicks from the adapter arrive here as adapter positions.
        adapter.setOnItemClickListener(this::onDotClicked);
        setAdapter(adapter);
    }

    private void onDotClicked(int position) {
        if (adapter == null) {
            return;
        }
        // The selection is updated first so the dots redraw, then the strip scrolls, and the
        // listener is told last.
        setSelectedPosition(position);
        centerItem(layoutManager, position);
        dispatchSelected(position);
    }

    /**
     * Does nothing if the item has no laid-out view. Example: width 1000 gives center 500; an item
     * at x 700 within the strip with width 100 has center 750, so the strip scrolls by 250.
     */
    private void centerItem(LinearLayoutManager layoutManager, int position) {
        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            return;
        }
        int[] location = new int[2];
        child.getLocationInWindow(location);
        int[] stripLocation = new int[2];
        getLocationInWindow(stripLocation);
        int center = getMeasuredWidth() / 2;
        // Both locations are window coordinates, so subtracting the strip's own x gives the item's
        // offset inside the strip before its half width is added.
        int itemCenter = (int) (location[0] - stripLocation[0] + child.getMeasuredWidth() / 2F);
        smoothScrollBy(itemCenter - center, 0);
    }

    /**
     * Clears every item's flag and then sets the one at selectedPosition; a position outside the
     * data makes List.get throw. It neither scrolls nor calls the listener, so outside callers get
     * a quiet selection, while taps go through onDotClicked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        List<ColorDotItem> data = adapter.getData();
        for (ColorDotItem item : data) {
            item.setSelected(false);
        }
        data.get(selectedPosition).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    public void setColorDotSelectedListener(ColorDotSelectedListener l) {
        selectedListener = l;
    }

    /**
     * Receives the ColorDotItem taken from the adapter's data at the tapped position.
     */
    public interface ColorDotSelectedListener {

        /**
         * 圆点被选中时的回调
         *
         * @param item 当前被选中的圆点
         */
        void onColorSelected(ColorDotItem item);
    }

    /**
     * Inflation from XML goes through here and runs the same init as the code-only constructor.
     */
    public ColorDotRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}

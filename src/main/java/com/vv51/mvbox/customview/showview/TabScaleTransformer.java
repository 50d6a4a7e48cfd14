package com.vv51.mvbox.customview.showview;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * The title size animation of SlidingScaleTabLayout: while the pager scrolls, the title of the
 * page being left shrinks from the selected size to the unselected one and the next title grows;
 * the other titles keep the unselected size. Sizes are in pixels.
 */
public class TabScaleTransformer {
    private final SlidingTabLayout tabLayout;
    private final float selectSize;
    private final float unSelectSize;

    public TabScaleTransformer(SlidingTabLayout tabLayout, float selectSize, float unSelectSize) {
        this.tabLayout = tabLayout;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView title = tabLayout.getTitleViewByPosition(i);
            if (title == null) {
                continue;
            }
            float size = unSelectSize;
            if (i == position) {
                size = selectSize - (selectSize - unSelectSize) * positionOffset;
            } else if (i == position + 1) {
                size = unSelectSize + (selectSize - unSelectSize) * positionOffset;
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}

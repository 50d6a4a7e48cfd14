package com.vv51.mvbox.customview.showview;

/**
 * The tab-click judgement a SlidingTabLayout.ItemClickListener gives when it has none of its own:
 * no judgement, so every tap runs onItemClick and switches the page.
 */
public final class SlidingTabHelper {

    private SlidingTabHelper() {
    }

    public static boolean isItemClickJudge(SlidingTabLayout.ItemClickListener listener) {
        return false;
    }

    public static boolean onItemClickJudge(SlidingTabLayout.ItemClickListener listener, int position) {
        return true;
    }
}

/*
 * Connects a ViewPager to the enclosing bottom sheet driven by ViewPagerBottomSheetBehavior.
 * setupViewPager searches upward from the pager for that sheet. When one is found, it attaches a
 * page listener that, after each page selection, tells the behavior to look up its scrolling child
 * again. If the pager is not yet inside such a sheet when called, nothing is attached.
 */
package com.vv51.mvbox.selfview.viewpagerbottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

  /**
   * Checks the view itself first, then each View ancestor. Returns null once the parent chain
   * leaves View instances without finding a CoordinatorLayout child whose behavior is a
   * ViewPagerBottomSheetBehavior.
   */
  private static View findBottomSheetParent(View bottomSheet) {
    View currentView = bottomSheet;
    while (currentView != null) {
      ViewGroup.LayoutParams params = currentView.getLayoutParams();
      if (params instanceof CoordinatorLayout.LayoutParams
          && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
        return currentView;
      }
      ViewParent parent = currentView.getParent();
      if (parent != null && parent instanceof View) {
        currentView = (View) parent;
      } else {
        currentView = null;
      }
    }
    return null;
  }

  /**
   * Set up the given view pager so that the enclosing bottom sheet re-finds its
   * nested scrolling child whenever a page is selected.
   */
  public static void setupViewPager(ViewPager viewPager) {
    View bottomSheet = findBottomSheetParent(viewPager);
    if (bottomSheet != null) {
      viewPager.addOnPageChangeListener(
          new BottomSheetViewPagerListener(viewPager, bottomSheet));
    }
  }

  private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
    private final ViewPager viewPager;
    /**
     * Resolved once from the sheet at construction and reused for every page change.
     */
    private final ViewPagerBottomSheetBehavior<View> behavior;

    private BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheet) {
      this.viewPager = viewPager;
      this.behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
    }

    @Override
    public void onPageSelected(int position) {
      // Posted so the scrolling child is looked up after the page change.
      viewPager.post(
          new Runnable() {
            @Override
            public void run() {
              behavior.invalidateScrollingChild();
            }
          });
    }
  }
}

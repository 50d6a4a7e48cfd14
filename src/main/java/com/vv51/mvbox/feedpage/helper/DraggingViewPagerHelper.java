/*
 * Turns the pager's scroll callbacks into drag events for pages looked up through the
 * CareGroupTable. While the user drags, the page coming into view gets onDragShow and the current
 * page gets onDragProgress. When the pager settles back on the same item with no new selection,
 * both neighbours get onDragHide. The fields scrollState and pageSelected are set by the other two
 * listener callbacks, and onPageScrolled reads them to choose the case.
 */
package com.vv51.mvbox.feedpage.helper;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.feedpage.CareGroupTable;
import com.vv51.mvbox.feedpage.verticalpage.VerticalViewPager;

import logging.Logger;

import pages.DraggablePage;

public class DraggingViewPagerHelper implements ViewPager.OnPageChangeListener {

    private final Logger logger = Logger.forName("DraggingViewPagerHelper");
    /**
     * Also passed to onDragProgress, so the current page learns whether the drag reveals the next
     * page or the previous one, or has settled back (progress 0).
     */
    public enum Type {
        SHOW_NEXT,
        SHOW_PREV,
        RESET_POSITION
    }

    private final VerticalViewPager viewPager;
    private final CareGroupTable pageAdapter;
    private int scrollState;
    private boolean pageSelected;

    public DraggingViewPagerHelper(VerticalViewPager viewPager, CareGroupTable pageAdapter) {
        this.viewPager = viewPager;
        this.pageAdapter = pageAdapter;
    }

    /**
     * onPageScrolled reports the upper page as pos, so SHOW_NEXT adds one and SHOW_PREV uses pos
     * as it is. Progress always goes to the pager's current item, not to pos.
     */
    private void dispatchPageEvent(Type type, float progress, int pos) {
        switch (type) {
            case SHOW_NEXT: showNextPage(pos + 1); break;
            case SHOW_PREV: showPrevPage(pos); break;
            case RESET_POSITION: hideNeighborPages(pos); break;
            default:
        }

        notifyDragProgress(type, progress);
    }

    private void notifyPageShown(int pos) {
        DraggablePage currentPage = pageAdapter.getPage(pos);
        if (currentPage != null) {
            currentPage.onDragShow();
        }
    }

    private void notifyDragProgress(Type type, float progress) {
        DraggablePage currentPage = pageAdapter.getPage(viewPager.getCurrentItem());
        if (currentPage != null) {
            currentPage.onDragProgress(type, progress);
        }
    }

    private void notifyPageHidden(int pos) {
        DraggablePage page = pageAdapter.getPage(pos);
        if (page != null) {
            page.onDragHide();
        }
    }

    private void hideNeighborPages(int currentPos) {
        notifyPageHidden(currentPos - 1);
        notifyPageHidden(currentPos + 1);
    }

    private void showNextPage(int pos) {
        notifyPageShown(pos);
    }

    private void showPrevPage(int pos) {
        notifyPageShown(pos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: current item 3 with page 4 partly in view gives position 3 and offset 0.3, so
        // page 4 gets onDragShow and page 3 gets progress 0.3. Dragging the other way gives
        // position 2 and offset 0.7, so page 2 is shown. This runs on every matching frame, so
        // onDragShow can repeat within one drag.
        if (viewPager.getCurrentItem() == position && positionOffset > 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            logger.info("onPageScrolled show next: " + (position + 1));
            dispatchPageEvent(Type.SHOW_NEXT, positionOffset, position);
        } else if (viewPager.getCurrentItem() - 1 == position && positionOffset > 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            logger.info("onPageScrolled show prev: " + position);
            dispatchPageEvent(Type.SHOW_PREV, positionOffset,position);
        } else if (viewPager.getCurrentItem() == position && positionOffset == 0 && !pageSelected) {
            logger.info("onPageScrolled reset: " + position);
            dispatchPageEvent(Type.RESET_POSITION, positionOffset,position);
        }

        // The flag is cleared only after the checks above, so the zero-offset frame that ends a
        // selected swipe skips the reset. A drag released back onto page 3 reaches offset 0 with
        // the flag false, which hides pages 2 and 4.
        if (positionOffset == 0) this.pageSelected = false;
    }

    @Override
    public void onPageSelected(int position) {
        pageSelected = true;
    }

}

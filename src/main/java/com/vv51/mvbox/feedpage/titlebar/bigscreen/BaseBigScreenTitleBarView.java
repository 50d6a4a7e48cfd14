/*
 * Abstract FrameLayout base for a big-screen title bar. It fades its content and cover image as
 * the page scrolls, and it swaps the cover for an animated refresh image while a refresh runs.
 * onOffsetChanged turns a vertical offset into one alpha value and moves the parent view by that
 * offset. setRefreshing delays showing the refresh state by 250 ms on a main-looper handler and
 * cancels that post if refreshing stops first. Subclasses must assign contentContainer before any
 * alpha update, because setContentAlpha dereferences it without a null check. Most other interface
 * callbacks are forwarded to TitleBarDefaults with this view.
 */
package com.vv51.mvbox.feedpage.titlebar.bigscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvbase.SHandler;

import feedtabs.TabChangedHelper;

import java.util.List;

import titlebarapi.TitleBarDefaults;
import titlebarapi.TitleBarMoreIconHelper;
import titlebarapi.TitleBarActionListeners;
import feedtitlebar.TitleBarView;

import samecity.SameCityDataViewHolder;
import synchronization.SynchronizationItem;

public abstract class BaseBigScreenTitleBarView extends FrameLayout implements TitleBarView {
    protected ViewGroup contentContainer;
    protected BaseSimpleDrawee refreshDrawee;
    protected ImageView coverImage;
    protected SlidingTabLayout tabLayout;

    private final logging.Logger logger = logging.Logger.getLogger(getClass());
    private final SHandler handler = new SHandler(Looper.getMainLooper());
    /**
     * One shared instance, so that removeCallbacks in setRefreshing can match and cancel every
     * queued post of it.
     */
    private final Runnable hideRunnable = this::showRefreshLayout;

    protected BaseBigScreenTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void showRefreshLayout() {
        updateRefreshLayout(true);
    }

    /**
     * Refresh on shows the drawee, hides the cover and sets header alpha to 0. Refresh off does
     * the reverse with header alpha 1. Both paths restore full content alpha.
     */
    private void updateRefreshLayout(boolean isRefreshing) {
        logger.debug("updateRefreshLayout:isShow=" + isRefreshing);
        setRefreshVisible(isRefreshing);
        setContentAlpha(1);
        setHeaderAlpha(isRefreshing ? 0 : 1);
    }

    /**
     * refreshDrawee is found in the layout on first use if no subclass set it. The animated
     * drawable is loaded only when turning on; turning off only sets the view to GONE.
     */
    private void updateRefreshDrawee(boolean isRefreshing) {
        if (refreshDrawee == null) {
            refreshDrawee = findViewById(R.id.bsd_refresh);
        }
        if (isRefreshing) {
            FrescoImageLoader.load(refreshDrawee, R.drawable.large_plate_smart_refresh_icon);
            refreshDrawee.setAutoPlayAnimations(true);
        }
        setViewVisible(refreshDrawee, isRefreshing);
    }

    @Override
    public void onOffsetChanged(int verticalOffset, int height, boolean isOffsetChanged) {
        // Example: height 100 gives headerHeight 150, and the offset is capped at 150. Alpha is 1
        // - offset/50, so offset 0 gives 1, 25 gives 0.5, and 50 or more gives 0. A negative
        // offset gives a value above 1, which is clamped to 1.
        int headerHeight = (int) (height * 1.5f);
        if (verticalOffset > headerHeight) {
            verticalOffset = headerHeight;
        }
        float alpha = 1 - verticalOffset / (headerHeight / 3.0f);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        setContentAlpha(alpha);
        logger.debugFormat("setSlidingTabAlpha offset=%s, headerHeight=%s, alphaValue=%s", verticalOffset, headerHeight, alpha);
        setHeaderAlpha(alpha);
        ((View) getParent()).setTranslationY(verticalOffset);
    }

    private void setContentAlpha(float alpha) {
        // A height of 0 with offset 0 makes alpha 0/0, which is NaN. The clamps above do not catch
        // NaN, so this check skips it. The hook fires only when the value actually changes.
        if (contentContainer.getAlpha() != alpha && !Float.isNaN(alpha)) {
            contentContainer.setAlpha(alpha);
            onContentAlphaChanged(alpha);
        }
    }

    /**
     * Subclass hook, called after contentContainer takes a new alpha.
     */
    protected void onContentAlphaChanged(float alpha) {

    }

    /**
     * Skips the call when the view is already in the target state. A view that is INVISIBLE and
     * asked to hide becomes GONE.
     */
    protected void setViewVisible(View view, boolean visible) {
        if (view == null) return;
        if (visible && view.getVisibility() == View.VISIBLE) return;
        if ((!visible && view.getVisibility() == View.GONE)) return;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Each true call queues another delayed post. A false call removes all of them and applies
        // the off state at once, so a refresh shorter than 250 ms never shows the drawee.
        if (refreshing) {
            handler.postDelayed(hideRunnable, 250);
            return;
        }
        handler.removeCallbacks(hideRunnable);
        updateRefreshLayout(false);
    }

    /**
     * Overridable; by default only the cover image follows the header alpha.
     */
    protected void setHeaderAlpha(float alpha) {
        setCoverAlpha(alpha);
    }

    protected void setCoverAlpha(float alpha) {
        if (coverImage == null || Float.isNaN(alpha) || coverImage.getAlpha() == alpha) return;
        coverImage.setAlpha(alpha);
    }

    @Override
    public void setRefreshVisible(boolean visible) {
        updateRefreshDrawee(visible);
        setViewVisible(coverImage, !visible);
    }

    @Override
    public void resetSameCityState() {
        TitleBarDefaults.resetSameCityState(this);
    }

    @Override
    public void applyTabArguments(int tabIndex, int subIndex, Bundle bundle, TabChangedHelper helper) {
        TitleBarDefaults.applyTabArguments(this, tabIndex, subIndex, bundle, helper);
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        TitleBarDefaults.onUserVisibleChanged(this, visible);
    }

    @Override
    public void onPageShow() {
        TitleBarDefaults.onPageShow(this);
    }

    @Override
    public void updateSearchBarText(boolean isEmpty, HomePageResultRsp result) {
    }

    @Override
    public String getDefaultTabCom() {
        return TitleBarDefaults.getDefaultTabCom(this);
    }

    @Override
    public SameCityDataViewHolder.SameCityView getSameCityDataView() {
        return TitleBarDefaults.getSameCityDataView(this);
    }

    @Override
    public abstract int getTabLayoutVisibleState();

    @Override
    public abstract View getView();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TitleBarDefaults.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPageHide() {
        TitleBarDefaults.onPageHide(this);
    }

    @Override
    public void release() {
        TitleBarDefaults.release(this);
    }

    @Override
    public abstract void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener listener);

    @Override
    public void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener listener) {
        TitleBarMoreIconHelper.setOnMoreIconActionListener(this, listener);
    }

    @Override
    public abstract void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener listener);

    @Override
    public abstract void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener listener);

    @Override
    public abstract void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener listener);

    @Override
    public void setSynchronizationList(List<SynchronizationItem> synchronizationList) {
        TitleBarDefaults.setSynchronizationList(this, synchronizationList);
    }

    @Override
    public void setTabChangedHelper(TabChangedHelper helper) {
        TitleBarDefaults.setTabChangedHelper(this, helper);
    }

    @Override
    public abstract void setTitleBarGetData(TitleBarView.TitleBarDataGetter getter);

    @Override
    public void onDestroyView() {
        TitleBarDefaults.onDestroyView(this);
    }
}

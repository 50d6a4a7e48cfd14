/*
 * Hosts one of two children built up front: a LiveStateHeadView for users who are live or in a
 * room, and otherwise a WidgetsViewGroup avatar with an optional pendant. Each setter removes the
 * current child, adds its own and stores the ids that onClick uses to choose where to go. Changes
 * in window visibility, and detaching, start or clear the head view's pulse loop.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.society.SocietyNav;
import com.vv51.mvbox.util.fresco.PendantSizeFormatUtil;
import com.vv51.mvbox.util.DensityUtil;

import u50.ActivityClassFilter;
import aq.KRoomLauncher;

public class LiveStateWithWidgetsView extends FrameLayout implements View.OnClickListener {
    private final Logger mLogger = Logger.c(getClass());
    /**
     * Set by the setters and read by onClick; the widget setters zero both ids, so a click there
     * opens the user's space or calls the listener.
     */
    private long mLiveId;
    private long mRoomId;
    private boolean mInitialized;
    private String mUserId;
    private IClickListener mClickListener;

    private WidgetsViewGroup mWidgetsViewGroup;
    private LiveStateHeadView mLiveStateHeadView;

    public LiveStateWithWidgetsView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStateWithWidgetsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStateWithWidgetsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        mInitialized = true;
        // Both children get this view's attributes, so the head view reads its size mode and
        // layout size from the same XML as this wrapper; neither child is added until a setter
        // runs.
        mWidgetsViewGroup = new WidgetsViewGroup(context, attrs, defStyleAttr);
        mLiveStateHeadView = new LiveStateHeadView(context, attrs, defStyleAttr);
        setOnClickListener(this);
        // Lets children draw outside this view's bounds instead of being cut at its edges.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are dropped.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        // Priority is live id, then room id, then user id, then the listener. The first two
        // branches need the context to be a BaseFragmentActivity, or the cast throws.
        if (mLiveId > 0) {
            ActivityClassFilter.enterLiveRoom((BaseFragmentActivity) getContext(), mLiveId, 18);
        } else if (mRoomId > 0) {
            KRoomLauncher.open((BaseFragmentActivity) getContext(), mRoomId, null);
        } else if (!TextUtils.isEmpty(mUserId)) {
            SocietyNav.openSpace(getContext(), String.valueOf(mUserId));
        } else {
            mLogger.k("userId isEmpty");
            if (mClickListener != null) {
                mClickListener.onClick();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLiveStateHeadView != null) {
            mLiveStateHeadView.clearAnimator();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Skips calls that arrive before initView has set up the children.
        if (!mInitialized) {
            return;
        }
        // When the head view isn't GONE, a visible window starts its loop (a no-op if the loop is
        // already running) and any other visibility clears it.
        if (visibility == VISIBLE) {
            onViewVisibility();
        } else {
            onViewInVisibility();
        }
    }

    private void onViewInVisibility() {
        if (mLiveStateHeadView != null && mLiveStateHeadView.getVisibility() != GONE) {
            mLiveStateHeadView.clearAnimator();
        }
    }

    private void onViewVisibility() {
        if (mLiveStateHeadView != null && mLiveStateHeadView.getVisibility() != GONE) {
            mLiveStateHeadView.showLiveAnimator();
        }
    }


    /**
     * Children are made visible again because clearAnimator leaves the badge and rings GONE;
     * showLiveAnimator then restarts the loop unless it is still running.
     */
    public void setNetworkImageForLiveIng(String userId, long live, long room, String imageUrl, PictureSizeFormatUtil.PictureResolution picTypeParams) {
        setVisibility(VISIBLE);
        mLiveStateHeadView.setVisibility(VISIBLE);
        for (int i = 0; i < mLiveStateHeadView.getChildCount(); i++) {
            mLiveStateHeadView.getChildAt(i).setVisibility(VISIBLE);
        }
        // Replaces whichever child was shown before.
        removeAllViews();
        addView(mLiveStateHeadView);
        mUserId = userId;
        mLiveId = live;
        mRoomId = room;
        mLiveStateHeadView.setNetworkImageResources(imageUrl, picTypeParams);
        mLiveStateHeadView.setViewType(live, room);
        mLiveStateHeadView.showLiveAnimator();
    }

    /**
     * Shows a plain avatar with no pendant: an empty widget URL, ratio 0 and a null position.
     */
    public void setNetworkImageResources(String mUserId, String imageUrl, PictureSizeFormatUtil.PictureResolution picTypeParams) {
        setNetworkImageResourcesForWidget(mUserId, "", imageUrl, 0, null, picTypeParams);
    }

    /**
     * With an empty user id, a click falls through to the IClickListener.
     */
    public void setNetworkImageResources(String imageUrl, PictureSizeFormatUtil.PictureResolution picTypeParams) {
        setNetworkImageResourcesForWidget("", "", imageUrl, 0, null, picTypeParams);
    }

    /**
     * Zeroes the live and room ids so that onClick no longer opens a room for this avatar.
     */
    public void setNetworkImageResourcesForWidget(String userId, String widgetImageUrl, String imageUrl, int widgetPortraitRatio, PendantSizeFormatUtil.PendantPosition pendantPosition, PictureSizeFormatUtil.PictureResolution picTypeParams) {
        setVisibility(VISIBLE);
        mWidgetsViewGroup.setVisibility(VISIBLE);
        mWidgetsViewGroup.showAllChildrenWithoutCover();
        mUserId = userId;
        mLiveId = 0;
        mRoomId = 0;
        removeAllViews();
        addView(mWidgetsViewGroup);
        mWidgetsViewGroup.setNetworkImageResourcesForWidget(widgetImageUrl, pendantPosition);
        mWidgetsViewGroup.setHeadPortraitRadio(widgetPortraitRatio);
        mWidgetsViewGroup.setNetworkImageResources(imageUrl, picTypeParams);
    }

    /**
     * onClick uses this listener only when no live, room or user id is set.
     */
    public void setPhotoClickListener(IClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface IClickListener {
        void onClick();
    }
}

/*
 * Lays out a timeline's content: a thumbnail strip as child 0 and a range layout as child 1.
 * onMeasure sizes the strip and makes the range layout one thumb wider on each side. It makes this
 * view one view width wider than the strip. onLayout offsets the strip by half the width and puts
 * the range layout one thumb to its left. The parent must be a VideoEditorTimeLineView. Both
 * children are read by index, so they must be added in that order.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.BaseVideoEditorRangeViewLayout;

import je0.VideoClipViewHelper;

public class VideoEditorContentView extends ViewGroup {
    private int viewWidth;

    public VideoEditorContentView(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns null while only the strip has been added; measure and layout check for that.
     */
    public BaseVideoEditorRangeViewLayout getRangeContainer() {
        return (BaseVideoEditorRangeViewLayout) getChildAt(1);
    }

    public VideoEditorTimeLineBitmapLayout getBitmapContainer() {
        return (VideoEditorTimeLineBitmapLayout) getChildAt(0);
    }

    public VideoEditorTimeLineView getEditorTimeLineView() {
        return (VideoEditorTimeLineView) getParent();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewLeft = ((VideoEditorTimeLineView) getParent()).getLeft();
        BaseVideoEditorRangeViewLayout rangeContainer = getRangeContainer();
        LinearLayout bitmapContainer = getBitmapContainer();
        // Until the range layout exists, neither child is placed.
        if (rangeContainer != null) {

            // The range layout starts one thumb width left of the bitmap strip
            int bitmapContainerLeft = (viewWidth - viewLeft) / 2;
            int topHeight = rangeContainer.getSeekBarBorderWidth();

            bitmapContainer.layout(bitmapContainerLeft, topHeight, bitmapContainerLeft + bitmapContainer.getMeasuredWidth()
                    , topHeight + bitmapContainer.getMeasuredHeight());

            int rangeLeft = bitmapContainerLeft - rangeContainer.getThumbWidth();
            rangeContainer.layout(rangeLeft, 0, rangeLeft + rangeContainer.getMeasuredWidth(),
                    rangeContainer.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The range layout is measured from the bitmap container's width plus a thumb on each side
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = specWidth;
        // A width of 0, which an unspecified spec gives, falls back to the screen width minus the
        // parent's left.
        if (specWidth == 0) {
            VideoEditorTimeLineView editorTimeLineView = (VideoEditorTimeLineView) getParent();
            viewWidth = ScreenUtils.getScreenWidth(getContext()) - editorTimeLineView.getLeft();
        }

        BaseVideoEditorRangeViewLayout rangeContainer = getRangeContainer();
        LinearLayout bitmapContainer = getBitmapContainer();
        int reWidth = viewWidth;
        if (rangeContainer != null) {

            // The strip gets the full height minus one seek-bar border at the top and one at the
            // bottom, which matches the topHeight offset in onLayout.
            int rangeHeight = specHeight - rangeContainer.getSeekBarBorderWidth() * 2;
            int measureSpecH = MeasureSpec.makeMeasureSpec(rangeHeight, MeasureSpec.EXACTLY);

            measureChild(bitmapContainer, widthMeasureSpec, measureSpecH);
            int measureSpecW = MeasureSpec.makeMeasureSpec(
                    bitmapContainer.getMeasuredWidth() + rangeContainer.getThumbWidth() * 2,
                    MeasureSpec.EXACTLY
            );
            measureChild(
                    rangeContainer,
                    measureSpecW,
                    heightMeasureSpec
            );
            // Example: viewWidth 1080 and a strip measured at 3000 give a measured width of 4080.
            reWidth += bitmapContainer.getMeasuredWidth();
        }
        setMeasuredDimension(reWidth, specHeight);
    }

    /**
     * Calls refresh on each clip view's helper, and does nothing when the icon generator has no
     * instance.
     */
    public void refreshClips() {

        if (SVideoIconGenerator.getInstance() == null) {
            return;
        }

        VideoEditorTimeLineBitmapLayout bitmapContainer = getBitmapContainer();
        if (bitmapContainer != null) {
            for (int i = 0; i < bitmapContainer.getChildCount(); i++) {
                View clipView = bitmapContainer.getChildAt(i);
                if (clipView instanceof VideoClipView) {
                    VideoClipViewHelper helper = ((VideoClipView) clipView).getVideoClipViewHelper();
                    if (helper != null) {
                        helper.refresh();
                    }
                }
            }
        }
    }
}

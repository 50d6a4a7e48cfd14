/*
 * Lays out colored range views along a video-editing timeline and draws a rounded mask over them.
 * Ranges are created either at fixed start and end positions, or empty at the timeline's current
 * scroll position by onLayoutReset. After that, each scroll change stretches the newest range
 * until onRangeReset stops it. onLayout places each range view at its stored insert point, so a
 * child's x comes only from that value. removeSelectedRange takes the newest child, and the mask
 * is painted over the children on each dispatchDraw.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range.transition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.timeline.videoedit.VideoEditorTimeLineBitmapLayout;
import com.vv51.mvbox.svideo.views.timeline.videoedit.range.BaseVideoEditorRangeViewLayout;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

public class VideoEditorEffectRangeViewContainer extends BaseVideoEditorRangeViewLayout {

    // while true, the last range view follows the timeline scroll position
    private boolean extending = false;
    /**
     * Pixel radius, converted from 3dp once at construction.
     */
    private int cornerRadius;
    /**
     * Rect, Path and RectF are created once and handed to drawRoundedBorders on every draw instead
     * of being allocated per frame.
     */
    private Rect clipRect;
    private Paint paint;
    private Path path;
    private RectF rectF;

    public VideoEditorEffectRangeViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorEffectRangeViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorEffectRangeViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    /**
     * Returns the child added most recently, or null when there are no children or that child is
     * not a range view. Callers treat null as nothing to extend or remove.
     */
    private VideoEditorEffectRangeView getLastChild() {
        if (getChildCount() == 0) {
            return null;
        }
        View view = getChildAt(getChildCount() - 1);
        VideoEditorEffectRangeView videoEditorEffectRangeView = null;
        if (view instanceof VideoEditorEffectRangeView) {
            videoEditorEffectRangeView = (VideoEditorEffectRangeView) view;
        }
        return videoEditorEffectRangeView;
    }

    private void drawMask(Canvas canvas) {
        // The rect is reset to the full measured bounds on every draw, so a size change is picked
        // up.
        clipRect.left = 0;
        clipRect.top = 0;
        clipRect.right = getMeasuredWidth();
        clipRect.bottom = getMeasuredHeight();
        VideoEditorTimeLineBitmapLayout.drawRoundedBorders(canvas, clipRect, paint, cornerRadius, path, rectF);
    }

    private void initDrawing() {
        cornerRadius = DensityUtils.dp2px(getContext(), 3.0f);
        clipRect = new Rect();
        path = new Path();
        rectF = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceUtil.getColor(R.color.ff_85_222222));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public View createRangeView(int start, int end) {
        return createColorView(
                start,
                end,
                adapter.getBackgroundColorRes()
        );
    }

    @Override
    public View createColorView(int start, int end, int colorRes) {
        VideoEditorEffectRangeView videoEditorEffectRangeView = new VideoEditorEffectRangeView(getContext());
        videoEditorEffectRangeView.setColor(getResources().getColor(colorRes));
        // Width is end minus start. For start 100 and end 250 the view is 150 px wide, and
        // onLayout puts its left edge at 100.
        videoEditorEffectRangeView.setLayoutParams(new FrameLayout.LayoutParams(end - start, ViewGroup.LayoutParams.MATCH_PARENT));
        videoEditorEffectRangeView.setLeftInsertPoint(start);
        // Appended last, so this view becomes the one getLastChild returns for extending and
        // removal.
        addView(videoEditorEffectRangeView);
        return videoEditorEffectRangeView;
    }

    @Override
    public void onScrollChanged(int scrollX) {
        // Has no effect unless onLayoutReset has run more recently than onRangeReset.
        if (extending) {
            VideoEditorEffectRangeView lastChild = getLastChild();
            if (lastChild != null) {
                // The width runs from the insert point to the current scroll. For example,
                // inserted at 200 and scrolled to 350 gives width 150. Scrolling back past the
                // insert point gives width 0.
                lastChild.getLayoutParams().width = Math.max(0, scrollX - lastChild.getLeftInsertPoint());
                // The width was changed directly on the existing params, so a new layout pass is
                // needed for it to take effect.
                lastChild.requestLayout();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the children so that it covers them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }

    @Override
    public int removeSelectedRange() {
        VideoEditorEffectRangeView lastChild = getLastChild();
        int lastLeft = -1;
        if (lastChild != null) {
            lastLeft = lastChild.getLeft();
            removeView(lastChild);
        }
        return lastLeft;
    }

    @Override
    public void onLayoutReset() {
        // The flag is set before adding, so the very next scroll already resizes the new empty
        // view.
        extending = true;
        addEmptyRangeView();
    }

    @Override
    public void onRangeReset() {
        extending = false;
    }

    /**
     * Starts a zero-width range at the timeline's current scroll X, which onScrollChanged then
     * widens while extending is true.
     */
    public void addEmptyRangeView() {
        VideoEditorEffectRangeView videoEditorEffectRangeView = new VideoEditorEffectRangeView(getContext());
        videoEditorEffectRangeView.setColor(getResources().getColor(adapter.getBackgroundColorRes()));
        videoEditorEffectRangeView.setLayoutParams(new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        videoEditorEffectRangeView.setLeftInsertPoint(getTimeLineView().getScrollX());
        addView(videoEditorEffectRangeView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each range view is placed at its insert point with its measured width and height.
        // Children of any other type are not laid out here.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof VideoEditorEffectRangeView) {
                VideoEditorEffectRangeView videoEditorEffectRangeView = (VideoEditorEffectRangeView) childView;
                int leftInsertPoint = videoEditorEffectRangeView.getLeftInsertPoint();
                childView.layout(
                        leftInsertPoint,
                        0,
                        leftInsertPoint + childView.getMeasuredWidth(),
                        childView.getMeasuredHeight()
                );
            }
        }
    }
}

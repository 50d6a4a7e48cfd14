/*
 * Horizontal strip holding one clip view per adapter clip, with its corners covered by filled
 * wedges drawn after the children. setAdapter rebuilds the clip views. The other methods walk the
 * children and pass selection or release calls to each clip's helper. Time and pixels convert
 * through the shared TimeScaleHelper, and the play time is read from the grandparent timeline's
 * horizontal scroll. This layout must therefore sit inside a VideoEditorContentView within a
 * VideoEditorTimeLineView.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import timescale.TimeScaleHelper;
import je0.VideoClipViewHelper;

public class VideoEditorTimeLineBitmapLayout extends LinearLayout {

    private BaseVideoTimeLineView.TimeLineAdapter adapter;
    private Paint paint;
    private int cornerRadius;
    private Rect clipRect;
    private Path path;
    private RectF rect;

    public VideoEditorTimeLineBitmapLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorTimeLineBitmapLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoEditorTimeLineBitmapLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initPaints();
    }

    /**
     * With no adapter, the existing children are left alone. Otherwise all children are replaced
     * by new clip views, one per clip index, with drawing disabled and a minimum width of half a
     * frame. The adapter then fills each one in by index.
     */
    private void loadClipViews() {
        if (adapter == null) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < adapter.getClipCount(); i++) {
            VideoEditorClipView view = new VideoEditorClipView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            view.setDrawEnabled(false);
            addView(view);
            view.setFrameWidth(adapter.getFrameWidth());
            view.setMinWidth(adapter.getFrameWidth() / 2);
            adapter.updateClip(i, view);
        }
    }

    /**
     * Fills four corner wedges, each bounded by its corner and a quarter arc of radius
     * cornerRadius, so whatever lies beneath looks rounded. The caller owns path and rounderRect,
     * and both are overwritten. Several moveTo and lineTo points use 0 for the left and top edges,
     * so the wedges line up only when rect starts at the origin.
     */
    public static void drawRoundedBorders(Canvas canvas, Rect rect, Paint paint, int cornerRadius, Path path, RectF rounderRect) {
        // 左上角
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(cornerRadius, 0);
        rounderRect.set(rect.left, rect.top, rect.left + cornerRadius * 2, rect.top + cornerRadius * 2);
        // With forceMoveTo true the arc starts its own contour; the lineTo back to the corner plus
        // close turns it into the filled wedge.
        path.arcTo(rounderRect, 180, 90, true);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        // 右上角
        path.reset();
        path.moveTo(rect.right, 0);
        path.lineTo(rect.right - cornerRadius * 2, 0);
        rounderRect.set(rect.right - cornerRadius * 2, rect.top, rect.right, rect.top + cornerRadius * 2);
        path.arcTo(rounderRect, 270, 90, true);
        path.lineTo(rect.right, 0);
        path.close();
        canvas.drawPath(path, paint);

        // 右下角
        path.reset();
        path.moveTo(rect.right, rect.bottom);
        path.lineTo(rect.right - cornerRadius * 2, rect.bottom);
        rounderRect.set(rect.right - cornerRadius * 2, rect.bottom - cornerRadius * 2, rect.right, rect.bottom);
        path.arcTo(rounderRect, 0F, 90F, true);
        path.lineTo(rect.right, rect.bottom);
        path.close();
        canvas.drawPath(path, paint);

        // 左下角
        path.reset();
        path.moveTo(0, rect.bottom);
        path.lineTo(cornerRadius * 2F, rect.bottom);
        rounderRect.set(0, rect.bottom - cornerRadius * 2, cornerRadius * 2, rect.bottom);
        path.arcTo(rounderRect, 90, 90, true);
        path.lineTo(0, rect.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void initPaints() {
        cornerRadius = DensityUtils.dip2px(getContext(), 3.0f);
        clipRect = new Rect();
        path = new Path();
        rect = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceUtil.getColor(R.color.ff_85_222222));
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * Goes two levels up and throws ClassCastException if the grandparent is any other type.
     */
    private VideoEditorTimeLineView getVideoEditorTimeLine() {
        return (VideoEditorTimeLineView) getParent().getParent();
    }

    /**
     * Releases each clip view's helper; the children themselves stay in place.
     */
    public void refreshClipViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                VideoClipViewHelper helper = ((VideoClipView) child).getVideoClipViewHelper();
                if (helper != null) {
                    helper.release();
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the corner wedges cover the clip thumbnails.
        super.dispatchDraw(canvas);
        clipRect.left = 0;
        clipRect.top = 0;
        clipRect.right = getMeasuredWidth();
        clipRect.bottom = getMeasuredHeight();
        drawRoundedBorders(canvas, clipRect, paint, cornerRadius, path, rect);
    }

    public int timeToPixel(long time) {
        return TimeScaleHelper.getInstance(getContext()).durationToPx(time);
    }

    public void updateClipsSelected(boolean selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VideoClipView) {
                VideoClipViewHelper helper = ((VideoClipView) child).getVideoClipViewHelper();
                if (helper != null) {
                    helper.setSelected(selected);
                }
            }
        }
    }

    /**
     * The timeline's horizontal scroll offset is the play position in pixels, converted with the
     * same scale timeToPixel uses.
     */
    public long getCurrentPlayTime() {
        int scrollX = getVideoEditorTimeLine().getScrollX();
        return TimeScaleHelper.getInstance(getContext()).pxToDuration(scrollX);
    }

    /**
     * Storing null keeps the existing clip views, because loadClipViews returns early.
     */
    public void setAdapter(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        this.adapter = adapter;
        loadClipViews();
    }
}

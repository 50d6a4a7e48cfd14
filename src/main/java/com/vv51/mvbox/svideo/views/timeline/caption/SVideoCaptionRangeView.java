/*
 * A caption range bar built on VideoClipRangeSeekBar. It fills a translucent band inside its
 * padding beneath the parent's drawing and uses a caption-specific thumb width. It never consumes
 * touches, so dragging is left to the containing view. It measures itself as the requested size
 * plus padding on each side.
 */
package com.vv51.mvbox.svideo.views.timeline.caption;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipRangeSeekBar;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class SVideoCaptionRangeView extends VideoClipRangeSeekBar {

    public SVideoCaptionRangeView(Context context) {
        this(context, null);
    }

    public SVideoCaptionRangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoCaptionRangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawBackground(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResourceUtil.getColor(R.color.color_80_EC5244));
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
                - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    @Override
    protected int getSeekBarThumbWidth() {
        return getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width_caption);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band is painted first so the parent's thumbs and frame land on top of it.
        drawBackground(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes every touch to the containing view, which runs all range and
        // handle dragging.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // A zero width stays zero rather than growing to the padding, so an empty range takes no
        // space. Otherwise both sides grow, e.g. width 200 with horizontalPadding 12 measures 224.
        if (MeasureSpec.getSize(widthMeasureSpec) == 0) {
            height = MeasureSpec.getSize(heightMeasureSpec) + verticalPadding * 2;
            setMeasuredDimension(0, height);
        } else {
            int width =MeasureSpec.getSize(widthMeasureSpec) + horizontalPadding * 2;
            height = MeasureSpec.getSize(heightMeasureSpec) + verticalPadding * 2;
            setMeasuredDimension(width, height);
        }
    }
}

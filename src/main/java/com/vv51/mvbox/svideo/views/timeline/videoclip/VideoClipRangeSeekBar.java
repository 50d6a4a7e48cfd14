/*
 * Draws a white trim frame and turns presses on its edges into drag reports. A press near either
 * end picks a thumb, each move reports the finger's change in x, and release or cancel ends the
 * drag; the listener does the trimming itself. Drags happen only while both enableDragging and the
 * view's enabled state allow them.
 */
package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.R;

/**
 * The trim frame drawn over the selected clip: a border with a thumb on each side. Dragging a
 * thumb reports the finger's movement to the listener, which moves the clip's trim.
 */
public class VideoClipRangeSeekBar extends View {

    /**
     * MIN is the thumb on the left edge, MAX the one on the right.
     */
    public enum Thumb {
        MIN,
        MAX
    }

    /**
     * Called as Start on the press, ValuesChanged on moves, End on release or cancel; moveDist is
     * the change since the previous event, not since the press.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(VideoClipRangeSeekBar bar, MotionEvent event, float moveDist, Thumb thumb);

        void onRangeSeekBarStart(VideoClipRangeSeekBar bar, Thumb thumb);

        void onRangeSeekBarEnd(VideoClipRangeSeekBar bar, Thumb thumb);
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are set once in the constructor: the thumb width, and the thickness of the top and
     * bottom bars.
     */
    protected int horizontalPadding;
    protected int verticalPadding;

    private OnRangeSeekBarChangeListener listener;
    private boolean enableDragging = true;
    /**
     * When true, moves with no change in x are reported too.
     */
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private float lastX;

    public VideoClipRangeSeekBar(Context context) {
        this(context, null);
    }

    public VideoClipRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoClipRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getSeekBarThumbWidth may be overridden and is called here from the constructor, before
        // any subclass's fields are set, so an override can't rely on them.
        horizontalPadding = getSeekBarThumbWidth();
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_border_width);
    }

    protected int getSeekBarThumbWidth() {
        return getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width);
    }

    public int getThumbWidth() {
        return horizontalPadding;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public boolean isEnableDragging() {
        return enableDragging;
    }

    public void setEnableDragging(boolean enableDragging) {
        this.enableDragging = enableDragging;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    /** Drops a drag in progress (the range was deselected). */
    public void reset() {
        // With no thumb pressed, the rest of the gesture's moves and its release report nothing,
        // End included.
        pressedThumb = null;
        invalidate();
    }

    /** CUT and NOT_BORDER show the clips without a trim frame to drag. */
    public void applyMode(BaseVideoClipTimeLineView.Mode mode) {
        setEnableDragging(mode == BaseVideoClipTimeLineView.Mode.CLIP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Full-height thumbs fill both ends, and bars verticalPadding thick join them along the
        // top and bottom: at width 300 and thumb 20, the thumbs cover 0–20 and 280–300 and the
        // bars 20–280.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDragging || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                // Returning false for a press between the touch zones leaves the gesture to other
                // views, and this view gets no more of its events.
                if (pressedThumb == null) {
                    return false;
                }
                lastX = event.getX();
                if (listener != null) {
                    listener.onRangeSeekBarStart(this, pressedThumb);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    // Example: lastX is 100 and the finger is now at 112, so moveDist is 12 and
                    // lastX becomes 112.
                    float moveDist = event.getX() - lastX;
                    lastX = event.getX();
                    if (listener != null && (notifyWhileDragging || moveDist != 0)) {
                        listener.onRangeSeekBarValuesChanged(this, event, moveDist, pressedThumb);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null && listener != null) {
                    listener.onRangeSeekBarEnd(this, pressedThumb);
                }
                pressedThumb = null;
                return true;
            default:
                return true;
        }
    }

    private Thumb thumbAt(float x) {
        // Each touch zone is twice the thumb width: at width 300 and thumb 20, x up to 40 picks
        // MIN and x from 260 picks MAX. On a view narrower than four thumbs the zones overlap, and
        // MIN wins because it is checked first.
        if (x <= horizontalPadding * 2) {
            return Thumb.MIN;
        }
        if (x >= getWidth() - horizontalPadding * 2) {
            return Thumb.MAX;
        }
        return null;
    }
}

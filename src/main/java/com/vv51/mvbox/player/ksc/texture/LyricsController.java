/*
 * Keeps one LyricsWindowStatus, edits it from song time, surface size, attributes and touch, and
 * hands it to the host through push after each change that moves the window. The line height is
 * derived from the surface height and the attribute's line count, and touch handling and readiness
 * both need it to be positive. A drag moves status.position by whole lines relative to the
 * position at touch down; its end pins that line on the host and reports the line's start time to
 * the scroll listener, while a tap reports the line under the finger to the click listener. Auto
 * scroll, suspension and an active drag each keep the song time from moving the window.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Moves the lyric view's window: follows the song (the line of the time given, while auto scroll
 * is on), and lets the user drag the lyric by whole lines; where a drag ends is pinned and told
 * to the scroll listener as that line's song time, a tap tells the click listener the line.
 */
public class LyricsController {

    private final LyricsHost host;
    private final LyricsWindowStatus status = new LyricsWindowStatus();
    /**
     * Distance in pixels a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private LyricsAttribute attribute;
    private OnScrollStatusListener scrollStatusListener;
    private OnClickLineListener clickLineListener;
    private boolean autoScroll = true;
    private boolean suspended;
    private boolean stopped;
    private boolean surfaceCreated;
    private boolean dragging;
    private float downY;
    /**
     * Window position at touch down; drags are measured from it so rounding does not build up
     * across moves.
     */
    private int downPosition;

    public LyricsController(Context context, LyricsHost host) {
        this.host = host;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private LyricsAttribute attribute() {
        // An attribute set on the controller wins over the host's own.
        return attribute != null ? attribute : host.getLyricsAttribute();
    }

    private void applyAttribute() {
        LyricsAttribute a = attribute();
        status.lineCount = a.getLineCount();
        status.lineCountOffset = a.getLineCountOffset();
        status.maxKscSize = a.getMaxLrcSize();
        // Integer division, e.g. height 600 over 5 lines gives 120 px; no lines gives 0, which
        // disables touch handling and drawing.
        status.lineHeight = status.lineCount > 0 ? status.height / status.lineCount : 0;
    }

    private void push() {
        host.applyWindowStatus(status);
    }

    public void setLyricsAttribute(LyricsAttribute attribute) {
        this.attribute = attribute;
        applyAttribute();
    }

    /** While the user holds the lyric (auto scroll off), the time given is shown as it is. */
    public boolean useRawTime() {
        return !autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (autoScroll) {
            // Turning auto scroll on also clears suspension, so following resumes at once.
            suspended = false;
        }
    }

    /** Auto scroll stays off until it is set on again. */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setSurfaceSize(int width, int height) {
        status.width = width;
        status.height = height;
        applyAttribute();
        push();
    }

    public void setDrawCenter(boolean drawCenter) {
        status.isDrawCenter = drawCenter;
    }

    public void updateTime(int time) {
        status.time = time;
    }

    public int getCurrentTime() {
        return status.time;
    }

    /** Shows the line in the main slot unless the user holds the lyric; the time is drawn anyway. */
    public void scrollToLine(int position) {
        // The status is pushed even when the position stays, so the new time is still drawn.
        if (autoScroll && !suspended && !dragging) {
            status.position = position;
        }
        push();
    }

    public boolean isReady() {
        // Needs a created surface, no stop since the last reset or attach, and a laid out window.
        return surfaceCreated && !stopped && status.lineHeight > 0;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
        push();
    }

    public void stop() {
        stopped = true;
        // A stop ends any drag, so the next touch down starts fresh.
        dragging = false;
    }

    public void reset() {
        stopped = false;
        push();
    }

    public void onAttached() {
        stopped = false;
    }

    public void onDetached() {
        stop();
    }

    public int getMainLinePosition() {
        return status.position;
    }

    public int getMaxKscSize() {
        return attribute().getMaxLrcSize();
    }

    public boolean isScrollingActive() {
        return dragging;
    }

    public void resetState() {
        status.resetWindowDrawStatus();
        // The attribute values and line height are written again after the reset.
        applyAttribute();
    }

    public void resetScroll() {
        dragging = false;
        suspended = false;
        status.isScrolling = false;
    }

    public void stopScroll() {
        dragging = false;
        status.isScrolling = false;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        scrollStatusListener = listener;
    }

    public void setOnClickLineListener(OnClickLineListener listener) {
        clickLineListener = listener;
    }

    public boolean handleTouch(MotionEvent event) {
        // Without a line height or a draw util the event is not consumed.
        if (status.lineHeight <= 0 || host.getLyricsDrawUtil() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = status.position;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Moves within the slop stay a tap, so a slightly moving finger still clicks a
                // line.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    status.isScrolling = true;
                }
                if (dragging) {
                    int position = downPosition - Math.round(dy / status.lineHeight);
                    // Kept within the lyric; with no lines the result is 0.
                    position = Math.max(0, Math.min(host.getItemCount() - 1, position));
                    // The host is told and the window redrawn only when a new line comes into the
                    // main slot.
                    if (position != status.position) {
                        status.position = position;
                        host.onScrollTick(position);
                        push();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stopScroll();
                    host.setRefreshPosition(status.position);
                    if (scrollStatusListener != null) {
                        // Reported relative to the recording, e.g. a line start of 65000 ms with
                        // recording start 5000 ms gives 60000.
                        scrollStatusListener.onScrolled(host.getLineStartTime(status.position) - host.getRecordStartTime());
                    }
                    push();
                } else if (clickLineListener != null) {
                    // The slot under the finger, e.g. y 370, offset.y 10, line height 120 gives
                    // slot 3, i.e. the line lineCountOffset above the main line plus 3.
                    int slot = (int) ((event.getY() - status.offset.y) / status.lineHeight);
                    clickLineListener.onClickLine(status.position - status.lineCountOffset + slot);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag ends without pinning a line or telling either listener.
                stopScroll();
                return true;
            default:
                return true;
        }
    }
}

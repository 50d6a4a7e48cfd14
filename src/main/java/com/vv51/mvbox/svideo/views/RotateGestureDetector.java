/*
 * Keeps two-finger state between calls. A second finger going down records the start angle, span
 * and time; each move compares against them and then replaces them; any finger lifting, or a
 * cancel, stops tracking until a new second finger goes down.
 */
package com.vv51.mvbox.svideo.views;

import android.view.MotionEvent;

/**
 * Two-finger rotation for SVideoTouchLayout: on each move with two fingers down the listener gets
 * the turn since the last event in degrees (previous angle minus current), the change of the
 * fingers' distance as a factor, and the time since the last event.
 */
public class RotateGestureDetector {

    private final RotateListener listener;
    private boolean tracking;
    private float lastAngle;
    private float lastSpan;
    private long lastTime;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the step to exactly two fingers starts tracking, so a third finger going
                // down does not reset the reference values.
                if (event.getPointerCount() == 2) {
                    tracking = true;
                    lastAngle = angle(event);
                    lastSpan = span(event);
                    lastTime = event.getEventTime();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    float span = span(event);
                    float delta = lastAngle - angle;
                    // atan2 gives angles in -180..180, so crossing the ±180 line would look like a
                    // near-full turn. Wrapping brings it back: going from 170 to -170 gives 340,
                    // which wraps to -20.
                    if (delta > 180f) {
                        delta -= 360f;
                    } else if (delta < -180f) {
                        delta += 360f;
                    }
                    // A zero start span (both fingers on one point) would divide by zero, so the
                    // scale falls back to 1.
                    float scale = lastSpan > 0 ? span / lastSpan : 1f;
                    long time = event.getEventTime();
                    listener.onRotateBegin(this, delta, scale, time - lastTime);
                    lastAngle = angle;
                    lastSpan = span;
                    lastTime = time;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        // Every event is reported as handled.
        return true;
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    public static class RotateListener {

        public boolean onRotateBegin(RotateGestureDetector detector, float deltaAngle, float scaleFactor, float timeDelta) {
            return true;
        }
    }
}

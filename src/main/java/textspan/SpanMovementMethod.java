/*
 * Marks the BaseClickSpan under the finger as pressed for the length of a touch gesture, while
 * every event still goes on to LinkMovementMethod for its click handling. On down, findSpan maps
 * the touch point to a text offset and keeps the span there; a move off that span, an up or a
 * cancel unpresses it and forgets it.
 */
package textspan;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks on a text's spans (as LinkMovementMethod) and tells the BaseClickSpan under the finger
 * that it is pressed until the finger lifts or leaves.
 */
public class SpanMovementMethod extends LinkMovementMethod {

    /**
     * Null when nothing is pressed; set only on ACTION_DOWN.
     */
    private BaseClickSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressedState(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moving back onto the span does not press it again until the next down.
            if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                pressedSpan.setPressedState(false);
                pressedSpan = null;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                pressedSpan.setPressedState(false);
                pressedSpan = null;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private BaseClickSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        // The layout is null until the text has been laid out, so no span can be hit.
        if (layout == null) {
            return null;
        }
        // Removes padding and adds scroll so the point is in the layout's own coordinates.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        BaseClickSpan[] spans = buffer.getSpans(offset, offset, BaseClickSpan.class);
        // Where spans overlap, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}

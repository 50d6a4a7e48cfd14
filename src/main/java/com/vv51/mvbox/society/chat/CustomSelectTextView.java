/*
 * Text view whose selection reacts to touch timing. A tap, meaning release within 300 ms of press,
 * clears the selection. A longer press reports the selection range to a SelectionListener on
 * release. The last touch action is kept in a field that onSelectionChanged reads. Because of
 * this, selection changes during a drag expand to the whole text, and a change seen after release
 * is reported once.
 */
package com.vv51.mvbox.society.chat;

import android.content.Context;
import android.graphics.Rect;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import logging.Logger;

public class CustomSelectTextView extends AppCompatTextView {

    private static final Logger LOG = Logger.forTag("CustomSelectTextView");

    private int action;
    private long downTime;
    private SelectionListener listener;

    public CustomSelectTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //清除selection
    private void clearSelection() {
        LOG.debug("cleanSelection");
        clearFocus();
        if (getText() instanceof Spannable) {
            Selection.removeSelection((Spannable) getText());
        }
    }

    private void notifySelectionChanged() {
        if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onSelectionChanged(getSelectionStart(), getSelectionEnd());
            // Resetting action after notifying limits reports to one per release; the next
            // ACTION_UP arms it again.
            action = 0;
        }
    }

    public void postClearSelection() {
        // Posting defers the clear until the current touch handling has finished.
        post(this::clearSelection);
    }

    public void selectAll() {
        if (getText() instanceof Spannable) {
            Selection.selectAll((Spannable) getText());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        LOG.debug("onFocusChanged focused " + focused);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        LOG.debug("onSelectionChanged " + selStart + "," + selEnd + ",action " + action);
        // A selection change while the last event was a move selects the whole text instead of a
        // partial range.
        if (action == MotionEvent.ACTION_MOVE) {
            selectAll();
        }
        notifySelectionChanged();
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);
        LOG.debug("onTouchEvent action " + event.getAction() + ",start " + getSelectionStart() + ",end " + getSelectionEnd());
        // Recorded after super.onTouchEvent, so selection changes fired inside super still see the
        // previous event's action.
        action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_UP) {
            long upTime = System.currentTimeMillis();
            //点击
            if ((upTime - downTime) <= 300) {
                //收起
                postClearSelection();
            } else {
                //滑动
                notifySelectionChanged();
            }
        }
        return res;
    }

    public void setOnSelectChangeListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(int start, int end);
    }
}

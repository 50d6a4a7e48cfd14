package com.vv51.mvbox.selfview.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView inside scrolling parents: while a finger is down the parents leave the gesture to the
 * page, until the page is scrolled to its edge.
 */
public class ScrollConflictWebView extends WebView {

    public ScrollConflictWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At an edge the parents may take the gesture over.
        if ((clampedX || clampedY) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}

/*
 * Web view layout whose WebView can be told to stop reporting that it can scroll vertically.
 * realCreateWebView supplies the inner FeedArticleWebView, which is a non-static inner class and
 * so reads this layout's scrollEnabled flag on every check.
 */
package com.vv51.mvbox.feedpage.article;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

public class FeedArticleBoxWebViewLayout extends BoxWebViewLayout {

    /**
     * True by default. setCanScrollWebView changes it, and the change takes effect on the next
     * scroll check without recreating the WebView.
     */
    private boolean scrollEnabled = true;

    public FeedArticleBoxWebViewLayout(Context context) {
        super(context);
    }

    public FeedArticleBoxWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedArticleBoxWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected WebView realCreateWebView() {
        return new FeedArticleWebView(getContext());
    }

    public void setCanScrollWebView(boolean canScrollWebView) {
        scrollEnabled = canScrollWebView;
    }

    public class FeedArticleWebView extends WebView {

        public FeedArticleWebView(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically(int direction) {
            // Returning false tells callers, such as scrolling parents, that the page can scroll
            // neither up nor down.
            if (!scrollEnabled) {
                return false;
            }
            return super.canScrollVertically(direction);
        }
    }
}

/*
 * Makes a TextView that can report itself as focused even when it is not, which lets
 * marquee-ellipsized text keep scrolling.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean mIsFocused = true;//是否要跑马灯

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the flag in place of real focus; it is true unless setIsFocused(false) was called.
     */
    @Override
    public boolean isFocused() {
        return mIsFocused;
    }

    public void setIsFocused(boolean isFocused){
        mIsFocused = isFocused;
    }

}

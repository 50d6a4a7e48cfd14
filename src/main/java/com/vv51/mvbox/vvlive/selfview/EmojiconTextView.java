/*
 * A TextView subclass that adds nothing: each of its three constructors only passes its arguments
 * to the matching TextView constructor, so it behaves as a plain TextView.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView
{
    public EmojiconTextView(Context context)
    {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }
}

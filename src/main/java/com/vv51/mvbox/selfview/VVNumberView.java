package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a user's VV number; a good ("cute") number, of a type other than 0, is shown in bold.
 */
public class VVNumberView extends AppCompatTextView {

    public VVNumberView(Context context) {
        super(context);
    }

    public VVNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VVNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVVNumber(String number) {
        setText(number);
    }

    public void setCuteType(int cuteType) {
        setTypeface(null, cuteType != 0 ? Typeface.BOLD : Typeface.NORMAL);
    }
}

package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The tick box of the profile edit dialogs (show the birthday, show the location).
 */
public class HookCheckBox extends AppCompatCheckBox {

    public HookCheckBox(Context context) {
        super(context);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCheck() {
        return isChecked();
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }
}

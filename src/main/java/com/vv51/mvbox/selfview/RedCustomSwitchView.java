package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch of the recording screens. While disabled (setDisableAnim(true), when the function it
 * turns on is not available) a touch does not toggle it; setSwitchStatus still sets it.
 */
public class RedCustomSwitchView extends CustomSwitchView {

    private boolean disableAnim;

    public RedCustomSwitchView(Context context) {
        super(context);
    }

    public RedCustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedCustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableAnim(boolean disableAnim) {
        this.disableAnim = disableAnim;
    }

    @Override
    public void changeStatus() {
        if (disableAnim) {
            return;
        }
        super.changeStatus();
    }
}

// Stand-in for Meishe's NvsLiveWindow (Meishe NvStreamingSdk: proprietary and native, not served): the view
// the engine draws a timeline into. A plain view here (it is found in layouts), which keeps
// its fill mode; no engine draws into it.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindow extends View {
    private int fillMode;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}

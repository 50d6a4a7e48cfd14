package com.vv51.mvbox.homeleftmenu.drawlayout;

import android.content.Context;
import android.util.AttributeSet;

/** The main screen's drawer for the left menu (the AndroidX drawer). */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

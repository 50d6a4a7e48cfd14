package com.vv51.mvbox.swipeback.widget;

import android.content.Context;
import android.view.View;

/** The dimming over the page beneath a swipe-back page, fading as the page slides away. */
public class SwipeShadowView extends View {

    public SwipeShadowView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
    }
}

package com.vv51.mvbox.tg_components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** The chat components' shared animation curve: ease (a cubic Bézier, 0.25, 0.1, 0.25, 1). */
public final class NativeSongDao {

    public static final Interpolator interpolator = new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F);

    private NativeSongDao() {
    }
}

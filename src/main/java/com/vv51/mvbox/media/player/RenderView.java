package com.vv51.mvbox.media.player;

import android.view.View;

/** The view a player core draws its video into. */
public interface RenderView {
    View getView();
}

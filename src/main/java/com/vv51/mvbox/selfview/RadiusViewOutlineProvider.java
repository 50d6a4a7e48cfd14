package com.vv51.mvbox.selfview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded rectangle outline of the given corner radius. The offset moves the top edge of the
 * outline up beyond the view, so only the bottom corners show rounded.
 */
public class RadiusViewOutlineProvider extends ViewOutlineProvider {

    private final float radius;
    private int offset;

    public RadiusViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, -offset, view.getWidth(), view.getHeight(), radius);
    }
}

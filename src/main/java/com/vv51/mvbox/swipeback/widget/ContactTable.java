package com.vv51.mvbox.swipeback.widget;

import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The page beneath a swipe-back page, drawn from its window's view. */
public class ContactTable {

    private final View root;

    public ContactTable(View root) {
        this.root = root;
    }

    public void draw(Canvas canvas) {
        root.draw(canvas);
    }

    /** The views of the page that a drawing of it can't show (surfaces), hidden while it is drawn. */
    public List<View> getSnapshotViews() {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> out) {
        if (view instanceof SurfaceView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

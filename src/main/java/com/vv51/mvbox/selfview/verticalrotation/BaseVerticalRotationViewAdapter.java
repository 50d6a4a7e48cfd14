package com.vv51.mvbox.selfview.verticalrotation;

import android.view.View;

/**
 * Items of a VerticalRotationView. The view registers itself when the adapter is set and is
 * rebuilt from the items then; it unregisters when it leaves the window or gets another adapter.
 */
public abstract class BaseVerticalRotationViewAdapter {

    public abstract int getCount();

    public abstract int getId();

    public abstract View getView(int position);

    public void registerView(VerticalRotationView view) {
        view.resetView();
    }

    public void unregisterView(VerticalRotationView view) {
    }
}

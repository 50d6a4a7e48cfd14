package lh0;

import android.view.View;

/** Told of a tap anywhere on a zoomable image view, at the view's coordinates. */
public interface CareGroupTable {
    void onViewTap(View view, float x, float y);
}

package presenter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The room's mic area as its mic views ask it: where the mic view of a place goes and how much of a
 * mic's video the top bar covers (the share of its height clipped off). The room screen that
 * implements it is not in the tree.
 */
public interface AlbumCompilePresenter {
    float getClipRatio();

    FrameLayout.LayoutParams getLayoutParams(View micView, int position);
}

package cardlayout;

import android.view.View;
import android.view.ViewGroup;

import com.vv51.base.data.PostFile;

/**
 * The height of a feed card's media from a file of the post: the card's width (the screen's
 * while the card is not laid out yet) at the file's aspect ratio (square when the file has no
 * size), at most the given height in pixels.
 */
public final class CardLayoutHelper {

    private CardLayoutHelper() {
    }

    public static int computeHeight(View view, PostFile file, int maxHeight) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int height = width;
        if (file.getWidth() > 0 && file.getHeight() > 0) {
            height = (int) ((long) width * file.getHeight() / file.getWidth());
        }
        return Math.min(height, maxHeight);
    }

    /** Sets the view's height to computeHeight's. */
    public static void applyHeight(View view, PostFile file, int maxHeight) {
        int height = computeHeight(view, file, maxHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}

/*
 * Resizes a sticker view from the expression's pixel size, then starts the image load; both load
 * overloads run the same fit step first and differ only in the loader used, ImageLoader2 for an
 * ImageContentView and Fresco for a BaseSimpleDrawee.
 */
package expression;

import android.view.View;
import android.view.ViewGroup;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

/**
 * Shows a comment's expression (a sticker image): the view keeps its layout width as the largest
 * side and takes the expression's aspect ratio, then loads the image.
 */
public final class ExpressionLoader {

    private ExpressionLoader() {
    }

    public static void load(ImageContentView view, ViewGroup.LayoutParams params, Pair2<Integer, Integer> size, String url) {
        fit(view, params, size);
        ImageLoader2.loadImage(view, url);
    }

    public static void load(BaseSimpleDrawee view, ViewGroup.LayoutParams params, Pair2<Integer, Integer> size, String url) {
        fit(view, params, size);
        FrescoImageLoader.loadImage(view, url);
    }

    private static void fit(View view, ViewGroup.LayoutParams params, Pair2<Integer, Integer> size) {
        int width = size.first();
        int height = size.second();
        // Resizing needs a fixed positive layout width and a known size; otherwise the view keeps
        // its layout and is only made visible.
        if (params != null && params.width > 0 && width > 0 && height > 0) {
            int side = Math.max(params.width, params.height);
            if (width >= height) {
                // Integer division; a 300x150 sticker in a 200-wide box gives height 200*150/300 =
                // 100.
                params.height = side * height / width;
            } else {
                params.height = side;
                params.width = side * width / height;
            }
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }
}

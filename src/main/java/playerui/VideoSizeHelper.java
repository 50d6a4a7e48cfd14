package playerui;

import android.view.View;

import com.vv51.base.data.PostFile;

import cardlayout.CardLayoutHelper;

/** A video page's player sized to its file: the page's width at the file's aspect ratio, at most the screen's height. */
public final class VideoSizeHelper {

    private VideoSizeHelper() {
    }

    public static void applyVideoSize(View view, PostFile file) {
        CardLayoutHelper.applyHeight(view, file, view.getResources().getDisplayMetrics().heightPixels);
    }
}

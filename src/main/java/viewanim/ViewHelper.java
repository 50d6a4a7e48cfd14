package viewanim;

import android.view.View;

/** Fades a view out (its alpha to 0) over a short animation; the view keeps its place. */
public final class ViewHelper {

    private static final long FADE_MS = 200;

    private ViewHelper() {
    }

    public static void hideByAlpha(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(FADE_MS).start();
    }
}

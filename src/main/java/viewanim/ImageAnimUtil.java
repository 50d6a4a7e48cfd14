package viewanim;

import android.view.View;

/** Small view animations: a quick pop (grow and back) of an icon that was tapped. */
public final class ImageAnimUtil {

    private ImageAnimUtil() {
    }

    public static void playAnim(View view) {
        view.animate().cancel();
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(150).start())
                .start();
    }
}

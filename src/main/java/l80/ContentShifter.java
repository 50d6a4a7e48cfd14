package l80;

import android.view.View;

/** Moves a view up by a number of pixels (shift(0) puts it back). */
public class ContentShifter {

    private final View view;

    public ContentShifter(View view) {
        this.view = view;
    }

    public void shift(int pixels) {
        view.setTranslationY(-pixels);
    }
}

package icon;

import android.graphics.drawable.Drawable;

import span.CenteredImageSpan;

/** An icon of a chat line (badge, level, family), drawn centred on the line. */
public class IconSpan extends CenteredImageSpan {

    public IconSpan(Drawable drawable) {
        super(drawable);
    }
}

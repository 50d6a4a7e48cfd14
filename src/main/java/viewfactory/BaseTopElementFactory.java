package viewfactory;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

/** A page's top picture as its page sets it up: the picture's layout and its image view. */
public class BaseTopElementFactory {

    protected RelativeLayout topLayout;
    protected BaseSimpleDrawee topImage;

    public BaseSimpleDrawee getTopView() {
        return topImage;
    }

    /** The top layout's background (null when it has none). */
    public Drawable getBackground() {
        return topLayout == null ? null : topLayout.getBackground();
    }
}

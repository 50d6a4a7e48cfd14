package android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab host of the main screen (VvTabActivity): a TabHost whose tabs are the child activities.
 */
public class VvTabHost extends TabHost {

    public VvTabHost(Context context) {
        super(context);
    }

    public VvTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

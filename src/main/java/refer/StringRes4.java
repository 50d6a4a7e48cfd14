package refer;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;

/** The page a report comes from: the page name of the screen a view sits in. */
public final class StringRes4 {

    private StringRes4() {
    }

    public static String getPageRefer(Context context) {
        return context instanceof BaseFragmentActivity ? ((BaseFragmentActivity) context).pageName() : "";
    }
}

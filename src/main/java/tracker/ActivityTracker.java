package tracker;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.vv51.base.util.StringFormatUtil;

import java.util.Locale;

/**
 * The app's language (the one chosen in the settings, kept by StringFormatUtil): set on the
 * application at start and on each activity as it is created.
 */
public class ActivityTracker {

    public static void init(Application application) {
        Locale.setDefault(currentLocale());
        apply(application);
    }

    public static void attach(Context activity) {
        apply(activity);
    }

    /** The id of the app's language, as the server's translations are keyed. */
    public static String getCurrentLanguage() {
        return StringFormatUtil.getInstance().getCurrentLocale().getId();
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(currentLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    private static Locale currentLocale() {
        return StringFormatUtil.getInstance().getCurrentLocale().toLocale();
    }

    private static void apply(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(currentLocale());
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}

package language;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.settings.settingup.MultipleLanguage;

/** The app's current language, as StringFormatUtil keeps it. */
public class ActivityTracker {

    public static MultipleLanguage getMultipleLanguage() {
        return MultipleLanguage.getLanguageByLocale(StringFormatUtil.getInstance().getCurrentLocale().toLocale());
    }

    /** The key of the current language, in the form of StringFormatUtil.getDefaultLanguageKey. */
    public static String getLanguageKey() {
        return StringFormatUtil.getInstance().getCurrentLocale().getId();
    }
}

package locale;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The languages offered on the language setting page; the first one is the default. */
public final class LocaleProvider {

    public static final List<LocaleInfo> supportedLocales = Collections.unmodifiableList(Arrays.asList(
            new LocaleInfo("zh_CN", "简体中文"),
            new LocaleInfo("zh_TW", "繁體中文(台灣)"),
            new LocaleInfo("zh_HK", "繁體中文(香港)"),
            new LocaleInfo("en", "English")));

    private LocaleProvider() {
    }
}

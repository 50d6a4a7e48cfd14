/*
 * Holds two things. First, static helpers that format with String.format or fetch string resources
 * through the application context; most of the resource-id names end in getString. Second, a
 * singleton created on first use that holds the chosen LocaleInfo. It reads the LocaleInfo from a
 * private preferences file the first time it is needed and writes it back in
 * setLocaleAndSaveInLocal. getLanguage, getCountryCode and getSettings all work from that cached
 * locale, so they reflect a change as soon as setLocaleAndSaveInLocal has run.
 */
package com.vv51.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import appcontext.AppContextProvider;
import locale.LocaleInfo;
import locale.LocaleProvider;

/**
 * String formatting and resource strings for code without a Context, and the app's chosen
 * language (kept in local preferences).
 */
public class StringFormatUtil {

    private static final String PREFS_NAME = "string_format_util";
    private static final String KEY_LOCALE = "locale";

    /**
     * One shared instance, created on the first getInstance call while the class lock is held.
     */
    private static StringFormatUtil sInstance;

    /**
     * null until the first getCurrentLocale call, and cached after that.
     */
    private LocaleInfo currentLocale;

    public static synchronized StringFormatUtil getInstance() {
        if (sInstance == null) {
            sInstance = new StringFormatUtil();
        }
        return sInstance;
    }

    public static String format(String format, Object... args) {
        // Uses the default Locale, which setLocaleAndSaveInLocal replaces, so digits and
        // separators follow the chosen language.
        return String.format(format, args);
    }

    public static String format(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    /**
     * Every resource-id formatting name in this class ends here, in getString.
     */
    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatWithLocale(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    public static String formatRes(int resId, Object... args) {
        return format(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return format(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return format(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return format(resId, args);
    }

    /** Formats the string resource with the given name (looked up in the app's package). */
    public static String formatByName(String name, Object... args) {
        Context context = AppContextProvider.getContext();
        // getIdentifier returns 0 for a name that is not a string resource of the package, and
        // getString(0) then throws Resources.NotFoundException.
        return format(context.getResources().getIdentifier(name, "string", context.getPackageName()), args);
    }

    public static String buildUrl(String url, Object... args) {
        // Locale.ENGLISH keeps numbers in ASCII digits, so %d with 12 gives "12" whatever the
        // default locale is.
        return String.format(Locale.ENGLISH, url, args);
    }

    /** The string resource, formatted with args when there are any (a text with a placeholder stays as it is without). */
    public static String getString(int resId, Object... args) {
        Context context = AppContextProvider.getContext();
        // With no args the text is returned raw, so "%1$d items" stays literal. With args,
        // Context.getString formats it.
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public static String resString(int resId) {
        return getString(resId);
    }

    public static CharSequence getText(int resId) {
        return AppContextProvider.getContext().getText(resId);
    }

    public LocaleInfo getCurrentLocale() {
        if (currentLocale == null) {
            // The saved id is null when nothing has been stored yet.
            String id = prefs(AppContextProvider.getContext()).getString(KEY_LOCALE, null);
            // Starts from the first supported locale and replaces it with each entry whose id
            // equals the saved one. If there is no match or no saved id, the first locale stays.
            // If several entries match, the last one wins.
            currentLocale = LocaleProvider.supportedLocales.get(0);
            for (LocaleInfo info : LocaleProvider.supportedLocales) {
                if (info.getId().equals(id)) {
                    currentLocale = info;
                }
            }
        }
        return currentLocale;
    }

    /** Makes the locale the app's language now and keeps it for the next start. */
    public void setLocaleAndSaveInLocal(Context context, LocaleInfo localeInfo) {
        // Caches the locale, then saves its id; apply writes to disk in the background. The
        // default Locale and this context's resource configuration are changed next, so later
        // lookups through this context use the new language.
        currentLocale = localeInfo;
        prefs(context).edit().putString(KEY_LOCALE, localeInfo.getId()).apply();
        Locale locale = localeInfo.toLocale();
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** The layout settings of the current language; enabled when it is written right to left. */
    public Settings getSettings() {
        Settings settings = new Settings();
        // enabled is true only for a locale laid out right to left; for example Arabic gives true
        // and English gives false.
        settings.enabled = TextUtils.getLayoutDirectionFromLocale(getCurrentLocale().toLocale())
                == View.LAYOUT_DIRECTION_RTL;
        return settings;
    }

    public static class Settings {
        public boolean enabled;
    }

    public String getLanguage() {
        return getCurrentLocale().toLocale().getLanguage();
    }

    public String getCountryCode() {
        return getCurrentLocale().toLocale().getCountry();
    }

    public String getDefaultLanguage() {
        // The same first entry that getCurrentLocale falls back to when nothing matching is saved.
        return LocaleProvider.supportedLocales.get(0).getId();
    }

    public String getDefaultLanguageKey() {
        return getDefaultLanguage();
    }

    private static SharedPreferences prefs(Context context) {
        // The single private preferences file shared by the read in getCurrentLocale and the write
        // in setLocaleAndSaveInLocal.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

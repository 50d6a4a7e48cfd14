package com.vv51.mvbox.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * String helpers: emptiness and equality checks, number and time formatting for display, joining
 * lists for request parameters and splitting article titles.
 */
public class StringUtils {

    private static final String[] CONSTELLATIONS = {"Capricorn", "Aquarius", "Pisces", "Aries",
            "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    /** The day of each month (0-based) on which the next sign begins. */
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEmptyText(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlank(String str) {
        return isEmptyText(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean areEqual(String a, String b) {
        return isEqual(a, b);
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumber(String str) {
        return isNumeric(str);
    }

    public static String longToString(long value) {
        return String.valueOf(value);
    }

    /** Counts for display: below 10,000 as they are, then in thousands (K) or millions (M). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        if (count < 1000000) {
            return format.format(count / 1000.0) + "K";
        }
        return format.format(count / 1000000.0) + "M";
    }

    public static String formatCount(Context context, long count) {
        return formatCount(count);
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String formatLongCount(long count) {
        return formatCount(count);
    }

    public static String formatLargeCount(long count) {
        return formatCount(count);
    }

    public static String formatPlayCount(long count) {
        return formatCount(count);
    }

    public static String formatIntCount(int count) {
        return formatCount(count);
    }

    public static String formatPopularity(long count) {
        return formatCount(count);
    }

    /** Seconds as mm:ss. */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long seconds) {
        return formatTime(seconds);
    }

    /** One decimal place, as "1.5". */
    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** Bytes as B, KB, MB or GB with up to two decimals. */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /** "count/limit", as shown under an input field. */
    public static String formatLimit(int count, int limit) {
        return count + "/" + limit;
    }

    /** The first maxLength characters followed by "..." when the text is longer. */
    public static String truncate(String str, int maxLength) {
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    public static String limitLength(String str, int maxLength) {
        return truncate(str, maxLength);
    }

    /** Keeps the field to maxLength characters, showing tip when more is typed. */
    public static void limitLength(EditText editText, int maxLength, String tip) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null && !isEmpty(tip)) {
                    Toast.makeText(editText.getContext(), tip, Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }});
    }

    public static void checkMaxLength(EditText editText, int maxLength, String tip) {
        limitLength(editText, maxLength, tip);
    }

    /** Joins the items with commas, as one request parameter. */
    public static String join(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String joinList(List<String> list) {
        return join(list);
    }

    public static String listToString(List<String> list) {
        return join(list);
    }

    public static String toStackString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The sign of a birthday: month 0-11, day of month 1-31. */
    public static String getConstellation(int month, int day) {
        int index = day < CONSTELLATION_EDGE_DAYS[month] ? month : (month + 1) % 12;
        return CONSTELLATIONS[index];
    }

    /** The first character, then asterisks for the rest of the name. */
    public static String maskName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        StringBuilder sb = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** A phone number saved as "code number" back into its country code and number. */
    public static Pair2<String, String> splitPhoneNumber(String phone) {
        if (isEmptyText(phone)) {
            return null;
        }
        String text = phone.trim();
        int space = text.indexOf(' ');
        if (space <= 0) {
            return null;
        }
        return new Pair2<>(text.substring(0, space), text.substring(space + 1).trim());
    }

    /** Article text for display: line breaks become spaces and the ends are trimmed. */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }

    public static String normalizeText(String text) {
        return filterText(text);
    }

    public static String toDisplayText(String text) {
        return filterText(text);
    }

    public static String normalize(String text) {
        return filterText(text);
    }

    /** An article title as a title: its first line. */
    public static String formatTitle(String title) {
        return getFirstLine(title);
    }

    public static String toTitleText(String title) {
        return getFirstLine(title);
    }

    public static String normalizeTitle(String title) {
        return getFirstLine(title);
    }

    /** The text before the first line break (all of it when there is none). */
    public static String getFirstLine(String title) {
        if (title == null) {
            return "";
        }
        int index = title.indexOf('\n');
        return (index < 0 ? title : title.substring(0, index)).trim();
    }

    /** The text after the first line break, with its own line breaks as spaces. */
    public static String getSecondLine(String title) {
        if (title == null) {
            return "";
        }
        int index = title.indexOf('\n');
        return index < 0 ? "" : filterText(title.substring(index + 1));
    }

    public static String getFirstPart(String title) {
        return getFirstLine(title);
    }

    public static String getSecondPart(String title) {
        return getSecondLine(title);
    }

    public static String firstTitlePart(String title) {
        return getFirstLine(title);
    }

    public static String secondTitlePart(String title) {
        return getSecondLine(title);
    }

    public static String splitFirstPart(String title) {
        return getFirstLine(title);
    }

    public static String splitSecondPart(String title) {
        return getSecondLine(title);
    }

    public static String toTitleOne(String title) {
        return getFirstLine(title);
    }

    public static String toTitleTwo(String title) {
        return getSecondLine(title);
    }
}

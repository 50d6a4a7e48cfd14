package com.vv51.mvbox.conf;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * One configuration value: a string (type 0 or 1), an integer (type 2) or a request path (type
 * 3) whose "{name,name,...}" placeholder the format methods fill with the arguments, sent as a
 * URL-encoded JSON array in that order. setConfData replaces the values from the server.
 */
public class ConfigItem {
    private String mValue;
    private int mIntValue;
    private long mLongValue;
    private final int mType;

    public ConfigItem(String value) {
        this(value, 0);
    }

    public ConfigItem(String value, int type) {
        mValue = value;
        mType = type;
    }

    public ConfigItem(int intValue) {
        mIntValue = intValue;
        mValue = String.valueOf(intValue);
        mType = 2;
    }

    public ConfigItem(long longValue) {
        mLongValue = longValue;
        mValue = String.valueOf(longValue);
        mType = 2;
    }

    public int getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public String getString() {
        return mValue;
    }

    /** The request path: the value up to its parameter placeholder. */
    public String getPath() {
        String value = mValue == null ? "" : mValue;
        int index = value.indexOf("?parameter=");
        return index < 0 ? value : value.substring(0, index);
    }

    public void setValue(String value) {
        mValue = value;
    }

    public int getIntValue() {
        return mIntValue;
    }

    public int getInt() {
        return mIntValue;
    }

    public long getLongValue() {
        return mLongValue;
    }

    public void setLongValue(long longValue) {
        mLongValue = longValue;
        mValue = String.valueOf(longValue);
    }

    public void setIntValue(int intValue) {
        mIntValue = intValue;
        mValue = String.valueOf(intValue);
    }

    /** The value with its "{...}" placeholder replaced by the arguments. */
    public String format(Object... args) {
        return formatList(Arrays.asList(args));
    }

    public String formatList(List<?> args) {
        String value = mValue == null ? "" : mValue;
        int start = value.lastIndexOf('{');
        int end = value.indexOf('}', start + 1);
        if (start < 0 || end < 0) {
            return fillFields(value, args);
        }
        String parameter;
        try {
            parameter = URLEncoder.encode(JSON.toJSONString(args), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parameter = JSON.toJSONString(args);
        }
        return value.substring(0, start) + parameter + value.substring(end + 1);
    }

    /** A path with "%s"/"%d" fields (and no "{...}" placeholder) takes the arguments in them, in order. */
    private static String fillFields(String value, List<?> args) {
        StringBuilder url = new StringBuilder(value);
        int from = 0;
        for (Object arg : args) {
            int s = url.indexOf("%s", from);
            int d = url.indexOf("%d", from);
            int index = s < 0 ? d : d < 0 ? s : Math.min(s, d);
            if (index < 0) {
                break;
            }
            String text = String.valueOf(arg);
            url.replace(index, index + 2, text);
            from = index + text.length();
        }
        return url.toString();
    }

    /** Fills the "%s" path segments (written as "%s" or "{%s}") with pathArgs, then the parameter. */
    public String formatWithPath(List<?> pathArgs, Object... args) {
        String url = format(args);
        for (Object pathArg : pathArgs) {
            int index = url.indexOf("%s");
            if (index < 0) {
                break;
            }
            boolean braced = index > 0 && url.charAt(index - 1) == '{' && url.startsWith("}", index + 2);
            int from = braced ? index - 1 : index;
            int to = braced ? index + 3 : index + 2;
            url = url.substring(0, from) + pathArg + url.substring(to);
        }
        return url;
    }

    public String formatUrlWithList(List<?> args) {
        return formatList(args);
    }

    public String formatFromList(List<?> args) {
        return formatList(args);
    }

    public String getUrl(Object... args) {
        return format(args);
    }

    public String getUrl(List<?> args) {
        return formatList(args);
    }

    public String formatUrl(Object... args) {
        return format(args);
    }

    public String formatWithArgs(Object... args) {
        return format(args);
    }

    public String formatParams(Object... args) {
        return format(args);
    }

    public String formatParams(List<?> args) {
        return formatList(args);
    }

    /** A path with "%s"/"%d" fields (and no "{...}" placeholder) takes the arguments in them. */
    public String formatArgs(Object... args) {
        String value = mValue == null ? "" : mValue;
        return value.indexOf('{') < 0 && value.indexOf('%') >= 0 ? String.format(value, args) : format(args);
    }

    public String formatWithList(List<?> args) {
        return formatList(args);
    }

    public String formatUrlByList(List<?> args) {
        return formatList(args);
    }
}

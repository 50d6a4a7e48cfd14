/*
 * Fills URL templates with arguments in one of three ways chosen by mode. Mode 1, and mode 3
 * without usable keys, URL-encodes each String argument unless rawArgs is set and then applies
 * String.format. Mode 3 with keys parsed from a "parameter={k1,k2}" template pairs arguments with
 * those keys as a JSON object after the prefix and URL-encodes only the quoted JSON strings. Any
 * other mode returns the template unchanged. format runs under a per-instance lock.
 */
package net.rentarex;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import app.network.StringUtil;

import logging.Logger;
import loghub.LogHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按模式格式化的url模板
 */
public class ParamUrl {
    public static final Logger log = Logger.create(ParamUrl.class.getName());
    public String template = "";
    // 格式化url的模式：1 优化版urlencode，3 优化版url拼接，其他不做处理
    public int mode = 0;
    /**
     * When true, String arguments are passed to String.format without URL-encoding.
     */
    public boolean rawArgs;

    public static class KeyConfig {
        public List<String> paramNames = new ArrayList<>();
        public String prefix;
    }

    public KeyConfig keyConfig = null;

    /**
     * A zero-length array used only as a monitor object, so that calls to format on one instance
     * run one at a time.
     */
    public final Object[] lock = new Object[0];

    /**
     * @param template 格式
     * @param mode     1 优化版urlencode，3 优化版url拼接，其他不做处理
     */
    public ParamUrl(String template, int mode) {
        this.template = template;
        this.mode = mode;
        this.rawArgs = false;
        // Only mode 3 parses keys. For "a?parameter={id,name}" the prefix becomes "a?parameter="
        // (10 characters past the match) and the keys become id and name.
        if (mode == 3) {
            keyConfig = new KeyConfig();
            int paramHeadIndex = template.indexOf("parameter=");
            if (paramHeadIndex != -1) {
                keyConfig.prefix = template.substring(0, paramHeadIndex + 10);
                String paramString = template.substring(paramHeadIndex + 10);
                if (paramString.charAt(0) == '{') {
                    int paramEndIndex = paramString.indexOf('}');
                    // With no closing brace, the last character is dropped instead of a '}'.
                    if (paramEndIndex < 0) {
                        paramEndIndex = paramString.length() - 1;
                    }
                    String paramKeyString = paramString.substring(1, paramEndIndex);
                    LogHolder.instance.printer.info(log.tag, "setKey paramKeyString = %s", new Object[]{paramKeyString});
                    String[] keys = paramKeyString.split(",");
                    if (keyConfig.paramNames == null) {
                        keyConfig.paramNames = new ArrayList<>();
                    }
                    keyConfig.paramNames.clear();
                    if (keys.length > 0) {
                        for (String key : keys) {
                            // Empty entries, as in "{a,,b}", are skipped, and the rest are
                            // trimmed.
                            if (!TextUtils.isEmpty(key)) {
                                keyConfig.paramNames.add(key.trim());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置参数
     */
    public String format(Object... args) {
        String result;
        List<Object> paramList = Arrays.asList(args);
        synchronized (lock) {
            if (mode == 1 || mode == 3) {
                // Mode 3 falls back to plain formatting when no prefix or no key was parsed.
                if (mode == 3 && keyConfig != null && keyConfig.prefix != null && keyConfig.paramNames.size() > 0) {
                    return buildExtendedUrl(paramList);
                }
                // 每个String类型的parameter都做urlencode
                ArrayList<Object> list = new ArrayList<>();
                for (Object arg : paramList) {
                    if (!rawArgs && (arg != null) && (arg instanceof String)) {
                        String extendArg = StringUtil.urlEncode((String) arg);
                        list.add(extendArg);
                    } else {
                        list.add(arg);
                    }
                }
                // The template's format specifiers must match the argument count and types, or
                // String.format throws.
                result = String.format(this.template, list.toArray());
            } else {
                result = this.template;
            }
        }
        return result;
    }

    /**
     * 构造扩展后的url
     */
    public final String buildExtendedUrl(List<Object> paramList) {
        if (mode != 3) {
            return this.template;
        }

        String jsonString;
        try {
            if (keyConfig == null) {
                jsonString = "";
            } else {
                List<String> keyList = keyConfig.paramNames;
                // Arguments are paired with keys by position; extra arguments are dropped and keys
                // without an argument are left out.
                int length = Math.min(keyList.size(), paramList.size());
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < length; i++) {
                    jsonObject.put(keyList.get(i), paramList.get(i));
                }
                jsonString = jsonObject.toJSONString();
            }
        } catch (Exception e) {
            LogHolder.instance.printStackTrace(log.tag, e);
            jsonString = "{}";
        }

        // The JSON text is appended directly after the prefix, which already ends with
        // "parameter=".
        String fullUrl = keyConfig.prefix + jsonString;
        LogHolder.instance.printer.debug(NetLogger.log.tag, "urlEncodeExtend url = %s ", new Object[]{fullUrl});

        String[] kv = null;
        // 跳过问号(?)及其前面的部分
        int startIndex = fullUrl.indexOf('?');
        if (startIndex != -1) {
            String prefix = fullUrl.substring(0, startIndex);
            String str = fullUrl.substring(startIndex + 1);
            LogHolder.instance.printer.debug(NetLogger.log.tag, "jsonSplit str = %s ", new Object[]{str});
            if (!StringUtil.isEmpty(str)) {
                // There are (n/2)+1 slots for the positions of unescaped quotes.
                int[] replaceIndex = new int[(str.length() >> 1) + 1];
                int replaceIndexNum = 0;
                int lastSplitIndex = -1;
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    if (ch == '"') {
                        // A quote right after a backslash is escaped and is not a split point; a
                        // backslash right after another backslash does not move lastSplitIndex, so
                        // it escapes nothing.
                        if (i != lastSplitIndex + 1) {
                            replaceIndex[replaceIndexNum++] = i;
                        }
                    } else if (ch == '\\') {
                        if (i != lastSplitIndex + 1) {
                            lastSplitIndex = i;
                        }
                    }
                }
                if (replaceIndexNum != 0) {
                    kv = new String[replaceIndexNum + 1];
                    // For "parameter={"a":"x y"}" the pieces are "parameter={", "a", ":", "x y",
                    // "}", so only a and x y are encoded.
                    kv[0] = str.substring(0, replaceIndex[0]);
                    int last = replaceIndexNum - 1;
                    for (int i = 0; i < last; i++) {
                        kv[i + 1] = str.substring(replaceIndex[i] + 1, replaceIndex[i + 1]);
                    }
                    kv[replaceIndexNum] = str.substring(replaceIndex[last] + 1);
                }
            }
            if (kv != null) {
                // kv[0] 为第一个引号之前的部分，不需要编码，直接拼接上
                // kv[奇数] 为引号内的内容，需要urlEncode， 然后拼接上
                // kv[偶数] 为引号之间的其余部分，不需要编码， 直接拼接上
                for (int i = 1; i < kv.length; i += 2) {
                    kv[i] = StringUtil.urlEncode(kv[i]);
                }

                // The pieces are joined again with a quote before each piece after the first,
                // which restores the quote positions.
                StringBuilder urlSb = new StringBuilder(prefix + "?");
                urlSb.append(kv[0]);
                for (int i = 1; i < kv.length; i++) {
                    urlSb.append('"');
                    urlSb.append(kv[i]);
                }
                fullUrl = urlSb.toString();
            }
        }
        // Without a '?', or with no quote in the query, the unencoded prefix-plus-JSON string is
        // returned.
        return fullUrl;
    }
}

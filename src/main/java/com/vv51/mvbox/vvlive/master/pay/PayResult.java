/*
 * Holds the raw result and extracts resultStatus only when parse is called. Until then, or for a
 * null raw string, getResultStatus returns null.
 */
package com.vv51.mvbox.vvlive.master.pay;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}", taken apart by parse.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            }
        }
    }

    private static String getValue(String item, String key) {
        String prefix = key + "={";
        int end = item.lastIndexOf("}");
        // For "resultStatus={9000}" the prefix is 14 characters and the last brace sits at index
        // 18, giving substring(14, 18) = "9000". An item without the brace form yields null.
        return item.startsWith(prefix) && end >= prefix.length() ? item.substring(prefix.length(), end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

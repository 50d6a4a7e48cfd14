/*
 * Splits Alipay's raw result on semicolons and keeps the text between the braces of the
 * resultStatus and result items. The memo and any other item are dropped, and both fields stay
 * null for a null input.
 */
package com.vv51.mvbox.pay;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}": the status is the result
 * code, the result part the result info.
 */
public class PayResult {
    private String resultCode;
    private String resultInfo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result", so the other
            // order would send it to the result branch.
            if (item.startsWith("resultStatus")) {
                resultCode = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                resultInfo = getValue(item, "result");
            }
        }
    }

    private static String getValue(String item, String key) {
        String prefix = key + "={";
        int end = item.lastIndexOf("}");
        // For "resultStatus={9000}" the prefix is 14 characters and the last brace is at 18,
        // giving substring(14, 18) = "9000"; without the prefix or a closing brace the value is
        // null.
        return item.startsWith(prefix) && end >= prefix.length() ? item.substring(prefix.length(), end) : null;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}

/*
 * Lists statistic event kinds, each paired with a lowercase name, and maps a name back to its
 * constant.
 */
package com.vv51.mvbox.stat.statio;

import android.text.TextUtils;

public enum StatEventKey {

    EventClick("click"),EventFunc("func"),EventLoad("load"),EventPulldown("pulldown"),
    EventView("view"),EventEnter("enter"),EventLeave("leave");

    private final String name;

    StatEventKey(String name) {
        this.name = name;
    }

    /**
     * Scans values() in order with a case-sensitive match. Returns null for null, empty or unknown
     * input: "Click" gives null, while "click" gives EventClick.
     */
    public static StatEventKey get(String value) {
        if(TextUtils.isEmpty(value)){
            return null;
        }
        for (StatEventKey key : StatEventKey.values()) {
            if (key.getName().equals(value)) {
                return key;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}

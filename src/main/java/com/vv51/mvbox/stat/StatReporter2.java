package com.vv51.mvbox.stat;

import com.alibaba.fastjson.JSONObject;

/**
 * The counting and extended reports of AbsStat: a count is one event named by its key, carrying
 * the counted index and its sub-index (and where it came from).
 */
public class StatReporter2 {

    public static void report(Stat stat, String event, JSONObject option, boolean changeSessionId, boolean changePnh) {
        stat.Report(event, option, changeSessionId);
    }

    public static void incStat(Stat stat, String key, int index) {
        stat.Report(key, count(index, null));
    }

    public static void incStat(Stat stat, String key, int index, long subIndex) {
        stat.Report(key, count(index, subIndex));
    }

    public static void incStat(Stat stat, String key, int index, String subIndex) {
        stat.Report(key, count(index, subIndex));
    }

    public static void incStat(Stat stat, String key, int index, long subIndex, String from) {
        JSONObject option = count(index, subIndex);
        option.put("from", from);
        stat.Report(key, option);
    }

    private static JSONObject count(int index, Object subIndex) {
        JSONObject option = new JSONObject();
        option.put("index", index);
        if (subIndex != null) {
            option.put("subIndex", subIndex);
        }
        return option;
    }
}

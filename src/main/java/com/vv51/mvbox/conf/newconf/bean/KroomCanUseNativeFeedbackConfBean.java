/*
 * Sets a flag from the device CPU info matched against the config. parse stores each top-level
 * key, which names an implementer, with its array of key-to-minimum tables, then calls
 * getDefinition. The flag is only ever set to true, and later parses never clear it.
 */
package com.vv51.mvbox.conf.newconf.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.vvbase.hardwarereport.HardWareInfo;
import com.vv51.mvbox.vvbase.hardwarereport.HardWareInfoReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 是否可以用native回采
 */
public class KroomCanUseNativeFeedbackConfBean extends BaseConfBean {
    Map<String, JSONArray> mImplementerMap = new HashMap<>();
    private boolean isHighCPU = false;

    private void getDefinition() {
        HardWareInfo hardWareInfo = new HardWareInfo();
        HardWareInfoReader.readCpuInfo(hardWareInfo);
        String cpuImplementer = hardWareInfo.getCpuImplementer();
        String extraCpuPart = hardWareInfo.getExtraCpuPart();
        // Only the first comma-separated entry is used. It must split on "-" into exactly three
        // fields: the first is the lookup key and the last is parsed as an int. For example,
        // "X-Y-4" gives key "X" and value 4; any other shape returns without changing the flag.
        String[] cpuParts = extraCpuPart.split(",");
        String[] highCoreParts = null;
        if (cpuParts != null && cpuParts.length > 0) {
            highCoreParts = cpuParts[0].split("-");
        }
        String highCoreKey = "";
        int cpuCore = Integer.MAX_VALUE;
        if (highCoreParts != null && highCoreParts.length == 3) {
            highCoreKey = highCoreParts[0];
            cpuCore = Integer.valueOf(highCoreParts[highCoreParts.length - 1]);
        }
        if (TextUtils.isEmpty(highCoreKey))
        {
            return;
        }
        int minCores = 0;
        // The device's implementer picks the array; a missing or empty array ends the check.
        JSONArray cpuParts2 = mImplementerMap.get(cpuImplementer);
        if (cpuParts2 == null || cpuParts2.size() <= 0)
        {
            return;
        }
        // With value 4 and tables [{"X":6},{"X":4}], the first table's 6 exceeds 4, the second's 4
        // sets the flag, and the loop stops; a table lacking the key reads 0 and never matches.
        for (int i = 0; i < cpuParts2.size(); i++) {
            JSONObject cpuCores = cpuParts2.getJSONObject(i);
            minCores = cpuCores.getIntValue(highCoreKey);
            if (minCores > 0 && cpuCore >= minCores) {
                isHighCPU = true;
                break;
            }
        }
    }

    public boolean isCanUseNativeFeedback() {
        return isHighCPU;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
        Iterator<Map.Entry<String, Object>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            String key = next.getKey();
            // Entries from earlier parses stay in the map, and a repeated key overwrites its
            // array.
            mImplementerMap.put(key, jsonObject.getJSONArray(key));
        }
        getDefinition();
    }
}

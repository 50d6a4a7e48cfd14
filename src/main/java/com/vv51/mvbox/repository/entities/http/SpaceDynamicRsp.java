/*
 * Parses a response's JSON by hand with fastjson. It copies retCode and retMsg into the inherited
 * fields, keeps the raw text through setJson, and turns each entry of the dynamics array into a
 * Dynamics.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.Dynamics;

import java.util.ArrayList;
import java.util.List;

/** A page of dynamics: the head and the "dynamics" array, each entry read by Dynamics.genFromNewest. */
public class SpaceDynamicRsp extends Rsp {
    /**
     * Starts as an empty list, so getDynamics never returns null; calling genRsp twice appends the
     * second page after the first.
     */
    private List<Dynamics> dynamics = new ArrayList<>();

    public void genRsp(String json) {
        JSONObject object = JSON.parseObject(json);
        // fastjson's getIntValue gives 0 when retCode is absent.
        retCode = object.getIntValue("retCode");
        retMsg = object.getString("retMsg");
        setJson(json);
        JSONArray array = object.getJSONArray("dynamics");
        // A response without a dynamics array leaves the list empty instead of failing.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                dynamics.add(Dynamics.genFromNewest(array.getJSONObject(i)));
            }
        }
    }

    public List<Dynamics> getDynamics() {
        return dynamics;
    }
}

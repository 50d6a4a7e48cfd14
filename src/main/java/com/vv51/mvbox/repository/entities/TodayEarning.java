package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;

public class TodayEarning {

    public static TodayEarning parseJsonStr(String json) {
        return JSON.parseObject(json, TodayEarning.class);
    }
}

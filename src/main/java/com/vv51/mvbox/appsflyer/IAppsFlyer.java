/*
 * Contract for an analytics provider looked up through ARouter, which is set up once with the
 * application and channel and then sends named events with a map of values.
 */
package com.vv51.mvbox.appsflyer;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface IAppsFlyer extends IProvider {

    /**
     * 初始化
     *
     * @param channel 渠道
     */
    void init(Application application, String channel);

    /**
     * 上传appsflyer
     */
    void trackEvent(String eventName, Map<String, Object> eventValue);
}

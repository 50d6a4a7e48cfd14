package com.vv51.mvbox.system_information;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider contract, looked up through ARouter, for device and locale facts: device ID, system
 * language, country code and time zone.
 */
public interface ISystemInformation extends IProvider {

    /**
     * 获取设备ID
     *
     * @param context 上下文
     * @return 设备ID
     */
    String getMidInternal(Context context);

    /**
     * 获取系统语言代码
     *
     * @return 系统语言
     */
    String getSystemLanguage();

    /**
     * 获取系统地区代码
     *
     * @return 系统地区
     */
    String getSystemCountryCode();

    /**
     * 获取系统时区
     *
     * @return 系统时区
     */
    String getTimeZone();
}

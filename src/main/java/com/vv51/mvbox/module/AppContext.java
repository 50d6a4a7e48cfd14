/*
 * Holds client-side context as plain fields: app name and version, platform, OS version, device
 * model, login and network flags, network type, resolution, the current user's info, a channel
 * number and the engine version. Each field has a getter and a setter that assign or return it
 * with no checks.
 */
package com.vv51.mvbox.module;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.util.ClientInfoUtil;

/**
 * 应用层的上下文
 */
public class AppContext {
    
    //客户端信息
    private String appName = "";
    private String appVer = "";
    private String platform = "";
    private String osVer = "";
    private String deviceModel = "";
    /**
     * Login and network state are ints rather than booleans; both start at 0 until a setter
     * changes them.
     */
    private int isLogined = 0;
    private int hasNetWork = 0;
    private int networkType = 0;
    /**
     * String fields start as "" rather than null, so readers see an empty value until a setter
     * stores something else, including null.
     */
    private String resolution = "";

    //用户信息
    private UserInfo userInfo = null;

    /**
     * 渠道号
     */
    private String channelId = "";

    /**
     * Filled once from ClientInfoUtil when the object is built; setEngineVer can replace it later.
     */
    private String engineVer = ClientInfoUtil.getEngineVersion();

    /**
     * 获取应用名称
     */
    public String getAppName() {
        return appName;
    }

    public String getAppVer() {
        return appVer;
    }

    /**
     * 获取渠道号
     */

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getEngineVer() {
        return engineVer;
    }

    public int getIsLogined() {
        return isLogined;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Null until setUserInfo is called.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int isHasNetWork() {
        return hasNetWork;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    /**
     * 设置渠道号
     * 
     * @param channelId
     */

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEngineVer(String engineVer) {
        this.engineVer = engineVer;
    }

    public void setHasNetWork(int hasNetWork) {
        this.hasNetWork = hasNetWork;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * Holds barrage settings: an on/off flag, the current setting and a list of all settings. Only the
 * current setting gets a default object.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class BulletSaveInfo {

    // 是否打开弹幕
    public boolean openBarrage;
    // 用户当前的弹幕设置
    public BulletListInfo bulletListInfo;
    // 用户所有弹幕设置
    public List<BulletListInfo> bulletListInfoList;

    /**
     * Lazily fills a null field with a new BulletListInfo, so this getter never returns null;
     * reading the public field directly can still give null.
     */
    public BulletListInfo getBulletListInfo() {
        if (bulletListInfo == null) {
            bulletListInfo = new BulletListInfo();
        }
        return bulletListInfo;
    }

    /**
     * No default is applied here, so this can return null when no list was set.
     */
    public List<BulletListInfo> getBulletListInfoList() {
        return bulletListInfoList;
    }

    public boolean isOpenBarrage() {
        return openBarrage;
    }

    public void setBulletListInfo(BulletListInfo bulletListInfo) {
        this.bulletListInfo = bulletListInfo;
    }

    public void setBulletListInfoList(List<BulletListInfo> bulletListInfoList) {
        this.bulletListInfoList = bulletListInfoList;
    }

    public void setOpenBarrage(boolean openBarrage) {
        this.openBarrage = openBarrage;
    }
}

/*
 * Sets out the contract for a gift animation player. A subclass is first set up through initGift
 * with a context, the host ViewGroup and an end callback. It is then asked to play one of several
 * gift kinds, can be checked with isOnPlay, and is cleared or destroyed afterwards. setOrderOnTop
 * is the only method with a body, and that body is empty.
 */
package com.vv51.mvbox.selfview.gift;

import android.content.Context;
import android.view.ViewGroup;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

import giftanim.AnimEndCallback;

/**
 * 礼物动画抽象类
 */
public abstract class AbstractGiftAnim {
    public abstract boolean isOnPlay();

    public abstract void initGift(Context _context, ViewGroup giftAnimGroup, AnimEndCallback animEndCallback);

    public abstract void playScreenMinGift(GiftInfoBean giftInfoBean, long _senderUserId, String _drawableResName);

    public abstract void startPlayScreenBigGift(GiftInfoBean giftInfoBean, long srcUserID, String name, String headPhoto, String _drawableResName);

    public abstract void playMusicGiftAnimation(GiftInfoBean giftInfoBean, long srcUserID, String drawableResName);

    public abstract void playRoomBigGiftAnim(GiftInfoBean giftInfoBean, long srcUserID, UserInfo userInfo, String _drawableResName);

    /**
     * 把礼物动画放到图层最上面，默认不处理。
     *
     * @param isOrderTop 是否置顶
     */
    public void setOrderOnTop(boolean isOrderTop){}

    /**
     * 添加礼物动画资源的搜索路径
     * @param assetsSearchPath 礼物动画资源搜索路径。
     */
    public abstract void addResSearchPath(String assetsSearchPath);

    public abstract void clearAnim(boolean _showDefaultAnim);

    public abstract void giftViewDestroy();

    public abstract boolean giftViewIsNull();
}

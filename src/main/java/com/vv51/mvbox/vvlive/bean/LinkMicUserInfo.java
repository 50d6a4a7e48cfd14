/*
 * Wraps one list entry of type T and exposes the same user fields for it, so invite candidates and
 * incoming link requests can sit in one collection. Subclasses map each abstract getter onto their
 * own bean. The base holds the wrapped bean, a mutable list position and a link state that starts
 * as invite. Equality and hashing use only the user id.
 */
package com.vv51.mvbox.vvlive.bean;

import com.obleria.base.model.AuthInfo;

/**
 * <p>
 * 该类只是做一个占位使用
 * 当需要处理双连和邀请两种类型的数据时，因为需要将数据都统一处理。
 * 统一处理时，可以使此集中以此类创建集合，而不必都创建丑陋的Object进行处理
 *
 */

public abstract class LinkMicUserInfo<T> {
    public static final int RELATION_ATTENTION = 1; //关注，粉丝
    public static final int RELATION_TOGETHER = 2;  //好友

    public static final int LINK_STATE_CANCEL = 0;
    public static final int LINK_STATE_INVITE = 1;
    public static final int LINK_STATE_LINK = 2;

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected final T bean;

    /**
     * One of the LINK_STATE values; it starts at invite, and subclass constructors may change it.
     */
    protected int linkState = LINK_STATE_INVITE;

    protected LinkMicUserInfo(T bean) {
        this.bean = bean;
    }

    public abstract long getUserId();

    public abstract AuthInfo getAuthInfo();

    public abstract int getSingerLevel();

    public abstract int getSex();

    public abstract String getUserNickName();

    public abstract long getLiveId();

    public abstract String getUserImage();

    /**
     * {@link LinkMicUserInfo#RELATION_ATTENTION 關注和粉絲}
     * {@link LinkMicUserInfo#RELATION_TOGETHER 好友}
     *
     * @return 關注和粉絲/好友
     */
    public abstract int getRelation();

    public abstract long getOnlieCount();

    public abstract boolean isRandom();

    public int getLinkState() {
        return linkState;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    public T getBean() {
        return bean;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only user ids, so wrappers of different subclasses or with different link
        // states are equal whenever their ids match.
        return (obj instanceof LinkMicUserInfo) && (((LinkMicUserInfo) obj).getUserId() == getUserId());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, keeping it consistent with
        // equals; for example, id 5 hashes to 5.
        long userId = getUserId();
        return (int) (userId ^ (userId >>> 32));
    }
}

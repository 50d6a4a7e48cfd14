/*
 * States for SVideoFeedErrorView; NORMAL_EMPTY is served by its switch default branch.
 */
package com.vv51.mvbox.feedpage.empty;

public enum  EmptyType {
    /**
     * 需要登录
     */
    LOGIN,
    /**
     * 无人关注
     */
    FOLLOW_EMPTY,

    LOADING,

    NORMAL_EMPTY
}

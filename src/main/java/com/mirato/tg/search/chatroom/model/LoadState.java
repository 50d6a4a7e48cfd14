package com.mirato.tg.search.chatroom.model;

/**
 * 加载方式
 */
public enum LoadState {
    /**
     * 首次加载
     */
    LOAD_FIRST,
    /**
     * 刷新
     */
    REFRESH,
    /**
     * 加载更多
     */
    LOAD_MORE,
    /**
     * 请求推荐关注
     */
    LOAD_RECOMMEND_FOLLOW
}

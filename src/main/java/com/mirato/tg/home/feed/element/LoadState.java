package com.mirato.tg.home.feed.element;

/**
 * @description: 页面加载状态
 **/
public enum LoadState {

    /**
     * 初始添加
     */
    LOAD_INIT,

    /**
     * 加载成功
     */
    LOAD_SUCCESS,

    /**
     * 加载失败
     */
    LOAD_ERROR,

    /**
     * 无网络
     */
    LOAD_NO_NET,

    /**
     * 加载结束
     */
    LOAD_COMPLETE
}

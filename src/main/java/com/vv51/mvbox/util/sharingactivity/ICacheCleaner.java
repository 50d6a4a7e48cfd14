package com.vv51.mvbox.util.sharingactivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块缓存清理的接口
 */
public interface ICacheCleaner extends IProvider {

    /**
     * 清除模块缓存
     */
    void clearCache(String param1, long param2, long param3);
}

package com.vv51.mvbox.debugonly;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;

import qi.PlayControlCallback;

/**
 * 调试相关服务
 *
 */

@Keep
public interface IDebugOnly extends IProvider {

    /**
     * 初始化
     */
    void init(Application application, @NonNull PlayControlCallback playControlCallback);
}

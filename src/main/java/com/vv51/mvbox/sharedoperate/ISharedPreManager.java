/*
 * Service-lifecycle contract for storing and reading back the current play state as an IdRes2.
 * Reads come as an rx Observable, and the Context is supplied through setContext.
 */
package com.vv51.mvbox.sharedoperate;

import android.content.Context;

import com.vv51.mvbox.module.IdRes2;
import com.vv51.mvbox.service.ServiceLifecycle2;

import rx.Observable;

/**
 * SharedPreference管理类接口
 */
public interface ISharedPreManager extends ServiceLifecycle2 {
    // 增加当前的播放状态
    void addPlayState(IdRes2 PlayState);

    // 删除当前的播放状态
    void deletePlayState();

    // 获取当前播放状态
    Observable<IdRes2> getPlayState();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    // 设置上下文
    @Override
    void setContext(Context context);
}

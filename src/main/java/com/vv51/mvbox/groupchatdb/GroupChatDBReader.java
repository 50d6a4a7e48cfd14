/*
 * Declares the reader's service contract, which only redeclares lifecycle callbacks inherited from
 * ServiceLifecycle2 and adds no methods of its own.
 */
package com.vv51.mvbox.groupchatdb;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * 用于读取数据库
 * */
public interface GroupChatDBReader extends ServiceLifecycle2{

    @Override
    void setContext(Context context);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

}

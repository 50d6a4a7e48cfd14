/*
 * Service contract for the logged-in user: logout, login state, account id as string or number,
 * and user info, plus the service lifecycle hooks the implementation relies on.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.service.ServiceLifecycle2;

public interface LoginManager extends ServiceLifecycle2 {

    /**
     * 退出当前登录用户
     */
    void logout();

    /**
     * 当前是否有用户登陆
     * @return
     */
    boolean hasAnyUserLogin();

    /**
     * 当前用户
     * @return
     */
    String getStringLoginAccountID();

    /**
     * Numeric form of the account id that getStringLoginAccountID returns as text.
     */
    long getLoginAccountId();

    /**
     * 获取登陆用户信息
     */
    UserInfo queryUserInfo();

    @Override
    void onCreate();

    @Override
    void setContext(Context context);

    void onServiceCreated();

    @Override
    void onDestory();

    @Override
    void onSave();
}

/*
 * Contract for starting and stopping the player's foreground service, next to the lifecycle hooks,
 * with a query for whether that service is currently running.
 */
package com.vv51.mvbox.service.foreground;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle2;

public interface IPlayerForegroundFactory extends ServiceLifecycle2, ServiceLifecycle {

    /**
     * 服务是否运行
     */
    boolean isServiceRunning();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory factory);

    /**
     * 启动服务
     */
    void start();

    /**
     * 停止服务
     */
    void stop();
}

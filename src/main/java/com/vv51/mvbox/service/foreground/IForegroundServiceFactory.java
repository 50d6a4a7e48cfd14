/*
 * Contract for the controller of ForegroundService. Beyond the lifecycle hooks it adds a
 * reference-counted start and stop, a StartupMode that picks when the service runs, and a
 * temporary start that has to be paired with stopTemp.
 */
package com.vv51.mvbox.service.foreground;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle2;

public interface IForegroundServiceFactory extends ServiceLifecycle2, ServiceLifecycle {

    /**
     * 服务是否运行
     */
    boolean isServiceRunning();

    /**
     * 是否已经启动
     */
    boolean isStarted();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    /**
     * 重置引用计数
     */
    void resetCount();

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory factory);

    /**
     * 设置启动模式
     */
    void setStartupMode(ForegroundServiceFactory.StartupMode mode);

    /**
     * 启动服务
     */
    void start();

    /**
     * 临时启动服务，使用完后必须调用stopTemp
     */
    void startTemp();

    /**
     * 停止服务
     */
    void stop();

    /**
     * 停止临时启动的服务
     */
    void stopTemp();
}

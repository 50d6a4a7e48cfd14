/*
 * Declares the notification service the app calls to show, update and cancel notifications for
 * audio playback, social messages, contest tasks and partner-app downloads. It also sets
 * notification sound and vibration, and switches telling it whether the app is in the background
 * decide whether notifications may appear. The lifecycle hooks onCreate, onSave and onDestory are
 * declared alongside.
 */
package com.vv51.mvbox.notification;

import android.content.Context;

import com.vv51.mvbox.notification.module.NotifiMessageArgs;
import com.vv51.mvbox.service.ServiceLifecycle2;

import rx.Observable;

import notifyipc.TaskNotifyInfo;

import downapp.DownAppInfo;

public interface NotificationMgr extends ServiceLifecycle2 {

    /**
     * 播放器音频播放的信息
     */
    void allPlayerNotification(String name, String recordUrl, String userAlias);

    /**
     * 取消所有通知
     */
    void cancelAll();

    /**
     * 取消指定Id的通知
     * @param socialId 消息类型
     * @param id nid
     */
    void cancelNotifyByNid(int socialId, int id);

    /**
     * 取消播放的Notifi
     */
    void cancelPlayerNotification();

    /**
     * 取消指定类型的通知栏
     * @param socialId 社交消息id
     */
    void cancelSocialNotification(int socialId);

    /**
     * 关闭所有Notification
     */
    void closeAll();

    /**
     * 在APP回到前台时, 关闭所有Notifi
     */
    void closeAllForeground();

    /**
     * In the implementation shown, this resolves the adapters that every other call relies on;
     * until it runs, requests are dropped.
     */
    void onCreate();

    /**
     * Spelled onDestory; implementers must override exactly this name.
     */
    void onDestory();

    void onSave();

    /**
     * Activity 前后台状态会影响通知栏的显示,  需要提供该方法更新 ui 进程的前后台状态
     */
    void setAppInForeground(boolean isAppInForeground);

    /**
     * 设置通知栏声音
     */
    void setAudio(boolean isAudio);

    /**
     * The implementation shown keeps this context in a static field, so the last value set is
     * shared.
     */
    void setContext(Context context);

    /**
     * 设置震动
     */
    void setVibrancy(boolean isVibrancy);

    /**
     * 开启所有Notification
     */
    void startAll();

    /**
     * 仅后台的消息通知
     */
    void startAllBackground();

    /**
     * 开启对接APP的下载通知
     */
    void startDownAppNotification(DownAppInfo downAppInfo);

    /**
     * 开启大赛任务的进度通知
     */
    void startTaskNotification(TaskNotifyInfo taskNotifyInfo);

    /**
     * 更新对接APP的下载通知
     */
    void updateDownAppNotification(DownAppInfo downAppInfo);

    /**
     * 更新社交消息通知
     */
    void updateDynamicNotification(NotifiMessageArgs eventArgs);

    /**
     * 更新播放通知栏
     * @param isPauseObserv 音频播放状态
     * @param isNext 是否需要显示下一个
     */
    void updatePlayerNotification(Observable<Boolean> isPauseObserv, Observable<Boolean> isNext, boolean isAudio);

    /**
     * 更新大赛任务的进度通知
     */
    void updateTaskNotification(TaskNotifyInfo taskNotifyInfo);

}

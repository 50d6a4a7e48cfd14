package com.vv51.mvbox.society.notification;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the screen of the system notifications (likes, comments, follows) that a notification
 * leads to: the screen, and the extra under which it takes the kind to show. Served by ARouter
 * at /message/systemNotification.
 */
public interface ISystemNotificationLauncher extends IProvider {

    /** The extra that carries the kind of notifications to show. */
    String getRouterPath();

    Class<?> getTargetActivity();
}

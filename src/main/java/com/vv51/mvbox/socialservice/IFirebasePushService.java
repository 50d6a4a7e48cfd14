/*
 * Router-provided service that gives access to the push configuration and the push notifier.
 */
package com.vv51.mvbox.socialservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFirebasePushService extends IProvider {

    push.PushConfig getPushConfig();

    pushnotifier.PushNotifier getPushNotifier();
}

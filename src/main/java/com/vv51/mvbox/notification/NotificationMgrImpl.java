/*
 * Forwards notification requests to a notification service obtained from SupportServiceAdapter,
 * wrapping each one in a typed payload tagged with an integer code. Two flags gate the traffic:
 * isRun, set by startAllBackground and cleared by closeAllForeground, and isFixed, set by startAll
 * and cleared by closeAll. Each flag change is pushed to both ISocialServiceManager and
 * SocialServiceAdapter. setServiceFactory must come before onCreate, which resolves the adapters;
 * until onCreate runs, getService returns null and requests are dropped. A listener on ePlayerCtrl
 * forwards pause changes to the player notification.
 */
package com.vv51.mvbox.notification;

import android.content.Context;
import android.util.Log;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.TaskExecutor;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;

import logging.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import notifyipc.DownAppPayload;
import notifyipc.IpcPayload;
import notifyipc.PlayerPayload;
import notifyipc.SettingPayload;
import notifyipc.TaskNotifyInfo;
import notifyipc.TaskPayload;

import downapp.DownAppInfo;

import events.EventArgs;
import events.EventListener;

import rx.functions.Func2;

public class NotificationMgrImpl implements NotificationMgr, ServiceLifecycle {

    /**
     * Static, so setContext on any instance overwrites the value for all instances.
     */
    private static Context m_Context;
    private static ServiceFactory m_staticServiceFactory;

    private Logger mLog = Logger.getLogger(getClass());
    /**
     * Also gates the task, partner-app download and social-cancel requests, which are dropped
     * while this is false.
     */
    private boolean isRun = false; // 仅 app 运行在后台时, 才显示通知
    /**
     * Set by startAll and cleared only by closeAll, which also cancels every shown notification.
     */
    private boolean isFixed = false; // 多样化通知, 这个通知显示后， 除非自己回收 才会消失
    private ServiceFactory m_serviceFactory = null;

    /**
     * Null until onCreate, which is why getService checks it before use.
     */
    private SupportServiceAdapter mSupportServiceAdapter;
    private SocialServiceAdapter mSocialServiceAdapter;

    private ISetting m_Setting;

    /**
     * Returns null before onCreate or when the adapter has no manager; callers check this and log
     * or return instead of sending.
     */
    private NotificationManager2 getService() {
        if (mSupportServiceAdapter == null) {
            return null;
        }

        return mSupportServiceAdapter.getNotificationMgr();
    }

    /**
     * True when background notifications are enabled, or when the message carries its flag and the
     * app is not in the foreground. Example: isRun false, hasFlag true, app in background gives
     * true; the same with the app in foreground gives false.
     */
    private boolean needShowNotification(NotifiMessageArgs args) {
        return isRun || (args.hasFlag() && !isAppOnForeground());
    }

    /**
     * Missing lifecycle callbacks count as background, so flagged messages can still show before
     * callbacks exist.
     */
    private boolean isAppOnForeground() {
        ActivityCallbacks callbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        return callbacks != null && callbacks.isAppOnForeground();
    }

    @Override
    public void onCreate() {
        mLog.info("onCreate");
        // m_serviceFactory must already be set by setServiceFactory, otherwise this line throws a
        // NullPointerException.
        mSupportServiceAdapter = m_serviceFactory.getServiceProvider(SupportServiceAdapter.class);
        mSocialServiceAdapter = m_serviceFactory.getServiceProvider(SocialServiceAdapter.class);
        EventCenter eventCenter = m_serviceFactory.getServiceProvider(EventCenter.class);
        // Pause changes from the player reach the player notification through this listener;
        // onDestory removes it again.
        eventCenter.addListener(EventId.ePlayerCtrl, mEventListener);

        m_Setting = m_serviceFactory.getServiceProvider(ISetting.class);
        // Reads the stored sound and vibration preferences in a task on TaskExecutor and pushes
        // them to the service; if no manager is available yet, both calls only log a warning.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setAudio(m_Setting.getNotifiAudio());
                setVibrancy(m_Setting.getNotifiVibrancy());
            }
        });
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    @Override
    public void onDestory() {
        mLog.info("onDestroy");
        // Needs the same factory as onCreate so that the EventCenter found here is the one the
        // listener was added to.
        EventCenter eventCenter = m_serviceFactory.getServiceProvider(EventCenter.class);
        eventCenter.removeListener(mEventListener);
    }

    @Override
    public void setContext(Context context) {
        mLog.info("setContext");
        m_Context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_serviceFactory = serviceFactory;
        // Also stored statically, so the last factory set is shared across instances.
        m_staticServiceFactory = m_serviceFactory;
    }

    @Override
    public void setAudio(boolean isAudio) {
        NotificationManager2 service = getService();
        if (service == null) {
            mLog.warn("setAudio getService is null");
            return;
        }
        try {
            // setVibrancy sends the same payload type with code 1, so the code selects which
            // setting the flag changes.
            service.applySetting(SettingPayload.create(0, isAudio));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void setVibrancy(boolean isVibrancy) {
        NotificationManager2 service = getService();
        if (service == null) {
            mLog.warn("setVibrancy getService is null");
            return;
        }
        try {
            service.applySetting(SettingPayload.create(1, isVibrancy));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void startAllBackground() {
        // Updates the local flag first, then pushes the same value to both the main-process
        // manager and the adapter so both sides agree.
        isRun = true;
        notificationEnableAtMainProcess(isRun);
        notificationEnableAtSubProcess(isRun);
    }

    @Override
    public void startAll() {
        isFixed = true;
        notificationFixedAtMainProcess(isFixed);
        notificationFixedAtSubProcess(isFixed);
    }

    @Override
    public void closeAll() {
        // Acts only while fixed mode is on, so repeated calls cancel notifications just once.
        if (isFixed) {
            isFixed = false;
            cancelAll();
            notificationFixedAtMainProcess(isFixed);
            notificationFixedAtSubProcess(isFixed);
        }
    }

    @Override
    public void setAppInForeground(boolean isAppInForeground) {
        // Ignored before onCreate, since the adapter is still null then.
        if (mSocialServiceAdapter != null) {
            mSocialServiceAdapter.setAppInForeground(isAppInForeground);
        }
    }

    @Override
    public void closeAllForeground() {
        // Runs only after startAllBackground: it cancels all current notifications, then disables
        // them on both sides; further calls do nothing until isRun is set again.
        if (isRun) {
            isRun = false;
            cancelAll();
            notificationEnableAtMainProcess(isRun);
            notificationEnableAtSubProcess(isRun);
        }
    }

    @Override
    public void cancelAll() {
        NotificationManager2 service = getService();
        if (service == null) {
            mLog.info("cancel NotificationManager == null");
            return;
        }

        try {
            service.cancelAll();
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void cancelNotifyByNid(int socialId, int nid) {
        NotificationManager2 service = getService();
        if (service == null) {
            mLog.info("cancel NotificationManager == null");
            return;
        }

        // Only type and nid are set on the args; all other fields keep their defaults.
        NotifiMessageArgs args = new NotifiMessageArgs();
        args.setSocialMessageType(socialId);
        args.setNid(nid);

        try {
            service.send(IpcPayload.create(3, new IpcPayload(args)));
        } catch (Exception e) {
            mLog.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public void cancelPlayerNotification() {
        mLog.info("cancelPlayerNotification");
        NotificationManager2 service = getService();
        if (service == null) {
            return;
        }

        try {
            service.send(PlayerPayload.create(3, new PlayerPayload()));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void cancelSocialNotification(int socialId) {
        mLog.info("cancel, type : %d", socialId);
        NotificationManager2 service = getService();
        // Unlike the other cancel methods, this one is also skipped while isRun is false.
        if (!isRun || service == null) {
            mLog.info("cancel NotificationManager == null");
            return;
        }

        NotifiMessageArgs args = new NotifiMessageArgs();
        args.setSocialMessageType(socialId);
        try {
            service.send(IpcPayload.create(2, new IpcPayload(args)));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void updateTaskNotification(TaskNotifyInfo taskNotifyInfo) {
        mLog.info("updateTaskNotification");
        NotificationManager2 service = getService();
        // Dropped while background notifications are off, with no log beyond the info line above.
        if (isRun && service != null) {
            try {
                service.send(TaskPayload.create(1, new TaskPayload(taskNotifyInfo)));
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    @Override
    public void updateDynamicNotification(NotifiMessageArgs eventArgs) {
        NotificationManager2 service = getService();
        // eventArgs must be non-null while isRun is false, because needShowNotification then calls
        // hasFlag on it.
        if (!needShowNotification(eventArgs) || service == null) {
            return;
        }
        try {
            service.send(IpcPayload.create(0, new IpcPayload(eventArgs)));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void updateDownAppNotification(DownAppInfo downAppInfo) {
        mLog.info("updateDownAppNotification");
        NotificationManager2 service = getService();
        // Same gate as the task notifications: nothing is sent unless isRun is true and the
        // service exists.
        if (isRun && service != null) {
            try {
                service.send(DownAppPayload.create(1, new DownAppPayload(downAppInfo)));
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    @Override
    public void allPlayerNotification(String name, String recordUrl, String userAlias) {
        mLog.info("allPlayerNotification");
        // Not gated by isRun; playback notifications are sent whenever the service exists.
        NotificationManager2 service = getService();
        if (service == null) {
            return;
        }

        try {
            service.send(PlayerPayload.create(0, new PlayerPayload(name, recordUrl, userAlias)));
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    @Override
    public void updatePlayerNotification(Observable<Boolean> isPauseObserv, Observable<Boolean> isNext, final boolean isSong) {
        mLog.info("updatePlayerNotification");
        // Checked only once here; the subscriber fetches the service again when data arrives, and
        // its try block catches any failure at that point.
        if (getService() == null) {
            return;
        }

        // zip pairs the n-th pause value with the n-th next value, so one update is sent per
        // matched pair, and extra values from one stream wait for the other. Example: pause emits
        // true and next emits false, which gives a payload of (true, false, isSong).
        Observable.zip(isPauseObserv, isNext, new Func2<Boolean, Boolean, boolean[]>() {
            @Override
            public boolean[] call(Boolean isPause, Boolean isNext) {
                return new boolean[] { isPause, isNext };
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<boolean[]>() {
                    @Override
                    public void call(boolean[] data) {
                        try {
                            getService().send(PlayerPayload.create(1, new PlayerPayload(data[0], data[1], isSong)));
                        } catch (Exception e) {
                            mLog.error(e, "updatePlayerNotification");
                        }
                    }
                });
    }

    @Override
    public void startTaskNotification(TaskNotifyInfo taskNotifyInfo) {
        mLog.info("startTaskNotification");
        NotificationManager2 service = getService();
        if (isRun && service != null) {
            try {
                service.send(TaskPayload.create(0, new TaskPayload(taskNotifyInfo)));
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    @Override
    public void startDownAppNotification(DownAppInfo downAppInfo) {
        mLog.info("startTaskNotification");
        NotificationManager2 service = getService();
        if (isRun && service != null) {
            try {
                service.send(DownAppPayload.create(0, new DownAppPayload(downAppInfo)));
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    /**
     * A null factory or a missing provider makes this a no-op, so only the local flag changes.
     */
    private void notificationEnableAtMainProcess(boolean isRun) {
        if (m_serviceFactory != null) {
            ISocialServiceManager service = m_serviceFactory.getServiceProvider(ISocialServiceManager.class);
            if (service != null) {
                service.setNotificationEnable(isRun);
            }
        }
    }

    private void notificationFixedAtMainProcess(boolean isFixed) {
        if (m_serviceFactory != null) {
            ISocialServiceManager service = m_serviceFactory.getServiceProvider(ISocialServiceManager.class);
            if (service != null) {
                service.setNotificationFixed(isFixed);
            }
        }
    }

    /**
     * Before onCreate the adapter is null, so the sub-process side is not told.
     */
    private void notificationFixedAtSubProcess(boolean isFixed) {
        if (mSocialServiceAdapter != null) {
            mSocialServiceAdapter.setNotificationFixed(isFixed);
        }
    }

    private void notificationEnableAtSubProcess(boolean isEnable) {
        if (mSocialServiceAdapter != null) {
            mSocialServiceAdapter.setNotificationEnable(isEnable);
        }
    }

    /**
     * Final, so the instance added in onCreate is the same one onDestory removes.
     */
    private final EventListener mEventListener = new EventListener() {
        @Override
        public void onEvent(EventId id, EventArgs args) {
            if (id == EventId.ePlayerCtrl) {
                // The cast assumes ePlayerCtrl events always carry PlayerCtrlEvent args; any other
                // type throws ClassCastException here.
                PlayerCtrlEvent playerCtrlEvent = (PlayerCtrlEvent) args;
                boolean isPuase = playerCtrlEvent.isPaused();
                mLog.info("onEvent : id = ePlayerCtrl, isPuase = %b", isPuase);
                NotificationManager2 service = getService();
                if (service == null) {
                    return;
                }

                try {
                    // The pause state goes in the last of the three boolean slots, and the first
                    // two are fixed to false.
                    service.send(PlayerPayload.create(2,
                            new PlayerPayload(false, false, isPuase)));
                } catch (Exception e) {
                    mLog.error(e);
                }
            }
        }
    };
}

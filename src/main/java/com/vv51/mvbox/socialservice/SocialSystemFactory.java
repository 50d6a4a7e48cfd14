/*
 * Supplies the social subsystem's parts from one lazily created shared instance holding the last
 * non-null Context given to getInstance or setContext. Each create method passes that context to
 * what it builds, choosing a main-process or subprocess implementation from the enum argument;
 * handler, storage and network objects are new on each call, while the subprocess notification
 * service comes from a shared getInstance. If no context was ever set, null is passed on.
 */
package com.vv51.mvbox.socialservice;

import android.content.Context;

import com.vv51.mvbox.socialservice.mainprocess.SocialMessageMainNotifi;
import com.vv51.mvbox.socialservice.mainprocess.SocialMessageStorageToMain;
import com.vv51.mvbox.socialservice.subprocess.SocialMessageStorageToSub;
import com.vv51.mvbox.socialservice.subprocess.SocialNetwork;
import com.vv51.mvbox.socialservice.subprocess.SocialNetworkSystem;

import logging.Logger;
import socialstorage.SocialMessageStorage;

/**
 * 社交系统工厂，用于生产各个模块
 */
public class SocialSystemFactory {
    /**
     * 工厂状态，用于表示工厂内部的状态
     */
    public enum SocialSystemState {
        SUCCESS,
        /**
         * 子进程网络发生变化
         */
        NW_UPDATE_SUBPROC,
        /**
         * 主进程网络发生变化
         */
        NW_UPDATE_MAINPROC,
        ERR_OTHER,
        ERR_TIMEOUT,
        ERR_ALREADY_LOGED,
        ERR_INVALID_DATA,
        ERR_HTTP_RECV,
        ERR_USERINFO_BAD,
        ERR_USER_NOTEXIST_ONRETRACT
    }

    /**
     * 社交信息处理系统枚举，包含子进程、主进程
     */
    public enum SocialMessageHandlerSystemEnum {
        SUBPROCESS,
        MAINPROCESS
    }

    /**
     * 网络通信实现系统枚举
     */
    public enum SocialNetworkSystemEnum {
        PUSH_SERVICE
    }

    /**
     * 消息类型，用于区分具体的性质
     */
    public enum SocialMessageTypeEnum {
        /**
         * 用户动态
         */
        USER_DYNAMIC,
        /**
         * 用户消息
         */
        USER_MESSAGE,
        /**
         * 运营消息
         */
        OPERATION_MESSAGE,
        /**
         * 登陆失效
         */
        LOGIN_INVALID,
        /**
         * 礼物消息
         */
        GIFT_MESSAGE,
        /**
         * 直播动态消息
         */
        LIVE_PUSH_MSG,
        /**
         * 群聊消息
         */
        GROUP_CHAT_MESSAGE,

    }

    /**
     * 日志
     */
    private Logger logger = Logger.byClass(this.getClass());

    /**
     * 上下文对象，传给所创建的对象
     */
    private Context context = null;

    /**
     * Holder class initialization makes the instance lazy and thread-safe without locking; it is
     * built on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final SocialSystemFactory INSTANCE = new SocialSystemFactory();
    }

    private SocialSystemFactory() {

    }

    /**
     * Every call may replace the shared context, so the last non-null context passed applies to
     * all later create calls.
     */
    public static SocialSystemFactory getInstance(Context context) {
        return SocialSystemFactory.SingletonHolder.INSTANCE.setContext(context);
    }

    /**
     * A null argument keeps the current context rather than clearing it.
     */
    public SocialSystemFactory setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
        return this;
    }

    /**
     * 创建消息处理系统
     */
    public SocialMessageHandler createHandlerSystem(SocialMessageHandlerSystemEnum systemEnum) {

        // Returns a new handler on every call, each bound to the current context.
        return new SocialMessageHandlerImpl(context, systemEnum);
    }

    public NotificationService createNotificationSystem(SocialMessageHandlerSystemEnum systemEnum) {
        NotificationService nSer = null;
        // A null systemEnum throws NullPointerException at the switch. MAINPROCESS yields a new
        // SocialMessageMainNotifi per call and then reaches the default branch, which only breaks.
        switch (systemEnum) {
            case SUBPROCESS:
                nSer = SocialMessageNotificationImp.getInstance(context);
                break;
            case MAINPROCESS:
                nSer = new SocialMessageMainNotifi(context);
            default:
                break;
        }

        return nSer;
    }

    /**
     * 创建数据存储系统
     */
    public SocialMessageStorage createStorage(SocialMessageHandlerSystemEnum systemEnum) {
        SocialMessageStorage storage = null;

        switch (systemEnum) {
            case SUBPROCESS:
                storage = new SocialMessageStorageToSub(context);
                break;
            case MAINPROCESS:
                // A constructor failure is logged and null is returned, so callers must handle a
                // null storage for MAINPROCESS.
                try {
                    storage = new SocialMessageStorageToMain(context);
                } catch (Exception e) {
                    logger.error(e);
                }
                break;
            default:
                break;
        }

        return storage;
    }

    /**
     * 创建网络通信系统
     */
    public SocialNetwork createNetworkSystem(SocialNetworkSystemEnum systemEnum) {

        // systemEnum is not consulted; PUSH_SERVICE is its only value, and each call returns a new
        // SocialNetworkSystem.
        return new SocialNetworkSystem(context);
    }
}

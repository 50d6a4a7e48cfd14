/*
 * Posts, updates and cancels the app's status-bar notifications for social messages, group chats,
 * gift payloads, operator pushes and the login-expired reminder, as a lazily created singleton
 * built on BaseNotificationManager. Each public entry uses the platform Notification.Builder on
 * Android O and later and NotificationCompat below it, reuses the builder cached for a type id or
 * creates one, then fills in the title, ticker, time and a PendingIntent and posts under an id
 * derived from the message. Tap intents mostly open MainActivity with a bundle carrying
 * main_source, NotifiToID and, for known types, a launch request plus the re-serialised payload.
 * Ids of per-user dynamic, group chat and gift notifications are kept in two lists so
 * cancelNotifications can remove them later. Other types use the fixed id 9999 plus their type.
 * defaultTitle and largeIcon are assigned only in showLoginInvalid, so builders created before it
 * runs get a null title and icon.
 */
package com.vv51.mvbox.socialservice;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.notification.BaseNotificationManager;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;
import com.vv51.mvbox.setting.ctrl.SettingsController;
import com.vv51.mvbox.socialservice.groupchat.subprocess.GTPushMessageStat;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.society.message.MessageBaseUIActivity;
import com.vv51.mvbox.society.message.MessageReceiveGiftActivity;
import com.vv51.mvbox.society.notification.ISystemNotificationLauncher;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.PendingIntentFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import config.NotificationSwitch;
import push.NotifiMessage;
import launch.LaunchRequestFactory;
import router.ServiceRouter;

/**
 * Holds the notification state shared by every poster in this process: the tracked ids, the enable
 * switch, the foreground flag, and the default title and icon that new builders copy.
 */
public class SocialMessageNotificationImp extends BaseNotificationManager implements NotificationService {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile SocialMessageNotificationImp instance;
    private static logging.Logger logger = logging.Logger.getLogger(SocialMessageNotificationImp.class);
    /**
     * Ids of per-user dynamic notifications (types 65536 and 4194304) and of group chat
     * notifications. Because both kinds share this list, cancelling either dynamic bit removes all
     * of them.
     */
    private final List<Integer> notifiedIds = new ArrayList<>();
    /**
     * Ids of gift payload notifications, each the hashCode of its payload string. They are cleared
     * when cancel bit 4096 is set or when everything is cancelled.
     */
    private final List<Integer> giftNotifyIds = new ArrayList<>();
    /**
     * Takes effect only while NotificationSwitch.ACTIVE is on; see isNotifyEnabled.
     */
    private volatile boolean notificationEnabled = true;
    private volatile boolean notificationFixed = false;
    private String defaultTitle;
    private Bitmap largeIcon;
    /**
     * Starts as true, so the background-only condition in isNotificationConditionSatisfied fails
     * until setAppInForeground(false) is called.
     */
    private boolean appInForeground = true;

    public SocialMessageNotificationImp(Context appContext) {
        init(appContext, "vv_music_notity_1");
    }

    /**
     * The context is used only by the call that creates the instance; contexts passed to later
     * calls are ignored.
     */
    public static SocialMessageNotificationImp getInstance(Context context) {
        if (instance == null) {
            synchronized (SocialMessageNotificationImp.class) {
                if (instance == null) {
                    instance = new SocialMessageNotificationImp(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the launch extras for a tap on a social notification, or returns null when the type
     * has no case in the switch (for example 1024 or 2048). Every bundle starts with main_source 2
     * and NotifiToID set to the type. Some cases add more keys: 64 and 256 add a tag of 103 or
     * 105, 1048576 adds groupId, and 2097152 switches main_source to 1 and carries the raw payload
     * under msg. Example: for type 16, the system-notification launcher's router-path key gets the
     * value 1.
     */
    public static Bundle createLaunchBundle(NotifiMessageArgs args) {
        Bundle bundle = new Bundle();
        bundle.putInt("main_source", 2);
        bundle.putInt("NotifiToID", args.getSocialMessageType());
        GTPushMessageStat stat = null;
        try {
            // The payload is parsed first so that, if parsing works, it can be re-serialised with
            // the notification content and type added. If parsing throws, the error is logged and
            // the bundle simply has no payload key.
            stat = JSON.parseObject(args.getPayload(), GTPushMessageStat.class);
            if (stat != null) {
                stat.setNoificatoinContent(args.getContent());
                stat.setSocialType(args.getSocialMessageType());
            }
        } catch (Exception e) {
            logger.error(e);
        }
        launch.LaunchRequest request = null;
        switch (args.getSocialMessageType()) {
            case 4:
                request = buildSystemNotificationLaunch(2, bundle);
                break;
            case 4096:
            case 128:
                request = LaunchRequestFactory.create(MessageReceiveGiftActivity.class, "");
                break;
            case 16:
                request = buildSystemNotificationLaunch(1, bundle);
                break;
            case 8:
                request = buildSystemNotificationLaunch(2, bundle);
                break;
            case 32:
                request = buildSystemNotificationLaunch(3, bundle);
                break;
            case 64:
                bundle.putInt("tag", 103);
                request = LaunchRequestFactory.create(MessageBaseUIActivity.class, "");
                break;
            case 256:
                bundle.putInt("tag", 105);
                request = LaunchRequestFactory.create(MessageBaseUIActivity.class, "");
                break;
            case 65536:
            case 4194304:
                // Both dynamic types get a hand-built request of type 100 aimed at the DYNAMIC
                // channel target and carrying the sender's user id, instead of an activity class.
                request = new launch.LaunchRequest();
                request.setType(100);
                request.setTarget(channel.NotificationChannelId.DYNAMIC);
                request.setUserId(args.getUserID());
                break;
            case 1048576:
                bundle.putLong("groupId", args.getGroupID());
                request = LaunchRequestFactory.create(GroupChatActivity.class, "");
                break;
            case 2097152:
                bundle.putInt("main_source", 1);
                bundle.putString("msg", args.getPayload());
                request = LaunchRequestFactory.create(MainActivity.class, "");
                break;
            default:
                break;
        }
        // The payload goes into the bundle only when a request was chosen, and before toExtras, so
        // it travels with the request's extras.
        if (request != null) {
            if (stat != null) {
                bundle.putString("payload", JSON.toJSONString(stat));
            }
            return request.toExtras(bundle);
        }
        return null;
    }

    /**
     * Builds a tap intent from the type alone. Only the gift types 4096 and 128 get launch extras
     * for MessageReceiveGiftActivity; any other type yields a plain MainActivity launcher intent.
     */
    private Intent getIntent(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("main_source", 2);
        bundle.putInt("NotifiToID", type);
        launch.LaunchRequest request = null;
        switch (type) {
            case 4096:
            case 128:
                request = LaunchRequestFactory.create(MessageReceiveGiftActivity.class, "");
                break;
            default:
                break;
        }

        Context context = getContext();
        Intent intent = new Intent(context, MainActivity.class);
        MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.socialservice.SocialMessageNotificationImp.getIntent(int)",
                context.getClass().getName());
        // NEW_TASK is needed to start an activity from a PendingIntent outside an Activity
        // context. CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the intent
        // to it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (request != null) {
            intent.putExtras(request.toExtras(bundle));
        }
        return intent;
    }

    /**
     * Like getIntent(int), but it also re-serialises the parsed payload into the gift extras, with
     * the payload's param as the notification content and the type added.
     */
    private Intent getIntent(int type, String payload) {
        GTPushMessageStat stat = null;
        try {
            stat = JSON.parseObject(payload, GTPushMessageStat.class);
            // If the payload does not parse, stat is null here. The resulting exception is caught
            // below and logged, and no payload key is added.
            stat.setNoificatoinContent(stat.getParam());
            stat.setSocialType(type);
        } catch (Exception e) {
            logger.error(e);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("main_source", 2);
        bundle.putInt("NotifiToID", type);
        launch.LaunchRequest request = null;
        switch (type) {
            case 4096:
            case 128:
                request = LaunchRequestFactory.create(MessageReceiveGiftActivity.class, "");
                break;
            default:
                break;

        }

        Context context = getContext();
        Intent intent = new Intent(context, MainActivity.class);
        MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.socialservice.SocialMessageNotificationImp.getIntent(int, java.lang.String)",
                context.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (request != null) {
            if (stat != null) {
                bundle.putString("payload", JSON.toJSONString(stat));
            }

            intent.putExtras(request.toExtras(bundle));
        }
        return intent;
    }

    /**
     * Mode 1 sends the tap to NotificationActivity with no extras. Every other mode opens
     * MainActivity with the extras from createLaunchBundle, or with none when that returns null.
     */
    private Intent getIntent(NotifiMessageArgs args) {
        if (args.getMode() == 1) {
            return getNotificationActivityIntent(args);
        }
        Context context = getContext();
        Intent intent = new Intent(context, MainActivity.class);
        MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.socialservice.SocialMessageNotificationImp.getIntent(com.vv51.mvbox.notification" +
                ".module.NotifiMessageArgs)", context.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        Bundle bundle = createLaunchBundle(args);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private Intent getNotificationActivityIntent(NotifiMessageArgs args) {
        Intent intent = new Intent(getContext(), NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    /**
     * Type 4096 reaches this builder from showPayloadNotification on pre-O devices. The title and
     * ticker are the payload's param field, or empty if parsing throws, and the content text is
     * cleared.
     */
    public NotificationCompat.Builder getCompatPayloadBuilder(int type, String payload) {
        NotificationCompat.Builder builder = findCompatBuilder(type);
        if (builder == null) {
            builder = createCompatBuilder(type);
        }
        String param = "";
        try {
            JSONObject jsonObject = JSON.parseObject(payload);
            param = jsonObject.getString("param");
        } catch (Exception e) {
            logger.error(e);
        }
        builder.setContentTitle(param);
        builder.setTicker(param);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        builder.setContentText(null);
        // The request code requestCodeBase + type gives each type its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of the existing one. So a new payload of the
        // same type overwrites the tap target of earlier ones.
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCodeBase + type, getIntent(type,
                payload), PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * The compat builder for operator messages, always cached under type id 1024. The request code
     * comes from showOperatorMessage, so each message gets its own PendingIntent.
     */
    private NotificationCompat.Builder getCompatMessageBuilder(NotifiMessage message, int requestCode) {
        NotificationCompat.Builder builder = findCompatBuilder(1024);
        if (builder == null) {
            builder = createCompatBuilder(1024);
        }
        logger.info("message.title: " + message.getTitle());
        logger.info("message.getContent: " + message.getContent());
        logger.info("message.param: " + message.getParam());
        builder.setContentTitle(message.getTitle());
        builder.setTicker(message.getContent());
        builder.setContentText(message.getContent());
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCode, getCompatIntent(message),
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * Operator-message taps go to NotificationActivity with main_source 3. The payload key here is
     * payLoad with a capital L, unlike the payload key in the launch bundles, so readers must use
     * this exact spelling.
     */
    private Intent getCompatIntent(NotifiMessage message) {
        Bundle bundle = new Bundle();
        bundle.putInt("main_source", 3);
        bundle.putInt("NotifiToID", message.getNotifyToId());
        bundle.putString("msg", message.getParam());
        bundle.putString("payLoad", message.getPayload());

        Intent intent = new Intent(getContext(), NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The login-expired tap opens MainActivity with main_source 2 and NotifiToID 2048, and
     * attaches no launch request.
     */
    private Intent getLoginInvalidIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("main_source", 2);
        bundle.putInt("NotifiToID", 2048);
        Context context = getContext();
        Intent intent = new Intent(context, MainActivity.class);
        MainActivity.CallerTracker.putCaller(intent, "com.vv51.mvbox.socialservice.SocialMessageNotificationImp.getLoginInvalidIntent",
                context.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * An explicit nid from the sender always wins. Otherwise the id is 9999 plus the type, with
     * the user id's hash also added for the two dynamic types so that each sender gets a separate
     * notification. Example: type 16 gives 10015, which is the id cancelNotifications removes for
     * bit 16. Type 65536 with a user-id hash h gives 75535 + h, and int overflow wraps.
     */
    private int getNotifyId(NotifiMessageArgs args) {
        if (args.hasNid()) {
            logger.info("getNotifyId nid = " + args.getNid());
            return args.getNid();
        } else if (args.getSocialMessageType() == 65536) {
            return 9999 + args.getSocialMessageType() + args.getUserID().hashCode();
        } else if (args.getSocialMessageType() == 4194304) {
            return 9999 + args.getSocialMessageType() + args.getUserID().hashCode();
        } else {
            return 9999 + args.getSocialMessageType();
        }
    }

    /**
     * Used only when no builder is cached for the id. The defaultTitle and largeIcon read here are
     * the values from the last showLoginInvalid call, or null before it.
     */
    private Notification.Builder createPlatformBuilder(int notifyId) {
        Notification.Builder builder = newBuilder(notifyId, defaultTitle);
        // 只提醒一次
        builder.setOnlyAlertOnce(true);
        // 点击后，自动取消通知
        builder.setAutoCancel(true);
        builder.setLargeIcon(largeIcon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        return builder;
    }

    private NotificationCompat.Builder createCompatBuilder(int notifyId) {
        NotificationCompat.Builder builder = newCompatBuilder(notifyId);
        // 只提醒一次
        builder.setOnlyAlertOnce(true);
        // 点击后，自动取消通知
        builder.setAutoCancel(true);
        builder.setLargeIcon(largeIcon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        return builder;
    }

    /**
     * True only for messages that carry the flag while the app is in the background.
     * updateDynamicNotification uses this to post even when notifications are switched off.
     */
    private boolean isNotificationConditionSatisfied(NotifiMessageArgs args) {
        return args.hasFlag() && !appInForeground;
    }

    /**
     * While NotificationSwitch.ACTIVE is off, notifications count as enabled whatever
     * setNotificationEnable stored.
     */
    private boolean isNotifyEnabled() {
        if (!NotificationSwitch.ACTIVE.get()) {
            return true;
        }
        return notificationEnabled;
    }

    /**
     * Posts under getNotifyId, so a later post for the same type, or the same type and user,
     * replaces this notification.
     */
    private void doNotifiCompat(NotifiMessageArgs args, NotificationCompat.Builder builder) {
        getNotificationManager().notify(getNotifyId(args), builder.build());
    }

    private void doNotifiPlatform(NotifiMessageArgs args, Notification.Builder builder) {
        getNotificationManager().notify(getNotifyId(args), builder.build());
    }

    /**
     * Looks up the system-notification launcher through the service router. The sub-page number
     * goes into the bundle under the launcher's own router-path key, and the request targets the
     * activity the launcher names.
     */
    private static launch.LaunchRequest buildSystemNotificationLaunch(int type, Bundle bundle) {
        ISystemNotificationLauncher launcher = (ISystemNotificationLauncher) ServiceRouter.getService("/message/systemNotification");
        bundle.putInt(launcher.getRouterPath(), type);
        return LaunchRequestFactory.create(launcher.getTargetActivity(), "");
    }

    /**
     * Reuses or creates the platform builder for the type and resets it to a title-only
     * notification. Clearing the content text here keeps text from an earlier post off the reused
     * builder.
     */
    private Notification.Builder getPlatformTitleBuilder(int type, String content) {
        Notification.Builder builder = findBuilder(type);
        if (builder == null) {
            builder = createPlatformBuilder(type);
        }
        builder.setContentTitle(content);
        builder.setTicker(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(null);
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCodeBase + type, getIntent(type),
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * Starts from getPlatformTitleBuilder, which clears the old content text, and then overwrites
     * the title, ticker, time and tap intent. The message content is used as the title, and the
     * message title becomes the content text only when it is non-empty.
     */
    private Notification.Builder getPlatformBuilder(NotifiMessageArgs args) {
        int type = args.getSocialMessageType();
        Notification.Builder builder = getPlatformTitleBuilder(type, defaultTitle);
        if (builder == null) {
            builder = createPlatformBuilder(type);
        }
        // 设置notification的各种属性
        String content = args.getContent();
        builder.setContentTitle(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(content);
        if (!TextUtils.isEmpty(args.getTitle())) {
            builder.setContentText(args.getTitle());
        }
        // The intent from getIntent(args) replaces the type-only intent set by
        // getPlatformTitleBuilder, under the same request code.
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCodeBase + type, getIntent(args),
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * The platform counterpart of getCompatMessageBuilder: it uses cached type 1024 and the
     * caller's random request code.
     */
    private Notification.Builder getPlatformMessageBuilder(NotifiMessage message, int intentRequestCode) {
        int type = 1024;
        Notification.Builder builder = findBuilder(type);
        if (builder == null) {
            builder = createPlatformBuilder(type);
        }

        logger.info("message.title: " + message.getTitle());
        logger.info("message.getContent: " + message.getContent());
        logger.info("message.param: " + message.getParam());
        builder.setContentTitle(message.getTitle());
        builder.setTicker(message.getContent());
        builder.setContentText(message.getContent());
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(PendingIntent.getActivity(getContext(), intentRequestCode, getCompatIntent(message),
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * The platform counterpart of getCompatPayloadBuilder, with the same rule that the title comes
     * from the payload's param field.
     */
    public Notification.Builder getPlatformPayloadBuilder(int type, String payload) {
        Notification.Builder builder = findBuilder(type);
        if (builder == null) {
            builder = createPlatformBuilder(type);
        }
        String param = "";
        try {
            JSONObject jsonObject = JSON.parseObject(payload);
            param = jsonObject.getString("param");
        } catch (Exception e) {
            logger.error(e);
        }
        builder.setContentTitle(param);
        builder.setTicker(param);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(null);
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCodeBase + type, getIntent(type,
                payload), PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }

    /**
     * Copies the audio and vibration preferences from SettingsController into the base manager;
     * showLoginInvalid calls it last.
     */
    public void applySettings() {
        SettingsController controller = SettingsController.getInstance();
        setAudio(controller.isAudioEnabled());
        setVibrancy(controller.isVibrancyEnabled());
    }

    /**
     * 根据群消息参数来更新群通知
     *
     * @param args 群通知参数
     */
    public void updateGroupChatNotification(NotifiMessageArgs args) {
        // The id is the hashCode of the group id's decimal string, so each group keeps one
        // notification that new messages replace. Example: group 42 gives "42".hashCode() = 52 *
        // 31 + 50 = 1662. The builder itself is still cached per social type.
        logger.info("updateGroupChatNotification start " + args.getContent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = getPlatformBuilder(args);
            int id = String.valueOf(args.getGroupID()).hashCode();
            // The id is recorded even when posting is disabled, so a later cancel still covers it.
            // Unlike updateDynamicNotification, there is no background-flag override here.
            notifiedIds.add(id);
            if (isNotifyEnabled()) {
                getNotificationManager().notify(id, builder.build());
            }
        } else {
            NotificationCompat.Builder builder = getCompatBuilder(args);
            int id = String.valueOf(args.getGroupID()).hashCode();
            notifiedIds.add(id);

            if (isNotifyEnabled()) {
                getNotificationManager().notify(id, builder.build());
            }
        }
    }

    /**
     * The exact value 268435455 cancels every notification and clears both id lists. Any other
     * value is read as a bit mask checked against each entry of CancelType.VALUES. Example: if 8
     * and 16 are among those values, passing 24 cancels ids 10007 and 10015.
     */
    @Override
    public void cancelNotifications(int values) {
        logger.info("cancel begin " + values);
        if (values == 268435455) {
            getNotificationManager().cancelAll();
            if (notifiedIds != null) {
                notifiedIds.clear();
            }
            if (giftNotifyIds != null) {
                giftNotifyIds.clear();
            }
            return;
        }

        for (int type : NotificationService.CancelType.VALUES) {
            if ((values & type) == 0) {
                continue;
            }
            if (getNotificationManager() == null) {
                continue;
            }
            // Both dynamic bits cancel and clear the whole shared list, including group chat ids.
            // The other bit is then left with nothing to cancel.
            if (type == 65536 ||
                    type == 4194304) {
                if (notifiedIds == null) {
                    continue;
                }
                for (int i = 0; i < notifiedIds.size(); i++) {
                    int id = notifiedIds.get(i);
                    getNotificationManager().cancel(id);
                }
                notifiedIds.clear();
            } else if (type == 4096) {
                if (giftNotifyIds == null) {
                    continue;
                }
                for (Integer id : giftNotifyIds) {
                    getNotificationManager().cancel(id);
                }
                giftNotifyIds.clear();
            } else {
                // This matches the 9999 + type ids from getNotifyId, so it misses notifications
                // posted under an explicit nid; those are removed with cancelNotifyByNid.
                getNotificationManager().cancel(9999 + type);
            }
        }
        logger.info("cancel end");
    }

    /**
     * Only the nid is used to cancel; socialType is ignored.
     */
    @Override
    public void cancelNotifyByNid(int socialType, int nid) {
        getNotificationManager().cancel(nid);
    }

    /**
     * Chains straight onto the builder cached under 2048, which showLoginInvalid creates and fills
     * in, so that call has to come first. The reminder is posted under its own fixed id, not 9999
     * + 2048.
     */
    public void showLoginReminder() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = findBuilder(2048).setWhen(System.currentTimeMillis()).build();
        } else {
            notification = findCompatBuilder(2048).setWhen(System.currentTimeMillis()).build();
        }
        if (isNotifyEnabled()) {
            getNotificationManager().notify(0x2F0F, notification);
        }
    }

    @Override
    public void showOperatorMessage(NotifiMessage message) {
        // The random code, seeded from the clock and below 9999999, serves both as the
        // PendingIntent request code and, plus 2023, as the notification id. This way separate
        // operator messages usually get separate notifications and tap targets instead of
        // replacing each other.
        int requestCode = new Random(System.currentTimeMillis()).nextInt(9999999);
        logger.info("notifiOperatorMessage: " + notificationEnabled);
        if (isNotifyEnabled()) {
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = getPlatformMessageBuilder(message, requestCode).build();
            } else {
                notification = getCompatMessageBuilder(message, requestCode).build();
            }
            getNotificationManager().notify(2023 + requestCode, notification);
        }
    }

    /**
     * Only gift type 4096 is handled; any other type does nothing. The id is the payload's
     * hashCode, so a repeated payload replaces its earlier notification, and the id is tracked
     * even when posting is disabled.
     */
    public void showPayloadNotification(int type, String payload) {
        Notification notification;
        if (type == 4096) {
            int notifyId = payload.hashCode();
            giftNotifyIds.add(notifyId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = getPlatformPayloadBuilder(type, payload).build();
            } else {
                notification = getCompatPayloadBuilder(type, payload).build();
            }
            if (isNotifyEnabled()) {
                getNotificationManager().notify(notifyId, notification);
            }
        }
    }

    /**
     * Records the product name as defaultTitle and loads the large icon before creating the 2048
     * builder, because createPlatformBuilder and createCompatBuilder copy both into new builders.
     * It only configures the cached builder; showLoginReminder is what posts it.
     */
    public void showLoginInvalid(String productName) {
        this.defaultTitle = productName;
        // 大图标获取
        try {
            largeIcon = BitmapUtil.decodeResource(getContext().getResources(), R.drawable.icon_notification_small);
        } catch (Exception e) {
            logger.error(e);
        } catch (OutOfMemoryError e) {
            logger.error(e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The large icon is loaded above, so the 2048 builder created here carries it.
            Notification.Builder builder = createPlatformBuilder(2048);
            builder.setContentTitle(getContext().getString(R.string.notifi_login_invalid));
            builder.setContentText(null);
            builder.setContentIntent(
                    PendingIntent.getActivity(getContext(),
                            requestCodeBase + 3,
                            getLoginInvalidIntent(),
                            PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        } else {
            NotificationCompat.Builder compatBuild = createCompatBuilder(2048);
            compatBuild.setContentTitle(getContext().getString(R.string.notifi_login_invalid));
            compatBuild.setContentText(null);
            compatBuild.setContentIntent(
                    PendingIntent.getActivity(getContext(),
                            requestCodeBase + 3,
                            getLoginInvalidIntent(),
                            PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        }

        applySettings();
    }

    public void onAccountChanged(String account) {

    }

    /**
     * Messages from another process arrive here. Sub-type 0 posts or updates a dynamic
     * notification, sub-type 2 cancels using the message's social type as the bit mask, and other
     * sub-types are ignored.
     */
    public void onIpcNotification(IPCNotificationInfomation notification) {
        ipc.IpcPayload payload = (ipc.IpcPayload) notification.getContent();
        switch (notification.getSubType()) {
            case 0:
                updateDynamicNotification(payload.getArgs());
                break;
            case 2:
                cancelNotifications(payload.getArgs().getSocialMessageType());
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppInForeground(boolean foreground) {
        appInForeground = foreground;
    }

    @Override
    public void setAudio(boolean audio) {
        super.setAudio(audio);
    }

    /**
     * 设置是否允许通知
     */
    @Override
    public void setNotificationEnable(boolean enable) {
        notificationEnabled = enable;
        logger.info("setNotificationEnable: " + enable);
        if (!isNotifyEnabled()) {
            getNotificationManager().cancelAll();
        }
    }

    @Override
    public void setNotificationFixed(boolean fixed) {
        notificationFixed = fixed;
        logger.info("setNotificationFixed = " + fixed);
        if (!isNotifyEnabled()) {
            getNotificationManager().cancelAll();
        }
    }

    @Override
    public void setVibrancy(boolean vibrancy) {
        super.setVibrancy(vibrancy);
    }

    /**
     * 根据动态消息参数来更新通知
     *
     * @param args 动态消息参数
     */
    @Override
    public void updateDynamicNotification(NotifiMessageArgs args) {
        logger.info("updateDynamicNotification start " + args.getContent() + "," +
                VVApplication.getApplicationLike().getCurrentProcessName() + "," + Thread.currentThread().getName());
        if (!(isNotifyEnabled() || isNotificationConditionSatisfied(args))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updatePlatformNotification(args);
        } else {
            updateCompatNotification(args);
        }
    }

    /**
     * The dynamic types also record their id in notifiedIds so bit 65536 or 4194304 can cancel
     * them later. Other types are just posted under getNotifyId.
     */
    private void updatePlatformNotification(NotifiMessageArgs args) {
        Notification.Builder builder = getPlatformBuilder(args);
        if (args.getSocialMessageType() == 65536 ||
                args.getSocialMessageType() == 4194304) {
            notifyAndTrackPlatform(args, builder);
        } else {
            doNotifiPlatform(args, builder);
        }
    }

    /**
     * The id is added before posting; the second getNotifyId call yields the same value, because
     * it depends only on args.
     */
    private void notifyAndTrackPlatform(NotifiMessageArgs args, Notification.Builder builder) {
        int id = getNotifyId(args);
        notifiedIds.add(id);
        getNotificationManager().notify(getNotifyId(args), builder.build());
    }

    private void updateCompatNotification(NotifiMessageArgs args) {
        NotificationCompat.Builder builder = getCompatBuilder(args);
        if (args.getSocialMessageType() == 65536 ||
                args.getSocialMessageType() == 4194304) {
            notifyAndTrackCompat(args, builder);
        } else {
            doNotifiCompat(args, builder);
        }
    }

    private void notifyAndTrackCompat(NotifiMessageArgs args, NotificationCompat.Builder builder) {
        int id = getNotifyId(args);
        notifiedIds.add(id);
        getNotificationManager().notify(getNotifyId(args), builder.build());
    }

    /**
     * The pre-O counterpart of getPlatformBuilder. It fills the cached compat builder for the
     * message type with the content as title and ticker, the message title as content text, and
     * the tap intent from getIntent(args).
     */
    private NotificationCompat.Builder getCompatBuilder(NotifiMessageArgs args) {
        int type = args.getSocialMessageType();
        NotificationCompat.Builder builder = findCompatBuilder(type);
        if (builder == null) {
            builder = createCompatBuilder(type);
        }
        // 设置notification的各种属性
        String content = args.getContent();
        builder.setContentTitle(content);
        builder.setTicker(content);
        builder.setWhen(System.currentTimeMillis());
        // Like the platform builder, the content text is cleared before this step, so an empty
        // title leaves no text from an earlier post on the reused builder.
        builder.setContentText(null);
        builder.setShowWhen(true);
        if (!TextUtils.isEmpty(args.getTitle())) {
            builder.setContentText(args.getTitle());
        }
        builder.setContentIntent(PendingIntent.getActivity(getContext(), requestCodeBase + type, getIntent(args),
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)));
        return builder;
    }
}

/*
 * Drives the notification settings page. start() fills the view from three sources: the system's
 * notification permission, the local sound and vibration settings, and the logged-in user's twelve
 * push flags. The sound and vibration toggles flip the local setting, pass it to NotificationMgr
 * and show it in the view at once. Each push setter only sends "1" or "0" through
 * ModifyUserInfoTool, whose one listener, onSaveResult, later writes the flag into the cached user
 * info or turns the view's switch back. The view must already show the new switch state when a
 * save result arrives, because onSaveResult reads the intended value from it.
 */
package notificationsetting;

import androidx.core.app.NotificationManagerCompat;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.settings.ModifyUserInfoTool;
import com.vv51.mvbox.settings.ModifyUserInfoTool.EUserInfoFieldType;

/**
 * The system notification switch shows whether the system lets the program notify; the message
 * sound and vibration are the local settings (ISetting) handed to NotificationMgr; each push flag
 * is the logged-in user's field, saved on the server by ModifyUserInfoTool ("1"/"0"): on success the
 * user info takes the new value, on failure the switch goes back.
 */
public class NotificationSettingPresenterImpl implements NotificationSettingPresenter {

    private final NotificationSettingView view;
    private final ISetting setting;
    private final NotificationMgr notificationMgr;
    private final LoginManager loginManager;
    private final ModifyUserInfoTool modifyUserInfoTool;

    /**
     * Every collaborator is fetched through the view's activity, so the view must return its
     * context while the presenter is being built. The save listener is registered once here and
     * serves all twelve push flags.
     */
    public NotificationSettingPresenterImpl(NotificationSettingView view) {
        this.view = view;
        setting = view.getContext().getServiceProvider(ISetting.class);
        notificationMgr = view.getContext().getServiceProvider(NotificationMgr.class);
        loginManager = view.getContext().getServiceProvider(LoginManager.class);
        modifyUserInfoTool = new ModifyUserInfoTool(view.getContext());
        modifyUserInfoTool.setListener(this::onSaveResult);
    }

    @Override
    public void start() {
        // The system permission sets the master switch and whether the other switches can be used.
        // The push layout is shown even when the system blocks notifications.
        boolean enabled = NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled();
        view.setNotificationSwitchStatus(enabled);
        view.setPushLayoutVisible(true);
        view.setSwitchesEnabled(enabled);
        view.setWarnVoiceStatus(setting.getNotifiAudio());
        view.setMessageVibrancyStatus(setting.getNotifiVibrancy());
        // With nobody logged in, the method returns here and the push switches keep whatever the
        // view already shows.
        UserInfo userInfo = loginManager.queryUserInfo();
        if (userInfo == null) {
            return;
        }
        // A flag counts as on only when it equals 1, so 0 or any other stored value shows the
        // switch off.
        for (EUserInfoFieldType type : PUSH_TYPES) {
            view.setSwitchStatus2(type, getFlag(userInfo, type) == 1);
        }
    }

    @Override
    public void toggleWarnVoice() {
        // The new value comes from inverting what ISetting holds, not from the view. A stored true
        // becomes false, which is saved, handed to NotificationMgr and shown.
        boolean audio = !setting.getNotifiAudio();
        setting.setNotifiAudio(audio);
        notificationMgr.setAudio(audio);
        view.setWarnVoiceStatus(audio);
    }

    @Override
    public void toggleMessageVibrancy() {
        boolean vibrancy = !setting.getNotifiVibrancy();
        setting.setNotifiVibrancy(vibrancy);
        notificationMgr.setVibrancy(vibrancy);
        view.setMessageVibrancyStatus(vibrancy);
    }

    /**
     * Each push setter below only starts a save. The switch's final state and the cached user info
     * are settled later in onSaveResult.
     */
    @Override
    public void setRevMsgPush(boolean on) {
        save(EUserInfoFieldType.revMsgPushFlag, on);
    }

    @Override
    public void setFlowerPush(boolean on) {
        save(EUserInfoFieldType.flowerPushFlag, on);
    }

    @Override
    public void setCommentPush(boolean on) {
        save(EUserInfoFieldType.commentPushFlag, on);
    }

    @Override
    public void setSharePush(boolean on) {
        save(EUserInfoFieldType.sharePushFlag, on);
    }

    @Override
    public void setPraisePush(boolean on) {
        save(EUserInfoFieldType.praisePushFlag, on);
    }

    @Override
    public void setLivePush(boolean on) {
        save(EUserInfoFieldType.livePushFlag, on);
    }

    @Override
    public void setOpenRoomPush(boolean on) {
        save(EUserInfoFieldType.openRoomPushFlag, on);
    }

    @Override
    public void setOnmicPush(boolean on) {
        save(EUserInfoFieldType.onmicPushFlag, on);
    }

    @Override
    public void setListenPush(boolean on) {
        save(EUserInfoFieldType.listenPushFlag, on);
    }

    @Override
    public void setVisitPush(boolean on) {
        save(EUserInfoFieldType.visitPushFlag, on);
    }

    @Override
    public void setLiveLinePush(boolean on) {
        save(EUserInfoFieldType.liveLinePushFlag, on);
    }

    @Override
    public void setAtMePush(boolean on) {
        save(EUserInfoFieldType.atmeMsgPushFlag, on);
    }

    /**
     * On is sent as "1" and off as "0", the values that getFlag and start() treat as on and off.
     */
    private void save(EUserInfoFieldType type, boolean on) {
        modifyUserInfoTool.saveUserInfo(type, on ? "1" : "0");
    }

    /**
     * The result carries only the field and a code, not the value that was sent, so the intended
     * value is read back from the view's switch.
     */
    private void onSaveResult(EUserInfoFieldType type, String resultCode) {
        boolean on = view.getSwitchStatus2(type);
        // Any code other than "1000", including null, is a failure. The switch is flipped back: a
        // tap to on that fails shows off again, and the cached user info is left as it was.
        if (!"1000".equals(resultCode)) {
            view.setSwitchStatus2(type, !on);
            return;
        }
        // On success the cached user info takes 1 or 0, so a later start() shows the saved value.
        // If nobody is logged in by then, nothing is stored.
        UserInfo userInfo = loginManager.queryUserInfo();
        if (userInfo != null) {
            setFlag(userInfo, type, on ? 1 : 0);
        }
    }

    /**
     * start() fills the push switches in this order. A push flag that is not in this array is
     * never filled in by start().
     */
    private static final EUserInfoFieldType[] PUSH_TYPES = {
            EUserInfoFieldType.revMsgPushFlag, EUserInfoFieldType.flowerPushFlag,
            EUserInfoFieldType.commentPushFlag, EUserInfoFieldType.sharePushFlag,
            EUserInfoFieldType.praisePushFlag, EUserInfoFieldType.livePushFlag,
            EUserInfoFieldType.openRoomPushFlag, EUserInfoFieldType.onmicPushFlag,
            EUserInfoFieldType.listenPushFlag, EUserInfoFieldType.visitPushFlag,
            EUserInfoFieldType.liveLinePushFlag, EUserInfoFieldType.atmeMsgPushFlag};

    /**
     * Maps a field type to its UserInfo getter. A type outside the twelve push flags yields 0,
     * which start() shows as off.
     */
    private static long getFlag(UserInfo userInfo, EUserInfoFieldType type) {
        switch (type) {
            case revMsgPushFlag: return userInfo.getRevMsgPushFlag();
            case flowerPushFlag: return userInfo.getFlowerPushFlag();
            case commentPushFlag: return userInfo.getCommentPushFlag();
            case sharePushFlag: return userInfo.getSharePushFlag();
            case praisePushFlag: return userInfo.getPraisePushFlag();
            case livePushFlag: return userInfo.getLivePushFlag();
            case openRoomPushFlag: return userInfo.getOpenRoomPushFlag();
            case onmicPushFlag: return userInfo.getOnmicPushFlag();
            case listenPushFlag: return userInfo.getListenPushFlag();
            case visitPushFlag: return userInfo.getVisitPushFlag();
            case liveLinePushFlag: return userInfo.getLiveLinePushFlag();
            case atmeMsgPushFlag: return userInfo.getAtmeMsgPushFlag();
            default: return 0;
        }
    }

    /**
     * Mirror of getFlag for writing. A type outside the twelve push flags is ignored.
     */
    private static void setFlag(UserInfo userInfo, EUserInfoFieldType type, int value) {
        switch (type) {
            case revMsgPushFlag: userInfo.setRevMsgPushFlag(value); break;
            case flowerPushFlag: userInfo.setFlowerPushFlag(value); break;
            case commentPushFlag: userInfo.setCommentPushFlag(value); break;
            case sharePushFlag: userInfo.setSharePushFlag(value); break;
            case praisePushFlag: userInfo.setPraisePushFlag(value); break;
            case livePushFlag: userInfo.setLivePushFlag(value); break;
            case openRoomPushFlag: userInfo.setOpenRoomPushFlag(value); break;
            case onmicPushFlag: userInfo.setOnmicPushFlag(value); break;
            case listenPushFlag: userInfo.setListenPushFlag(value); break;
            case visitPushFlag: userInfo.setVisitPushFlag(value); break;
            case liveLinePushFlag: userInfo.setLiveLinePushFlag(value); break;
            case atmeMsgPushFlag: userInfo.setAtmeMsgPushFlag(value); break;
            default: break;
        }
    }
}

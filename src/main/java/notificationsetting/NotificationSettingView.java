/*
 * Gives the presenter setters for the master switch, sound, vibration and push switches, plus a
 * getter for a push switch, which the presenter uses to learn what value a save was for.
 */
package notificationsetting;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.settings.ModifyUserInfoTool;

/** The notification settings page as its presenter sees it (NotificationSettingActivity). */
public interface NotificationSettingView {

    void setNotificationSwitchStatus(boolean on);

    void setWarnVoiceStatus(boolean on);

    void setMessageVibrancyStatus(boolean open);

    void setPushLayoutVisible(boolean visible);

    void setSwitchesEnabled(boolean enabled);

    /**
     * Push switches are addressed by their user-info field type.
     */
    void setSwitchStatus2(ModifyUserInfoTool.EUserInfoFieldType type, boolean status);

    boolean getSwitchStatus2(ModifyUserInfoTool.EUserInfoFieldType type);

    BaseFragmentActivity getContext();
}

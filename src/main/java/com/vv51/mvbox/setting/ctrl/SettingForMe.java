package com.vv51.mvbox.setting.ctrl;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * The user's own settings kept on the device: whether the invite-friends entry is still marked
 * as new (until the user opens it once).
 */
public class SettingForMe implements ServiceLifecycle2 {

    private static final String PREFS_NAME = "setting_for_me";
    private static final String KEY_INVITE_FRIEND = "invite_friend";

    private Context context;
    private boolean inviteFriend = true;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        getLocalUserConfig();
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    /** Reads the settings kept on the device. */
    public void getLocalUserConfig() {
        inviteFriend = prefs().getBoolean(KEY_INVITE_FRIEND, true);
    }

    public boolean getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(boolean inviteFriend) {
        this.inviteFriend = inviteFriend;
        prefs().edit().putBoolean(KEY_INVITE_FRIEND, inviteFriend).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

package com.vv51.mvbox.stat;

import android.content.Context;
import android.os.Build;

import com.vv51.base.util.SystemUtil;

import java.util.List;

import common.AppInfo;

/**
 * One log-in or log-out of a user, reported to the server (Conf.getStateOfUserLogInOut, action 59:
 * userID, deviceTokenId, mobileType, mobileOSVer, mobileModel, appVer, channelID, pushState,
 * userState).
 */
public class AppLogInOutRecord {

    private final Context context;
    private String userId = "";
    private int loginType;
    private int loginState;

    private AppLogInOutRecord(Context context) {
        this.context = context;
    }

    public static AppLogInOutRecord create(Context context) {
        return new AppLogInOutRecord(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    /** Adds the record's values to params in the order of the report's parameters. */
    public List<Object> toJson(List<Object> params) {
        params.add(userId);
        params.add(SystemUtil.getAndroidId());
        params.add("android");
        params.add(Build.VERSION.RELEASE);
        params.add(Build.MODEL);
        params.add(AppInfo.getVersionName(context));
        params.add(AppInfo.getChannel(context));
        params.add(loginType);
        params.add(loginState);
        return params;
    }
}

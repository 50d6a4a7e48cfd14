/*
 * Opens the account recharge page for the page's call: a user whose info exists with a non-zero id
 * gets the recharge URL from Conf opened as a web page, anyone else is sent to login.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** openAcccountRechargePage: opens the recharge page for a logged-in user, else the login. */
public class OpenAccountRechargeHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback callback) {
        try {
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            UserInfo info = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo();
            if (info != null && info.getUserId() != 0) {
                WebPageActivity.openWebPageWithFlag(activity, activity.getServiceProvider(Conf.class).getRechargeUrl(), "", true);
            } else {
                ActivityUtil.toLogin(activity);
            }
            // The ok JSON is sent in both branches as soon as the page or login screen has been
            // asked to open, not after the user recharges or logs in; any exception, such as no
            // current activity, sends the fail JSON instead.
            callback.onCallBack(WebLauncherFactory.result.toOkJson());
        } catch (Exception e) {
            callback.onCallBack(WebLauncherFactory.result.toFailJson());
        }
    }
}

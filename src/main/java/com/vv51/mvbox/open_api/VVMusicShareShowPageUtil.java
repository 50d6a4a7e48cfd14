/*
 * Opens the share dialog fragment with the given bundle as its arguments, but first sends users
 * who are not logged in to the login screen.
 */
package com.vv51.mvbox.open_api;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.ActivityUtil;

public class VVMusicShareShowPageUtil {

    public static void gotoVVMusicShareDialogFragment(BaseFragmentActivity activity, Bundle shareBundle){
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // A missing login service is treated the same as no logged-in user.
        if(loginManager == null || !loginManager.hasAnyUserLogin()){
            ActivityUtil.gotoLogin(activity);
            return;
        }
        VVMusicShareDialogFragment dialogFragment = new VVMusicShareDialogFragment();
        dialogFragment.setArguments(shareBundle);
        dialogFragment.show(activity.getSupportFragmentManager(),"VVMusicShareDialogFragment");
    }
}

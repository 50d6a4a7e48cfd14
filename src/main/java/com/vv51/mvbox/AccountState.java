package com.vv51.mvbox;

import com.vv51.mvbox.login.LoginManager;

/**
 * Whether a user account is logged in; without one the app runs as a guest.
 */
public enum AccountState {
    INSTANCE;

    public boolean hasAccount() {
        VVApplication application = VVApplication.getApplicationLike();
        if (application == null || application.getServiceFactory() == null) {
            return false;
        }
        LoginManager loginManager = application.getServiceFactory().getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin();
    }
}

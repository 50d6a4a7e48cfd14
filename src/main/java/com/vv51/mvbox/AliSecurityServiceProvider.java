package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.module.IAliSecurityService;

/**
 * The flavour's Alibaba security (device token) service ("/flavorThirdLib/aliSecurity"). The
 * SDK is not in the build: no code verifies and no token is fetched.
 */
public class AliSecurityServiceProvider implements IAliSecurityService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean verifyCode(int code) {
        return false;
    }

    @Override
    public String fetchToken(BooleanCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
        return null;
    }

    @Override
    public rx.Observable<Integer> observeSecurity(boolean fetchToken) {
        return rx.Observable.empty();
    }
}

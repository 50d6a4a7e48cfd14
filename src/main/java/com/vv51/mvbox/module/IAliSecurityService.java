/*
 * Service contract, registered through ARouter's IProvider, for verifying a code, fetching a token
 * with a boolean callback, and observing integer security results.
 */
package com.vv51.mvbox.module;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAliSecurityService extends IProvider {
    boolean verifyCode(int code);

    String fetchToken(BooleanCallback callback);

    rx.Observable<Integer> observeSecurity(boolean fetchToken);

    interface BooleanCallback{
        void onResult(boolean success);
    }
}

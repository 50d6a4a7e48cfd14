/*
 * Declares an ARouter provider that requests a certificate for a given id and reports the result
 * through a bridge callback.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;

public interface IAliCertificateService extends IProvider {
    void requestCertificate(String certId, BridgeCallback callback);
}

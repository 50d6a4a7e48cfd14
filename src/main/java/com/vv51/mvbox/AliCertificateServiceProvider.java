package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.webviewpage.IAliCertificateService;

import logging.Logger;

/**
 * The flavour's real-name verification service ("/flavorThirdLib/aliVerify"). Alibaba's
 * verification SDK is not in the build: no certificate is requested, so the page gets no answer.
 */
public class AliCertificateServiceProvider implements IAliCertificateService {

    private static final Logger log = Logger.getLogger(AliCertificateServiceProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestCertificate(String certId, BridgeCallback callback) {
        log.info("requestCertificate: no verification SDK");
    }
}

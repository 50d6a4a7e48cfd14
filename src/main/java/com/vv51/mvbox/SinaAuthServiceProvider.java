package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.difference.sina.ISinaService;

import logging.Logger;

/**
 * The flavour's Weibo SDK set-up ("/flavorThirdLib/sinaAuth"). The Weibo SDK is not in the
 * build: it is not installed and there is no session to log out of.
 */
public class SinaAuthServiceProvider implements ISinaService {

    private static final Logger log = Logger.getLogger(SinaAuthServiceProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void shareToSina(Context context, String url, String content, String img) {
        log.info("shareToSina: no Weibo SDK");
    }

    @Override
    public void logout() {
    }
}

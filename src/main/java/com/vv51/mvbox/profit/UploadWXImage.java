/*
 * Holds an Android context and the Conf service, which the constructor looks up through the
 * application's service factory; no other behavior is defined here.
 */
package com.vv51.mvbox.profit;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;

import logging.Logger;

public class UploadWXImage {
    private Logger logger = Logger.getLogger(getClass());
    private Context context;
    private Conf conf;

    public UploadWXImage(Context context) {
        this.context = context;
        conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
    }
}

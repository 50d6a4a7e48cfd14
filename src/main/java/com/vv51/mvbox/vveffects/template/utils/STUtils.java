/*
 * Keeps the Android Context passed to its constructor, alongside a class-wide logger.
 */
package com.vv51.mvbox.vveffects.template.utils;

import android.content.Context;

import logging.Logger;

public class STUtils {
    private static Logger logger = Logger.getLogger(STUtils.class);
    private Context context;
    public STUtils(Context context) {
        this.context = context;
    }
}

package com.vv51.mvbox.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The Google Play flavour's constants (its route table, flavorgpmvbox, names this provider):
 * feature 60, the Google Play build's switch (Google pay only, no caton monitor), is on.
 */
@Route(path = "/const/ext")
public class ConstExtProvider implements IConstExt {

    @Override
    public void init(Context context) {
    }

    /** Nothing reads it; the flavour's value is not in the tree. */
    @Override
    public String getOfflineKey() {
        return "";
    }

    /** Read into Const.netConfig, which nothing reads; the flavour's value is not in the tree. */
    @Override
    public String getNetConfigValue() {
        return "";
    }

    @Override
    public boolean isFeature60Enabled() {
        return true;
    }
}

/*
 * Lifecycle service whose only work is calling ReviewUtils.init() when it is created. The destroy,
 * save and context callbacks do nothing.
 */
package com.vv51.mvbox.gp;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import im.ReviewUtils;

public class MoveUpService implements ServiceLifecycle2 {
    @Override
    public void onCreate() {
        ReviewUtils.init();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void setContext(Context context) {

    }
}

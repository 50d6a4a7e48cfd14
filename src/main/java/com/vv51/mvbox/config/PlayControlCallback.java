package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

/** ConfigEngine's config of type 0: nothing reads it, so loading it has nothing to load. */
public class PlayControlCallback implements Config {

    public PlayControlCallback(Context context, ServiceFactory serviceFactory) {
    }

    @Override
    public boolean loadConfig() {
        return true;
    }
}

package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

/** ConfigEngine's config of type 2: nothing reads it, so loading it has nothing to load. */
public class AlbumListAdapter implements Config {

    public AlbumListAdapter(Context context, ServiceFactory serviceFactory) {
    }

    @Override
    public boolean loadConfig() {
        return true;
    }
}

package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

/** ConfigEngine's config of type 1: nothing reads it, so loading it has nothing to load. */
public class AnonymousRelationshipTable implements Config {

    public AnonymousRelationshipTable(Context context, ServiceFactory serviceFactory) {
    }

    @Override
    public boolean loadConfig() {
        return true;
    }
}

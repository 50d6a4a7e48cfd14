package com.vv51.mvbox.installreferrer;

import android.content.Context;

/**
 * ARouter's "/installReferrer/impl": start asks Google Play for the install referrer once
 * (InstallReferrerManager saves what it answers); the getters read the saved details, null before.
 */
public class InstallReferrerProvider implements IInstallReferrer {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        new InstallReferrerManager.Builder(context).build2().connectToReferrerService();
    }

    @Override
    public String getReferrerUrl() {
        InstallReferrerInfo info = InstallReferrerManager.getSavedReferrerInfo();
        return info == null ? null : info.getReferrerUrl();
    }

    @Override
    public String getInstallVersion() {
        InstallReferrerInfo info = InstallReferrerManager.getSavedReferrerInfo();
        return info == null ? null : info.getInstallVersion();
    }
}

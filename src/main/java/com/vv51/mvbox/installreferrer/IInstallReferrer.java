/*
 * ARouter provider contract to start an install-referrer lookup, then read the referrer URL and
 * install version, either of which may be null.
 */
package com.vv51.mvbox.installreferrer;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IInstallReferrer extends IProvider {
    void start();

    @Nullable
    String getReferrerUrl();

    @Nullable
    String getInstallVersion();
}

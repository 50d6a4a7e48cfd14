/*
 * ARouter provider exposing an offline key, a network config value and a feature flag.
 */
package com.vv51.mvbox.util;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IConstExt extends IProvider {
    String getOfflineKey();

    String getNetConfigValue();

    boolean isFeature60Enabled();
}

/*
 * ARouter provider exposing a single on/off flag through isEnabled.
 */
package com.vv51.imageloader;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IImageLoadConfigService extends IProvider {
    boolean isEnabled();
}

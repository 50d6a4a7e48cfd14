/*
 * Routed service with one call that reports a cold start.
 */
package com.vv51.mvbox.oaid;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IOaidSdk extends IProvider {
    /**
     * 上报vv冷启动
     */
    void reportVvColdStart();
}

/*
 * Provider contract, routable through ARouter, exposing one h5 action that takes
 * EcommerceAction.ActionParams.
 */
package com.vv51.mvbox.util.ecommerce;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAliActionService extends IProvider {

    void h5(EcommerceAction.ActionParams actionParams);
}

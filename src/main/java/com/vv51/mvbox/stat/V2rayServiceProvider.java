package com.vv51.mvbox.stat;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider of the VPN service ("/v2ray/V2rayService"); its service type is not in the tree and no caller uses it. */
public class V2rayServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}

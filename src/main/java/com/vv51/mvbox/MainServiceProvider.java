package com.vv51.mvbox;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider the route table registers at "/main/service"; its service type is not in the tree and nothing calls it. */
public class MainServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}

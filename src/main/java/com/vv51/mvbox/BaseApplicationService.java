package com.vv51.mvbox;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter's provider "/base/application" (route table base); nothing in the tree asks it for more than its start. */
public class BaseApplicationService implements IProvider {

    @Override
    public void init(Context context) {
    }
}

/*
 * Provider interface for starting background work, given an Android context.
 */
package com.vv51.mvbox.difference.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWorkManagerService extends IProvider {

    void startWork(Context context);
}

/*
 * Service contract, looked up through ARouter as a provider, for opening a map at a location bean.
 */
package com.vv51.mvbox.newfind.find.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.repository.entities.DynamicLocBean;

public interface IGoogleMapLauncher extends IProvider {
    void openMap(Context context, DynamicLocBean loc);
}

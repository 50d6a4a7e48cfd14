/*
 * An ARouter service interface for factories that build a RefreshHeader for a given context and
 * SmartRefreshLayout.
 */
package com.vv51.mvbox.feedpage.view.refreshheader;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface VvSingRefreshHeaderCreatorProvider extends IProvider {

    RefreshHeader createRefreshHeader(Context context, SmartRefreshLayout layout);
}

/*
 * A router IProvider service contract whose single method builds a TitleBarView for a context from
 * the given parameters.
 */
package com.vv51.mvbox.feedpage.titlebar.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import feedtitlebar.TitleBarProviderParams;
import feedtitlebar.TitleBarView;

public interface IVvsingTitleBarProvider extends IProvider {

    TitleBarView createTitleBarView(Context context, TitleBarProviderParams titleBarProviderParams);
}

/*
 * Declares an ARouter provider service that shows a live-settings dialog through the given
 * FragmentManager and reports back through a PlayControlCallback.
 */
package com.vv51.mvbox.creator.provider;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

import callback.PlayControlCallback;

public interface ILiveSettingDialogProvider extends IProvider {
    void showLiveSettingDialog(FragmentManager fm, boolean isliving, int type, PlayControlCallback callback);
}

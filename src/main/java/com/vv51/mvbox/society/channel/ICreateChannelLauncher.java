/*
 * ARouter provider contract that starts channel creation from a given FragmentActivity.
 */
package com.vv51.mvbox.society.channel;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICreateChannelLauncher extends IProvider {
    void launchCreateChannel(FragmentActivity activity);
}

/*
 * Routed service through which the home music player's tab index is set and its playing state
 * read.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeMusicProvider extends IProvider {

    public void setTabIndex(int tabIndex);

    boolean isPlaying();

}

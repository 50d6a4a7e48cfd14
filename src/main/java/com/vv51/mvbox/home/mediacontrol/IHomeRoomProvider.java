/*
 * Routed service through which the home room's tab index is set and its room-open state read.
 */
package com.vv51.mvbox.home.mediacontrol;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeRoomProvider extends IProvider {

    public void setTabIndex(int tabIndex);

    boolean isRoomOpen();

}

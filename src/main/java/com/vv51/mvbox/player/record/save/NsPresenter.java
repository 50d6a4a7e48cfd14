/*
 * Shows, tracks and commits the save screen's noise reduction switch state.
 */
package com.vv51.mvbox.player.record.save;

public interface NsPresenter {

    void start();

    void setNsOpen(boolean open);

    void onNsSwitchClicked(boolean open);

    void commitNsStatus(boolean open);
}

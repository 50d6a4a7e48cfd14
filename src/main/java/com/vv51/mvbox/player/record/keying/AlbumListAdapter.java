package com.vv51.mvbox.player.record.keying;

import android.view.View;

import com.vv51.mvbox.player.record.prepare.PreItemViewSkyingManager;

/**
 * The keying (background picture) tab of a beauty panel: the keying manager's list, shown while
 * its tab is selected and paused when the panel closes.
 */
public class AlbumListAdapter {

    private final PreItemViewSkyingManager manager;

    AlbumListAdapter(PreItemViewSkyingManager manager) {
        this.manager = manager;
    }

    public View getView() {
        return manager.getRootView();
    }

    public void onTabSelected() {
        manager.setPanelVisible(true);
    }

    public void onTabUnselected() {
        manager.setPanelVisible(false);
    }

    public void stop() {
        manager.pauseManager();
    }
}

/*
 * Shows, tracks and saves the save screen's stereo option by its index.
 */
package com.vv51.mvbox.player.record.save;

public interface StereoPresenter {

    void start();

    void selectStereo(int index);

    void saveStereo(int index);
}

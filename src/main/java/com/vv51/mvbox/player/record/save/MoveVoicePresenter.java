/*
 * Shows, tracks and commits the save screen's voice offset bar step.
 */
package com.vv51.mvbox.player.record.save;

public interface MoveVoicePresenter {

    void start();

    void applyVolume(int offset);

    void applyProgress(int offset);

    void commitProgress(int progress);
}

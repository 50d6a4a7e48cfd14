package com.vv51.mvbox.player.record.save;

/** Told by the save page's play control (SavePlayTemplateControlView) when its recording plays or pauses. */
public interface PlayControlCallback {

    void onPlayStateChanged(boolean isPlaying);
}

package com.vv51.mvbox.weex.audio;

/** The callback of a player that no one listens to yet: it tells no one. */
class NullAudioPlayerCallback implements AudioPlayerCallback {

    @Override
    public void onPrepared(String dataSource, int duration) {
    }

    @Override
    public void onStart(String dataSource) {
    }

    @Override
    public void onCompleted(String dataSource) {
    }

    @Override
    public void onLoop(String dataSource) {
    }

    @Override
    public void onError(String dataSource, int errorCode, String errorMsg) {
    }

    @Override
    public void onPositionChanged(String dataSource, int position) {
    }

    @Override
    public void onSeekComplete(String dataSource) {
    }
}

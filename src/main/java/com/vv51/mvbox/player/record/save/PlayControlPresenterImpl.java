package com.vv51.mvbox.player.record.save;

/**
 * The save page's playback as its play control sees it: playing or paused and where. The save
 * page's player of the recording is not in the tree, so this keeps the state and shows it on the
 * control; a seek while playing pauses until it ends.
 */
public class PlayControlPresenterImpl implements PlayControlPresenter {

    private final PlayControlView view;
    private boolean playing = true;
    private boolean pausedBySeek;
    private int second;

    public PlayControlPresenterImpl(PlayControlView view) {
        this.view = view;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void togglePlay() {
        playing = !playing;
        view.refreshPlayControl(playing);
    }

    @Override
    public void onStartSeek() {
        pausedBySeek = playing;
        playing = false;
    }

    @Override
    public void onSeeking(int second) {
        this.second = second;
    }

    @Override
    public void onStopSeek(int second) {
        this.second = second;
        view.updatePlayTime(second * 1000);
        if (pausedBySeek) {
            pausedBySeek = false;
            playing = true;
        }
    }

    @Override
    public void resume() {
        view.refreshPlayControl(playing);
    }
}

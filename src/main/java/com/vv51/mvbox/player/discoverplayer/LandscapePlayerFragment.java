package com.vv51.mvbox.player.discoverplayer;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;

/** The discover player's full-screen (landscape) controls over the same player and work. */
public class LandscapePlayerFragment extends Fragment {

    private IMusicScheudler scheduler;
    private MediaPlayerCore player;
    private WorkFragment workFragment;
    private WorkFragment.Host workHost;
    private boolean playing;
    private String title;
    private int position;
    private int duration;

    public void attachScheduler(IMusicScheudler scheduler) {
        this.scheduler = scheduler;
    }

    public void attachPlayer(MediaPlayerCore player) {
        this.player = player;
    }

    public void attachWork(WorkFragment workFragment, WorkFragment.Host workHost) {
        this.workFragment = workFragment;
        this.workHost = workHost;
    }

    public void setPlayState(boolean playing) {
        this.playing = playing;
    }

    /** The song's title shown over the full-screen player. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The progress bar's length and start, in milliseconds. */
    public void resetProgress(int duration, int position) {
        this.duration = duration;
        this.position = position;
    }
}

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
}

package com.vv51.mvbox.vvlive.show.manager.mic;

import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.Collections;
import java.util.List;

/**
 * The live room's mic views as {@link LiveMediaServer} manages them: the room's video view, the
 * container of the mic tiles and the online mics they show, read from the show master's mic states
 * at each refresh. A tile is the container split in the grid of its online mics, as
 * {@link MicSizeCalculator} splits a canvas (a guess: the room's own grid is not in the tree).
 */
public class ContactTable {

    @VVServiceProvider
    private final ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    private View videoView;
    private FrameLayout micContainer;
    private List<MicState> onlineMics = Collections.emptyList();
    private boolean monitoring;

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setMicContainer(FrameLayout micContainer) {
        this.micContainer = micContainer;
    }

    public FrameLayout getMicContainer() {
        return micContainer;
    }

    public void init() {
        monitoring = true;
        refresh();
    }

    /** Reads the online mics of the show master's current mic states. */
    public void refresh() {
        MicStates micStates = showMaster.getMicStates();
        onlineMics = micStates == null ? Collections.<MicState>emptyList()
                : showMaster.getMuchMicOnlineUserByMicStates(micStates);
    }

    public List<MicState> getOnlineMics() {
        return onlineMics;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    public void stopMonitor() {
        monitoring = false;
    }

    public void release() {
        stopMonitor();
        videoView = null;
        micContainer = null;
        onlineMics = Collections.emptyList();
    }

    /** The login user's mic among the online ones, or null. */
    public MicState getMySelfMicState() {
        long me = showMaster.getLoginUserID();
        for (MicState micState : onlineMics) {
            if (micState.getUserInfo() != null && micState.getUserInfo().getUserID() == me) {
                return micState;
            }
        }
        return null;
    }

    /**
     * The width of an audio user's picture: its tile's width, the picture of a muted mic as well
     * (it stays shown, only its voice is off); 0 before the container is laid out.
     */
    public int getAudioUserImageWidth(boolean muted) {
        if (micContainer == null || micContainer.getWidth() == 0) {
            return 0;
        }
        return micContainer.getWidth() / getColumns();
    }

    /** The main mic's (show index 1) video: the container's height over its width. */
    public float getMainVideoRatio() {
        if (micContainer == null || micContainer.getWidth() == 0) {
            return 0f;
        }
        return (float) micContainer.getHeight() / micContainer.getWidth();
    }

    /** Another mic's video: one tile's height over its width. */
    public float getSubVideoRatio() {
        if (micContainer == null || micContainer.getWidth() == 0) {
            return 0f;
        }
        int columns = getColumns();
        int rows = (Math.max(1, onlineMics.size()) + columns - 1) / columns;
        return ((float) micContainer.getHeight() / rows) / ((float) micContainer.getWidth() / columns);
    }

    private int getColumns() {
        return (int) Math.ceil(Math.sqrt(Math.max(1, onlineMics.size())));
    }
}

package com.vv51.mvbox.svideo.core;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;

import java.io.File;
import java.util.Hashtable;
import java.util.ArrayList;
import java.util.List;

import clip.ClipInfo;
import clip.TransitInfo;
import project.BaseProject;
import project.EditProject;

/**
 * The short video engine of a work: builds timelines of the work's edit project on the effects
 * engine (NvsStreamingContext), connects them to a preview window, plays, seeks and compiles them,
 * and applies clip edits (trim, speed, rotation, removal, transitions, music) to the project.
 * The pages hold it under the names of its uses (playback, compile, grab).
 */
public class SVideoCore {
    private static final int ENGINE_STATE_STOPPED = 0;

    private final WorkAreaContext context;
    private NvsTimeline timeline;
    private NvsStreamingContext.PlaybackCallback playbackCallback;
    private NvsStreamingContext.PlaybackCallback2 playbackCallback2;
    private NvsStreamingContext.StreamingEngineCallback streamingEngineCallback;
    private NvsStreamingContext.CompileCallback compileCallback;
    private NvsStreamingContext.CompileCallback2 compileCallback2;
    private NvsStreamingContext.CompileCallback3 compileCallback3;
    private boolean cancelled;
    private boolean softwareEncoding;
    private long position;
    private int engineState = ENGINE_STATE_STOPPED;

    /** Key of a compile configuration: true to encode in software. */
    public static final String COMPILE_SOFTWARE_ENCODING = "software encoding";

    /** The effects engine the template compiles run on. */
    public static NvsStreamingContext getEngine() {
        return NvsStreamingContext.getInstance();
    }

    /** A compile's configuration: hardware encoding unless software is asked for. */
    public static Hashtable<String, Object> getCompileConfig(boolean softwareEncoding) {
        Hashtable<String, Object> config = new Hashtable<>();
        config.put(COMPILE_SOFTWARE_ENCODING, softwareEncoding);
        return config;
    }

    public SVideoCore(WorkAreaContext context) {
        this.context = context;
    }

    public NvsStreamingContext getStreamingContext() {
        return context.getStreamingContext();
    }

    public int getEngineState() {
        return engineState;
    }

    // ---------------------------------------------------------------- timelines

    public NvsTimeline createTimeline(EditProject project) {
        timeline = new NvsTimeline();
        position = 0;
        return timeline;
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    /** Builds the project onto the timeline again after the project changed. */
    public void rebindTimeline(NvsTimeline timeline, EditProject project) {
        this.timeline = timeline;
    }

    public void removeTimeline(NvsTimeline timeline) {
        stop();
        if (this.timeline == timeline) {
            this.timeline = null;
        }
    }

    public void releaseTimeline(NvsTimeline timeline) {
        removeTimeline(timeline);
    }

    public void connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        this.timeline = timeline;
    }

    public void bindWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        connectTimelineWithLiveWindow(timeline, liveWindow);
    }

    public void connectLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        connectTimelineWithLiveWindow(timeline, liveWindow);
    }

    public NvsAVFileInfo getAVFileInfo(String path) {
        NvsStreamingContext streamingContext = getStreamingContext();
        return streamingContext == null ? null : streamingContext.getAVFileInfoWithError(path, 0, null);
    }

    // ---------------------------------------------------------------- playback

    public void setPlaybackCallback(NvsStreamingContext.PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(NvsStreamingContext.PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(NvsStreamingContext.StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    /**
     * Plays the timeline from start to end (-1: its end). The stand-in engine renders nothing, so
     * the position only moves to start.
     */
    public void playbackTimeline(NvsTimeline timeline, long start, long end, int videoSizeMode, boolean preload, int flags) {
        this.timeline = timeline;
        position = start;
    }

    public void playTimeline(NvsTimeline timeline, long start, long end, int videoSizeMode, boolean preload, int flags) {
        playbackTimeline(timeline, start, end, videoSizeMode, preload, flags);
    }

    public void playback(NvsTimeline timeline, long start, long end, int videoSizeMode, boolean preload, int flags) {
        playbackTimeline(timeline, start, end, videoSizeMode, preload, flags);
    }

    public boolean seekTimeline(NvsTimeline timeline, long time, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        position = time;
        if (playbackCallback2 != null) {
            playbackCallback2.onPlaybackTimelinePosition(timeline, time);
        }
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return position;
    }

    public void pause() {
        stop();
    }

    public void stop() {
        NvsStreamingContext streamingContext = getStreamingContext();
        if (streamingContext != null) {
            streamingContext.stop();
        }
        if (engineState != ENGINE_STATE_STOPPED) {
            engineState = ENGINE_STATE_STOPPED;
            if (streamingEngineCallback != null) {
                streamingEngineCallback.onStreamingEngineStateChanged(engineState);
            }
        }
    }

    public void setVideoVolume(NvsTimeline timeline, ClipInfo clip, float volume) {
    }

    public void setMusicVolume(NvsTimeline timeline, BgMusicInfo music, float volume) {
    }

    /** Stops and lets go of the timeline and every callback. */
    public void release() {
        stop();
        timeline = null;
        playbackCallback = null;
        playbackCallback2 = null;
        streamingEngineCallback = null;
        compileCallback = null;
        compileCallback2 = null;
        compileCallback3 = null;
    }

    public void releasePlayer() {
        release();
    }

    public void dispose() {
        release();
    }

    // ---------------------------------------------------------------- clip edits

    /** A trim drag started at time (trimType 0: the in point, else the out point). */
    public void startAndOnChangeClipTrimInOut(NvsTimeline timeline, EditProject project, int index, int trimType, long time) {
        stop();
    }

    /** A trim drag ended at time: the clip's in (trimType 0) or out point moves there. */
    public void endChangeClipTrimInOut(NvsTimeline timeline, EditProject project, int index, int trimType, long time) {
        ClipInfo clip = project.getClip(index);
        if (clip == null) {
            return;
        }
        if (trimType == 0) {
            clip.setTrimIn(time);
        } else {
            clip.setTrimOut(time);
        }
    }

    public void setClipSpeed(NvsTimeline timeline, EditProject project, int index, float speed) {
        ClipInfo clip = project.getClip(index);
        if (clip != null) {
            clip.setSpeed(speed);
        }
    }

    public void setClipRotation(NvsTimeline timeline, EditProject project, int index, int degree) {
        ClipInfo clip = project.getClip(index);
        if (clip != null) {
            clip.setRotation(degree);
        }
    }

    public void removeClip(NvsTimeline timeline, EditProject project, int index) {
        if (project.getClip(index) != null) {
            project.getClips().remove(index);
        }
    }

    /** The same transition between every two clips. */
    public void setTransition(NvsTimeline timeline, EditProject project, TransitInfo transition) {
        List<TransitInfo> transitions = new ArrayList<>();
        for (int i = 0; i < project.getClipCount() - 1; i++) {
            transitions.add(transition == null ? null : new TransitInfo(transition));
        }
        project.setTransitions(transitions);
    }

    public void applyTransitions(NvsTimeline timeline, EditProject project, List<TransitInfo> transitions) {
        project.setTransitions(transitions);
    }

    public void applyBgMusic(NvsTimeline timeline, EditProject project, BgMusicInfo bgMusicInfo) {
        project.setBgMusic(bgMusicInfo);
    }

    /** The clip page's edit becomes the work's: the publish project takes the edited clips. */
    public void commitEdit(EditProject edited, BaseProject recordStore, EditProject publish) {
        EditProject copy = new EditProject(edited);
        BgMusicInfo music = publish.getBgMusicInfo();
        publish.clear();
        publish.getClips().addAll(copy.getClips());
        publish.setTransitions(copy.copyTransitions());
        publish.setBgMusic(music);
        publish.setVideoWidth(edited.getVideoWidth());
        publish.setVideoHeight(edited.getVideoHeight());
        context.setDirty(true);
    }

    // ---------------------------------------------------------------- compile and grab

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setSoftwareEncoding(boolean softwareEncoding) {
        this.softwareEncoding = softwareEncoding;
    }

    public void setCompileCallback(NvsStreamingContext.CompileCallback callback) {
        compileCallback = callback;
    }

    /** Sets the compile-completed callback. */
    public void setEditorEnabled(NvsStreamingContext.CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setCompileCallback3(NvsStreamingContext.CompileCallback3 callback) {
        compileCallback3 = callback;
    }

    /**
     * Compiles the timeline into file. The stand-in engine writes no video, so the compile fails
     * through the callbacks, as the engine reports a failed compile.
     */
    public void compileTo(EditProject project, File file) {
        if (compileCallback != null) {
            compileCallback.onCompileFailed(timeline);
        }
        if (compileCallback3 != null) {
            compileCallback3.onCompileCompleted(timeline, !softwareEncoding, 1, "no media engine", 0);
        }
        if (compileCallback2 != null) {
            compileCallback2.onCompileCompleted(timeline, cancelled);
        }
    }

    /** Starts grabbing the project's cover; false when no grab could start (no engine frames). */
    public boolean checkCover(EditProject project) {
        return false;
    }

    /** Starts grabbing the frame at timestamp for key; false when no grab could start. */
    public boolean checkFrame(String key, EditProject project, long timestamp) {
        return false;
    }
}

package chorusplayer;

import com.vv51.mvbox.kroom.constfile.Const.SongPlayMode;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.master.audiovideo.SongConfig;
import com.vv51.mvbox.module.Song;

import logging.Logger;
import playercontract.ChorusPlayListener;

/**
 * The room song player's player: plays songs on the room's song player service
 * (IKRoomSongPlayerService) and hands the service's callbacks on to the presenter's listener; it
 * keeps the play mode, the song playing and the last one played. Its kinds (single, guest mic,
 * chorus group, real-time chorus) differ in whether a song change must be confirmed first.
 */
public abstract class ChorusPlayer {
    protected final Logger logger = Logger.create(getClass());
    protected final IKRoomSongPlayerService service;
    protected final ChorusPlayListener listener;
    private SongPlayMode playMode = SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING;
    private SongConfig playing;
    private SongConfig last;

    // The service holds its callbacks weakly: this player keeps it.
    private final IKRoomSongPlayerService.PlayControlCallback callback = new IKRoomSongPlayerService.PlayControlCallback() {
        @Override
        public void onPrepare(long duration) {
            listener.onPrepare(duration);
        }

        @Override
        public void onRefresh(long position) {
            listener.onRefresh(position);
        }

        @Override
        public void onStart() {
            listener.onStart();
        }

        @Override
        public void onPositionChanged(long position) {
            logger.info("play error at " + position);
        }

        // The service calls this on each stop: true when asked for, false at the song's own end.
        @Override
        public void onRecordStateChanged(boolean stopAsked) {
            if (playing != null) {
                last = playing;
            }
            playing = null;
            listener.onStop(stopAsked);
        }

        @Override
        public void onPauseStateChanged(boolean isPause) {
            listener.onPause(isPause);
        }

        @Override
        public void onErrorOccurred(int errorCode) {
            logger.error("play error " + errorCode);
        }

        @Override
        public void onFinished() {
            listener.onFinish();
        }
    };

    protected ChorusPlayer(IKRoomSongPlayerService service, ChorusPlayListener listener) {
        this.service = service;
        this.listener = listener;
        if (service != null) {
            service.setCallback(callback);
        }
    }

    public SongPlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(SongPlayMode playMode) {
        this.playMode = playMode;
    }

    /** By order -> single repeating -> single no repeating -> by order. */
    public void switchPlayMode() {
        SongPlayMode[] modes = SongPlayMode.values();
        playMode = modes[(playMode.ordinal() + 1) % modes.length];
    }

    /** Whether changing the song must be confirmed by the user first (it ends a chorus). */
    public boolean needConfirmSwitch() {
        return false;
    }

    public void play(SongConfig info) {
        if (info == null || info.getSong() == null || service == null) {
            return;
        }
        if (playing != null) {
            last = playing;
        }
        playing = info;
        service.playSong(info);
    }

    public void playPrevious(SongConfig info) {
        play(info);
    }

    /** Pauses a song playing, resumes a paused one, or plays the last song again once stopped. */
    public void pauseOrResume() {
        if (service == null) {
            return;
        }
        if (service.hasStartPlayed()) {
            service.pause(!service.isPause());
        } else if (last != null) {
            play(last);
        }
    }

    public void seek(int position) {
        if (service != null) {
            service.seek(position);
        }
    }

    /** Stops the song; false when nothing was playing. */
    public boolean stop() {
        if (service == null || !service.hasStartPlayed()) {
            return false;
        }
        service.stop();
        return true;
    }

    /** Stops whatever the service plays (the play list is gone). */
    public void stopPlay() {
        if (service != null) {
            service.stop();
        }
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public long getDuration() {
        return service != null ? service.getDuration() : 0L;
    }

    /** The song in the player (null once stopped). */
    public Song getPlayingSong() {
        return playing != null ? playing.getSong() : null;
    }

    /** The song played before (the one stopped last). */
    public Song getLastSong() {
        return last != null ? last.getSong() : null;
    }

    public void destroy() {
        if (service != null) {
            service.removeCallback(callback);
        }
    }
}

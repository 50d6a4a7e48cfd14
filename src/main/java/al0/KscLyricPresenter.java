package al0;

import com.vv51.mvbox.kroom.show.lyric.LyricPresenter;
import com.vv51.mvbox.player.ksc.KscDisplay;

/**
 * Moves a live room's lyric surface with the song: each progress report (the song's time in ms)
 * refreshes the lyrics, a paused song pauses them, and a reset clears them.
 */
public class KscLyricPresenter implements LyricPresenter {
    private final KscDisplay display;
    private boolean playing = true;

    public KscLyricPresenter(KscDisplay display) {
        this.display = display;
    }

    /** lastTime: the song's time; force: redraw at that time even if the lyrics are already there (after a seek). */
    public void updateProgress(int lastTime, int lyricIndex, boolean isPlay, boolean force) {
        if (display == null) {
            return;
        }
        if (isPlay != playing) {
            playing = isPlay;
            if (isPlay) {
                display.resume();
            } else {
                display.pause();
            }
        }
        if (force) {
            display.seekTo(lastTime, true);
        } else {
            display.refreshTime(lastTime, false);
        }
    }

    public void reset() {
        if (display != null) {
            display.clear();
        }
        playing = true;
    }

    @Override
    public void start() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
        if (display != null) {
            display.onStop();
        }
    }
}

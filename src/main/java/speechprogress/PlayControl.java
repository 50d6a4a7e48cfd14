package speechprogress;

import android.os.Handler;

import com.vv51.mvbox.player.record.speech.view.progress.SoundLine;

import java.util.List;

/**
 * The speech record timeline (SpeechRecordProgressView) as its states (progressstate) drive it:
 * the position under the playhead, the drag, the audition's playback and the end of a recording.
 */
public interface PlayControl {

    /** Tells the timeline's listener where the playhead is (0..1); isMoving while dragged. */
    void notifyProgress(List<SoundLine> lineList, boolean isMoving);

    void setLastX(float x);

    void resetLastX();

    void stopDrawThread();

    /** At the end, goes back to the start first; then runs the callback. */
    void seekToStartIfEnded(Handler.Callback callback);

    void onRecordStopped();

    /** Moves the position by a drag from lastX to curX (px). */
    void updatePositionByScroll(float curX, List<SoundLine> list, float lastX, float centerX);

    void startPlayback();

    void onRecordFinished();

    void pausePlayback();

    void returnToReady();
}

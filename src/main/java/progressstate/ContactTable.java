package progressstate;

import com.vv51.mvbox.player.record.speech.view.progress.SoundLine;

import java.util.List;

import speechprogress.PlayControl;

/**
 * A state of the speech record timeline (SpeechRecordProgressView): what a touch, a tick of the
 * play button and a change of the recording do in it. By default a drag moves the position and
 * tells the progress, and a tick does nothing.
 */
public abstract class ContactTable {

    protected PlayControl control;

    public void attach(PlayControl control) {
        this.control = control;
    }

    public void onDown(float x) {
        control.setLastX(x);
    }

    public void onMove(float curX, List<SoundLine> list, float lastX, float centerX) {
        control.updatePositionByScroll(curX, list, lastX, centerX);
        control.notifyProgress(list, true);
    }

    public void onRelease(List<SoundLine> list) {
        control.resetLastX();
        control.notifyProgress(list, false);
    }

    /** The play button. */
    public void tick() {
    }

    public void onRecordingChanged(boolean recording) {
    }
}

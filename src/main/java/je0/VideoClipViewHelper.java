package je0;

import android.content.Context;

import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;

import clip.ClipInfo;
import timescale.TimeScaleHelper;

/**
 * The clip behind one cell of a timeline: its widths and trims in pixels (through the time
 * scale), and the state of its frame icons (attached, selected, prepared).
 */
public class VideoClipViewHelper implements SVideoIconGenerator.ClipViewHelper {

    private final TimeScaleHelper timeScale;
    private ClipInfo clipInfo;
    private boolean attached;
    private boolean selected;
    private boolean prepared;
    private boolean fastScroll;

    public VideoClipViewHelper(Context context, ClipInfo clipInfo) {
        this.timeScale = TimeScaleHelper.getInstance(context);
        this.clipInfo = clipInfo;
    }

    public ClipInfo getClipInfo() {
        return clipInfo;
    }

    public void updateClipInfo(ClipInfo clipInfo) {
        this.clipInfo = clipInfo;
    }

    /** The width of the whole file, untrimmed. */
    public int getMaxWidth() {
        return timeScale.durationToPx(clipInfo.getDuration());
    }

    public int getTrimLeft() {
        return timeScale.durationToPx(clipInfo.getTrimIn());
    }

    public int getTrimRight() {
        return timeScale.durationToPx(clipInfo.getTrimOut());
    }

    public int getLeftPosition() {
        return getTrimLeft();
    }

    public int getRightPosition() {
        return getTrimRight();
    }

    /** Sets the trims from the frame's pixels; true when they changed. */
    public boolean updateTrim(int trimLeft, int trimRight) {
        long trimIn = timeScale.pxToDuration(trimLeft);
        long trimOut = Math.min(clipInfo.getDuration(), timeScale.pxToDuration(trimRight));
        if (trimIn == clipInfo.getTrimIn() && trimOut == clipInfo.getTrimOut()) {
            return false;
        }
        clipInfo.setTrimIn(trimIn);
        clipInfo.setTrimOut(trimOut);
        return true;
    }

    /** The length of the file. */
    public long getOriginalDuration() {
        return clipInfo.getDuration();
    }

    /** The trimmed length at normal speed (what the timeline draws). */
    public long getStandardDuration() {
        return clipInfo.getTrimOut() - clipInfo.getTrimIn();
    }

    public long durationToWidth(long duration) {
        return timeScale.durationToPx(duration);
    }

    public long widthToDuration(int width) {
        return timeScale.pxToDuration(width);
    }

    public void onAttached() {
        attached = true;
    }

    public void onDetached() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Gets the frame icons ready; forced again when asked. */
    public void prepare(boolean force) {
        if (force || !prepared) {
            prepared = true;
        }
    }

    public void refresh() {
        prepare(true);
    }

    public void updateThumbs(boolean fastScroll) {
        this.fastScroll = fastScroll;
        prepare(false);
    }

    public void release() {
        prepared = false;
    }
}

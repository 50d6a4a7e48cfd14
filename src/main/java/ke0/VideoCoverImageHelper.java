package ke0;

/**
 * The scale of the cover and caption timelines: the whole video spans the timeline's width, so a
 * time (in microseconds) maps to pixels linearly. The frame pictures along it come from the
 * effects engine, which grabs none here, so attaching and detaching a timeline changes nothing.
 */
public class VideoCoverImageHelper {

    private final long duration;
    private final int width;

    public VideoCoverImageHelper(long duration, int width) {
        this.duration = duration;
        this.width = width;
    }

    public int getPxByTime(long time) {
        return duration <= 0 ? 0 : (int) (time * width / duration);
    }

    public long getTimeByPx(int px) {
        return width <= 0 ? 0 : (long) px * duration / width;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }
}

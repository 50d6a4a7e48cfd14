package autosubtitle;

/** Told the player's position while the video plays under the automatic subtitles, in milliseconds. */
public interface HandlerCallback {
    void onPlayPositionChanged(long pts);
}

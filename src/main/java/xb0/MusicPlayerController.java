package xb0;

/** The editor's preview player of the background music: it plays only while enabled. */
public class MusicPlayerController {

    private boolean playbackEnabled = true;

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }
}

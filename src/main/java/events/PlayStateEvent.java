package events;

/** Posted on the EventBus when the player starts or stops playing. */
public class PlayStateEvent {

    private final boolean playing;

    public PlayStateEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}

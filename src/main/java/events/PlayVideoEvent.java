package events;

/** Fired (EventId.ePlayVideo) when a video starts playing somewhere, so other players stop. */
public class PlayVideoEvent extends EventArgs {

    private final int playerType;

    public PlayVideoEvent(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }
}

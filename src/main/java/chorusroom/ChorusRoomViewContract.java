package chorusroom;

/**
 * The chat room's player controller (PlayerControllerView) as its presenter ({@link ChorusRoomView})
 * drives it: the presenter is handed to it, and it shows the player of the type given (1 the song
 * player, 2 the video player, 3 the song player without the type switch).
 */
public interface ChorusRoomViewContract {

    void setPresenter(ChorusRoomView presenter);

    void updateShowType(int showType);
}

package state;

import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity;
import com.mirato.tg.search.chatroom.model.LoadState;

import java.util.List;

/**
 * A signed-in user's room tab: the rooms of the page last loaded, how it was loaded, the page size
 * and the server's result code (0 when it succeeded). Each answer makes a new state, numbered, so
 * that two equal lists are still two states.
 */
public class HomeRoomState implements ui.UiState {

    private final int sequence;
    private final LoadState loadState;
    private final List<HomeRoomSquareEntity> rooms;
    private final int pageSize;
    private final int code;

    public HomeRoomState(int sequence, LoadState loadState, List<HomeRoomSquareEntity> rooms, int pageSize) {
        this(sequence, loadState, rooms, pageSize, 0);
    }

    public HomeRoomState(int sequence, LoadState loadState, List<HomeRoomSquareEntity> rooms, int pageSize, int code) {
        this.sequence = sequence;
        this.loadState = loadState;
        this.rooms = rooms;
        this.pageSize = pageSize;
        this.code = code;
    }

    public HomeRoomState withResult(int sequence, LoadState loadState, List<HomeRoomSquareEntity> rooms, int pageSize) {
        return new HomeRoomState(sequence, loadState, rooms, pageSize, 0);
    }

    public HomeRoomState withResult(int sequence, LoadState loadState, List<HomeRoomSquareEntity> rooms, int pageSize, int code) {
        return new HomeRoomState(sequence, loadState, rooms, pageSize, code);
    }

    public int getSequence() {
        return sequence;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public List<HomeRoomSquareEntity> getRooms() {
        return rooms;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCode() {
        return code;
    }
}

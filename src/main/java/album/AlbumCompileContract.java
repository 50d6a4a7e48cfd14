package album;

import java.util.ArrayDeque;

/**
 * The work player's queue of the songs it played (pushCurrentSong), keeping the last `capacity`
 * of them once started.
 */
public class AlbumCompileContract {

    private final int capacity;
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    private boolean started;

    public AlbumCompileContract(int capacity) {
        this.capacity = capacity;
    }

    public void start() {
        started = true;
    }

    public void submit(Object item) {
        if (!started || item == null) {
            return;
        }
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    /** The entry of a song in the queue: the song itself. */
    public static Object fromSong(Object song) {
        return song;
    }
}

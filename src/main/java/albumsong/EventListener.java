package albumsong;

/** A tab of the album add page: told which row to redraw once the server took the change of its work. */
public interface EventListener {
    void onPositionUpdated(int position);
}

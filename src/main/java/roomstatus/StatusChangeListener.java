package roomstatus;

/** Tells HomeRoomRecyclerView whether the rooms page's header is expanded. */
public interface StatusChangeListener {

    boolean isExpanded();
}

package roomlist;

/** A tap on a room row of {@link HomeRoomAdapter}, by its position. */
public interface OnRoomClickListener {

    void onRoomClicked(int position);
}

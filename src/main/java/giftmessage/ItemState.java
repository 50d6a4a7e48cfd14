package giftmessage;

/** The state of a received-gift row, as its adapter reports it to the screen. */
public enum ItemState {
    NORMAL,
    REPLIED
}

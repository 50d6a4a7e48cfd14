package messagesettings;

/** A system message category's settings: stick to top, do not disturb, clear its messages. */
public interface HomeDataTable {

    void loadDetail();

    void setStick(boolean stick);

    void setDnd(boolean dnd);

    void clearChatContent();

    /** Whether a switch may change now. */
    boolean canSwitch();

    /** Whether a setting was changed on the server while the page was open. */
    boolean hasChanged();
}

package messages;

/** The "what" of the messages the messages page sends to its parts. */
public final class MessageType {

    /** Notices of the type in the message's obj are to be shown. */
    public static final int NOTICE = 1;

    private MessageType() {
    }
}

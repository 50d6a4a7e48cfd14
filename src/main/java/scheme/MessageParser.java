package scheme;

/**
 * The text of a notification message as MainActivity passes it on; a missing message is empty.
 */
public final class MessageParser {

    private MessageParser() {
    }

    public static String parse(String msg) {
        return msg == null ? "" : msg;
    }
}

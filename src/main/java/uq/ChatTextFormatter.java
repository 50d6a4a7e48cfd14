package uq;

/** The text of a system line of the public chat: its line breaks are dropped, as for chat messages. */
public class ChatTextFormatter {

    public String format(String text) {
        return text.replace("\n", "");
    }
}

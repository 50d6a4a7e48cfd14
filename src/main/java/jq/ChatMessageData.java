package jq;

/** A text for the room's public chat, shown as a system line. */
public class ChatMessageData {
    private final String content;

    public ChatMessageData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

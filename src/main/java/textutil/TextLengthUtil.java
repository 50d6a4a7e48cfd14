package textutil;

/** Text length rules of the edit boxes: an emoji is a two-char (surrogate) sequence. */
public final class TextLengthUtil {

    private TextLengthUtil() {
    }

    /** Whether the char is half of a two-char sequence such as an emoji. */
    public static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c);
    }
}

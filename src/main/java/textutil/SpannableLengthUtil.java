package textutil;

import android.text.Spanned;

/** The text of an input box as it is sent: its characters, without the spans of the box. */
public final class SpannableLengthUtil {
    private SpannableLengthUtil() {
    }

    public static String toSendText(Spanned text) {
        return text == null ? "" : text.toString();
    }

    /** The length of the text as it is sent. */
    public static int getLength(Spanned text) {
        return toSendText(text).length();
    }
}

package chat;

import android.text.TextUtils;
import android.widget.TextView;

/** Text helpers of the chat title bars. */
public final class GroupChatPresenter {

    private GroupChatPresenter() {
    }

    /** The text, cut with an ellipsis at its end so that it fits maxWidth pixels of the view's font. */
    public static CharSequence truncateToWidth(TextView view, String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        return TextUtils.ellipsize(text, view.getPaint(), maxWidth, TextUtils.TruncateAt.END);
    }
}

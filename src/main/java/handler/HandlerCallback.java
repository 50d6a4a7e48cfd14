package handler;

import android.graphics.Color;
import android.widget.TextView;

import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

/** Shared bits of the group chat rows: the retract state of a message and the notice text view. */
public final class HandlerCallback {

    private static final HandlerCallback INSTANCE = new HandlerCallback();

    private HandlerCallback() {
    }

    public static HandlerCallback getInstance() {
        return INSTANCE;
    }

    /** Retract status 2 and 3 are the retracted messages (shown as their retract rows). */
    public boolean isRetracted(GroupChatMessageInfo info) {
        return info.getRetractStatus() == 2 || info.getRetractStatus() == 3;
    }

    /** A group notice's text: a tap on a name in it shows no highlight. */
    public static void apply(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}

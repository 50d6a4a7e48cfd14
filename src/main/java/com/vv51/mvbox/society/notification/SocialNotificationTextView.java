package com.vv51.mvbox.society.notification;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view of the social notifications that hands each text set on it to its callback.
 */
public class SocialNotificationTextView extends TextView {

    private TextCallback callback;

    public SocialNotificationTextView(Context context) {
        super(context);
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's constructor sets its text before a callback can be given.
        if (callback != null) {
            callback.onText(text);
        }
    }

    public interface TextCallback {
        void onText(CharSequence text);
    }
}

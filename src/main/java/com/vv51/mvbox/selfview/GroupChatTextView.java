package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a group chat message. A message with clickable parts sets useDefault so the text
 * view handles touches itself (links); otherwise touches go on to the message bubble.
 */
public class GroupChatTextView extends AppCompatTextView {

    private boolean useDefault;

    public GroupChatTextView(Context context) {
        super(context);
    }

    public GroupChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (useDefault) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}

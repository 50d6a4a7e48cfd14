package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment's text that is shown folded to a few lines (state 0) or whole (state 1); a tap on a
 * text that fills the folded lines, or on an unfolded one, switches between them and tells the
 * ExpandListener. The tap's time is kept as the view's tag, so the comment row ignores that tap
 * (it ignores taps within 300 ms of the tag's time). A stuck (pinned) comment is never folded.
 */
public class WorkExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 5;

    public interface ExpandListener {
        void onExpand(WorkExpandableTextView view);

        void onShrink(WorkExpandableTextView view);
    }

    private int curState;
    private boolean showStick;
    private ExpandListener expandListener;

    public WorkExpandableTextView(Context context) {
        this(context, null);
    }

    public WorkExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 0 folded, 1 whole. */
    public void setCurState(int curState) {
        this.curState = curState;
        applyState();
    }

    public void setShowStick(boolean showStick) {
        this.showStick = showStick;
        applyState();
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setContent(Spannable content) {
        setText(content);
    }

    @Override
    public boolean performClick() {
        if (!showStick && (curState == 1 || getLineCount() >= COLLAPSED_LINES)) {
            setTag(System.currentTimeMillis());
            toggle();
        }
        return super.performClick();
    }

    /** Switches between folded and whole and tells the listener. */
    private void toggle() {
        setCurState(curState == 0 ? 1 : 0);
        if (expandListener != null) {
            if (curState == 1) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    private void applyState() {
        setMaxLines(curState == 0 && !showStick ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}

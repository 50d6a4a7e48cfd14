package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import com.vv51.mvbox.R;

import logging.Logger;

/**
 * A line of the K-room's public chat: its type, its text (timeline) in the content colour. A
 * subclass takes the room message it shows in parse and builds its line in buildMessage.
 */
public abstract class PublicChatBaseMsg {
    protected static final Logger log = Logger.create(PublicChatBaseMsg.class);
    protected final Context context;
    public final int messageType;
    public String timeline;
    @ColorInt
    private int contentColor;

    public PublicChatBaseMsg(int messageType, Context context) {
        this.messageType = messageType;
        this.context = context;
        contentColor = getColor(R.color.white);
        init();
    }

    /** Sets the line's colours; runs once, when the line is made. */
    protected void init() {
    }

    /** Takes the room message this line shows; false when it is not one for this line. */
    public abstract <T> boolean parse(int type, T data);

    protected SpannableStringBuilder buildMessage() {
        return new SpannableStringBuilder(getContentSpan());
    }

    /** The line changed (an image arrived): a line that shows itself rebuilds its text. */
    protected void refreshView() {
    }

    protected void resetState() {
        timeline = null;
    }

    protected Spannable getContentSpan() {
        return createColorSpan(timeline, contentColor);
    }

    protected Spannable createColorSpan(String text, @ColorInt int color) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @ColorInt
    protected int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public void setContentColor(int colorRes) {
        contentColor = getColor(colorRes);
    }

    @ColorInt
    public int getContentColor() {
        return contentColor;
    }
}

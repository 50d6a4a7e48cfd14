/*
 * Holds one chat line from a sender to a receiver and renders it as styled text. getShowContent
 * joins the sender name and the content in an order set by ActivityTracker.isRtl and colors only
 * the name part.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import tracker.ActivityTracker;

public class NewsMessageBean {
    public String senderName;

    public String receivedName;

    public long senderID;

    public long receivedID;

    public String content;

    public long token;

    public NewsMessageBean(String senderName, String receivedName, long senderID, long receivedID, String content) {

        this.senderName = senderName;
        this.receivedName = receivedName;
        this.senderID = senderID;
        this.receivedID = receivedID;
        this.content = content;
        // token records the construction time in milliseconds, so two beans made within the same
        // millisecond share a token.
        token = System.currentTimeMillis();
    }

    public SpannableStringBuilder getShowContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // the sender name goes before the content unless the layout is right-to-left
        if (!ActivityTracker.isRtl()) {
            // For sender "A" and content "hi" this yields "A: hi", with the first three characters
            // (the name plus ": ") colored. A null senderName becomes the text "null" through
            // string concatenation.
            SpannableString userSpannable = new SpannableString(senderName + ": ");
            userSpannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.k_show_public_chat_title)), 0,
                    userSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userSpannable);
        }

        SpannableString contentSpannbale = new SpannableString(this.content);
        spannableStringBuilder.append(contentSpannbale);

        if (ActivityTracker.isRtl()) {
            // Here the separator comes first, so the same input yields "hi: A", with the last
            // three characters colored.
            SpannableString userSpannable = new SpannableString(
                    ": " + senderName);
            userSpannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.k_show_public_chat_title)), 0,
                    userSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userSpannable);
        }

        return spannableStringBuilder;
    }

}

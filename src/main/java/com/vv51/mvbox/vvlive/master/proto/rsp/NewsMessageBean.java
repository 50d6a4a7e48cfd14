/*
 * Holds one chat message between a sender and a receiver, with their names and IDs, the text and a
 * creation timestamp. getShowContent renders it as "sender: content". The six-argument constructor
 * also records a separate real sender name.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public class NewsMessageBean {
    public String senderName;
    public String receivedName;
    public long senderID;
    public long receivedID;
    public String content;
    /**
     * Set to the creation time in milliseconds, so two messages created in the same millisecond
     * get the same token.
     */
    public long token;
    /**
     * Only the six-argument constructor sets this; messages from the five-argument one return null
     * here.
     */
    private String mRealSenderName;

    public String getRealSenderName() {
        return mRealSenderName;
    }

    public NewsMessageBean(String senderName, String receivedName,
                           long senderID, long receivedID, String content) {
        this.senderName = senderName;
        this.receivedName = receivedName;
        this.senderID = senderID;
        this.receivedID = receivedID;
        this.content = content;
        this.token = System.currentTimeMillis();
    }

    public NewsMessageBean(String realSender, String senderName, String receivedName,
                           long senderID, long receivedID, String content) {
        this.mRealSenderName = realSender;
        this.senderName = senderName;
        this.receivedName = receivedName;
        this.senderID = senderID;
        this.receivedID = receivedID;
        this.content = content;
        this.token = System.currentTimeMillis();
    }

    public SpannableStringBuilder getShowContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Uses senderName, not mRealSenderName; a null senderName shows up as "null: " through
        // string concatenation.
        SpannableString ssName = new SpannableString(senderName + ": ");
        SpannableString ssContent = new SpannableString(content);
        builder.append(ssName);
        builder.append(ssContent);
        return builder;
    }

}

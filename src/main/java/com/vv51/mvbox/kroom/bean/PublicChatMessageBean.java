package com.vv51.mvbox.kroom.bean;

import android.graphics.Bitmap;

/** A room chat message event with the sender's brand bitmap that goes with it. */
public class PublicChatMessageBean {
    private Object chatMessageEvent;
    private Bitmap bitmap;

    public Object getChatMessageEvent() {
        return chatMessageEvent;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

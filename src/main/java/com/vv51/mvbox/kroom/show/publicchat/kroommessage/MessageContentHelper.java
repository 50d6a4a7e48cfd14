package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spannable;
import android.util.LruCache;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;

/**
 * The part of a chat line before the sender's name, made from the sender's user info. The
 * sender's badge images (title, level) have no art or addresses in the tree, so the span is empty
 * and nothing is loaded into the cache.
 */
public class MessageContentHelper {

    public interface ContentUpdateListener {
        void updateView();
    }

    private final Context context;
    private final ContentUpdateListener listener;
    private LruCache<String, Bitmap> bitmapCache;
    private MessageCommonMessages.UserInfo userInfo;

    public MessageContentHelper(Context context, ContentUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setBitmapCache(LruCache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    public void setUserInfo(MessageCommonMessages.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Spannable getUserInfoSpan() {
        return new SpannableString("");
    }
}

/*
 * Image chat message whose body is a MessageImageBean kept as JSON in the stored message's
 * external content. The body is parsed from that JSON on first read and serialized back whenever
 * it is set, and sending strips device-local keys from it. The message also holds upload state:
 * progress, a weakly held status listener, and a needUpload flag that starts true.
 * setNeedShowRemoteSmallUrl controls a placeholder bitmap, which is loaded asynchronously or
 * recycled.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.society.chat.ChatMessageConverter;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import listener.MessageStatusListener;

import rx.Subscriber;

public class ImageMessage<T extends MessageImageBean> extends BaseChatMessage<T> {

    protected final static Logger sLog = Logger.getLogger("ImageMessage");
    /**
     * Loaded asynchronously while needShowRemoteSmallUrl is true, and recycled and cleared when it
     * is set false; getPlaceHolderBitmap falls back to a synchronous thumbnail while this is null.
     */
    private Bitmap placeHolderBitmap;
    private int uploadProgress;
    /**
     * Held weakly, so the message does not keep the listener reachable; getProgressListener
     * returns null when no listener was set or it has been collected.
     */
    private WeakReference<MessageStatusListener> progressListener;
    private boolean needShowRemoteSmallUrl;
    private boolean needUpload = true;


    public ImageMessage() {
    }

    public ImageMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public T getMessageBody() {
        // Fill the body lazily from the stored JSON before the base class returns the field.
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<T> setMessageBody(T messageBody) {
        // Read the rich-content extension before the external content is overwritten, then reapply
        // it afterwards when one existed.
        JSONObject contentDigestJson = getRichContentExt();
        setExternalContent(messageBody);
        if (contentDigestJson != null) {
            updateRichContentExt(contentDigestJson);
        }
        return super.setMessageBody(messageBody);
    }

    private void parseExternalContent() {
        // Parses only while the body is null; a failure is logged and leaves it null, so the next
        // read tries again.
        if (messageBody == null) {
            try {
                messageBody = JSON.parseObject(getMessageExternalContent(), (Type) MessageImageBean.class);
            } catch (Exception e) {
                sLog.error(e);
            }
        }
    }

    private void setExternalContent(MessageImageBean messageImageBean) {
        // A null bean leaves the stored JSON unchanged.
        if (messageImageBean != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(messageImageBean));
        }
    }

    @Override
    public String getMessageExternalContentToSend() {
        try {
            // The local image path and big thumbnail keys are dropped before sending; any failure,
            // such as content that does not parse, yields an empty string.
            JSONObject jsonObject = JSON.parseObject(getMessageExternalContent());
            jsonObject.remove("localImageUrl");
            jsonObject.remove("bigPicThumbnail");
            return jsonObject.toJSONString();
        } catch (Exception e) {
            sLog.error(e);
            return "";
        }
    }

    private void decodePlaceHolderBitmap() {
        if (needShowRemoteSmallUrl) {
            GroupImageHelper.getAsynThumbnail(this).subscribe(new Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Checked again because the flag may have been cleared while the thumbnail was
                    // loading; a late bitmap is then not stored.
                    if (needShowRemoteSmallUrl) {
                        placeHolderBitmap = bitmap;
                        sLog.info("decodePlaceHolderBitmap:" + bitmap);
                    }
                }
            });
        } else {
            // Nulled after recycling so getPlaceHolderBitmap never hands out a recycled bitmap and
            // falls back to the synchronous thumbnail.
            if (placeHolderBitmap != null) {
                placeHolderBitmap.recycle();
                placeHolderBitmap = null;
            }
            sLog.info("decodePlaceHolderBitmap recycle bitmap");
        }
    }

    public Bitmap getPlaceHolderBitmap() {
        if (placeHolderBitmap != null) {
            return placeHolderBitmap;
        } else {
            return GroupImageHelper.getThumbnail(this);
        }
    }

    public ChatMessageInfo toChatMessageInfo() {
        ChatMessageInfo chatMessageInfo = ChatMessageConverter.toChatMessageInfo(getGroupChatMessageInfo());
        return chatMessageInfo;
    }


    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public MessageStatusListener getProgressListener() {
        if (progressListener != null) {
            return progressListener.get();
        }
        return null;
    }

    public void setImageUploadListener(MessageStatusListener progressListener) {
        this.progressListener = new WeakReference<>(progressListener);
    }

    public boolean isNeedShowRemoteSmallUrl() {
        return needShowRemoteSmallUrl;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public void setNeedShowRemoteSmallUrl(boolean needShowRemoteSmallUrl) {
        // The flag is stored first because decodePlaceHolderBitmap reads it to choose between
        // loading and recycling.
        this.needShowRemoteSmallUrl = needShowRemoteSmallUrl;
        decodePlaceHolderBitmap();
    }
}

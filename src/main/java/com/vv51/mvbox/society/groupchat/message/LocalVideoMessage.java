/*
 * Local video chat message that extends the image message with a MessageVideoBean body, parsed
 * lazily from the stored external-content JSON and written back the same way. It adds transcoding
 * parameters (target width, height and bit rate), path MD5 fields, and flags for a bad source file
 * and for removal. Transcoding state is read from the message's private status through the
 * TRANSCODE_ codes. After a successful send, the video URL and id from the server reply are copied
 * into the body and serialized again.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.MessageVideoBean;
import com.vv51.mvbox.repository.entities.http.SendGroupMessageRsp;

import logging.Logger;

public class LocalVideoMessage extends ImageMessage<MessageVideoBean> {
    private String mVideoPathMd5;
    private String mVideoCoverPathMd5;
    private int mTransCodeWidth;
    private int mTransCodeHeight;
    /**
     * Default is 2 * 1000 * 1024 = 2,048,000.
     */
    private int mBitRate = 2 * 1000 * 1024;
    private boolean mSourceFileError;
    private boolean hasRemoved;

    public static final int TRANSCODE_ERROR = 1;
    public static final int TRANSCODE_DOING = 2;
    public static final int TRANSCODE_SUCCESS = 3;
    public static final int TRANSCODE_WAITING = 4;


    public LocalVideoMessage() {
    }

    public LocalVideoMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public MessageVideoBean getMessageBody() {
        // Parse as MessageVideoBean first; once the field is filled, the parent's own lazy parse
        // sees a non-null body and does nothing.
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<MessageVideoBean> setMessageBody(MessageVideoBean messageBody) {
        // Same capture-and-reapply of the rich-content extension as the parent;
        // super.setMessageBody then repeats the serialization through the parent's path.
        JSONObject contentDigestJson = getRichContentExt();
        setExternalContent(messageBody);
        if (contentDigestJson != null) {
            updateRichContentExt(contentDigestJson);
        }
        return super.setMessageBody(messageBody);
    }

    private void parseExternalContent() {
        // A failure is logged and leaves the body null, so the next getMessageBody tries again.
        if (messageBody == null) {
            try {
                messageBody = JSON.parseObject(getMessageExternalContent(), MessageVideoBean.class);
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    private void setExternalContent(MessageVideoBean messageVideoBean) {
        if (messageVideoBean != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(messageVideoBean));
        }
    }

    public String getVideoPathMd5() {
        return mVideoPathMd5;
    }

    public void setVideoPathMd5(String videoPathMd5) {
        mVideoPathMd5 = videoPathMd5;
    }

    public String getVideoCoverPathMd5() {
        return mVideoCoverPathMd5;
    }

    public void setVideoCoverPathMd5(String videoCoverPathMd5) {
        mVideoCoverPathMd5 = videoCoverPathMd5;
    }

    public int getTransCodeWidth() {
        return mTransCodeWidth;
    }

    public void setTransCodeWidth(int transCodeWidth) {
        mTransCodeWidth = transCodeWidth;
    }

    public int getTransCodeHeight() {
        return mTransCodeHeight;
    }

    public void setTransCodeHeight(int transCodeHeight) {
        mTransCodeHeight = transCodeHeight;
    }


    public boolean hasUpLoadComplete() {
        // Upload counts as complete only when both the node URL and the remote image URL are
        // non-empty; getMessageBody may parse the JSON during this call.
        return getMessageBody() != null && !TextUtils.isEmpty(getMessageBody().getNodeUrl()) &&
                !TextUtils.isEmpty(getMessageBody().getRemoteImageUrl());
    }

    public int getBitRate() {
        return mBitRate;
    }

    public void setBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    public boolean isTransCodeDoing() {
        // The TRANSCODE_ codes are compared with the message's private status, not with
        // getMessageStatus.
        return getMessagePrivateStatus() == TRANSCODE_DOING;
    }

    public boolean canShowPlayView() {
        // False on a transcoding error or when the message status equals 1.
        return !isIsTransCodeError() && getMessageStatus() != 1;
    }

    public boolean isIsTransCodeError() {
        return getMessagePrivateStatus() == TRANSCODE_ERROR;
    }

    public boolean isSourceFileError() {
        return mSourceFileError;
    }

    public void setSourceFileError(boolean sourceFileError) {
        mSourceFileError = sourceFileError;
    }

    @Override
    public String getMessageExternalContentToSend() {
        try {
            // The bean decides which fields go out; a null body or any other failure gives an
            // empty string.
            return getMessageBody().externalContentToSend().toJSONString();
        } catch (Exception e) {
            mLog.error(e);
        }
        return "";
    }

    @Override
    public void updateMessageOnSendSuccess(SendGroupMessageRsp sendGroupMessageRsp) {
        // Base handling runs first, then the reply's rich content is parsed for the server-side
        // video URL and id.
        super.updateMessageOnSendSuccess(sendGroupMessageRsp);
        try {
            MessageVideoBean messageVideoBean = JSON.parseObject(sendGroupMessageRsp.getResult()
                    .getRichContent(), MessageVideoBean.class);
            getMessageBody().setVideoUrl(messageVideoBean.getVideoUrl());
            getMessageBody().setMessageVideoId(messageVideoBean.getMessageVideoId());
            // Serializes the updated body back into the external content so the new URL and id are
            // stored with the message; a missing result or content that does not parse is logged
            // instead of thrown.
            setMessageBody(messageBody);
        } catch (Exception e) {
            mLog.error(Logger.throwableToString(e));
        }
    }

    public boolean isHasRemoved() {
        return hasRemoved;
    }

    public void setHasRemoved(boolean hasRemoved) {
        this.hasRemoved = hasRemoved;
    }
}

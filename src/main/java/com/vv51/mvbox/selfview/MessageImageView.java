/*
 * Chat bubble view for an image message that shows its upload progress, bound to either a
 * ChatMessageInfo or an ImageMessage. The setter for each one hides the progress panel and
 * registers one of the two callback fields on that message. Each callback acts only on events for
 * the bound message and either feeds a percentage into the inherited updateProgress or hides
 * llProgress. ProgressDrawable is a second progress source: it is installed on the image view, and
 * its level changes become percentages.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.society.groupchat.message.ImageMessage;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.io.File;
import java.util.List;

import logging.Logger;
import listener.MessageStatusListener;

public class MessageImageView extends MessageProgressView {
    private Logger logger = Logger.getLogger(getClass());
    private ChatMessageInfo mChatMessageInfo;
    private ImageMessage imageMessage;

    /**
     * Registered on the ChatMessageInfo by setChatMessageInfo; events take effect only when their
     * tag equals the bound info's upload tag, ignoring case.
     */
    private HttpResultCallback httpResultCallback = new HttpResultCallback() {
        public void onGetBitmapResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, Bitmap bitmap) {

        }

        public void onGetFileResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, File file) {

        }

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String tag, String msg) {
            // A successful response returns early and leaves the panel as it is; only a failed
            // response reaches the tag check below and hides the panel.
            boolean result = HttpResponseChecker.checkResult(VVApplication.getApplicationLike(), httpDownloaderResult, tag, msg, false);

            if (result) {
                logger.info("onReponse sucess :" + tag);
                return;
            } else {
                logger.info("onReponse error:" + tag);
            }

            if (mChatMessageInfo != null && mChatMessageInfo.getUploadTag() != null && mChatMessageInfo.getUploadTag().equalsIgnoreCase(tag)) {
                llProgress.setVisibility(GONE);
            }
        }

        @Override
        public void onProgress(final String tag, final float rate) {
            // View.post runs the update on the UI thread's message queue, so the callback may come
            // from any thread.
            post(new Runnable() {
                @Override
                public void run() {
                    float progress = rate;
                    if (mChatMessageInfo != null && mChatMessageInfo.getUploadTag() != null && mChatMessageInfo.getUploadTag().equalsIgnoreCase(tag)) {
                        // In this case a reported 100 is shown as 99, because updateProgress hides
                        // the panel at 100 or more; for example rate 100 becomes 99 and the text
                        // reads "99%".
                        if (mChatMessageInfo.getSendOk() != 2 && mChatMessageInfo.isNeedShowRemoteSmallUrl()) {
                            if (rate == 100) {
                                progress -= 1;
                            }
                        }
                        logger.info("onProgress:" + tag);
                        // The cast truncates, so a rate of 42.9 shows as 42.
                        updateProgress((int) progress);
                    }
                }
            });
        }
    };

    /**
     * Registered on the ImageMessage by setImageMessage; every handler first checks
     * isSameImageMessage, so events for other messages are ignored.
     */
    private MessageStatusListener messageStatusListener = new MessageStatusListener() {
        @Override
        public void onStatusDoing(BaseChatMessage baseChatMessage, int progress) {
            if (isSameImageMessage(baseChatMessage)) {
                logger.info("onStatusDoing:" + imageMessage.getMessageClientId() + "progress:" + progress);
                int result = progress;
                // Same clamp as the upload callback: for a message that needs the remote small
                // URL, 100 is shown as 99 so the panel stays visible.
                if (baseChatMessage instanceof ImageMessage && ((ImageMessage) baseChatMessage).isNeedShowRemoteSmallUrl()) {
                    if (progress == 100) {
                        result -= 1;
                    }
                }
                updateProgress(result);
            }
        }

        public void onStatusSuccess(BaseChatMessage baseChatMessage) {
            // When the message needs the remote small URL, success leaves the panel showing; it is
            // hidden later by another event, such as a status update.
            if (llProgress != null && isSameImageMessage(baseChatMessage)) {
                if (baseChatMessage instanceof ImageMessage && !((ImageMessage) baseChatMessage).isNeedShowRemoteSmallUrl()) {
                    llProgress.setVisibility(GONE);
                }
            }
        }

        @Override
        public void onStatusFail(BaseChatMessage baseChatMessage) {
            if (llProgress != null && isSameImageMessage(baseChatMessage)) {
                llProgress.setVisibility(GONE);
            }
        }

        @Override
        public void onMessageUpdate(BaseChatMessage baseChatMessage) {
            if (llProgress != null && isSameImageMessage(baseChatMessage)) {
                // Any status other than 1 hides the panel; status 1 leaves it as it is.
                if (baseChatMessage.getMessageStatus() != 1) {
                    llProgress.setVisibility(GONE);
                }
            }
        }

        @Override
        public void onMessageInserted(BaseChatMessage message) {

        }

        @Override
        public void onMessageDelete(boolean isDeleteOne, List<BaseChatMessage> delMessages) {

        }
    };

    public MessageImageView(Context context) {
        super(context);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MessageImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Matches by object identity rather than equals, so a different object for the same message
     * does not count as the same.
     */
    private boolean isSameImageMessage(BaseChatMessage baseChatMessage) {
        if (imageMessage == null || baseChatMessage == null) {
            return false;
        }

        if (imageMessage == baseChatMessage) {
            return true;
        }
        return false;
    }

    public ChatMessageInfo getChatMessageInfo() {
        return mChatMessageInfo;
    }

    public ImageMessage getImageMessage() {
        return imageMessage;
    }

    /**
     * 清除上次刷新的drawable
     */
    public void removeProgressDrawable() {
        // Undoes setProgressDrawable by detaching its level listener from the image view.
        mImageIcv.setProgressBarImageDrawable(null);
    }

    /**
     * The argument must be non-null, because the listener is registered on it right after the
     * field is stored.
     */
    public void setChatMessageInfo(ChatMessageInfo chatMessageInfo) {
        mChatMessageInfo = chatMessageInfo;
        llProgress.setVisibility(GONE);
        chatMessageInfo.setImageUploadListener(httpResultCallback);
    }

    /**
     * The argument must be non-null; the panel starts hidden until the first status event calls
     * updateProgress.
     */
    public void setImageMessage(ImageMessage imageMessage) {
        this.imageMessage = imageMessage;
        llProgress.setVisibility(GONE);
        imageMessage.setImageUploadListener(messageStatusListener);
    }

    /**
     * Shows 99% at once, then installs a ProgressDrawable so that later level changes from the
     * image view replace that value.
     */
    public void setProgressDrawable() {
        updateProgress(99);
        mImageIcv.setProgressBarImageDrawable(new ProgressDrawable());
    }

    /**
     * Draws nothing and is used only as a level listener: the level is divided by 100, so the
     * Drawable range 0..10000 maps to 0..100, for example 5000 gives 50% and 10000 gives 100,
     * which hides the panel.
     */
    public class ProgressDrawable extends Drawable {
        @Override
        protected boolean onLevelChange(int level) {
            logger.info("onLevelChange:" + level);
            updateProgress(level / 100);
            return super.onLevelChange(level);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }

}

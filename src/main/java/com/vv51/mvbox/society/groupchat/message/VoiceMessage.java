/*
 * Models a group chat voice message whose RrichContent body is stored as JSON in the external
 * content and parsed lazily into messageBody. When a message is created other than from scratch,
 * afterCreateMessage starts downloading the audio to a local path. Completion callbacks move to
 * the main thread through handler, record the local file in the body, save status and content
 * through PcidManager for orientation 2, and refresh the message. The class also carries UI state:
 * a playing flag, upload progress, speech-to-text state and text, and a weak reference to the view
 * showing the message.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageVoiceInfo;
import com.vv51.mvbox.module.RrichContent;
import com.vv51.mvbox.net.download.SomeFileDownUpTask;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pcid.PcidManager;

public class VoiceMessage extends BaseChatMessage<RrichContent> {

    /**
     * Held weakly so a message does not keep a view alive. getShowView returns null when no view
     * was set or the view has been collected.
     */
    private WeakReference<View> mShowView;

    /**
     * Bound to the main looper, so every posted status update runs on the UI thread regardless of
     * which thread the download callbacks use.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());

    private boolean isPlaying;
    private int mSpeechToTextContentState = 0;//语音转文字状态
    private String mContentText;//语音转文字

    private int uploadProgress;

    private Logger log = Logger.getLogger(ChatMessageVoiceInfo.class);

    public VoiceMessage() {
    }

    public VoiceMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    public boolean isCanBePlay(){
        // Reads the cached field rather than calling getMessageBody, so it returns false until
        // some other call has parsed the body.
        if (messageBody == null){
            return false;
        }
        return messageBody.isCanPlayType() && messageBody.isPreparePlay();
    }

    public int getUploadProgress(){
        return uploadProgress;
    }

    public void setUploadProgress(int progress){
        uploadProgress = progress;
    }

    private void downloadFile() {
        // Goes through getMessageBody so the lazy parse runs before the checks below.
        messageBody = getMessageBody();
        if (messageBody != null && messageBody.isCanPlayType()) {
            // Audio that is already ready to play needs no download; only the status update and
            // refresh are posted.
            if (messageBody.isPreparePlay()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateReceiveState(0);
                    }
                });
                return;
            }
            log.info("downloadFile start, url: " + messageBody.getVolumeDownUrl());
            String tarFilePath = GroupVoiceHelper.getVoiceLocalPath(getUserId(),
                    getToUserId());
            // The file is saved in the folder for this sender and recipient pair. Its name is the
            // client id, a dot, and the extension FileUtil.getExtension returns for the URL.
            SomeFileDownUpTask someFileDownUpTask = SomeFileDownUpTask.newDownloadTask(
                    messageBody.getVolumeDownUrl(), tarFilePath,
                    getMessageClientId() + "." + FileUtil.getExtension(messageBody.getVolumeDownUrl()));
            someFileDownUpTask.setListener(new SomeFileDownUpTask.DownUpListener() {
                @Override
                public void onError(String name, SomeFileDownUpTask.FileDownUpResultCode errorCode,
                        Exception e, long publicKey) {
                    log.error("downloadFile, error, " + messageBody.getVolumeDownUrl());
                    // Results are acted on only when the reported name is non-empty and equals
                    // this body's download URL.
                    if (!TextUtils.isEmpty(name) && name
                            .equals(messageBody.getVolumeDownUrl())) {
                        updateDownloadFalse();
                    }
                }

                @Override
                public void onProgressChange(String name, long max, long progress,
                        boolean isUpload) {}

                @Override
                public void onSuccess(String name, SomeFileDownUpTask.FileDownUpResultCode errorCode,
                        String tarFilePath, long publicKey) {
                    log.info("VoiceMessage downloadFile, success, url: " + name + "targetPath:" + tarFilePath + "Id:" + getMessageClientId());
                    if (!TextUtils.isEmpty(name) && name
                            .equals(messageBody.getVolumeDownUrl())) {
                        updateDownloadSuccessState(tarFilePath);
                    }
                }
            });
            someFileDownUpTask.execute2();
        } else {
            updateDownloadFalse();
        }
    }

    private void updateDownloadSuccessState(final String tarFilePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // setMessageBody re-serializes the body, so the external content read below
                // already includes the local path.
                messageBody.setLocalVoiceUrl(tarFilePath);
                setMessageBody(messageBody);
                // For orientation 2, status 2 and the updated content are also saved through
                // PcidManager.updateMessage.
                if (getMessageOrientation() == 2) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("messageStatus", 2);
                    map.put("messageExternalContent", getMessageExternalContent());
                    PcidManager.getInstance().updateMessage(VoiceMessage.this, true, map);
                }

            }
        });
    }

    private void updateDownloadFalse() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateReceiveState(2);
            }
        });
    }

    private void updateReceiveState(int status) {
        // Marks orientation-2 messages with status 2, then asks PcidManager to refresh this
        // message.
        if (getMessageOrientation() == 2) {
            setMessageStatus(2);
        }
        PcidManager.getInstance().refreshMessage(this);
    }


    @Override
    public void afterCreateMessage(boolean fromScratch) {
        super.afterCreateMessage(fromScratch);
        // Only messages not created from scratch fetch their audio here.
        if (!fromScratch) {
            downloadFile();
        }
    }

    @Override
    public String getMessageExternalContentToSend() {
        parseExternalContent();
        // Sends the body's createSendJson form rather than the stored JSON. A body that cannot be
        // parsed gives an empty string.
        if (messageBody != null) {
            return messageBody.createSendJson().toJSONString();
        }
        return "";
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getSpeechToTextContentState() {
        return mSpeechToTextContentState;
    }

    public void setSpeechToTextContentState(int state) {
        this.mSpeechToTextContentState = state;
    }

    public String getContentText() {
        return mContentText;
    }

    public void setContentText(String mContentText) {
        this.mContentText = mContentText;
    }

    public View getShowView() {
        return mShowView == null ? null : mShowView.get();
    }

    public void setShowView(View showView) {
        this.mShowView = new WeakReference<View>(showView);
    }


    @Override
    public RrichContent getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<RrichContent> setMessageBody(RrichContent richContent) {
        JSONObject jsonObject = getRichContentExt();
        setExternalContent(richContent);
        if (jsonObject != null) {
            updateRichContentExt(jsonObject);
        }
        return super.setMessageBody(richContent);
    }

    /**
     * Separate from the parseExternalContent(String) override below. This one only fills the
     * cached body on demand; on failure it logs the stack trace and leaves the body null so later
     * calls retry.
     */
    private void parseExternalContent() {
        if (messageBody == null) {
            try {
                messageBody = JSON.parseObject(getMessageExternalContent(), RrichContent.class);
            } catch (Exception e) {
                log.error(Logger.getStackTrace(e));
            }
        }
    }

    private void setExternalContent(RrichContent richContent) {
        if (richContent != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(richContent));
        }
    }

    /**
     * 是否播放过了
     */
    public class PrivateStatus {
        public static final int NOT_PLAY = 1;
        public static final int PLAYED = 2;
    }

    @Override
    protected void parseExternalContent(String externalContent) {
        super.parseExternalContent(externalContent);
        // A status of 0 after the base parse becomes NOT_PLAY (1), so a voice message with no
        // status counts as unplayed. Any other value is kept.
        if (getMessagePrivateStatus() == 0) {
            setMessagePrivateStatus(PrivateStatus.NOT_PLAY);
        }
    }

}

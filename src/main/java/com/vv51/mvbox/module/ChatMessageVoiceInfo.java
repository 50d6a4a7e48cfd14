/*
 * Voice chat message that makes sure its audio is available locally before settling its send
 * state. afterCreateMessage calls loadVoice, which parses the extra content into RrichContent. If
 * the audio is already prepared it marks state 0. Otherwise it downloads the file into a cache
 * folder for the user pair and, on success, writes the local path back into the extra content. A
 * failed step marks state 2. State changes run on a main-thread handler, may fire a chat update
 * event for the open conversation, and are persisted through the social service on one shared
 * background thread.
 */
package com.vv51.mvbox.module;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.concurrent.ThreadName$Message;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.net.download.SomeFileDownUpTask;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.util.BoolUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.vvbase.SHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatMessageVoiceInfo extends ChatMessageTranslateInfo {
    /**
     * Static and single-threaded, so persistence calls from every voice message run one at a time
     * in submission order.
     */
    private static ExecutorService sendExecutor = Executors
            .newSingleThreadExecutor(new threads.NamedThreadFactory(ThreadName$Message.CHAT_MESSAGE_VOICE_INFO));
    private EventCenter eventCenter;
    /**
     * Callbacks are posted here so richContent and send-state changes run on the main thread,
     * whatever thread reports them.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());
    private RrichContent richContent;
    /**
     * Held weakly so that a message object does not keep a view alive.
     */
    private WeakReference<View> viewRef;
    private boolean playing = false;
    private final ISocialServiceManager socialService;

    private logging.Logger LOG = logging.Logger.forClass(ChatMessageVoiceInfo.class);

    public ChatMessageVoiceInfo() {
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        socialService = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ISocialServiceManager.class);
    }

    private void markSendFailed() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                updateSendState(2);
            }
        });
    }

    private void onDownloadSuccess(String localFilePath) {
        // On the main thread it stores the downloaded path in richContent and re-serializes it
        // into the extra content. State 0 is set only when getWhoSend() is 1. This relies on
        // loadVoice having already assigned richContent.
        handler.post(new Runnable() {

            @Override
            public void run() {
                richContent.setLocalVoiceUrl(localFilePath);
                setExtraContent(richContent.createJson());
                if (getWhoSend() == 1) {
                    updateSendState(0);
                }
            }
        });
    }

    private void updateSendState(int state) {
        // The state is stored and the update event fired only when the social service exists and
        // getWhoSend() is 1. The event also requires the open conversation's other user id to
        // equal this message's. The persistence task is submitted in every case.
        if (socialService != null) {
            if (getWhoSend() == 1) {
                setSendOk(state);
                if (socialService.getNowOtherUserInfo() != null
                        && socialService.getNowOtherUserInfo().getToUserId().equals(getOtherUserId())) {
                    eventCenter.fireEvent(EventId.eChatMessageUpdate, null);
                }
            }
        }

        sendExecutor.submit(new Runnable() {

            @Override
            public void run() {
                socialService.updateSend(ChatMessageVoiceInfo.this);
            }
        });
    }

    private void loadVoice() {
        // Empty content, unparseable JSON or a non-playable type marks the send as failed. A
        // prepared voice gets state 0, and anything else is downloaded.
        String content = getExtraContent();
        if (StringUtils.isEmpty(content)) {
            markSendFailed();
            return;
        }

        richContent = RrichContent.parseJson(content);
        if (null == richContent || !richContent.isCanPlayType()) {
            markSendFailed();
            return;
        }

        if (richContent.isPreparePlay()) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    updateSendState(0);
                }
            });
        } else {
            LOG.info("downloadFile start, url: " + richContent.getVolumeDownUrl());
            // Target folder comes from getLocalFilePath for this user pair; the file name comes
            // from the last URL segment.
            SomeFileDownUpTask task = SomeFileDownUpTask.newDownloadTask(richContent.getVolumeDownUrl(),
                    getLocalFilePath(getUserId(), getOtherUserId()), extractFileName(richContent.getVolumeDownUrl()));
            task.setListener(new SomeFileDownUpTask.DownUpListener() {

                @Override
                public void onProgressChange(String url, long progress, long totalSize, boolean speedChange) {
                }

                @Override
                public void onError(String url, SomeFileDownUpTask.FileDownUpResultCode error, Exception e, long req) {
                    LOG.error("downloadFile, error, " + richContent.getVolumeDownUrl());
                    markSendFailed();
                }

                @Override
                public void onSuccess(String url, SomeFileDownUpTask.FileDownUpResultCode code, String localFilePath, long completeSize) {
                    LOG.info("downloadFile, success, " + localFilePath);
                    onDownloadSuccess(localFilePath);
                }
            });
            task.execute2();
        }
    }

    private String extractFileName(String url) {
        // Examples: "dir/voice1" gives "voice1.amr" and "dir/v.amr" stays "v.amr". An empty URL,
        // or "/" (split returns no segments), gives the current millis plus ".amr". Trailing empty
        // segments are dropped by split, so "a/b/" yields "b.amr".
        if (TextUtils.isEmpty(url)) {
            return System.currentTimeMillis() + ".amr";
        }

        String[] segments = url.split("/");
        if (segments.length < 1) {
            return System.currentTimeMillis() + ".amr";
        }

        String lastSegment = segments[segments.length - 1];
        return lastSegment.endsWith(".amr") ? lastSegment : lastSegment + ".amr";
    }

    public static String getLocalFilePath(String userId, String toUserId) {
        // Folder under the configured storage directory, named by buildCacheKey.
        return new File(storage.SdCardConfigNames.Holder.INSTANCE.getDir(), buildCacheKey(userId, toUserId)).getAbsolutePath();
    }


    private static String buildCacheKey(String userId, String toUserId) {
        // MD5 of the plain concatenation, so the pairs ("ab","c") and ("a","bc") share one key and
        // one folder.
        return Md5.getMd5(userId + toUserId);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRichContent(RrichContent content) {
        richContent = content;
    }

    public void setViewRef(View v) {
        viewRef = new WeakReference<View>(v);
    }

    @Override
    public void afterCreateMessage() {
        loadVoice();
    }

    public RrichContent getRichContent() {
        // Parses lazily on first call. On an exception it logs and returns null, and the next call
        // tries again.
        if (null == richContent) {
            try {
                richContent = RrichContent.parseJson(getExtraContent());
            } catch (Exception e) {
                LOG.error(e);
            }
        }

        return richContent;
    }

    public WeakReference<View> getViewRef() {
        return viewRef;
    }

    @Override
    public void setSendOk(int ok) {
        // State 0 is stored and reported to VoiceSendStateHelper.onPrepared. Any other value is
        // replaced by 1 when the helper reports this message as handled, and stored unchanged
        // otherwise.
        if (ok == 0) {
            super.setSendOk(ok);
            chat.VoiceSendStateHelper.getInstance().onPrepared(ChatMessageVoiceInfo.this);
        } else {
            if (chat.VoiceSendStateHelper.getInstance().isHandled(ChatMessageVoiceInfo.this)) {
                super.setSendOk(1);
            } else {
                super.setSendOk(ok);
            }
        }
    }

    public boolean canPlayVoice() {
        // Needs a parsed richContent that has a playable type and is already prepared.
        return (null != richContent) && richContent.isCanPlayType() && richContent.isPreparePlay();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the playing flag is appended after the parent's fields, and the Parcel constructor
        // reads it in the same position.
        super.writeToParcel(dest, flags);
        dest.writeInt(BoolUtil.toInt(playing));
    }

    public boolean isPlaying() {
        return playing;
    }


    public ChatMessageVoiceInfo(Parcel in) {
        super(in);
        playing = BoolUtil.fromInt(in.readInt());

        // Services are not parcelled and are looked up again. richContent and viewRef start empty,
        // and the handler is created anew by its field initializer.
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        socialService = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ISocialServiceManager.class);
    }

    public static final Parcelable.Creator<ChatMessageVoiceInfo> CREATOR = new Parcelable.Creator<ChatMessageVoiceInfo>() {
        @Override
        public ChatMessageVoiceInfo createFromParcel(Parcel src) {
            return new ChatMessageVoiceInfo(src);
        }

        @Override
        public ChatMessageVoiceInfo[] newArray(int size) {
            return new ChatMessageVoiceInfo[size];
        }
    };
}

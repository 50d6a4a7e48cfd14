/*
 * Chat message for a local video whose metadata is kept as JSON in the base class's extra content
 * and parsed on demand into a cached MessageVideoBean. Each change to the bean is serialized back
 * into the extra content. Device-side state is kept in plain fields and carried through a Parcel
 * in a fixed order: file path, thumbnail, progress, duration, size limit, playing and saved flags.
 * Transcoding, retry and remote-readiness checks all read the parsed bean.
 */
package com.vv51.mvbox.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.ChatMessageInfoRsp;
import com.vv51.mvbox.util.BoolUtil;

public class ChatMessageLocalVideoInfo extends ChatMessageInfo {
    protected static final logging.Logger LOG = logging.Logger.forTag("LocalVideoMessage");
    /**
     * Written to and read from the Parcel like the other fields, so a value changed here survives
     * a round trip.
     */
    private int maxSize = 2048000;
    private MessageVideoBean videoBean;
    private int progress;
    private int duration;
    private String localPath;
    private String thumbPath;
    private boolean playing;
    private boolean saved;

    /**
     * Parses only while videoBean is null, so after one success the bean is cached and the extra
     * content is not read again. A parse exception is logged and leaves the field null, so the
     * next call tries once more.
     */
    private void parseVideoBean() {
        if (videoBean == null) {
            try {
                videoBean = JSON.parseObject(getExtraContent(), MessageVideoBean.class);
            } catch (Exception e) {
                LOG.error(e);
            }
        }
    }

    /**
     * At construction the parse may still yield null; every accessor goes through getVideoBean,
     * which retries.
     */
    public ChatMessageLocalVideoInfo() {
        parseVideoBean();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public MessageVideoBean getVideoBean() {
        parseVideoBean();
        return videoBean;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Reports 0 when no bean could be parsed.
     */
    public int getTransCodeState2() {
        return getVideoBean() == null ? 0 : getVideoBean().getTransCodeState();
    }

    public int getProgress() {
        return progress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isRemoteReady() {
        // True only when a bean exists and both the node URL and the remote image URL are
        // non-empty; TextUtils.isEmpty treats null and "" alike.
        return getVideoBean() != null && !TextUtils.isEmpty(getVideoBean().getNodeUrl())&& !TextUtils.isEmpty(getVideoBean().getRemoteImageUrl());
    }

    public boolean isSaved() {
        return saved;
    }


    public boolean isTranscoding() {
        // getVideoBean runs first and fills the cache, so the direct field read after it sees the
        // same non-null bean.
        return getVideoBean() != null && videoBean.getTransCodeState() == 1;
    }

    public boolean canRetry() {
        // Retry is allowed unless transcoding state is 1 or the send state equals 1.
        return !isTranscoding() && getSendOk() != 1;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void saveVideoBean(MessageVideoBean bean) {
        // Writes the given bean's JSON with fastjson into the extra content; the cached videoBean
        // field is left as it is.
        setExtraContent(JSON.toJSONString(bean));
    }

    public void updateTransCodeState(int state) {
        // Does nothing when no bean parses. Otherwise it updates the cached bean and re-serializes
        // it, so the new state travels with the extra content.
        if (getVideoBean() != null) {
            videoBean.setTransCodeState(state);
            saveVideoBean(videoBean);
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void updateByChatMessageInfoRsp(ChatMessageInfoRsp obj) {
        // Base fields are updated first; then the server's video id and URL are copied into the
        // bean and saved. This step is skipped when no bean parses.
        super.updateByChatMessageInfoRsp(obj);
        if (getVideoBean() != null) {
            videoBean.setMessageVideoId(obj.getMessageVideoId());
            videoBean.setVideoUrl(obj.getVideoUrl());
            saveVideoBean(videoBean);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order after the base fields must match the Parcel constructor exactly: playing,
        // localPath, thumbPath, progress, duration, maxSize, saved. Booleans travel as ints
        // through BoolUtil.
        super.writeToParcel(dest, flags);
        dest.writeInt(BoolUtil.toInt(playing));
        dest.writeString(localPath);
        dest.writeString(thumbPath);
        dest.writeInt(progress);
        dest.writeInt(duration);
        dest.writeInt(maxSize);
        dest.writeInt(BoolUtil.toInt(saved));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ChatMessageLocalVideoInfo(Parcel in) {
        super(in);
        playing = BoolUtil.fromInt(in.readInt());
        localPath = in.readString();
        thumbPath = in.readString();
        progress = in.readInt();
        duration = in.readInt();
        maxSize = in.readInt();
        saved = BoolUtil.fromInt(in.readInt());
        // videoBean itself is not parcelled, so it is rebuilt from the extra content the base
        // constructor restored.
        parseVideoBean();
    }

    public static final Parcelable.Creator<ChatMessageLocalVideoInfo> CREATOR = new Parcelable.Creator<ChatMessageLocalVideoInfo>() {
        @Override
        public ChatMessageLocalVideoInfo createFromParcel(Parcel src) {
            return new ChatMessageLocalVideoInfo(src);
        }

        @Override
        public ChatMessageLocalVideoInfo[] newArray(int size) {
            return new ChatMessageLocalVideoInfo[size];
        }
    };
}

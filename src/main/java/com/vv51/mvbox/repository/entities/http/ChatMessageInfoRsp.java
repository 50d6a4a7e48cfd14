/*
 * Response extending Rsp with a chat message's video id, current time, video URL, receiver id and
 * order value. Apart from rcvrID, each field is exposed through a plain getter and setter, and
 * unset fields keep their Java defaults.
 */
package com.vv51.mvbox.repository.entities.http;

public class ChatMessageInfoRsp extends Rsp {

    /** 消息视频id */
    private long messageVideoId;

    /** 当前时间 */
    private long currentTime;

    /** 消息播放地址 */
    private String videoUrl;

    /** 消息接收者 */
    private int rcvrID;

    /**
     * Plain int with no documented range; it reads 0 when absent.
     */
    private int msgOrder;

    /**
     * Returned as a long, so values past the int range fit.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public long getMessageVideoId() {
        return messageVideoId;
    }

    public int getMsgOrder() {
        return msgOrder;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setMessageVideoId(long messageVideoId) {
        this.messageVideoId = messageVideoId;
    }

    public void setMsgOrder(int msgOrder) {
        this.msgOrder = msgOrder;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

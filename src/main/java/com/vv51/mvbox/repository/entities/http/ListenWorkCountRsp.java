package com.vv51.mvbox.repository.entities.http;

/** The comment counts of a work on the just-listen page: good singing, charming voice, emotion. */
public class ListenWorkCountRsp extends Rsp {

    private int singCount;
    private int voiceCount;
    private int emotionCount;

    public int getSingCount() {
        return singCount;
    }

    public void setSingCount(int singCount) {
        this.singCount = singCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public int getEmotionCount() {
        return emotionCount;
    }

    public void setEmotionCount(int emotionCount) {
        this.emotionCount = emotionCount;
    }
}

/*
 * Holds the values of one publish step's statistics report. Each setter only stores its value
 * without checks, so any field never set is reported with Java's default of 0, false or null.
 */
package com.vv51.mvbox.svideo.pages.publish;

/** One step of a short video's publish (compile, upload, publish) as sent to the statistics; the fields are public so that the report's JSON carries them. */
public class SVideoPublishReportBean {

    public int step;
    public int part;
    public long timestamp;
    public int result;
    public String desc;
    public String workId;
    public long duration;
    /**
     * This is an int, so the value it can hold tops out at 2,147,483,647.
     */
    public int fileSize;
    public String outFilePath;
    /**
     * The setter is named setsVideoId, with a lowercase s after set.
     */
    public long sVideoId;
    public String callback2;
    public String callback3;
    public long callbackReturnTime;
    /**
     * This stays false unless setHardwareEncoder(true) is called.
     */
    public boolean hardwareEncoder;

    public void setStep(int step) {
        this.step = step;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setOutFilePath(String outFilePath) {
        this.outFilePath = outFilePath;
    }

    public void setsVideoId(long sVideoId) {
        this.sVideoId = sVideoId;
    }

    public void setCallback2(String callback2) {
        this.callback2 = callback2;
    }

    public void setCallback3(String callback3) {
        this.callback3 = callback3;
    }

    public void setCallbackReturnTime(long callbackReturnTime) {
        this.callbackReturnTime = callbackReturnTime;
    }

    public void setHardwareEncoder(boolean hardwareEncoder) {
        this.hardwareEncoder = hardwareEncoder;
    }
}

/*
 * Sends playback statistics events for one live room stream through StatReporter4, each as a
 * formatted JSON-like string tagged with the live id, the play URL and, after connect, the CDN IP.
 * reportStart opens a session, and the connect, prepare, stuck, seek, resume and finish calls add
 * to running totals. reportStop sends a final finish followed by the session summary. Every event
 * is also logged at debug level.
 */
package com.vv51.mvbox.vvlive.utils;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 上报api
 */
public class ReportPlayer {
    /**
     * Totals below feed RoomPlayStop. reportStart resets them along with startTime, prepareTime,
     * liveId and playUrl, so the counters cover one play.
     */
    private final Logger logger = Logger.forClass(getClass());

    private String playUrl;
    private String cdnIp;
    private long liveId;
    /**
     * Wall-clock start of the session; RoomPlayStop reports the current time minus this value as
     * PlayerDuration.
     */
    private long startTime;
    /**
     * Milliseconds of the first prepare in the session; -1 means none has happened yet, and -1 is
     * then sent as-is in RoomPlayStop.
     */
    private long prepareTime;
    private long resumeCount;
    private long downloadSize;
    private long stuckDuration;
    private int stuckCount;

    private long seekCount;
    private long seekDuration;

    /**
     * Like cdnIp, this is set only by reportConnect and not cleared by reportStart, so it carries
     * into later sessions until the next connect.
     */
    private long dnsTime;

    /**
     * 视频结束原因
     */
    public enum FinishType {
        TIMEOUT, NET_SWITCH, ERROR, NO_PERMISSION, NORMAL, UNIMIC
    }

    /**
     * resume的原因
     */
    public enum ResumeType {
        TIMEOUT, NET_SWITCH, ERROR, UNIMIC
    }

    private void report(String id, String param) {
        logger.debug(id + ": " + param);
        StatReporter4.reportEvent(id, param);
    }

    /**
     * 上报连接成功
     *
     * @param dnsTime     cdn域名ip解析时间
     * @param connectTime cdn ip连接时间
     */
    public void reportConnect(String cdnIps, String cdnIp, int dnsTime, int connectTime) {
        this.cdnIp = cdnIp;
        this.dnsTime = dnsTime;
        report("RoomPlayConnect", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIPs:\"%s\", cdnIP:\"%s\", dnstime:%d, connecttime:%d}",
                liveId, playUrl, cdnIps, this.cdnIp, this.dnsTime, connectTime));
    }

    /**
     * 上报结束原因
     *
     * @param headerTime   收到http头的时间
     * @param downloadSize 下载数据量
     * @param errorType    stateChange参数
     * @param what         错误码
     */
    public void reportFinish(FinishType finishType, int headerTime, long downloadSize, int errorType, int what) {
        // Adds to the session total, while the event itself carries only this call's bytes.
        // Example: finishes of 500 and 300 bytes make the total 800.
        this.downloadSize += downloadSize;
        report("RoomPlayFinish", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", finishType:\"%s\", recvhttpheadertime:%d, DownloadSize:%d, errorType:%d, error:%d, errorstr:\"%s\"}", liveId, playUrl,
                cdnIp, finishType, headerTime, downloadSize, errorType, what, IjkMediaPlayer.getErrorStr(what)));
    }

    public void reportPrepare(long ms, int headerTime) {
        // Only the first prepare after reportStart is kept; later ones are still reported but
        // leave the summary value unchanged.
        if (prepareTime == -1) {
            prepareTime = ms;
        }
        report("RoomPlayPrepare", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", preparetime:%d, recvhttpheadertime:%d}", liveId, playUrl, cdnIp, ms, headerTime));
    }

    /**
     * 上报resume
     */
    public void reportResume(ResumeType resumeType) {
        ++resumeCount;
        report("RoomPlayResume", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", resumeType:\"%s\"}", liveId, playUrl, cdnIp, resumeType));
    }

    /**
     * 上报拖动进度条
     *
     * @param time 拖动时间
     */
    public void reportForward(long time) {
        ++seekCount;
        seekDuration += time;
        report("RoomPlayForward", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", SeekDuration:%d}", liveId, playUrl, cdnIp, time));
    }

    public void reportStart(long liveId, String url) {
        startTime = System.currentTimeMillis();
        prepareTime = -1;
        resumeCount = 0;
        downloadSize = 0;
        stuckDuration = 0;
        stuckCount = 0;
        seekCount = 0;
        seekDuration = 0;
        this.liveId = liveId;
        this.playUrl = url;
        report("RoomPlayStart", StringFormatUtil.format("{liveID:%d, playurl:\"%s\"}", liveId, playUrl));
    }

    /**
     * 上报播放结束
     *
     * @param headerTime   收到http头的时间
     * @param downloadSize 下载的数据总大小
     */
    public void reportStop(int headerTime, long downloadSize) {
        // The normal finish runs first, so its bytes are already in this.downloadSize when the
        // summary below reads it.
        reportFinish(FinishType.NORMAL, headerTime, downloadSize, 0, 0);
        report("RoomPlayStop", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", PlayerDuration:%d, DownloadSize:%d, Stuck:%d, StuckDuration:%d, Seek:%d, SeekDuration:%d, Resume:%d, preparetime:%d, dnstime:%d}",
                liveId, playUrl, cdnIp, System.currentTimeMillis() - startTime, this.downloadSize, stuckCount, stuckDuration, seekCount, seekDuration, resumeCount, prepareTime, dnsTime));
    }

    /**
     * 上报播放卡顿
     */
    public void reportStuck(long time) {
        ++stuckCount;
        stuckDuration += time;
        report("RoomPlayStuck", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", cdnIP:\"%s\", StuckDuration:%d}", liveId, playUrl, cdnIp, time));
    }

    public void reportVideoSizeChange(int width, int height) {
        report("RoomPlayerSizeOnvideoSizeCHange", StringFormatUtil.format("{liveID:%d, playurl:\"%s\", video_width:%d, vido_height:%d}", liveId, playUrl, width, height));
    }

}

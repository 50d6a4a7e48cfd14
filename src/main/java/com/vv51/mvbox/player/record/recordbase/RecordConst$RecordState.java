/*
 * Lists the stages a recording session can be in, from the initial state through accompaniment
 * download, countdown, recording and pause, to saving, playback of the unsaved take, and audition
 * of the song with its pause.
 */
package com.vv51.mvbox.player.record.recordbase;

public enum RecordConst$RecordState {
    /**
     * 初始状态
     */
    INIT,
    /**
     * 开始下载伴奏
     */
    DOWNACCOMPANY,
    /**
     * 伴奏下载完成，准备播放伴奏，此时倒计时未开始
     */
    DOWNACCOMPANY_COMPLETE,
    /**
     * 倒计时状态
     */
    COUNTDOWN,
    /**
     * 倒计时完成，可以开始录制
     */
    COUNTDOWN_COMPLETE,
    /**
     * 取消倒计时
     */
    COUNTDOWN_CANCEL,
    /**
     * 伴奏播放，开始录音
     */
    RECORDING,
    /**
     * 暂停，暂停伴奏、录音
     */
    RECORD_PAUSE,
    /**
     * 录音完成，等待保存录音
     */
    RECORDCOMPLET,
    /**
     * 试听录音，播放为保存录音
     */
    RECORD_SAVE_PLAY,
    /**
     * 试听歌曲
     */
    AUDITION_PLAY,
    /**
     * 暂停试听歌曲
     */
    AUDITION_PAUSE
}

package com.vv51.mvbox.chatroom.show.fragment.playercontroller.songplayer;

/**
 * The play-time report of the song the room's song player plays: its id and length, when it began,
 * was resumed and ended, the time played, and which reports (pause, stop, close) were sent for
 * this play.
 */
public class PlayTimeReportParam {
    private String songId;
    private long totalTime;
    private long beginTime;
    private long resumeTime;
    private long endTime;
    private long playTime;
    private boolean pauseReported;
    private boolean stopReported;
    private boolean closeReported;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isPauseReported() {
        return pauseReported;
    }

    public void setPauseReported(boolean pauseReported) {
        this.pauseReported = pauseReported;
    }

    public boolean isStopReported() {
        return stopReported;
    }

    public void setStopReported(boolean stopReported) {
        this.stopReported = stopReported;
    }

    public boolean isCloseReported() {
        return closeReported;
    }

    public void setCloseReported(boolean closeReported) {
        this.closeReported = closeReported;
    }

    /** Marks the report of this kind (SongPlayerPresenter.ReportType: PAUSE_, STOP_ or CLOSE_REPORT) as sent. */
    public void onReported(Enum<?> reportType) {
        switch (reportType.name()) {
            case "PAUSE_REPORT":
                pauseReported = true;
                break;
            case "STOP_REPORT":
                stopReported = true;
                break;
            case "CLOSE_REPORT":
                closeReported = true;
                break;
            default:
                break;
        }
    }
}

/*
 * Holds the listening-task response: listen seconds, song count, finish state and description,
 * plus a time stamp taken when the object is built. The display getters cap the count at 25 songs
 * and the time at 480 seconds, while the plain getters return the stored values unchanged.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.util.TimeUtil;

public class ListenTaskRsp extends Rsp {

    /**
     * 任务成功
     */
    public static int FINISH_TASK_STATE = 1;

    /**
     * 最大听歌数
     */
    private final int MAX_LISTEN_COUNT = 25;

    /**
     * 最大听歌时长(秒)
     */
    private final int MAX_LISTEN_TIME_SECONDS = 480;

    /**
     * 听歌时长（秒）
     */
    private int listenTime;

    /**
     * 听歌数量
     */
    private int songCount;

    /**
     * 任务状态1：成功
     */
    private int finishTask;

    /**
     * 任务描述
     */
    private String taskDesc;


    private long taskTime;

    /**
     * Stamps taskTime with TimeUtil.now() at construction, so a response built without a later
     * setTaskTime call records when it was created.
     */
    public ListenTaskRsp() {
        taskTime = TimeUtil.now();
    }

    public int getFinishTask() {
        return finishTask;
    }

    public int getListenTime() {
        return listenTime;
    }

    /**
     * Caps the count for display: songCount 30 gives 25 and 12 gives 12; a negative value is not
     * capped and passes through.
     */
    public int getShowListenCount() {
        if (songCount > MAX_LISTEN_COUNT) {
            return MAX_LISTEN_COUNT;
        } else {
            return songCount;
        }
    }

    /**
     * Caps the seconds for display: listenTime 600 gives 480 and 300 gives 300; getListenTime
     * still returns the uncapped value.
     */
    public int getShowListenTime() {
        if (listenTime > MAX_LISTEN_TIME_SECONDS) {
            return MAX_LISTEN_TIME_SECONDS;
        } else {
            return listenTime;
        }
    }

    public int getSongCount() {
        return songCount;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }
}

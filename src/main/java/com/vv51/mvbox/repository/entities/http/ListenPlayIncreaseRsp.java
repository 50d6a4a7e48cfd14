/*
 * Response to a listen or play increment. It carries listen-task progress values and the time this
 * object was created. hasCompleteTask compares the task state with
 * ListenTaskRsp.FINISH_TASK_STATE.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.util.TimeUtil;

public class ListenPlayIncreaseRsp extends Rsp {

    /**
     * Set from TimeUtil.getCurrentTime() when the object is constructed, so it records creation
     * time unless setTaskTime replaces it.
     */
    private long taskTime = TimeUtil.getCurrentTime();

    private int listenOneTaskStat;
    private int listenOneTotalTimest;
    private int listenOneWorkCount;

    public int getListenOneTaskStat() {
        return listenOneTaskStat;
    }

    public int getListenOneTotalTimest() {
        return listenOneTotalTimest;
    }

    public int getListenOneWorkCount() {
        return listenOneWorkCount;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public boolean hasCompleteTask() {
        // Exact match only; any value other than that constant gives false.
        return listenOneTaskStat == ListenTaskRsp.FINISH_TASK_STATE;
    }

    public void setListenOneTaskStat(int listenOneTaskStat) {
        this.listenOneTaskStat = listenOneTaskStat;
    }

    public void setListenOneTotalTimest(int listenOneTotalTimest) {
        this.listenOneTotalTimest = listenOneTotalTimest;
    }

    public void setListenOneWorkCount(int listenOneWorkCount) {
        this.listenOneWorkCount = listenOneWorkCount;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }
}

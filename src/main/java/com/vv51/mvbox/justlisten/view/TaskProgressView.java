/*
 * Listening-task progress bar with three states: a task description, progress (songs listened plus
 * time as mm:ss), or a completion message. setTaskInfo loads the task and, when it is unfinished,
 * holds updates off for three seconds before showing progress. onPlayIncrease merges each server
 * play update into taskInfo, choosing between server and local listen time and showing the
 * completion toast once on the unfinished-to-finished change. canUpdate gates refreshProgress, so
 * changes during the hold-off are stored and shown when it ends.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.repository.entities.http.ListenPlayIncreaseRsp;
import com.vv51.mvbox.repository.entities.http.ListenTaskRsp;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import listenmvp.TaskProgressPresenter;
import listenmvp.TaskProgressViewContract;

public class TaskProgressView extends RelativeLayout implements TaskProgressViewContract {

    private Logger logger;

    private TextView leftText;

    private TextView centerText;

    private TextView rightText;

    /**
     * Current task state; null until setTaskInfo or the first onPlayIncrease, and several checks
     * treat null as no task.
     */
    private ListenTaskRsp taskInfo;

    private TaskProgressPresenter presenter;

    /**
     * Main-looper handler for the three-second hold-off in setTaskInfo; destroyed in destroy.
     */
    private SHandler handler;

    /**
     * False during the hold-off after setTaskInfo, which makes refreshProgress return without
     * drawing.
     */
    private boolean canUpdate = true;

    public TaskProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Requests fresh account info with no callback once a task finishes.
     */
    private void refreshAccountInfo() {
        GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        if (giftMaster != null) {
            giftMaster.getAccountInfo(null);
            logger.debug("getAccountInfo");
        }
    }

    /**
     * True when there is no stored task or the server's task time falls on a different day than
     * the stored one.
     */
    private boolean isTaskTimeChanged(ListenPlayIncreaseRsp rsp) {
        return taskInfo == null || !DateTimeUtil.isSameDay(taskInfo.getTaskTime(), rsp.getTaskTime());
    }

    /**
     * True when the stored count is above 1 but the server reports 1 song.
     */
    private boolean isSecondSongPlay(ListenPlayIncreaseRsp rsp) {
        return getSongCount() > 1 && rsp.getListenOneWorkCount() == 1;
    }

    /**
     * True only when the server reports exactly 1 song and either the stored count was higher or
     * the day changed.
     */
    private boolean isSingleWorkUpdate(ListenPlayIncreaseRsp rsp) {
        if (rsp.getListenOneWorkCount() != 1 ){
            return false;
        }
        if (isSecondSongPlay(rsp)) {
            return true;
        }
        return isTaskTimeChanged(rsp);
    }

    private void handleTaskComplete(ListenPlayIncreaseRsp rsp) {
        // Checked before onPlayIncrease stores the new state, so isTaskFinished still reflects the
        // old one and this fires only on the change to finished.
        if (!isTaskFinished() && rsp.getListenOneTaskStat() == ListenTaskRsp.FINISH_TASK_STATE) {
            showComplete();
            refreshAccountInfo();
            ToastUtil2.show(R.string.just_listen_task_complete_toast);
        }
    }

    private boolean isFinishedWithoutCompleteTask(ListenPlayIncreaseRsp rsp) {
        return isTaskFinished() && !rsp.hasCompleteTask();
    }

    /**
     * The server time is taken as-is when the task was already finished and the reply has no
     * completed task, or when the count dropped back to 1.
     */
    private boolean shouldUseServerTime(ListenPlayIncreaseRsp rsp) {
        return isFinishedWithoutCompleteTask(rsp) || isSingleWorkUpdate(rsp);
    }

    /**
     * Seconds to mm:ss, zero-padded: 125 gives "02:05"; minutes are not capped, so 6000 gives
     * "100:00"; any negative value gives "00:00".
     */
    private String formatTime(int time) {
        if (time < 0) {
            return "00:00";
        }
        int m = time / 60;
        String sb = m < 10 ? "0" + m : m + "";
        int s = time % 60;

        return s < 10 ? sb + ":0" + s : sb + ":" + s;
    }

    private int getSongCount() {
        return taskInfo == null ? 0 : taskInfo.getSongCount();
    }

    private void initView(Context context, AttributeSet attrs) {
        logger = Logger.getLogger(getClass());
        handler = new SHandler(Looper.getMainLooper());

        LayoutInflater.from(context).inflate(R.layout.view_just_listent_task_progress, this);
        leftText = (TextView) findViewById(R.id.just_listen_task_progress_left);
        centerText = (TextView) findViewById(R.id.just_listen_task_progress_center);
        rightText = (TextView) findViewById(R.id.just_listen_task_progress_right);
    }

    /**
     * Shows only the centre text, the description with song count, song time and reward in red at
     * their first occurrence.
     */
    public void showDescribe() {
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        centerText.setVisibility(VISIBLE);

        String songCount = ResourceUtil.getString(R.string.just_listen_task_describe_song_count);
        String songTime = ResourceUtil.getString(R.string.just_listen_task_describe_song_time);
        String reward = ResourceUtil.getString(R.string.just_listen_task_describe_reward);
        String describe = StringFormatUtil.format(ResourceUtil.getString(R.string.just_listen_task_describe), songCount, songTime, reward);

        SpannableStringBuilder ssb = new SpannableStringBuilder(describe);
        List<String> highLights = new ArrayList<>();
        highLights.add(songCount);
        highLights.add(songTime);
        highLights.add(reward);
        for (String highLight : highLights) {
            int start = describe.indexOf(highLight);
            int end = start + highLight.length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4E46")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        centerText.setText(ssb);
    }

    /**
     * Adds local listen time; ignored when no task is loaded, and redrawn only if canUpdate
     * allows.
     */
    @Override
    public void addListenTime(int time) {
        if (taskInfo == null) {
            return;
        }
        taskInfo.setListenTime(taskInfo.getListenTime() + time);
        refreshProgress();
    }

    /**
     * Shows the count in red within the "has listened" text, with the listen time in the right
     * text.
     */
    public void showProgress(int count, int listenTime) {
        leftText.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);

        String countString = String.valueOf(count);
        String describe = StringFormatUtil.format(ResourceUtil.getString(R.string.just_listen_task_has_listen), countString);

        SpannableStringBuilder ssb = new SpannableStringBuilder(describe);
        int start = describe.indexOf(countString);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4E46")), start, start + countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerText.setText(ssb);

        rightText.setText(formatTime(listenTime));
    }

    public void showComplete() {
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        centerText.setVisibility(VISIBLE);
        centerText.setText(ResourceUtil.getString(R.string.just_listen_task_complete));
    }

    /**
     * Draws from taskInfo: completion text when finished, otherwise the show count and show time.
     */
    public void refreshProgress() {
        if (!canUpdate)
            return;

        if (taskInfo == null) {
            return;
        }
        if (taskInfo.getFinishTask() == ListenTaskRsp.FINISH_TASK_STATE) {
            showComplete();
        } else {
            showProgress(taskInfo.getShowListenCount(), taskInfo.getShowListenTime());
        }
    }

    @Override
    public boolean isTaskFinished() {
        return taskInfo != null && taskInfo.getFinishTask() == ListenTaskRsp.FINISH_TASK_STATE;
    }

    @Override
    public void setTaskInfo(ListenTaskRsp taskInfo) {
        this.taskInfo = taskInfo;
        setVisibility(VISIBLE);
        if (this.taskInfo == null) {
            showDescribe();
            return;
        }
        if (this.taskInfo.getFinishTask() == ListenTaskRsp.FINISH_TASK_STATE) {
            showComplete();
        } else {
            // An unfinished task first shows the description for three seconds, then canUpdate is
            // restored and progress drawn.
            showDescribe();
            canUpdate = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canUpdate = true;
                    TaskProgressView.this.refreshProgress();
                }
            }, 3 * 1000);
        }
    }

    /**
     * Stops the presenter and the handler; the handler also drops the pending hold-off callback.
     */
    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (handler != null) {
            handler.destroy();
        }
    }

    @Override
    public void setPresenter(TaskProgressPresenter presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is set.
        this.presenter.start();
    }

    public ListenTaskRsp getTaskInfo() {
        return this.taskInfo;
    }

    @Override
    public void onPlayIncrease(ListenPlayIncreaseRsp rsp) {
        setVisibility(VISIBLE);
        if (taskInfo == null) {
            // A blank task is created so the server update can be stored even before setTaskInfo.
            taskInfo = new ListenTaskRsp();
        }

        handleTaskComplete(rsp);

        // Normally the larger of server and local time wins: server 120 and local 150 keep 150.
        int listenTime = Math.max(rsp.getListenOneTotalTimest(), taskInfo.getListenTime());
        // When shouldUseServerTime holds, the server value replaces it, so in the same case 120 is
        // stored.
        listenTime = shouldUseServerTime(rsp) ? rsp.getListenOneTotalTimest() : listenTime;
        logger.debug("server Time:" + rsp.getListenOneTotalTimest() + " local time:" + taskInfo.getListenTime());
        taskInfo.setListenTime(listenTime);

        taskInfo.setSongCount(rsp.getListenOneWorkCount());
        taskInfo.setFinishTask(rsp.getListenOneTaskStat());
        //刷新显示
        refreshProgress();
    }
}

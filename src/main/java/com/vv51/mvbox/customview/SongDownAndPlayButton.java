/*
 * A download-and-play button bound to one NetSong that picks its look (none, wait, progress,
 * update, done) from one of two sources, chosen by mSupportUpdate. When it is off, the button
 * listens to the DownSongMana task queue. When it is on, it listens to SongResourceManager and
 * also reads the task state. setNetSong reads mSupportUpdate when it runs and registers the
 * matching listener, so setSupportUpdateFunc should be called first. Clicks pass through the
 * optional IOnClickTaskListener, which can veto a click and is told what the click did. Callbacks
 * from both managers end in the show* methods, and a finished download can replay the click path
 * on its own.
 */
package com.vv51.mvbox.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.songdownloader.DownSongListener;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import songres.SongIdentifier;
import songres.SongResourceComplete;
import songres.SongResourceError;
import songres.SongResourceManager;

import logging.Logger;

import songstep.SongResourceStep;

public class SongDownAndPlayButton extends DownAndPlayButton implements DownSongListener, SongIdentifier {
    private DownSongMana mDownSongMana;
    private NetSong mNetSong;
    /**
     * When false, a click during a SongResourceManager load is ignored instead of cancelling it;
     * only the resource-manager click path reads this.
     */
    private boolean mSupportCancelDownLoadTask = true;
    /**
     * When true, a resource-manager click first refreshes the UI from the current state before
     * deciding what to do.
     */
    private boolean mNeedUpdateUiOnClick = true;
    /**
     * Selects the resource-manager path (true) or the plain DownSongMana path (false, the default)
     * for both UI setup and clicks.
     */
    private boolean mSupportUpdate;

    private IOnClickTaskListener mProxyOnClickListener;
    /**
     * When set together with mSupportUpdate, a completed load reruns handleClickBySongResMana, so
     * the listener can get onComplete without a second tap.
     */
    private boolean mNeedDoCompleteAfterDownLoad;

    private Logger log = Logger.getLogger(getClass());

    public SongDownAndPlayButton(Context context) {
        super(context);
    }

    public SongDownAndPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongDownAndPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SongDownAndPlayButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null song clears the binding, detaches from DownSongMana and shows the done state; a
     * non-null song is routed by mSupportUpdate.
     */
    public void setNetSong(NetSong netSong) {
        if (netSong == null) {
            mNetSong = null;
            mDownSongMana.removeDownloadListener(this);
            showDone();
        } else {
            if (mSupportUpdate) {
                setUIBySongRes(netSong);
            } else {
                setUIOnlyAcc(netSong);
            }
        }
    }

    /**
     * When a task already exists, mNetSong is taken from the task's own song rather than the
     * argument, so later clicks and keys follow the queued task.
     */
    private void setUIOnlyAcc(NetSong netSong) {
        mDownSongMana.addDownloadListener(this);
        DownSongTask task = mDownSongMana.queryTask(netSong.getDownloadKey());
        if (task != null) {
            mNetSong = task.getSong().toNet();
            update(task);
        } else {
            mNetSong = netSong;
            showNone();
        }
    }

    /**
     * Checks run in a fixed order: loading, then needUpdate, then a completed task. A song whose
     * task is COMPLETE but which needs an update therefore shows update, not done.
     */
    private void setUIBySongRes(NetSong song) {
        mNetSong = song;
        mDownSongMana.removeDownloadListener(this);
        SongResourceManager.addListener(this);
        if (SongResourceManager.isLoading(song.getKscSongID())) {
            DownSongTask task = mDownSongMana.queryTask(song.getDownloadKey());
            // The resource manager may report loading before the download task reaches LOADING, or
            // with no task at all; that gap shows as wait.
            if (task != null && task.getTaskState() == DownCodes.TaskState.LOADING) {
                update(task);
            } else {
                showWait();
            }
        } else if (SongResourceManager.needUpdate(song)){
            showUpdate();
        } else {
            DownSongTask task = mDownSongMana.queryTask(song.getDownloadKey());
            if (task != null && task.getTaskState() == DownCodes.TaskState.COMPLETE) {
                showDone();
            } else {
                showNone();
            }
        }
    }

    public void setSupportCancelDownLoadTask(boolean supportCancelDownLoadTask) {
        mSupportCancelDownLoadTask = supportCancelDownLoadTask;
    }

    public void setNeedUpdateUiOnClick(boolean needUpdateUiOnClick) {
        mNeedUpdateUiOnClick = needUpdateUiOnClick;
    }

    @Override
    protected void initData() {
        // Looks up the shared DownSongMana. handleOnClick null-checks the result, but setNetSong
        // and the setUI helpers use it unguarded.
        mDownSongMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
    }

    @Override
    public void handleOnClick() {
        // A false checkStatus aborts the click before any other check, including the no-song case.
        if (mProxyOnClickListener != null) {
            if (!mProxyOnClickListener.checkStatus()) {
                return;
            }
        }

        // With no song or no manager, the listener only hears onNoneTask.
        if (mNetSong == null || mDownSongMana == null) {
            if (mProxyOnClickListener != null) mProxyOnClickListener.onNoneTask();
            return;
        }
        log.info("click DownPlayBtn mUIClickUpdateSign = " + mSupportUpdate);
        if (mSupportUpdate) {
            handleClickBySongResMana();
        } else {
            handleClickByDownSongMana();
        }
    }

    private void handleClickByDownSongMana() {
        boolean isTaskExist = false;
        DownCodes.TaskState state = DownCodes.TaskState.NONE;
        // With no task the state stays NONE, which falls into the start branch below.
        DownSongTask task = mDownSongMana.queryTask(mNetSong.getDownloadKey());
        if (null != task) {
            isTaskExist = true;
            state = task.getTaskState();
        }

        log.info("handleClickByDownSongMana state = " + state);

        switch (state) {
            case NONE:
            case PAUSE:
            case STOP:
            case ERROR:
                // Restartable states start a download and report it; isTaskExist tells the
                // listener whether a task was there before this click.
                String taskId = mDownSongMana.createTask(mNetSong);
                mDownSongMana.start(taskId);
                task = mDownSongMana.queryTask(taskId);
                if (mProxyOnClickListener != null) {
                    mProxyOnClickListener.onCreate(task, isTaskExist);
                }
                break;
            case READY:
            case WAITING:
            case CONNECTING:
            case LOADING:
                // task is non-null here because the state only leaves NONE when queryTask found a
                // task.
                mDownSongMana.pause(task.getTaskId());
                if (mProxyOnClickListener != null) mProxyOnClickListener.onStop(task);
                break;
            case COMPLETE:
                if (mProxyOnClickListener != null) {
                    // onComplete is skipped when DensityUtil.isFastClick reports a fast click on
                    // tvRectProcess with 300 as its argument, so one tap is not reported twice.
                    if (!DensityUtil.isFastClick(tvRectProcess, 300)) {
                        mProxyOnClickListener.onComplete(task);
                    }
                }
                break;
        }
    }

    /**
     * Mirrors the order in setUIBySongRes: a running load is cancelled, an up-to-date completed
     * task is reported as complete, and anything else starts a load.
     */
    private void handleClickBySongResMana() {
        if (mNeedUpdateUiOnClick) {
            setUIBySongRes(mNetSong);
        }
        DownSongTask qTask = mDownSongMana.queryTask(mNetSong.getDownloadKey());
        DownCodes.TaskState taskState = DownCodes.TaskState.NONE;
        if (qTask != null) {
            taskState = qTask.getTaskState();
        }
        String kscSongID = mNetSong.getKscSongID();

        log.info(" mSupportCancelDownLoadTask = " + mSupportCancelDownLoadTask);

        if (SongResourceManager.isLoading(kscSongID)) {
            log.info("handleClickBySongResMana stop download!! songid = " + kscSongID + " qTask = " + qTask);
            if (!mSupportCancelDownLoadTask) return;
            SongResourceManager.cancel(kscSongID);
            if (mProxyOnClickListener != null) mProxyOnClickListener.onStop(qTask);
        } else if (!SongResourceManager.needUpdate(mNetSong) && taskState == DownCodes.TaskState.COMPLETE) {
            log.info("handleClickBySongResMana onComplete! songid = " + kscSongID + " qTask = " + qTask);
            if (mProxyOnClickListener != null) {
                if (!DensityUtil.isFastClick(tvRectProcess, 300)) mProxyOnClickListener.onComplete(qTask);
            }
        } else {
            log.info("handleClickBySongResMana start download! songid = " + kscSongID + " qTask = " + qTask + " taskState = " + taskState);
            // Wait is shown at once, before any progress step arrives; qTask may be null, in which
            // case onCreate gets hadTask false.
            showWait();
            if (mProxyOnClickListener != null) {
                mProxyOnClickListener.onCreate(qTask, qTask != null);
            }
            // Progress and results come back through the listener registered in setUIBySongRes,
            // not through the null callback argument.
            SongResourceManager.load(mNetSong.getKscSongID(), null);
        }
    }

    @Override
    public String getSongKey() {
        // Both identifiers are null while no song is bound.
        return mNetSong == null ? null : mNetSong.getDownloadKey();
    }

    @NonNull
    @Override
    public String songId() {
        return mNetSong == null ? null : mNetSong.getKscSongID();
    }

    @Override
    public void onLoadSongResourceComplete(@NonNull SongResourceComplete result) {
        // Results that arrive after setNetSong(null) are dropped.
        if (mNetSong == null) {
            log.info("loadComplete! song is null");
            return;
        }
        log.info("loadComplete! songid=" + mNetSong.getKscSongID());
        showDoneAndDoClickIfNeed();
    }

    @Override
    public void onLoadSongResourceStep(@NonNull SongResourceStep result) {
        // Only steps of type 1 are handled. Status 2 shows progress from the task's progress value
        // cast to int, and any other status shows wait.
        if (result.getType() != 1) return;
        if (result.getProgressInfo().getStatus() == 2) {
            showProcess();
            setProcess((int)result.getProgressInfo().getTask().getProgress());
        } else {
            showWait();
        }
    }

    @Override
    public void onLoadSongResourceError(@NonNull SongResourceError result) {
        if (mNetSong == null) {
            log.info("error update! song is null");
            showNone();
            return;
        }

        // An error while an update is still pending keeps the update state, with a toast carrying
        // the code unless it is 800. Otherwise an already completed task still shows done, and
        // only a missing or unfinished task falls back to none.
        if (SongResourceManager.needUpdate(mNetSong)) {
            log.info("error update! songid=" + mNetSong.getKscSongID());
            if (result.getCode() != 800) {
                ToastUtil.show(ResourceUtil.getString(R.string.toast_update_err) + result.getCode());
            }
            showUpdate();
        } else {
            DownSongTask qTask = mDownSongMana.queryTask(mNetSong.getDownloadKey());
            if (qTask != null && qTask.getTaskState() == DownCodes.TaskState.COMPLETE) {
                log.info("error song is complete! songid=" + mNetSong.getKscSongID());
                showDoneAndDoClickIfNeed();
            } else {
                log.info("error download! songid=" + mNetSong.getKscSongID());
                showNone();
            }
        }

    }

    @Override
    public void update(DownSongTask downSongTask) {
        log.infoFormat("update(%s)", downSongTask.getDescription());
        switch (downSongTask.getTaskState()) {
            case NONE:
            case PAUSE:
            case STOP:
            case ERROR:
                showNone();
                break;
            case READY:
            case WAITING:
            case CONNECTING:
                showWait();
                break;
            case LOADING:
                showProcess();
                setProcess((int)downSongTask.getProgress());
                break;
            case COMPLETE:
                showDoneAndDoClickIfNeed();
                break;
        }
    }

    /**
     * showDone always runs; the click replay needs the flag, mSupportUpdate and canDoOnComplete
     * all true. On the DownSongMana path mSupportUpdate is false, so completion there never
     * replays.
     */
    private void showDoneAndDoClickIfNeed() {
        showDone();
        if (mNeedDoCompleteAfterDownLoad) {
            if (mSupportUpdate) {
                if (mProxyOnClickListener != null && mProxyOnClickListener.canDoOnComplete()) {
                    handleClickBySongResMana();
                }
            }
        }
    }

    @Override
    public void setProcess(long total, long finish) {
        // Converts byte counts to a percentage, e.g. finish 30 of total 120 gives 30/120 × 100 =
        // 25.
        setProcess((int) ((float) finish / total * 100.0f));
    }

    public void setOnClickTaskListener(IOnClickTaskListener listener) {
        mProxyOnClickListener = listener;
    }

    public void setSupportUpdateFunc(boolean supportUpdateFunc) {
        mSupportUpdate = supportUpdateFunc;
    }

    public void setNeedDoCompleteAfterDownLoad(boolean needDoCompleteAfterDownLoad) {
        mNeedDoCompleteAfterDownLoad = needDoCompleteAfterDownLoad;
    }

    /**
     * checkStatus gates every click, and canDoOnComplete gates only the automatic replay.
     * onNoneTask, onCreate, onStop and onComplete report which branch a click took.
     */
    public interface IOnClickTaskListener {
        boolean checkStatus();
        boolean canDoOnComplete();
        void onComplete(DownSongTask qTask);
        void onNoneTask();
        void onCreate(DownSongTask task, boolean hadTask);
        void onStop(DownSongTask task);
    }
}

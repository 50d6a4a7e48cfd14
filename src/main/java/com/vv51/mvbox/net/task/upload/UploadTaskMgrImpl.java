/*
 * Keeps upload tasks in the inherited mTasks map and drives them through UploadStateControl,
 * saving each change through mDbWriter. Before a task is queued or started, create and start check
 * network usability for type 2, then checkStatus. A main-looper Handler re-posts a 500 ms tick
 * while uploads run, and can start waiting tasks or refresh one task. A network-state listener
 * registered in setServiceFactory fails every active task when the network turns to ePrompt.
 * setServiceFactory must come before onCreate, because init reads Conf through mServiceFactory and
 * create and start call mStatus without a null check.
 */
package com.vv51.mvbox.net.task.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.net.task.TaskManager;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.status.NetFilterCallback;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import events.EventArgs;
import events.EventListener;

import functions.ResultFunc;

import logging.Logger;

public class UploadTaskMgrImpl extends TaskManager implements IUploadTaskManager, ServiceLifecycle {
    private Logger mLog = Logger.getLogger(getClass());

    /**
     * Set once by onDestory; after that the handler skips starting and refreshing, and the tick
     * stops rescheduling.
     */
    private boolean m_bSaveDestory = false;                             // 是否已保存退出

    protected final Handler.Callback mHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // 0: start a waiting task, 1: repeat while tasks are running, 2: refresh a task
            switch (msg.what) {
                case 0:
                    if (!m_bSaveDestory) {
                        mLog.info("TaskControlMessage.WAIT_START");
                        // msg.obj is the task key; a key no longer in mTasks is ignored.
                        DownloadInfo downloadInfo = mTasks.get(msg.obj);
                        if (downloadInfo != null) {
                            // A negative retry count sends the task back through create; otherwise
                            // it is started with a null DownloadInfo, so start copies no progress
                            // fields.
                            if (downloadInfo.getRetryCount() < 0) {
                                create(downloadInfo);
                            } else {
                                start((String) msg.obj, null);
                            }
                        }
                    }
                    break;
                case 1:
                    // Clearing pending 1s before re-posting keeps at most one tick queued, even
                    // when create or start also posted one.
                    if (m_bSaveDestory ||
                            mStateControl.getRunningCount() == 0) {
                        mHandler.removeMessages(1);
                    } else {
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
                case 2:
                    refreshQuery((DownloadInfo)msg.obj);
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    /**
     * Built in init, so it is null until onCreate runs; the network listener checks for this.
     */
    protected UploadStateControl mStateControl = null;

    protected EventCenter m_EventCenter = null;

    private final NetFilterCallback m_NetFilterCallback = new NetFilterCallback() {
        @Override
        public void onFilterReturn(ReturnValue value) {
            // Only eTure allows loading; any other filter result blocks it until the next create
            // or start recomputes the flag.
            if (value == ReturnValue.eTure) {
                m_bIsStartLoad = true;
            } else {
                m_bIsStartLoad = false;
            }
        }

        @Override
        public int getUseType() {
            // Type 2 is the same network type checked in the listener and passed to getNetUsable
            // in create and start.
            return 2;
        }
    };

    private final EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId event, EventArgs eventArgs) {
            // The cast has no check because the listener is registered only for eNetStateChanged.
            NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
            if (netStateEvent.getNetType() == 2) {
                mLog.debug("onEvent %s", netStateEvent.getValue());
                if (mStateControl == null) {
                    return;
                }
                if (netStateEvent.getValue() == NetUsable.ePrompt) {
                    // Fails all running and waiting tasks first; the filter is asked for a
                    // decision only when at least one task was affected.
                    int nCount = netErrorAll();
                    if (nCount != 0) {
                        mStatus.networkFilter(m_NetFilterCallback);
                    } else {
                        m_bIsStartLoad = false;
                    }
                }
            }
        }
    };

    /**
     * Returns false and marks the task failed when a check fails; a null task, or a null mStatus,
     * always passes.
     */
    private boolean checkStatus(DownloadInfo downloadInfo) {
        // The network is checked before storage, so when both fail the error code is 256, not
        // 2048.
        if ((mStatus != null && (!mStatus.isNetAvailable())) && downloadInfo != null) {
            downloadInfo.setStatus(3);
            downloadInfo.setErrorCode(256);

            if (mContext != null) {
                ToastUtil2.showToast(mContext, mContext.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            } else { mLog.error("mContext is null"); }

            return false;
        }

        if ((mStatus != null && (!mStatus.storageCanUse())) && downloadInfo != null) {
            downloadInfo.setStatus(3);
            downloadInfo.setErrorCode(2048);

            if (mContext != null) {
                ToastUtil2.showToast(mContext, mContext.getString(R.string.download_error_sd_NOTUSE), Toast.LENGTH_SHORT);
            } else { mLog.error("mContext is null"); }

            return false;
        }

        return true;
    }

    /**
     * 全部网络出错的状态
     */
    private int netErrorAll() {
        // For example, two uploading keys at status 1 and one waiting key at status 0 give 3; keys
        // whose status differs are left untouched.
        int count = 0;
        for (String key : mStateControl.getUploadingKeys()) {
            DownloadInfo downloadInfo = mTasks.get(key);
            if (downloadInfo != null && downloadInfo.getStatus() == 1) {
                // Stopped before the status is overwritten, so stop persists the record as the
                // state control left it, and status 3 with code 256 is then kept in memory only.
                stop(key);
                downloadInfo.setStatus(3);
                downloadInfo.setErrorCode(256);

                ++count;
            }
        }

        for (String key : mStateControl.getWaitingKeys()) {
            DownloadInfo downloadInfo = mTasks.get(key);
            if (downloadInfo != null && downloadInfo.getStatus() == 0) {
                stop(key);
                downloadInfo.setStatus(3);
                downloadInfo.setErrorCode(256);

                ++count;
            }
        }

        return count;
    }

    /***
     * 将旧版本的上传信息进行转换
     */
    private void transAllOldVersion() {
        // Results are handled on the main thread, the same thread as the handler, so the
        // mTasks-related work below does not race it.
        mDbReader.getAllUploadInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<DownloadInfo>>() {
                    @Override
                    public void call(List<DownloadInfo> list) {

                        if (list == null) {
                            return;
                        }

                        List<DownloadInfo> delList = new ArrayList<>();
                        List<DownloadInfo> updateList = new ArrayList<>();
                        for (DownloadInfo downloadInfo : list) {
                            if (downloadInfo.isNetSong()) {
                                NetSong netSong = downloadInfo.getSong().toNet();
                                // Only net songs with ex file type 1 and a non-empty AVID are
                                // converted; every other record is left as it is.
                                if (netSong.getExFileType() == 1){
                                    String strAvid = netSong.getAVID();
                                    if (!StringUtils.isEmpty(strAvid)) {
                                        IntermediateWorksInfo intermediateWorksInfo = netSong.getIntermediateWorksInfo();
                                        if (intermediateWorksInfo != null) {
                                            String strSemiAvid = String.valueOf(intermediateWorksInfo.getSemiAVID());
                                            // Example: AVID "123" with semi AVID 123 becomes semi
                                            // AVID 123 and AVID "", and is updated; with semi AVID
                                            // 456 the record is neither updated nor deleted.
                                            if (StringUtils.isEmpty(strSemiAvid) || strAvid.equals(strSemiAvid)) {
                                                try {
                                                    // A non-numeric AVID makes Long.valueOf throw, and
                                                    // the record is deleted.
                                                    intermediateWorksInfo.setSemiAVID(Long.valueOf(strAvid));
                                                    netSong.setAVID("");
                                                    updateList.add(downloadInfo);
                                                } catch (Exception e) {
                                                    mLog.error(e);
                                                    delList.add(downloadInfo);
                                                }
                                            }
                                        } else {
                                            delList.add(downloadInfo);
                                        }
                                    }
                                }
                            }
                        }

                        if (updateList.size() > 0) {
                            mDbWriter.updateUploadInfos(updateList).subscribe();
                        }
                        if (delList.size() > 0) {
                            mDbWriter.deleteUploadInfos(delList).subscribe();
                        }
                    }
                });
    }

    @Override
    public boolean create(DownloadInfo downloadInfo) {
        // The flag is recomputed on every call and overwrites any earlier filter result.
        m_bIsStartLoad = !(mStatus.getNetUsable(2) == NetUsable.ePrompt);
        // While loading is blocked, a task whose status is not 6 is set to status 2 and handed to
        // createTask; it returns true without being saved or put into mTasks here.
        if (!m_bIsStartLoad && downloadInfo.getStatus() != 6) {
            downloadInfo.setStatus(2);
            createTask(downloadInfo);
            return true;
        }
        String key = downloadInfo.getKey();
        // True also when checkStatus fails: the task is kept with its failure status instead of
        // being rejected.
        boolean result = !checkStatus(downloadInfo) || mStateControl.canCreate(downloadInfo);
        mDbWriter.updateUploadInfo(downloadInfo);
        // Stored even when the state control refuses it, so query and start can still find the
        // task later.
        mTasks.put(key, downloadInfo);
        if (result) {
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
        return result;
    }

    @Override
    protected void init() {
        // The base class runs first; the handler and controls below are then replaced for uploads.
        super.init();
        m_bSaveDestory = false;
        // Bound to the main looper, so handleMessage always runs on the main thread, whichever
        // thread sent the message.
        mHandler = new Handler(Looper.getMainLooper(), mHandlerCallback);
        mTaskHandler = new UploadTaskHandler(mAccessor);
        // The task handler and the state control share mAccessor.
        mStateControl = new UploadStateControl(mAccessor);

        Conf conf = mServiceFactory.getServiceProvider(Conf.class);
        UploadSettings.setBreakUpload(conf.getBreakUpload());
        UploadSettings.setTransCodeState(conf.getTransCodeState());
    }

    @Override
    public boolean isUploading(String key) {
        // False for an unknown key, for a task the state control reports inactive, and for status
        // 4.
        DownloadInfo downloadInfo = query(key);
        if (downloadInfo == null) {
            return false;
        }

        if (!mStateControl.isActive(downloadInfo)) {
            return false;
        }

        return downloadInfo.getStatus() != 4;
    }

    @Override
    public Observable<List<DownloadInfo>> multiQuery(List<Song> songList) {
        mLog.debug("multiQuery keys size --> %d", songList.size());

        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        DownloadInfo downloadInfo;
        for (Song song : songList) {
            // Looked up by file name; songs without a task add null, so the result keeps the order
            // and size of songList.
            downloadInfo = mTasks.get(song.toNet().getFileName());
            if (downloadInfo != null) {
                mStateControl.isActive(downloadInfo);
            }
            downloadInfoList.add(downloadInfo);
        }
        // The same list is emitted only after the batch update finishes; the null entries are
        // passed to the update as well.
        return mDbWriter.updateUploadInfos(downloadInfoList).map(new ResultFunc<Boolean, List<DownloadInfo>>() {
            @Override
            public List<DownloadInfo> call(Boolean aBoolean) {
                return downloadInfoList;
            }
        });
    }

    @Override
    public void onCreate() {
        // init must come first, because it creates the mTaskHandler used on the next line.
        init();
        mTaskHandler.init();

        //将旧版本的上传信息进行转换
        transAllOldVersion();
    }

    @Override
    public void onDestory() {
        // Saving and releasing run once; the listener removal below also happens once, because it
        // nulls m_EventCenter.
        if (!m_bSaveDestory) {
            m_bSaveDestory = true;
            onSave();
            if (mTaskHandler != null) {
                mTaskHandler.release();
            }
        }
        if (m_EventCenter != null) {
            m_EventCenter.removeListener(m_EventListener);
            m_EventCenter = null;
        }
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    @Override
    public boolean start(String key, DownloadInfo downloadInfo) {
        DownloadInfo downloadInfo1 = mTasks.get(key);
        // When a fresh DownloadInfo is passed, its progress, offset, length, count, scores and
        // visibility are copied onto the stored task, so mTasks keeps its own object.
        if (downloadInfo != null && downloadInfo1 != null) {
            downloadInfo1.getTaskInfo().setProgress(downloadInfo.getTaskInfo().getProgress());
            downloadInfo1.getTaskInfo().setOffset(downloadInfo.getTaskInfo().getOffset());
            downloadInfo1.getTaskInfo().setLength(downloadInfo.getTaskInfo().getLength());
            downloadInfo1.getTaskInfo().setCount(downloadInfo.getTaskInfo().getCount());

            NetSong netSong1 = downloadInfo1.getSong().toNet();
            NetSong netSong2 = downloadInfo.getSong().toNet();
            netSong1.setScoreGrade(netSong2.getScoreGrade());
            netSong1.setTotalScore(netSong2.getTotalScore());
            netSong1.setFormatScoreMark(netSong2.getFormatScoreMark());

            downloadInfo1.getSong().toNet().setVisible(downloadInfo.getSong().toNet().getVisible());
        }

        if (downloadInfo1 != null) {
            m_bIsStartLoad = !(mStatus.getNetUsable(2) == NetUsable.ePrompt);
            // Same gate as in create: while loading is blocked, a task whose status is not 6 is
            // set to status 2 and handed to createTask.
            if (!m_bIsStartLoad && downloadInfo1.getStatus() != 6) {
                downloadInfo1.setStatus(2);
                createTask(downloadInfo1);
                return true;
            }
            // A failed checkStatus also returns true, after the failure status is saved and a tick
            // is posted.
            if (!checkStatus(downloadInfo1) || mStateControl.startTask(downloadInfo1)) {
                mLog.trace("start task ok handle,name --> %d, %s", downloadInfo1.getRetryCount(), downloadInfo1.getKey());
                mDbWriter.updateUploadInfo(downloadInfo1);
                mHandler.sendEmptyMessageDelayed(1, 500);
                return true;
            }
        }
        // Reached for an unknown key or when the state control refuses to start the task.
        return false;
    }

    @Override
    public boolean stop(String key) {
        DownloadInfo downloadInfo;
        downloadInfo = mTasks.get(key);
        // The record is saved only when the state control reports the stop happened.
        if (downloadInfo != null && mStateControl.stopTask(downloadInfo)) {
            mDbWriter.updateUploadInfo(downloadInfo);
            return true;
        }
        return false;
    }

    @Override
    public DownloadInfo query(String key) {
        return mTasks.get(key);
    }

    /**
     * Called for handler message 2; ignored after onDestory and for a null task.
     */
    public void refreshQuery(DownloadInfo downloadInfo) {
        if (!m_bSaveDestory) {
            if (downloadInfo != null) {
                int status = downloadInfo.getStatus();

                // Status 1 is always saved; statuses 0, 2 and 6 are saved only while the state
                // control reports the task active.
                if (((status == 0
                        || status == 2
                        || status == 6)
                        && mStateControl.isActive(downloadInfo))
                        || status == 1) {
                    mDbWriter.updateUploadInfo(downloadInfo);
                } else {
                    // Any other case is reset to status 0 in memory only, without a database
                    // write.
                    downloadInfo.setStatus(0);
                }
            }
        }
    }

    @Override
    public Observable<Boolean> remove(final String fileName, final boolean deleteFile) {
        // Nothing runs until the caller subscribes; the map lookup then happens on the subscribing
        // thread.
        return Observable.<DownloadInfo>create(subscriber -> {
            subscriber.onNext(mTasks.get(fileName));
            subscriber.onCompleted();
        }).flatMap(new ResultFunc<DownloadInfo, Observable<DownloadInfo>>() {
                @Override
                public Observable<DownloadInfo> call(DownloadInfo downloadInfo) {
                    // A task missing from memory is looked up in the database using a temporary
                    // UploadSettings that carries only the file name; the query's boolean result
                    // is ignored and that object is passed on.
                    if (downloadInfo == null) {
                        final DownloadInfo downloadInfoTmp = new UploadSettings();
                        downloadInfoTmp.getSong().setFileName(fileName);
                        return mDbReader.queryUploadInfo(downloadInfoTmp)
                                .map(new ResultFunc<Boolean, DownloadInfo>() {
                                    @Override
                                    public DownloadInfo call(Boolean aBoolean) {
                                        return downloadInfoTmp;
                                    }
                                });
                    }
                    return FastRx.just(downloadInfo);
                }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunc<DownloadInfo, Boolean>() {
                    @Override
                    public Boolean call(DownloadInfo downloadInfo) {
                        // The map entry, database record and ksc image are removed only when the
                        // state control removes the task; otherwise the stream emits FALSE and
                        // leaves all three in place.
                        if (mStateControl.removeTask(downloadInfo, deleteFile)) {
                            mTasks.remove(fileName);
                            mDbWriter.deleteUploadInfo(downloadInfo).subscribe();
                            deleteKscImage(downloadInfo.getSong());
                            return Boolean.TRUE;
                        } else {
                            return Boolean.FALSE;
                        }
                    }
                });
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.mServiceFactory = serviceFactory;
        // mStatus is set here, so create and start, which use it without a null check, depend on
        // this call.
        mStatus = mServiceFactory.getServiceProvider(Status.class);

        m_EventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
        // Paired with removeListener in onDestory.
        m_EventCenter.addListener(EventId.eNetStateChanged, m_EventListener);
    }
}

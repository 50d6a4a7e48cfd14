package com.vv51.mvbox.net.task;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the task managers (UploadTaskMgrImpl): the tasks by key, the services they use, and the
 * accessor through which the state control and the task handler reach them. The subclass sets
 * mContext and mServiceFactory (and mStatus, mHandler) before init.
 */
public abstract class TaskManager {

    /** The part that runs the tasks, set up by the subclass's init. */
    public interface TaskHandler {
        void init();

        void release();
    }

    protected final Map<String, DownloadInfo> mTasks = new ConcurrentHashMap<>();
    protected Handler mHandler;
    protected boolean m_bIsStartLoad = true;
    protected Context mContext;
    protected ServiceFactory mServiceFactory;
    protected Status mStatus;
    protected DBWriter mDbWriter;
    protected DBReader mDbReader;
    protected TaskHandler mTaskHandler;
    protected Accessor mAccessor;

    protected void init() {
        mDbWriter = mServiceFactory.getServiceProvider(DBWriter.class);
        mDbReader = mServiceFactory.getServiceProvider(DBReader.class);
        mAccessor = new Accessor();
    }

    /** Keeps the task and its record without starting it (its status as the caller set it). */
    protected void createTask(DownloadInfo downloadInfo) {
        mTasks.put(downloadInfo.getKey(), downloadInfo);
        mDbWriter.updateUploadInfo(downloadInfo);
    }

    /** Where a song's ksc image is written is not in the tree, so there is none to delete. */
    protected void deleteKscImage(Song song) {
    }

    /** What the state control and the task handler read of their manager. */
    public class Accessor {
        public Map<String, DownloadInfo> getTasks() {
            return mTasks;
        }

        public Context getContext() {
            return mContext;
        }

        /** Sends the task to the manager's message 2 (refresh: its record is saved). */
        public void refresh(DownloadInfo downloadInfo) {
            if (mHandler != null) {
                mHandler.obtainMessage(2, downloadInfo).sendToTarget();
            }
        }
    }
}

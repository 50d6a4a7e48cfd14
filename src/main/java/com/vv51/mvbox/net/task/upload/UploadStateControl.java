/*
 * Keeps upload keys in two insertion-ordered sets, uploading and waiting, and writes the matching
 * status onto each DownloadInfo as keys move. Every method that reads or changes the sets is
 * synchronized on the instance, so sets and statuses change together. A promoted task is sent
 * through the accessor's refresh so its new status gets saved.
 */
package com.vv51.mvbox.net.task.upload;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.net.task.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The upload tasks' states: one task uploads (status 1) at a time, the others wait (status 0) in
 * the order they came; a stopped task is paused (status 2). When the uploading task leaves, the
 * first waiting one takes its place.
 */
public class UploadStateControl {

    /**
     * Leave still promotes only one waiting key per departure, whatever this limit is.
     */
    private static final int MAX_RUNNING = 1;

    private final TaskManager.Accessor mAccessor;
    private final Set<String> mUploading = new LinkedHashSet<>();
    /**
     * Insertion order is what makes iterator().next() in leave the oldest waiting key.
     */
    private final Set<String> mWaiting = new LinkedHashSet<>();

    public UploadStateControl(TaskManager.Accessor accessor) {
        mAccessor = accessor;
    }

    public synchronized int getRunningCount() {
        return mUploading.size();
    }

    public synchronized List<String> getUploadingKeys() {
        // Returns copies, so callers can iterate without holding the lock.
        return new ArrayList<>(mUploading);
    }

    public synchronized List<String> getWaitingKeys() {
        return new ArrayList<>(mWaiting);
    }

    public boolean canCreate(DownloadInfo downloadInfo) {
        // Asking is not passive: the task is started or queued here, and the answer is always
        // true.
        return startTask(downloadInfo);
    }

    public synchronized boolean startTask(DownloadInfo downloadInfo) {
        String key = downloadInfo.getKey();
        // A key already in either set keeps its place and status, so a second start cannot queue a
        // duplicate.
        if (mUploading.contains(key) || mWaiting.contains(key)) {
            return true;
        }
        // Example: with A uploading, startTask(B) puts B in waiting with status 0.
        if (mUploading.size() < MAX_RUNNING) {
            mUploading.add(key);
            downloadInfo.setStatus(1);
        } else {
            mWaiting.add(key);
            downloadInfo.setStatus(0);
        }
        return true;
    }

    public synchronized boolean stopTask(DownloadInfo downloadInfo) {
        // A key in neither set, such as a task already paused, returns false and keeps its status.
        if (!leave(downloadInfo.getKey())) {
            return false;
        }
        downloadInfo.setStatus(2);
        return true;
    }

    public synchronized boolean removeTask(DownloadInfo downloadInfo, boolean deleteFile) {
        // Unlike stopTask, the status is left unchanged and true is returned even for an unknown
        // key; the delete's own result is ignored.
        leave(downloadInfo.getKey());
        if (deleteFile && downloadInfo.getFileDir() != null && downloadInfo.getFileName() != null) {
            new File(downloadInfo.getFileDir(), downloadInfo.getFileName()).delete();
        }
        return true;
    }

    /** Whether the task is uploading or waiting. */
    public synchronized boolean isActive(DownloadInfo downloadInfo) {
        return mUploading.contains(downloadInfo.getKey()) || mWaiting.contains(downloadInfo.getKey());
    }

    /**
     * Returns true when the key was in either set, but only an uploading key frees a slot.
     * Example: uploading {A}, waiting {B, C}; leave(A) gives uploading {B}, waiting {C}, with B
     * set to status 1.
     */
    private boolean leave(String key) {
        boolean wasWaiting = mWaiting.remove(key);
        if (!mUploading.remove(key)) {
            return wasWaiting;
        }
        if (!mWaiting.isEmpty()) {
            String next = mWaiting.iterator().next();
            mWaiting.remove(next);
            mUploading.add(next);
            DownloadInfo downloadInfo = mAccessor.getTasks().get(next);
            // A promoted key with no entry in the manager's map still takes the slot but gets no
            // status or refresh.
            if (downloadInfo != null) {
                downloadInfo.setStatus(1);
                mAccessor.refresh(downloadInfo);
            }
        }
        return true;
    }
}

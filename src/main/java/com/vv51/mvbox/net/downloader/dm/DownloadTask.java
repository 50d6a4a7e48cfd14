package com.vv51.mvbox.net.downloader.dm;

import java.io.File;
import java.util.UUID;

import download.DownloadCore;

/**
 * One download of the download service: a URL saved as a file in a folder, of a kind
 * (DownCodes.DownType), with its state and progress. Made by DownloadTaskBuilder.
 */
public class DownloadTask {

    private final String taskId = UUID.randomUUID().toString();
    private String url;
    private DownCodes.DownType downType = DownCodes.DownType.Normal;
    private File saveDir;
    private String fileName;
    private boolean notify;
    private Object extraData;
    private Object userData;
    private volatile DownCodes.TaskState taskState = DownCodes.TaskState.READY;
    private volatile long current;
    private volatile long total;
    private volatile int errorCode;
    private boolean resumable;
    private final DownInfo downInfo = new DownInfo();

    /** How the server answered the download. */
    public static class DownInfo {
        private final Response response = new Response();

        public Response getResponse() {
            return response;
        }
    }

    /** The server's answer: its status text (or the failure's text), set when the download fails. */
    public static class Response {
        public volatile String message;
    }

    public String getTaskId() {
        return taskId;
    }

    public DownInfo getDownInfo() {
        return downInfo;
    }

    /** Whether a broken download may go on from its partial file; the core starts each one anew. */
    public boolean isResumable() {
        return resumable;
    }

    public String getUrl() {
        return url;
    }

    public DownCodes.DownType getDownType() {
        return downType;
    }

    /** The file the download is saved as; null without a folder or name. */
    public File getFile() {
        return saveDir == null || fileName == null ? null : new File(saveDir, fileName);
    }

    /** Whether the system's notification shows the download. */
    public boolean isNotify() {
        return notify;
    }

    public Object getExtraData() {
        return extraData;
    }

    public Object getUserData() {
        return userData;
    }

    public DownCodes.TaskState getTaskState() {
        return taskState;
    }

    public void setTaskState(DownCodes.TaskState taskState) {
        this.taskState = taskState;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    /** How far the download is, in percent (0 while the size is unknown). */
    public float getProgress() {
        return total <= 0 ? 0f : current * 100f / total;
    }

    public void setProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Builds a task and hands it to the download core (which then knows it by its id). */
    public static class DownloadTaskBuilder {
        private final DownloadCore core;
        private final DownloadTask task = new DownloadTask();

        public DownloadTaskBuilder(DownloadCore core) {
            this.core = core;
        }

        public DownloadTaskBuilder setUrl(String url) {
            task.url = url;
            return this;
        }

        public DownloadTaskBuilder setDownType(DownCodes.DownType downType) {
            task.downType = downType;
            return this;
        }

        public DownloadTaskBuilder setSaveDir(File saveDir) {
            task.saveDir = saveDir;
            return this;
        }

        public DownloadTaskBuilder setFileName(String fileName) {
            task.fileName = fileName;
            return this;
        }

        public DownloadTaskBuilder setResumable(boolean resumable) {
            task.resumable = resumable;
            return this;
        }

        public DownloadTaskBuilder setNotify(boolean notify) {
            task.notify = notify;
            return this;
        }

        public DownloadTaskBuilder setExtraData(Object extraData) {
            task.extraData = extraData;
            return this;
        }

        public DownloadTaskBuilder setUserData(Object userData) {
            task.userData = userData;
            return this;
        }

        public DownloadTask build() {
            if (core != null) {
                core.addTask(task);
            }
            return task;
        }
    }
}

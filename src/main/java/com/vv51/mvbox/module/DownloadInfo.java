/*
 * Carries the serializable state of a transfer task: its song, key, file name and folder, type and
 * ids, status and error code, retry count, and the upload settings when there are any. Progress
 * lives in a TaskInfo object created with the task and never replaced. Because the class is
 * Serializable, every non-transient field, including the upload settings and the song, must itself
 * be serializable when the task is written out.
 */
package com.vv51.mvbox.module;

public class DownloadInfo implements java.io.Serializable {
    private UploadSettings uploadSettings;
    private int retryCount;
    private int status;
    private int errorCode;
    private boolean netSong;
    private Song song;
    private String key;
    private String fileName;
    private int type;
    private String songId;
    private int uploadType;
    private int requestCode;
    private String fileDir;
    /**
     * Final and created with the task, so getTaskInfo always returns the same object and its
     * setters change the task's progress in place.
     */
    private final TaskInfo taskInfo = new TaskInfo();

    public UploadSettings getUploadSettings() {
        return uploadSettings;
    }

    /** The recording kept its upload settings, which name its accompaniment. */
    public boolean hasAccompany() {
        return uploadSettings != null;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isNetSong() {
        return netSong;
    }

    public Song getSong() {
        return song;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public String getSongId() {
        return songId;
    }

    public int getUploadType() {
        return uploadType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getFileDir() {
        return fileDir;
    }

    /** The transfer's progress: percent done, bytes at and in all, and the count of tries. */
    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Static, so it holds no reference to its task and serializes on its own.
     */
    public static class TaskInfo implements java.io.Serializable {
        /**
         * Set separately from offset and length; no setter here derives one value from the others.
         */
        private int progress;
        private long offset;
        private long length;
        /**
         * The count of tries, kept apart from the task's own retryCount.
         */
        private int count;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public long getOffset() {
            return offset;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}

/*
 * A plain holder of one task's state, filled in by the task manager's copy and read through
 * getters; the fields are package-private so that code in the same package can write them
 * directly.
 */
package tasks;

/** One task's state as the task manager reports it (create and query fill it in). */
public class AlbumListAdapter {
    /**
     * Ranges from 0 to 100; it stays 0 during a download whose length is unknown.
     */
    int progress;
    long totalSize;
    long uploadTotalSize;
    long completedSize;
    int taskState;
    int taskKey;
    String fileName;
    String savePath;
    String url;
    /**
     * Holds the HTTP status only when a download's response was unsuccessful; otherwise it stays
     * 0.
     */
    int errorCode;
    String extra;
    String fileHash;
    String userName;
    String remark;
    String coverUrl;

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getUploadTotalSize() {
        return uploadTotalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getTaskKey() {
        return taskKey;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}

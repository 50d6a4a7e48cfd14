/*
 * A mutable set of the fields used to create a task, filled through setters. Only the hash, file
 * path, source url, file name, save path and resume parameters have getters; tag, priority, task
 * type and owner are stored but other classes cannot read them back.
 */
package tasks;

import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;

/** What TaskService hands the task manager to create a task: IPCCreateTaskParam's fields. */
public class TaskRequest {
    private String taskHash;
    private String filePath;
    private String tag;
    private int priority;
    /**
     * Null or empty marks an upload task, which the task manager fails at once when it is started.
     */
    private String sourceUrl;
    private int taskType;
    private String ownerId;
    private String fileName;
    private String savePath;
    /**
     * The task manager sets this on the request object that later Tasks for the same key share, so
     * a restart sees the latest value.
     */
    private BreakUploadParams breakUploadParams;

    public String getTaskHash() {
        return taskHash;
    }

    public void setTaskHash(String taskHash) {
        this.taskHash = taskHash;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public BreakUploadParams getBreakUploadParams() {
        return breakUploadParams;
    }

    public void setBreakUploadParams(BreakUploadParams breakUploadParams) {
        this.breakUploadParams = breakUploadParams;
    }
}

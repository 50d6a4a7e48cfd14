package com.vv51.mvbox.module;

import com.vv51.mvbox.net.downloader.dm.DownCodes.TaskState;

public class DownSongTask extends DownloadInfo implements Cloneable {
    private long downloadTime;
    private long useTime;
    private long fileSize;
    private String singerName;
    private String songName;
    private String filePath;
    private String fileName;
    private NetSong netSong;
    private Song song;
    private boolean downloading;
    private String taskKey;
    private boolean complete;
    private int netSongType;
    private int exFileType;
    private boolean finished;
    private String key;
    private TaskState taskState;
    private boolean tempFile;
    private int useState;
    private String folder;
    private String taskId;
    private long addTime;
    private float progress;

    public DownSongTask() {
    }

    /** A download task of the net song, its song. */
    public DownSongTask(NetSong netSong) {
        this.netSong = netSong;
        this.song = netSong;
        init();
    }

    /** Fills the task's names, file and key from its song (its key is asked for before it is added). */
    public void init() {
        if (netSong == null) {
            return;
        }
        songName = netSong.getFileTitle();
        singerName = netSong.getSinger();
        fileName = netSong.getFileName();
        if (fileName == null && getUrl() != null) {
            // a song from the server's song info has no file name: it is saved under its address' file name (as KSCDownloader saves lyrics)
            fileName = com.vv51.mvbox.util.FileNameUtils.getFileName(getUrl());
        }
        key = netSong.getDownloadKey();
    }

    /** The song downloaded. */
    public Song getDownSong() {
        return song;
    }

    /** The address the song is downloaded from. */
    public String getUrl() {
        return netSong == null ? null : netSong.getHttpUrl();
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /** The folder the song is saved in; its file is the song's file name there. */
    public void setFolder(String folder) {
        this.folder = folder;
        filePath = new java.io.File(folder, fileName).getPath();
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    /** Takes the download's state and size: downloading while it runs, complete and finished once done. */
    public void setTaskInfo(com.vv51.mvbox.net.downloader.dm.DownloadTask task) {
        taskState = task.getTaskState();
        progress = task.getProgress();
        if (task.getTotal() > 0) {
            fileSize = task.getTotal();
        }
        downloading = taskState == TaskState.READY || taskState == TaskState.WAITING
                || taskState == TaskState.CONNECTING || taskState == TaskState.LOADING;
        complete = taskState == TaskState.COMPLETE;
        finished = complete;
    }

    @Override
    public DownSongTask clone() throws CloneNotSupportedException {
        return (DownSongTask) super.clone();
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSingerName() {
        return singerName;
    }

    /** The id of the song downloaded (its net song's). */
    public String getSongId() {
        return netSong == null ? "" : netSong.getKscSongID();
    }

    public String getSongName() {
        return songName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setNetSong(NetSong netSong) {
        this.netSong = netSong;
        this.song = netSong;
    }

    public Song getSong() {
        return song;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getNetSongType() {
        return netSongType;
    }

    public int getExFileType() {
        return exFileType;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getKey() {
        return key;
    }

    /** How far the download is, in percent. */
    public float getProgress() {
        return progress;
    }

    /** The task for the log: key, state and progress. */
    public String getDescription() {
        return "key = " + key + ", state = " + taskState + ", progress = " + progress;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public void setTaskState(TaskState taskState) {
        this.taskState = taskState;
    }

    public boolean isTempFile() {
        return tempFile;
    }

    public void setTempFile(boolean tempFile) {
        this.tempFile = tempFile;
    }

    public boolean isFileExists() {
        return filePath != null && new java.io.File(filePath).exists();
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public String getFolder() {
        return folder;
    }

    public String getTaskId() {
        return taskId;
    }
}

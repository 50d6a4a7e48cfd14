package com.vv51.mvbox.module;

import com.vv51.mvbox.net.downloader.dm.DownCodes.TaskState;

public class DownSongTask extends DownloadInfo {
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
    private boolean fileExists;
    private int useState;
    private String folder;
    private String taskId;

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
        return fileExists;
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

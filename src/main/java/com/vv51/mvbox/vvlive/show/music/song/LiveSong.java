/*
 * Parcelable song record used by the live show music code, holding file, lyric, segment and
 * display details; it serves as its own wrapped song. On request it copies its fields into one
 * LocalSong or one NetSong instance, which it keeps and reuses. Equality depends on whether the
 * song is local: local songs compare through their LocalSong, others by five identifying fields,
 * and those same five fields feed the hash.
 */
package com.vv51.mvbox.vvlive.show.music.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.module.LocalSong;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.vvlive.show.music.SongDecorator;

import java.util.Objects;

public class LiveSong extends SongDecorator implements Cloneable {
    private String kscUrl;
    private String filePath;//文件路径
    private String fileKey;
    private long fileSize;
    private String title;        //文件名字
    private String singer;
    private String photoBig;
    private String lyricsUrl;           //歌词文件
    private int vocalId;
    private long lastModified;          //文件上次修改时间
    private int sourceType = 0;
    private int channel = 0;
    private int segmentStartTime;      //歌曲截取开始时间
    private int segmentEndTime;        //歌曲截取结束时间
    private int fadeInTime;
    private long timeStamp;
    /**
     * recordSong, playMode, local and loadState are not written by writeToParcel, so a copy
     * rebuilt from a Parcel has their initial values.
     */
    private boolean recordSong = false; //是否是录歌歌曲
    private int playMode = 1;
    private boolean local = false;
    /**
     * Reused by getLocalSong; callers get this same instance back each time, refreshed from the
     * current fields.
     */
    protected LocalSong localSong = new LocalSong();
    private int loadState = 0;

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Rebuilds a LiveSong from a Parcel through the Parcel constructor, which reads the fields in
     * writeToParcel order.
     */
    public static final Parcelable.Creator<LiveSong> CREATOR = new Parcelable.Creator<LiveSong>() {
        @Override
        public LiveSong createFromParcel(Parcel source) {
            return new LiveSong(source);
        }

        @Override
        public LiveSong[] newArray(int size) {
            return new LiveSong[size];
        }
    };

    /**
     * Reused by toNetSong, which overwrites its fields and returns it; a subclass adds its own
     * values to the same object.
     */
    protected NetSong netSong = new NetSong();

    /**
     * Type tag 0, which typeToClass maps back to LiveSong.
     */
    public LiveSong() {
        super(0);
    }

    public LiveSong(int type) {
        super(type);
    }

    /**
     * Only a local candidate can match; a null or non-local one gives false even when the paths
     * agree.
     */
    private boolean isSameLocalFile(LiveSong tent) {
        if (tent != null && tent.isLocal()) {
            return getLocalSong().isSame(tent.getLocalSong());
        }
        return false;
    }

    public LocalSong getLocalSong() {
        // Copies path, singer and title in on every call, so the shared object always reflects the
        // latest setters.
        localSong.setFilePath(filePath);
        localSong.setSinger(singer);
        localSong.setFileTitle(title);
        return localSong;
    }

    /**
     * Fills the shared NetSong with kscUrl, load state, record flag, segment and fade times, path
     * and large photo; fields not set here keep whatever an earlier call or a subclass left.
     */
    public NetSong toNetSong() {
        netSong.setKscUrl(getKscUrl());
        netSong.toNet().setIsReading(getLoadState());
        netSong.toNet().setRecordSong(recordSong);
        netSong.toNet().setSegmentStartTime(segmentStartTime);
        netSong.toNet().setSegmentEndTime(segmentEndTime);
        netSong.toNet().setFadeInTime(fadeInTime);
        netSong.toNet().setFilePath(filePath);
        netSong.toNet().setPhotoBig(photoBig);
        return netSong;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares localSong and netSong with this
        // song, and a conversion on either one overwrites the other's result.
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SongDecorator) {
            // The other side is reduced to its wrapped song, so a decorator around an equal song
            // also matches.
            LiveSong tent = ((SongDecorator) obj).getSong();
            if (isLocal()) {//本地歌曲文件对比
                return isSameLocalFile(tent);
            } else {
                // For example, two non-local songs with the same kscUrl, filePath, fileSize, title
                // and singer are equal even if their vocalId or timestamps differ.
                return Objects.equals(kscUrl, tent.getKscUrl()) && Objects.equals(filePath, tent.getFilePath())
                        && fileSize == tent.getFileSize() && Objects.equals(title, tent.getTitle())
                        && Objects.equals(singer, tent.getSinger());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that the non-local equality compares, so equal non-local
        // songs hash alike.
        return Objects.hash(kscUrl, filePath, fileSize, title, singer);
    }

    public int getPlayMode() {
        return playMode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getKscUrl() {
        return kscUrl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSinger() {
        return singer;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getVocalId() {
        return vocalId;
    }

    public boolean isRecordSong() {
        return recordSong;
    }

    public boolean isLocal() {
        return local;
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes the type tag first, then these fields follow in the exact order the
        // Parcel constructor reads them; a new field must go at the same spot in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.kscUrl);
        dest.writeString(this.filePath);
        dest.writeString(this.fileKey);
        dest.writeLong(this.fileSize);
        dest.writeString(this.title);
        dest.writeString(this.singer);
        dest.writeString(this.photoBig);
        dest.writeString(this.lyricsUrl);
        dest.writeInt(this.vocalId);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.channel);
        dest.writeInt(this.segmentStartTime);
        dest.writeInt(this.segmentEndTime);
        dest.writeInt(this.fadeInTime);
        dest.writeLong(this.timeStamp);
    }

    public void setRecordSong2(boolean recordSong) {
        this.recordSong = recordSong;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setKscUrl(String kscUrl) {
        this.kscUrl = kscUrl;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setLyricsUrl(String lyricsUrl) {
        this.lyricsUrl = lyricsUrl;
    }

    public void setSegmentEndTime2(int segmentEndTime) {
        this.segmentEndTime = segmentEndTime;
    }

    public void setSegmentStartTime2(int segmentStartTime) {
        this.segmentStartTime = segmentStartTime;
    }

    public void setFadeInTime2(int fadeInTime) {
        this.fadeInTime = fadeInTime;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setPhotoBig2(String photoBig) {
        this.photoBig = photoBig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVocalId(int vocalId) {
        this.vocalId = vocalId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setExFileType(int exFileType) {
        // Forwards to the shared NetSong, so the value shows up in later toNetSong results.
        if (netSong != null) {
            netSong.setExFileType(exFileType);
        }
    }

    protected LiveSong(Parcel in) {
        // Reads the type tag first, then each field in writeToParcel order.
        super(in);
        this.kscUrl = in.readString();
        this.filePath = in.readString();
        this.fileKey = in.readString();
        this.fileSize = in.readLong();
        this.title = in.readString();
        this.singer = in.readString();
        this.photoBig = in.readString();
        this.lyricsUrl = in.readString();
        this.vocalId = in.readInt();
        this.lastModified = in.readLong();
        this.sourceType = in.readInt();
        this.channel = in.readInt();
        this.segmentStartTime = in.readInt();
        this.segmentEndTime = in.readInt();
        this.fadeInTime = in.readInt();
        this.timeStamp = in.readLong();
    }

    @Override
    public LiveSong getSong() {
        // Returns itself, so a LiveSong is its own wrapped song for any code that compares or
        // unwraps decorators.
        return this;
    }
}

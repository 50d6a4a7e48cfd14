/*
 * Holds one background music track and travels between screens as a Parcelable intent extra.
 * buildBy fills it from a song, copying fields only when the song is a reading song, so any other
 * song gives a model with default values. isLocal marks a device file: no positive id, no url, and
 * type 4. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * adding a field means changing both in the same position.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vv51.mvbox.module.ReadingSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.vvbase.IUnProguard;

public class SpeechMusicModel implements IUnProguard, Parcelable {

    private long speechSongId;
    private String speechSongName;
    private String speechSongUrl;
    private String singer;
    private long fileSize;
    private String photoUrl;
    private String localFilePath;
    /**
     * Type 4 marks local music in isLocal.
     */
    private int mSpeechSongType;
    private String mAvid;
    private String speechSongOriUrl;
    private String mTextId;
    /**
     * Only the string "1" means transcoding is done.
     */
    private String mTranscodingState;
    private String mCreateTime;


    /**
     * For a song that is not a reading song, every field keeps its default (id 0, type 0, null
     * strings, coverUrl unused), which isEmptyModel in the activity treats as no music.
     */
    public static SpeechMusicModel buildBy(Song model, String coverUrl) {
        SpeechMusicModel musicModel = new SpeechMusicModel();
        if (model.isReadSong()) {
            ReadingSong readingSong = model.toReading();
            musicModel.setSpeechSongId(readingSong.getSongId());
            musicModel.setSpeechSongType(readingSong.getSpeechSongType());
            musicModel.setLocalFilePath(readingSong.getMusicPath());
            musicModel.setSpeechSongUrl(readingSong.getSongUrl());
            musicModel.setAvid(readingSong.getAVID());
            musicModel.setSpeechSongName(readingSong.getSpeechSongName());
            musicModel.setTextId(readingSong.getTextId());
            musicModel.setPhotoUrl(coverUrl);
        }
        return musicModel;
    }

    public String getAvid() {
        return mAvid;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSinger() {
        return singer;
    }

    public long getSpeechSongId() {
        return speechSongId;
    }

    public String getSpeechSongName() {
        return speechSongName;
    }

    public String getSpeechSongOriUrl() {
        return speechSongOriUrl;
    }

    public int getSpeechSongType() {
        return mSpeechSongType;
    }

    public String getSpeechSongUrl() {
        return speechSongUrl;
    }

    public String getTextId() {
        return mTextId;
    }

    public String getTranscodingState() {
        return mTranscodingState;
    }

    public boolean isLocal() {
        // Id 0, no url and type 4 is local; the same model with id 5 or any url is not.
        return speechSongId <= 0 && TextUtils.isEmpty(speechSongUrl) && mSpeechSongType == 4;
    }

    public boolean isTranscodingStateDone() {
        return "1".equals(mTranscodingState);
    }

    public void setAvid(String avid) {
        mAvid = avid;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSpeechSongId(long speechSongId) {
        this.speechSongId = speechSongId;
    }

    public void setSpeechSongName(String speechSongName) {
        this.speechSongName = speechSongName;
    }

    public void setSpeechSongOriUrl(String speechSongOriUrl) {
        this.speechSongOriUrl = speechSongOriUrl;
    }

    public void setSpeechSongType(int speechSongType) {
        mSpeechSongType = speechSongType;
    }

    public void setSpeechSongUrl(String speechSongUrl) {
        this.speechSongUrl = speechSongUrl;
    }

    public void setTextId(String textId) {
        mTextId = textId;
    }

    public void setTranscodingState(String transcodingState) {
        mTranscodingState = transcodingState;
    }

    /**
     * Rebuilds models from intent extras such as "speechUseMusic" and "result_key_choose_music".
     */
    public static final Creator<SpeechMusicModel> CREATOR = new Creator<SpeechMusicModel>() {
        @Override
        public SpeechMusicModel createFromParcel(Parcel in) {
            return new SpeechMusicModel(in);
        }

        @Override
        public SpeechMusicModel[] newArray(int size) {
            return new SpeechMusicModel[size];
        }
    };

    public SpeechMusicModel() {
    }

    protected SpeechMusicModel(Parcel in) {
        // The read order must match writeToParcel one for one; a mismatch shifts every later
        // field.
        speechSongId = in.readLong();
        speechSongName = in.readString();
        speechSongUrl = in.readString();
        singer = in.readString();
        fileSize = in.readLong();
        photoUrl = in.readString();
        localFilePath = in.readString();
        mSpeechSongType = in.readInt();
        mAvid = in.readString();
        speechSongOriUrl = in.readString();
        mTextId = in.readString();
        mTranscodingState = in.readString();
        mCreateTime = in.readString();
    }

    @Override
    public int describeContents() {
        // The model holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(speechSongId);
        // The name and photo getters return their fields unchanged, so the written value equals
        // the field.
        dest.writeString(getSpeechSongName());
        dest.writeString(speechSongUrl);
        dest.writeString(singer);
        dest.writeLong(fileSize);
        dest.writeString(getPhotoUrl());
        dest.writeString(localFilePath);
        dest.writeInt(mSpeechSongType);
        dest.writeString(mAvid);
        dest.writeString(speechSongOriUrl);
        dest.writeString(mTextId);
        dest.writeString(mTranscodingState);
        dest.writeString(mCreateTime);
    }
}

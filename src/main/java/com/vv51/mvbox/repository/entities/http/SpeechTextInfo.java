/*
 * Carries one text item for reading aloud, together with its backing song, cover photo, article
 * link and search-highlight positions, and can travel between Android components as a Parcelable.
 * When textType is 1, getAuthor, getTextName and getTextContent pass the stored value through
 * ContentDecoder on every call, while the setters and the parcel keep the raw stored strings, so
 * values round-trip without being decoded twice. writeToParcel and the Parcel constructor must
 * keep the same field order, since a Parcel is read back by position.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.module.SpeechPicInfo;

import java.util.List;

import codec.ContentDecoder;

public class SpeechTextInfo extends Rsp implements Parcelable {
    private String textId;
    private String textName;
    private String textContent;
    private String speechSongId;
    private String speechSongName;
    private long photoId;
    private String photoUrl;
    private String songUrl;
    private String author;
    private String uploadUserId;
    private int textType;
    private String textContentReplace;


    private int songType;

    /**
     * Compared as the string "1" by isTranscodingStateDone; other values, including null, count as
     * not done.
     */
    private String transcodingState;
    private long textLength;
    private long readNum;
    private int type;
    private List<SpeechPicInfo> articlePhotos;
    private String articleUrl;
    private String articleAuthorName;
    private long articleAuthorId;

    public long getArticleAuthorId() {
        return articleAuthorId;
    }

    public String getArticleAuthorName() {
        return articleAuthorName;
    }

    public List<SpeechPicInfo> getArticlePhotos() {
        return articlePhotos;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getAuthor() {
        // Only textType 1 decodes; the author goes through ContentDecoder.decode, unlike the name
        // and content, which use decodeText. Any other textType returns the stored string
        // unchanged.
        if (textType == 1) {
            return ContentDecoder.decode(author);
        } else {
            return author;
        }
    }

    public List<Integer> getAuthorHighlight() {
        return authorHighlight;
    }

    public List<Integer> getObjNameHighlight() {
        return objNameHighlight;
    }

    public long getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getReadNum() {
        return readNum;
    }

    public int getSongType() {
        return songType;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getSpeechSongId() {
        return speechSongId;
    }

    public String getSpeechSongName() {
        return speechSongName;
    }

    public String getTextContent() {
        // Decoded on each call rather than cached, so repeated reads pay the decode cost every
        // time while the raw value stays in the field.
        if (textType == 1) {
            return ContentDecoder.decodeText(textContent, false);
        } else {
            return textContent;
        }

    }

    public String getTextContentReplace() {
        // Returned as stored; unlike the text content it is not decoded for textType 1.
        return textContentReplace;
    }

    public String getTextId() {
        return textId;
    }

    public long getTextLength() {
        return textLength;
    }

    public String getTextName() {
        // Same textType 1 rule as getTextContent, with the stored value left raw for parceling.
        if (textType == 1) {
            return ContentDecoder.decodeText(textName, false);
        } else {
            return textName;
        }
    }

    public int getTextType() {
        return textType;
    }

    public String getTranscodingState() {
        return transcodingState;
    }

    public int getType() {
        return type;
    }

    public String getUploadUserId() {
        return uploadUserId;
    }

    public boolean isTranscodingStateDone() {
        // Calling equals on the literal keeps this null-safe: a missing transcodingState gives
        // false rather than an exception.
        return "1".equals(transcodingState);
    }

    public void setArticleAuthorId(long articleAuthorId) {
        this.articleAuthorId = articleAuthorId;
    }

    public void setArticleAuthorName(String articleAuthorName) {
        this.articleAuthorName = articleAuthorName;
    }

    public void setArticlePhotos(List<SpeechPicInfo> articlePhotos) {
        this.articlePhotos = articlePhotos;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorHighlight(List<Integer> authorHighlight) {
        this.authorHighlight = authorHighlight;
    }

    public void setObjNameHighlight(List<Integer> objNameHighlight) {
        this.objNameHighlight = objNameHighlight;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setReadNum(long readNum) {
        this.readNum = readNum;
    }

    public void setSongType(int songType) {
        this.songType = songType;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setSpeechSongId(String speechSongId) {
        this.speechSongId = speechSongId;
    }

    public void setSpeechSongName(String speechSongName) {
        this.speechSongName = speechSongName;
    }

    public void setTextContent(String textContent) {
        // Stores the value raw; getTextContent decodes it later when textType is 1.
        this.textContent = textContent;
    }

    public void setTextContentReplace(String textContentReplace) {
        this.textContentReplace = textContentReplace;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setTextLength(long textLength) {
        this.textLength = textLength;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setTextType(int textType) {
        // Changing textType switches the author, name and content getters between decoded and raw
        // output without touching the stored strings.
        this.textType = textType;
    }

    public void setTranscodingState(String transcodingState) {
        this.transcodingState = transcodingState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadUserId(String uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the same order
     * writeToParcel wrote them.
     */
    public static final Creator<SpeechTextInfo> CREATOR = new Creator<SpeechTextInfo>() {
        @Override
        public SpeechTextInfo createFromParcel(Parcel source) {
            return new SpeechTextInfo(source);
        }

        @Override
        public SpeechTextInfo[] newArray(int size) {
            return new SpeechTextInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: each write pairs with the read at the same position in
        // the Parcel constructor, so a new field must be added at the same place in both.
        dest.writeString(this.textId);
        dest.writeString(this.textName);
        dest.writeString(this.textContent);
        dest.writeString(this.speechSongId);
        dest.writeLong(this.photoId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.songUrl);
        dest.writeString(this.author);
        dest.writeString(this.uploadUserId);
        dest.writeInt(this.textType);
        dest.writeString(this.textContentReplace);
        dest.writeInt(this.songType);
        dest.writeLong(this.textLength);
        dest.writeLong(this.readNum);
        dest.writeString(this.transcodingState);
        dest.writeString(this.speechSongName);
        dest.writeInt(this.type);
        dest.writeString(this.articleUrl);
        dest.writeString(this.articleAuthorName);
        dest.writeLong(this.articleAuthorId);
    }

    /**
     * Reads back in exactly writeToParcel's order; any mismatch would misalign every field read
     * after it.
     */
    protected SpeechTextInfo(Parcel in) {
        this.textId = in.readString();
        this.textName = in.readString();
        this.textContent = in.readString();
        this.speechSongId = in.readString();
        this.photoId = in.readLong();
        this.photoUrl = in.readString();
        this.songUrl = in.readString();
        this.author = in.readString();
        this.uploadUserId = in.readString();
        this.textType = in.readInt();
        this.textContentReplace = in.readString();
        this.songType = in.readInt();
        this.textLength = in.readLong();
        this.readNum = in.readLong();
        this.transcodingState = in.readString();
        this.speechSongName = in.readString();
        this.type = in.readInt();
        this.articleUrl = in.readString();
        this.articleAuthorName = in.readString();
        this.articleAuthorId = in.readLong();
    }

    /**
     * Leaves every field null or zero until setters run.
     */
    public SpeechTextInfo() {
    }

    /*
        搜索结果高亮显示
     */
    private List<Integer> authorHighlight;
    private List<Integer> objNameHighlight;
}

/*
 * Holds the background-music settings for an article and turns them into a request query string or
 * a Bundle. getSetBgmInfoUrlParams sends only articleId and type unless type is 1, and then adds
 * URL-encoded fields, leaving out songID and length while they hold their unset values. toBundle
 * fills in the song details only when a title is present.
 */
package com.vv51.mvbox.vpian.bean;

import android.os.Bundle;
import android.text.TextUtils;

import logging.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArticleBgmInfo implements Serializable{
    private static final long serialVersionUID = 1L;
	private static Logger sLog = Logger.getLogger(ArticleBgmInfo.class);
    private long articleId;
    private int type;
    //1：表示背景音乐是本地音乐 0：表示背景音乐是网路音乐
    private int localFlag;
    private String url;
    private int bgmType;
    private long songID;
    private long length;
    private String title;
    private String backgroundMusicCover;
    private String localPath;

    {
        // -1 marks both songID and length as unset; the query builder checks these values before
        // adding them.
        songID = -1;
        length = -1L;
    }

    public String getBackgroundMusicCover() {
        return backgroundMusicCover;
    }

    public int getBgmType() {
        return bgmType;
    }

    public int getLocalFlag() {
        return localFlag;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * With type 0 the result is just "articleId=5&type=0" for article 5; with type 1 it goes on to
     * append localFlag, url, title and bgmType. This path expects url and title to be set.
     */
    public String getSetBgmInfoUrlParams() {
        final StringBuilder sb = new StringBuilder();
        sb.append("articleId=").append(articleId).append("&type=").append(type);
        if (!getTypeIsSetBgm()) {
            return sb.toString();
        }

        String encodeUrl = "";
        String encodeTitle = "";
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
            encodeTitle = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        	// If encoding fails, url and title are sent as empty values.
        	sLog.error(e);
        }

        sb.append("&localFlag=").append(localFlag)
        	.append("&url=").append(encodeUrl)
        	.append("&title=").append(encodeTitle)
        	.append("&bgmType=").append(bgmType);

        // songID is left out only when it is -1; length is left out when it is 0 or negative, so a
        // length of 0 is never sent.
        if (songID != -1) {
            sb.append("&songID=").append(songID);
        }

        if (length > 0) {
            sb.append("&length=").append(length);
        }

        return sb.toString();
    }

    public long getSongID() {
        return songID;
    }

    public String getTitle() {
        return title;
    }

    public boolean getTypeIsSetBgm() {
        return type == 1;
    }

    public String getUrl() {
        return url;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setBackgroundMusicCover(String backgroundMusicCover) {
        this.backgroundMusicCover = backgroundMusicCover;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLocalFlag(int localFlag) {
        this.localFlag = localFlag;
    }

    /**
     * true is stored as 1 and false as 0, the same values the int overload takes.
     */
    public void setLocalFlag(boolean localFlag) {
        this.localFlag = localFlag ? 1 : 0;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSongID(long songID) {
        this.songID = songID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only type 1 counts as setting the music; true stores 1 and false stores 0.
     */
    public void setTypeIsSetBgm(boolean isSetBgm) {
        this.type = isSetBgm ? 1 : 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        String songName = getTitle();
        // With an empty title, only "songName" is put, holding that empty or null value; a title
        // adds the cover, id, url and BgmType keys.
        if (TextUtils.isEmpty(songName)) {
            bundle.putString("songName", songName);
        } else {
            bundle.putString("songName", songName);
            bundle.putString("songCover", getBackgroundMusicCover());
            bundle.putLong("songId", getSongID());
            bundle.putString("url", getUrl());
            bundle.putInt("BgmType", getBgmType());
        }

        return bundle;
    }
}

package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;

/**
 * A work of the find pages' lists as the server sends it (the keys of a work, as Spaceav reads
 * them): the work's id, name, cover and file, and its singer's id, name and photo.
 */
public class FindWorkBean {
    private String AVID;
    private String name;
    private String frontCoverUrl;
    private String fileURL;
    private String fileType;
    private String kscLink;
    private String playTimes;
    private String userID;
    private String nickName;
    private String userPhoto;

    public String getAVID() {
        return AVID;
    }

    public void setAVID(String AVID) {
        this.AVID = AVID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getKscLink() {
        return kscLink;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /** The work as a song to play, made the way the player's works are (Spaceav.toSong). */
    public Song toSong() {
        Spaceav spaceav = new Spaceav();
        spaceav.setAVID(AVID);
        spaceav.setName(name);
        spaceav.setFrontConverUrl(frontCoverUrl);
        spaceav.setFileURL(fileURL);
        spaceav.setFileType(fileType);
        spaceav.setKscLink(kscLink);
        spaceav.setPlayTimes(playTimes);
        spaceav.setUserID(userID);
        spaceav.setNickName(nickName);
        spaceav.setUserPhoto(userPhoto);
        return spaceav.toSong(null);
    }
}

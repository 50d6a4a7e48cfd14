/*
 * Holds one ranked work entry with its uploader's details and converts itself into a network Song
 * with toSong. toSong builds a fresh Song from SongFactory and remaps the stored file type into
 * the song's file type and net song type. It then picks one of the two id fields and copies the
 * user, cover, level and auth fields onto the song's network view. The remaining fields are plain
 * accessors.
 */
package com.vv51.mvbox.repository.entities;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.repository.entities.http.Rsp;

public class SpaceAvRank extends Rsp {
    private String nickName;
    private short exFileType;
    private long hot;
    //这个字段表示歌曲ID
    private long avId;
    //这个字段表示作品ID
    private long AVID;
    private long userID;
    private String name;
    private String photo;
    private short fileType;
    private short singerLevel;
    private String imgUrl;
    private SpaceRankUserBean semiUser;
    private int vip;
    private int pendantScale;
    private String pendant;
    private int rank;
    private long semiUserId;
    //认证类型
    private int authType;
    private String cover;
    private String gradeUrl;

    public long getAVID() {
        return AVID;
    }

    public int getAuthType() {
        return authType;
    }

    public long getAvId() {
        return avId;
    }

    public String getCover() {
        return cover;
    }

    public short getExFileType() {
        return exFileType;
    }

    public short getFileType() {
        return fileType;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public long getHot() {
        return hot;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRank() {
        return rank;
    }

    public SpaceRankUserBean getSemiUser() {
        return semiUser;
    }

    public long getSemiUserId() {
        return semiUserId;
    }

    public short getSingerLevel() {
        return singerLevel;
    }

    public long getUserID() {
        return userID;
    }

    public int getVip() {
        return vip;
    }

    public void setAVID(long AVID) {
        this.AVID = AVID;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setAvId(long avId) {
        this.avId = avId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExFileType(short exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileType(short fileType) {
        this.fileType = fileType;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSemiUser(SpaceRankUserBean semiUser) {
        this.semiUser = semiUser;
    }

    public void setSemiUserId(long semiUserId) {
        this.semiUserId = semiUserId;
    }

    public void setSingerLevel(short singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Each call returns a new Song and leaves the bean unchanged. Example: fileType 4 gives
     * netSongType 4 and song fileType 6, while fileType 2, or any value other than 4, gives
     * netSongType 5 and song fileType 4.
     */
    public Song toSong() {
        Song song = SongFactory.createSong(true);
        int netSongType;
        // The short field is widened into this local, which shadows the field for the rest of the
        // method.
        int fileType = getFileType();
        netSongType = fileType == 4 ? 4 : 5;
        // This must follow the previous line, which still needs the unmapped value; if the two
        // were reversed, a stored 4 would first become 6 and then yield netSongType 5.
        fileType = fileType == 4 ? 6 : 4;
        // AVID wins when it is positive; otherwise avId is used, even if it is also 0. Example:
        // AVID 0 with avId 123 gives "123", and AVID 55 with avId 123 gives "55".
        song.toNet().setAVID(String.valueOf(AVID > 0 ? AVID : avId));
        song.toNet().setFileTitle(getName());
        song.toNet().setFileType(fileType);
        song.toNet().setNetSongType(netSongType);
        // The same userID serves as the numeric user id and, as a decimal string, as the singer
        // id.
        song.toNet().setUserId(getUserID());
        song.toNet().setSingerId(getUserID() + "");
        song.toNet().setSinger(getNickName());
        // One photo URL fills both the large and the small singer photo.
        song.toNet().setPhotoBig(getPhoto());
        song.toNet().setPhotoSmall(getPhoto());
        song.toNet().setSource(11);
        song.toNet().setExFileType(getExFileType());
        song.toNet().setCoverUrl(getCover());
        // A fresh AuthInfo is created on each call, and only its auth type is set here.
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthType(getAuthType());
        song.toNet().setAuthInfo(authInfo);
        song.toNet().setLevel_singer(getSingerLevel());
        return song;
    }
}

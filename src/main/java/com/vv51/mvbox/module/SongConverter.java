package com.vv51.mvbox.module;

public class SongConverter {
    private String userId;
    private String nickName;
    private String photo;
    private String gender;
    private int vip;
    private int levelSinger;

    /** The user shown with a work: its uploader, whom the song keeps in its singer fields. */
    public static SongConverter convert(Song song) {
        SongConverter converter = new SongConverter();
        converter.userId = song.toNet().getSingerId();
        converter.nickName = song.toNet().getSinger();
        converter.photo = song.toNet().getPhotoBig();
        return converter;
    }

    /** The user shown with a work: its uploader. */
    public static SongConverter fromSpaceav(Spaceav spaceav) {
        SongConverter converter = new SongConverter();
        converter.userId = spaceav.getUserID();
        converter.nickName = spaceav.getNickName();
        converter.photo = spaceav.getUserPhoto();
        converter.vip = spaceav.getVip();
        converter.levelSinger = spaceav.getLevel_singer();
        return converter;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /** The user's VIP level (0: not a VIP). */
    public int getVip() {
        return vip;
    }

    /** The user's singer level (0: none). */
    public int getLevelSinger() {
        return levelSinger;
    }
}

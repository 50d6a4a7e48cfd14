package com.vv51.mvbox.module;

public class SongConverter {
    private String userId;
    private String nickName;
    private String photo;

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
}

/*
 * Carries one album photo's domain, URL, id and title, and converts it into a SpacePhoto for code
 * that works with that type.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.module.SpacePhoto;

public class UserAlbumPhotoBean {

    private String fileDomain;
    private String fileURL;
    private long photoID;
    private String title;

    public String getFileDomain() {
        return fileDomain;
    }

    public String getFileURL() {
        return fileURL;
    }

    public long getPhotoID() {
        return photoID;
    }

    public String getTitle() {
        return title;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setPhotoID(long photoID) {
        this.photoID = photoID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only two values are carried over: the file URL becomes the picture path, and the photo id,
     * as decimal text, fills the thumb path (photoID 42 gives "42"). The file domain and title are
     * not copied.
     */
    public SpacePhoto toSpacePhoto(){
        SpacePhoto spacePhoto = new SpacePhoto();
        spacePhoto.setPicPath(getFileURL());
        spacePhoto.setThumbPath(String.valueOf(getPhotoID()));
        return spacePhoto;
    }
}

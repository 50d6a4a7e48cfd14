package com.vv51.mvbox.my.vvalbum.model;

import java.util.List;

/** An album (folder) of the device with its pictures, as the photo selector lists it. */
public class PhotoFolderInfo {

    private long id;
    private String name;
    private List<PhotoInfo> photos;

    public PhotoFolderInfo(long id, String name, List<PhotoInfo> photos) {
        this.id = id;
        this.name = name;
        this.photos = photos;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }
}

package com.vv51.mvbox.my.vvalbum.model;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

import appcontext.AppContextProvider;

/** A picture of the device's albums as the photo selector lists, selects and returns it. */
public class PhotoInfo implements Serializable {

    public long id;
    public String path;
    public int width;
    public int height;
    private transient Uri uri;
    private String sourcePath;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The content uri of the media (kept from Android 10 on, where paths can't be read). */
    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The file the media was taken from; it is also the path until a copy replaces it. */
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        this.path = sourcePath;
    }

    /**
     * Where the copy of the media goes in the app's own storage (files/album/NAME), for the
     * releases whose shared media can only be read through the uri.
     */
    public String getSandboxPath() {
        String source = sourcePath != null ? sourcePath : path;
        String name = source == null ? String.valueOf(id) : new File(source).getName();
        return new File(new File(AppContextProvider.getContext().getFilesDir(), "album"), name).getPath();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isPicture() {
        return !isVideo();
    }
}

package com.vv51.mvbox.my.vvalbum.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

import appcontext.AppContextProvider;

/** A picture of the device's albums as the photo selector lists, selects and returns it. */
public class PhotoInfo implements Serializable, Parcelable {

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

    /** A file of the device, loaded from its path (else through its content uri). */
    public boolean isLocalImage() {
        return uri == null;
    }

    public String getLocalPath() {
        return path;
    }

    public boolean isGif() {
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isVideo() ? 1 : 0);
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(uri, flags);
        dest.writeString(sourcePath);
        dest.writeInt(selected ? 1 : 0);
    }

    protected void readFromParcel(Parcel in) {
        id = in.readLong();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        sourcePath = in.readString();
        selected = in.readInt() == 1;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            PhotoInfo info = in.readInt() == 1 ? new VideoInfo() : new PhotoInfo();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}

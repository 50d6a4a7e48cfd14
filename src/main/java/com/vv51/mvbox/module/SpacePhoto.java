/*
 * Holds one photo's original, thumbnail and cover paths plus a selection flag, and passes between
 * Android components as a Parcelable. The three paths go through writeToParcel and the Parcel
 * constructor in the same order. The selected flag is not written, so a copy rebuilt from a parcel
 * starts unselected. toPictureInfo turns the original path into a ReInTable.
 */
package com.vv51.mvbox.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vv51.imageloader.PictureSizeFormatUtil;

public class SpacePhoto implements Parcelable {
    private String picPath = "";
    private String thumbPath = "";
    private String coverPath = "";
    private boolean selected = false;

    public String getThumbPath() {
        return thumbPath;
    }

    /**
     * Returns null unless the original path is non-empty and contains a dot. For "a/b.jpg",
     * lastIndexOf gives 3, so the result keeps that path and takes the width-300 form from
     * PictureSizeFormatUtil as its thumbnail; "photo" gives -1 and returns null.
     */
    public ReInTable toPictureInfo() {
        ReInTable info = new ReInTable();
        String picPath = getPicPath();
        int lastIndex = picPath.lastIndexOf(".");
        if (TextUtils.isEmpty(picPath) || lastIndex == -1) {
            return null;
        }
        info.setThumbPath(PictureSizeFormatUtil.formatCustomWidth(picPath, 300));
        info.setPicPath(picPath);
        return info;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.picPath);
        parcel.writeString(this.thumbPath);
        parcel.writeString(this.coverPath);
    }

    public SpacePhoto() {
    }

    protected SpacePhoto(Parcel in) {
        this.picPath = in.readString();
        this.thumbPath = in.readString();
        this.coverPath = in.readString();
    }

    public static final Parcelable.Creator<SpacePhoto> CREATOR = new Parcelable.Creator<SpacePhoto>() {
        @Override
        public SpacePhoto createFromParcel(Parcel source) {
            return new SpacePhoto(source);
        }

        @Override
        public SpacePhoto[] newArray(int size) {
            return new SpacePhoto[size];
        }
    };
}

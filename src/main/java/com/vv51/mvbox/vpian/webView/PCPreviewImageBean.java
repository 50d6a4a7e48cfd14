/*
 * Carries the data for an image preview screen across a Parcel: a list of image URLs, the selected
 * position, a title and a page index. Callers build it with the no-argument constructor and
 * setters. writeToParcel and the Parcel constructor read and write the fields in the same order,
 * and CREATOR rebuilds the object from that stream.
 */
package com.vv51.mvbox.vpian.webView;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PCPreviewImageBean implements Parcelable {
    private List<String> imageUrls;
    private int position;
    private String title;
    /**
     * Starts at 1 unless setPageIndex changes it; a Parcel round trip keeps the written value.
     */
    private int pageIndex = 1;

    public PCPreviewImageBean() {}

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (URL list, position, title, page index) must match the read order in the
     * Parcel constructor, or the fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imageUrls);
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeInt(this.pageIndex);
    }

    /**
     * A list written as null comes back as null here.
     */
    protected PCPreviewImageBean(Parcel in) {
        this.imageUrls = in.createStringArrayList();
        this.position = in.readInt();
        this.title = in.readString();
        this.pageIndex = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel the bean.
     */
    public static final Creator<PCPreviewImageBean> CREATOR = new Creator<PCPreviewImageBean>() {
        @Override
        public PCPreviewImageBean createFromParcel(Parcel source) {
            return new PCPreviewImageBean(source);
        }

        @Override
        public PCPreviewImageBean[] newArray(int size) {
            return new PCPreviewImageBean[size];
        }
    };
}

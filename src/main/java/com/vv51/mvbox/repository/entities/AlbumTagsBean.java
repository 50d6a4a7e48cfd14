/*
 * A tag record with id, text and order that can be passed between components as a Parcelable. Its
 * fields are written and read back in one fixed order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumTagsBean implements Parcelable {
    /**
     * Parcelable requires this creator. It rebuilds instances through the protected parcel
     * constructor and allocates arrays for bulk unparceling.
     */
    public static final AlbumTagsBean.Creator<com.vv51.mvbox.repository.entities.AlbumTagsBean> CREATOR = new AlbumTagsBean.Creator<com.vv51.mvbox.repository.entities.AlbumTagsBean>() {
        @Override
        public com.vv51.mvbox.repository.entities.AlbumTagsBean createFromParcel(Parcel source) {
            return new com.vv51.mvbox.repository.entities.AlbumTagsBean(source);
        }

        @Override
        public com.vv51.mvbox.repository.entities.AlbumTagsBean[] newArray(int size) {
            return new com.vv51.mvbox.repository.entities.AlbumTagsBean[size];
        }
    };

    private int id;
    private String tag;
    private int tagOrder;

    /**
     * No-argument constructor for code or JSON mapping that fills the fields through the setters.
     */
    public AlbumTagsBean() {
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getTagOrder() {
        return tagOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagOrder(int tagOrder) {
        this.tagOrder = tagOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, tag, tagOrder must match the reads in the parcel constructor.
        // Reordering either side would shift values between fields.
        dest.writeInt(this.id);
        dest.writeString(this.tag);
        dest.writeInt(this.tagOrder);
    }

    /**
     * Reads in the same order as written, and a null tag comes back as null.
     */
    protected AlbumTagsBean(Parcel in) {
        this.id = in.readInt();
        this.tag = in.readString();
        this.tagOrder = in.readInt();
    }
}

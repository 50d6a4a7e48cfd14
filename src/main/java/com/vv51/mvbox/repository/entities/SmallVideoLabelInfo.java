/*
 * A video label with an id and a directory name that moves between fastjson objects and Android
 * parcels. fromJson and toJson use the ID and LABEL_NAME keys. writeToParcel and the Parcel
 * constructor write and read the same two fields in the same order. labelType travels through
 * neither path.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

public class SmallVideoLabelInfo implements Parcelable {
    public static final String ID = "id";
    public static final String LABEL_NAME = "dirName";

    /**
     * A value for labelType; nothing in this class sets or checks it.
     */
    public static final int TYPE_RECOMMEND_TAG = 1;

    /**
     * Per-instance logger, used only to report fromJson failures.
     */
    private Logger mLogger = Logger.getLogger(this.getClass());

    private long id;
    //目录名称
    private String dirName;
    private int labelType;

    /**
     * A null object is ignored, and only keys that are present overwrite fields. If an exception
     * occurs it is logged, and any field already set keeps its new value.
     */
    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            if (json.containsKey(ID)) {
                setId(json.getLongValue(ID));
            }
            if (json.containsKey(LABEL_NAME)) {
                setDirName(json.getString(LABEL_NAME));
            }
        } catch (Exception e) {
            mLogger.logException(e, "fromJson error");
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put(ID, id);
        json.put(LABEL_NAME, dirName);
        return json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public SmallVideoLabelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id first, then dirName.
        dest.writeLong(this.id);
        dest.writeString(this.dirName);
    }

    public SmallVideoLabelInfo(Parcel in) {
        this.id = in.readLong();
        this.dirName = in.readString();
    }

    /**
     * The argument must be non-null. Its int id widens to long, and labelType stays 0.
     */
    public SmallVideoLabelInfo(SmallVideoCategoryLabelInfo smallVideoCategoryLabelInfo) {
        this.id = smallVideoCategoryLabelInfo.getId();
        this.dirName = smallVideoCategoryLabelInfo.getDirName();
    }

    public static final Parcelable.Creator<SmallVideoLabelInfo> CREATOR = new Parcelable.Creator<SmallVideoLabelInfo>() {
        @Override
        public SmallVideoLabelInfo createFromParcel(Parcel source) {
            return new SmallVideoLabelInfo(source);
        }

        @Override
        public SmallVideoLabelInfo[] newArray(int size) {
            return new SmallVideoLabelInfo[size];
        }
    };
}

/*
 * Carries a VSPDataInfo across process boundaries as a Parcelable by writing its backing map, then
 * rebuilding a VSPDataInfo from that map on the receiving side.
 */
package com.vv51.mvbox.util.vvsp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class IPCVSPDataInfo implements Parcelable {

    private VSPDataInfo dataInfo;

    public IPCVSPDataInfo(VSPDataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    private void readFromParcel(Parcel in) {
        // Reads back the map that writeToParcel wrote, in the same single-map layout.
        HashMap hashMap = in.readHashMap(HashMap.class.getClassLoader());
        dataInfo = new VSPDataInfo(hashMap);
    }

    public VSPDataInfo getDataInfo() {
        // Never returns null: a missing payload yields a fresh empty VSPDataInfo.
        return dataInfo == null ? new VSPDataInfo() : dataInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(dataInfo._get());
    }

    public static final Creator<IPCVSPDataInfo> CREATOR = new Creator<IPCVSPDataInfo>() {
        @Override
        public IPCVSPDataInfo createFromParcel(Parcel source) {
            return new IPCVSPDataInfo(source);
        }

        @Override
        public IPCVSPDataInfo[] newArray(int size) {
            return new IPCVSPDataInfo[size];
        }
    };

    protected IPCVSPDataInfo(Parcel in) {
        readFromParcel(in);
    }
}

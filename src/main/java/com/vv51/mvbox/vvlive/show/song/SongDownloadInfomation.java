/*
 * A parcelable download entry whose payload is a SongFileCacheDecorator. The
 * AbstractDownloadInfomation constructor reads the common fields, readPayload restores the
 * payload, and CREATOR lets Android rebuild entries and arrays of entries from a Parcel.
 */
package com.vv51.mvbox.vvlive.show.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvlive.show.music.AbstractDownloadInfomation;

public class SongDownloadInfomation extends AbstractDownloadInfomation<SongFileCacheDecorator> {

    protected SongDownloadInfomation(Parcel in) {
        super(in);
    }

    @Override
    protected SongFileCacheDecorator readPayload(Parcel in) {
        // Reads with SongFileCacheDecorator's class loader so that class and its CREATOR can be
        // found during unmarshalling.
        return in.readParcelable(SongFileCacheDecorator.class.getClassLoader());
    }

    public static final Parcelable.Creator<SongDownloadInfomation> CREATOR = new Parcelable.Creator<SongDownloadInfomation>() {
        @Override
        public SongDownloadInfomation createFromParcel(Parcel in) {
            return new SongDownloadInfomation(in);
        }

        @Override
        public SongDownloadInfomation[] newArray(int size) {
            return new SongDownloadInfomation[size];
        }
    };

}

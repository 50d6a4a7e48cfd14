/*
 * Parcelable download record whose payload is a SongFileCacheDecorator; CREATOR rebuilds it
 * through the protected Parcel constructor, and the base class handles the shared fields.
 */
package com.vv51.mvbox.kroom.show.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.AbstractDownloadInfomation;

public class SongDownloadInfomation extends AbstractDownloadInfomation<SongFileCacheDecorator> {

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

    protected SongDownloadInfomation(Parcel in) {
        super(in);
    }

    @Override
    protected SongFileCacheDecorator readPayload(Parcel in) {
        // Uses SongFileCacheDecorator's class loader so readParcelable can find that class's
        // CREATOR while unmarshalling.
        return in.readParcelable(SongFileCacheDecorator.class.getClassLoader());
    }
}

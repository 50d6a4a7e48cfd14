package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Parcel;

/**
 * What a song list's click listener writes to a parcel: nothing (the listener lives as long as
 * its list is shown).
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static int describeContents(GlobalSongListAdapter.IOnClickItemListener listener) {
        return 0;
    }

    public static void writeToParcel(GlobalSongListAdapter.IOnClickItemListener listener, Parcel parcel, int flags) {
    }
}

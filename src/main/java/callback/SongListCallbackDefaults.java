package callback;

import android.os.Parcel;

import com.vv51.mvbox.home.mediacontrol.bottomsonglist.SongListAdapter;

/**
 * What a song list callback does unless it says otherwise: the plain list type, no more songs to
 * load, and nothing written to a parcel (the callback lives as long as its list is shown).
 */
public final class SongListCallbackDefaults {

    private SongListCallbackDefaults() {
    }

    public static int getListType(SongListAdapter.ISongListCallback callback) {
        return 0;
    }

    public static boolean hasMoreData(SongListAdapter.ISongListCallback callback) {
        return false;
    }

    public static void onLoadMore(SongListAdapter.ISongListCallback callback) {
    }

    public static int describeContents(SongListAdapter.ISongListCallback callback) {
        return 0;
    }

    public static void writeToParcel(SongListAdapter.ISongListCallback callback, Parcel dest, int flags) {
    }
}

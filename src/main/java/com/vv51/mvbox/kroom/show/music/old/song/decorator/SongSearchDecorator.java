/*
 * Wraps another song entry with arrays of search ids and filter ids, with type code 3; getSong
 * delegates to the wrapped entry. Parceling writes the type code, both arrays, then the wrapped
 * object, and the Parcel constructor reads them back in that order.
 */
package com.vv51.mvbox.kroom.show.music.old.song.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.SongDecorator;
import com.vv51.mvbox.kroom.show.music.old.song.LiveSong;

public class SongSearchDecorator extends SongDecorator{
    private int [] searchIds;
    private int [] filterIds;
    private SongDecorator wrapped;

    public SongSearchDecorator (SongDecorator wrapped){
        super(3);
        this.wrapped = wrapped;
    }

    @Override
    public LiveSong getSong() {
        return wrapped.getSong();
    }

    /**
     * Stores the given array reference as is; a null array is allowed and comes back as null after
     * parceling.
     */
    public void setSearchIds(int[] searchIds) {
        this.searchIds = searchIds;
    }

    public void setFilterIds(int[] filterIds) {
        this.filterIds = filterIds;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeIntArray(searchIds);
        parcel.writeIntArray(filterIds);
        parcel.writeParcelable(wrapped, i);
    }

    protected SongSearchDecorator(Parcel parcel) {
        super(parcel);
        searchIds = parcel.createIntArray();
        filterIds = parcel.createIntArray();
        // Reads the wrapped entry with the class loader of the class for this object's own type
        // code; a code outside 0 to 4 aborts with NoClassDefFoundError.
        Class<?> clazz = getClassForType(getType());
        if(clazz == null) throw new NoClassDefFoundError();
        wrapped = parcel.readParcelable(clazz.getClassLoader());
    }

    public static final Parcelable.Creator<SongSearchDecorator> CREATOR = new Parcelable.Creator<SongSearchDecorator>() {
        @Override
        public SongSearchDecorator createFromParcel(Parcel parcel) {
            return new SongSearchDecorator(parcel);
        }

        @Override
        public SongSearchDecorator[] newArray(int i) {
            return new SongSearchDecorator[i];
        }
    };
}

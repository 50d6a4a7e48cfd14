/*
 * Wraps another SongDecorator and attaches two int arrays, song ids and positions, while getSong
 * delegates to the wrapped decorator unchanged. Parcel writing and reading follow one fixed order:
 * base fields, song ids, positions, then the wrapped decorator, and both sides must keep that
 * order.
 */
package com.vv51.mvbox.vvlive.show.music.song.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvlive.show.music.SongDecorator;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

public class SongSearchDecorator extends SongDecorator {
    private int[] songIds;
    private int[] positions;

    private SongDecorator wrappedDecorator;

    public SongSearchDecorator(SongDecorator wrappedDecorator) {
        super(3);
        this.wrappedDecorator = wrappedDecorator;
    }

    @Override
    public LiveSong getSong() {
        return wrappedDecorator.getSong();
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show up in what
     * gets written to the Parcel.
     */
    public void setSongIds(int[] songIds) {
        this.songIds = songIds;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeIntArray records the length before the elements and createIntArray reads them back
        // the same way. A null array therefore comes back as null and an empty one as empty.
        dest.writeIntArray(this.songIds);
        dest.writeIntArray(this.positions);
        dest.writeParcelable(this.wrappedDecorator, flags);
    }

    public static final Parcelable.Creator<SongSearchDecorator> CREATOR = new Parcelable.Creator<SongSearchDecorator>() {
        @Override
        public SongSearchDecorator createFromParcel(Parcel source) {
            return new SongSearchDecorator(source);
        }

        @Override
        public SongSearchDecorator[] newArray(int size) {
            return new SongSearchDecorator[size];
        }
    };

    protected SongSearchDecorator(Parcel in) {
        super(in);
        this.songIds = in.createIntArray();
        this.positions = in.createIntArray();
        // The loader is taken from the class mapped to this object's own type; an unmapped type
        // throws NoClassDefFoundError instead of reading the wrapped decorator.
        Class c = SongDecorator.typeToClass(getType());
        if (c == null) {
            throw new NoClassDefFoundError();
        }
        ClassLoader classLoader = c.getClassLoader();
        this.wrappedDecorator = in.readParcelable(classLoader);
    }
}

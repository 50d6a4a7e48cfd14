/*
 * Base for song entries that can be wrapped in extra layers. Each layer carries an int type code
 * that is parceled first. Equality and hashing go through getSong, so a decorator and the LiveSong
 * at the end of its chain compare by that song.
 */
package com.vv51.mvbox.kroom.show.music.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.song.LiveSong;
import com.vv51.mvbox.kroom.show.music.old.song.SongNetModel;
import com.vv51.mvbox.kroom.show.music.old.song.decorator.CategorySongDecorator;
import com.vv51.mvbox.kroom.show.music.old.song.decorator.SongSearchDecorator;
import com.vv51.mvbox.kroom.show.song.SongFileCacheDecorator;

import logging.Logger;

/**
 * @see SongSearchDecorator
 * @see CategorySongDecorator
 */
public abstract class SongDecorator implements Parcelable {
    private static Logger logger = Logger.getLogger(SongDecorator.class);

    /**
     * Maps type codes 0 to 4 to concrete classes; any other code gives null, which the wrapping
     * decorators treat as an error while reading a parcel.
     */
    public static Class<?> getClassForType(int type) {
        switch (type) {
            case 0:
                return LiveSong.class;
            case 1:
                return SongFileCacheDecorator.class;
            case 2:
                return SongNetModel.class;
            case 3:
                return SongSearchDecorator.class;
            case 4:
                return CategorySongDecorator.class;
            default:
                return null;
        }
    }

    private final int type;

    public SongDecorator(int type) {
        this.type = type;
    }

    public abstract LiveSong getSong();

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof SongDecorator) {
            return getSong().equals(((SongDecorator) obj).getSong());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getSong().hashCode();
    }

    public int getType() {
        return type;
    }

    /**
     * Reads only the type code; each subclass then reads its own fields in the order its
     * writeToParcel wrote them.
     */
    protected SongDecorator(Parcel parcel) {
        type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getType());
    }
}

/*
 * Abstract base for song wrappers that can go through a Parcel. Each wrapper carries an int type
 * tag, written first, that typeToClass turns back into a class. Equality and hashing are handed to
 * the wrapped LiveSong that getSong returns.
 */
package com.vv51.mvbox.vvlive.show.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvlive.show.music.song.LiveSong;
import com.vv51.mvbox.vvlive.show.music.song.SongNetModel;
import com.vv51.mvbox.vvlive.show.music.song.decorator.CategorySongDecorator;
import com.vv51.mvbox.vvlive.show.music.song.decorator.SongSearchDecorator;
import com.vv51.mvbox.vvlive.show.song.SongFileCacheDecorator;

import logging.Logger;

public abstract class SongDecorator implements Parcelable {

    public static final Logger logger = Logger.getLogger(SongDecorator.class);

    private final int type;

    public SongDecorator(int type) {
        this.type = type;
    }

    /**
     * Maps a type tag to its class: 0 LiveSong, 1 SongFileCacheDecorator, 2 SongNetModel, 3
     * SongSearchDecorator, 4 CategorySongDecorator; any other value gives null.
     */
    public static Class<?> typeToClass(int type) {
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

    abstract public LiveSong getSong();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SongDecorator) {
            // Two wrappers of different kinds are still equal when their wrapped songs are equal,
            // whatever their own type tags.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getType());
    }

    /**
     * Reads only the type tag, mirroring writeToParcel; subclasses read their own fields after
     * calling this.
     */
    protected SongDecorator(Parcel in) {
        this.type = in.readInt();
    }
}

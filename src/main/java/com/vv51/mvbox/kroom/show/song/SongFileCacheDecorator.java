/*
 * Song decorator that travels through a Parcel with a cache file path and the inner decorator it
 * wraps, and keeps the two together in a FileBoundDecorator. Song lookups go to the inner
 * decorator. The constructor reads, and writeToParcel writes, the base fields, then the path, then
 * the inner decorator, so the two must keep that order.
 */
package com.vv51.mvbox.kroom.show.song;

import android.os.Parcel;
import android.os.Parcelable;

import cache.FileBoundDecorator;

import com.vv51.mvbox.kroom.show.music.old.SongDecorator;
import com.vv51.mvbox.kroom.show.music.old.song.LiveSong;

import java.io.File;

public class SongFileCacheDecorator  extends SongDecorator {

    public static final Parcelable.Creator<SongFileCacheDecorator> CREATOR = new Parcelable.Creator<SongFileCacheDecorator>() {
        @Override
        public SongFileCacheDecorator createFromParcel(Parcel in) {
            return new SongFileCacheDecorator(in);
        }

        @Override
        public SongFileCacheDecorator[] newArray(int size) {
            return new SongFileCacheDecorator[size];
        }
    };
    private final FileBoundDecorator<SongDecorator> decoratorFile;

    protected  SongFileCacheDecorator(Parcel in) {
        super(in);
        String cacheFilePath = in.readString();
        // The inner decorator's class is chosen from the type that super already read; a type with
        // no class stops unmarshalling with NoClassDefFoundError.
        Class decoratorType = SongDecorator.getClassForType(getType());
        if (decoratorType == null) {
            throw new NoClassDefFoundError();
        }

        SongDecorator decorator = (SongDecorator) in.readParcelable(decoratorType.getClassLoader());
        decoratorFile = new FileBoundDecorator<>(decorator, new File(cacheFilePath));
    }

    @Override
    public LiveSong getSong() {
        return decoratorFile.getDecorator().getSong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(decoratorFile.getFile().getAbsolutePath());
        dest.writeParcelable(decoratorFile.getDecorator(), flags);
    }
}

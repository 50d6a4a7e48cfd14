/*
 * Pairs a wrapped song decorator with the cache file it is bound to, and makes that pair
 * parcelable. writeToParcel writes the base fields, then the file's absolute path, then the
 * wrapped decorator. The Parcel constructor reads them back in that same order, so the two methods
 * must change together. getSong delegates to the wrapped decorator.
 */
package com.vv51.mvbox.vvlive.show.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvlive.show.music.SongDecorator;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

import cache.FileBoundDecorator;

import java.io.File;

@SuppressWarnings("unchecked")
public class SongFileCacheDecorator extends SongDecorator {

    private final FileBoundDecorator<SongDecorator> cachedFile;

    protected SongFileCacheDecorator(Parcel in) {
        super(in);
        final String cacheFilePath = in.readString();
        // The wrapped decorator's class is looked up from the type the base constructor just read,
        // and that class's loader is used to read it. If the type has no mapping,
        // NoClassDefFoundError is thrown before anything further is read.
        final Class klass = SongDecorator.typeToClass(getType());
        if (klass == null){
            throw new NoClassDefFoundError();
        }
        final SongDecorator song = in.readParcelable(klass.getClassLoader());
        cachedFile = new FileBoundDecorator<>(song, new File(cacheFilePath));
    }

    @Override
    public LiveSong getSong() {
        return cachedFile.getDecorator().getSong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cachedFile.getFile().getAbsolutePath());
        dest.writeParcelable(cachedFile.getDecorator(), flags);
    }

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

}

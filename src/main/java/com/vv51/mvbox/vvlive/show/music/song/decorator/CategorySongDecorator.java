/*
 * Wraps another SongDecorator and adds a category id and name to it, while getSong passes straight
 * through to the wrapped decorator, so the song itself is unchanged. The object travels as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the base fields, the id, the
 * name and the wrapped decorator in the same order, because a Parcel is read back purely by
 * position.
 */
package com.vv51.mvbox.vvlive.show.music.song.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvlive.show.music.SongDecorator;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

public class CategorySongDecorator extends SongDecorator {
    private int categoryId;
    private String categoryName;
    private SongDecorator wrappedDecorator;
    @Override
    public LiveSong getSong() {
        return this.wrappedDecorator.getSong();
    }

    public CategorySongDecorator(SongDecorator wrappedDecorator) {
        // Passes the fixed value 4 to the SongDecorator constructor; the Parcel constructor later
        // calls typeToClass(getType()) after super(in) has restored the base state.
        super(4);
        this.wrappedDecorator = wrappedDecorator;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeParcelable(this.wrappedDecorator, flags);
    }

    public static final Parcelable.Creator<CategorySongDecorator> CREATOR = new Parcelable.Creator<CategorySongDecorator>() {
        @Override
        public CategorySongDecorator createFromParcel(Parcel source) {
            return new CategorySongDecorator(source);
        }

        @Override
        public CategorySongDecorator[] newArray(int size) {
            return new CategorySongDecorator[size];
        }
    };

    protected CategorySongDecorator(Parcel in) {
        super(in);
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        // The class loader comes from whichever class typeToClass maps this object's type to. When
        // no class is mapped, NoClassDefFoundError is thrown before the wrapped decorator is read.
        Class c = SongDecorator.typeToClass(getType());
        if(c==null){
            throw new NoClassDefFoundError();
        }
        ClassLoader classLoader = c.getClassLoader();
        this.wrappedDecorator = in.readParcelable(classLoader);
    }
}

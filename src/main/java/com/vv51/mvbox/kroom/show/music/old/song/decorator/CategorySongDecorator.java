/*
 * Wraps another song entry and adds a category id and name, with type code 4. getSong delegates to
 * the wrapped entry, so equality and hashing follow the song at the end of the chain. Parceling
 * writes the type code, then the category fields, then the wrapped object through writeParcelable,
 * which records that object's class so it can be read back.
 */
package com.vv51.mvbox.kroom.show.music.old.song.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.SongDecorator;
import com.vv51.mvbox.kroom.show.music.old.song.LiveSong;

public class CategorySongDecorator extends SongDecorator{

    private int categoryId;
    private String categoryName;

    private SongDecorator wrapped;

    public CategorySongDecorator(SongDecorator wencapper){
        super(4);
        this.wrapped = wencapper;
    }

    /**
     * Needs a non-null wrapped entry and passes straight through to that entry's getSong.
     */
    @Override
    public LiveSong getSong() {
        return wrapped.getSong();
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    protected CategorySongDecorator(Parcel parcel) {
        super(parcel);
        categoryId = parcel.readInt();
        categoryName = parcel.readString();
        // Looks up the class for this object's own type code and reads the wrapped entry with that
        // class's loader; an unknown code stops reading with NoClassDefFoundError.
        Class<?> clazz = getClassForType(getType());
        if(clazz == null) throw new NoClassDefFoundError();
        wrapped = parcel.readParcelable(clazz.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(categoryId);
        parcel.writeString(categoryName);
        parcel.writeParcelable(wrapped, i);
    }

    public static final Parcelable.Creator<CategorySongDecorator> CREATOR = new Creator<CategorySongDecorator>() {
        @Override
        public CategorySongDecorator createFromParcel(Parcel parcel) {
            return new CategorySongDecorator(parcel);
        }

        @Override
        public CategorySongDecorator[] newArray(int i) {
            return new CategorySongDecorator[i];
        }
    };
}

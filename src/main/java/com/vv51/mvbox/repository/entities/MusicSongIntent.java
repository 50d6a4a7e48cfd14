/*
 * Carries the parameters a list page opens with, and passes them between components as a
 * Parcelable. writeToParcel writes six fields in a fixed order (entry, fromAlbum, requestID,
 * title, fromSinger, imageUrl), and the parcel constructor reads them back in that same order.
 * Booleans travel as single bytes, and the strings go through writeString, which carries null as
 * well.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** What a music-box list page is opened for (the "musicSongIntent" extra its pages read). */
public class MusicSongIntent implements Parcelable {
    private int entry;
    private boolean fromAlbum;
    private String requestID;
    private String title;
    private boolean fromSinger;
    private String imageUrl;

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFromSinger() {
        return fromSinger;
    }

    public void setFromSinger(boolean fromSinger) {
        this.fromSinger = fromSinger;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public MusicSongIntent() {
    }

    /**
     * Must read in exactly writeToParcel's order; swapping two reads shifts every later value, so
     * title would land in requestID, for example.
     */
    protected MusicSongIntent(Parcel in) {
        entry = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        fromAlbum = in.readByte() != 0;
        requestID = in.readString();
        title = in.readString();
        fromSinger = in.readByte() != 0;
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entry);
        // A byte is used since the booleans are written as 1 or 0 and read back with != 0.
        dest.writeByte((byte) (fromAlbum ? 1 : 0));
        dest.writeString(requestID);
        dest.writeString(title);
        dest.writeByte((byte) (fromSinger ? 1 : 0));
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<MusicSongIntent> CREATOR = new Creator<MusicSongIntent>() {
        @Override
        public MusicSongIntent createFromParcel(Parcel in) {
            return new MusicSongIntent(in);
        }

        @Override
        public MusicSongIntent[] newArray(int size) {
            // Returns an array of the given size holding only nulls.
            return new MusicSongIntent[size];
        }
    };
}

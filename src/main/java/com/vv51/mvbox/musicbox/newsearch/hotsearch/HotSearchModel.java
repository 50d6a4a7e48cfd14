/*
 * Holds one hot-search entry as a mutable bean that can be passed between Android components in a
 * Parcel. The entry carries the word, ids, ordering numbers, a redirect type and parameter, and a
 * state. writeToParcel flattens the nine fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence, so the two must always change together.
 */
package com.vv51.mvbox.musicbox.newsearch.hotsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvbase.IUnProguard;

public class HotSearchModel implements IUnProguard, Parcelable {

    private int wordid;
    private String hotword;
    private int setno;
    private int sequence;
    private int fromtype;
    private String redirectparam;
    private int wordtype;
    private int redirecttype;
    private int state;

    public int getFromtype() {
        return fromtype;
    }

    public String getHotword() {
        return hotword;
    }

    public String getRedirectparam() {
        return redirectparam;
    }

    public int getRedirecttype() {
        return redirecttype;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSetno() {
        return setno;
    }

    public int getState() {
        return state;
    }

    public int getWordid() {
        return wordid;
    }

    public int getWordtype() {
        return wordtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public void setHotword(String hotword) {
        this.hotword = hotword;
    }

    public void setRedirectparam(String redirectparam) {
        this.redirectparam = redirectparam;
    }

    public void setRedirecttype(int redirecttype) {
        this.redirecttype = redirecttype;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSetno(int setno) {
        this.setno = setno;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWordid(int wordid) {
        this.wordid = wordid;
    }

    public void setWordtype(int wordtype) {
        this.wordtype = wordtype;
    }

    @Override
    public String toString() {
        // Only four of the nine fields are printed; wordid, setno, sequence, state and
        // redirecttype do not appear in log output.
        return "HotSearchModel{" +
                "fromtype=" + fromtype +
                ", hotword='" + hotword + '\'' +
                ", redirectparam='" + redirectparam + '\'' +
                ", wordtype=" + wordtype +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which fits because every field is an
        // int or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: fromtype, hotword, redirectparam, sequence, setno,
        // wordtype, state, wordid, redirecttype. It differs from the declaration order, and a new
        // field must be written here and read in the constructor at the same position.
        dest.writeInt(this.fromtype);
        dest.writeString(this.hotword);
        dest.writeString(this.redirectparam);
        dest.writeInt(this.sequence);
        dest.writeInt(this.setno);
        dest.writeInt(this.wordtype);
        dest.writeInt(this.state);
        dest.writeInt(this.wordid);
        dest.writeInt(this.redirecttype);
    }

    public HotSearchModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reading a String where an int was written
     * would shift every later field.
     */
    protected HotSearchModel(Parcel in) {
        this.fromtype = in.readInt();
        this.hotword = in.readString();
        this.redirectparam = in.readString();
        this.sequence = in.readInt();
        this.setno = in.readInt();
        this.wordtype = in.readInt();
        this.state = in.readInt();
        this.wordid = in.readInt();
        this.redirecttype = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<HotSearchModel> CREATOR = new Creator<HotSearchModel>() {
        @Override
        public HotSearchModel createFromParcel(Parcel source) {
            return new HotSearchModel(source);
        }

        @Override
        public HotSearchModel[] newArray(int size) {
            return new HotSearchModel[size];
        }
    };
}

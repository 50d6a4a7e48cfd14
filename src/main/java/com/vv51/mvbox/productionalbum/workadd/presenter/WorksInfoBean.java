/*
 * Holds one work of a music album as the add-works page uses it: its av id, cover, name and author
 * nickname. It also carries the AlbumItem added, new-add, new-remove and selected flags, plus a
 * list-local checked flag. fromSpaceAvListBean copies a server list entry into it. The av id
 * serves as both the works id and the select id, so entries for the same av id match in selection
 * lists. It is passed between components as a Parcelable with a hand-written field order, and is
 * also Serializable.
 */
package com.vv51.mvbox.productionalbum.workadd.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.io.Serializable;

/**
 * One work (song) of a music album being created or edited: its av id, cover, name and author,
 * and the add/select flags of the add-works page. The selection id is the av id.
 */
public class WorksInfoBean implements Parcelable, Serializable, AlbumItem {
    private static final long serialVersionUID = 1L;

    private String avId;
    private String cover;
    private String name;
    private String nickName;
    private boolean added;
    private boolean newAdd;
    private boolean newRemove;
    private boolean selected;
    /** Shown checked in a works list of the picker (the list's own flag, apart from the selection). */
    private boolean checked;

    public WorksInfoBean() {
    }

    /**
     * The numeric AVID becomes a string through String.valueOf (for example 12345 becomes
     * "12345"), so ids compare as strings. The checked flag is not copied and starts false.
     */
    public static WorksInfoBean fromSpaceAvListBean(MusicCollectionRsp.SpaceAvListBean bean) {
        WorksInfoBean info = new WorksInfoBean();
        info.setAvId(String.valueOf(bean.getAVID()));
        info.setCover(bean.getCover());
        info.setName(bean.getName());
        info.setNickName(bean.getNickName());
        info.setAdded(bean.isAdded());
        info.setNewAdd(bean.isNewAdd());
        info.setIsNewRemove(bean.isNewRemove());
        info.setSelected(bean.isSelected());
        return info;
    }

    public String getAvId() {
        return avId;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    /** The work's id, as the album's work list sends it: its av id. */
    public String getWorksId() {
        return avId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the same value as getWorksId, so a work's identity in AlbumItem selection and in the
     * works list is the same.
     */
    @Override
    public String getSelectId() {
        return avId;
    }

    @Override
    public boolean isAdded() {
        return added;
    }

    @Override
    public boolean isNewAdd() {
        return newAdd;
    }

    @Override
    public boolean isNewRemove() {
        return newRemove;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public void setIsNewRemove(boolean newRemove) {
        this.newRemove = newRemove;
    }

    @Override
    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four strings are written first, then the five flags as one byte each, 1 for true and 0
     * for false. The Parcel constructor reads them back in exactly this order, so a new field must
     * go at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avId);
        dest.writeString(cover);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeByte(added ? (byte) 1 : (byte) 0);
        dest.writeByte(newAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(newRemove ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any nonzero byte is read as true.
     */
    protected WorksInfoBean(Parcel in) {
        avId = in.readString();
        cover = in.readString();
        name = in.readString();
        nickName = in.readString();
        added = in.readByte() != 0;
        newAdd = in.readByte() != 0;
        newRemove = in.readByte() != 0;
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /**
     * Parcelable requires this to rebuild the bean from a parcel; newArray only allocates a typed
     * array of the given size.
     */
    public static final Creator<WorksInfoBean> CREATOR = new Creator<WorksInfoBean>() {
        @Override
        public WorksInfoBean createFromParcel(Parcel source) {
            return new WorksInfoBean(source);
        }

        @Override
        public WorksInfoBean[] newArray(int size) {
            return new WorksInfoBean[size];
        }
    };
}

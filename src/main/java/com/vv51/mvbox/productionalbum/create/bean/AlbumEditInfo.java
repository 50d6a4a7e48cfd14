/*
 * A mutable holder for the fields of an album being edited: id, cover path, title, introduction,
 * tags, and the lists of works, articles and small videos. It implements Parcelable so Android can
 * pass it between components. The Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them, and CREATOR calls that constructor. The getters and setters read and
 * replace fields directly, and lists are stored as given.
 */
package com.vv51.mvbox.productionalbum.create.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.productionalbum.articleadd.ArticleWrapBean;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;

import java.util.List;

public class AlbumEditInfo implements Parcelable {
    /**
     * A boxed Long, so "no id yet" can be null; writeToParcel keeps that null through a presence
     * byte.
     */
    private Long albumId;

    private String coverPath;

    private String introduction;

    private String title;

    private List<AlbumTagsBean> tags;

    private List<ArticleWrapBean> articles;

    private List<SmallVideoWrapBean> smallVideos;

    private List<WorksInfoBean> works;

    public AlbumEditInfo() {
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<AlbumTagsBean> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public List<ArticleWrapBean> getArticles() {
        return articles;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public List<SmallVideoWrapBean> getSmallVideos() {
        return smallVideos;
    }

    public List<WorksInfoBean> getWorks() {
        return works;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTags(List<AlbumTagsBean> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticles(List<ArticleWrapBean> articles) {
        this.articles = articles;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setSmallVideos(List<SmallVideoWrapBean> smallVideos) {
        this.smallVideos = smallVideos;
    }

    public void setWorks(List<WorksInfoBean> works) {
        this.works = works;
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is title, introduction, coverPath, albumId, tags, works, articles, smallVideos,
     * which differs from the field order. The constructor must read in this same order, or every
     * later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.introduction);
        dest.writeString(this.coverPath);
        // Parcel has no nullable long, so a marker byte comes first. For example, a null id writes
        // only 0, while id 42 writes 1 and then 42.
        if (this.albumId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.albumId);
        }
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.works);
        dest.writeTypedList(this.articles);
        dest.writeTypedList(this.smallVideos);
    }

    /**
     * Mirrors writeToParcel step for step; CREATOR calls this constructor when Android rebuilds
     * the object.
     */
    protected AlbumEditInfo(Parcel in) {
        this.title = in.readString();
        this.introduction = in.readString();
        this.coverPath = in.readString();
        // A 0 marker restores null; any other byte means a long follows and must be read.
        if (in.readByte() == 0) {
            this.albumId = null;
        } else {
            this.albumId = in.readLong();
        }
        // Each list is rebuilt through its element type's own CREATOR, so those element types must
        // read back exactly what they wrote.
        this.tags = in.createTypedArrayList(AlbumTagsBean.CREATOR);
        this.works = in.createTypedArrayList(WorksInfoBean.CREATOR);
        this.articles = in.createTypedArrayList(ArticleWrapBean.CREATOR);
        this.smallVideos = in.createTypedArrayList(SmallVideoWrapBean.CREATOR);
    }

    public static final Creator<AlbumEditInfo> CREATOR = new Creator<AlbumEditInfo>() {
        @Override
        public AlbumEditInfo createFromParcel(Parcel source) {
            return new AlbumEditInfo(source);
        }

        @Override
        public AlbumEditInfo[] newArray(int size) {
            return new AlbumEditInfo[size];
        }
    };
}

/*
 * Holds one album entry's display data, such as counts, cover and creator images, and collect,
 * praise and visibility flags, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and that
 * order is the only thing that lets a restored copy line up with what was written. The fields
 * score, grade, highLightColor, highLightName and highLightDescription are not written, so a
 * restored copy holds their initial values. The collection-state helpers treat collectdState as a
 * 0 or 1 flag.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.repository.entities.http.Classify;

import java.util.List;

public class WorkCollectionListBean implements Parcelable {


    /**
     * Android finds this static CREATOR by name to rebuild instances, so it must stay public,
     * static and named exactly CREATOR.
     */
    public static final Creator<WorkCollectionListBean> CREATOR = new Creator<WorkCollectionListBean>() {
        @Override
        public WorkCollectionListBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new WorkCollectionListBean(in);
        }

        @Override
        public WorkCollectionListBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the platform fills itself.
            return new WorkCollectionListBean[size];
        }
    };
    /**
     * collectTimes : 收藏次数
     * collectdState : 是否收藏  1:收藏
     * collectionId : 专辑id
     * commentTimes : 评论次数
     * coverUrl : 封面图片地址
     * createTime : 创建时间
     * creator : 创建人
     * description : 专辑描述
     * name : 专辑名
     * nickname : 创建人昵称
     * photo1 : 用户小头像
     * photo2 : 用户中头像
     * photo3 : 用户大头像
     * playTimes : 播放次数
     * praiseTimes : 点赞次数
     * praisedState : 是否点赞
     * shareTimes : 分享次数
     * status : 状态
     * updatetime : 修改时间
     * zpCount : 录音数
     * zjCount : 合唱数
     * score : 歌曲评分,
     * readCount : 阅读次数,
     */

    private int collectTimes;
    /**
     * Read as a 0 or 1 flag by isCollected, getOppositeCollectionState and reverseCollectionState.
     */
    private int collectdState;
    private long collectionId;
    private int commentTimes;
    private String coverUrl;
    private String createTime;
    private int creator;
    private String description;
    private String name;
    /**
     * Starts as an empty string, but restoring from a parcel replaces it with whatever was
     * written, null included.
     */
    private String nickname = "";
    private String photo1;
    private String photo2;
    private String photo3;
    private int playTimes;
    private int praiseTimes;
    private int praisedState;
    private int shareTimes;
    private int status;
    private String updatetime;
    private int zpCount;
    private List<AlbumTagsBean> tags;
    /**
     * Boxed so that null stays distinct from any short value, and written with writeValue so that
     * null survives the parcel.
     */
    private Short blacklistStatus; // 黑名单状态 null 无状态
    private int zjCount;
    private int type; // 0 或空歌集，1 我的作品，2 我的推荐
    /**
     * Not written to the parcel, so a restored copy has 0 here.
     */
    private long score;
    private long readCount;
    /**
     * Not one of the codes listed beside it until a setter or the parcel replaces it.
     */
    private int tag = -14; // 0 无，1 荐，2 新，3 热，4 m，5课，6 一键
    private String highLightColor = "#FF4E46";
    /**
     * Neither this array nor highLightDescription is parceled, so a restored copy has null for
     * both.
     */
    private JSONArray highLightName;
    private JSONArray highLightDescription;
    private Classify classify;
    private int canLook = 1; // 1 可观看，36 隐藏专辑
    private String avCoverUrl;

    /**
     * Not parceled, so a restored copy has 0.
     */
    private int grade;

    /**
     * Leaves every field at its declared initial value, for example canLook 1 and tag -14.
     */
    public WorkCollectionListBean() {
    }

    public String getAvCoverUrl() {
        return avCoverUrl;
    }

    public void setAvCoverUrl(String avCoverUrl) {
        this.avCoverUrl = avCoverUrl;
    }

    public Short getBlacklistStatus() {
        return blacklistStatus;
    }

    public void setBlacklistStatus(Short blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    public int getCanLook() {
        return canLook;
    }

    public void setCanLook(int canLook) {
        this.canLook = canLook;
    }

    public Classify getClassify() {
        return classify;
    }

    public void setClassify(Classify classify) {
        this.classify = classify;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    public int getCollectdState() {
        return collectdState;
    }

    public void setCollectdState(int collectdState) {
        this.collectdState = collectdState;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }

    public JSONArray getHighLightDescription() {
        return highLightDescription;
    }

    public void setHighLightDescription(JSONArray highLightDescription) {
        this.highLightDescription = highLightDescription;
    }

    public JSONArray getHighLightName() {
        return highLightName;
    }

    public void setHighLightName(JSONArray highLightName) {
        this.highLightName = highLightName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the flipped flag without changing state, so 1 gives 0 and 0 gives 1. Any other
     * stored value gives a value outside 0 and 1, for example 2 gives -1.
     */
    public int getOppositeCollectionState() {
        return 1 - collectdState;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public int getPraisedState() {
        return praisedState;
    }

    public void setPraisedState(int praisedState) {
        this.praisedState = praisedState;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    // Maps the album type to its share type code
    public int getShareAlbumType() {
        switch (getType()) {
            case 1:
                return 25;
            case 2:
                return 37;
            default:
                return 42;
        }
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<AlbumTagsBean> getTags() {
        return tags;
    }

    public void setTags(List<AlbumTagsBean> tags) {
        this.tags = tags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getZjCount() {
        return zjCount;
    }

    public void setZjCount(int zjCount) {
        this.zjCount = zjCount;
    }

    public int getZpCount() {
        return zpCount;
    }

    public void setZpCount(int zpCount) {
        this.zpCount = zpCount;
    }

    /**
     * Only the exact value 1 counts as collected, and every other value reads as not collected.
     */
    public boolean isCollected() {
        return collectdState == 1;
    }

    /**
     * Flips the flag in place with the same 1 - x rule as getOppositeCollectionState, so calling
     * it twice restores the original value.
     */
    public void reverseCollectionState() {
        collectdState = 1 - collectdState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.collectTimes);
        dest.writeInt(this.collectdState);
        dest.writeLong(this.collectionId);
        dest.writeInt(this.commentTimes);
        dest.writeString(this.coverUrl);
        dest.writeString(this.createTime);
        dest.writeInt(this.creator);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.photo1);
        dest.writeString(this.photo2);
        dest.writeString(this.photo3);
        dest.writeInt(this.playTimes);
        dest.writeInt(this.praiseTimes);
        dest.writeInt(this.praisedState);
        dest.writeInt(this.shareTimes);
        dest.writeInt(this.status);
        dest.writeString(this.updatetime);
        dest.writeInt(this.zpCount);
        // Writes a length prefix and then each element through its own writeToParcel, and a null
        // list is written as a marker that reads back as null.
        dest.writeTypedList(this.tags);
        // writeValue records a type tag with the value, so a null Short is preserved rather than
        // turned into 0.
        dest.writeValue(this.blacklistStatus);
        dest.writeInt(this.zjCount);
        dest.writeInt(this.type);
        dest.writeLong(this.readCount);
        dest.writeInt(this.tag);
        // Passes the incoming flags through to the nested object, which writes its own data in
        // line.
        dest.writeParcelable(this.classify, flags);
        dest.writeInt(this.canLook);
        // Last field written, so it must also be the last field read.
        dest.writeString(this.avCoverUrl);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Fields that are not
     * parceled keep their declared initial values, because those initializers run before this
     * body.
     */
    protected WorkCollectionListBean(Parcel in) {
        this.collectTimes = in.readInt();
        this.collectdState = in.readInt();
        this.collectionId = in.readLong();
        this.commentTimes = in.readInt();
        this.coverUrl = in.readString();
        this.createTime = in.readString();
        this.creator = in.readInt();
        this.description = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.photo1 = in.readString();
        this.photo2 = in.readString();
        this.photo3 = in.readString();
        this.playTimes = in.readInt();
        this.praiseTimes = in.readInt();
        this.praisedState = in.readInt();
        this.shareTimes = in.readInt();
        this.status = in.readInt();
        this.updatetime = in.readString();
        this.zpCount = in.readInt();
        // Rebuilds each element with the AlbumTagsBean CREATOR and returns null when a null list
        // was written.
        this.tags = in.createTypedArrayList(AlbumTagsBean.CREATOR);
        // The Short class loader is passed so that readValue can resolve the tagged type, and the
        // cast is valid because writeValue stored a Short or null.
        this.blacklistStatus = (Short) in.readValue(Short.class.getClassLoader());
        this.zjCount = in.readInt();
        this.type = in.readInt();
        this.readCount = in.readLong();
        this.tag = in.readInt();
        // Uses the Classify class loader so that the nested Parcelable's CREATOR can be found when
        // the parcel is unmarshalled in another component.
        this.classify = in.readParcelable(Classify.class.getClassLoader());
        this.canLook = in.readInt();
        this.avCoverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }
}

/*
 * Adapts one like record to the IRecvPraise display interfaces. The like* fields feed the
 * nickname, photo, vip, auth type and grade getters; videoFirstPic and videoTitle feed the cover
 * and text; getPrivateUpload returns authState. The nickname getter returns whatever likeNickname
 * holds, so fillRemark must be called before display for a local remark to show.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import remark.RemarkService;

/**
 * One like on a big video, in the field names of the big-video comment result (videoTitle,
 * videoFirstPic) with the liker in like* fields as in the article like. It is its own sub bean
 * and has no share bean.
 */
public class VvBigVideoLikeResult implements IRecvPraise.UIDataSource, IRecvPraise.ISubDataBean {
    /**
     * userID keys the remark lookup in fillRemark, while the interface's getUserId returns
     * authorId, so the two ids must not be swapped.
     */
    private long userID;
    private long authorId;
    private String likeNickname;
    private String likePhoto1;
    private int likeVip;
    private int likeAuthType;
    private String likeGradeUrl;
    /**
     * Returned by getPrivateUpload, so any change to what it holds reaches every caller of that
     * getter; state is separate and read only through getState.
     */
    private int authState;
    private int state;
    private String videoTitle;
    private String videoFirstPic;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getLikeNickname() {
        return likeNickname;
    }

    public void setLikeNickname(String likeNickname) {
        this.likeNickname = likeNickname;
    }

    public String getLikePhoto1() {
        return likePhoto1;
    }

    public void setLikePhoto1(String likePhoto1) {
        this.likePhoto1 = likePhoto1;
    }

    public int getLikeVip() {
        return likeVip;
    }

    public void setLikeVip(int likeVip) {
        this.likeVip = likeVip;
    }

    public int getLikeAuthType() {
        return likeAuthType;
    }

    public void setLikeAuthType(int likeAuthType) {
        this.likeAuthType = likeAuthType;
    }

    public String getLikeGradeUrl() {
        return likeGradeUrl;
    }

    public void setLikeGradeUrl(String likeGradeUrl) {
        this.likeGradeUrl = likeGradeUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoFirstPic() {
        return videoFirstPic;
    }

    public void setVideoFirstPic(String videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    /** Puts the local remark for the liker (userID) in place of the nickname when there is one. */
    public void fillRemark() {
        // userID + "" turns the id into a string, e.g. 1024 into "1024", because getRemark takes a
        // string key.
        String remark = RemarkService.getInstance().getRemark(userID + "");
        // A null or empty remark keeps the server nickname. A non-empty one overwrites
        // likeNickname in place, so a second call does no further harm, but the server value is
        // gone after the first.
        if (!TextUtils.isEmpty(remark)) {
            setLikeNickname(remark);
        }
    }

    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        // Returns this object, so the data source and the sub bean share every field, and a change
        // through one shows in the other.
        return this;
    }

    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        // Callers of getShareBean must handle this null.
        return null;
    }

    @Override
    public String getImageCover() {
        // The video's first picture; it is null when never set, and nothing here supplies a
        // default.
        return videoFirstPic;
    }

    @Override
    public String getTextInfo() {
        // When StringUtils.isEmpty judges the title empty, the big_video resource string is shown
        // instead; otherwise the title is returned as it is.
        if (StringUtils.isEmpty(videoTitle)) {
            return ResourceUtil.getString(R.string.big_video);
        }
        return videoTitle;
    }

    @Override
    public String getNickName() {
        return likeNickname;
    }

    @Override
    public String getPhoto() {
        return likePhoto1;
    }

    @Override
    public int getVip() {
        return likeVip;
    }

    @Override
    public int getAuthType() {
        return likeAuthType;
    }

    @Override
    public String getAuthInfo() {
        // Always the empty string, since this record holds no auth text.
        return "";
    }

    @Override
    public String getGradeUrl() {
        return likeGradeUrl;
    }

    @Override
    public int getPrivateUpload() {
        // Hands back authState under the interface's private-upload name; no other value goes into
        // it.
        return authState;
    }

    /** The work's author, not the liker. */
    @Override
    public long getUserId() {
        return authorId;
    }
}

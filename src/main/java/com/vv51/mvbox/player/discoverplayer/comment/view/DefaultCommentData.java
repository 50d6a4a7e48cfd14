/*
 * Holds the four values the comment views need (comment count text, content id, source type, owner
 * user id) in a plain serializable object. Its two static transform methods fill it from either a
 * Spaceav work or a GlobalSongItem and tag it with a matching FromType. Callers hand the result
 * around as an ICommentData, so the concrete setters are used only while building it.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import androidx.annotation.NonNull;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.util.ParseUtil;

public class DefaultCommentData implements ICommentData {

    /**
     * Needed because ICommentData extends Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as text, as the source objects supply it.
     */
    private String mCommentTimes;
    private long mContentId;
    private WorkCommentManager.FromType mFromType;
    private String mUserId;

    @NonNull
    public static ICommentData transform(@NonNull Spaceav spaceav) {
        DefaultCommentData defaultCommentData = new DefaultCommentData();
        defaultCommentData.setCommentTimes(spaceav.getCommentTimes());
        defaultCommentData.setContentId(ParseUtil.parseLong(spaceav.getAVID()));
        defaultCommentData.setUserId(spaceav.getUserID());
        defaultCommentData.setFromType(WorkCommentManager.FromType.WORK_DETAIL_COMMENT_FRAGMENT);

        return defaultCommentData;
    }

    /**
     * 获取评论总数量
     *
     * @return 返回评论总数量
     */
    @Override
    public String getCommentTimes() {
        return mCommentTimes;
    }

    @Override
    public long getContentId() {
        return mContentId;
    }

    /**
     * 获取评论来源类型
     */
    @Override
    public WorkCommentManager.FromType getFromType() {
        return mFromType;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    public void setCommentTimes(String mCommentTimes) {
        this.mCommentTimes = mCommentTimes;
    }

    public void setContentId(long mContentId) {
        this.mContentId = mContentId;
    }

    public void setFromType(WorkCommentManager.FromType mFromType) {
        this.mFromType = mFromType;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @NonNull
    public static ICommentData transform(@NonNull GlobalSongItem globalSongItem) {
        DefaultCommentData defaultCommentData = new DefaultCommentData();
        Song song = globalSongItem.getSong();
        defaultCommentData.setCommentTimes("0");
        // toNet() is called twice, once here and once for the user id, rather than being kept in a
        // local variable.
        defaultCommentData.setContentId(ParseUtil.parseLong(song.toNet().getKscSongID()));
        defaultCommentData.setUserId(String.valueOf(song.toNet().getUserId()));
        defaultCommentData.setFromType(WorkCommentManager.FromType.GLOBAL_SONG_COMMENT_FRAGMENT);
        return defaultCommentData;
    }
}

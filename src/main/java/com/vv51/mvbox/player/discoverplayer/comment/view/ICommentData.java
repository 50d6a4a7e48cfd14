/*
 * The contract a comment view reads its target from: comment count text, content id, source type
 * and owner user id; serializable so it can be passed in a Bundle or an Intent.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import java.io.Serializable;

public interface ICommentData extends Serializable {

    /**
     * 获取评论总数量
     *
     * @return 返回评论总数量
     */
    String getCommentTimes();

    /**
     * 获取内容id
     */
    long getContentId();

    /**
     * 获取评论来源类型
     */
    WorkCommentManager.FromType getFromType();

    /**
     * 获取用户id
     */
    String getUserId();

}

/*
 * A plain holder that the adapters fill in their apply blocks and the comment views read. A post
 * row never sets commentId, so it stays 0 there. time holds the bean's creation or comment time as
 * given.
 */
package com.mirato.tg.personal.youractivity;

/** One comment of "your comments" as YourCommentView shows it. */
public class CommentData {

    private long commentId;
    private long userId;
    private String headUrl;
    private String nickName;
    private String content;
    private long time;

    public long getCommentId() { return commentId; }
    public void setCommentId(long commentId) { this.commentId = commentId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}

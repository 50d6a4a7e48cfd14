package comment;

import java.io.Serializable;

/** Extra values of a posted comment (expression comments and replies). */
public class DynamicCommentArgs implements Serializable {

    private String type;
    private String targetId;
    private int commentType;
    private int source;
    private long replyId;
    private long replyUserId;
    private long userId;
    private int orderType;
    private String cursor;
    private int sourceType;

    public DynamicCommentArgs(String type, String targetId, int commentType, int source) {
        this.type = type;
        this.targetId = targetId;
        this.commentType = commentType;
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getSource() {
        return source;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public long getUserId() {
        return userId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getCursor() {
        return cursor;
    }

    public int getSourceType() {
        return sourceType;
    }
}

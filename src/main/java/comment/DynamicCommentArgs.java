package comment;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;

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

    /**
     * The args of a comment that carries the selected custom expression: its id and its owner.
     * The type and comment-type codes of an expression comment are not in the tree: left "" and 0.
     */
    public static DynamicCommentArgs fromCustomEmotion(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
        DynamicCommentArgs args = new DynamicCommentArgs("", String.valueOf(customEmotionBean.getEmoticonId()), 0, 0);
        args.userId = customEmotionBean.getUserId();
        return args;
    }

    /** The args of a comment that carries the selected expression of a set (the entry holds no fields in the tree). */
    public static DynamicCommentArgs fromExpressionEntry(ExpressionListRsp.ExpressionListEntry expressionListEntry) {
        return new DynamicCommentArgs("", "", 0, 0);
    }

    /** The args of a plain comment: no expression, no reply. */
    public static DynamicCommentArgs build() {
        return new DynamicCommentArgs("", "", 0, 0);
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

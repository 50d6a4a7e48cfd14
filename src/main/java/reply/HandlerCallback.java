package reply;

/**
 * The kinds of comment a reply can be, by the comment's reply type (the numbers of the
 * comment results' REPLY_TYPE_* constants: 2 praise, 4 gift).
 */
public final class HandlerCallback {

    private static final int REPLY_TYPE_PRAISE = 2;
    private static final int REPLY_TYPE_GIFT = 4;

    private HandlerCallback() {
    }

    public static boolean isGiftReply(int replyType) {
        return replyType == REPLY_TYPE_GIFT;
    }

    public static boolean isPraiseReply(int replyType) {
        return replyType == REPLY_TYPE_PRAISE;
    }
}

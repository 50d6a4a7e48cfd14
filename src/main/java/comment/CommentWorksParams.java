/*
 * Holds one comment request as a serializable bean, with a getter and setter for each request
 * field. A second group of setters takes the feed's ids as text and parses them into the same long
 * fields (worksId, authorId, userId, replyCommentId, parentId), and setSourceType copies into
 * source. Both groups write the same storage, so whichever setter runs last decides the value.
 * MediaInfo and Attachment nest inside as serializable descriptions of an attached picture or
 * video.
 */
package comment;

import java.io.Serializable;

/**
 * What a comment on a work or a song carries: the commented object, the text, whom it answers,
 * its source page and an attached picture or video.
 */
public class CommentWorksParams implements Serializable {
    /**
     * Written by setWorksId, or by setAvId from text. It is 0 when unset or when setAvId gets
     * null.
     */
    private long worksId;
    private String content;
    /**
     * Written by setAuthorId, or by setWorkUserId from text. It is 0 when unset or when
     * setWorkUserId gets null.
     */
    private long authorId;
    private int worksType;
    private long replyUserId;
    private String replyUserName;
    private int commentType;
    /**
     * Also set from text by setUserId(String), which has no null check. Null or a non-numeric id
     * throws NumberFormatException from Long.parseLong, and the old value stays.
     */
    private long userId;
    private String extra;
    /**
     * setSourceType writes here as well, so source and sourceType are one stored value.
     */
    private int source;
    private int privacy;
    /**
     * The type must stay Serializable, as MediaInfo, Attachment and DynamicCommentArgs are.
     * Otherwise serializing this object throws NotSerializableException whenever the field is
     * non-null.
     */
    private MediaInfo mediaInfo;
    /**
     * Also set by setReplyId from text. "0" parses to 0, the same value a fresh object has.
     */
    private long replyCommentId;
    private long objectId;
    private int objectType;
    private long songId;
    private String atUserIds;
    private int fromPage;
    /**
     * Same shape as MediaInfo, but its cover field is named coverUrl.
     */
    private Attachment attachment;
    /**
     * Filled from text by setRootId; e.g. "42" gives 42, and null throws NumberFormatException.
     */
    private long parentId;

    public long getWorksId() {
        return worksId;
    }

    public void setWorksId(long worksId) {
        this.worksId = worksId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public int getWorksType() {
        return worksType;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public long getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    // The feed's work comment (PostCommentView) names the same values by the work's ids, as text.
    private int replyType;
    private int mediaType;
    private int extraFlag;
    private DynamicCommentArgs dynamicArgs;

    /**
     * Overloads setUserId(long) by parameter type, so a String argument picks this parsing
     * version.
     */
    public void setUserId(String userId) {
        this.userId = Long.parseLong(userId);
    }

    /** The commented work (its AV id): the request's works id. */
    public void setAvId(String avId) {
        // Null maps to 0 before any parsing, and "123" gives 123. An empty or non-numeric string
        // still throws NumberFormatException.
        this.worksId = avId == null ? 0 : Long.parseLong(avId);
    }

    /** The work's author. */
    public void setWorkUserId(String workUserId) {
        this.authorId = workUserId == null ? 0 : Long.parseLong(workUserId);
    }

    /** The answered comment ("0": none). */
    public void setReplyId(String replyId) {
        // Has no null guard, unlike setAvId, so a null id throws NumberFormatException.
        this.replyCommentId = Long.parseLong(replyId);
    }

    /** The first comment of the thread ("0": none). */
    public void setRootId(String rootId) {
        this.parentId = Long.parseLong(rootId);
    }

    public void setSourceType(int sourceType) {
        this.source = sourceType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setDynamicArgs(DynamicCommentArgs dynamicArgs) {
        this.dynamicArgs = dynamicArgs;
    }

    /** A picture or video attached to a work comment. */
    public static class MediaInfo implements Serializable {
        private String url;
        private String cover;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** A picture or video attached to a song comment. */
    public static class Attachment implements Serializable {
        private String url;
        private String coverUrl;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}

/*
 * Holds one pending draft change: its state, key, content, timestamp and path.
 * VPChangeActionMaster collects these in a list.
 */
package com.vv51.mvbox.vpian.master;

import com.vv51.mvbox.vpian.bean.SaveArticleRsp;

public class DraftAction {
    public enum State {
        IDLE,
        DELETE_DRAFT,
        UPDATE_DRAFT,
    }

    private SaveArticleRsp saveResponse;

    /**
     * content starts as an empty string and timestamp as 0 until a setter runs. draftTitle,
     * draftPath, draftKey and state stay null until they are set.
     */
    private String content = "";
    private long timestamp = 0;
    private String draftTitle;
    private String draftPath;
    private State state;
    private String draftKey;

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getDraftTitle() {
        return draftTitle;
    }

    public String getDraftPath() {
        return draftPath;
    }

    public SaveArticleRsp getSaveResponse() {
        return saveResponse;
    }

    public State getState() {
        return state;
    }

    public String getDraftKey() {
        return draftKey;
    }

    /**
     * Time and path are always stored together, so they describe the same saved draft.
     */
    public void setDraftInfo(long time, String draftPath) {
        this.timestamp = time;
        this.draftPath = draftPath;
    }

    /** The draft of an article: keyed by the article's id, with the given content. */
    public void setArticleDraft(long articleId, String content) {
        // The key is the decimal text of the id, so article 42 becomes "42".
        this.draftKey = String.valueOf(articleId);
        this.content = content;
    }

    /**
     * There is no default state, so getState returns null until this is called.
     */
    public void setState(State state) {
        this.state = state;
    }
}

/*
 * Pairs an article id with the change to apply. Both are plain mutable fields, so the id is 0 and
 * the state is null until they are set.
 */
package com.vv51.mvbox.vpian.master;

/**
 * One article change, queued on VPChangeActionMaster under its article id.
 */
public class ArticleAction {
    public enum State {
        DELETE_ARTICLE,
        CHANGE_DRAFT_COUNT,
    }

    private long articleId;
    private State state;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}

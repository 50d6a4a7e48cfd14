package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;

import java.util.List;

/**
 * The local article (VPian) drafts, one row per draft path: kind is the draft's state, a its
 * user id, b its article id. A draft marked published has state STATE_PUBLISHED and counts as a
 * cloud draft, the others as native ones (the state values are not in the tree: a guess).
 */
public class VPianMainDao extends SerialTable<ArticleDraftEntity> {

    static final short STATE_PUBLISHED = 1;

    public VPianMainDao(SQLiteDatabase db) {
        super(db, "vpian_main");
    }

    public boolean insert(ArticleDraftEntity draft) {
        return put(draft.getDraftPath(), draft.getState(), String.valueOf(draft.getUserID()),
                String.valueOf(draft.getArticleId()), draft, true);
    }

    public List<ArticleDraftEntity> queryByUserId(long userId) {
        return select("a = ?", new String[]{String.valueOf(userId)}, "time DESC");
    }

    public ArticleDraftEntity queryByArticleId(long articleId, long userId) {
        return selectOne("b = ? AND a = ?", String.valueOf(articleId), String.valueOf(userId));
    }

    public ArticleDraftEntity queryByArticleDraft(String draftPath, long userId) {
        return selectOne("rowKey = ? AND a = ?", draftPath, String.valueOf(userId));
    }

    /** Marks the draft at draftPath published; gives the number of drafts marked. */
    public int updateStateToPublish(String draftPath) {
        ArticleDraftEntity draft = selectOne("rowKey = ?", draftPath);
        if (draft == null) {
            return 0;
        }
        draft.setState(STATE_PUBLISHED);
        refresh(draftPath, draft);
        ContentValues values = new ContentValues();
        values.put("kind", STATE_PUBLISHED);
        return update(values, "rowKey = ?", draftPath);
    }

    public int queryNativeCount(String userId) {
        return count("a = ? AND kind != ?", userId, String.valueOf(STATE_PUBLISHED));
    }

    public int queryCloudCount(String userId) {
        return count("a = ? AND kind = ?", userId, String.valueOf(STATE_PUBLISHED));
    }

    public boolean deleteByArticleId(long articleId, long userId) {
        return remove("b = ? AND a = ?", String.valueOf(articleId), String.valueOf(userId)) > 0;
    }

    public boolean deleteByDraftPath(String draftPath, long userId) {
        return remove("rowKey = ? AND a = ?", draftPath, String.valueOf(userId)) > 0;
    }
}

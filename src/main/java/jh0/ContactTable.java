/*
 * Lists the user's local article drafts in the drafts box, read from the database by user id, each
 * titled with its name and save time.
 */
package jh0;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.svideo.pages.upload.DraftListFragment;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;

import java.util.List;

import rx.Observable;

/** The drafts box's article page: the user's local article drafts. */
public class ContactTable extends DraftListFragment<ArticleDraftEntity> {
    @Override
    protected Observable<List<ArticleDraftEntity>> loadDrafts(DBReader dbReader, long userId) {
        return dbReader.queryLocalArticleDraft(userId);
    }

    @Override
    protected String getDraftTitle(ArticleDraftEntity draft) {
        // Two spaces separate the draft's title from its formatted time.
        return draft.getTitle() + "  " + draft.getFormatTime();
    }
}

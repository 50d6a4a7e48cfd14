/*
 * Fills the generic draft list with the given user's native short video drafts, read from the
 * database reader. Each row is titled with the draft's name, or its project id if it has none,
 * followed by its update time.
 */
package zb0;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.svideo.pages.upload.DraftListFragment;
import com.vv51.mvbox.util.DateTimeUtil;

import java.util.List;

import rx.Observable;

/** The repair tools' drafts page: the user's short video drafts, one row each. */
public class FeedbackDraftsFragment extends DraftListFragment<SVideoDraftInfo> {
    @Override
    protected Observable<List<SVideoDraftInfo>> loadDrafts(DBReader dbReader, long userId) {
        return dbReader.getSVideoDraftInfos(SVideoDraftInfo.DraftType.NativeDraft, userId);
    }

    @Override
    protected String getDraftTitle(SVideoDraftInfo draft) {
        // Only a null name falls back to the project id; an empty name is kept.
        String name = draft.getName() == null ? draft.getProjectId() : draft.getName();
        // Two spaces separate the name from the formatted update time.
        return name + "  " + DateTimeUtil.formatTime(draft.getUpdateTime());
    }
}

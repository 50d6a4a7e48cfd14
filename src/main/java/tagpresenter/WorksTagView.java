package tagpresenter;

import com.vv51.mvbox.repository.entities.http.WorksAddTagRsp;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;

/** The work-tag page as its presenter sees it. */
public interface WorksTagView {

    void onAllTagsLoaded(WorksAllTagsRsp rsp);

    void onTagAdded(WorksAddTagRsp tag);

    void onTagDeleted(long tagId);

    void setConfirmEnabled(boolean enabled);
}

package contract;

import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;

/** A dynamic's detail page, as its presenter sees it. */
public interface DynamicDetailView {

    void finishRefreshing(boolean success);

    void clearCommentInput();

    /** The dynamic, or null when it could not be had. */
    void onTuwenLoaded(BaseTuwenBean bean);
}

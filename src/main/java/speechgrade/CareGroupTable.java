/*
 * Presenter for the graded reading list. queryReadListMore fetches a SpeechGradeListRsp on the
 * main thread, and flatten turns its grades into one list of title rows and readings. The view
 * then gets updateData on success, or showEmptyState when the request fails.
 */
package speechgrade;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpeechGradeListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the graded readings (queryReadListMore) and hands them to the screen as one list: each
 * grade's title row (a reading whose id is READ_ID_CATEGORY, named after the grade), then its
 * readings. A failed request shows the empty state.
 */
public class CareGroupTable implements PlayControlCallback {

    private final Logger logger = Logger.getLogger(getClass());
    private final GradeSpeechListView view;

    public CareGroupTable(GradeSpeechListView view) {
        this.view = view;
    }

    @Override
    public void queryReadListMore() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).queryReadListMore()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpeechGradeListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("graded read list failed: " + e);
                        view.showEmptyState();
                    }

                    @Override
                    public void onNext(SpeechGradeListRsp rsp) {
                        // A null answer, or one without categories, reaches updateData as an empty
                        // list rather than showEmptyState.
                        view.updateData(flatten(rsp));
                    }
                });
    }

    private static List<SpeechReadDetail> flatten(SpeechGradeListRsp rsp) {
        List<SpeechReadDetail> list = new ArrayList<>();
        if (rsp == null || rsp.getCategoryList() == null) {
            return list;
        }
        for (SpeechGradeListRsp.GradeCategory category : rsp.getCategoryList()) {
            // A grade with no readings is skipped whole, so no title row ends up without readings
            // under it.
            if (category.getReadList() == null || category.getReadList().isEmpty()) {
                continue;
            }
            // The title row is a made-up SpeechReadDetail. If grade A has readings a1 and a2, B
            // has none and C has c1, the list is [title A, a1, a2, title C, c1].
            SpeechReadDetail title = new SpeechReadDetail();
            title.setReadId(SpeechReadDetail.READ_ID_CATEGORY);
            title.setReadCategoryId(category.getReadCategoryId());
            title.setReadName(category.getReadCategoryName());
            list.add(title);
            // Readings keep the order the server gives them.
            list.addAll(category.getReadList());
        }
        return list;
    }
}

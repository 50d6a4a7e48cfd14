/*
 * Connects the work-tag view to the HTTP data source. Each of the three calls sends one request,
 * using the presenter's type or a tag id, moves the reply to the Android main thread and passes it
 * to the matching view callback. Failures go only to the log through LogSubscriber, so the view
 * hears nothing when a request fails, and completion is ignored.
 */
package tagpresenter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.WorksAddTagRsp;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The work tags of one kind of work (type), from the server. */
public class WorksTagPresenterImpl implements WorksTagPresenter {

    private static final Logger log = Logger.create(WorksTagPresenterImpl.class);

    private final WorksTagView view;
    private final int type;
    private final DataSourceHttpApi httpApi;

    public WorksTagPresenterImpl(WorksTagView view, int type) {
        this.view = view;
        this.type = type;
        // The data source is fetched once, here, and all three requests share it.
        httpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        // observeOn makes onNext run on the main thread, so the view callback can touch widgets;
        // the request itself runs on whatever scheduler the data source uses.
        httpApi.queryWorkCollectionAllTags(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogSubscriber<WorksAllTagsRsp>("queryWorkCollectionAllTags") {
                    @Override
                    public void onNext(WorksAllTagsRsp rsp) {
                        view.onAllTagsLoaded(rsp);
                    }
                });
    }

    @Override
    public void addCustomTag(String content) {
        httpApi.AddCustomTag(content, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogSubscriber<WorksAddTagRsp>("AddCustomTag") {
                    @Override
                    public void onNext(WorksAddTagRsp rsp) {
                        view.onTagAdded(rsp);
                    }
                });
    }

    @Override
    public void deleteTag(long tagId) {
        httpApi.DelCustomTag(tagId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogSubscriber<Rsp>("DelCustomTag") {
                    @Override
                    public void onNext(Rsp rsp) {
                        // The view gets back the id it asked to delete rather than anything from
                        // the reply, so any reply that reaches onNext counts as a deletion.
                        view.onTagDeleted(tagId);
                    }
                });
    }

    /**
     * Shared base for the three subscribers: name only labels the log entry and onCompleted does
     * nothing, so each subclass supplies just onNext.
     */
    private abstract static class LogSubscriber<T> extends Subscriber<T> {
        private final String name;

        LogSubscriber(String name) {
            this.name = name;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            log.error(e, name);
        }
    }
}

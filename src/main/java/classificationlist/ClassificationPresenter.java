/*
 * load keeps one request at a time and takes its answer on the main thread, where onTypes logs
 * whether it succeeded and an error is logged with the project id; reload cancels the request in
 * flight and starts a new one. The project and session ids only go into those log lines.
 */
package classificationlist;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The music classification page's presenter: requests the short video song types page by page
 * (getSmartVideoSongTypeList). The answer in the tree (SVideoSongTypeRsp) carries no types, so
 * the list stays empty.
 */
public class ClassificationPresenter {

    private final Logger log = Logger.getLogger(getClass());
    private final BaseFragmentActivity activity;
    private final RecyclerView recyclerView;
    private String projectId;
    private String sessionId;
    private Subscription subscription;

    public ClassificationPresenter(BaseFragmentActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void load(int page, int size) {
        // While a request is still running this call does nothing, so repeated calls send one
        // request and the newer page and size are dropped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // The API is looked up through the application's service factory on each call rather than
        // held in a field.
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        subscription = httpApi.getSmartVideoSongTypeList(page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTypes, e -> log.error("song types of project " + projectId + ": " + e));
    }

    public void reload(int page, int size) {
        // Unsubscribing first gets the new request past load's in-flight check, so it replaces the
        // old request instead of being ignored.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        load(page, size);
    }

    private void onTypes(SVideoSongTypeRsp rsp) {
        // A null answer logs as not successful instead of throwing.
        log.info("song types loaded, session " + sessionId + ", success " + (rsp != null && rsp.isSuccess()));
    }
}

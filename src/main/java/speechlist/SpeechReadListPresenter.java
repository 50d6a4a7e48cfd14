/*
 * Sends a collect or uncollect request for one read list through the HTTP data source. It then
 * handles the answer on the main thread. The shared detail object is changed only after the server
 * reports success, so a failed or rejected call leaves the page's state as it was.
 */
package speechlist;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.util.ToastUtil2;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Collects or uncollects a read list (DataSourceHttpApi.readListCollect: the list's id and the
 * new state); once the server agrees, the detail's state and count change and the page is told.
 */
public class SpeechReadListPresenter {

    private final SpeechReadListView view;

    public SpeechReadListPresenter(SpeechReadListView view) {
        this.view = view;
    }

    public void toggleCollect(@NonNull SpeechReadDetail detail) {
        // The target state is worked out once, before the request, so the value sent to the server
        // is the same value stored on success.
        int state = SpeechReadDetail.oppositeState(detail.getIsCollection());
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .readListCollect(String.valueOf(detail.getReadId()), state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        detail.setIsCollection(state);
                        // isCollection() is read after setIsCollection(state), so collecting adds
                        // 1 and uncollecting subtracts 1. The result is clamped at zero: a count
                        // of 0 that is uncollected gives max(0, -1) = 0.
                        detail.setCollectionNum(Math.max(0, detail.getCollectionNum() + (detail.isCollection() ? 1 : -1)));
                        view.onCollectStateChanged(detail, state);
                    } else {
                        // A null or unsuccessful response only shows its error toast. Errors
                        // thrown by the request itself go to onDetailFailed instead.
                        ToastUtil2.showResponseError(rsp);
                    }
                }, view::onDetailFailed);
    }
}

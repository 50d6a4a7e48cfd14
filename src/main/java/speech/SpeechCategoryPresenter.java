/*
 * Fetches the category list once for each loadData call and delivers it through the DataCallback
 * on the main thread. Each call starts a new request, and none is kept for cancelling. onSuccess
 * always receives a list that is not null; a failed request goes to onError.
 */
package speech;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.SpeechCategory;

import java.util.List;

import callback.DataCallback;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads the speech (recite) categories (queryReadCategoryList) for the category screen. */
public class SpeechCategoryPresenter {

    private final DataCallback<List<SpeechCategory>> callback;

    public SpeechCategoryPresenter(DataCallback<List<SpeechCategory>> callback) {
        this.callback = callback;
    }

    public void loadData() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).queryReadCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<List<SpeechCategory>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is passed on as it is, with no logging or retry here.
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BaseData<List<SpeechCategory>> rsp) {
                        // the answer's field that holds the list is not in the tree: data, else categoryList
                        List<SpeechCategory> list = rsp.getData() != null ? rsp.getData() : rsp.getCategoryList();
                        // An answer with neither field set still reaches onSuccess, as an empty
                        // list, so the screen sees an empty result rather than null.
                        callback.onSuccess(list != null ? list : new java.util.ArrayList<>());
                    }
                });
    }
}

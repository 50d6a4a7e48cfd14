package speech;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pages through one category's recite texts (`queryTextByCategoryId`: category, first item, page
 * size). The callback's first argument tells whether the load was a refresh.
 */
public class SpeechReadPresenter {

    /** Texts a page (the tree gives no size: a guess). */
    private static final int PAGE_SIZE = 20;

    private final DataCallback<List<SpeechReadItem>> callback;
    private final long cateId;
    private int loaded;

    public SpeechReadPresenter(DataCallback<List<SpeechReadItem>> callback, long cateId) {
        this.callback = callback;
        this.cateId = cateId;
    }

    public void loadData(boolean refresh) {
        int start = refresh ? 0 : loaded;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).queryTextByCategoryId(cateId, start, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<SpeechReadItem> list = rsp.getData() != null ? rsp.getData() : new ArrayList<>();
                    loaded = start + list.size();
                    callback.onSuccess(list, refresh);
                }, e -> callback.onError(e, refresh));
    }
}

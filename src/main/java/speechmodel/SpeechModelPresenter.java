package speechmodel;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.player.record.speech.record.SpeechAvCommendModel;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pages through the recommended readings (speechAvRecommend: the page's size and its first item,
 * as the request's startNumber). The callback's first argument tells whether the load was a
 * refresh.
 */
public class SpeechModelPresenter {

    /** Readings a page (the tree gives no size: a guess). */
    private static final int PAGE_SIZE = 20;

    private final DataCallback<List<SpeechAvCommendModel>> callback;
    private int loaded;

    public SpeechModelPresenter(DataCallback<List<SpeechAvCommendModel>> callback) {
        this.callback = callback;
    }

    public void loadData(boolean refresh) {
        int start = refresh ? 0 : loaded;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).speechAvRecommend(PAGE_SIZE, start)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<SpeechAvCommendModel> list = rsp.getData() != null ? rsp.getData() : new ArrayList<>();
                    loaded = start + list.size();
                    callback.onSuccess(list, refresh);
                }, e -> callback.onError(e, refresh));
    }
}

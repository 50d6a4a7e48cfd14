package listen;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the just-listen works (getListenAvList) and hands the ones the page was not given yet
 * (ListenCacheManager) to the page on the main thread.
 */
public class ListenDataPresenter implements ListenPresenter {

    private final Context context;
    private final ListenDataView view;

    public ListenDataPresenter(Context context, ListenDataView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadSongList();
    }

    @Override
    public void loadSongList() {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        httpApi.getListenAvList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<UserWorkBean> works = new ArrayList<>();
                    if (rsp != null && rsp.getAvList() != null) {
                        for (UserWorkBean work : rsp.getAvList()) {
                            if (ListenCacheManager.getInstance().add(work.getAvidString())) {
                                works.add(work);
                            }
                        }
                    }
                    view.onSongListLoaded(works);
                }, e -> view.onSongListLoadFailed(e.getMessage(), !NetworkUtils.isNetUnusable()));
    }

    /** The list loads on while the page is stopped; nothing is to be done on resume or stop. */
    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }
}

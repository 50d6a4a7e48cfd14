package spacelist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A space's chorus works by DataSourceHttpApi's `getUserSpaceChorusList` (one's own space's
 * address or another user's), 30 a page, newest first.
 */
public class ChorusPresenterImpl implements ChorusPresenter {

    private static final Logger LOG = Logger.create(ChorusPresenterImpl.class);
    private static final int PAGE_SIZE = 30;

    private final BaseFragmentActivity activity;
    private final ChorusView view;
    private final String userId;
    private int pageNo;

    public ChorusPresenterImpl(BaseFragmentActivity activity, ChorusView view, String userId) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean refresh, boolean showLoading) {
        if (showLoading) {
            activity.showLoading(true, 0);
        }
        int page = refresh ? 1 : pageNo + 1;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getUserSpaceChorusList(SpaceOwner.isSelf(userId), userId, page, PAGE_SIZE, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Dynamics>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("chorus list failed: " + e);
                        activity.showLoading(false, 0);
                        view.onLoadFinished(true, false);
                    }

                    @Override
                    public void onNext(List<Dynamics> list) {
                        pageNo = page;
                        view.onDynamicsLoaded(refresh, list);
                    }
                });
    }

    /** Only the row goes: the tree names no request that deletes a chorus work. */
    @Override
    public void deleteItem(int position) {
        view.removeItem(position);
    }
}

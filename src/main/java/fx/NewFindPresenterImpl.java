/*
 * Fills the find page with two requests made one after the other. The page content comes first and
 * goes to three view calls; after that, whether it succeeded or failed, the wealth rank is
 * requested. onRefreshComplete is reached only through showRanks, so the view's refresh ends once
 * the rank request answers. If the activity is finishing when an answer arrives, the view is left
 * untouched; for the page answer this also means the rank is never requested. The constructor
 * registers itself with the view before any load is made.
 */
package fx;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WealthLevelRank;
import com.vv51.mvbox.repository.entities.http.NewFindPageRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.Collections;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The find page's data: the page itself (getNewFindData: banner ads, hot spaces, advertised
 * activities), then the day's wealth rank (getGjWealthDayRankRsp, the first {@link #WEALTH_ROWS});
 * the refresh ends when the rank has come (or failed: an empty rank). A first load and a refresh
 * load the same (what else the first load did is not in the tree).
 */
public class NewFindPresenterImpl implements NewFindPresenter {

    /**
     * Passed as the second argument of getGjWealthDayRankRsp; the first argument is always 1.
     */
    static final int WEALTH_ROWS = 3;

    private final Logger log = Logger.create(NewFindPresenterImpl.class);
    private final BaseFragmentActivity activity;
    private final NewFindView view;

    public NewFindPresenterImpl(BaseFragmentActivity activity, NewFindView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    private DataSourceHttpApi httpApi() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadData(boolean firstLoad) {
        // The firstLoad flag does not change anything here; both kinds of load follow the same
        // path.
        httpApi().getNewFindData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NewFindPageRsp>() {
                    @Override
                    public void call(NewFindPageRsp rsp) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        view.showSpaceAds(rsp.getSpaceAds());
                        view.showHotSpaces(rsp.getDiscoverList());
                        view.showNewFindAdvertisements(rsp.getAdvertisements());
                        // The rank is requested only after the page content has been shown, so the
                        // two answers always reach the view in this order.
                        loadWealthRank();
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getNewFindData " + e);
                        // A failed page request still goes on to the rank, so the view's refresh
                        // indicator is still ended.
                        loadWealthRank();
                    }
                });
    }

    private void loadWealthRank() {
        httpApi().getGjWealthDayRankRsp(1, WEALTH_ROWS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<WealthLevelRank>>() {
                    @Override
                    public void call(List<WealthLevelRank> ranks) {
                        showRanks(ranks);
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getGjWealthDayRankRsp " + e);
                        // A failure shows an empty rank, so onRefreshComplete still runs.
                        showRanks(Collections.emptyList());
                    }
                });
    }

    private void showRanks(List<WealthLevelRank> ranks) {
        if (activity.isFinishing()) {
            return;
        }
        view.showWealthLevelRanks(ranks);
        // This is the only place the refresh ends, and it always follows the rank being shown.
        view.onRefreshComplete();
    }
}

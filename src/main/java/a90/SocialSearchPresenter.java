package a90;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;

import mj.PlayPermission;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Searches the user's contacts (searchRelationByName) or group chats (searchGroupByName) by name:
 * the first MAX_RESULTS (a guess) of either. A new search drops the answer of the one before.
 */
public class SocialSearchPresenter {

    private static final int MAX_RESULTS = 50;

    private final SocialSearchView view;
    private Subscription subscription;

    public SocialSearchPresenter(SocialSearchView view) {
        this.view = view;
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private boolean ready() {
        destroy();
        if (!PlayPermission.check()) {
            view.onNetworkError();
            return false;
        }
        return true;
    }

    // The requests' URLs read the words, then the number of rows (viewNumber), then the page
    // (curPage), in the order Conf formats them.

    public void searchLinkMan(String text) {
        if (!ready()) {
            return;
        }
        subscription = api().getSearchRelationByNameUrl(text, MAX_RESULTS, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.showLinkManResults(rsp == null || rsp.getResult() == null
                        ? new ArrayList<>() : rsp.getResult()), error -> view.onSearchError());
    }

    public void searchGroup(String text) {
        if (!ready()) {
            return;
        }
        subscription = api().getSearchGroupByNameUrl(text, MAX_RESULTS, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.showGroupResults(rsp == null || rsp.getResult() == null
                        ? new ArrayList<>() : rsp.getResult()), error -> view.onSearchError());
    }

    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}

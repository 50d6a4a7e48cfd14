/*
 * Shows one album square tab as a list that loads page by page. onCreateView loads page 1. A
 * downward scroll that reaches the bottom asks for the next page, and refresh starts again from
 * page 1. The loading flag lets only one request run at a time. page and hasMore change only on a
 * successful response, and they decide which page comes next and whether another exists.
 */
package albumsquaretab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabDetailRsp;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumOtherAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One tab of the album square: the tab's albums by DataSourceHttpApi's `getAlbumSquareTabDetailList`
 * (Conf's `findPlazaWorkPage`), 20 a page, the next page when the list reaches its end.
 */
public class AlbumSquareTabFragment extends BaseFragment {

    private static final Logger LOG = Logger.create(AlbumSquareTabFragment.class);
    private static final int PAGE_SIZE = 20;

    /**
     * Must be set before the view is created, because the first request runs in onCreateView. It
     * is 0 if never set.
     */
    private int tabId;
    /**
     * The last page that loaded successfully, so the next page is page + 1.
     */
    private int page;
    private boolean hasMore = true;
    /**
     * Blocks overlapping requests, since scroll events keep firing while the list stays at its
     * bottom.
     */
    private boolean loading;
    private RecyclerView list;
    private AlbumOtherAdapter adapter;
    private Subscription subscription;

    public static AlbumSquareTabFragment newInstance() {
        return new AlbumSquareTabFragment();
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new AlbumOtherAdapter(inflater.getContext());
        // The adapter starts with an empty list, marked as a first load.
        adapter.refreshCollections(true, new ArrayList<>());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that leaves no room below (canScrollVertically(1) is
                // false) asks for more.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    load(false);
                }
            }
        });
        load(true);
        return list;
    }

    public void scrollToTop() {
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A cancelled request never reaches onNext or onError, so the flag is cleared here to let
        // a recreated view load again.
        loading = false;
    }

    /** Loads the tab again from its first page. */
    public void refresh() {
        if (adapter != null) {
            // Cancels a request in flight so its result cannot arrive after the reload. loading is
            // reset for the same reason as in onDestroyView.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            loading = false;
            load(true);
        }
    }

    private void load(boolean first) {
        // A first-page load ignores hasMore, while a next-page load stops once the server reports
        // no more. Neither starts while a request is running.
        if (loading || (!first && !hasMore)) {
            return;
        }
        loading = true;
        // For example, after page 2 has loaded, the next request asks for page 3; a first load
        // always asks for page 1.
        int next = first ? 1 : page + 1;
        subscription = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getAlbumSquareTabDetailList(tabId, next, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlbumSquareTabDetailRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        LOG.error("album square tab " + tabId + " failed: " + e);
                    }

                    @Override
                    public void onNext(AlbumSquareTabDetailRsp rsp) {
                        loading = false;
                        // The page advances only on success, so a page that failed is asked for
                        // again on the next scroll to the bottom.
                        page = next;
                        hasMore = rsp.hasMore();
                        if (rsp.getWorkCollectionList() != null) {
                            // The first page is passed as a new list together with first = true.
                            // If the response has no list, the adapter is not touched, but page
                            // and hasMore are still updated.
                            adapter.refreshCollections(first, first ? new ArrayList<>(rsp.getWorkCollectionList()) : rsp.getWorkCollectionList());
                        }
                    }
                });
    }
}

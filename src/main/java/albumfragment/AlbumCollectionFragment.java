/*
 * Fills a single-column list with the album square's cycle list. onCreateView builds a
 * RecyclerView and creates the AlbumOtherAdapter only once, so a rebuilt view keeps the same
 * adapter. updateAlbumInfo passes the current album's id to that adapter, then requests page 1 of
 * PAGE_SIZE entries and fills the adapter on the main thread. It does nothing until onCreateView
 * has run.
 */
package albumfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumOtherAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * The album page's "other albums" tab: the first page of the album square's list
 * (workCollectionCycleList), shown with AlbumOtherAdapter.
 */
public class AlbumCollectionFragment extends BaseFragment {

    private static final Logger LOG = Logger.create(AlbumCollectionFragment.class);
    /**
     * Only page 1 is ever requested, so this is the whole request size.
     */
    private static final int PAGE_SIZE = 20;

    private AlbumOtherAdapter adapter;

    public static AlbumCollectionFragment newInstance() {
        return new AlbumCollectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Created on the first view only; a recreated view reuses the adapter and whatever it
        // already holds.
        if (adapter == null) {
            adapter = new AlbumOtherAdapter(inflater.getContext());
        }
        list.setAdapter(adapter);
        return list;
    }

    public void updateAlbumInfo(WorkCollectionListBean info) {
        // Without a view there is no adapter to fill, so no request is sent.
        if (info == null || adapter == null) {
            return;
        }
        // The id is set before the request and whatever the request returns; the cycle list
        // request itself takes no album id.
        adapter.setAlbumId(info.getCollectionId());
        getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .workCollectionCycleList(1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryWorkCollectionListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs, and the list keeps its previous contents.
                        LOG.error("other albums failed: " + e);
                    }

                    @Override
                    public void onNext(QueryWorkCollectionListRsp rsp) {
                        // A response without a list leaves the adapter unchanged.
                        if (rsp.getWorkCollectionList() != null) {
                            adapter.refreshCollections(true, rsp.getWorkCollectionList());
                        }
                    }
                });
    }
}

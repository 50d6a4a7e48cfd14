/*
 * Shows a plain ListView whose ArrayAdapter outlives the view. updateAlbumInfo fetches the album's
 * comments and, on the main thread, replaces the list's lines. A failed request is only logged.
 */
package albumfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.CommentsByCollectionIdRsp;

import albumdetail.AlbumDetailPresenter;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * The album page's comment tab (the second tab): the album's comments
 * (getCommentsByCollectionIdRsp) as "nickname: content" lines. The page's detail presenter sends
 * new comments and reloads the album, which updates this tab.
 */
public class AlbumArticleFragment extends BaseFragment {

    private static final Logger LOG = Logger.create(AlbumArticleFragment.class);
    /**
     * The request asks for page 1 with this page size, and no later page is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> adapter;
    private AlbumDetailPresenter detailPresenter;

    public static AlbumArticleFragment newInstance() {
        return new AlbumArticleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // Created once per fragment and kept when the view is rebuilt, so the list goes on showing
        // the last lines loaded.
        if (adapter == null) {
            adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        }
        list.setAdapter(adapter);
        return list;
    }

    public void setDetailPresenter(AlbumDetailPresenter detailPresenter) {
        this.detailPresenter = detailPresenter;
    }

    public void updateAlbumInfo(WorkCollectionListBean info) {
        // A null album starts no request and leaves the list as it is.
        if (info == null) {
            return;
        }
        getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getCommentsByCollectionIdRsp(info.getCollectionId(), 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentsByCollectionIdRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("album comments failed: " + e);
                    }

                    @Override
                    public void onNext(CommentsByCollectionIdRsp rsp) {
                        // A response that comes before onCreateView built the adapter, or one with
                        // no comment list, is dropped, and the old lines stay.
                        if (adapter == null || rsp.getCommentList() == null) {
                            return;
                        }
                        // Clearing first makes each response replace the lines, so an empty
                        // comment list leaves the list empty.
                        adapter.clear();
                        for (CommentsByCollectionIdRsp.CommentListBean comment : rsp.getCommentList()) {
                            // For example, nickname N with content hello shows as "N: hello".
                            adapter.add(comment.getNickname() + ": " + comment.getContent());
                        }
                    }
                });
    }
}

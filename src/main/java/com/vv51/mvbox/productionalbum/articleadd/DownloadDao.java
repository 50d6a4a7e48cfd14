/*
 * Shows one tab of works the user can add to an album as check rows and passes each check to the
 * host page. newInstance keeps addType and tab both in fields and in the arguments Bundle;
 * onAttach reads them back and, when no host was handed in, takes the parent fragment or else the
 * activity. onPageShown loads the first page once and builds rows that start checked when the host
 * already holds their id. A click goes through the host, which may refuse it.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.ArticleListBean;
import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A tab of the album add page: the user's own works (tab 1) or collected ones (tab 2), articles (type 1)
 * or small videos (type 2), a check per row; checks go to the page, works already in the album show checked.
 */
public class DownloadDao extends BaseFragment {
    // The first page only: the tree names no page size for these lists.
    private static final int PAGE_SIZE = 30;
    /**
     * Bundle keys under which newInstance saves addType and tab for onAttach to read back.
     */
    private static final String ARG_ADD_TYPE = "add_type";
    private static final String ARG_TAB = "tab";

    private AlbumItemHost host;
    private int addType;
    private int tab;
    /**
     * Set when a request starts and cleared by a failed one, so a later showing after a failure
     * asks again, while a success keeps the tab from loading twice.
     */
    private boolean loaded;
    /**
     * The adapter draws this same list, so rebuilding it in place and notifying the adapter is
     * enough.
     */
    private final List<AlbumItem> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    public static DownloadDao newInstance(AlbumItemHost host, int addType, int tab) {
        DownloadDao fragment = new DownloadDao();
        fragment.host = host;
        fragment.addType = addType;
        fragment.tab = tab;
        Bundle args = new Bundle();
        args.putInt(ARG_ADD_TYPE, addType);
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // The field value is the default, so without these keys the values set by newInstance
            // stay.
            addType = args.getInt(ARG_ADD_TYPE, addType);
            tab = args.getInt(ARG_TAB, tab);
        }
        // host is not in the Bundle, so when it is null the parent fragment is tried before the
        // activity; if neither is an AlbumItemHost, host stays null.
        if (host == null) {
            if (getParentFragment() instanceof AlbumItemHost) {
                host = (AlbumItemHost) getParentFragment();
            } else if (context instanceof AlbumItemHost) {
                host = (AlbumItemHost) context;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter and its rows are fields, so a recreated view shows the rows already loaded.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** The page shows this tab: its works are asked for once. */
    public void onPageShown() {
        // loaded is set before the request, so showing the tab again while a request is in flight
        // sends nothing more.
        if (loaded) {
            return;
        }
        loaded = true;
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Type 1 with tab 1 asks for the user's own articles, and type 1 with any other tab for
        // collected articles. Any other type goes to loadVideos, e.g. type 2 with tab 2 calls
        // getSVideoMyFavoriteList.
        if (addType == 1 && tab == 1) {
            // Results are observed on the main thread because they rebuild rows and notify the
            // adapter.
            api.requestUserArticleList(1, PAGE_SIZE).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> showArticles(rsp.getArticleList()), e -> loaded = false);
        } else if (addType == 1) {
            api.requestUserCollectArticleList(1, PAGE_SIZE, 0, 0).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> showArticles(toArticles(rsp.getInfo())), e -> loaded = false);
        } else {
            loadVideos(tab).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showVideos, e -> loaded = false);
        }
    }

    /** The user's own small videos (tab 1) or collected ones (tab 2), the first page. */
    static Observable<List<SmallVideoInfo>> loadVideos(int tab) {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Tab 1 asks for the user's own videos and any other tab for favorites; map keeps only the
        // video list of the response.
        return (tab == 1 ? api.getSVideoMyWorkList(0, PAGE_SIZE, 0) : api.getSVideoMyFavoriteList(0, PAGE_SIZE, 0, 0))
                .map(rsp -> rsp.getSmartVideos());
    }

    /** A collected article as the list bean the add page keeps (same field names). */
    private static List<ArticleListBean> toArticles(List<MyCollectArticleListRsp.ArticleCollectInfo> infos) {
        // Each collect info is written to JSON and read back as an ArticleListBean, so a field
        // carries over only where the names match. A null list gives an empty one.
        List<ArticleListBean> articles = new ArrayList<>();
        if (infos != null) {
            for (MyCollectArticleListRsp.ArticleCollectInfo info : infos) {
                articles.add(JSON.parseObject(JSON.toJSONString(info), ArticleListBean.class));
            }
        }
        return articles;
    }

    void showArticles(List<ArticleListBean> articles) {
        // Rows are rebuilt whole: each bean gets its row index (0, 1, 2...) at creation, and
        // markAdded then sets its check state.
        rows.clear();
        if (articles != null) {
            for (ArticleListBean article : articles) {
                ArticleWrapBean bean = new ArticleWrapBean(rows.size());
                bean.setArticleInfo(article);
                rows.add(markAdded(bean));
            }
        }
        adapter.notifyDataSetChanged();
    }

    void showVideos(List<SmallVideoInfo> videos) {
        rows.clear();
        if (videos != null) {
            for (SmallVideoInfo video : videos) {
                SmallVideoWrapBean bean = new SmallVideoWrapBean(rows.size());
                bean.setVideoInfo(video);
                rows.add(markAdded(bean));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private AlbumItem markAdded(AlbumItem item) {
        // An id counts as checked when either the added ids or the selected ids hold it as true;
        // LongSparseArray.get returns false for an absent id. Long.parseLong throws on a select id
        // that is not a number.
        boolean added = host.getAddedIds().get(Long.parseLong(item.getSelectId()), false)
                || host.getSelectedIds().get(Long.parseLong(item.getSelectId()), false);
        item.setAdded(added);
        item.setSelected(added);
        return item;
    }

    private static String titleOf(AlbumItem item) {
        if (item instanceof ArticleWrapBean) {
            return ((ArticleWrapBean) item).getArticleTitle();
        }
        // A row that is not an article is cast to SmallVideoWrapBean, so rows may hold only these
        // two kinds.
        return ((SmallVideoWrapBean) item).getTitle();
    }

    private class RowAdapter extends CheckRowAdapter<AlbumItem> {
        RowAdapter() {
            super(rows);
        }

        @Override
        protected CharSequence titleOf(AlbumItem item) {
            return DownloadDao.titleOf(item);
        }

        @Override
        protected void onRowClicked(CheckBox row, AlbumItem item, int position) {
            // CheckBox toggles itself before the click listener runs, so checked is the new state.
            // When the host answers not accepted, the box goes back to its state before the click.
            boolean checked = row.isChecked();
            // No limit on an album's works is named in the tree: 0 takes every check.
            host.onItemCheckChanged(item, checked, 0, 0, accepted -> {
                if (!accepted) {
                    row.setChecked(!checked);
                }
            });
        }
    }
}

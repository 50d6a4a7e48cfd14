/*
 * A fragment page that builds a RecyclerView with a DataListAdapter and loads the first page of
 * the followed feed on creation. It reloads on refresh, refreshAttention and onSvideoPublished.
 * The signed-in or signed-out endpoint is chosen on each load. Each Dynamics is copied into a
 * FindWorkBean, and the adapter's contents are replaced on the main thread.
 */
package attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.FindWorkBean;
import com.vv51.mvbox.repository.entities.http.HomeAttentLoginPageRsp;
import com.vv51.mvbox.repository.entities.http.HomeAttentNLoginPageRsp;

import java.util.List;

import homepage.PicsTable;
import listadapter.DataListAdapter;
import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The followed users' feed, the first page of the home pager: the signed-in user's feed, or the
 * feed without a session when no one is signed in. Each dynamic shows as a work with its singer; a
 * tap plays it.
 */
public class BeautyShapeItem extends PicsTable {
    /**
     * Every request starts at offset 0, so at most this many works are shown and later pages are
     * never asked for.
     */
    private static final int PAGE_SIZE = 20;
    private final Logger log = Logger.create(getClass());
    /**
     * Null until onCreateView. A refresh that comes earlier does nothing.
     */
    private DataListAdapter<FindWorkBean> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new DataListAdapter<>();
        list.setAdapter(adapter);
        // Runs after the adapter is attached, so show always finds it.
        refreshAttention();
        return list;
    }

    @Override
    public void refresh(boolean refreshWithHeader) {
        refreshAttention();
    }

    @Override
    public void refreshAttention() {
        if (adapter == null) {
            return;
        }
        DataSourceHttpApi api = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        LoginManager login = getServiceProvider(LoginManager.class);
        // A missing LoginManager counts as signed out. Only the signed-in request sends the auth
        // code from NetManager.
        Observable<List<Dynamics>> feed = login != null && login.hasAnyUserLogin()
                ? api.getHomeAttentLoginInfo(NetManager.getInstance().getAuthenCode(), 0, PAGE_SIZE, 0, 0, 0).map(HomeAttentLoginPageRsp::getDynamics)
                : api.getHomeAttentNLoginInfo(0, PAGE_SIZE, 0, 0, 0).map(HomeAttentNLoginPageRsp::getDynamics);
        // Results are handled on the main thread because show edits the adapter. An error is only
        // logged, and the list keeps what it showed.
        feed.observeOn(AndroidSchedulers.mainThread()).subscribe(this::show, e -> log.error(Logger.getStackTrace(e)));
    }

    private void show(List<Dynamics> dynamics) {
        // Cleared first, so each load replaces the list. An empty response leaves it empty.
        adapter.getDatas().clear();
        for (Dynamics dynamic : dynamics) {
            FindWorkBean work = new FindWorkBean();
            // Only these six fields are copied; the rest of the bean keeps its defaults.
            work.setAVID(dynamic.getAVID());
            work.setName(dynamic.getName());
            work.setFrontCoverUrl(dynamic.getCover());
            work.setUserID(dynamic.getDBUserID());
            work.setNickName(dynamic.getNickName());
            work.setUserPhoto(dynamic.getUserPhoto());
            adapter.getDatas().add(work);
        }
        adapter.notifyDataSetChanged();
    }

    /** A short video was just published: the feed is reloaded to show it. */
    public void onSvideoPublished() {
        refreshAttention();
    }
}

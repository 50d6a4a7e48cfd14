/*
 * Shows one category of songs, selected by subType, in a pull-to-refresh RecyclerView. Refresh and
 * load-more gestures pass through loadPage to the SongController method that matches subType. The
 * controller and presenter answer through showSongs, setSongList or setSongListAccompanies. Each
 * of these changes songList in place, and songList is the same instance the SongListAdapter holds,
 * and then each calls updateEmptyState to choose between the empty page and the count bar. The
 * manage button opens SongEditActivity with a copy of the list and delete callbacks. Depending on
 * subType, those callbacks delete through the database, the download managers, DeleteRequester or
 * local files.
 */
package com.vv51.mvbox.roomsong.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import br.PlayControlCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.nativemusic.AddToNativeSongActivity;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.net.songdownloader.IDownDataManager;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import callback.CallbackHelper;
import callback.DataCallback;

import logging.Logger;

import decoration.SpaceItemDecoration2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import l50.SongListAdapter;

import m50.SongController;
import m50.SongPagePresenter;

import n50.DeleteRequester;
import n50.SongPageController;

import rx.Observable;

public class LibSongPageView extends FrameLayout implements PlayControlCallback {

    /**
     * Looked up once when the view is built; deleteSongs reports false when the lookup gave null.
     */
    @VVServiceProvider
    private DownSongMana downSongManager = VvServiceProviderFactory.get(DownSongMana.class);

    @VVServiceProvider
    private IDownDataManager downDataManager = VvServiceProviderFactory.get(IDownDataManager.class);

    private Logger logger = Logger.getLogger(getClass());
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;
    private TextView numberText;
    Context context;
    private SongListAdapter adapter;
    /**
     * Created in initView and handed by reference to the adapter; every later update clears and
     * refills it rather than replacing it, so the adapter stays in sync.
     */
    private List<Song> songList;


    private SongPagePresenter presenter;
    private SongController songController;
    private int subType;

    private LinearLayout topLayout;
    private ImageView addButton;
    private ImageView manageButton;

    /**
     * songController is created before the DeleteRequester because its success callback uses the
     * controller. subType is assigned before initView because initView reads it to configure
     * buttons and refresh modes.
     */
    public LibSongPageView(Context context, SongPagePresenter presenter, int subType) {
        super(context);
        logger.log("LibSongPageView start subType: " + subType);
        this.context = context;
        this.presenter = presenter;
        this.songController = new SongPageController((BaseFragmentActivity) context, presenter, this);
        // A successful server delete reloads the custom list with true. Completion and errors are
        // passed to CallbackHelper with this callback.
        loader = new DeleteRequester(new DataCallback() {
            @Override
            public void onSuccess(Object data, Object... params) {
                songController.loadCustomSongs(true);
            }

            @Override
            public void onComplete() {
                CallbackHelper.onComplete(this);
            }

            @Override
            public void onError(Throwable e, Object... params) {
                CallbackHelper.onError(this, e, params);
            }
        });
        this.subType = subType;
        initView(context);
        bindClickListeners();
    }

    private DeleteRequester loader;

    public void initView(Context context) {
        logger.log("initView start subType: " + subType);
        View.inflate(context, R.layout.view_kroom_choose_song_song_page, this);
        // Only creates the list if a setter has not already done so, so data delivered earlier is
        // kept.
        if(songList == null){
            songList = new ArrayList<>();
        }
        refreshLayout = findViewById(R.id.srl_k_choose_song_song_page);
        recyclerView = findViewById(R.id.rcv_k_choose_song_song_page);
        emptyLayout = findViewById(R.id.el_data_empty_view);
        topLayout = findViewById(R.id.ll_local_top);
        numberText = findViewById(R.id.tv_local_number);
        addButton = findViewById(R.id.tv_local_add);
        manageButton = findViewById(R.id.iv_manage);

        // Only subType 6 shows the add button; for the others the layout's default visibility
        // applies.
        if(subType == 6) {
            addButton.setVisibility(VISIBLE);
        }
        initSmartRefresh();
        // The adapter receives the presenter's current source list; updateSourceList and
        // refreshSongs push later versions.
        adapter = new SongListAdapter(songList, presenter, subType, presenter.getSourceList());
        adapter.setController(songController);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration2(ResourceUtil.getDimen(R.dimen.dp_4), 0));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        RecyclerBinder.of(recyclerView).bind(adapter);
        logger.log("initView end subType: " + subType);
    }

    /**
     * subType 6 disables both refresh and load-more, and 3 and -10000 disable load-more only.
     * Every subType loses overscroll bounce, overscroll drag and auto load-more.
     */
    private void initSmartRefresh() {
        logger.log("initSmartRefreshView start subType: " + subType);
        if(subType == 6) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }else if(subType == 3 ||
            subType == -10000){
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(l -> onLoadMore(l));
        refreshLayout.setOnRefreshListener(l -> onRefresh(l));
        logger.log("initSmartRefreshView end subType: " + subType);
    }

    /**
     * Pull-to-refresh on -10000 reloads custom songs with true, while loadPage would pass false
     * for the same subType.
     */
    private void onRefresh(RefreshLayout layout) {
        if(subType == -10000) {
            songController.loadCustomSongs(true);
        }else {
            loadPage(false);
        }
    }

    /**
     * The load-more flag only reaches subTypes 10, 5 and 4; loadPage ignores it for the others.
     */
    private void onLoadMore(RefreshLayout l) {
        loadPage(true);
    }

    /**
     * Retry from the no-network page goes through refreshSongs(true), which resets the adapter's
     * source list before reloading the first page.
     */
    private void onNetRetry(View v) {
        refreshSongs(true);
    }

    private void onOfflineRetry(View v) {
        songController.reload(false);
    }

    private void onEmptyRetry(View v) {
        songController.loadCustomSongs(true);
    }

    private void openAddSongPage(View v) {
        context.startActivity(new Intent(this.context, AddToNativeSongActivity.class));
    }

    /**
     * subType values that have no case here (for example 0) load nothing, and nothing is loaded
     * while the presenter is null.
     */
    private void loadPage(boolean loadMore) {
        logger.logFormat("LibSongPageView mSubType: %s, loadMore: %s", subType, loadMore);
        if(presenter == null) return;
        switch (subType) {
            case -10000:{
                songController.loadCustomSongs(false);
                break;
            }
            case 10: {
                songController.loadBoutiqueSongs(loadMore);
                break;
            }
            case 5: {
                songController.loadMostSungSongs(loadMore);
                break;
            }
            case 6: {
                songController.loadNativeSongs();
                break;
            }
            case 3: {
                songController.loadChosenSongs();
                break;
            }
            case 4: {
                songController.loadMySongs(loadMore);
                break;
            }
        }
    }

    private void bindClickListeners() {
        addButton.setOnClickListener(clickListener);
        manageButton.setOnClickListener(clickListener);
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bindClickListeners attaches it. Both edit paths pass a copy of songList, so the edit screen
     * never changes this page's list directly.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_local_add) {
                LibSongPageView.this.context.startActivity(new Intent(LibSongPageView.this.context, AddToNativeSongActivity.class));
            } else if (v.getId() == R.id.iv_manage) {
                // subTypes 3 and -10000 get server, download and local delete callbacks. Every
                // other subType opens the edit screen with code 1004 and deletes through
                // deleteNativeSongs.
                if(subType == 3
                        || subType == -10000){
                    openSongEdit();
                }else{
                    List<Song> songs = new ArrayList<>();
                    songs.addAll(songList);
                    SongEditActivity.startEdit(VVApplication.getApplicationLike().getCurrentActivity(), songs, 1004, true, new SongEditActivity.DeleteCallback() {
                        @Override
                        public Observable<Boolean> deleteLocally(List<?> list, boolean b) {
                            return deleteNativeSongs((List<Song>) list, b);
                        }
                    });
                }
            }
        }

        private void openSongEdit(){
            List<Song> songs = new ArrayList<>();
            songs.addAll(songList);
            // openSongEdit is only reached for subTypes 3 and -10000, so the code is 1003 for 3
            // and 1005 for -10000.
            SongEditActivity.start(VVApplication.getApplicationLike().getCurrentActivity(), songs, subType == 3 ? 1003 : 1005 ,new SongEditActivity.DeleteCallback() {
                @Override
                public void removeSongs(List<Song> list) {
                    for (Song song : list) {
                        downDataManager.remove(song);
                    }
                }

                @Override
                public Observable<Rsp> deleteOnServer(List<?> list, boolean b) {
                    return loader.deleteSongs(list);
                }

                @Override
                public Observable<Boolean> deleteLocally(List<?> list, boolean b) {
                    return deleteSongs((List<Song>) list, b);
                }
            });
        }
    };

    /**
     * 更新来源列表
     */
    @Override
    public void updateSourceList() {
        // Does nothing until both the presenter and the adapter exist.
        if(presenter == null) return;
        if(adapter == null) return;
        adapter.updateSourceList(presenter.getSourceList());
    }

    /**
     * 显示歌曲
     */
    @Override
    public void showSongs(List<Song> songs, boolean isRefresh) {
        // The refresh and load-more indicators are stopped before any early decision, so they
        // never stay spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(songList == null){
            songList = new ArrayList<>();
        }
        if(songs == null){
            songs = new ArrayList<>();
        }
        logger.logFormat("LibSongPageView mSubType: %s, setSongList: %s ", subType, songs.size());
        // Without isRefresh, the list is replaced only when the incoming songs differ. For
        // example, current [A, B] and incoming [B, A] have the same size and each song is found,
        // so nothing is redrawn.
        if (isRefresh ||
            ((songs.size() != songList.size() ||
            !isSameSongList(songs, this.songList)))) {
            songList.clear();
            songList.addAll(songs);
            if (adapter != null) {
                adapter.notifyChanged();
            }
        }
        updateEmptyState();
    }

    /**
     * Returns true when every song in songs has an equalsSong match somewhere in songList; it does
     * not check order and scans the whole inner list for each song.
     */
    private boolean isSameSongList(List<Song> songs, List<Song> songList) {
        for (Song song : songs) {
            boolean result = false;
            for (Song song2 : songList) {
                if (song2.equalsSong(song)) {
                    result = true;
                }
            }
            if (!result) {
                return false;
            }
        }
        return true;
    }


    public void removeSongById(long songID){
        songController.removeSong(songID);
    }

    /**
     * 刷新歌曲
     */
    @Override
    public void refreshSongs(boolean loadMore) {
        // Only acts when loadMore is true: it applies the presenter's latest source list, then
        // reloads the first page.
        if(loadMore) {
            adapter.setSourceList(presenter.getSourceList());
            adapter.notifyChanged();
            loadPage(false);
        }
    }

    /**
     * 展示网络错误
     *
     * @param check true: 没有网络， false：有网络
     */
    @Override
    public void showNetError(boolean check) {
        // When check is true, the indicators are stopped and load-more is switched off; check is
        // passed straight to showNoNetPage, whose retry calls songController.reload(false).
        if(check) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        }
        EmptyLayoutManager.showNoNetPage(
                emptyLayout,
                check,
                ResourceUtil.getString(R.string.http_network_failure),
                this::onOfflineRetry);
    }

    /**
     * 设置页面是否处于可用状态
     */
    @Override
    public void setPageEnabled(boolean enabled) {
        if(adapter != null)
            adapter.setEnabled(enabled);
    }

    /**
     * 页面显示
     */
    @Override
    public void onPageShown() {
        if(adapter != null)
            adapter.onShow();
    }

    /**
     * 获取recycview容器
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 获取歌曲列表
     */
    public List<Song> getSongList() {
        return songList;
    }

    /**
     * 刷新列表
     */
    @Override
    public void notifyDataSetChanged() {
        if(adapter != null)
            adapter.notifyChanged();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        if(adapter != null)
            adapter.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * For an empty list the top bar is hidden and the empty page depends on subType. -10000 shows
     * a reload button when the network is up, 6 shows an add button, 3 shows a plain page, and the
     * rest check presenter.hasNetwork to choose the no-network page.
     */
    private void updateEmptyState() {
        logger.logFormat("LibSongPageView mSubType: %s, ", subType);
        if (songList.isEmpty()) {
            topLayout.setVisibility(GONE);
            if(subType == -10000){
                emptyLayout.setEmptyViewSize(1);
                if (NetworkUtils.isNetworkAvailable()) {
                    EmptyLayoutManager.showNoDataPageWithButton(emptyLayout, true, 2,
                            ResourceUtil.getString(R.string.no_net_data), ResourceUtil.getString(R.string.reload),
                            this::onEmptyRetry);
                } else {
                    EmptyLayoutManager.showNoDataPage(emptyLayout, true,
                            ResourceUtil.getString(R.string.none));
                }
            }else if(subType == 3){
                emptyLayout.setEmptyViewSize(1);
                EmptyLayoutManager.showNoDataPage(emptyLayout, true,
                    context.getString(R.string.none));
            }else if(subType == 6){
                emptyLayout.setEmptyViewSize(1);
                EmptyLayoutManager.showNoDataPageWithButton(emptyLayout, true, 2,
                        getResources().getString(R.string.no_native_song_default_text),
                        getResources().getString(R.string.add_now),
                        this::openAddSongPage
                );
            } else {
                if (!presenter.hasNetwork()) {
                    EmptyLayoutManager.showNoNetPage(emptyLayout, true,
                        ResourceUtil.getString(R.string.http_network_failure), this::onNetRetry);
                } else {
                    EmptyLayoutManager.showNoDataPage(emptyLayout, true,
                        context.getString(R.string.none));
                }
            }
        } else {
            // subTypes 6, 3 and -10000 show the count bar, so 12 songs produce
            // format_my_total_number filled with 12; the other subTypes hide it.
            if(subType == 6){
                topLayout.setVisibility(VISIBLE);
                numberText.setText(context.getString(R.string.format_my_total_number, songList.size()));
            }else if(subType == 3 || subType == -10000){
                topLayout.setVisibility(VISIBLE);
                numberText.setText(context.getString(R.string.format_my_total_number, songList.size()));
            }else{
                topLayout.setVisibility(GONE);
            }
            emptyLayout.setVisibility(GONE);
        }
    }

    /**
     * Without a DBWriter the result is false followed by completion, so subscribers still finish.
     */
    protected Observable<Boolean> deleteNativeSongs(List<Song> songs, boolean reserveLocals) {
        logger.log("switch recently");
        DBWriter dbWriter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
        if(dbWriter == null) return Observable.create(subscriber -> {
            subscriber.onNext(false);
            subscriber.onCompleted();
        });
        return dbWriter.deleteListForNative(songs).map(ret -> onDeleteDbResult(reserveLocals, songs, ret));
    }

    private Boolean onDeleteDbResult(boolean reserveLocals, List<Song> songs, Boolean ret) {
        logger.logFormat("deleteSongs delete db: ret = %b", ret);
        // With reserveLocals true, files are deleted as well and the result is the database result
        // AND the file result; because && short-circuits, a failed database delete leaves the
        // files in place.
        return reserveLocals ? Boolean.valueOf(ret && deleteLocalFiles(songs)) : ret;
    }

    /**
     * Tries every file even after a failure, and returns true only if all deletions succeed, so
     * results [ok, fail, ok] give false. The method is synchronized on this view, so two calls do
     * not overlap.
     */
    private synchronized boolean deleteLocalFiles(List<Song> songs) {
        boolean done = true;
        for (Song song : songs) {
            File file = new File(song.getFilePath());
            boolean ok = FileDealUtil.deleteFile(file);
            if (done && ok) {
                done = true;
                continue;
            }
            done = false;
        }
        return done;
    }

    /**
     * A null manager or null selection yields false. reserveLocals true removes download entries,
     * while false deletes the cache files through deleteCacheFile.
     */
    private Observable<Boolean> deleteSongs(List<Song> selectedSongs, boolean reserveLocals) {
        if (downSongManager == null || selectedSongs == null) {
            return Observable.just(false);
        } else if (reserveLocals) {
            // The removal runs inside map, so it happens only when the caller subscribes; the
            // emitted string is ignored and the result is always true.
            return Observable.just("").map(k -> removeDownloadKeys(selectedSongs, k));
        } else {
            return downSongManager.deleteCacheFile(collectDownloadKeys(selectedSongs), true);
        }
    }

    private Boolean removeDownloadKeys(List<Song> selectedSongs, String k) {
        downSongManager.remove(collectDownloadKeys(selectedSongs), true);
         return true;
    }

    @NonNull
    private List<String> collectDownloadKeys(List<Song> selectedSongs) {
        // One key per song, in selection order, taken from the song's network form.
        List<String> keys = new ArrayList<>();
        for (Song song : selectedSongs) {
            keys.add(song.toNet().getDownloadKey());
        }
        return keys;
    }

    @Override
    public void setSongList(boolean loadMore, List<Song> songs) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if(songList == null){
            songList = new ArrayList<>();
        }
        if(songs == null){
            songs = new ArrayList<>();
        }
        logger.logFormat("LibSongPageView mSubType: %s, setSongList: %s ", subType, songs.size());
        // subTypes 3 and 6 always clear first, even for an empty result. The other subTypes clear
        // only on a non-load-more call with songs, so a refresh that returns nothing keeps the old
        // rows and a load-more of 20 songs appends them.
        if(subType == 3 ||
            subType == 6 ||
            (
                !loadMore &&
                !songs.isEmpty()
            )
        ){//每次刷新前先清空songlist
            songList.clear();
        }
        songList.addAll(songs);
        if(adapter != null)
            adapter.notifyChanged();
        updateEmptyState();
    }



    @Override
    public void setSongListAccompanies(boolean loadMore, List<Song> songs, boolean canLoadMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(songList == null){
            songList = new ArrayList<>();
        }
        if(songs == null){
            songs = new ArrayList<>();
        }
        if(!loadMore && !songs.isEmpty()){//每次刷新前先清空songlist
            songList.clear();
        }
        songList.addAll(songs);
        if(adapter != null)
            adapter.notifyChanged();

        refreshLayout.setEnableLoadMore(canLoadMore);
        showNetError(false);
        updateEmptyState();
    }

    @Override
    public void setMyAccompanyCounts(int count) {
        // Shows a count supplied by the caller rather than songList.size(); a later
        // updateEmptyState rewrites or hides it based on the list.
        topLayout.setVisibility(VISIBLE);
        numberText.setText(context.getString(R.string.format_my_total_number, count));
    }
}

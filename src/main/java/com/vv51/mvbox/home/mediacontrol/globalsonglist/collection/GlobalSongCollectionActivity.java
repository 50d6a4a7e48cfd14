/*
 * Shows the songs of one collection, loaded page by page through a presenter, and lets the user
 * play them from a tapped song. start puts the collection id and title into the intent. onCreate
 * builds the views and then initData, which reads the id, asks the presenter for the first page
 * and registers EventCenter listeners. The presenter answers through the AlbumCompileContract
 * callbacks: showSongList replaces or appends adapter rows and toggles the empty view, and
 * updateSong moves the play-control bar and redraws the list. initView must run before initData
 * because those callbacks and onSongEvent use the adapter, recycler view and play-control manager
 * that initView creates.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.vv51.imageloader.tools.ScrollLoadHelper;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalMyPlayControlManager;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import albumcompile.AlbumCompileContract;
import albumcompile.IAlbumCompilePresenter;

import java.util.List;

import events.EventArgs;
import events.EventListener;

@StatusBarStyle(isDark = true, needOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class GlobalSongCollectionActivity extends BaseFragmentActivity implements AlbumCompileContract {

    private EmptyLayout emptyLayout;
    private PreLoadSmartRecyclerView songRecyclerView;
    private GlobalSongCollectionAdapter songAdapter;
    private IAlbumCompilePresenter presenter;
    private GlobalMyPlayControlManager playControlManager;

    private EventCenter eventCenter;
    private EventListener songEventListener;

    /**
     * Read from the intent in initData, and 0 when the extra is missing; every loadSongList call
     * passes it.
     */
    private long collectionId;

    /**
     * The "collectionId" and "collectionName" keys must match the ones initData reads.
     */
    public static void start(Context context, long collectionId, String title) {
        Intent intent = new Intent(context, GlobalSongCollectionActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("collectionName", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity with saved state closes instead of rebuilding, so the page never
        // restores itself and the fields stay null.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_global_song_collection);
        initView();
        initData();
        setBackButtonEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventListeners();
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    /**
     * 注册事件监听器
     */
    private void registerEventListeners() {
        // Kept in a field so that unregisterEventListeners can tell from null whether registration
        // ever ran.
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        songEventListener = (eventId, e) -> onSongEvent(eventId, e);

        // One listener serves both event ids; onSongEvent tells them apart.
        eventCenter.addListener(EventId.eGlobalListDeleteSong, songEventListener);
        eventCenter.addListener(EventId.eSongStatusChange, songEventListener);
    }

    private void initListeners() {
        songRecyclerView.setEnableRefresh(true);
        songRecyclerView.setEnableLoadMore(true);

        // Automatic preloading and the manual pull-up gesture both lead to loadNextPage, while
        // pull-down reloads the first page.
        songRecyclerView.setAutoLoadMoreListener(this::loadNextPage);
        songRecyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        songRecyclerView.setOnRefreshListener(this::onRefreshRequested);
    }

    private void updateEmptyState() {
        // Runs after each page arrives, so an empty collection swaps the list for the empty
        // layout.
        if (songAdapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            songRecyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            songRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        presenter = new AlbumCompilePresenter(this);
        collectionId = getIntent().getLongExtra("collectionId", 0);
        setActivityTitle(getIntent().getStringExtra("collectionName"));
        // Paired with showLoading(false, 2) in showSongList, which hides it when the first page
        // arrives.
        showLoading(true, 2);
        // true asks for the first page; the result comes back through showSongList with isRefresh
        // set.
        presenter.loadSongList(collectionId, true);
        presenter.subscribe();
        // Registered last, after initView has created the playControlManager that onSongEvent
        // uses.
        registerEventListeners();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View playControlLayout = findViewById(R.id.ll_global_my_play_control);
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);
        // Receives a method reference, so the manager fetches the fragment manager when it needs
        // it rather than holding one.
        playControlManager = new GlobalMyPlayControlManager(playControlLayout, this::getSupportFragmentManager);
        //初始化歌单组件
        songRecyclerView = (PreLoadSmartRecyclerView) findViewById(R.id.presmrv_global_song);
        songAdapter = new GlobalSongCollectionAdapter();
        songAdapter.setOnClickItemListener(clickItemListener);
        songRecyclerView.setAdapter(songAdapter);
        // Hooks the image loader's scroll helper to the inner RecyclerView and the adapter.
        ScrollLoadHelper.with(songRecyclerView.getRecyclerView()).attach(songAdapter);
        emptyLayout = findViewById(R.id.el_data_empty_view);
        emptyLayout.setImageViewBottomText(ResourceUtil.getString(R.string.no_song_in_album));
        initListeners();
    }

    /**
     * The adapter reports (view, type, position); this lambda reorders them into onItemClick's
     * (view, position, type).
     */
    private GlobalSongCollectionAdapter.IOnClickItemListener clickItemListener = (v, type, postion) -> onItemClick(v, postion, type);

    private void onItemClick(View view, int position, int viewType) {
        // Taps are ignored silently while the network is unavailable.
        if (NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        List<MusicCollectionRsp.SpaceAvListBean> songList = songAdapter.getDataList();
        MusicCollectionRsp.SpaceAvListBean songItem = songAdapter.getItem(position);
        // If the tapped item is not in the list, indexOf gives -1 and Math.max turns it into 0, so
        // playback starts from the first song.
        int index = songList.indexOf(songItem);
        presenter.playSongs(songList, Math.max(index, 0));
    }

    /**
     * Lets other code run the private click handler on a given activity.
     */
    public static void forwardItemClick(GlobalSongCollectionActivity activity, View view, int position, int viewType) {
        activity.onItemClick(view, position, viewType);
    }

    private void onSongEvent(EventId eventId, EventArgs e) {
        // For a delete, the event data must be a GlobalSongItem or the cast throws; the bar's list
        // is refreshed before the deleted item.
        if (eventId == EventId.eGlobalListDeleteSong) {
            playControlManager.refreshSongList();
            GlobalSongItem delItem = (GlobalSongItem) e.getData();
            playControlManager.refreshSongItem(delItem);
        } else if (e instanceof PlayerCtrlEvent) {
            PlayerCtrlEvent event = (PlayerCtrlEvent) e;
            updateSong(event.getSong(), !event.isPaused());
        }
    }

    @Override
    public void updateSong(Song song, boolean isPlaying) {
        playControlManager.updateCurrentSong(song, isPlaying);
        refreshAdapter();
    }

    public void refreshAdapter() {
        // Guards against calls made before initView set the adapter, such as after onCreate
        // returned early.
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
            playControlManager.hideIfEmpty();
        }
    }

    /**
     * 取消注册事件监听器
     */
    public void unregisterEventListeners() {
        // eventCenter stays null when onCreate finished before registration, so nothing is
        // removed.
        if (eventCenter != null) {
            eventCenter.removeListener(songEventListener);
        }
    }

    @Override
    public String pageName() {
        return "songcollection";
    }

    @Override
    public void showSongList(List<MusicCollectionRsp.SpaceAvListBean> list, boolean isRefresh, boolean isHasNextPage) {
        showLoading(false, 2);
        if (isRefresh) {
            // A refresh replaces the rows; any other load appends the next page.
            songAdapter.setDataList(list);
        } else {
            songAdapter.addDataList(list);
        }
        // Load-more is switched off once the presenter reports no next page.
        songRecyclerView.setEnableLoadMore(isHasNextPage);
        // Both indicators are stopped because the callback does not say which gesture started the
        // load.
        songRecyclerView.finishRefresh();
        songRecyclerView.finishLoadMore();
        songAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void loadNextPage() {
        presenter.loadSongList(collectionId, false);
    }

    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        presenter.loadSongList(collectionId, true);
    }
}

/*
 * Shows the songs of one song sheet in a list under a collapsing header, lets the user preview
 * them, and returns the chosen song to the caller. onCreate reads the ids from the intent, then
 * builds the presenters, views and listeners before the first load. SongSheetPresenter fetches
 * pages of up to 100 songs and reports back through showSongSheet, setTitle, updateCover and the
 * loading callbacks. A MusicPlayer plays previews, and each change in its state redraws the
 * playing row. The result leaves through useMusic, or is forwarded from a page started with
 * request code 1001.
 */
package com.vv51.mvbox.svideo.pages.music.playlist;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.music.SVideoMusicReportData;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;
import com.vv51.mvbox.svideo.utils.MusicUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import musiclist.MusicListAdapter;

import musiclist.SongRecommendView;

import musicplayer.MusicPlayer;

import songsheet.SongSheetPresenter;

import musicrecommend.CareGroupTable;
import musicrecommend.MusicListPresenter;
import musicrecommend.MusicPageHelper;
import musicrecommend.SongListView;
import musicrecommend.SongRecommendPresenterImpl;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class PlayListActivity extends BaseFragmentActivity implements SongListView, SongRecommendView, CareGroupTable {
    /**
     * Intent extra keys shared by start and onCreate; the result in useMusic reuses
     * EXTRA_PROJECT_ID.
     */
    public static String EXTRA_SESSION_ID = "sessionId";
    public static String EXTRA_PROJECT_ID = "projectId";
    public static String EXTRA_SONG_SHEET_ID = "songSheetIdKey";
    public static String EXTRA_FROM_PAGE = "selectMusicFrom";

    private logging.Logger logger = logging.Logger.create(getClass());
    private MusicListPresenter presenter;
    private SongSheetPresenter songSheetPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private MusicListAdapter adapter;
    private ImageView backButton;
    private View headerView;
    private BaseSimpleDrawee coverView;
    private TextView titleView;
    private TextView describeView;
    private TextView hiddenTitleView;
    private FrameLayout hiddenTitleLayout;
    /**
     * Running sum of the vertical scroll deltas, used to fade in the hidden title bar. It starts
     * at zero with the list at its top.
     */
    private int scrollOffset;
    private ImageView hiddenBackButton;
    private String sessionId;
    private String projectId;
    private MusicPlayer player;
    /**
     * Last state the player reported, so that repeated reports of the same state are skipped.
     */
    private int playState = -1;
    private int fromPage;
    private long songSheetId;
    private BaseFragmentActivity baseActivity = this;

    private void showDefaultCover() {
        FrescoImageLoader.setResourceImage(coverView, R.drawable.ui_videomusiclibrary_bg_cd_nor);
    }

    private void onHiddenBackClick(View view) {
        finish();
    }

    /**
     * Pads the header's back icon down by the status bar height so the icon sits below the status
     * bar.
     */
    private void applyStatusBarPadding() {
        backButton.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
    }

    /**
     * Grows the hidden title bar by the status bar height. Each call adds the height again, so it
     * is posted only once, from initView. The cast requires the bar's parent to be a
     * CoordinatorLayout.
     */
    private void adjustHeaderHeight() {
        if (hiddenTitleLayout != null) {
            ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) hiddenTitleLayout.getLayoutParams();
            if (lp != null) {
                lp.height += StatusBarUtil.getStatusBarHeight();
                hiddenTitleLayout.setLayoutParams(lp);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRetryLoad() {
        reloadSongs();
    }

    private void onRefreshAction(RefreshLayout refreshLayout) {
        reloadSongs();
    }

    /**
     * Continues from the rows already held. With 100 songs loaded, the next request asks for 100
     * more starting at offset 100.
     */
    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        if (songSheetPresenter != null) {
            songSheetPresenter.loadSongs(songSheetId, adapter.getDataCount(), 100, false);
        }
    }

    /**
     * Starts the page through the callback fragment, so the result comes back to that fragment
     * under request code 1001. onActivityResult here matches the same code.
     */
    public static void start(BaseFragmentActivity context, String projectId, String sessionId, int fromPage, long songSheetId, BaseFragment callback) {
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra(EXTRA_PROJECT_ID, projectId);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
        intent.putExtra(EXTRA_SONG_SHEET_ID, songSheetId);
        callback.startActivityForResult(intent, 1001);
    }

    /**
     * A reset load from offset 0 with a page size of 100. The preview is paused because the rows
     * are about to be reloaded.
     */
    private void reloadSongs() {
        if (songSheetPresenter != null) {
            songSheetPresenter.loadSongs(songSheetId, 0,100, true);
        }
        pausePlayer();
    }

    private void initView() {
        // recyclerView is still null here, so inflate gets no root and returns the header
        // unattached. The header's 192dp height is then set explicitly as RecyclerView params.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_play_list_header, recyclerView);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(this, 192.0F)));
        backButton = (ImageView) headerView.findViewById(R.id.iv_play_list_back);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_play_list);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_play_list);
        hiddenTitleView = (TextView) findViewById(R.id.tv_play_list_hidden_title);
        hiddenTitleLayout = (FrameLayout) findViewById(R.id.layout_play_list_hidden_title);
        coverView = (BaseSimpleDrawee) headerView.findViewById(R.id.bsd_play_list_icon);
        titleView = (TextView) headerView.findViewById(R.id.tv_play_list_title);
        describeView = (TextView) headerView.findViewById(R.id.tv_play_list_describe);
        hiddenBackButton = (ImageView) findViewById(R.id.iv_play_list_hidden_back);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        hiddenBackButton.setOnClickListener(this::onHiddenBackClick);

        backButton.bringToFront();
        // Both adjustments are posted, so they run once the views are attached and measured.
        backButton.post(this::applyStatusBarPadding);
        hiddenTitleLayout.post(this::adjustHeaderHeight);
        backButton.setOnClickListener(this::onBackClick);


        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp above the row at adapter position 1 and 10dp below the last row. Every
                // other row gets no offset.
                outRect.set(new Rect(0, parent.getChildAdapterPosition(view) == 1 ? DensityUtil2.dpToPx(baseActivity, 10.0F) : 0, 0, parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1 ? DensityUtil2.dpToPx(baseActivity, 10.0F) : 0));
            }
        });
    }

    private void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Both presenters take this activity as their view. They must exist before setup hands
     * presenter to the adapter.
     */
    private void initPresenters() {
        presenter = new SongRecommendPresenterImpl(this, this);
        songSheetPresenter = new SongSheetPresenter(this, this);
    }

    private void loadCover(String cover) {
        FrescoImageLoader.loadImageUrl(coverView, cover);
    }

    /**
     * Must run after initView, whose views it uses, and after initPresenters, because the adapter
     * takes the presenter.
     */
    private void setup() {
        backButton.setOnClickListener(this::onBackClick);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MusicListAdapter(this);
        adapter.setPageNum(getPageNum());
        adapter.setPresenter(presenter);
        adapter.setOnRetryListener(this::onRetryLoad);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The alpha is scrollOffset divided by the header height minus the hidden bar
                // height, clamped to 0..1. For example, with a 576px header and a 144px bar, 216px
                // of scroll gives 216 / 432 = 0.5.
                scrollOffset += dy;
                float offset = (float) scrollOffset / (headerView.getHeight() - hiddenTitleLayout.getHeight());
                if (offset > 1) {
                    offset = 1;
                } else if (offset < 0) {
                    offset = 0;
                }
                hiddenTitleLayout.setAlpha(offset);
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefreshAction);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreAction);
        // A second load-more path, driven by scrolling. It turns off the refresh layout's
        // load-more while a page is loading, and setEnableLoadMore turns it back on.
        loadMoreListener =
                new FootLoadMoreRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), 10) {
                    @Override
                    public void onLoadMore() {
                        if (presenter != null) {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setEnableAutoLoadMore(false);
                            songSheetPresenter.loadSongs(songSheetId, adapter.getDataCount(), 100, false);
                        }
                    }
                };
        recyclerView.addOnScrollListener(loadMoreListener);

        player = new MusicPlayer();
        player.setPlayStateListener(new MusicPlayer.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Repeated reports of the same state are dropped. A change redraws the playing row
                // and passes state == 2 as the playing flag.
                if (playState == state) {
                    return;
                }
                playState = state;
                refreshPlayingItem(state, state == 2);
            }
        });
    }

    private void resetCoverOnEmpty() {
        resetCover();
    }

    @Override
    public void onRecommendLoaded(SVideoSongRecommendRsp rsp, boolean isReset) {
        adapter.updateData(rsp.getResult(), isReset);
    }

    @Override
    public SvideoMusicPageNum getPageNum() {
        return SvideoMusicPageNum.SONGTYPE;
    }

    @Override
    public void useMusic(MusicInfo musicInfo) {
        // The chosen song is prepared into the audio folder of the work area found by sessionId.
        // Without a work area, the choice is logged and dropped.
        WorkAreaContext context = SmallVideoMaster.getWorkAreaBySession(sessionId);
        if (context == null) {
            logger.error("useMusic can not get WorkAreaContext");
            return;
        }
        MusicUtils.prepareMusic(musicInfo, context.getAudiosDir(), getSupportFragmentManager(), new MusicUtils.MusicUseCallback() {
                    @Override
                    public void onProgress(long current, long total, float rate) {
                    }

                    @Override
                    public void onSuccess(MusicInfo music) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_PROJECT_ID, projectId);
                        intent.putExtra("musicInfo", music.toBundle());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String reason) {
                        ToastUtil2.showToast(R.string.download_failed);
                    }

                    @Override
                    public boolean onConfirm(boolean needConfirm) {
                        return true;
                    }
                }, true);
    }

    @Override
    public void onLoadList(List list, boolean isReset) {
        MusicPageHelper.showList(this, list, isReset);
    }

    @Override
    public void finishLoading(boolean isReset) {
        // A reset load ends a pull-to-refresh, and a paged load ends a load-more. Each is finished
        // only if that state is active.
        if (isReset && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (!isReset && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getProjectId() {
        return projectId;
    }


    @Override
    public MusicPlayer getPlayer() {
        return player;
    }

    public void updateCover(String cover) {
        // Both branches post to the cover view. An empty URL falls back to the default cover
        // through resetCover, which posts a second time.
        if (!StringUtils.isEmpty(cover)) {
            coverView.post(() -> this.loadCover(cover));
        } else {
            coverView.post(this::resetCoverOnEmpty);
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void resetCover() {
        coverView.post(this::showDefaultCover);
    }

    /**
     * Neither argument is read. Only the adapter's current playing row is redrawn, and nothing is
     * redrawn when the adapter reports -1.
     */
    public void refreshPlayingItem(int status, boolean isPlaying) {
        if (adapter != null) {
            int position = adapter.getPlayingPosition();
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public void showSubtitle(String text) {
        // Empty text leaves the description view as it was, whether hidden or shown.
        if (!StringUtils.isEmpty(text)) {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(text);
        }
    }

    @Override
    public void setPresenter(MusicListPresenter presenter) {
        this.presenter = presenter;
        // Tells the presenter which page started this one, taken from EXTRA_FROM_PAGE.
        presenter.setFrom(fromPage);
    }

    public void setTitle(String text) {
        // Empty text is ignored. Otherwise both the header title and the collapsed title change,
        // and the adapter's report data is tagged with this title.
        if (!StringUtils.isEmpty(text)) {
            titleView.setText(text);
            hiddenTitleView.setText(text);
            adapter.setReportData(SVideoMusicReportData.create(SVideoMusicReportData.FromPage.MyMusicList, null, text));
        }
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        return this;
    }

    public void showSongSheet(SongSheetInfoRsp.SongSheetinfo songSheetinfo, boolean isReset) {
        // A null info changes nothing. Otherwise the sheet's songs are copied into a new list, and
        // load-more is switched off when hasMore is 0.
        if (songSheetinfo != null) {
            int count = songSheetinfo.getSongSheetResult() == null ? 0 : songSheetinfo.getMusicInfos().size();
            List<MusicInfo> songs = new ArrayList<>();
            MusicInfo info;
            for (int i = 0; i < count; i++) {
                info = songSheetinfo.getMusicInfos().get(i);
                songs.add(info);
            }
            refreshLayout.setEnableLoadMore(songSheetinfo.getHasMore() != 0);
            adapter.updateData(songs,isReset);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from a page started with code 1001 is copied, passed on to whoever started this
        // page, and then this page closes.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK, new Intent(data));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding from saved state.
        if (savedInstanceState != null) {
            logger.info("onCreate is a restore activity");
            finish();
            return;
        }
        Intent data = getIntent();
        if (data != null) {
            sessionId = data.getStringExtra(EXTRA_SESSION_ID);
            projectId = data.getStringExtra(EXTRA_PROJECT_ID);
            // Missing extras default to from-page 1 and song sheet 0.
            fromPage = data.getIntExtra(EXTRA_FROM_PAGE, 1);
            songSheetId = data.getLongExtra(EXTRA_SONG_SHEET_ID, 0);
        }
        setContentView(R.layout.activity_play_list);
        // The order matters. The content view must exist before initView finds views, the
        // presenters before setup, and the adapter from setup before the first load.
        initPresenters();
        initView();
        setup();
        reloadSongs();
    }

    @Override
    protected void onDestroy() {
        // The player and the adapter are released before the superclass tears the page down.
        if (player != null) {
            player.destroy();
        }
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (player != null) {
            // Mirrors onResume: the player is told the page has stopped before the superclass
            // pauses.
            player.onActivityStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onActivityResume();
        }
        // On every resume, MusicPageHelper is asked to show the list again, with a null list and
        // reset set.
        onLoadList(null,true);
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // Keeps both load-more paths in step. It sets the refresh layout's load-more and auto
        // load-more, sets the scroll listener's has-more flag, and then calls the listener's
        // onLoadComplete.
        refreshLayout.setEnableLoadMore(enable);
        refreshLayout.setEnableAutoLoadMore(enable);
        loadMoreListener.setHasMore(enable);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void onLoadFinished() {
        adapter.setLoadFinished(true);
    }

    @Override
    public BaseFragment getPageCallback() {
        return null;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onSongTypeLoaded(SVideoSongTypeRsp rsp) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public String pageName() {
        return "svmymusiclist";
    }

    @Override
    public void onEmptyCallback() {

    }

}

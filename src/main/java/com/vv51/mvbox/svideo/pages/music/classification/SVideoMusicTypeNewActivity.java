/*
 * Lists songs either from the hot-song feed (fromType 0) or from one song type, with paging,
 * preview playback through MusicPlayer, and returns a prepared song to the caller. onCreate reads
 * the extras written by putExtras and creates a SongRecommendPresenterImpl. The presenter field is
 * filled only through setPresenter, and the constructed object is not kept. setup then wires the
 * adapter, refresh and scroll-based load-more, and the player, and the first page is loaded.
 * Presenter callbacks (setSongs, appendSongs, finishLoading, setEnableLoadMore, onLoadNoMore) feed
 * the adapter and the refresh layout. useMusic prepares the chosen song in the session's work-area
 * audio directory and finishes with RESULT_OK.
 */
package com.vv51.mvbox.svideo.pages.music.classification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;
import com.vv51.mvbox.repository.entities.http.SvideoRecommendSongTypeBean;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.music.SVideoMusicReportData;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;
import com.vv51.mvbox.svideo.utils.MusicUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.List;

import musiclist.MusicListAdapter;
import musiclist.SongRecommendView;

import musicrecommend.MusicListPresenter;
import musicrecommend.MusicPageHelper;
import musicrecommend.MusicPageHost;
import musicrecommend.MusicPageView;
import musicrecommend.SongRecommendPresenterImpl;

import musicplayer.MusicPlayer;

public class SVideoMusicTypeNewActivity extends BaseFragmentActivity implements MusicPageView, SongRecommendView, MusicPageHost {

    /**
     * Stays null until setPresenter runs; loadSongs and the scroll listener check for null and do
     * nothing without it.
     */
    private MusicListPresenter presenter;
    private Logger logger = Logger.create(getClass());
    private ImageView closeIcon;
    private RecyclerView recyclerView;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    private MusicPlayer musicPlayer;
    /**
     * Last state reported by the player. It starts at -1, so the first report passes the duplicate
     * check unless it is also -1.
     */
    private int playState = -1;
    private String sessionId;
    private String projectId;
    /**
     * Category id from bean.getId(), 0 when no bean was passed; loadSongs uses it only when the
     * list is not the hot feed.
     */
    private long type;
    private String title;
    /**
     * 0 selects the hot-song feed; any other value, including the default 1 when the extra is
     * missing, selects the type list.
     */
    private int fromType;
    private int selectMusicFrom;
    private long songSheetKey;
    private MusicListAdapter adapter;

    /**
     * Launches from an activity, so the result under request code 1001 goes to that activity's
     * onActivityResult.
     */
    public static void start(final BaseFragmentActivity activity, String projectId, String sessionId, int selectMusicFrom, final int fromType, long songSheetKey,final SvideoRecommendSongTypeBean bean) {
        final Intent intent = new Intent(activity, SVideoMusicTypeNewActivity.class);
        putExtras(projectId, sessionId, selectMusicFrom,fromType,songSheetKey,bean, intent);
        activity.startActivityForResult(intent, 1001);
    }

    public static void startFromFragment(final BaseFragmentActivity activity, String projectId, String sessionId, int selectMusicFrom, final int fromType, long songSheetKey,final SvideoRecommendSongTypeBean bean,final BaseFragment fragment) {
        final Intent intent = new Intent(activity, SVideoMusicTypeNewActivity.class);
        putExtras(projectId, sessionId, selectMusicFrom,fromType,songSheetKey,bean, intent);
        fragment.startActivityForResult(intent, 1001);
    }

    /** From a page in a fragment the result goes to that fragment, else to the activity. */
    public static void start(final BaseFragmentActivity activity, String projectId, String sessionId, int selectMusicFrom, final int fromType, long songSheetKey, final SvideoRecommendSongTypeBean bean, final BaseFragment fragment) {
        if (fragment != null) {
            startFromFragment(activity, projectId, sessionId, selectMusicFrom, fromType, songSheetKey, bean, fragment);
        } else {
            start(activity, projectId, sessionId, selectMusicFrom, fromType, songSheetKey, bean);
        }
    }

    private void initPresenter() {
        // The returned object is not stored; this.presenter gets its value only through
        // setPresenter.
        new SongRecommendPresenterImpl(this,this);
    }

    private boolean isHotSong() {
        return fromType ==  0;
    }

    /**
     * onCloseClick checks the view id, so this listener finishes the screen only for the close
     * icon.
     */
    private View.OnClickListener closeClickListener = view -> onCloseClick(view);

    private void onCloseClick(View view) {
        if (view.getId() == R.id.iv_svideo_music_close) {
            finish();
        }
    }

    /**
     * Used as the adapter's retry action. It reloads from page 0 and pauses any preview, so the
     * old track does not keep playing over the new list.
     */
    private void reloadSongs() {
        loadSongs(true, 0);
        pausePlayer();
    }

    /**
     * Unlike reloadSongs, this does nothing at all when there is no presenter, not even pausing
     * the player.
     */
    private void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (presenter != null) {
            loadSongs(true, 0);
            pausePlayer();
        }
    }

    private void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The next page number comes from the adapter; a refresh always restarts at page 0.
        loadSongs(false, adapter.getNextPage());
    }


    /**
     * A refresh with page 0 asks for the list from the start. The hot path passes fixed extra
     * arguments, and the type path passes the category id in type. Without a presenter, no request
     * is made.
     */
    private void loadSongs(boolean refresh, int page) {
        if (presenter != null) {
            if(isHotSong()){
                presenter.load(this,page, refresh
                        , null
                        , 1, 0L
                        , 0
                        , SVRecordResPreparer.StartupType.NON);
            }else{
                presenter.loadByType(this,type, page, refresh);
            }
        }
    }

    private void pausePlayer() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * The keys here must match the ones onCreate reads. With a null bean, type and title are not
     * written, so onCreate reads 0 and null for them.
     */
    public static void putExtras(String projectId, String sessionId, int selectMusicFrom,int fromType,long songSheetKey
            , final SvideoRecommendSongTypeBean bean, Intent intent) {
        intent.putExtra("projectId", projectId);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("selectMusicFrom", selectMusicFrom);
        intent.putExtra("fromType", fromType);
        intent.putExtra("songSheetKey", songSheetKey);
        if(bean != null){
            intent.putExtra("type", bean.getId());
            intent.putExtra("title", bean.getName());
        }
    }

    private void initView() {
        closeIcon = findViewById(R.id.iv_svideo_music_close);
        refreshLayout = findViewById(R.id.srl_svideo_music);
        recyclerView = findViewById(R.id.rlv_svideo_music);
        titleView = findViewById(R.id.tv_svideo_music_name);
    }

    private void setup() {
        // The hot feed shows a string resource. Otherwise the title from the extras is shown,
        // which is null when no bean was passed.
        titleView.setText(isHotSong() ? ResourceUtil.getString(R.string.hot) : title);
        closeIcon.setOnClickListener(closeClickListener);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MusicListAdapter(this);
        if(isHotSong()){
            adapter.setReportData(SVideoMusicReportData.of(SVideoMusicReportData.FromPage.HitSong));
        }else{
            adapter.setReportData(SVideoMusicReportData.create(SVideoMusicReportData.FromPage.MusicTypeList,null,title));
        }
        adapter.setPageNum(getPageNum());
        // This passes whatever presenter holds at this moment. onCreate calls initPresenter before
        // setup, so a presenter set through setPresenter during construction is the one given
        // here.
        adapter.setPresenter(presenter);
        adapter.setOnRetry(() -> reloadSongs());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        // Scrolling near the end requests the next page and first turns off the refresh layout's
        // own load-more. That way the two triggers do not request the same page twice.
        // setEnalbeLoadMore switches both back on.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), 10) {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableAutoLoadMore(false);
                    loadSongs(false, adapter.getNextPage());
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);

        musicPlayer = new MusicPlayer();
        // Repeated states are dropped, so a row is redrawn only when the state changes. isPlay is
        // true when the state equals 2.
        musicPlayer.setPlayStateListener(new MusicPlayer.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int state) {
                if (playState == state) {
                    return;
                }
                playState = state;
                refreshPlayingItem(state, state == 2);
            }
        });
    }

    @Override
    public void setSongs(SVideoSongRecommendRsp rsp, boolean overwrite) {
        // A null response is ignored here, while appendSongs reads rsp without a check.
        if(rsp != null){
            List<MusicInfo> souces = rsp.getResult();
            adapter.addData(souces, overwrite);
        }
    }

    @Override
    public SvideoMusicPageNum getPageNum() {
        return SvideoMusicPageNum.SONGTYPE;
    }

    @Override
    public void useMusic(MusicInfo music) {
        // The work area is looked up by the session id from the intent. If none is found, the
        // method logs and returns without telling the user.
        WorkAreaContext workAreaContext = SmallVideoMaster.getWorkAreaBySession(sessionId);
        if (workAreaContext == null) {
            logger.error("useMusic can not get WorkAreaContext");
            return;
        }

        // On success, the result holds projectId and the song as a bundle under "musicInfo", and
        // the screen closes. On failure, a toast is shown and the screen stays open. onConfirm
        // always answers true.
        MusicUtils.prepareMusic(music, workAreaContext.getAudiosDir(), getSupportFragmentManager(), new MusicUtils.MusicUseCallback() {
            @Override
            public void onProgress(long current, long total, float progress) {}

            @Override
            public void onSuccess(MusicInfo music) {
                final Intent intent = new Intent();
                intent.putExtra("projectId", projectId);
                intent.putExtra("musicInfo", music.toBundle());
                setResult(RESULT_OK, intent);
                SVideoMusicTypeNewActivity.this.finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil2.show(R.string.download_failed);
            }

            @Override
            public boolean onConfirm(boolean isTimeout) {
                return true;
            }
        }, true);
    }

    @Override
    public void onLoadNoMore() {
        adapter.setNoMore(true);
    }

    @Override
    public void appendSongs(SVideoSongRecommendRsp rsp, boolean overwrite) {
        adapter.addData(rsp.getResult(), overwrite);
    }

    @Override
    public void finishLoading(boolean refresh) {
        // Only the spinner that matches the kind of load is stopped, and only while it is active.
        // Otherwise nothing changes.
        if (refresh && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (!refresh && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Both arguments are unused. Only the adapter's current playing row, if there is one, is
     * redrawn.
     */
    public void refreshPlayingItem(int state, boolean isPlay) {
        if (adapter != null) {
            int index = adapter.getPlayingPosition();
            if (index != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void setPresenter(MusicListPresenter presenter) {
        this.presenter = presenter;
        // selectMusicFrom is read in onCreate before initPresenter runs, so the value from the
        // extras (default 1) is passed on here.
        presenter.setFrom(selectMusicFrom);
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results under 1001 are passed up, copied into a new Intent, and this screen
        // closes. Cancelled results leave it open.
        if (resultCode == RESULT_OK && requestCode == 1001){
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
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionId");
            projectId = intent.getStringExtra("projectId");

            type = intent.getLongExtra("type",0);
            title = intent.getStringExtra("title");
            selectMusicFrom = intent.getIntExtra("selectMusicFrom",1);
            fromType = intent.getIntExtra("fromType",1);
            songSheetKey = intent.getLongExtra("songSheetKey",0);
        }
        setContentView(R.layout.activity_svideo_music_type);
        // Order matters: the presenter before setup hands it to the adapter, views before setup
        // uses them, and setup before loadSongs, because the load callbacks use the adapter and
        // loadMoreListener.
        initPresenter();
        initView();
        setup();
        loadSongs(true, 0);
        pausePlayer();
    }

    @Override
    protected void onDestroy() {
        // The player and the adapter are released before super.onDestroy.
        if (musicPlayer != null) {
            musicPlayer.destroy();
        }
        if(adapter != null)
            adapter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback is told the screen has stopped whenever it pauses, and it is resumed in
        // onResume.
        if (musicPlayer != null) {
            musicPlayer.onActivityStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicPlayer != null) {
            musicPlayer.onActivityResume();
        }
    }

    @Override
    public String pageName() {
        return isHotSong() ? "svhitsong" : "svmusictypelist";
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Both interface methods behave the same; this one just forwards.
        setEnalbeLoadMore(enabled);
    }

    @Override
    public void setEnalbeLoadMore(boolean enabled) {
        // This turns the layout's manual and automatic load-more on or off, then updates the
        // scroll listener. Calling onLoadComplete lets it trigger again.
        refreshLayout.setEnableLoadMore(enabled);
        refreshLayout.setEnableAutoLoadMore(enabled);
        loadMoreListener.setHasMore(enabled);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void onSongTypes(SVideoSongTypeRsp rsp) {

    }

    @Override
    public void onLoadEmpty() {
        adapter.setNoMore(true);
    }

    @Override
    public void onSongCountChanged(int count) {

    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        return this;
    }

    @Override
    public boolean shouldShowEmpty() {
        return false;
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public void onPageEmpty() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void showList(List list, boolean refresh) {
        // Filling the list is handed to MusicPageHelper, with this activity as the page.
        MusicPageHelper.fillList(this, list, refresh);
    }

}

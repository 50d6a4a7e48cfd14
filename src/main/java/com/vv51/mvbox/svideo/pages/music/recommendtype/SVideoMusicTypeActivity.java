/*
 * Shows a pageable list of recommended songs for one music type, lets the user preview them
 * through a MusicPlayer, and returns the chosen song to the caller. onCreate reads session,
 * project, type, title and source from the intent, creates the presenter, binds views, wires
 * refresh, load-more and play-state listeners, then requests the first page. The presenter fills
 * the adapter, ends refresh or load-more and toggles paging through the view callbacks. Using a
 * song prepares it into the session's audio folder and finishes with RESULT_OK.
 */
package com.vv51.mvbox.svideo.pages.music.recommendtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;
import com.vv51.mvbox.svideo.utils.MusicUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import musiclist.MusicListAdapter;
import musiclist.SongRecommendView;

import musicplayer.MusicPlayer;

import musicrecommend.MusicListPresenter;
import musicrecommend.MusicPageView;
import musicrecommend.SongRecommendPresenterImpl;

public class SVideoMusicTypeActivity extends BaseFragmentActivity implements MusicPageView, SongRecommendView {

    private ImageView closeButton;
    private SmartRefreshLayout refreshLayout;
    private MusicListAdapter adapter;
    private RecyclerView songList;
    private MusicListPresenter presenter;
    private MusicPlayer player;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private TextView titleView;

    private String sessionId;
    private String projectId;
    private long type;
    private String title;
    private int selectMusicFrom;

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Last play state reported; -1 before any callback, so the first real state always redraws a
     * row.
     */
    private int playState = -1;
    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    private void initPresenter() {
        // The instance is not kept here; presenter is only set when setPresenter is called.
        new SongRecommendPresenterImpl(this, this);
    }

    public SVideoMusicTypeActivity() {
        // Built in the constructor so the listener exists before setup attaches it to the close
        // button.
        clickListener = this::onCloseClicked;
    }

    private View.OnClickListener clickListener;
    private void onCloseClicked(View view) {
        if (view.getId() == R.id.iv_svideo_music_close) {
            finish();
        }
    }

    private void onRetry() {
        loadSongs();
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            loadSongs();
        }
    }

    private void onPullLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Pages from the count already loaded, e.g. 20 songs loaded gives offset 20, where
            // loadSongs starts at 0.
            presenter.requestSongs(this, type, adapter.getLoadedCount(), false);
        }
    }

    private void loadSongs() {
        if (presenter != null) {
            presenter.requestSongs(this, type, 0, true);
        }
        // Any playing preview is paused on every reload, including pull-to-refresh and retry.
        pausePlayer();
    }

    private void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private void initView() {
        closeButton = findViewById(R.id.iv_svideo_music_close);
        refreshLayout = findViewById(R.id.srl_svideo_music);
        songList = findViewById(R.id.rlv_svideo_music);
        titleView = findViewById(R.id.tv_svideo_music_name);
    }

    private void setup() {
        titleView.setText(title);
        closeButton.setOnClickListener(clickListener);
        // Overscroll bounce and drag are off, while refresh and load-more start enabled.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        songList.setLayoutManager(layoutManager);
        adapter = new MusicListAdapter(this);
        adapter.setPageNum(getPageNum());
        // presenter must already be set here; onCreate runs initPresenter before setup for this.
        adapter.setPresenter(presenter);
        adapter.setOnRetryListener(this::onRetry);
        songList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onPullLoadMore);
        // Both load-more modes are turned off before requesting, so no second page request starts
        // until setEnalbeLoadMore turns them back on.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener((LinearLayoutManager) songList.getLayoutManager(), 10) {

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableAutoLoadMore(false);
                    presenter.requestSongs(SVideoMusicTypeActivity.this, type, adapter.getLoadedCount(), false);
                }
            }
        };
        songList.addOnScrollListener(loadMoreListener);
        player = new MusicPlayer();
        player.setPlayStateListener(new MusicPlayer.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Repeated states are ignored so rows redraw only on a real change.
                if (playState == state) {
                    return;
                }

                playState = state;
                // The flag is whether the state equals 2; refreshItemState uses neither argument
                // and only redraws the adapter's playing row.
                refreshItemState(playState, playState == 2);
            }
        });
    }

    @Override
    public SvideoMusicPageNum getPageNum() {
        return SvideoMusicPageNum.SONGTYPE;
    }

    @Override
    public void useMusic(MusicInfo musicInfo) {
        WorkAreaContext workAreaContext = SmallVideoMaster.getWorkAreaBySession(sessionId);
        // Without a work area for sessionId nothing is prepared and only an error is logged.
        if (workAreaContext == null) {
            logger.error("useMusic can not get WorkAreaContext");
            return;
        }

        MusicUtils.prepareMusic(musicInfo, workAreaContext.getAudiosDir(), getSupportFragmentManager(), new MusicUtils.MusicUseCallback() {
            @Override
            public void onSuccess(MusicInfo musicInfo) {
                Intent result = new Intent();
                result.putExtra("projectId", projectId);
                result.putExtra("musicInfo", musicInfo.toBundle());
                // The caller gets back projectId and the prepared music as a bundle, then this
                // screen closes.
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onProgress(long offset, long total, float percent) {

            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the page stays open with a toast.
                ToastUtil2.show(R.string.download_failed);
            }

            @Override
            public boolean onConfirm(boolean isSuccess) {
                return true;
            }
        }, true);
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void showLoadingFooter() {
        adapter.setShowLoading(true);
    }

    @Override
    public void showRecommendSongs(SVideoSongRecommendRsp songs, boolean introRefresh) {
        adapter.setSongs(songs.getResult(), introRefresh);
    }

    @Override
    public void finishRefreshing(boolean isHead) {
        // Only the indicator matching isHead is stopped, and only if it is running; otherwise
        // nothing happens.
        if (isHead && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (!isHead && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    public void refreshItemState(int type, boolean isPlaying) {
        if (adapter != null) {
            int lastPosition = adapter.getPlayingPosition();
            // -1 means no playing row, so nothing is redrawn.
            if (lastPosition != -1) {
                adapter.notifyItemChanged(lastPosition);
            }
        }
    }

    @Override
    public void setPresenter(MusicListPresenter musicListPresenter) {
        this.presenter = musicListPresenter;
        // selectMusicFrom is read from the intent before initPresenter runs, so the presenter gets
        // that value, or 1 by default.
        musicListPresenter.setSelectMusicFrom(selectMusicFrom);
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        return this;
    }

    @Override
    public BaseFragment getPageInfo() {
        return null;
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public boolean shouldShowVideoBar() {
        return false;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public MusicPlayer getPlayer() {
        return player;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1001 is copied into a new Intent, passed on unchanged and closes
        // this screen.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Intent intent = new Intent(data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once; no state is rebuilt.
        if (savedInstanceState != null) {
            logger.info("onCreate is a restore activity");
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionId");
            projectId = intent.getStringExtra("projectId");
            // type defaults to 0 and selectMusicFrom to 1 when absent.
            type = intent.getLongExtra("type", 0);
            title = intent.getStringExtra("title");
            selectMusicFrom = intent.getIntExtra("selectMusicFrom", 1);
        }
        setContentView(R.layout.activity_svideo_music_type);
        // Order matters: the presenter exists before setup hands it to the adapter, and views are
        // bound before setup uses them.
        initPresenter();
        initView();
        setup();
        loadSongs();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The player and adapter are released before super.onDestroy.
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
            // The player is told when the screen leaves and returns, in step with onResume.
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
    }

    @Override
    public void setEnalbeLoadMore(boolean enable) {
        // The refresh layout's load-more and the scroll listener are switched together so both
        // paging paths agree.
        refreshLayout.setEnableLoadMore(enable);
        refreshLayout.setEnableAutoLoadMore(enable);
        loadMoreListener.setHasMore(enable);
        loadMoreListener.onLoadComplete();
    }
}

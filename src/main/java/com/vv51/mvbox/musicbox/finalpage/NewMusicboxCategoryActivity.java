/*
 * Song-list screen for one music box category named by the "musicSongIntent" extra. onCreate
 * builds a CategoryPresenterImpl for the request id, then runs initView, setup and initData in
 * that order, since the listeners need the views that initView finds and loading needs the header
 * and toolbar. The presenter returns pages through onSongsLoaded into the songs list the adapter
 * shows. Scrolling the app bar fades the toolbar, and the play-all row plays whatever has loaded.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import com.vv51.mvbox.adapter.SongListAdapter2;

import category.CategoryPresenter;
import category.CategoryPresenterImpl;
import category.CategoryView;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(changHeightViewId = {"category_tv_toolbar_hint", "toolbar_music_category"}, type = StatusBarType.PIC)
public class NewMusicboxCategoryActivity extends BaseFragmentActivity implements CategoryView{
    private View rootView;
    private SongListAdapter2 adapter;
    private PreLoadSmartRecyclerView recyclerView;
    private BaseSimpleDrawee headerImage;
    private RelativeLayout playAllLayout;
    private AppBarLayout appBarLayout;
    private CategoryToolbarHelper toolbarHelper;

    // Shared by reference with the adapter: onSongsLoaded clears it on a first-page load and
    // appends each page, and play-all reads from it.
    private List<Song> songs = new ArrayList<>();
    private CategoryPresenter presenter;
    private MusicSongIntent songIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes immediately instead of restoring, so nothing below runs.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        rootView = View.inflate(this, R.layout.activity_musicbox_category_new, null);
        setContentView(rootView);
        songIntent = getIntent().getParcelableExtra("musicSongIntent");
        // Without the extra there is no request id or title to load, so an invalid-parameters
        // toast is shown and the screen closes.
        if (songIntent == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.invalid_parameters));
            finish();
            return;
        }

        presenter = new CategoryPresenterImpl(this, songIntent.getRequestID());
        initView();
        setup();
        initData();
    }

    private void initData() {
        FrescoImageLoader.load(headerImage, songIntent.getImageUrl(), PictureSizeFormatUtil.PictureResolution.ORG_IMG);
        // true marks a first-page load, so onSongsLoaded clears songs before adding the result.
        presenter.requestSongs(true);
        toolbarHelper.setTitle(songIntent.getTitle());
    }

    private void initView() {
        adapter = new SongListAdapter2(this, songs, true);
        recyclerView = findViewById(R.id.preload_refresh_recycler);
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(adapter);
        headerImage = findViewById(R.id.bsd_music_category);
        appBarLayout = findViewById(R.id.app_bar_Layout);
        toolbarHelper = new CategoryToolbarHelper(rootView, R.id.category_tv_toolbar, R.id.category_tv_toolbar_hint);
        playAllLayout = findViewById(R.id.rl_music_category_play_all);
    }

    private void setup() {
        recyclerView.setAutoLoadMoreListener(this::onAutoLoadMore);
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        toolbarHelper.setOnBackListener(new CategoryToolbarHelper.ChorusDataListener() {
            @Override
            public void onBack() {
                NewMusicboxCategoryActivity.this.finish();
            }
        });
        playAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMusicboxCategoryActivity.this.onPlayAllClick();
            }
        });
    }

    // Both auto and manual load-more request with false, so the songs already shown are kept and
    // the new page is appended.
    private void onAutoLoadMore() {
        presenter.requestSongs(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.requestSongs(false);
    }

    // Maps app bar scroll to toolbar alpha as the offset's magnitude divided by 100 dp in pixels,
    // capped at 1. On a screen where 100 dp is 300 px, an offset of -150 gives 150 / 300 = 0.5 and
    // dark status-bar text, and -450 gives alpha 1.0.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int alphaDis = DensityUtil.dpToPx(this, 100.0f);
        if(verticalOffset > alphaDis)
            return;


        if(verticalOffset < 0) {
            verticalOffset = -verticalOffset;
        }
        float alpha = 1.0f;
        // A magnitude of alphaDis or more keeps alpha at 1.0; the alphaDis check guards the
        // division against zero.
        if(verticalOffset < alphaDis && alphaDis != 0) {
            alpha = verticalOffset * 1.0f / alphaDis;
        }

        toolbarHelper.setAlpha(alpha);

        // At full opacity the status bar text is left as it is; below that the text is dark from
        // alpha 0.5 up.
        if(alpha != 1.0f) {
            StatusBarUtil.setDarkText(getWindow(), alpha >= 0.5f);
        }

    }

    // Does nothing without a network or with an empty list; otherwise hands the whole loaded list
    // to the ListFactory service, starts playback at the first song and opens the global song list
    // screen.
    private void onPlayAllClick() {
        if(NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        if(songs.size() > 0) {
            //处理播放逻辑
            VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(ListFactory.class).setSongs(1, songs);
            MediaPlayerUtil.play(songs.get(0), -1);
            //跳转到播放页面
            GlobalSongListActivity.startWithTab(this, 5);
        }
    }

    @Override
    public void onSongsLoaded(boolean success, boolean netError, boolean pullDownRefresh, List<Song> datas, int code) {
        boolean enableMore = false;
        if(success) {
            if(pullDownRefresh) {
                songs.clear();
            }
            if(!datas.isEmpty())
                songs.addAll(datas);
            // A page of 30 or more songs keeps load-more on; for example 30 results enable it and
            // 12 disable it.
            enableMore = datas.size() >= 30;
            recyclerView.setEnableLoadMore(enableMore);
        } else {
            // On failure the list is left unchanged, a network or a generic error toast is shown,
            // and load-more is turned on so the page can be requested again.
            if(netError) {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.http_none_error));
            }
            recyclerView.setEnableLoadMore(true);
        }
        adapter.setSongs(songs, enableMore);
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "musicboxcategory";
    }

    @Override
    public void setPresenter(CategoryPresenter categoryPresenter) {

    }
}

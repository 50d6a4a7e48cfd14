/*
 * Song-list screen for a category or a singer, chosen by the isFromSinger flag of the
 * "musicSongIntent" extra. onCreate builds a SongPresenterImpl, then runs initView, setup and
 * initData in that order. For a singer the header image comes from the photos the presenter
 * returns to onSingerPhotosLoaded; otherwise it comes from the intent's image URL. Pages of songs
 * come back through onSongsLoaded into the songs list shared with the adapter, and the app bar
 * offset drives the toolbar alpha and the status bar text colour.
 */
package com.vv51.mvbox.musicbox.kmusic;

import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.finalpage.CategoryToolbarHelper;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.UrlUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import songpage.SongPresenter;
import songpage.SongPresenterImpl;
import com.vv51.mvbox.adapter.SongListAdapter2;
import songpage.SongView;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(changHeightViewId = {"toolbar_music_song", "category_tv_toolbar_hint"}, type = StatusBarType.PIC)
public class KMusicboxSongActivity extends KRoomBaseFragmentActivity implements SongView {
    private View rootView;
    private SongListAdapter2 adapter;
    private PreLoadSmartRecyclerView recyclerView;
    private ImageContentView headerImage;
    private AppBarLayout appBarLayout;
    private CategoryToolbarHelper toolbarHelper;

    // Shared with the adapter by reference; onSongsLoaded changes it and then notifies the
    // adapter.
    private List<Song> songs = new ArrayList<>();
    private SongPresenter presenter;
    private MusicSongIntent songIntent;

    private int pageIndex  = 0;
    private int pageOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once, so adapter stays null and onDestroy skips it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        rootView = View.inflate(this, R.layout.activity_k_musicbox_song, null);
        setContentView(rootView);
        songIntent = getIntent().getParcelableExtra("musicSongIntent");
        // With the extra missing, a toast is shown and the screen closes before any view or
        // presenter is set up.
        if (songIntent == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.invalid_parameters));
            finish();
            return;
        }

        presenter = new SongPresenterImpl(this, songIntent.getRequestID(), songIntent.isFromSinger());
        initView();
        setup();
        initData();
    }

    private void initData() {
        toolbarHelper.setTitle(songIntent.getTitle());
        // Singer pages wait for the photo list before loading a header; the song request runs in
        // both cases.
        if(songIntent.isFromSinger()) {
            presenter.requestSingerPhotos();
        } else {
            loadHeaderImage(songIntent.getImageUrl());
        }
        presenter.requestSongs(true);
    }

    private void initView() {
        setActivityTitle(songIntent.getTitle());
        setBackButtonEnable(true);
        // isFromSinger is passed to the adapter here, while the category screen always passes
        // true.
        adapter = new SongListAdapter2(this, songs, songIntent.isFromSinger());
        recyclerView = findViewById(R.id.preload_refresh_recycler_song);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(adapter);
        headerImage = findViewById(R.id.bsd_music_song);
        appBarLayout = findViewById(R.id.music_box_activity_app_bar_Layout);
        toolbarHelper = new CategoryToolbarHelper(rootView, R.id.category_tv_toolbar, R.id.category_tv_toolbar_hint);
    }

    private void setup() {
        recyclerView.setAutoLoadMoreListener(this::onAutoLoadMore);
        // Refresh reloads the first page (true), and load-more appends the next page (false).
        recyclerView.setOnRefreshListener(this::onRefresh);
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        toolbarHelper.setOnBackListener(new CategoryToolbarHelper.ChorusDataListener() {
            @Override
            public void onBack() {
                KMusicboxSongActivity.this.finish();
            }
        });
    }

    private void onAutoLoadMore() {
        presenter.requestSongs(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.requestSongs(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.requestSongs(false);
    }

    // Same fade as the category screen: alpha is the offset's magnitude divided by alphaDis,
    // capped at 1. With alphaDis at 300 px, an offset of -75 gives 0.25 and turns dark status-bar
    // text off.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int alphaDis = DensityUtil.dpToPx(this, 100.0f);
        if(verticalOffset > alphaDis)
            return;


        if(verticalOffset < 0) {
            verticalOffset = -verticalOffset;
        }
        float alpha = 1.0f;
        if(verticalOffset < alphaDis && alphaDis != 0) {
            alpha = verticalOffset * 1.0f / alphaDis;
        }

        toolbarHelper.setAlpha(alpha);

        if(alpha != 1.0f) {
            StatusBarUtil.setDarkText(getWindow(), alpha >= 0.5f);
        }

    }

    @Override
    public void onSongsLoaded(boolean success, boolean netError, boolean pullDownRefresh, List<Song> datas, int code) {
        if(success) {
            if(pullDownRefresh) {
                songs.clear();
            }
            if(!datas.isEmpty())
                songs.addAll(datas);
            // 30 or more results keep load-more on; a short last page, such as 12 songs, turns it
            // off.
            recyclerView.setEnableLoadMore(datas.size() >= 30);
        } else {
            if(netError) {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.http_none_error));
            }
            // After a failure the list is unchanged and load-more stays on, so the page can be
            // requested again.
            recyclerView.setEnableLoadMore(true);
        }
        // The adapter already holds this songs list, so notifying it is enough to show the change.
        adapter.notifyDataSetChanged();
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        // adapter is null when onCreate returned early; its onDestroy runs before the activity's
        // own teardown.
        if(adapter != null)
            adapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SongPresenter songPresenter) {

    }

    @Override
    public String pageName() {
        return "musicboxcategory";
    }

    @Override
    public void onSingerPhotosLoaded(List<PhotosRsp> list) {
        // With a null or empty photo list the header image is left unchanged.
        if(list == null || list.isEmpty()) {
            return;
        }
        // Only the first photo with type 0 is used; spaces are removed from its CDN link and the
        // URL is normalized before loading.
        for(int i=0; i<list.size(); i++) {
            if(list.get(i).getType() == 0) {
                loadHeaderImage(UrlUtil.normalize(list.get(i).getCDNPicLink().replace(" ", "")));
                break;
            }
        }
    }

    private void loadHeaderImage(String url) {
        ImageLoader2.load(headerImage,url, PictureSizeFormatUtil.PictureResolution.ORG_IMG);
    }
}

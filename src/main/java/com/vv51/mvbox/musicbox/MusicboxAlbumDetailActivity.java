/*
 * Shows an album's header and its song list as the view half of an AlbumDetailPresenter pair.
 * onCreate builds the views, then creates AlbumDetailPresenterImpl with this activity and requests
 * the first page. The presenter answers through showAlbum, appendSongs, finishLoadMore and
 * setFootRefreshEnabled, and its start is called on every onResume. Pulling the list footer loads
 * more songs. Tapping a song hands the whole list to the player and opens the global song list.
 * Scrolling fades in a top bar and switches its icon, title and status-bar colors. start and
 * startForResult differ only in the isFromHome flag and in whether a result is requested.
 */
package com.vv51.mvbox.musicbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.AlbumSongListAdapter;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;
import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(changHeightViewId = "album_detail_top_rl", type = StatusBarType.PIC)
public class MusicboxAlbumDetailActivity extends BaseFragmentActivity implements AlbumDetailView {

    private ImageView backButton;
    private ImageContentView coverView;
    private TextView albumNameView;
    private TextView singerView;
    private TextView languageView;
    private TextView publishTimeView;

    private ImageContentView headBgView;
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private View headView;
    private AlbumSongListAdapter songAdapter;
    /**
     * The same list object is given to songAdapter, and pages are added to it in place, so the
     * adapter sees them without being rebuilt.
     */
    private List<Song> songs = new ArrayList<Song>();
    private DBUpdateSongAuthInfo dbUpdateSongAuthInfo;
    private ConfigEngine configEngine;
    private SongCopyrightConfig copyrightConfig;
    private AlbumDetailPresenter presenter;
    private View topBgView = null;
    private MarqueeTextView titleView = null;

    /**
     * Shared by the back button, cover and singer name; cover and singer taps are passed on to the
     * presenter.
     */
    private View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();

            } else if (id == R.id.iv_album_cover) {
                presenter.onCoverClick();

            } else if (id == R.id.tv_singer_name) {
                presenter.onSingerClick();

            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header takes the first list position, so subtracting the header count maps a
            // list position to an index in songs; tapping the header gives 0 - 1 = -1, which
            // playSongAt rejects.
            playSongAt(position - listView.getHeaderViewsCount());
        }
    };

    private OnFooterRefreshListener<ListView> footerRefreshListener = new OnFooterRefreshListener<ListView>() {
        @Override
        public void onFooterRefresh(PullToRefreshBase<ListView> refreshView) {
            // Passes false for later pages, where onCreate passes true for the first load.
            presenter.loadSongs(false);
        }
    };

    private void initView() {
        setPlayAnimationDefaultColor(R.color.white);
        titleView = findViewById(R.id.tv_title);
        topBgView = findViewById(R.id.album_detail_top_bg);

        refreshView = findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();

        // The header is inflated with no parent and added before setAdapter, which older ListView
        // versions require for header views.
        headView = View.inflate(this, R.layout.musicbox_album_head_layout, null);
        listView.addHeaderView(headView);

        // Built on the shared songs list, so appendSongs only has to call notifyDataSetChanged.
        songAdapter = new AlbumSongListAdapter(this, songs, 0, true);
        listView.setAdapter(songAdapter);

        backButton = findViewById(R.id.iv_back);
        coverView = headView.findViewById(R.id.iv_album_cover);
        headBgView = findViewById(R.id.musicbox_album_head_bg);
        albumNameView = headView.findViewById(R.id.tv_albumName);
        singerView = headView.findViewById(R.id.tv_singer_name);
        languageView = headView.findViewById(R.id.tv_album_language);
        publishTimeView = headView.findViewById(R.id.tv_chorus_publish_time);

        refreshView.setOnFooterRefreshListener(footerRefreshListener);
        // Only the footer refresh is used; pulling down at the top does nothing.
        refreshView.setCanNotHeaderRefresh(true);
        backButton.setOnClickListener(headClickListener);
        coverView.setOnClickListener(headClickListener);
        singerView.setOnClickListener(headClickListener);
        listView.setOnItemClickListener(itemClickListener);

        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The header height is measured once, on the first scroll callback; if it was still 0
            // then, firstScroll is already false, so the top bar is never updated.
            private float topHeight = 0;
            private boolean firstScroll = true;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstScroll) {
                    topHeight = (float) headView.getMeasuredHeight();
                    firstScroll = false;
                }

                if (topHeight <= 0) {
                    return;
                }

                // getTop() goes negative as the header scrolls up; the ratio is capped at 1 and
                // then doubled, so the factor runs from 0 to 2. Example: a 400px header with its
                // top at -100 gives 0.25 * 2 = 0.5, and with its top at -300 gives 1.5.
                float factor = Math.min(1f, Math.abs(headView.getTop()) / topHeight) * 2;
                updateTopBar(factor);
            }
        });
    }

    /**
     * A factor of 0.5 or less (header mostly visible) selects the white back icon, a white title
     * and light status-bar icons; above 0.5 it selects the dark icon, a black title and dark
     * status-bar icons. At exactly 1 the colors are left unchanged and only the alpha is set, to
     * the same factor.
     */
    private void updateTopBar(float factor) {
        if (factor != 1) {
            if (factor <= 0.5f) {
                backButton.setImageResource(R.drawable.co_top_icon_return_sun_nor_night);
                titleView.setTextColor(ResourceUtil.getColor(R.color.white));
                StatusBarUtil.setStatusBarDarkIcons(getWindow(), false);
            } else {
                backButton.setImageResource(R.drawable.co_top_icon_return_sun_nor);
                titleView.setTextColor(ResourceUtil.getColor(R.color.black));
                StatusBarUtil.setStatusBarDarkIcons(getWindow(), true);
            }
        }
        topBgView.setAlpha(factor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After being recreated from saved state, the activity closes before any view or presenter
        // is created.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.album_detail_activity);

        initView();

        // The presenter is created after initView because its callbacks write into those views.
        presenter = new AlbumDetailPresenterImpl(this, this);
        presenter.loadSongs(true);

        dbUpdateSongAuthInfo = getServiceProvider(DBUpdateSongAuthInfo.class);
        configEngine = getServiceProvider(ConfigEngine.class);
        copyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);
    }

    /**
     * Launches with request code 100 and isFromHome false; a null album starts nothing.
     */
    public static void startForResult(BaseFragmentActivity context, MusicboxAlbumBean album) {
        if (album == null) {
            return;
        }

        Intent intent = new Intent(context, MusicboxAlbumDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MusicboxAlbumBean", album);
        bundle.putBoolean("isFromHome", false);
        intent.putExtra("data", bundle);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Plain launch with isFromHome true; a null album starts nothing.
     */
    public static void start(Context context, MusicboxAlbumBean album) {
        if (album == null) {
            return;
        }

        Intent intent = new Intent(context, MusicboxAlbumDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MusicboxAlbumBean", album);
        bundle.putBoolean("isFromHome", true);
        intent.putExtra("data", bundle);

        context.startActivity(intent);
    }

    private void playSongAt(int position) {
        // Rejects an empty list and any index outside 0 to size-1, including the -1 from a header
        // tap.
        if (songs == null || songs.size() == 0 || position >= songs.size() || position < 0) {
            return;
        }

        Song song = songs.get(position);
        // The whole album list, not only the tapped song, goes to ListFactory before playback
        // starts; then the global song list opens on tab 5.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class).setSongs(1, songs);

        MediaPlayerUtil.play(song, -1);

        GlobalSongListActivity.startWithTab(this, 5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate has requested the
        // first page.
        presenter.start();
    }

    /**
     * Lets the presenter replace the instance that onCreate assigned.
     */
    @Override
    public void setPresenter(AlbumDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAlbum(MusicboxAlbumBean albumBean) {
        // The cover url is also loaded as the header background image.
        ImageLoader2.loadImage(coverView, albumBean.cover);
        ImageLoader2.loadImageUri(headBgView, Uri.parse(albumBean.cover));
        albumNameView.setText(albumBean.albumName);
        singerView.setText(albumBean.artistName);
        languageView.setText(StringFormatUtil.format(getString(R.string.album_language), albumBean.language));
        publishTimeView.setText(StringFormatUtil.format(getString(R.string.album_pubtime), albumBean.pubTime));
    }

    @Override
    public void appendSongs(boolean hasMore, List<Song> songs) {
        // Adds to the shared list instead of replacing it, so each page extends what is already
        // shown.
        this.songs.addAll(songs);
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void setFootRefreshEnabled(boolean enable) {
        refreshView.setCanNotFootRefresh(enable);
    }

    @Override
    public String pageName() {
        return "albumdetail";
    }
}

/*
 * Shows one song list page and plays, downloads, searches or bookmarks its songs; the integer
 * fe_id extra picks the mode and fe_source changes click behaviour. onCreate reads the extras,
 * initView builds the header, top image and a one-page ViewPager holding a pull-to-refresh
 * ListView, and initViewData fills the list. Mode 1 first looks the list up in the local
 * favourites database and falls back to the network; other modes page through the network in
 * blocks of 50 via httpCallback. Parsed pages and UI updates are posted as numbered messages to a
 * main-thread Handler, whose FIFO order keeps append, header and paging steps in sequence.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import av.SearchDialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.NotifyHeaderViewListener;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.SongListAdapter;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.musicbox.newsearch.GlobalSearchFragment;
import com.vv51.mvbox.selfview.EnlargePicScrollView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.pulltorefresh.IPullToRefreshForListView;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.stat.MusicboxStatConstants;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants2;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ExpDataUploadUtil;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.widget.ImageTypeList;
import com.vv51.mvbox.util.widget.ViewHeightUtil;
import logging.Logger;
import songauth.SongAuthHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class MusicboxFinalPageActivity extends KRoomBaseFragmentActivity {
    private Logger logger = Logger.getLogger(getClass());

    private View rootView;
    private View headNavView;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private View listContainer;
    private PullToRefreshForListView pullListView;
    private IPullToRefreshForListView pullToRefresh;
    private ListView listView;
    private View headerView;
    private RelativeLayout categoryPlayLayout; // 播放布局父控件
    private ImageView playAllIcon, likeIcon; // 播放图标，收藏图标
    private View shadowView; // 阴影图层
    private TextView totalSongsText; // 歌曲总数，点击播放全部

    private EnlargePicScrollView scrollView;
    /**
     * Guards onResume so super.onResume runs once per pause; onPause clears it again.
     */
    private Boolean resumed = Boolean.FALSE;

    private SongListAdapter songAdapter;

    private Conf conf;
    private Stat statistics;
    private Status status;
    private LoginManager loginManager;

    /**
     * true: 上一次请求失败
     */
    private boolean requestFailed = false;
    /**
     * Server-reported total from the last parsed response; shown as the song count, not the number
     * of songs loaded so far.
     */
    private int totalCount;
    /**
     * Header image URL from the last network response; when non-empty it replaces the top image
     * and is preferred as the bookmarked list's image.
     */
    private String cdnHeadPicture;

    // 歌单id，歌单标题，备用图片url，歌单图片url，来源
    private String formId = "", title = "", secImageUrl = "", imageUrl = "", source ="";
    /**
     * Cover bitmap taken from a list found in the local database; copied into the SongList built
     * when the like icon is tapped.
     */
    private Bitmap coverBitmap = null;

    private List<Song> songs = new ArrayList<>();
    /**
     * Offset of the next page to request; set to 0 in initViewData and moved to songs.size() after
     * each response is handled.
     */
    private Integer startIndex;
    /**
     * Page size sent with each request; 50, which also matches the per-response parse cap in
     * resolveSongsListJson.
     */
    private Integer pageSize;

    // int id:标题，页面来源
    private Integer feId;
    /**
     * Read from the fe_source extra, default 0; when 1, item taps download instead of play, the
     * like icon stays hidden and the K-room dialog may be dismissed.
     */
    private int feSource;

    // 头文件，顶部图片
    private HeadViewFactory headFactory = null;
    private TopElementFactory topFactory = null;
    private DBUpdateSongAuthInfo authInfo;
    private ConfigEngine configEngine;
    private SongCopyrightConfig copyrightConfig;
    // 喜欢图片列表
    private LikeImageList likeImages = new LikeImageList();
    // 待收藏的歌单
    private SongList songList = null;

    /**
     * Shared argument list for Conf URL builders; each request clears it first so earlier
     * parameters do not leak into the next URL.
     */
    private final List<Object> requestParams = new ArrayList<>();

    /**
     * A recreated instance (non-null savedInstanceState) finishes at once instead of rebuilding
     * state. A missing fe_id is logged and treated as mode 2. feId must be set before initView,
     * because the head, top and list setup all branch on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            feSource = intent.getIntExtra("fe_source", 0);
        }

        rootView = View.inflate(this, R.layout.activity_musicbox_songlist, null);
        setContentView(rootView);

        conf = getServiceProvider(Conf.class);
        statistics = getServiceProvider(Stat.class);
        status = getServiceProvider(Status.class);
        loginManager = getServiceProvider(LoginManager.class);

        authInfo = getServiceProvider(DBUpdateSongAuthInfo.class);
        configEngine = getServiceProvider(ConfigEngine.class);
        copyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);

        feId = intent.getIntExtra("fe_id", -1);
        title = intent.getStringExtra("tag");
        formId = intent.getStringExtra("msg");
        secImageUrl = intent.getStringExtra("sec_image_url");
        imageUrl = intent.getStringExtra("image_url");
        source = intent.getStringExtra("source");

        if (feId == -1) {
            feId = 2;
            logger.error("Error!!!!!!!!!!  %s", title);
        }

        initView();

        if (feId != 1) {
            logger.debug("\t" + formId + " - " + title + " - " + secImageUrl + " - " + imageUrl + " - " + feId);
            initViewData();
        } else { // 本地数据库查询，首先通过title在数据库中进行查询，查询不到再通过formID在数据库中进行查询
            logger.debug("\t" + title);
            initViewData();
        }
    }

    /**
     * Clearing resumed lets the next onResume reach the superclass again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = Boolean.FALSE;
    }

    /**
     * A second onResume without an intervening onPause skips super.onResume because resumed is
     * still TRUE.
     */
    @Override
    protected void onResume() {
        if (!resumed) {
            resumed = Boolean.TRUE;
            super.onResume();
        }
    }

    /**
     * Each focus change registers a one-shot layout listener; it removes itself on the first
     * layout pass, so the ViewPager is resized once per focus change using measured sizes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                logger.debug("onGlobalLayout");
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adjustViewPagerHeight();
            }
        });
    }

    /**
     * 调准viewPager的高度
     */
    public void adjustViewPagerHeight() {
        logger.debug("calcViewPagerListView");

        // Height is the visible window frame minus the head bar. Example: frame top 72, bottom
        // 1920, bar height 144 gives 1920 - (72 + 144) = 1704 px for the ViewPager.
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.bottom - (rect.top + ViewHeightUtil.getViewHeight(headNavView));
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        viewPager.setMinimumHeight(height);
        viewPager.setLayoutParams(params);

        refreshListView();
    }

    /**
     * Called when the list is empty: the whole header row is removed from layout; in modes 1 and 4
     * the like icon and count text are also made invisible.
     */
    public void hideHeader(Integer feId) {
        headerView.setVisibility(View.GONE);
        if (feId == 1 || feId == 4) {
            likeIcon.setVisibility(View.INVISIBLE);
            totalSongsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Configures paging and header for the mode. Modes 1/4 and 2 differ only in that 1/4 wire the
     * like icon's click listener. The header is added before setAdapter because older ListView
     * versions reject addHeaderView after an adapter is set. Mode 3 runs the mode 2 setup and then
     * removes the header again.
     */
    public void setupViewByType(Integer feId) {
        logger.debugFormat("init fe_id = %d ", feId);

        switch (feId) {
            case 1:
            case 4:
                pullToRefresh.setCanNotHeaderRefresh(true);
                pullToRefresh.setCanNotFootRefresh(false);
                scrollView.setNotifyHeaderViewListener(headerViewListener);
                pullToRefresh.setOnFooterRefreshListener(footerRefreshListener);

                scrollView.setBackground(topFactory.getBackground());
                playAllIcon.setVisibility(View.INVISIBLE);
                playAllIcon.setOnClickListener(clickListener);
                totalSongsText.setVisibility(View.INVISIBLE);
                totalSongsText.setOnClickListener(clickListener);
                shadowView.setVisibility(View.INVISIBLE);
                likeIcon.setVisibility(View.INVISIBLE);
                likeIcon.setOnClickListener(clickListener);
                listView.setVisibility(View.VISIBLE);
                listView.addHeaderView(headerView, null, false);
                listView.setAdapter(songAdapter);
                break;
            case 2:
                pullToRefresh.setCanNotHeaderRefresh(true);
                pullToRefresh.setCanNotFootRefresh(false);
                scrollView.setNotifyHeaderViewListener(headerViewListener);
                pullToRefresh.setOnFooterRefreshListener(footerRefreshListener);

                scrollView.setBackground(topFactory.getBackground());
                playAllIcon.setVisibility(View.INVISIBLE);
                playAllIcon.setOnClickListener(clickListener);
                totalSongsText.setVisibility(View.INVISIBLE);
                totalSongsText.setOnClickListener(clickListener);
                shadowView.setVisibility(View.INVISIBLE);
                likeIcon.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
                listView.addHeaderView(headerView, null, false);
                listView.setAdapter(songAdapter);

                break;
            case 3:
                setupViewByType(2);
                listView.removeHeaderView(headerView);
                break;
        }
    }

    /**
     * Lets the scroll view locate the current ListView again after layout or data changes; skipped
     * before the view exists.
     */
    public void refreshListView() {
        if (null != scrollView) {
            scrollView.findListView();
        }
    }

    /**
     * 判断是否需要显示
     *
     * @param feId int
     */
    public void showPlayButtons(Integer feId) {
        // Reveals the header controls once songs exist. In modes 1 and 4 the count text appears,
        // and the like icon too unless feSource is 1.
        shadowView.setVisibility(View.VISIBLE);
        if (feId == 1 || feId == 4) {
            if (1 == feSource) {
                likeIcon.setVisibility(View.INVISIBLE);
            } else {
                likeIcon.setVisibility(View.VISIBLE);
            }
            totalSongsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only pages opened with feSource 1 forward dismissal to the K-room base class; otherwise the
     * call is a no-op.
     */
    @Override
    public void dismissKRoomDialog() {
        if (1 == feSource) {
            super.dismissKRoomDialog();
        }
    }

    /**
     * Binds the back button and title view from the layout; initHead then shows both for modes 1,
     * 2 and 3, while mode 4 and unknown values leave them untouched.
     */
    private class HeadViewFactory extends viewfactory.BaseHeadViewFactory {
        public HeadViewFactory() {
            logger.debug("create MusicboxHeadViewFactory");
            backButton = (ImageView) findViewById(R.id.iv_back);
            titleText = (TextView) findViewById(R.id.tv_title);
        }

        /**
         * Modes 1 and 3 recurse into mode 2, so all three share the same back button and title
         * setup.
         */
        public void initHead(Integer feId) {
            logger.debug("init MusicboxHeadViewFactory");

            switch (feId) {
                case 1:
                    initHead(2);
                    break;
                case 2:
                    backButton.setVisibility(View.VISIBLE);
                    backButton.setOnClickListener(clickListener);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                    break;
                case 3:
                    initHead(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds the top layout and image; initTop makes them visible for modes 1, 2 and 3. It reads
     * likeIcon and playAllIcon, so initView must assign those before calling it.
     */
    private class TopElementFactory extends viewfactory.BaseTopElementFactory {
        public TopElementFactory() {
            logger.debug("create MusicboxTopElementFactory");
            topLayout = (RelativeLayout) findViewById(R.id.rl_songlist_top);
            topImage = (BaseSimpleDrawee) findViewById(R.id.iv_songlist_top);
        }

        /**
         * Mode 1 additionally hides the like and play-all icons until data arrives; mode 4 and
         * unknown values change nothing.
         */
        public void initTop(Integer feId) {
            logger.debug("init MusicboxTopElementFactory");
            switch (feId) {
                case 2:
                    topLayout.setVisibility(View.VISIBLE);
                    topImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    topLayout.setVisibility(View.VISIBLE);
                    topImage.setVisibility(View.VISIBLE);

                    likeIcon.setVisibility(View.INVISIBLE);
                    playAllIcon.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    topLayout.setVisibility(View.VISIBLE);
                    topImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 喜欢图标列表
     */
    private class LikeImageList extends ImageTypeList {
        /**
         * Two like drawables: index 1 is used once a list is bookmarked, index 0 when it is not;
         * the click handler treats type index 1 as bookmarked.
         */
        public LikeImageList() {
            super(2);

            m_lstImageList[1] = R.drawable.i_like_it_new;
            m_lstImageList[0] = R.drawable.music_like_new;
        }
    }

    /**
     * Maps the tapped row to a song, then plays or downloads it. Positions count header rows, so
     * the song index is position minus the number of headers above the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

            // feSource为1时点击下载歌曲
            if (1 == feSource) {
                Song song = null;
                if (feId == 3) {
                    // 没有“全部”这个header时只偏移1
                    song = songs.get(position - 1);
                } else {
                    // With the play-all header present two rows precede the songs, so position 2
                    // maps to songs[0].
                    song = songs.get(position - 2);
                }
                downloadSong(song);
                return;
            }

            // Mode 3 removed the play-all header in setupViewByType, leaving one preceding row, so
            // position 1 maps to songs[0].
            Song song = null;
            if (feId == 3) {
                song = songs.get(position - 1);
            } else {
                song = songs.get(position - 2);
            }

            if(copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistPlayer, song.getCopyRight())) {
                // A source of "native" checks permission for local songs; any other source,
                // including null, checks the network-song permission.
                boolean permitPlay = "native".equals(source) ? authInfo.canPlayMineSong() : authInfo.canPlayNetSong();
                if(permitPlay) {
                    // The whole current list is handed to the player list before playing, so the
                    // player can continue through the rest of the page.
                    getServiceProvider(ListFactory.class).setSongs(1, songs);
                    MediaPlayerUtil.playSong(MusicboxFinalPageActivity.this, song);
                } else {
                    SongAuthHelper.showAuthDialog(MusicboxFinalPageActivity.this, song);
                }
            } else {
                logger.warn("onItemClick not hasCopyRight");
            }

            // Only modes 2 and 1 log this click; because bindSongListData changes 1 to 4, a list
            // loaded from the database logs neither.
            if (feId == 2) {
                statistics.incStat(StatConstants2.getPageId(), 8, StatConstants2.Source.NET, formId + "\t" + song.toNet().getKscSongID());
            } else if (feId == 1) {
                statistics.incStat(StatConstants2.getPageId(), 8, StatConstants2.Source.LOCAL, formId + "\t" + song.toNet().getKscSongID());

            }

            // 经验统计
            uploadExpData();
            // 上报统计
            reportStat();
        }
    };

    /**
     * 上报歌单播放次数
     */
    private void reportPlayCount() {
        // Sends the list's formId to the play-count URL; the response is ignored.
        requestParams.clear();
        requestParams.add(formId);
        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(conf.getAddSongslistPlayCountUrl(requestParams), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult eResult, String url, String msg) {

            }
        });
    }

    /**
     * 下载歌曲
     */
    private void downloadSong(Song song) {
        // Without a network connection a timeout toast is shown and no task is created.
        Status status = getServiceProvider(Status.class);
        if (!status.isNetAvailable()) {
            ToastUtil2.show(this, getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
            return;
        }

        // The download manager comes from the application-wide service factory; when it is absent
        // the tap does nothing.
        DownSongMana downSongMana = VVApplication.getApplicationLike().getServiceFactory().
                getServiceProvider(DownSongMana.class);
        if (null != downSongMana) {
            downSongMana.start(downSongMana.createTask(song.toNet()));
        }
    }

    /**
     * Pulling the footer requests the next page at the current startIndex.
     */
    private OnFooterRefreshListener<ListView> footerRefreshListener = new OnFooterRefreshListener<ListView>() {
        @Override
        public void onFooterRefresh(PullToRefreshBase<ListView> refreshView) {
            loadSongsList();
        }
    };

    /**
     * Shows the scroll view's background layer while the header is hidden and hides it while the
     * header is visible.
     */
    private NotifyHeaderViewListener headerViewListener = new NotifyHeaderViewListener() {

        @Override
        public void updateHeaderViewState(boolean isHidden) {
            logger.debug("updateHeaderViewState: " + isHidden);
            if (isHidden) {
                scrollView.getBackgroundRl().setVisibility(View.VISIBLE);
            } else {
                scrollView.getBackgroundRl().setVisibility(View.INVISIBLE);
            }

        }
    };

    /**
     * 刷新整个页面
     */
    private void refreshSongsListView() {
        // Posts three steps in order: update header visibility, hide the loading dialog (first
        // page only, startIndex 0), then recompute paging. Because the handler runs messages in
        // send order, any page queued earlier by resolveSongsListJson is appended before
        // MESSAGE_SONG_LOAD reads songs.size().
        logger.debug("RefreshSongsListView");

        handler.sendEmptyMessage(MESSAGE_LOCAL_SUCCESS);
        if(startIndex == 0) {
            handler.sendEmptyMessage(MESSAGE_START);
        }
        handler.sendEmptyMessage(MESSAGE_SONG_LOAD);
    }

    /**
     * 更新歌单显示数据/加载更多歌曲数据时调用该方法
     */
    private void updateSongsListView() {
        // 加载更多歌档
        if (startIndex != 0) {
            // Later pages: after 200 ms the footer spinner is closed and the view scrolls by the
            // adapter's header height, if any.
            logger.debug("setSongsListViewUp");
            listView.postDelayed(new Runnable() {
                public void run() {
                    pullToRefresh.onFooterRefreshComplete();
                    if(null != songAdapter.getHeaderView()) {
                        scrollView.scrollBy(0, songAdapter.getHeaderView().getHeight());
                    }
                }
            }, 200);
        }

        logger.debug("m_lstSongsList.size() :" +
                songs.size() + " m_iBegIndex :" + startIndex);

        // A failed request is not treated as the last page, so footer loading stays enabled for a
        // retry.
        if (!requestFailed) {
            // Fewer new songs than a page means the end. Example: startIndex 50, pageSize 50,
            // response of 30 songs gives 80 - 50 = 30 < 50, so footer refresh is disabled.
            if (songs.size() - startIndex < pageSize) {
                logger.debug("RefreshSongsListView --> last data");
                // 没有更多数据,禁止加载更多
                pullToRefresh.onFooterRefreshComplete();
                pullToRefresh.setCanNotFootRefresh(true);
            }
        }
        // On failure songs.size() is unchanged, so startIndex stays put and the next footer pull
        // requests the same offset again.
        startIndex = songs.size();
    }

    /**
     * Builds a single-page ViewPager whose only page is the pull-to-refresh list; it must run
     * before setupViewByType and initViewData, which use listView.
     */
    private void initViewPager() {
        songs = new ArrayList<Song>();
        pageViews = new ArrayList<View>();

        listContainer = View.inflate(this, R.layout.item_listview_musicbox, null);
        pullListView = (PullToRefreshForListView) listContainer.findViewById(R.id.item_listview_music_category);
        listView = pullListView.getRefreshableView();

        pullToRefresh = pullListView;
        pageViews.add(listContainer);

        viewPager = (ViewPager) findViewById(R.id.music_category_viewpager);
        WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(pageViews);
        viewPager.setAdapter(welcomePagerAdapter); // 加入适配器就可以显示了
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Wires the search button, inflates the play-all header and binds its views, then sets up
     * head, top, ViewPager and list in that order; each step uses views assigned by the earlier
     * ones.
     */
    private void initView() {
        ImageView ivHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        ivHeadRight.setImageResource(R.drawable.selector_title_search);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setOnClickListener(clickListener);
        headerView = View.inflate(this, R.layout.musiclib_play_all, null);
        DrawableUtils.setDrawable(this, ((ImageView) headerView.findViewById(R.id.iv_playAll4Category)),
                R.drawable.library_list_play_new);
        DrawableUtils.setDrawable(this, ((ImageView) headerView.findViewById(R.id.iv_likeAll)),
                R.drawable.music_like_new);

        categoryPlayLayout = (RelativeLayout) headerView.findViewById(R.id.rl_category_play);
        playAllIcon = (ImageView) headerView.findViewById(R.id.iv_playAll4Category);
        likeIcon = (ImageView) headerView.findViewById(R.id.iv_likeAll);
        totalSongsText = (TextView) headerView.findViewById(R.id.tv_all_play);

        scrollView = (EnlargePicScrollView) findViewById(R.id.pullToRefreshview);
        shadowView = headerView.findViewById(R.id.rl_shadow_online);

        headNavView = findViewById(R.id.cate_head_nav);

        // Both factories read feId and the header icons, so they are created after those fields
        // are set.
        headFactory = new HeadViewFactory();
        topFactory = new TopElementFactory();
        headFactory.initHead(feId);
        topFactory.initTop(feId);

        scrollView.onFinishInflateScroll();

        // songAdapter is still null here, so setupViewByType attaches no adapter yet; initViewData
        // or bindSongListData supplies one.
        initViewPager();
        setupViewByType(feId);
        showLoading(true, 1);
    }

    /**
     * Sends one page request; the result arrives in httpCallback, which parses it and advances
     * paging.
     */
    private void loadSongsList() {
        logger.debug("initSongsList");

        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(buildSongsListUrl(), httpCallback);
    }

    /**
     * 构造歌单歌曲列表的 URL
     */
    private String buildSongsListUrl() {
        logger.debug("getUrl");

        // An unknown feId leaves the URL empty.
        String temp = "";
        // Parameter order is formId, startIndex, pageSize, as the Conf URL builders receive them.
        requestParams.clear();
        requestParams.add(formId);
        requestParams.add(startIndex);
        requestParams.add(pageSize);
        Conf conf = getServiceProvider(Conf.class);
        switch (feId) {
            case 1:
                temp = conf.getMusicLibSongslistUrl(requestParams);
                break;
            case 2:
                temp = conf.getMusicLibCategoryUrl(requestParams);
                break;
            case 3:
                temp = conf.getMusicLibHotlistUrl(requestParams);
                break;
            case 4:
                temp = conf.getMusicLibSongslistUrl(requestParams);
                break;
            default:
                break;
        }

        logger.debugFormat("finalPage getUrl ---> %s", temp);
        return temp;
    }

    /**
     * 解析歌曲列表
     */
    private void resolveSongsListJson(String sCont) {
        // Parses one response page: songs, total, title and CDN header picture are read, then the
        // parsed list is handed to the handler so the shared songs list is only changed there.
        List<Song> infos = new ArrayList<Song>();
        logger.debug("ResolveSongsListJson");
        int sz = 0;

        JSONObject jsonObj = JSON.parseObject(sCont);
        JSONArray subJsonObjs = jsonObj.getJSONArray("songs");
        // fastjson getIntValue gives 0 when "total" is missing.
        totalCount = jsonObj.getIntValue("total"); // 数据总数
        title = jsonObj.getString("title"); // 歌单标题

        cdnHeadPicture = jsonObj.getString("CDNHeadPicture");

        sz = subJsonObjs.size();
        logger.debugFormat("ResolveSongsListJson --> sz %d: ", sz);
        // At most 50 entries are taken per response, matching pageSize.
        for (int i = 0; i < subJsonObjs.size() && i < 50; i++) {
            infos.add(parseSong(subJsonObjs.getJSONObject(i)));
        }
        // The parsed list goes to MESSAGE_PARSE_SONGSLIST; the header-update message that follows
        // ignores its obj and reads the cdnHeadPicture and title fields set above.
        Message msgSonglist = handler.obtainMessage(MESSAGE_PARSE_SONGSLIST);
        msgSonglist.obj = infos;
        handler.sendMessage(msgSonglist);

        // 更新CDN头图与标题
        Message msg = handler.obtainMessage(MESSAGE_UPDATE_HEADER_WITH_CDN);
        msg.obj = infos;
        handler.sendMessage(msg);
    }

    /**
     * 解析歌曲
     */
    private Song parseSong(JSONObject obj) {
        // Builds a network Song from one JSON entry, mapping server keys onto setters.
        logger.debug("setSongsListToJson:" + obj);
        Song song = SongFactory.create(true);

        String kscLink = obj.getString("KSCLink");
        String accompanyLink = obj.getString("accompanyLink");
        String mv = obj.getString("fileMV");
        String ol = obj.getString("fileOL");
        String ttl = obj.getString("name");
        String py = obj.getString("pinYinInitial");
        // fastjson getIntValue and getLongValue give 0 for missing keys, so absent counts,
        // priority, size and flags become 0.
        int playNum = obj.getIntValue("playNum");
        int priority = obj.getIntValue("priority");
        long size = obj.getLongValue("fileSize");
        int isMxhc = obj.getIntValue("isMXHC");
        String producer = obj.getString("producer");
        String singerName = obj.getString("singerName");
        String songSource = obj.getString("songSource");

        song.toNet().setKscSongID(obj.getString("songID"));
        song.toNet().setPhotoBig(obj.getString("CDNPiclink1"));
        logger.debug("PhotoBig:" + song.toNet().getPhotoBig());
        // getInteger gives null for a missing vocalID, unlike the 0 from the getIntValue calls.
        song.toNet().setVocalID(obj.getInteger("vocalID"));
        song.toNet().setAccompaniment_state(obj.getIntValue("accompaniment_state"));
        song.toNet().setOriginal_state(obj.getIntValue("original_state"));
        song.toNet().setSingerId(obj.getString("artistID"));

        song.toNet().setKscUrl(kscLink);
        song.toNet().setSongUrl(accompanyLink);
        song.toNet().setMvUrl(mv);
        song.toNet().setOLUrl(ol);
        song.toNet().setFileTitle(ttl);
        song.toNet().setPinYinName(py);
        song.toNet().setProducer(producer);
        song.toNet().setSinger(singerName);
        song.toNet().setSongSrc(songSource);

        song.toNet().setPlayNum(playNum);
        song.toNet().setPriority(priority);
        // Source 1 and net song type 5 are fixed for every parsed song.
        song.toNet().setSource(1);
        song.toNet().setNetSongType(5);
        song.toNet().setFileSize(size);
        song.toNet().setIsMXHC(isMxhc);
        song.toNet().setAuthFlag(obj.getIntValue("authFlag"));

        return song;
    }

    /**
     * Resets paging to offset 0 with page size 50, then fills the list either from the network or,
     * in mode 1, from the local favourites database.
     */
    private void initViewData() {
        logger.debug("initViewData");
        DBReader dbReader = getServiceProvider(DBReader.class);

        startIndex = 0;
        pageSize = 50;

        // 从网络加载歌单歌曲
        if (feId != 1) {
            // Network modes create the adapter over the shared songs list, so later appends in the
            // handler only need notifyDataSetChanged.
            songAdapter = new SongListAdapter(feId, this, songs, feSource);
            listView.setOnItemClickListener(itemClickListener);
            listView.setAdapter(songAdapter);

            // The secondary image URL is used when the primary one is empty.
            imageUrl = imageUrl.equals("") ? secImageUrl : imageUrl;
            Message msg = handler.obtainMessage(MESSAGE_UPDATE_HEADER_IMG);
            msg.obj = imageUrl;
            handler.sendMessage(msg);

            loadSongsList();

        } else {
            // 查询“我喜欢”歌单
            logger.debug("initViewData songlist");

            // Mode 1 needs a title for the lookup; without one the loading dialog is hidden and
            // the list stays empty.
            if (title == null) {
                showLoading(false, 0);
                return;
            }

            // 通过title在数据库中进行查询，查询不到再通过formId进行数据库查询
            String queryId = FileNameUtils.toFormId(title);

            // The first lookup uses an id derived from the title; results are handled on the main
            // thread.
            dbReader.getFavourListByFormId(queryId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SongList>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(SongList songList) {
                            if (songList != null) {
                                bindSongListData(songList);

                                // 用formName更新数据库中的外部formID
                                if ("songform".equals(source)) {
                                    updateFormIdByName(title, formId);
                                }

                                reportPlayCount();
                            } else {
                                // When nothing matches the title, a second lookup uses formId; if
                                // that also fails the page falls back to the network path, like
                                // other modes.
                                dbReader.getFavourListByFormId(formId)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<SongList>() {
                                            @Override
                                            public void onCompleted() {}

                                            @Override
                                            public void onError(Throwable e) {}

                                            @Override
                                            public void onNext(SongList songList) {
                                                if (songList != null) {
                                                    bindSongListData(songList);
                                                } else {
                                                    // Not found locally: the like icon shows the
                                                    // not-bookmarked drawable, index 0.
                                                    DrawableUtils.setDrawable(MusicboxFinalPageActivity.this, likeIcon,
                                                            likeImages.getImageOfTypeIndex(0));
                                                    imageUrl = "".equals(imageUrl) ? secImageUrl : imageUrl;
                                                    songAdapter = new SongListAdapter(feId,
                                                            MusicboxFinalPageActivity.this, songs, feSource);
                                                    listView.setOnItemClickListener(itemClickListener);
                                                    listView.setAdapter(songAdapter);

                                                    Message msg = handler.obtainMessage(MESSAGE_UPDATE_HEADER_IMG);
                                                    // This is the imageUrl computed just above.
                                                    msg.obj = imageUrl;
                                                    handler.sendMessage(msg);

                                                    loadSongsList();
                                                }
                                                // Play count is reported whether the second lookup
                                                // found a list or fell back to the network.
                                                reportPlayCount();
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Shows a list found in the local database: copies title, image, cover and songs from it, then
     * rebuilds adapter and header.
     */
    private void bindSongListData(SongList sl) {
        logger.debug("initSongListViewData");

        title = sl.getTitle();
        imageUrl = sl.getImageUrl();
        coverBitmap = sl.getCoverBitmap();
        // songs now refers to the stored list's own song list, and the new adapter is built over
        // that list.
        songs = sl.getSongs();

        updateHeaderImage();

        // The adapter is created with mode 4 regardless of the current feId.
        songAdapter = new SongListAdapter(4, this, songs, feSource);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(songAdapter);

        // With no stored image URL, the handler is still asked to load the top image with null;
        // otherwise the stored URL is loaded directly with its own source tag.
        if (imageUrl == null) {
            Message msg = handler.obtainMessage(MESSAGE_UPDATE_HEADER_IMG);
            msg.obj = imageUrl;
            handler.sendMessage(msg);
        } else {
            topFactory.getTopView().setTag(R.id.tag_source, "musicboxfinal_listimage");
            topFactory.getTopView().setTag(R.id.tag_id, formId);
            FrescoImageLoader.displayImage(topFactory.getTopView(), imageUrl,
                    PictureSizeFormatUtil.PictureResolution.ORG_IMG);
        }

        DrawableUtils.setDrawable(this, likeIcon, likeImages.getImageOfTypeIndex(1)); //显示已收藏图片
        // The count shows songs.size() here, while network pages show the server total.
        totalSongsText.setText(StringFormatUtil.format(getString(R.string.a_total_of_song), songs.size()));
        refreshSongsListView();
        // feId becomes 4 only after refreshSongsListView has posted its messages; those run later
        // on the handler, so showPlayButtons and paging see mode 4, as do URLs, statistics and
        // experience uploads afterwards.
        feId = 4;
    }

    /**
     * Stores exteriorFormId as the external form id for the row named formName; the result is only
     * logged.
     */
    private void updateFormIdByName(final String formName, String exteriorFormId) {
        logger.debugFormat("updateFormIDByFormName formName --> %s,exterformID --> %s", formName, exteriorFormId);
        DBWriter dbWriter = getServiceProvider(DBWriter.class);
        dbWriter.updateExternalFormIDByFormName(formName, exteriorFormId)
                .subscribe(new FastSubscriber<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {
                        logger.debugFormat("updateFormIDByFormName ret ---> %b", aBoolean);
                    }
                });
    }

    /**
     * Runs every UI update posted by loaders and callbacks on the handler's thread; returning
     * false lets the handler's own handleMessage run as well.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_START: // 隐藏加载框
                    showLoading(false, 1);
                    break;
                case MESSAGE_SONG_LOAD: // 更新歌单列表数据
                    updateSongsListView();
                    break;
                case MESSAGE_LOCAL_SUCCESS:
                    // 显示播放按钮
                    if (!songs.isEmpty()) {
                        showPlayButtons(feId);
                    } else {
                        hideHeader(feId);
                    }
                    refreshListView();
                    break;
                case MESSAGE_PARSE_SONGSLIST: // 加载歌单列表
                    // Shows the server total, so 50 songs loaded out of 120 still displays 120.
                    totalSongsText.setText(StringFormatUtil.format(getString(R.string.a_total_of_song), totalCount));
                    // The obj is the ArrayList built in resolveSongsListJson; appending to the
                    // list the adapter already holds keeps the adapter consistent.
                    songs.addAll((ArrayList<Song>) msg.obj);
                    if (songAdapter != null) {
                        songAdapter.notifyDataSetChanged();
                    }
                    break;
                case MESSAGE_UPDATE_HEADER_IMG: // 显示歌单顶部的图像
                    // The shown URL is also saved in secImageUrl.
                    secImageUrl = (String) msg.obj;
                    topFactory.getTopView().setTag(R.id.tag_source, "musicboxfinal_topimage");
                    topFactory.getTopView().setTag(R.id.tag_id, formId);
                    FrescoImageLoader.displayImage(topFactory.getTopView(), secImageUrl,
                            PictureSizeFormatUtil.PictureResolution.ORG_IMG);
                    break;
                case MESSAGE_CHANGE_LIKE_ICON:
                    DrawableUtils.setDrawable(MusicboxFinalPageActivity.this, likeIcon,
                            likeImages.getNextImage());
                    break;
                case MESSAGE_END: //加载结束
                    showLoading(false, 2);
                    break;
                case MESSAGE_UPDATE_HEADER_WITH_CDN:
                    updateHeaderImage();
                    break;
                default:
                    break;
            }
            // The state changes above are already done when false is returned.
            return false;
        }
    };

    /**
     * Replaces the top image only when a CDN header picture was received and the title only when
     * non-empty, so empty responses keep the values from the intent.
     */
    private void updateHeaderImage() {
        if (!StringUtils.isEmpty(cdnHeadPicture)) {
            topFactory.getTopView().setTag(R.id.tag_source, "musicboxfinal_cdnhead");
            topFactory.getTopView().setTag(R.id.tag_id, formId);
            FrescoImageLoader.displayImage(topFactory.getTopView(), cdnHeadPicture,
                    PictureSizeFormatUtil.PictureResolution.ORG_IMG);
        }

        if (!StringUtils.isEmpty(title)) {
            headFactory.getTitleView().setText(title);
        }
    }

    @Override
    public String pageName() {
        return "musicboxcategory";
    }

    /**
     * Message codes 0 to 7, each distinct; as final fields with constant initializers they can
     * serve as case labels.
     */
    private final int MESSAGE_START = 0,
            MESSAGE_SONG_LOAD = 2, // 更新歌单歌曲数据
            MESSAGE_UPDATE_HEADER_IMG = 3,
            MESSAGE_PARSE_SONGSLIST = 5,
            MESSAGE_CHANGE_LIKE_ICON = 4,
            MESSAGE_UPDATE_HEADER_WITH_CDN = 7,
            MESSAGE_LOCAL_SUCCESS = 1,
            MESSAGE_END = 6;

    /**
     * Declared after messageCallback because field initializers run in textual order; a Handler
     * built without a Looper binds to the constructing thread, the main thread for an activity.
     */
    private final Handler handler = new Handler(messageCallback);

    /**
     * Handles play-all, back, like and search taps; play-all reads songs[0], which relies on
     * hideHeader removing the header when the list is empty.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            logger.debug("onClick");
            int id = v.getId();

            if (id == R.id.iv_playAll4Category || id == R.id.tv_all_play) {

                // 播放全部歌曲
                Song song = songs.get(0);
                // Like an item tap, the full list is handed to the player before the first song
                // starts.
                ListFactory listFactory = getServiceProvider(ListFactory.class);
                listFactory.setSongs(1, songs);
                MediaPlayerUtil.playSong(MusicboxFinalPageActivity.this, song);
            } else if (id == R.id.iv_back) {

                finish();
            } else if (id == R.id.iv_likeAll) {

                // The list to bookmark is built on every like tap and kept in songList, which
                // collectCallback's add branch writes to the database.
                songList = new SongList();
                songList.setSongs(songs);
                songList.setTitle(title);
                songList.setCoverBitmap(coverBitmap);
                // A non-empty CDN header picture is preferred over imageUrl as the stored image.
                if(!StringUtils.isEmpty(cdnHeadPicture)) {
                    songList.setImageUrl(cdnHeadPicture);
                } else {
                    songList.setImageUrl(imageUrl);
                }
                songList.setFormId(formId);

                // 收藏歌单
                if (likeImages.getTypeIndex() == 1) {
                    // Type index 1 means bookmarked, so this tap removes the bookmark; any other
                    // index adds one.
                    deleteCollection();
                } else {
                    addCollection();
                }

            } else if(id == R.id.iv_head_right) {
                // 显示搜索页面
                showSearchDialog();
            }

        }
    };

    /**
     * feSource 0 opens the global search page; any other value replaces the "SearchDialog"
     * fragment.
     */
    private void showSearchDialog() {
        if(feSource == 0) {
            GlobalSearchFragment globalSearchFragment = GlobalSearchFragment.newInstance(2);
            globalSearchFragment.show(getSupportFragmentManager(), GlobalSearchFragment.TAG);
        } else {
            // An existing dialog with the same tag is dismissed first.
            SearchDialogFragment current_dialog = (SearchDialogFragment) getSupportFragmentManager().findFragmentByTag("SearchDialog");
            if (null != current_dialog) {
                current_dialog.dismiss();
                // Completes the pending removal before show, so the new dialog is not added while
                // the old one with the same tag is still attached.
                getSupportFragmentManager().executePendingTransactions();
            }
            SearchDialogFragment musicFragment = SearchDialogFragment.newInstance(true);
            musicFragment.show(getSupportFragmentManager(), "SearchDialog");
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Sends formId to the bookmark URL; collectCallback updates the database and icon on
        // success.
        requestParams.clear();
        requestParams.add(formId);
        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(conf.getCollectionSongslistUrl(requestParams), collectCallback);
    }

    /**
     * Same as addCollection but against the remove-bookmark URL, sharing collectCallback.
     */
    private void deleteCollection() {
        requestParams.clear();
        requestParams.add(formId);
        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(conf.getDeleteCollectionSongslistUrl(requestParams), collectCallback);
    }

    /**
     * Mirrors a server bookmark change into the local database. The icon is only advanced after a
     * successful database write, so the type index checked here is still the one seen at tap time.
     */
    private final HttpResponseListener collectCallback = new HttpResponseListener() {
        @Override
        public synchronized void onResponse(HttpResultCallback.HttpDownloaderResult eResult, String url, String msg) {
            switch (eResult) {
                case eSuccessful: {
                    DBWriter dbWriter = getServiceProvider(DBWriter.class);
                    // Removal deletes the local favourite list by title.
                    if (likeImages.getTypeIndex() == 1) { // 从收藏变为取消收藏
                        dbWriter.deleteFavourList(title).subscribe(
                                new FastSubscriber<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // Each song's source is set back to 1 after the list
                                            // is removed.
                                            for (Song song : songs) {
                                                song.setSource(1);
                                            }
                                            ToastUtil2.show(MusicboxFinalPageActivity.this,
                                                    getString(R.string.mylike_songlist_delete),
                                                    Toast.LENGTH_SHORT);
                                            handler.sendEmptyMessage(MESSAGE_CHANGE_LIKE_ICON);
                                        }
                                    }
                                }
                        );
                    } else {
                        // Adding stores the SongList snapshot built in the click handler.
                        dbWriter.addFavourList(songList).subscribe(
                                new FastSubscriber<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            ToastUtil2.show(MusicboxFinalPageActivity.this,
                                                    getString(R.string.mylike_songlist_add),
                                                    Toast.LENGTH_SHORT);
                                            handler.sendEmptyMessage(MESSAGE_CHANGE_LIKE_ICON);
                                        }
                                    }
                                }
                        );
                    }
                    break;
                }
                case eNetworkFailure:
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_network_failure),
                            Toast.LENGTH_SHORT);
                    break;
                case eNetworkTimeOut:
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_network_timeout),
                            Toast.LENGTH_SHORT);
                    break;
                default:
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_none_error),
                            Toast.LENGTH_SHORT);
                    break;
            }
            // Sent for every result, success or failure, to hide the loading dialog; the database
            // writes above may still be running.
            handler.sendEmptyMessage(MESSAGE_END);
        }
    };

    /**
     * Network results for song pages; each outcome records whether the request failed, and success
     * parses the body.
     */
    private HttpResultCallback httpCallback = new HttpResultCallback() {

        @Override
        public void onResponse(HttpDownloaderResult eResult, String url, String msg) {
            logger.debug("onReponse success --> " + eResult + " url --> " + url + " msg --> " + msg);
            switch (eResult) {
                case eSuccessful:
                    // A successful response clears the failure flag, so updateSongsListView can
                    // detect the last page again.
                    requestFailed = false;
                    resolveSongsListJson(msg);
                    break;
                case eNetworkFailure:
                    requestFailed = true;
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_network_failure),
                            Toast.LENGTH_SHORT);
                    break;
                case eNetworkTimeOut:
                    requestFailed = true;
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_network_timeout),
                            Toast.LENGTH_SHORT);
                    break;
                default:
                    requestFailed = true;
                    ToastUtil2.show(MusicboxFinalPageActivity.this, getString(R.string.http_none_error),
                            Toast.LENGTH_SHORT);
                    break;
            }

            // Called for every outcome, so the loading dialog and footer spinner are closed even
            // after a failure.
            refreshSongsListView();
        }
        @Override
        public void onProgress(String url, float progress) {

        }
    };

    /**
     * 经验信息收集，播放后需要提交经验值
     */
    private void uploadExpData() {
        // Experience data is uploaded only for modes 1 and 4 and only when a user is logged in.
        if ((feId == 1 || feId == 4) && null != loginManager && loginManager.hasAnyUserLogin()) {
            ExpDataUploadUtil.uploadExpData(this, loginManager.getStringLoginAccountID(),
                               ExpDataUploadUtil.EExpDataEventType.SONGLIST);
        }
    }

    /**
     * Logs one click statistic per mode; unknown modes log nothing.
     */
    private void reportStat() {
        switch (feId) {
            case 4:
                statistics.incStat(MusicboxStatConstants.getPageId(), MusicboxStatConstants.Action.CLICK, MusicboxStatConstants.Action.LOCAL_SONGLIST);
                break;
            case 1:
                statistics.incStat(MusicboxStatConstants.getPageId(), MusicboxStatConstants.Action.CLICK, MusicboxStatConstants.Action.COLLECTION);
                break;
            case 3:
                statistics.incStat(MusicboxStatConstants.getPageId(), MusicboxStatConstants.Action.CLICK, MusicboxStatConstants.Action.HOT_LIST);
                break;
            case 2:
                statistics.incStat(MusicboxStatConstants.getPageId(), MusicboxStatConstants.Action.CLICK, MusicboxStatConstants.Action.SONGLIST);
                break;
            default:
        }
    }

    /**
     * Opens the page in mode 1, so the local database is searched first; lstSongs travels as the
     * "msg" extra and becomes formId, title as "tag".
     */
    public static void launch(BaseFragmentActivity activity, String lstSongs, String title, String source) {
        Intent intent = new Intent(activity, MusicboxFinalPageActivity.class);
        intent.putExtra("fe_id", 1);
        intent.putExtra("msg", lstSongs);
        intent.putExtra("tag", title);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}

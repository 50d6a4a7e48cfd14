/*
 * Singer detail screen with three tabbed pages (songs, albums and videos), all fed by one
 * MusicboxSingerPresenter built from the intent's request id. onCreate reads the MusicSongIntent,
 * builds the pages, pager and tabs, then requests singer photos and the first page of each tab.
 * Results come back through onPageDataLoaded, whose index follows the order of pages, and
 * onPhotosLoaded, which sets the header image and passes the photo URL to the song and video
 * adapters. Pulling the outer refresh layout moves the header image.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.UrlUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import singer.MusicboxSingerPresenter;
import singer.MusicboxSingerPresenterImpl;
import singer.MusicboxSingerView;
import singer.SingerAlbumPageView;
import singer.SingerSongPageView;
import singer.SingerVideoAdapter;
import singer.SingerVideoPageView;
import com.vv51.mvbox.adapter.SongListAdapter2;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class NewMusicboxSingerActivity extends KRoomBaseFragmentActivity implements MusicboxSingerView {
    
    private MusicboxSingerPresenter presenter;
    private MusicSongIntent songIntent;
    private TextView songCountView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private BaseSimpleDrawee headerImage;
    private List<View> pageViews = new ArrayList<View>();
    private List<String> pageTitles = new ArrayList<>();
    private String title = "";
    private SmartRefreshLayout refreshLayout;
    /**
     * Half of the current pull distance. baseOffset stays 0 in this class, so the header moves by
     * exactly this amount.
     */
    private int headerOffset = 0;
    private int baseOffset = 0;
    private List<BaseEveryPageView> pages = new ArrayList<>();

    private void initRefresh() {
        refreshLayout = findViewById(R.id.srl_music_singer);
        refreshLayout.setRefreshHeader(new FalsifyHeader(this));
        refreshLayout.setEnableRefresh(true);
        // Load-more is off at this level; paging happens inside each page's own recycler.
        refreshLayout.setEnableLoadMore(false);
    }

    private void setupRefreshListener() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float fraction, int headerHeightOffset, int headerMaxDragHeight, int headerHeight) {
                // The header follows the pull at half speed: a 200 px pull gives headerOffset 100
                // and a translation of 100.
                headerOffset = headerHeightOffset / 2;
                headerImage.setTranslationY(headerOffset - baseOffset);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float fraction, int headerHeightOffset, int headerMaxDragHeight, int headerHeight) {
                headerOffset = headerHeightOffset / 2;
                headerImage.setTranslationY(headerOffset - baseOffset);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Ends the refresh state after a 3000 ms delay.
                refreshLayout.finishRefresh(3000);
            }
        });
    }

    /**
     * Each page starts with its own pull-refresh off while the outer layout takes the pull. This
     * must run after initView fills pages and before initTabs, which reads viewPager.
     */
    private void initPager() {
        for (BaseEveryPageView page : pages) {
            page.init(false);
            pageTitles.add(page.getTitle());
            pageViews.add(page.getView());
        }

        viewPager = (ViewPager) findViewById(R.id.vp_music_singer);
        // Keeps all three pages alive, so their loaded lists survive tab switches.
        viewPager.setOffscreenPageLimit(pageViews.size());
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(pageViews, pageTitles);
        viewPager.setAdapter(adapter);
        // An album entry opens on index 1, the album page.
        if (songIntent.isFromAlbum()) viewPager.setCurrentItem(1);
    }

    private void updateSongCount(boolean success, boolean refresh, int count) {
        // The count changes only on a successful refresh of the song page, so load-more results
        // never overwrite it.
        if (success && refresh) {
            songCountView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.music_singer_song_num), title, count));
        }
    }

    private void initData() {
        songCountView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.music_singer_song_num), title, 0));
        presenter.requestPhotos();
        for (BaseEveryPageView page : pages) {
            page.loadData(true);
        }
    }

    private void initParams() {
        songIntent = getIntent().getParcelableExtra("musicSongIntent");
        // A missing intent closes the screen; onCreate checks songIntent for null right after this
        // call and stops.
        if (songIntent == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.invalid_parameters));
            finish();
            return;
        }
        presenter = new MusicboxSingerPresenterImpl(this, songIntent.getRequestID());
    }

    private void initView() {
        title = songIntent.getTitle();
        setActivityTitle(title);
        setBackButtonEnable(true);
        
        // This order fixes the indexes used elsewhere (0 songs, 1 albums, 2 videos) in
        // onPageDataLoaded, onPhotosLoaded and the album tab selection.
        pages.add(new SingerSongPageView(this, presenter));
        pages.add(new SingerAlbumPageView(this, presenter));
        pages.add(new SingerVideoPageView(this, presenter));

        headerImage = findViewById(R.id.bsd_music_singer);
        songCountView = findViewById(R.id.tv_singer_song_number);
        initRefresh();
        initPager();
        initTabs();
    }

    private void initTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_music_singer);
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth( 25);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.ffe65048));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Colors the tab of the page already selected, which is 1 when opened from an album.
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(),getResources().getColor(R.color.ffe65048), getResources().getColor(R.color.theme_text_color_gray));
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Rebuilds the tab views first, then highlights the selected tab and greys the rest.
            tabLayout.populateTabStrip();
            tabLayout.setTabViewTextColor(position,getResources().getColor(R.color.ffe65048), getResources().getColor(R.color.theme_text_color_gray));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void setPresenter(MusicboxSingerPresenter presenter) {

    }

    @Override
    public MusicSongIntent getMusicSongIntent() {
        return songIntent;
    }

    @Override
    public void onPageDataLoaded(int index, boolean success, boolean isNoNet, boolean refresh, List<?> list, int totalNum) {
        // totalNum feeds the header count only for the song page; every page then merges its own
        // list.
        if (index == 0) updateSongCount(success, refresh, totalNum);
        BaseEveryPageView page = pages.get(index);
        page.onDataLoaded(success, isNoNet, refresh, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_musicbox_singer_new);

        initParams();
        if (songIntent == null) return;
        initView();
        setupRefreshListener();
        initData();
    }

    @Override
    public void onPhotosLoaded(List<PhotosRsp> photoRspList) {
        if (photoRspList != null && !photoRspList.isEmpty()) {
            SongListAdapter2 adapter1 = (SongListAdapter2) pages.get(0).getAdapter();
            SingerVideoAdapter adapter3 = (SingerVideoAdapter) pages.get(2).getAdapter();
            // Takes the first photo of type 0, strips spaces from its CDN link, normalises it and
            // returns, ignoring any later photos. With no type-0 photo, the header stays
            // unchanged.
            for (int i = 0; i < photoRspList.size(); i++) {
                if (photoRspList.get(i).getType() == 0) {
                    String url = UrlUtil.normalize(photoRspList.get(i).getCDNPicLink().replace(" ", ""));
                    FrescoImageLoader.loadImageWithResolution(headerImage, url, PictureSizeFormatUtil.PictureResolution.ORG_IMG);
                    adapter1.setSingerPhoto(url);
                    adapter3.setSingerPhoto(url);
                    return;
                }
            }
        }
    }

    @Override
    public String pageName() {
        return "songsofsinger";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result pair 100/101 switches to the album tab. The null check covers a screen that
        // closed before its pager was built.
        if (requestCode == 100 && resultCode == 101) {
            if (viewPager != null) viewPager.setCurrentItem(1);
        }
    }
}

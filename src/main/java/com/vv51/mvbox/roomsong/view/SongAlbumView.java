/*
 * Hosts a two-tab pager inside a FrameLayout. Its pages come from SongPageFactory with indices 0
 * and 1 and share the same presenter, and its tab titles come from two string resources in the
 * same order. The constructor inflates the layout and stores the presenter and fragment manager
 * before initViews, which needs all three. All of the PlayControlCallback methods do nothing and
 * getRecyclerView returns null, so song data is handled by the child pages and not by this view.
 */
package com.vv51.mvbox.roomsong.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.PlayControlCallback;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import m50.SongPagePresenter;

import t50.SongPageFactory;

public class SongAlbumView extends FrameLayout implements PlayControlCallback{

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Passed unchanged to both pages the factory creates.
     */
    private final SongPagePresenter provider;
    /**
     * Used by PagerFragmentAdapter to manage the page fragments.
     */
    private final FragmentManager fragmentManager;

    public SongAlbumView(@NonNull Context context, SongPagePresenter provider, FragmentManager fragmentManager) {
        super(context);
        View.inflate(context, R.layout.fragment_choose_song_album, this);
        this.provider = provider;
        this.fragmentManager = fragmentManager;
        initViews(context);
    }

    public void initViews(Context context) {
        viewPager = findViewById(R.id.vp_video_lib);
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(fragmentManager);
        tabLayout = findViewById(R.id.stb_video_lib_cate);
        tabLayout.setDivideEquale(false);
        tabLayout.setHorizontalScrollBarEnabled(true);

        //设置滑动栏slideingtab的属性
        tabLayout.setmSelectedIndicatorHeight(28);
        // Each tab is inflated from the given layout, and its title goes into
        // item_sliding_tab_title.
        tabLayout.setCustomTabView(R.layout.kroom_choose_song_album_sliding_tab_item, R.id.item_sliding_tab_title);
        tabLayout.setDividerColors(ResourceUtil.getColor(android.R.color.transparent));
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.gray_efefef));
        tabLayout.setRoundRectBgStyle(true);
        tabLayout.setTabGravity(Gravity.CENTER);
        tabLayout.setTitleTextSize(13);

        // Recolors the tabs for the newly selected position. The first tab is colored separately
        // at the end of initViews because ViewPager does not report a selection for its starting
        // page.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabViewTextColor(position,
                        ResourceUtil.getColor(R.color.color_000000),
                        ResourceUtil.getColor(R.color.color_737373)
                        );
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // A limit of 2 with only two pages keeps both pages alive, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        List<String> sections = new ArrayList<>();
        sections.add(ResourceUtil.getString(R.string.i18n_Create_your_own_playlist));
        sections.add(ResourceUtil.getString(R.string.i18n_Favorite_playlist));
        // Page order must match sections, so page index 0 is paired with the first title and index
        // 1 with the second.
        List pages = new ArrayList<>();
        pages.add(SongPageFactory.newInstance(provider, 0));
        pages.add(SongPageFactory.newInstance(provider, 1));
        pagerFragmentAdapter.setPages(pages, sections);
        viewPager.setAdapter(pagerFragmentAdapter);
        // Must follow setAdapter so the tab strip can read the pages and titles it builds its tabs
        // from.
        tabLayout.setViewPager(viewPager);
        // Gives tab 0 the same colors onPageSelected would apply, because it is the page shown
        // first.
        tabLayout.setTabViewTextColor(0, ResourceUtil.getColor(R.color.color_000000), ResourceUtil.getColor(R.color.color_737373));

    }


    /**
     * 更新来源列表
     */
    @Override
    public void updateSourceList() {

    }

    /**
     * 显示歌曲
     */
    @Override
    public void showSongs(List<Song> songs, boolean refresh) {

    }

    @Override
    public void setSongList(boolean refresh, List<Song> songs) {

    }

    @Override
    public void setSongListAccompanies(boolean refresh, List<Song> songs, boolean canLoadMore) {

    }

    @Override
    public void setMyAccompanyCounts(int count) {

    }

    /**
     * 刷新歌曲
     */
    @Override
    public void refreshSongs(boolean loadMore) {

    }

    /**
     * 展示网络错误
     *
     * @param check true: 没有网络， false：有网络
     */
    @Override
    public void showNetError(boolean check) {

    }

    /**
     * 设置页面是否处于可用状态
     */
    @Override
    public void setPageEnabled(boolean enabled) {

    }

    /**
     * 页面显示
     */
    @Override
    public void onPageShown() {

    }

    /**
     * 获取recycview容器
     */
    public RecyclerView getRecyclerView() {
        // Always null, so callers must check before using the result.
        return null;
    }

    /**
     * 刷新列表
     */
    @Override
    public void notifyDataSetChanged() {

    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {

    }
}

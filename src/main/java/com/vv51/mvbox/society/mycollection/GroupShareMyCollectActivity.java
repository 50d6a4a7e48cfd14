/*
 * Shows the user's collected items in a tab strip over a ViewPager, with one page view for each
 * kind of collection. The screen is opened with a share object id, a space user and a from type
 * passed in the intent. onCreate builds the presenter first, then the pages that take it, then
 * asks every page to load. The presenter reports back through the table callbacks with a page
 * index in its own numbering, which this class shifts down by one from index 2 on when the
 * short-video page is left out.
 */
package com.vv51.mvbox.society.mycollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.collect.CollectPageView;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.musicbox.singerpage.BaseEveryPageView;
import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;
import com.vv51.mvbox.svideo.views.pageview.AlbumCompileView;
import com.vv51.mvbox.svideo.views.pageview.SvideoPageConfig;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "head", isDark = true)
public class GroupShareMyCollectActivity extends BaseFragmentActivity implements KRoomVideoLocalTable {

    private TextView cancelButton;
    private SpaceUser spaceUser;

    private List<String> pageTitles = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private List<ViewGroup> preloadContainers = new ArrayList<>();
    private List<BaseEveryPageView> pages = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Stays -1 when the intent carries no share_objectID; the presenter side reads it through
     * getShareObjectId.
     */
    private long shareObjectId = -1;
    private int index = 0;
    private HomeHotTable presenter;


    /**
     * Only a click on the view with id login_cancel closes the screen; initView sets this listener
     * on that button.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.login_cancel) {
                finish();
            }
        }
    };

    /**
     * Runs after initView has filled pages; each page is asked to load with true.
     */
    private void initData() {
        for (BaseEveryPageView pageView : pages) {
            pageView.loadData(true);
        }
    }

    private void initView() {
        setActivityTitle(getString(R.string.my_item_keep));
        setBackButtonEnable(false);
        //设置右上角取消
        cancelButton = (TextView) findViewById(R.id.login_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(ResourceUtil.getString(R.string.cancel));
        cancelButton.setOnClickListener(cancelClickListener);

        // The third argument is the page's index in the presenter's numbering; page 2 is added
        // only outside the vvsing version, so there the list positions of later pages are one
        // lower than their numbers.
        pages.add(new PicManager(this, presenter, 0, ResourceUtil.getString(R.string.song_null)));
        pages.add(new AlbumCompileView(this, presenter, new SvideoPageConfig(1, R.string.have_not_collect_svideo, 2)));

        if (shouldShowSvideoPage()) {
            pages.add(new HomeDataTable(this, presenter, 2));
        }
        pages.add(new AlbumListAdapter(this, presenter, 3));
        /** 收藏*/
        pages.add(new CollectPageView(this, presenter));
        /******* 素材库 *********/
        pages.add(new AlbumCompileView(this, presenter, new SvideoPageConfig(5, R.string.have_not_collect_material, 5), ResourceUtil.getString(R.string.material_library)));

        // The pager must be built before setupTabLayout, which binds the tabs to viewPager.
        initPagerAdapter();
        setupTabLayout();
    }

    public static void start(Activity activity, int fromType, long shareObjectId, SpaceUser spaceUser) {
        Intent intent = new Intent(activity, GroupShareMyCollectActivity.class);
        intent.putExtra("share_objectID", shareObjectId);
        intent.putExtra("space_user", spaceUser);
        intent.putExtra("from_type", fromType);
        activity.startActivity(intent);
    }

    private void setupTabLayout() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_collection);
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_group_share_my_collect, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);

        tabLayout.setHeightBottomDistance(0);
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        // 设置tab的下划线宽度
        tabLayout.setSelectedIndicatorWidth(23);

        tabLayout.setRoundRectBgStyle(false);

        tabLayout.setTabGravity(Gravity.CENTER);
        // 是否显示分隔线
        tabLayout.setShowDivideLine(false);
        tabLayout.setDividerColors(ResourceUtil.getColor(R.color.transparent));
        tabLayout.setSelectedIndicatorColors(new int[]{ResourceUtil.getColor(R.color.color_ffff4e46)});

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabViewTextColor(position, ResourceUtil.getColor(R.color.color_ffff4e46),
                    ResourceUtil.getColor(R.color.theme_text_color_gray));

            }
        });

        // onPageSelected fires only on a change, so the tab that starts out selected is coloured
        // here by hand after binding.
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), ResourceUtil.getColor(R.color.color_ffff4e46),
            ResourceUtil.getColor(R.color.theme_text_color_gray));
    }

    private void initPagerAdapter() {
        // Each page is initialised before its title and view are read, and the title, view and
        // preload lists stay in the same order as pages.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).init(true);
            pageTitles.add(pages.get(i).getTitle());
            pageViews.add(pages.get(i).getView());
            preloadContainers.add((ViewGroup) pages.get(i).getView().findViewById(R.id.fl_preload_recycler));
        }

        viewPager = (ViewPager) findViewById(R.id.vp_my_collect);
        // Keeping as many offscreen pages as there are pages means no page view is destroyed when
        // the user swipes between tabs.
        viewPager.setOffscreenPageLimit(pageViews.size());
        WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(pageViews, pageTitles);
        viewPager.setAdapter(welcomePagerAdapter);
    }

    // 非 vvsing 版本才显示该页
    private boolean shouldShowSvideoPage() {
        return !VVApplication.getApplicationLike().isVvsingVersion();
    }

    // KRoomVideoLocalTable
    @Override
    public SpaceUser getSpaceUser() {
        return spaceUser;
    }

    @Override
    public void setPageRefreshing(int pageIndex, boolean refreshing) {
        // Maps the presenter's index to a list position: in the vvsing version, indices 2 and
        // above drop by one. For example, index 3 there goes to pages.get(2), the page built with
        // 3.
        pages.get(!shouldShowSvideoPage() && pageIndex >= 2 ? pageIndex - 1 : pageIndex).finishLoading(refreshing);
    }

    @Override
    public long getShareObjectId() {
        return shareObjectId;
    }

    @Override
    public void onArticlesLoaded(int pageIndex, boolean refreshing, boolean hasDatas, boolean isNoMore, List<MyCollectArticleListRsp.ArticleCollectInfo> datas, int totalCount) {
        setLoadingVisible(false);
        int processedPageIndex = pageIndex;
        if (!shouldShowSvideoPage() && processedPageIndex >= 2) {
            processedPageIndex -= 1;
        }
        pages.get(processedPageIndex).onDataLoaded(refreshing, hasDatas, isNoMore, datas);
    }

    @Override
    public <T> void onDataLoaded(int pageIndex, boolean refreshing, boolean hasDatas, boolean isNoMore, List<T> datas, int totalCount) {
        setLoadingVisible(false);
        int processedPageIndex = pageIndex;
        if (!shouldShowSvideoPage() && processedPageIndex >= 2) {
            processedPageIndex -= 1;
        }
        pages.get(processedPageIndex).onDataLoaded(refreshing, hasDatas, isNoMore, datas);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        showLoading(visible, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance closes at once instead of rebuilding its pages.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        shareObjectId = getIntent().getLongExtra("share_objectID", -1);
        spaceUser = (SpaceUser) getIntent().getSerializableExtra("space_user");
        setContentView(R.layout.activity_group_share_my_collection);
        // The presenter must exist before initView, because every page constructor receives it;
        // the from type defaults to 1 when the intent lacks it.
        presenter = new MyCollectPresenter(this, this);
        ((MyCollectPresenter)presenter).setFromType(getIntent().getIntExtra("from_type", 1));
        initView();
        initData();
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early on a restore.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Replaces only this activity's reference.
     */
    @Override
    public void setPresenter(HomeHotTable presenter) {
        this.presenter = presenter;
    }

    @Override
    public String pageName() {
        return "mycollection";
    }
}

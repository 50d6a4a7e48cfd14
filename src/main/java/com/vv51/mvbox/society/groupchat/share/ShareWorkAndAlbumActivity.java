/*
 * Shows a tabbed pager of pages for the one object named in the launching intent, and passes the
 * presenter's data callbacks on to the matching page. onCreate builds a PicsTable presenter with
 * the activity as its PicManager and copies the intent extras into it. It then builds the pages,
 * the ViewPager and the tab strip, and asks every page to load. The presenter reports results by
 * page index, and onDataLoaded and finishLoading use that index directly into pages, so the order
 * in initPages fixes each page's id. The presenter is released in onDestroy.
 */
package com.vv51.mvbox.society.groupchat.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.customview.showview.SlidingTabHelper;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.musicbox.singerpage.BaseEveryPageView;
import com.vv51.mvbox.svideo.views.pageview.AlbumCompileView;
import com.vv51.mvbox.svideo.views.pageview.SvideoPageConfig;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import sharework.AlbumCompilePresenter;
import sharework.HandlerCallback;
import sharework.NewFindDataTable;
import sharework.PicManager;
import sharework.PicsTable;
import sharework.RecentlyPage;
import sharework.SharePage;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(isDark = true, changHeightViewId = "immersive_station",
        type = StatusBarType.PIC)
public class ShareWorkAndAlbumActivity extends BaseFragmentActivity implements PicManager {

    /**
     * Created in onCreate with this activity as both context and callback. It stays null when a
     * restored instance finishes early, which is why onDestroy checks it.
     */
    private NewFindDataTable presenter;
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * 页面标题
     */
    private List<String> pageTitles = new ArrayList<String>();

    /**
     * 页面
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * 预加载容器列表
     */
    private List<ViewGroup> preloadContainers = new ArrayList<ViewGroup>();

    /**
     * 页面列表
     */
    private List<BaseEveryPageView> pages = new ArrayList<BaseEveryPageView>();
    /**
     * TabLayout
     */
    private SlidingTabLayout tabLayout;
    /**
     * ViewPager
     */
    private ViewPager viewPager;
    private TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so pages and presenter are only built
        // from a fresh launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_share_workandalbum);
        presenter = new PicsTable(this, this);
        initParams();
        initView();
        initData();
    }

    //检测参数
    private void initParams() {
        // A missing intent, or an object_id of 0 (also the default when the extra is absent),
        // counts as invalid.
        if (isParamsMissing()) {
            ToastUtil2.show(R.string.invalid_parameters);
            finish();
            return;
        }
        // from_type defaults to 1 when absent; object_id has already been checked to be non-zero.
        presenter.setFromType(getIntent().getIntExtra("from_type", 1));
        presenter.setObjectId(getIntent().getLongExtra("object_id", 0));
        presenter.setSpaceUser((SpaceUser) getIntent().getSerializableExtra("space_user"));
    }

    //数据加载
    private void initData() {
        for (BaseEveryPageView page : pages) {
            page.loadData(true);
        }
    }

    private void initView() {
        setActivityTitle(getString(R.string.msg_my_works_share));
        setBackButtonEnable(false);
        cancelButton = (TextView) findViewById(R.id.login_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(ResourceUtil.getString(R.string.cancel));
        cancelButton.setOnClickListener(backClickListener);
        // initPages must run before initTabLayout, because the tab strip is bound to the viewPager
        // that initPages creates.
        initPages();
        initTabLayout();
    }

    private void initTabLayout() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_share_work);
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_ff4e46));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setOnItemClickListener(tabItemClickListener);
        // On first build the current item is 0, so the first tab gets color_ff4e46 and the rest
        // gray.
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(),
                getResources().getColor(R.color.color_ff4e46),
                getResources().getColor(R.color.theme_text_color_gray));
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            presenter.isNetAvailable();
            // Rebuilds the tab views, then colours only the newly selected position with ffe65048
            // and every other tab gray.
            tabLayout.populateTabStrip();
            tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.ffe65048),
                    getResources().getColor(R.color.theme_text_color_gray));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    SlidingTabLayout.ItemClickListener tabItemClickListener = new SlidingTabLayout.ItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // Only a click on the tab that is already showing refreshes its page; clicks on other
            // tabs do nothing here.
            if (viewPager.getCurrentItem() == position) {
                pages.get(position).refresh();
            }
        }

        @Override
        public boolean isItemClickJudge() {
            return SlidingTabHelper.isItemClickJudge(this);
        }

        @Override
        public boolean onItemClickJudge(int position) {
            return SlidingTabHelper.onItemClickJudge(this, position);
        }
    };

    //初始化页面
    private void initPages() {
        pages.add(new RecentlyPage(this, presenter));
        pages.add(new SharePage(this, presenter));
        // The third page is added only when isVvsingVersion is false, which shifts the index of
        // every later page by one.
        if (!VVApplication.getApplicationLike().isVvsingVersion()) {
            pages.add(new AlbumCompilePresenter(this, presenter));
        }
        pages.add(new HandlerCallback(this, presenter));
        // pages.size() here equals the index the next page will take: 4 when the conditional page
        // was added, 3 when it was not.
        SvideoPageConfig config = new SvideoPageConfig(pages.size(), R.string.have_not_upload_svideo, 3);
        pages.add(new AlbumCompileView(this, presenter, config));

        for (BaseEveryPageView every : pages) {
            // Each page is initialised before its title and view are read, and the three lists
            // stay parallel to pages by index.
            every.init(true);
            pageTitles.add(every.getTitle());
            pageViews.add(every.getView());
            preloadContainers.add((ViewGroup) every.getView().findViewById(R.id.fl_preload_recycler));
        }

        viewPager = (ViewPager) findViewById(R.id.vp_share_work);
        // The offscreen limit equals the page count, so every page view stays attached once it is
        // created.
        viewPager.setOffscreenPageLimit(pageViews.size());
        WelcomePagerAdapter pageAdapter = new WelcomePagerAdapter(pageViews, pageTitles);
        viewPager.setAdapter(pageAdapter);
    }

    private boolean isParamsMissing() {
        return (getIntent() == null) || (getIntent().getLongExtra("object_id", 0) == 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void setPresenter(NewFindDataTable presenter) {
        this.presenter = presenter;
    }

    /**
     * Puts the three extras under the same keys initParams reads; an objectId of 0 makes the new
     * screen show the invalid-parameters toast and finish.
     */
    public static void start91(BaseFragmentActivity activity, int fromShare, long objectId, SpaceUser user) {
        Intent intent = new Intent(activity, ShareWorkAndAlbumActivity.class);
        intent.putExtra("from_type", fromShare);
        intent.putExtra("object_id", objectId);
        intent.putExtra("space_user", user);
        activity.startActivity(intent);
    }

    @Override
    public <T> void onDataLoaded(int id, boolean refresh, boolean hasData, boolean netIn, List<T> list) {
        // Hides the loading indicator, then uses id directly as an index into pages; an id outside
        // 0 to pages.size()-1 throws IndexOutOfBoundsException.
        setLoading(false);
        pages.get(id).onDataLoaded(refresh, hasData, netIn, list);
    }

    @Override
    public void finishLoading(int id, boolean hasData) {
        // Follows the same index rule as onDataLoaded, but leaves the loading indicator as it is.
        pages.get(id).finishLoading(hasData);
    }

    public void setLoading(boolean isload) {
        showLoading(isload, 0);
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public String pageName() {
        return "groupwork";
    }
}

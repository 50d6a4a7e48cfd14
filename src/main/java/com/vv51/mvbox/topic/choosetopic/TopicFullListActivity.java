/*
 * Shows topic classifications as ViewPager pages, one TopicListFragment per classify item, in one
 * of two modes chosen by TopicParamBean.isValid. In select mode there is a single page for the
 * launch content type and no tabs or filter button. In list mode the presenter supplies the
 * classify list through showMenu, or reports a failure through showError. onCreate fills paramBean
 * from the intent before anything else, then builds views, listeners and the mode's reporter, then
 * loads the pages. Filter ids from the popup are kept in fields and pushed into fragments when the
 * filter changes and when a page is selected, and every exit through finishWithResult reports
 * either the chosen topic or the back action.
 */
package com.vv51.mvbox.topic.choosetopic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import topiclist.TopicListFragment;
import topiclist.TopicListPresenter;
import topiclist.TopicListView;

import pager.TopicPagerAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.topic.choosetopic.widget.TopicErrorView;
import com.vv51.mvbox.topic.homepage.views.tabview.SlidingTabLayout;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import report.TopicListReporter;
import report.TopicReporter;
import report.TopicSelectReporter;

import filter.TopicFilterPopup;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import playcheck.PlayPermission;

import search.TopicSearchFragment;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "fl_topic_list_title_bar")
public class TopicFullListActivity extends BaseFragmentActivity implements TopicListView {
    private static final Logger LOG = Logger.create("TopicFullListActivity");

    private TopicErrorView errorView;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private View tabLineView;
    private View filterView; // 筛选按钮
    private View backView;
    /**
     * Index of the page last selected, set by bindTopicTabs and onPageSelected; onTabItemClick
     * compares a tapped tab with it to tell a reselect from a switch.
     */
    private int currentPosition;

    /**
     * Both ids stay 0 until the popup reports a choice; they outlive any one fragment, so pages
     * selected later still get the latest filter.
     */
    private int firstFilterId; // 第一个筛选栏的值
    private int secondFilterId; // 第二个筛选栏的值
    /**
     * Never null after parseIntentParams; its isValid result decides the mode for every branch in
     * this class.
     */
    private TopicParamBean paramBean;
    private TopicFilterPopup filterPopup;
    private TopicPagerAdapter pagerAdapter;
    /**
     * Chosen once in initReporter by mode; every click, selection and back report goes through it.
     */
    private TopicReporter reporter;


    /**
     * Supplied only through setPresenter; list mode needs it set before reloadTopicList runs.
     */
    TopicListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that paramBean is non-null for every method that reads it
        // from here on.
        parseIntentParams();
        super.onCreate(savedInstanceState);
        // A restored instance closes instead of rebuilding its pages.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_topic_list);

        // The order matters: hideTopBarsForSelect and bindClickListeners use the views found in
        // initView, and loadTopicList may bind tabs at once in select mode.
        initView();
        hideTopBarsForSelect();
        bindClickListeners();
        initReporter();
        loadTopicList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter can still be null here, for example when onCreate finished early on a restored
        // state.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * 根据入参判定是否是选择模式
     */
    private boolean isTopicSelectMode() {
        // Example: launched through launch(activity, 3, ...) gives songId 0 and contentType 3, so
        // this is true; an intent without content_type leaves contentType at -1 and gives list
        // mode.
        return paramBean.isValid();
    }

    @Override
    public String pageName() {
        if (isTopicSelectMode()) {
            return "topicselect";
        }
        return "topiclist";
    }

    private void initView() {
        // 标题栏
        FrameLayout topBar = findViewById(R.id.fl_topic_list_title_bar);
        // Each mode inflates its own title bar into the same container; both search controls end
        // in showSearchDialog.
        if (isTopicSelectMode()) {
            LayoutInflater.from(this).inflate(R.layout.view_topic_type_list_titlebar, topBar);
            findViewById(R.id.location_select_search_icon).setOnClickListener(this::onLocationSearchClick);
        } else {
            LayoutInflater.from(this).inflate(R.layout.view_topic_full_list_titlebar, topBar);
            // 搜索按钮
            findViewById(R.id.rl_topic_list_search).setOnClickListener(this::onSearchBarClick);
        }
        findViewById(R.id.iv_topic_homepage_back).setOnClickListener(this::onBackClick);

        filterView = findViewById(R.id.ll_topic_filter); // 筛选按钮
        errorView = findViewById(R.id.tev_error_view);
        errorView.setTopHeight(getTopHeight());
        backView = findViewById(R.id.fl_back);
        tabLineView = findViewById(R.id.v_topic_tab_line);
        tabLayout = findViewById(R.id.topic_tab_layout);
        viewPager = findViewById(R.id.topic_view_pager);
    }

    private void onLocationSearchClick(View view) {
        showSearchDialog();
    }

    private int getTopHeight() {
        if (isTopicSelectMode()) {
            return ResourceUtil.getDimensionPixelSize(R.dimen.dp_105);
        } else {
            return ResourceUtil.getDimensionPixelSize(R.dimen.dp_105);
        }
    }

    /**
     * 标签页隐藏, 筛选按钮隐藏
     */
    private void hideTopBarsForSelect() {
        if (!isTopicSelectMode()) {
            return;
        }
        tabLayout.setVisibility(View.GONE);
        tabLineView.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        filterView.setOnClickListener(this::onFilterViewClick);
        errorView.setOnErrorClickListener(this::onRetryClick);
    }

    private void initReporter() {
        if (isTopicSelectMode()) {
            reporter = new TopicSelectReporter();
        } else {
            reporter = new TopicListReporter();
        }
    }

    private void loadTopicList() {
        new TopicFirstListLoader(this, isTopicSelectMode(), paramBean.getContentType());
        reloadTopicList();
    }

    private void reloadTopicList() {
        // Select mode needs no request: it binds a one-item list whose classifyId is the launch
        // content type. List mode waits for showMenu or showError.
        if (isTopicSelectMode()) {
            List<TopicFullFirstListBean> topics = new ArrayList<>();
            TopicFullFirstListBean select = new TopicFullFirstListBean();
            select.setClassifyId(paramBean.getContentType());
            topics.add(select);
            bindTopicTabs(topics);
        } else {
            presenter.requestFirstClassifyList();
        }
    }

    private void onRetryClick(View view) {
        // Without a network, retry does nothing and the error view stays up.
        if (!PlayPermission.canPlay()) {
            return;
        }
        // The error view is hidden before reloading so that a new failure can show it again
        // through showError.
        errorView.hideErrorView();
        reloadTopicList();
    }

    private void onFilterViewClick(View view) {
        showFilterPopup();
        reporter.reportFilterClick();
    }

    /**
     * Called only from bindTopicTabs in list mode, after the adapter is set, so setViewPager sees
     * the filled pager.
     */
    private void styleTabLayout(SlidingTabLayout tabLayout) {
        tabLayout.setDivideEquale(false);
        tabLayout.setDrawRoundrect(true);
        tabLayout.setCustomTabView(R.layout.item_topic_list_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setTabViewPaddingDips(12);
        tabLayout.setTitleTextSize(16);
        tabLayout.setSelectedTitleTextSize(18);
        tabLayout.setShowTextBold(false);
        tabLayout.setRightSpaceInDp(49);
        int normalTextColor = ResourceUtil.getColor(R.color.theme_text_color_gray);
        int selectedTextColor = ResourceUtil.getColor(R.color.color_ff4e46);
        tabLayout.setTabTextColor(selectedTextColor, normalTextColor);
        tabLayout.setDividerColors(ResourceUtil.getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(selectedTextColor);
        tabLayout.setSelectedTabInBetween(true);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LOG.info("onPageSelected: " + position);
                // This listener keeps currentPosition in step with swipes and programmatic page
                // changes.
                tabLayout.refreshTabState();
                currentPosition = position;
                // Applies the stored filter ids and requests data only when the fragment reports
                // that it needs a refresh.
                refreshFragmentFilter(position);
                reportKeyword(getCurrentKeyword());
                // false selects the 300 ms delay in notifyTabSelected for a page reached by
                // swiping.
                notifyTabSelected(false, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnItemClickListener(this::onTabItemClick);
        tabLayout.setViewPager(viewPager);
    }

    private void onTabItemClick(int position) {
        notifyTabSelected(true, position);
        // A tap on another tab is handled by onPageSelected once the pager moves; only a tap on
        // the tab already shown reaches onTabReselected.
        if (currentPosition != position) {
            return;
        }
        onFragmentSelected(position);
    }

    private void onFragmentSelected(int position) {
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof TopicListFragment) {
            ((TopicListFragment) fragment).onTabReselected();
        }
    }

    private void notifyTabSelected(boolean onlyScrollFinish, int position) {
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof TopicListFragment) {
            String tabName = ((TopicListFragment) fragment).getTabName();
            // A tab whose name equals the R.string.my text does not stay open: the activity exits,
            // at once after a tap and 300 ms after a swipe.
            if (ResourceUtil.getString(R.string.my).equals(tabName)) {
                if (onlyScrollFinish) {
                    postExitDelayed(0);
                } else {
                    postExitDelayed(300);
                }
            }
        }
    }

    private void postExitDelayed(long delayMills) {
        // Posting on the pager lets the pending page change run before the exit check.
        viewPager.postDelayed(this::exitIfNotFinishing, delayMills);
    }

    private void showFilterPopup() {
        // 页签页显示背景
        if (filterPopup == null) {
            // The popup is created once, anchored to the tab line, and reused for later shows.
            filterPopup = new TopicFilterPopup(this, tabLineView);
        }
        // backView stays visible until onFilterDismiss hides it again.
        backView.setVisibility(View.VISIBLE);
        filterPopup.setOnDismissListener(this::onFilterDismiss);
        filterPopup.setOnFilterSelectedListener(this::onFilterSelected);
        filterPopup.showPopup();
    }

    private void onFilterSelected(int filterId1, int filterId2) {
        // The ids are stored before the network check, so a choice made offline still reaches
        // pages later through refreshFragmentFilter.
        firstFilterId = filterId1;
        secondFilterId = filterId2;
        dispatchFilterChange(filterId1, filterId2);
    }

    /**
     * 筛选后重新请求数据
     */
    private void dispatchFilterChange(int filterId1, int filterId2) {
        if (NetworkUtils.isNetworkUnavailable()) {
            return;
        }

        // An empty adapter means the tab list never loaded, so the whole list is requested again
        // instead of filtering pages.
        if (isAdapterEmpty()) {
            errorView.hideErrorView();
            reloadTopicList();
        } else {
            int index = viewPager.getCurrentItem();
            Fragment current = pagerAdapter.getItem(index);
            // Every page gets the new filter, but only the one on screen requests now; the others
            // are left to refreshFragmentFilter when they are selected.
            for (Fragment f : pagerAdapter.getFragments()) {
                if (f instanceof TopicListFragment) {
                    TopicListFragment fragment = (TopicListFragment) f;
                    //设置筛选数据
                    fragment.setFilter(filterId1, filterId2);
                    // 筛选的是当前page, 立即请求接口
                    if (fragment == current) {
                        fragment.requestData();
                    }
                }
            }
        }
    }

    private boolean isAdapterEmpty() {
        // Null before the first bindTopicTabs, for example while the presenter request is pending
        // or after it failed.
        return pagerAdapter == null || pagerAdapter.getCount() == 0;
    }

    private void refreshFragmentFilter(int position) {
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof TopicListFragment) {
            TopicListFragment fragment2 = (TopicListFragment) fragment;
            // 需要刷新数据时才设置筛选并请求
            if (fragment2.needRefresh()) {
                // Uses the stored fields, so a filter chosen while another page was shown reaches
                // this page here.
                fragment2.setFilter(firstFilterId, secondFilterId);
                fragment2.requestData();
            }
        }
    }

    private void onFilterDismiss() {
        // 页签页隐藏背景
        backView.setVisibility(View.GONE);
    }

    @Override
    public void showMenu(List<TopicFullFirstListBean> firstList) {
        LOG.info("showMenu: " + firstList);
        errorView.hideErrorView();
        // Select mode hides the tab line in hideTopBarsForSelect, so it is shown again here once a
        // list arrives.
        if (isTopicSelectMode()) {
            tabLineView.setVisibility(View.VISIBLE);
        }
        bindTopicTabs(firstList);
    }

    private void bindTopicTabs(List<TopicFullFirstListBean> firstList) {
        // 创建ViewPager
        List<Fragment> fragmentList = new ArrayList<>();
        // Each page gets its own fragment built from its classify item and the shared launch
        // parameters.
        for (TopicFullFirstListBean item : firstList) {
            fragmentList.add(TopicListFragment.newInstance(item, paramBean));
        }

        // Each bind creates a new adapter, replacing the pages of any earlier load.
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFirstList(firstList);
        pagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdapter);
        int startPage = 1;
        // The limit equals the page count, so every page's fragment is kept.
        viewPager.setOffscreenPageLimit(firstList.size());
        // Example: three items start on index 1 and a single item stays on index 0; list mode may
        // then move to another page in selectDefaultTab.
        if (firstList.size() > 1) {
            viewPager.setCurrentItem(startPage);
            currentPosition = startPage;
        }

        if (!isTopicSelectMode()) {
            filterView.setVisibility(View.VISIBLE);
            styleTabLayout(tabLayout);
            selectDefaultTab(firstList);
        }
    }

    private void selectDefaultTab(List<TopicFullFirstListBean> topics) {
        long defaultTabId = paramBean.getTabId();
        // Falls back to index 1 when no item's classifyId equals tabId, for example when the
        // intent had no tab_id and tabId is -1.
        int selectIndex = 1;
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getClassifyId() == defaultTabId) {
                selectIndex = i;
                break;
            }
        }
        viewPager.setCurrentItem(selectIndex);
    }

    @Override
    public void showError(Rsp rsp) {
        // rsp may be null; then only the error view is shown, with no toast.
        if (rsp != null) {
            ToastUtil2.showResponseError(rsp);
        }
        // The tab line is hidden while the error view covers the page; showMenu and the retry path
        // bring content back.
        tabLineView.setVisibility(View.GONE);
        errorView.showDefaultErrorView();
    }

    @Override
    public void setPresenter(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
    }

    public void finishWithResult(int position, Bundle result) {
        // With no pages there is no current tab, so the activity closes without setting a result
        // or reporting.
        if (isAdapterEmpty()) {
            LOG.warn("isViewPagerAdapterEmpty is empty");
            finish();
            return;
        }

        String clickTab = getCurrentFragmentTag();
        // 1.答题时选择话题
        if (result != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtras(result);
            setResult(RESULT_OK, resultIntent);
            // Bundle.getLong returns 0 when the result has no topicId key.
            long topicId = result.getLong("topicId");
            reporter.reportTopicSelected(position, topicId, clickTab, paramBean.getPageName());
        } else {
            // A null result means the user left without choosing; no result is set, so the caller
            // gets the default RESULT_CANCELED.
            reporter.reportBack(paramBean.getPageName(), paramBean.getTopicId(), clickTab);
        }
        finish();
    }

    private void parseIntentParams() {
        Intent data = getIntent();
        paramBean = new TopicParamBean();
        // With no intent, paramBean keeps its defaults of -1 for songId and contentType and the
        // page opens in list mode.
        if (data != null) {
            // song_id defaults to 0, which already counts as set for isValid, so content_type
            // alone decides the mode for intents built by launchWithSong.
            long songId = data.getLongExtra("song_id", 0L);
            int type = data.getIntExtra("content_type", -1);
            String pageName = data.getStringExtra("page_name");
            long topicId = data.getLongExtra("topic_id", -1);
            long tabId = data.getLongExtra("tab_id", -1);
            long subTabId = data.getLongExtra("sub_tab_id", -1);
            paramBean.setPageName(pageName);
            paramBean.setSongId(songId);
            paramBean.setContentType(type);
            paramBean.setTopicId(topicId);
            paramBean.setTabId(tabId);
            paramBean.setSubTabId(subTabId);
        }
    }

    private String getCurrentFragmentTag() {
        if (isAdapterEmpty()) {
            return "";
        }
        int currentDisplayPosition = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragments().get(currentDisplayPosition);
        if (fragment instanceof TopicListFragment) {
            return ((TopicListFragment) fragment).getTabName();
        }
        return "";
    }

    private String getCurrentKeyword() {
        if (isAdapterEmpty()) {
            return "";
        }
        int currentDisplayPosition = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragments().get(currentDisplayPosition);
        if (fragment instanceof TopicListFragment) {
            return ((TopicListFragment) fragment).getKeyword();
        }
        return "";
    }

    public static void launch(BaseFragmentActivity baseFragmentActivity, int contentType, int requestCode, String from) {
        // songId 0 differs from -1, so any contentType other than -1 opens select mode.
        launchWithSong(baseFragmentActivity, 0, contentType, requestCode, from);
    }

    public static void launchWithSong(BaseFragmentActivity activity, long songId, int contentType, int requestCode, String from) {
        Intent intent = new Intent(activity, TopicFullListActivity.class);
        intent.putExtra("song_id", songId);
        intent.putExtra("content_type", contentType);
        intent.putExtra("page_name", from);
        // The caller receives the chosen topic's extras in onActivityResult with this requestCode,
        // through finishWithResult.
        activity.startActivityForResult(intent, requestCode);
    }

    private void exitIfNotFinishing() {
        // The delayed exit posted by notifyTabSelected may arrive after the activity has started
        // finishing; this guard skips it then.
        if (!isFinishing()) {
            ActivityUtil.exit(this);
        }
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        // String literal first, so a null page name gives false.
        return "commentsmartvideo".equals(paramBean.getPageName());
    }

    /**
     * 搜索栏
     */
    private void onSearchBarClick(View view) {
        showSearchDialog();
    }

    private void onBackClick(View view) {
        // A null result selects the back-report branch of finishWithResult.
        finishWithResult(RESULT_OK, null);
    }

    private void showSearchDialog() {
        // Only one search dialog may exist: any one under the same tag is dismissed first.
        TopicSearchFragment fragment = (TopicSearchFragment) getSupportFragmentManager()
            .findFragmentByTag("TopicSearchFragment");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            // Runs the pending dismissal now so that the old dialog is gone before a new one is
            // shown under the same tag.
            getSupportFragmentManager().executePendingTransactions();
        }
        // Passes 2 in select mode and 1 in list mode, together with the launch parameters.
        TopicSearchFragment topicSearchFragment = TopicSearchFragment.newInstance(
            isTopicSelectMode() ? 2 : 1, paramBean);
        if (!topicSearchFragment.isAdded()) {
            topicSearchFragment.show(getSupportFragmentManager(), "TopicSearchFragment");
        }
        reporter.reportSearchClick();
    }

    public void reportSearchKeyword(String keyword) {
        reporter.reportKeyword(getCurrentFragmentTag(), keyword);
    }

    public void reportKeyword(String keyword) {
        reporter.reportPageSelected(getCurrentFragmentTag(), keyword);
        // Every page selection is reported; a non-empty keyword is also reported as a search
        // keyword, with the same tab name.
        if (!TextUtils.isEmpty(keyword)) {
            reportSearchKeyword(keyword);
        }
    }

    public void reportClick(int position, long topicId) {
        // Adds the current tab name and keyword, each "" when there are no pages or the page is
        // not a TopicListFragment.
        reporter.reportTopicClick(position, topicId, getCurrentFragmentTag(), getCurrentKeyword());
    }

}

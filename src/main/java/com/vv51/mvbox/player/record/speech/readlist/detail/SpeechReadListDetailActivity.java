/*
 * Shows one read list, chosen by the readId in the launching Intent. A header holds the list's
 * name, description and icon, a collect button shows the collection count, and a ViewPager holds
 * two SpeechReadListFragment tabs for newest and hottest. The activity is the SpeechReadListView
 * given to the presenter and set on both fragments. Its detail callbacks fill the header and store
 * the detail that the share and collect clicks later read, and its item callbacks end the
 * pull-to-refresh animation. Pull-to-refresh, login and logout all reload only the tab currently
 * shown.
 */
package com.vv51.mvbox.player.record.speech.readlist.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.TabLayout;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import speechlist.SpeechReadListFragment;
import speechlist.SpeechReadListPresenter;
import speechlist.SpeechReadListView;

import tracking.EventTracker;

import events.EventArgs;
import events.EventListener;

@StatusBarStyle(
        type = StatusBarType.PIC,
        needOffsetId = "fl_container",
        changHeightViewId = {"toolbar_speech_read_list_detail_hint", "toolbar_speech_read_list_detail" }
)
public class SpeechReadListDetailActivity extends BaseFragmentActivity implements SpeechReadListView {

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private Logger logger = Logger.forClass(getClass());
    private SmartRefreshLayout refreshLayout;
    // The one instance is registered for both login and logout, so a single removeListener call in
    // onDestroy drops both.
    private final EventListener eventListener = this::onLoginEvent;
    private ViewPager viewPager;
    private PagerFragmentAdapter<SpeechReadListFragment> pagerAdapter;
    private SpeechReadListPresenter presenter;
    private BaseSimpleDrawee bgImage, iconImage;
    private TextView titleView, descView, collectButton;
    // Holds the background URL last loaded, so a repeated detail with the same photo does not
    // reload the image.
    private String bgUrl;

    private PlayControlCallback toolbarHelper;
    private String readId;
    // Set by showDetail and null until the first detail arrives, so share and collect only show
    // the invalid toast before then.
    private SpeechReadDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of being rebuilt
        if(savedInstanceState != null) {
            finish();
            return;
        }
        // This must be read before initViewPager, because both fragments are created with it.
        readId = getIntent().getStringExtra("key_readId");
        if(StringUtils.isEmpty(readId)) {
            ToastUtil2.showToast(R.string.http_data_error);
            finish();
            return;
        }
        // registerListeners runs last, after collectButton exists, because login events post their
        // reload through collectButton.
        setContentView(R.layout.activity_speech_read_list_detail);
        presenter = new SpeechReadListPresenter(this);
        initViewPager();
        initRefresh();
        initTitleViews();
        initCollectButton();
        initToolbar();
        registerListeners();
    }

    private void initToolbar() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbarHelper = new PlayControlCallback(this);
        toolbarHelper.setListener(new PlayControlCallback.ChorusDataListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
                // checkDetailValid returns false only for a valid detail, so sharing goes ahead
                // only then.
                if(!checkDetailValid(detail)) {
                    Bundle bundle = VVFriendShareCreateBundleUtil.createShareReadDetailBundle(detail);
                    VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(SpeechReadListDetailActivity.this, bundle);
                }
            }
        });
        // toolbarHelper receives the app bar's scroll offset changes as well as handling back and
        // share.
        appBarLayout.addOnOffsetChangedListener(toolbarHelper);
    }

    private void initCollectButton() {
        collectButton = findViewById(R.id.btn_speech_read_list_detail_collect);
        collectButton.setText(R.string.collect);
        // The button stays invisible, and so cannot be tapped, until showDetail shows it with real
        // collect state.
        collectButton.setVisibility(View.INVISIBLE);
        collectButton.setSelected(false);
        collectButton.setOnClickListener(this::onCollectClick);
    }

    private void initRefresh() {
        refreshLayout = findViewById(R.id.srl);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The vvsing build keeps the default header and moves it below the top inset. Other builds
        // replace it with a ClassicsHeader that has a transparent primary colour.
        if(VVApplication.getApplicationLike().isVvsingVersion()) {
            refreshLayout.setHeaderInsetStartPx(DensityUtil2.getTopInset(this));
        } else {
            ClassicsHeader header = new ClassicsHeader(this);
            header.setPrimaryColor(
                    ResourceUtil.getColor(R.color.transparent));
            refreshLayout.setRefreshHeader(header);
        }
    }

    private void initTitleViews() {
        bgImage = findViewById(R.id.iv_speech_read_list_detail_title_bg);
        iconImage = findViewById(R.id.iv_speech_read_list_detail_title_icon);
        titleView = findViewById(R.id.tv_speech_read_list_detail_title);
        descView = findViewById(R.id.tv_speech_read_list_detail_desc);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vp);
        ArrayList<String> tabTitles = new ArrayList<>();
        pagerAdapter = new PagerFragmentAdapter<>(getSupportFragmentManager());
        ArrayList<SpeechReadListFragment> fragments = new ArrayList<>();
        // Fragments and titles are added in the same order, so index 0 is "priority" under the new
        // title and index 1 is "hot".
        SpeechReadListFragment fragment1 = SpeechReadListFragment.newInstance(readId, "priority");
        fragment1.setListView(this);
        fragments.add(fragment1);
        SpeechReadListFragment fragment2 = SpeechReadListFragment.newInstance(readId, "hot");
        fragment2.setListView(this);
        fragments.add(fragment2);
        tabTitles.add(getString(R.string.space_new));
        tabTitles.add(getString(R.string.space_hot));
        pagerAdapter.setFragments(fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onCollectClick(View view) {
        collect();
    }

    private void collect() {
        if(NetworkUtils.checkNetworkUnavailable(this)) {
            return;
        }
        if(checkDetailValid(detail)) {
            return;
        }
        // doCollect reports the negation of detail.isCollection() as it reads at that moment. For
        // example, if detail has not yet been replaced, an uncollected list reports
        // collected=true.
        presenter.toggleCollect(detail);
        doCollect();
    }

    private void doCollect() {
        if(detail == null) return;
        EventTracker.create().setCollected(!detail.isCollection()).setObjectId(String.valueOf(detail.getReadId()))
                .setAction("collect")
                .setPage("readlistdetail")
                .report();
    }

    private void onRefresh(RefreshLayout refresh) {
        if(NetworkUtils.isNetworkUnavailable()) {
            // No fragment reload starts here, so no item callback will end the refresh animation
            // and it must be ended directly.
            refreshLayout.finishRefresh();
            return;
        }
        refreshCurrentPage();
    }

    private void onLoginEvent(EventId eventId, EventArgs args) {
        if (EventId.eLoginOk == eventId
                || EventId.eLogout == eventId) {
            if(isFinishing()) {
                return;
            }
            // Reload the visible list shortly after the account state changes
            collectButton.postDelayed(this::refreshCurrentPage, 200L);
        }
    }

    private void refreshCurrentPage() {
        // Only the fragment at the pager's current index is reloaded, so the other tab keeps its
        // data.
        SpeechReadListFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDetailLoaded(@NonNull SpeechReadDetail detail, boolean fromCache) {
        // An invalid detail only shows a toast, and it leaves both the header and the stored
        // detail unchanged.
        if(checkDetailValid(detail)) return;
        titleView.setText(detail.getReadName());
        descView.setText(detail.getTextDesc());
        // The same photo URL feeds both the icon and the background.
        loadIcon(detail.getPhotoUrl());
        showDetail(detail);
    }

    @Override
    public void onCollectStateChanged(@NonNull SpeechReadDetail detail, int operateType) {
        showDetail(detail);
    }

    @Override
    public void onDetailFailed(Throwable throwable) {
        ToastUtil2.showToast(R.string.template_set_error);
    }

    @Override
    public void onItemsLoaded(@NonNull List<SpeechReadItem> list, boolean fromCache) {
        // Only calls with fromCache true end the refresh; calls with fromCache false leave it
        // running.
        if(fromCache) {
            finishRefreshing();
        }
    }

    @Override
    public void onItemsNotLoaded(boolean fromCache) {
        if(fromCache) {
            finishRefreshing();
        }
    }

    // Returns true and shows a toast when the detail is missing or invalid
    private boolean checkDetailValid(SpeechReadDetail detail) {
        if(detail == null || !detail.isValid()) {
            ToastUtil2.showToast(R.string.speech_read_list_invalid);
            return true;
        }
        return false;
    }

    private void finishRefreshing() {
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void loadIcon(String url) {
        FrescoImageLoader.loadUrl(iconImage, url);
        loadBgImage(url);
    }

    private void loadBgImage(String url) {
        // The URL check comes before Uri.parse, so a repeated URL neither parses again nor reloads
        // the background.
        if(!StringUtils.isEqual(url, bgUrl)) {
            bgUrl = url;
            FrescoImageLoader.loadUri(bgImage, Uri.parse(url));
        }
    }

    private void showDetail(@NonNull SpeechReadDetail detail) {
        this.detail = detail;
        collectButton.setVisibility(View.VISIBLE);
        collectButton.setSelected(detail.isCollection());
        // A count above zero replaces the label, so 12 shows "12". Zero or less shows the collect
        // string.
        if(detail.getCollectionNum() > 0) {
            collectButton.setText(String.valueOf(detail.getCollectionNum()));
        } else {
            collectButton.setText(R.string.collect);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops the listener added in registerListeners for both events.
        unregisterListeners();
    }

    @Override
    public String pageName() {
        // This matches the page value that doCollect sends with the collect event.
        return "readlistdetail";
    }

    private void registerListeners() {
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eLogout, eventListener);
    }

    private void unregisterListeners() {
        eventCenter.removeListener(eventListener);
    }

    public static void start(@NonNull Context context, @NonNull String readId) {
        Intent intent = new Intent(context, SpeechReadListDetailActivity.class);
        // The key must match the one onCreate reads; an empty readId makes the screen show a toast
        // and close.
        intent.putExtra("key_readId", readId);
        context.startActivity(intent);
    }
}

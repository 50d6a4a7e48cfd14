/*
 * Builds the start-live screen: a two-page ViewPager holding a video and a voice
 * BeginLiveFragment, each paired with its own LiveBeginController built from the LiveRspInfo in
 * the launching intent. onCreate sets up the live-type infos, then the pager (which creates the
 * fragments), then the controllers, so each step uses objects the previous step made. On the first
 * onStart, the last cover URL and last live type are fetched over HTTP to fill in both fragments'
 * covers and pick the starting page. EventBus title events, activity results and shopping-dialog
 * changes are forwarded to the fragments or to the current page's controller, and onDestroy
 * unregisters and cancels subscriptions.
 */
package com.vv51.mvbox.vvlive.beginlive;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.LastCoverImgUrlRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.ArrayList;
import java.util.List;

import events.MainThreadEvent;

import livecover.LiveCoverHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import schedulers.SchedulerProvider;
import subscriptions.LiveSubscriptionHolder;
import controller.LiveBeginController;

/**
 * 开始直播Activity
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class BeginLiveActivity extends BaseFragmentActivity{

    private static Logger logger = Logger.getLogger(BeginLiveActivity.class.getName());
    private BeginLiveFragment videoFragment;
    private BeginLiveFragment radioFragment;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Page descriptions holding each page's title and BeginLiveEnum; created in initLiveTypes
     * before the fragments that receive them.
     */
    private LiveTypeInfo videoLiveType;
    private LiveTypeInfo radioLiveType;
    private LiveBeginController videoController;
    private LiveBeginController radioController;
    /**
     * Collects the Rx subscriptions made here so that onDestroy can cancel them together; created
     * in onCreate.
     */
    private LiveSubscriptionHolder subscription;
    private DataSourceHttpApi httpApi;
    /**
     * Set after the first onStart, so the cover request runs once per activity instance and not on
     * every return to the foreground.
     */
    private boolean coverLoaded = false;

    /**
     * Must run before initViewPager, which passes these objects to BeginLiveFragment.newInstance.
     */
    private void initLiveTypes() {
        videoLiveType = new LiveTypeInfo();
        videoLiveType.setLiveTitle(BeginLiveViewPagerAdapter.BeginLiveEnum.VIDEO.getTitle());
        videoLiveType.setupBeginLiveEnum(BeginLiveViewPagerAdapter.BeginLiveEnum.VIDEO);

        radioLiveType = new LiveTypeInfo();
        radioLiveType.setLiveTitle(BeginLiveViewPagerAdapter.BeginLiveEnum.RADIO.getTitle());
        radioLiveType.setupBeginLiveEnum(BeginLiveViewPagerAdapter.BeginLiveEnum.RADIO);
    }

    private void initControllers() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, both controllers stay null; onResume skips null controllers.
        if (bundle == null) {
            return;
        }

        logger.info("bundle" + bundle);
        LiveRspInfo liveRspInfo = (LiveRspInfo) bundle.getSerializable("live_info");
        // With no live_info, the activity closes and shows the retry string resource as a toast
        // instead of building controllers.
        if (liveRspInfo == null) {
            finish();
            ToastUtil2.show(getApplication(), ResourceUtil.getString((R.string.crate_live_false_retry)), 1);
            return;
        }

        // Both controllers share the same LiveRspInfo and differ only in their fragment and live
        // type; the fragments must already exist, which is why initViewPager runs first.
        videoController = new LiveBeginController(this, videoFragment, liveRspInfo, videoLiveType);
        radioController = new LiveBeginController(this, radioFragment, liveRspInfo, radioLiveType);
    }

    private void initViewPager() {
        if (videoFragment == null) {
            videoFragment = BeginLiveFragment.newInstance(videoLiveType);
        }
        if (radioFragment == null) {
            radioFragment = BeginLiveFragment.newInstance(radioLiveType);
        }
        // List order defines the page index: 0 is video and 1 is voice, matching the indices used
        // in onActivityResult and loadLastCoverImage.
        List<BeginLiveFragment> fragments = new ArrayList<>();
        fragments.add(videoFragment);
        fragments.add(radioFragment);

        viewPager = (ViewPager) findViewById(R.id.viewpager_beginLive);
        viewPager.setAdapter(new BeginLiveViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);

        // The offscreen limit equals the enum size (2), so neither page's fragment is torn down
        // while the other page is shown.
        viewPager.setOffscreenPageLimit(BeginLiveViewPagerAdapter.BeginLiveEnum.values().length);

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout_beginLive);
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(26);
        tabLayout.setDividerColors(ResourceUtil.getColor(android.R.color.transparent));
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.white));
        // Initial colouring for the starting position; later selections in onPageSelected use a
        // translucent gray for the unselected tabs instead of gray_666666.
        tabLayout.setTabViewTextColor(
                viewPager.getCurrentItem(),
                ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.gray_666666));

        // The listener is registered on the tab layout; on each selection it rebuilds the tab
        // strip through populateTabStrip and then recolours it for the new position.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.populateTabStrip();
                tabLayout.setTabViewTextColor(
                        position,
                        ResourceUtil.getColor(R.color.white),
                        ResourceUtil.getColor(R.color.gray_50ffffff));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    
    
    /**
     * Runs on an io thread from onCreate; the emitted value is ignored and only
     * LiveCoverHelper.flush is performed.
     */
    private static void onStartupDelayed(Integer i) {
        LiveCoverHelper.flush();
    }

    /**
     * The request runs on io and delivers on the main thread because the callbacks touch the
     * fragments and the pager; on error, or on a null response, both fragments get an empty cover
     * URL.
     */
    private void loadLastCoverImage() {
        Subscription subscription = httpApi.getLastCoverImgUrl()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LastCoverImgUrlRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("getLastCoverImgUrl OnError: " + e);
                        // Both fragments are treated as present whenever videoFragment is, since
                        // initViewPager creates them together.
                        if(videoFragment == null) {
                            return;
                        }
                        videoFragment.setCoverUrl("");
                        radioFragment.setCoverUrl("");
                        viewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onNext(LastCoverImgUrlRsp lastCoverImgUrlRsp) {
                        if(videoFragment == null) {
                            return;
                        }
                        if (lastCoverImgUrlRsp == null) {
                            videoFragment.setCoverUrl("");
                            radioFragment.setCoverUrl("");
                        } else {
                            String url = lastCoverImgUrlRsp.getLastCoverImgUrl();
                            // A missing or empty URL is normalized to an empty string, and is
                            // still passed to both fragments and LiveCoverHelper below.
                            if (url == null || "".equals(url)) {
                                url = "";
                                videoFragment.setCoverUrl("");
                                radioFragment.setCoverUrl("");
                            }

                            // A null last type selects the video page; otherwise the type is
                            // compared with each enum's liveType as a decimal string, e.g.
                            // liveType 1 becomes "1".
                            String lastLiveType = lastCoverImgUrlRsp.getLastLiveType();
                            if (lastLiveType == null) {
                                viewPager.setCurrentItem(0);
                            } else {
                                if (String.valueOf(BeginLiveViewPagerAdapter.BeginLiveEnum.VIDEO.getLiveType()).equals(lastLiveType)) {
                                    viewPager.setCurrentItem(0);
                                }
                                if (String.valueOf(BeginLiveViewPagerAdapter.BeginLiveEnum.RADIO.getLiveType()).equals(lastLiveType)) {
                                    viewPager.setCurrentItem(1);
                                }
                            }
                            videoFragment.setCoverUrl(url);
                            radioFragment.setCoverUrl(url);
                            // The URL is recorded and flushed only after both fragments have been
                            // updated.
                            LiveCoverHelper.record(url);
                            LiveCoverHelper.flush();
                        }
                    }
                });

        // Added to the holder so that onDestroy cancels an in-flight request.
        this.subscription.add(subscription);
    }

    /**
     * Callback from the shopping dialog; applies the same flag to each existing fragment so that
     * both pages stay in sync.
     */
    private void applyShoppingState(boolean enabled) {
        if (videoFragment != null) {
            videoFragment.setShoppingEnabled(enabled);
        }
        if (radioFragment != null) {
            radioFragment.setShoppingEnabled(enabled);
        }
    }


    /**
     * Guards teardown in onDestroy so that unsubscribe and release run only on a holder that
     * exists and is still subscribed.
     */
    private boolean isSubscriptionActive() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen being revealed; this one closes with the up-to-down
        // animation, mirroring the open animation set in onCreate.
        overridePendingTransition(
                0,
                R.anim.activity_uptodown_close_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the controller of the visible page receives the result: index 0 goes to the video
        // controller and index 1 to the voice controller.
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                videoController.onActivityResult(requestCode, resultCode, data);
            }
            if (viewPager.getCurrentItem() == 1) {
                radioController.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance recreated with saved state is closed instead of being rebuilt.
        if (null != savedInstanceState) {
            finish();
            return;
        }
        setContentView(R.layout.activity_live_begin);
        if (null != savedInstanceState) {
            finish();
            return;
        }
        overridePendingTransition(
                R.anim.activity_downtoup_open_anim,
                0);


        // Registered before any setup so that onEventMainThread can receive events; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        subscription = new LiveSubscriptionHolder();
        httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);

        // Order matters: the live types feed the fragments, and the fragments feed the
        // controllers.
        initLiveTypes();
        initViewPager();
        initControllers();
        // Moves LiveCoverHelper.flush onto an io thread so that it does not run inside onCreate.
        Observable.just(1)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.io())
                .subscribe(i -> onStartupDelayed(i));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ShowMaster's goto-show-activity status when this screen is destroyed.
        getServiceProvider(ShowMaster.class).setGotoShowActivityStatus(false);
        EventBus.getDefault().unregister(this);
        if (isSubscriptionActive()) {
            subscription.unsubscribe();
            subscription.release();
        }
    }

    /**
     * Delivered on the main thread; the event message becomes the title of both fragments, which
     * exist from onCreate onward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent cacheData) {
        String bitmapName = cacheData.getMessage();
        videoFragment.setTitle(bitmapName);
        radioFragment.setTitle(bitmapName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both controllers are started on every resume, not only the first one; each is null if
        // the intent had no extras.
        if (videoController != null) {
            videoController.start();
        }
        if (radioController != null) {
            radioController.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because coverLoaded is set after the check, only the first onStart fetches the cover.
        if (!coverLoaded) {
            loadLastCoverImage();
        }
        coverLoaded = true;
    }

    /**
     * The dialog opens with the video fragment's shopping state, which stands for both pages;
     * changes come back through applyShoppingState to both fragments.
     */
    protected void showShoppingSettings() {
        if (videoFragment == null) {
            return;
        }
        BeginLiveShoppingDialog dialog = new BeginLiveShoppingDialog();
        dialog.setShoppingEnabled(videoFragment.isShoppingEnabled());
        dialog.setOnShoppingChangedListener(this::applyShoppingState);
        dialog.show(getSupportFragmentManager(), "BeginLiveShoppingSettingDialog");
    }

    /**
     * Fixed page identifier for this screen.
     */
    @Override
    public String pageName() {
        return "createlive";
    }
}

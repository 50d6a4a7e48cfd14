/*
 * Hosts a tabbed rank screen: a ViewPager of RankPage fragments under a collapsing app bar, a row
 * of four tab controls, a title bar that fades with scrolling, and a bottom share bar for the
 * logged-in user. Subclasses supply the pages and the actions through abstract hooks. The base
 * class routes tab clicks, the period dialog, title actions, location results and share taps to
 * those hooks. initView must run before setup, initPager and initData, because those use the views
 * it finds. initPager must fill fragments before initData, which reads the page at currentPage.
 * The fields rankType and currentPage, shared across methods, decide the share bar's content and
 * whether it is visible.
 */
package com.vv51.mvbox.resing_new;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.LocationUtils;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.resing_new.head.ResingHeadGoodVoiceView;
import com.vv51.mvbox.resing_new.views.titleview.TitleView;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants2;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ToastUtil2;

import rankhost.RankActivityCallback;

import rankpage.RankPage;
import rankpage.RecitePage;
import rankpage.RecordListFragment;
import rankpage.TabPagerAdapter;

import rankshare.ShareDialogFragment;

import logging.Logger;

import statistics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTemplateDetailActivity extends BaseFragmentActivity implements RankActivityCallback {
    protected final Logger logger = Logger.create(getClass());
    protected View titleBarContainer;
    protected TitleView titleView;
    protected CursorView cursorView;
    protected ResingHeadGoodVoiceView goodVoiceHeadView;
    protected ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Filled by initPager through initFragments; the list position of each page is its tab index,
     * so index 0 is the rank tab.
     */
    protected List<RankPage> fragments = new ArrayList<>();
    protected TextView rankTextView;
    protected LargeTouchImageView moreImageView;
    protected Button locationButton;
    protected Button latestUploadButton;
    protected Button chorusSingerRankButton;
    private RelativeLayout shareLayout;
    private EllipsizeTextView shareNameView;
    private BaseSimpleDrawee sharePhotoView;
    private ImageView shareIconView;
    private TextView shareInfoView;
    /**
     * A value of -2 means no rank state has been bound yet. handleShare ignores it, and
     * updateShareBar hides the bar while it holds. bindRankState replaces it.
     */
    protected int rankType = -2;
    protected long dataId;
    private Status networkStatus;
    /**
     * Starts at 0 and is updated on every page selection; bindRankState, setLocationText and
     * initData read it to know the visible page.
     */
    private int currentPage;
    private Stat statService;

    protected LoginManager loginManager;

    protected ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // Page 0 is skipped because its data is loaded by initData at startup; every other page
        // runs its own initData each time it is selected. The cursor, the tab colours and the
        // subclass hook are then updated before currentPage changes, so onPageChanged still sees
        // the previous page in currentPage.
        @Override
        public void onPageSelected(int page) {
            if (page != 0) {
                fragments.get(page).initData();
            }
            cursorView.setCurrentPosition(page);
            highlightTab(page);
            onPageChanged(page);
            currentPage = page;
        }
    };

    /**
     * Greys every tab control, so that highlightTab can colour exactly one.
     */
    private void resetTabColors() {
        rankTextView.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        moreImageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_musiclib_icon_more_nor));
        locationButton.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        latestUploadButton.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
        chorusSingerRankButton.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
    }

    /**
     * Maps the page index to its tab control: 0 turns the rank label and the more icon red, and 1
     * to 3 turn the location, latest-upload and chorus-singer buttons red. Any other index leaves
     * all tabs grey.
     */
    private void highlightTab(int selectedPage) {
        resetTabColors();
        switch (selectedPage) {
            case 0:
                moreImageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_musiclib_icon_more_sel));
                rankTextView.setTextColor(getResources().getColor(R.color.color_ffff4e46));
                break;
            case 1:
                locationButton.setTextColor(getResources().getColor(R.color.color_ffff4e46));
                break;
            case 2:
                latestUploadButton.setTextColor(getResources().getColor(R.color.color_ffff4e46));
                break;
            case 3:
                chorusSingerRankButton.setTextColor(getResources().getColor(R.color.color_ffff4e46));
                break;
        }
    }

    /**
     * Dispatches the tab row and share-owner clicks by view id. The last three tabs hide the share
     * bar before they switch page, because the bar belongs only to page 0.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_popularity_rank_more) {
                showPopularityRankDialog();
            } else if (view.getId() == R.id.tv_popularity_rank_share_name
                    || view.getId() == R.id.iv_popularity_rank_share_photo) {
                // Debounces taps on the share bar's name and photo, so a fast double tap opens the
                // personal space only once.
                if (DensityUtil.isFastDoubleClick()) {
                    return;
                }

                openPersonalSpace();
            } else if (view.getId() == R.id.tv_popularity_rank) {
                viewPager.setCurrentItem(0);
            } else if (view.getId() == R.id.bt_popularity_rank_location) {
                hideShareBar();
                viewPager.setCurrentItem(1);
                trackPlaceRank();
            } else if (view.getId() == R.id.latestuploadbtn) {
                hideShareBar();
                // Records a statistics event before the page switch; the chorus branch below does
                // the same with its own value.
                statService.incStat(StatConstants2.moduleId(), 9, 3L);
                viewPager.setCurrentItem(2);
            } else if (view.getId() == R.id.chorussingerrankbtn) {
                hideShareBar();
                statService.incStat(StatConstants2.moduleId(), 9, 5L);
                viewPager.setCurrentItem(3);
            }
        }
    };

    /**
     * Package-private and separate from clickListener; only the share icon in the bottom bar is
     * wired to it, in setup.
     */
    View.OnClickListener shareClickListener = view -> {
        if (view.getId() == R.id.iv_popularity_rank_share) {
            handleShare();
        }
    };

    /**
     * Builds a four-item period dialog (day, week, month, all) and colours red the item whose text
     * equals the current rank label. Picking item n selects page 0, sets the period n + 1 on the
     * first page, relabels the tab and sends a rank event. For example, item 2 sets period 3 with
     * the month label. If the first page is not a RecitePage, a pick only closes the dialog.
     */
    private void showPopularityRankDialog() {
        BottomItemDialogFragment popularityRankItemDialog = BottomItemDialogFragment.newInstance();
        popularityRankItemDialog.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onItemClicked(BottomItemDialogFragment dialog, int id, String name) {
                dialog.dismissAllowingStateLoss();
                RecitePage fragment = null;

                if (fragments.get(0) instanceof RecitePage) {
                    fragment = (RecitePage) fragments.get(0);
                }

                if (fragment == null) {
                    return;
                }

                switch (id) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        fragment.setRankPeriod(1);
                        rankTextView.setText(ResourceUtil.getString(R.string.popularity_rank_day));
                        trackRank();
                        break;
                    case 1:
                        viewPager.setCurrentItem(0);
                        fragment.setRankPeriod(2);
                        rankTextView.setText(ResourceUtil.getString(R.string.popularity_rank_week));
                        trackRank();
                        break;
                    case 2:
                        viewPager.setCurrentItem(0);
                        fragment.setRankPeriod(3);
                        rankTextView.setText(ResourceUtil.getString(R.string.popularity_rank_month));
                        trackRank();
                        break;
                    case 3:
                        viewPager.setCurrentItem(0);
                        fragment.setRankPeriod(4);
                        rankTextView.setText(ResourceUtil.getString(R.string.popularity_rank_all));
                        trackRank();
                        break;
                }
            }

            @Override
            public void onCancelClicked() {
                logger.info("changePopularityRankItemDialog-->click-->cancel");
            }
        });
        // The current selection is found by comparing the visible label text with each period
        // string, so the label must hold exactly one of these four strings for an item to show
        // red.
        String curRankName = rankTextView.getText().toString();
        if (curRankName.equals(ResourceUtil.getString(R.string.popularity_rank_day))) {
            popularityRankItemDialog.addItem(0,
                    ResourceUtil.getString(R.string.popularity_rank_day),
                    R.color.color_ff4e46);
        } else {
            popularityRankItemDialog.addItem(0,
                    ResourceUtil.getString(R.string.popularity_rank_day),
                    R.color.color_222222);

        }
        if (curRankName.equals(ResourceUtil.getString(R.string.popularity_rank_week))) {
            popularityRankItemDialog.addItem(1,
                    ResourceUtil.getString(R.string.popularity_rank_week),
                    R.color.color_ff4e46);
        } else {
            popularityRankItemDialog.addItem(1,
                    ResourceUtil.getString(R.string.popularity_rank_week),
                    R.color.color_222222);

        }
        if (curRankName.equals(ResourceUtil.getString(R.string.popularity_rank_month))) {
            popularityRankItemDialog.addItem(2,
                    ResourceUtil.getString(R.string.popularity_rank_month),
                    R.color.color_ff4e46);
        } else {
            popularityRankItemDialog.addItem(2,
                    ResourceUtil.getString(R.string.popularity_rank_month),
                    R.color.color_222222);

        }
        if (curRankName.equals(ResourceUtil.getString(R.string.popularity_rank_all))) {
            popularityRankItemDialog.addItem(3,
                    ResourceUtil.getString(R.string.popularity_rank_all),
                    R.color.color_ff4e46);
        } else {
            popularityRankItemDialog.addItem(3,
                    ResourceUtil.getString(R.string.popularity_rank_all),
                    R.color.color_222222);

        }
        popularityRankItemDialog.show(getSupportFragmentManager(), "changePopularityRankItemDialog");
    }

    /**
     * The network check runs first and shows a toast when offline. rankType -1 recites, 0 opens
     * the playlist, and 1 or more shares the rank. -2, or any other negative value, does nothing.
     */
    private void handleShare() {
        if (!checkNetAvailable())
            return;

        if (rankType == -1) {
            onReciteClicked();
        } else if (rankType == 0) {
            onPlaylistClicked();
        } else if (rankType >= 1) {
            onShareRank();
        }
    }

    /**
     * Location is requested only if every permission in LOCATION_PERMISSIONS is already granted.
     * Any denial goes to startLocation, and no permission prompt is made here.
     */
    private void requestLocationPermission() {
        boolean allGranted = true;
        // An empty permission list leaves allGranted true, so the location is requested directly.
        for (String permission : PermissionConstants.LOCATION_PERMISSIONS) {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            LocationUtils.requestLocation(mLocateCallBack);
            return;
        }
        startLocation();
    }

    /**
     * Opens the personal space of the logged-in account and passes the page source from the
     * tracker.
     */
    private void openPersonalSpace() {
        PersonalSpaceActivity.startDynamic(this, String.valueOf(loginManager.getStringLoginAccountID()),
                EventTracker.getPageTracker().getPageSource(getPackageName()));
    }

    private void trackPlaceRank() {
        EventTracker.newEvent().setType("placerank").setLocation(locationButton.getText().toString()).send();
    }

    private void trackRank() {
        EventTracker.newEvent().setType("rank").setRank(rankTextView.getText().toString()).send();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of restoring, and it returns before the
        // services are looked up.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }
        networkStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }


    /**
     * Calls the subclass bindViews hook first, then wires the listeners to the views that initView
     * found. It ends with highlightTab(0) so the tab colours match the first page shown.
     */
    protected void setup() {
        bindViews();
        goodVoiceHeadView.setActivity(this);
        moreImageView.setOnClickListener(clickListener);
        shareNameView.setOnClickListener(clickListener);
        sharePhotoView.setOnClickListener(clickListener);
        rankTextView.setOnClickListener(clickListener);
        locationButton.setOnClickListener(clickListener);
        latestUploadButton.setOnClickListener(clickListener);
        chorusSingerRankButton.setOnClickListener(clickListener);
        shareIconView.setOnClickListener(shareClickListener);
        titleView.setTitleViewListener(titleViewListener);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        highlightTab(0);
    }

    /**
     * Raises the content's bottom margin to 64dp so the bar does not cover the list. The cast
     * requires the coordinator to sit inside a RelativeLayout.
     */
    private void showShareBar() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil2.dip2px(this, 64f);
        coordinatorLayout.setLayoutParams(lp);
        shareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 决定是否显示底部分享栏,开启网络？是否有共享数据？是否登录？
     */
    protected void updateShareBar(int page) {
        if (page == 0) {
            // The bar shows only on page 0 with a logged-in user, a working network and a bound
            // rankType. Because checkNetAvailable toasts, an offline update here also shows the
            // no-network message.
            if (loginManager.hasAnyUserLogin() && checkNetAvailable() && rankType != -2) {
                showShareBar();
            } else {
                hideShareBar();
            }
        } else {
            hideShareBar();
        }
    }

    /**
     * Reverses showShareBar: the margin goes back to 0 and the bar is removed from layout.
     */
    private void hideShareBar() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        lp.bottomMargin = 0;
        coordinatorLayout.setLayoutParams(lp);
        shareLayout.setVisibility(View.GONE);
    }


    /**
     * Builds the share parameters from the logged-in user's nickname and photo and from the song.
     * The title is formatted with the current rank label and rankType.
     */
    @Override
    public void shareSong(Song song) {
        ShareDialogFragment.ShareParams shareParams = new ShareDialogFragment.ShareParams();
        shareParams.nickName = loginManager.queryUserInfo().getNickName();
        shareParams.songTitle = song.getFileTitle();
        shareParams.shareTitle = StringFormatUtil.format(ResourceUtil.getString
                (
                R.string.popularity_rank_share_title), rankTextView.getText(), rankType
        );
        shareParams.photoUrl = loginManager.queryUserInfo().getPhoto1();
        shareParams.song = song;
        shareParams.pageName = pageName();
        ShareDialogFragment.showDialog(getSupportFragmentManager(), shareParams);
    }

    /**
     * AppBarLayout reports offsets as 0 or negative while it collapses. The absolute offset is
     * divided by a 150dp span to give a 0 to 1 progress. For example, at density 3 the span is
     * 450px, and an offset of -225 gives 0.5, which passes to the title and turns on dark
     * status-bar icons.
     */
    protected AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            int offHeight = DensityUtil.dp2px(BaseTemplateDetailActivity.this, 150.0f);
            // Positive offsets beyond the span are ignored outright.
            if (offset > offHeight) return;
            if (offset < 0) offset = -offset;
            logger.debug("onOffsetChanged offHeight : %d, offsetValue : %d", offHeight, offset);
            float offsetValue;
            // The offHeight check avoids a division by zero. Offsets at or beyond the span clamp
            // to 1.0.
            if (offset < offHeight && offHeight != 0) {
                offsetValue = 1.0f * offset / offHeight;
            } else {
                offsetValue = 1.0f;
            }
            logger.debug("onOffsetChanged offset : %f", offsetValue);
            titleView.setScrollProgress(offsetValue);
            // At exactly 1.0 the status-bar icons are left as they were; below 1.0, dark icons
            // show from halfway collapsed onward.
            if (offsetValue != 1.0f) {
                boolean blackIconShow = offsetValue >= 0.5f;
                StatusBarUtil.setDarkStatusBarIcons(BaseTemplateDetailActivity.this.getWindow(), blackIconShow);
            }
        }
    };

    /**
     * Forwards each location outcome to the matching abstract hook; every outcome is logged at
     * error level.
     */
    protected LocationUtils.LocationCallback mLocateCallBack = new LocationUtils.LocationCallback() {
        @Override
        public void onLocated(double latitude, double longitude) {
            logger.error("mLocateCallBack onLocated");
            BaseTemplateDetailActivity.this.onLocated(latitude, longitude);
        }

        @Override
        public void onError() {
            logger.error("mLocateCallBack onError");
            onLocateError();
        }

        @Override
        public void onFailure() {
            logger.error("mLocateCallBack onFailure");
            onLocateFailure();
        }
    };

    /**
     * Back closes the activity. The primary action runs only when the network is available, and
     * the title and extra actions go to hooks that do nothing by default.
     */
    protected TitleView.TitleViewListener titleViewListener = new TitleView.TitleViewListener() {
        @Override
        public void onBackClicked() {
            finish();
        }

        @Override
        public void onPrimaryClicked() {
            if(!BaseTemplateDetailActivity.this.checkNetAvailable())
                return;
            onPrimaryAction();

        }

        @Override
        public void onTitleActionClicked() {
            onTitleActionC();
        }

        @Override
        public void onExtraClicked() {

            onExtraAction();
        }
    };

    /**
     * Toasts the no-network message as a side effect, so each caller that gets false has already
     * informed the user.
     */
    protected boolean checkNetAvailable() {
        boolean netAvailable = networkStatus.isNetAvailable();
        if (!netAvailable) {
            ToastUtil2.showToast(R.string.ui_space_no_net);
        }
        return netAvailable;
    }

    /**
     * Loads the page at currentPage, which is 0 on first use, and then starts the location flow.
     * fragments must already be filled by initPager, or the lookup fails.
     */
    protected void initData() {
        fragments.get(currentPage).loadData();
        requestLocationPermission();
    }

    /**
     * Assigns the views by id. titleBarContainer is read here to build the TitleView, so it must
     * already hold a value.
     */
    protected void initView() {
        cursorView = findViewById(R.id.iv_resinger_cursor);
        goodVoiceHeadView = findViewById(R.id.rhgvv);
        viewPager = findViewById(R.id.vp_resinger);
        appBarLayout = findViewById(R.id.abl_find_resinger);
        titleView = new TitleView(titleBarContainer, R.id.resinger_tv_toolbar, R.id.resinger_tv_hint);
        coordinatorLayout = findViewById(R.id.clt_find_resinger);
        rankTextView = findViewById(R.id.tv_popularity_rank);
        moreImageView = findViewById(R.id.iv_popularity_rank_more);
        locationButton = findViewById(R.id.bt_popularity_rank_location);
        shareLayout = findViewById(R.id.rl_popularity_rank_share);
        shareNameView = findViewById(R.id.tv_popularity_rank_share_name);
        sharePhotoView = findViewById(R.id.iv_popularity_rank_share_photo);
        shareIconView = findViewById(R.id.iv_popularity_rank_share);
        shareInfoView = findViewById(R.id.tv_popularity_rank_share_info);
        latestUploadButton = findViewById(R.id.latestuploadbtn);
        chorusSingerRankButton = findViewById(R.id.chorussingerrankbtn);

        statService = getServiceProvider(Stat.class);
    }

    /**
     * 展示分享数据
     */
    protected void bindRankState(int rankType, long dataId) {
        // The values are stored even when no user is logged in, so handleShare still dispatches on
        // them.
        this.rankType = rankType;
        this.dataId = dataId;
        if (!loginManager.hasAnyUserLogin()) {
            hideShareBar();
        } else {
            // Showing and then hiding again when off page 0 leaves the bar visible only on the
            // rank tab. Unlike updateShareBar, this path does not check the network.
            showShareBar();

            if (currentPage != 0) {
                hideShareBar();
            }
            shareNameView.setText(loginManager.queryUserInfo().getNickName());
            FrescoImageLoader.loadImage(sharePhotoView, loginManager.queryUserInfo().getPhoto1(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
            // The icon and the prompt follow rankType: -1 picks recite or sing by isReadingSong, 0
            // picks the playlist, and 1 or more picks share, with text formatted from the rank
            // label and rankType.
            if (rankType == -1) {
                boolean reciteMode = isReadingSong();
                int shareInfoRes = reciteMode ? R.string.popularity_rank_go_recite : R.string.popularity_rank_go_singing;
                int shareIconRes = reciteMode ? R.drawable.ui_musiclib_bottom_button_recite_small : R.drawable.ui_musiclib_btn_sing_nor;
                shareIconView.setImageDrawable(ResourceUtil.getDrawable(shareIconRes));
                shareInfoView.setText(shareInfoRes);
            } else if (rankType == 0) {
                shareIconView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_musiclib_btn_playlist_nor));
                shareInfoView.setText(ResourceUtil.getString(R.string.popularity_rank_go_rank));
            } else if (rankType >= 1) {
                shareIconView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_musiclib_btn_share_nor));
                String text = StringFormatUtil.format(ResourceUtil.getString(R.string.popularity_rank_go_share), rankTextView.getText(), rankType);
                shareInfoView.setText(text);
            }
        }
    }


    /**
     * Updates the location label and passes the scope to every RecordListFragment. Each one gets
     * the same flag, which is true only when the visible page is itself a RecordListFragment.
     */
    @Override
    public void setLocationText(int scope, String location) {
        locationButton.setText(location);
        for (RankPage rankPage : fragments) {
            if (rankPage instanceof RecordListFragment) {
                if (fragments.get(currentPage) instanceof RecordListFragment) {
                    ((RecordListFragment) rankPage).setLocationScope(scope, true);
                } else {
                    ((RecordListFragment) rankPage).setLocationScope(scope, false);
                }
            }
        }
    }

    /**
     * Hook for the title action; it does nothing unless overridden.
     */
    public void onTitleActionC() {

    }

    /**
     * Hook for the title bar's extra button; it does nothing unless overridden.
     */
    protected void onExtraAction() {

    }

    /**
     * Rebuilds the page list. The subclass fills it in initFragments and registers each page in
     * addFragment, and then the adapter is attached. The offscreen limit equals the page count, so
     * the pager keeps every page alive instead of recreating it on swipe.
     */
    protected void initPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        initFragments();
        for (RankPage fragment:
                fragments){
            addFragment(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    /**
     * Must add the RankPage instances to fragments in tab order, with index 0 as the rank tab.
     */
    protected abstract void initFragments();

    /**
     * Share-bar action when rankType is -1.
     */
    protected abstract void onReciteClicked();

    /**
     * Share-bar action when rankType is 0.
     */
    protected abstract void onPlaylistClicked();

    /**
     * Share-bar action when rankType is 1 or more.
     */
    protected abstract void onShareRank();

    /**
     * Runs from the title's primary button, and only after the network check passes.
     */
    protected abstract void onPrimaryAction();

    /**
     * Runs on each page selection, after the tab highlight and before currentPage is updated.
     */
    protected abstract void onPageChanged(int page);

    // Called when a location permission is not granted
    protected abstract void startLocation();

    /**
     * Location results from mLocateCallBack arrive here after requestLocationPermission found
     * every permission granted.
     */
    protected abstract void onLocated(double latitude, double longitude);
    protected abstract void onLocateError();
    protected abstract void onLocateFailure();

    /**
     * Called once per page during initPager, before the adapter is created.
     */
    protected abstract void addFragment(RankPage fragment);

    /**
     * Called at the start of setup, before any listener is attached.
     */
    protected abstract void bindViews();

    /** Whether the song is a text to recite rather than to sing; a screen of a text says so. */
    public boolean isReadingSong() {
        return false;
    }

}

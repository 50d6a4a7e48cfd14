/*
 * Shows the detail page for one work album: the header, cover, top and bottom bars, and three
 * tabbed fragments. The static entry points fetch the album first and open this page only for type
 * 2, handing the album in through the intent. The activity then binds that album right away and
 * reloads it through the detail presenter on pull-to-refresh or on EventBus refresh and comment
 * events. The album object, the list of works received over EventBus and the edit info are shared
 * state that the click handlers, the stat builders and the edit screen all read. Play state is
 * looked up on resume through the shared play-state helper and cleared on stop and destroy.
 */
package com.vv51.mvbox.productionalbum.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicDomainShareUtil;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.productionalbum.articleadd.ArticleListEvent;
import com.vv51.mvbox.productionalbum.articleadd.VideoListEvent;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumViewPagerAdapter;
import com.vv51.mvbox.productionalbum.detail.widget.AlbumHeadView;
import com.vv51.mvbox.productionalbum.detail.widget.ProductionBottomBar;
import com.vv51.mvbox.productionalbum.detail.widget.ProductionTopBar;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.WorkCollectionInfoRsp;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.inputbox.ExprInpuBoxDialog;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;

import albumdetail.AlbumPlayPresenter;
import albumdetail.AlbumDetailView;
import albumdetail.AlbumDetailPresenter;

import albumedit.AlbumEditNavigator;

import albumfragment.AlbumArticleFragment;
import albumfragment.AlbumCollectionFragment;
import albumfragment.AlbumWorksFragment;

import albumhelper.AlbumPlayStateHelper;
import album.AlbumTypeHelper;

import albumpresenter.AlbumDetailPresenterImpl;
import albumpresenter.AlbumPlayPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import comment.DynamicCommentArgs;


import events.AlbumRefreshEvent;
import events.CommentSentEvent;

import logging.Logger;

import schedulers.SchedulerProvider;

import statistics.EventTracker;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.Subscriber;

/**
 * 作品集详情
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = {"production_album_refresh_header", "album_head_view", "blur_background_img", "product_album_background_img"}, changHeightViewId = {"tb_works_player", "fl_container", "production_top_bar_alpha"})
public class ProductionAlbumDetailActivity extends BaseFragmentActivity implements AlbumDetailView {
    private static final String TAG = "ProductionAlbumDetailActivity";
    // Network status service, read before sharing, editing, deleting and refreshing so each can
    // stop early when offline.
    private Status networkStatus;
    private IMusicScheudler musicScheduler;
    private LoginManager loginManager;
    private ProductionTopBar topBarAlpha;
    private ProductionTopBar topBarNormal;
    private ProductionBottomBar bottomBar;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    private AlbumHeadView albumHeadView;
    private BaseSimpleDrawee blurBackgroundImg;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private ExprInpuBoxDialog commentInputDialog;
    private AlbumPlayPresenter playPresenter;
    // Works in the album, filled only by the list event from EventBus; stays null until that event
    // arrives, so the header play click and play-state refresh depend on it.
    private List<MusicCollectionRsp.SpaceAvListBean> works;

    private Long collectionId;
    // Starts true and is cleared by onCanLookChanged; while false, updateTopBarAlpha ignores
    // scrolling so the top bar stays as the empty view left it.
    private boolean canLook = true;
    // Set from the intent before super.onCreate and replaced by each valid presenter load;
    // pageName, newStatBuilder and the click handlers read it without a null check.
    private WorkCollectionListBean collectionInfo;
    // Editing draft passed to the edit screen; refilled from collectionInfo on each load and
    // extended with works, articles and videos by the EventBus handlers.
    private AlbumEditInfo editInfo;

    private EmptyLayout emptyLayout;
    private View containerView;

    private Logger logger = Logger.create(getClass());

    // Static so one pending fetch blocks a second start call from any caller until the request
    // finishes; every result path sets it back to null.
    static Subscription loadSubscription;

    private OpenShareAPI.IOpenShareAPICallback shareCallback;

    private AlbumDetailPresenter presenter;
    // Recomputed on every scroll offset change from headHeightPx minus 55dp.
    private int scrollThreshold;
    // Height of the collapsing header, 208dp converted to pixels once in initView.
    private int headHeightPx;

    // Runs as the blacklist check callback; the share dialog opens only when the check reports
    // true.
    private void shareAfterCheck(boolean beChecked) {
        if (beChecked) {
            showShareDialog();
        }
    }

    // Builds the share bundle from the current album, opens the share dialog, then registers a
    // callback that bumps the local share count on success. The copy text joins the album name,
    // the creator nickname and the domain form of the share URL.
    private void showShareDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", getShareType());
        String shareTitle = collectionInfo.getName();
        bundle.putString("title", shareTitle);
        String str = collectionInfo.getNickname();
        bundle.putString("title_sub", str);
        String shareUrl = VVFriendShareCreateBundleUtil.getWorkAlbumShareUrl(collectionInfo.getCollectionId());
        bundle.putString("url", shareUrl);
        bundle.putString("image", getCoverImageUrl());
        bundle.putString("objectID", String.valueOf(collectionInfo.getCollectionId()));
        bundle.putString("userId", String.valueOf(collectionInfo.getCreator()));
        bundle.putString("stat_share_from", pageName());
        String netUrl = VVMusicDomainShareUtil.getDomainShare(shareUrl);
        String copyUrl = VVMusicShareUtils.getShareCopyUrlWithName(shareTitle, str, netUrl);
        bundle.putString("copy_url", copyUrl);
        VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(this, bundle);
        // Kept in a field and cleared in onDestroy; on a successful share the count on the bottom
        // bar goes up by one without a reload, for example 12 becomes 13.
        shareCallback = new OpenShareAPI.IOpenShareAPICallback() {
            @Override
            public void handlerOpenShareAPIResult(boolean isSuccess, OpenAPIType openAPIType) {
                if (isSuccess) {
                    TextView tvShare = bottomBar.getShare();
                    if (tvShare != null && collectionInfo != null) {
                        collectionInfo.setShareTimes(collectionInfo.getShareTimes() + 1);
                        tvShare.setText(StringUtils.formatCount(collectionInfo.getShareTimes()));
                    }
                }
            }

            @Override
            public void handlerOpenShareClick(OpenAPIType type) {
            }
        };
        OpenShareAPI.newInstance().setOpenShareAPICallback(shareCallback);
    }

    /**
     * 更新专辑作品的播放状态
     */
    private void refreshSongPlayState() {
        List<Song> songs = new ArrayList<>();
        // works must be set here; the only caller runs after the list event has stored it.
        for (MusicCollectionRsp.SpaceAvListBean spaceAvListBean : works) {
            songs.add(spaceAvListBean.toNetSong());
        }
        AlbumPlayStateHelper.getInstance().checkSongsPlaying(songs).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isAlbumPlaying) {
                MediaPlayerCore player = musicScheduler.getPlayer();
                if (player != null && player.isPlaying() && isAlbumPlaying) {
                    albumHeadView.setPlaying(true);
                    worksFragment.setPlaying(true);
                } else {
                    albumHeadView.setPlaying(false);
                    worksFragment.setPlaying(false);
                }
            }
        });
    }

    // Skips type 2 albums and the time before initView has made the header view.
    private void refreshSongPlayStateIfNeeded() {
        if (albumHeadView == null || getAlbumType() == 2) {
            return;
        }
        refreshSongPlayState();
    }

    private void reportPraiseClick() {
        // The reported state is the target state: 1 when the album is not yet praised (state 0),
        // else 0.
        newStatBuilder().setAction("praise")
            .setFunction("collectiondetail")
            .setState(collectionInfo.getPraisedState() == 0 ? 1 : 0)
            .setObjectId(collectionId)
            .report();
    }

    private void reportCollectClick() {
        // Same rule as praise: state 0 reports 1 (about to collect), anything else reports 0.
        newStatBuilder().setAction("collect")
            .setState(collectionInfo.getCollectdState() == 0 ? 1 : 0)
            .setObjectId(collectionId)
            .report();
    }

    private void reportShareClick() {
        newStatBuilder().setAction("share")
            .setFunction("share")
            .setObjectId(collectionId)
            .report();
    }

    private void reportCommentClick() {
        newStatBuilder().setAction("comment")
            .setObjectType("comment")
            .setObjectId(collectionId)
            .report();
    }

    // Sends the album action report through the presenter; nearly every click handler ends with
    // this call.
    private void reportAlbumStat() {
        presenter.reportAlbumAction(collectionId, getAlbumType());
    }

    private String getTypeTitle() {
        // First tab title and the edit menu item both use the name resource for the album type.
        return ResourceUtil.getString(AlbumTypeHelper.getTypeNameRes(getAlbumType()));
    }

    /**
     * 外部启动作品集消息
     */
    public static void start(final Context context, final Long collectionId) {
        // Passes 0 as the error string, so a deleted album shows the default not-exist message.
        fetchAlbumAndOpen(context, collectionId, 0);
    }

    /**
     * 外部启动作品集消息
     */
    public static void startWithErrorHint(final Context context, final Long collectionId, int errorStrId) {
        fetchAlbumAndOpen(context, collectionId, errorStrId);
    }

    // Fetches the album on the io scheduler and handles the result on the main thread. An album
    // with status 0 shows the given error text, or the default one when errorStrId is 0 or less; a
    // failed response or one with no album info shows a loading error. Otherwise the album is
    // opened.
    static void fetchAlbumAndOpen(final Context context, final Long collectionId, int errorStrId) {
        DataSourceHttpApi dataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // A fetch already in flight wins; this call is dropped without any toast.
        if (loadSubscription != null) {
            return;
        }
        loadSubscription = dataSourceHttpApi.getWorkCollectionInfoRsp(collectionId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<WorkCollectionInfoRsp>() {
                @Override
                public void onNext(WorkCollectionInfoRsp rsp) {
                    if (rsp != null && rsp.isSuccess()) {
                        if (rsp.getWorkCollectionInfo() != null) {
                            if (isNotExist(rsp)) {
                                ToastUtil2.show(errorStrId <= 0 ? R.string.social_notexist_album : errorStrId);
                                // Cleared here as well because this branch returns before the
                                // shared reset below.
                                loadSubscription = null;
                                return;
                            }
                            openAlbum(context, rsp.getWorkCollectionInfo());
                        } else {
                            ToastUtil2.show(R.string.data_loading_error);
                        }
                    } else {
                        ToastUtil2.show(R.string.data_loading_error);
                    }
                    loadSubscription = null;
                }

                @Override
                public void onError(Throwable throwable) {
                    loadSubscription = null;
                    ToastUtil2.showWithDuration(ResourceUtil.getString(R.string.please_try_again), Toast.LENGTH_SHORT);
                }

                @Override
                public void onCompleted() {

                }

                /**
                 * 是否被删除
                 */
                private boolean isNotExist(WorkCollectionInfoRsp rsp) {
                    // Status 0 counts as deleted; onDataLoaded uses the same rule.
                    return rsp.getWorkCollectionInfo().getStatus() == 0;
                }

            });
    }

    // Only type 2 opens this activity, with the whole album parcelled as Album_Info; every other
    // type goes through NewProductionAlbumDetailActivity with only its id.
    static void openAlbum(final Context context, final WorkCollectionListBean collectionInfo) {
        if (collectionInfo.getType() == 2) {
            Intent intent = new Intent(context, ProductionAlbumDetailActivity.class);
            intent.putExtra("Album_Info", collectionInfo);
            context.startActivity(intent);
            return;
        }
        NewProductionAlbumDetailActivity.start(context, collectionInfo.getCollectionId());
    }

    private String getCoverImageUrl() {
        // Falls back to the default cover for the album type when the cover URL is empty.
        return !StringUtils.isEmpty(collectionInfo.getCoverUrl()) ? collectionInfo.getCoverUrl() : ClipboardHelper.getDefaultCoverUrl(collectionInfo.getType());
    }

    private int getShareType() {
        return AlbumTypeHelper.getShareType(collectionInfo.getType());
    }

    // Passes the new album to all three tabs only when the caller asks for it; comment reloads
    // skip this.
    private void refreshFragments(boolean needRefreshFragment) {
        if (needRefreshFragment) {
            worksFragment.updateAlbumInfo(collectionInfo);
            articleFragment.updateAlbumInfo(collectionInfo);
            collectionFragment.updateAlbumInfo(collectionInfo);
        }
    }

    // Reuses the existing object so the works, articles and videos set earlier by EventBus survive
    // a reload; only the title, introduction, cover, tags and id are overwritten.
    private void updateEditInfo() {
        if (editInfo == null) {
            editInfo = new AlbumEditInfo();
        }
        editInfo.setTitle(collectionInfo.getName());
        editInfo.setIntroduction(collectionInfo.getDescription());
        editInfo.setCoverPath(collectionInfo.getCoverUrl());
        editInfo.setTags(collectionInfo.getTags());
        editInfo.setAlbumId(collectionInfo.getCollectionId());
    }

    private void readAlbumInfoFromIntent() {
        // The intent must carry Album_Info; openAlbum always puts it there, and without it the
        // next line throws.
        collectionInfo = getIntent().getParcelableExtra("Album_Info");
        collectionId = collectionInfo.getCollectionId();
    }

    // Both top bars share one listener because only one of them is visible at a time.
    private void bindListeners() {
        topBarAlpha.setOnProductionTopBarClickListener(topBarListener);
        topBarNormal.setOnProductionTopBarClickListener(topBarListener);
        bottomBar.setOnProductionBottomBarClickListener(new ProductionBottomBar.BottomBarClickListener() {
            @Override
            public void onShareClick() {
                // Share checks the network first, then rapid repeat taps, then login; a failed
                // check ends the click with no report.
                if (!networkStatus.isNetAvailable()) {
                    ToastUtil2.showText(ResourceUtil.getString(R.string.no_net));
                    return;
                }
                if (DensityUtil.isFastClick()) {
                    return;
                }

                if (!com.vv51.mvbox.util.ActivityUtil.checkLogin(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                ProductionAlbumDetailActivity.this.onShareClick();
                reportShareClick();
                reportAlbumStat();
            }

            @Override
            public void onCommentClick() {
                if (DensityUtil.isFastClick()) {
                    return;
                }
                if (!com.vv51.mvbox.util.ActivityUtil.checkLogin(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                // Login and tap checks run before the null check, so a click with no album still
                // passes through the login prompt.
                if (collectionInfo == null) {
                    return;
                }
                if (!ProductionAlbumDetailActivity.this.isFinishing()) {
                    ProductionAlbumDetailActivity.this.showCommentInput();
                }
                reportCommentClick();
                reportAlbumStat();
            }

            @Override
            public void onCollectClick() {
                if (DensityUtil.isFastClick()) {
                    return;
                }
                if (!com.vv51.mvbox.util.ActivityUtil.checkLogin(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                if (collectionInfo == null) {
                    return;
                }
                reportCollectClick();
                // State 0 asks to collect (1) and state 1 asks to uncollect (0); any other value
                // sends nothing but is still reported.
                if (collectionInfo.getCollectdState() == 0) {
                    presenter.collectAlbum(collectionInfo.getCollectionId(), 1);
                }
                if (collectionInfo.getCollectdState() == 1) {
                    presenter.collectAlbum(collectionInfo.getCollectionId(), 0);
                }
                reportAlbumStat();
            }

            @Override
            public void onPraiseClick() {
                if (DensityUtil.isFastClick()) {
                    return;
                }
                if (!com.vv51.mvbox.util.ActivityUtil.checkLogin(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                if (collectionInfo == null) {
                    return;
                }

                reportPraiseClick();
                // State 0 sends a praise; states 1 and 2 both send an unpraise; any other value
                // sends nothing. The bottom bar toggles its own display either way.
                if (collectionInfo.getPraisedState() == 0) {
                    presenter.praiseAlbum(collectionInfo.getCollectionId(), 1);
                } else if (collectionInfo.getPraisedState() == 1) {
                    presenter.praiseAlbum(collectionInfo.getCollectionId(), 0);
                } else if (collectionInfo.getPraisedState() == 2) {
                    presenter.praiseAlbum(collectionInfo.getCollectionId(), 0);
                }
                bottomBar.togglePraiseCurrent();

                reportAlbumStat();
            }
        });
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // The cast picks the AppBarLayout offset listener overload for the lambda.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        albumHeadView.setOnClickImgAlbumHeadLayoutListener(view -> onHeadImageClick(view));
        albumHeadView.setOnClickCreatorLayoutListener(new AlbumHeadView.CreatorLayoutClickListener() {
            @Override
            public void onClick(View view) {
                reportAlbumStat();
            }
        });
    }

    private void showCommentInput() {
        // A new dialog each time; the field keeps the latest one so CommentSentEvent can clear its
        // text.
        commentInputDialog = new ExprInpuBoxDialog();
        ExprInputBoxConfig config = new ExprInputBoxConfig.Builder()
            .setFlag(2)
            .setHint(getResources().getString(R.string.discover_comment_hit))
            .setLimit(140)
            .setShowSelectExpression(true)
            .setLimitToast(getResources().getString(R.string.discover_comment_limit_out))
            .addOnTextChanges(new ExprInputBoxConfig.OnInputBoxListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public boolean onTextSend(CharSequence text, DynamicCommentArgs dynamicCommentArgs) {
                    // When phone validation is still needed this returns false, leaving the dialog
                    // and text in place.
                    if (ValidatePhoneDialog.validatePhoneWithCallback(ProductionAlbumDetailActivity.this, ValidatePhoneTypeEnum.ALBUM_COMMENT_SHARE, null)) {
                        return false;
                    }
                    // Sends a top-level comment (parent id 0) and closes the dialog; the callback
                    // empties the text once the presenter calls it.
                    presenter.sendComment(collectionInfo.getCollectionId(), text.toString(), 0L, dynamicCommentArgs, () -> clearInput());
                    commentInputDialog.dismiss();
                    return true;
                }

                private void clearInput() {
                    commentInputDialog.setText("");
                }

                @Override
                public boolean onTextChange(CharSequence charSequence) {
                    return false;
                }

                @Override
                public void onInputSoftChange(boolean show) {

                }
            })
            .build();
        commentInputDialog.startup(config);
        commentInputDialog.show(getSupportFragmentManager(), TAG);
    }

    // The album is deleted only after the user confirms; cancel just closes the dialog.
    private void showDeleteConfirm() {
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint), ResourceUtil.getString(R.string.is_confirm_delete_info), 3)
            .setTextGravity(Gravity.CENTER)
            .setConfirmButtonText(ResourceUtil.getString(R.string.dialog_confirm))
            .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                @Override
                public void onCancel(NormalDialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(NormalDialogFragment dialog) {
                    presenter.deleteAlbum(collectionId);
                    dialog.dismiss();
                }
            })
            .show(getSupportFragmentManager(), "delete_confirm_dialog_tag");
    }


    // Finds and sets up the views. The refresh layout allows pull-to-refresh only, with no
    // load-more and no over-scroll.
    private void initView() {
        blurBackgroundImg = (BaseSimpleDrawee) findViewById(R.id.blur_background_img);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.production_album_smart_refresh_layout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Lets the header be pulled to 1.1 times its height, moving one to one with the finger.
        refreshLayout.setHeaderMaxDragRate(1.1F);
        refreshLayout.setDragRate(1);
        topBarAlpha = (ProductionTopBar) findViewById(R.id.production_top_bar_alpha);
        // Starts in the scroll-top state: the transparent bar shows and the solid bar is hidden,
        // matching alpha 0 in updateTopBarAlpha.
        topBarAlpha.setVisibility(View.VISIBLE);
        topBarNormal = (ProductionTopBar) findViewById(R.id.production_top_bar_normal);
        topBarNormal.setVisibility(View.GONE);
        bottomBar = (ProductionBottomBar) findViewById(R.id.production_bottom_bar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.production_album_coordinator_layout);
        albumHeadView = (AlbumHeadView) findViewById(R.id.album_head_view);
        albumHeadView.setProductionAlbumSmartRefreshLayout(refreshLayout, coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.production_album_app_bar);
        headHeightPx = DensityUtil2.dip2px(ProductionAlbumDetailActivity.this, 208);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        containerView = findViewById(R.id.fl_container);
        titleView = findViewById(R.id.tv_title);
        emptyLayout.setImageViewBottomText(ResourceUtil.getString(R.string.can_not_look));
        // Hidden until onCanLookChanged reports the album cannot be viewed.
        emptyLayout.setViewGone();
        findViewById(R.id.iv_back_action).setOnClickListener(view -> onBackClick(view));
    }

    ProductionTopBar.TopBarClickListener topBarListener = new ProductionTopBar.TopBarClickListener() {
        @Override
        public void onBackClick() {
            if (!ProductionAlbumDetailActivity.this.isFinishing()) {
                ProductionAlbumDetailActivity.this.finish();
            }
        }

        @Override
        public void onMoreClick() {
            if (!ProductionAlbumDetailActivity.this.isFinishing()) {
                ProductionAlbumDetailActivity.this.showMoreDialog();
            }
        }
    };

    // Reuses the dialog already attached under its tag so repeated taps don't stack copies. Item 1
    // opens the editor and item 2 asks to delete. The more button that opens it is visible only to
    // the creator.
    private void showMoreDialog() {
        BottomItemDialogFragment fragment = (BottomItemDialogFragment) getSupportFragmentManager()
            .findFragmentByTag("bottom_item_dialog_tag");
        if (fragment == null) {
            fragment = BottomItemDialogFragment.newInstance();
            fragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
                @Override
                public void onItemClicked(BottomItemDialogFragment fragment, int position, String content) {
                    if (position == 1) {
                        // Offline, the click returns before dismiss, so the menu stays open.
                        if (!checkNetwork()) {
                            return;
                        }
                        // Opens the editor with the draft built from the album and the events, or
                        // an empty draft when none exists yet.
                        AlbumEditNavigator.startEdit(ProductionAlbumDetailActivity.this, editInfo == null ? new AlbumEditInfo() : editInfo, AlbumTypeHelper.getEditType(getAlbumType()));
                    }
                    if (position == 2) {
                        if (!checkNetwork()) {
                            return;
                        }
                        if (!ProductionAlbumDetailActivity.this.isFinishing()) {
                            ProductionAlbumDetailActivity.this.showDeleteConfirm();
                        }
                    }
                    fragment.dismiss();
                }

                @Override
                public void onCancelClicked() {

                }
            });
            fragment.addItem(1, getTypeTitle());
            fragment.addItem(2, ResourceUtil.getString(R.string.delete_album));
        }
        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "bottom_item_dialog_tag");
        }
    }

    private AlbumWorksFragment worksFragment;
    private AlbumArticleFragment articleFragment;
    private AlbumCollectionFragment collectionFragment;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    // Creates each tab fragment only if it is missing; initPresenters and setupViewPager both need
    // all three.
    private void createFragments() {
        if (worksFragment == null) {
            worksFragment = AlbumWorksFragment.newInstance();
        }
        if (articleFragment == null) {
            articleFragment = AlbumArticleFragment.newInstance();
        }
        if (collectionFragment == null) {
            collectionFragment = AlbumCollectionFragment.newInstance();
        }
    }

    private void initPresenters() {
        presenter = new AlbumDetailPresenterImpl(this);
        // The play presenter drives the works tab directly; the article tab shares the detail
        // presenter.
        playPresenter = new AlbumPlayPresenterImpl(worksFragment, this);
        articleFragment.setDetailPresenter(presenter);
    }

    private void setupViewPager() {
        // Page order must match buildTabTitles: works, comments, then other albums.
        List<BaseFragment> fragments = new LinkedList<>();
        fragments.add(worksFragment);
        fragments.add(articleFragment);
        fragments.add(collectionFragment);
        viewPager = (ViewPager) findViewById(R.id.viewpager_production_album);
        PagerAdapter adapter = new AlbumViewPagerAdapter(getSupportFragmentManager(), fragments, buildTabTitles());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the number of pager pages, so every tab stays alive and keeps
        // its state when switching.
        viewPager.setOffscreenPageLimit(AlbumViewPagerAdapter.AlbumViewPagerEnum.values().length);

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout_production_album);
        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setDivideEquale(true);
        tabLayout.setDividerColors(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(),
            android.R.color.transparent));
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46));
        // Colors the selected tab red and the others gray; onPageSelected repeats this after
        // rebuilding the strip.
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(),
            ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46),
            ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.theme_text_color_gray));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.populateTabStrip();
                tabLayout.setTabViewTextColor(position,
                    ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.color_ff4e46),
                    ContextCompat.getColor(VVApplication.getApplicationLike().getCurrentActivity(), R.color.theme_text_color_gray));
                PagerAdapter viewPagerAdapter = viewPager.getAdapter();
                // Reports the tab switch with the title of the newly selected page.
                newStatBuilder().setAction("tab")
                    .setTabName(viewPagerAdapter.getPageTitle(position))
                    .setObjectId(collectionId)
                    .report();
                reportAlbumStat();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<String> buildTabTitles() {
        List<String> titles = new ArrayList<>();
        // The first title depends on the album type; index 1 is the comment tab that
        // CommentSentEvent switches to.
        titles.add(ResourceUtil.getString(AlbumTypeHelper.getTypeNameRes(getAlbumType())));
        titles.add(ResourceUtil.getString(R.string.my_works_comment));
        titles.add(ResourceUtil.getString(R.string.other_album));
        return titles;
    }

    private boolean checkNetwork() {
        if (!networkStatus.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return false;
        }
        return true;
    }

    // Offline, the refresh ends marked as failed. Otherwise the load is requested and the pull
    // animation ends at once, without waiting for the result.
    private void onRefresh(RefreshLayout refreshLayout) {
        if (!networkStatus.isNetAvailable()) {
            this.refreshLayout.finishRefresh(false);
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        presenter.loadAlbumInfo(collectionId, false, true);
        this.refreshLayout.finishRefresh();
    }

    // Maps collapse distance to top-bar alpha. At density 3 the header is 624px and the threshold
    // is 624 - 165 = 459px, so an offset of -230 gives 230 / 459 ≈ 0.50 and any offset of 459 or
    // more gives 1.0.
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        scrollThreshold = headHeightPx - DensityUtil.dip2px(this, 55);
        // A header no taller than 55dp would give a zero or negative divisor, so the bar is left
        // unchanged.
        if (scrollThreshold <= 0) {
            return;
        }
        int offset = Math.abs(verticalOffset);
        float alpha = offset >= scrollThreshold ? 1.0F : offset * 1.0F / scrollThreshold;
        updateTopBarAlpha(alpha);
    }

    // Needs login and a loaded, non-empty works list. It always queues the works from the first
    // item, and also starts album playback when neither the header nor the helper already counts
    // this album as playing.
    private void onHeadImageClick(View view) {
        if (!com.vv51.mvbox.util.ActivityUtil.checkLogin(ProductionAlbumDetailActivity.this)) {
            return;
        }
        if (works == null || works.isEmpty()) {
            return;
        }
        if (playPresenter != null) {
            playPresenter.playWorks(works, 0);

            if (!albumHeadView.isPlaying() && !AlbumPlayStateHelper.getInstance().isAlbumPlaying(collectionId)) {
                //如果是专辑播放
                playPresenter.playAlbum(collectionId);
                // Marks the album as playing in the shared helper so a second tap does not start
                // album playback again.
                AlbumPlayStateHelper.getInstance().setAlbumPlaying(true, collectionId);
            }
        }
        // Play stat uses the first work's id and the header's playing flag as read after the play
        // calls.
        EventTracker.create()
            .setAction("play")
            .setFunction("collectiondetail")
            .setAvId(works.get(0).getAVID())
            .setPlay(!albumHeadView.isPlaying())
            .setObjectId(collectionId)
            .report();
        reportAlbumStat();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick() {
        if (collectionInfo == null) {
            logger.error("workCollectionInfoBean is null");
            return;
        }
        // The login id is a string, so the creator id is turned into a string for the comparison
        // below.
        String myId = loginManager.getStringLoginAccountID();
        // When the creator id, as a string, equals the login account id, the dialog opens
        // directly. Otherwise it opens only if the blacklist check passes true.
        if (("" + collectionInfo.getCreator()).equals(myId)) {
            showShareDialog();
        } else {
            PullblackCheckedUtil pullblackCheckedUtil = new PullblackCheckedUtil();
            pullblackCheckedUtil.checkBlacklist(PullblackCheckedUtil.OperationType.FOLLOW_OP, collectionInfo.getCreator() + "",
                beChecked -> this.shareAfterCheck(beChecked));
        }
    }

    @Override
    public void onClose() {
        // Checks the application's current activity, not this one, before finishing.
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void setPresenter(AlbumDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(WorkCollectionListBean collection, boolean needRefreshFragment) {
        if (collection == null) {
            ToastUtil2.show(R.string.req_data_error);
            return;
        }
        if (collection.getStatus() == 0) {
            ToastUtil2.show(R.string.album_is_deleted);
            return;
        }

        this.collectionInfo = collection;
        updateEditInfo();
        bindAlbumData();
        refreshFragments(needRefreshFragment);
    }

    private void bindAlbumData() {
        // Loads the cover into the blurred background.
        FrescoImageLoader.loadImage(blurBackgroundImg, Uri.parse(collectionInfo.getCoverUrl()));
        albumHeadView.bind(collectionInfo);
        topBarNormal.bind(collectionInfo);
        topBarAlpha.bind(collectionInfo);
        bottomBar.bind(collectionInfo);
        // The more menu with edit and delete shows only when the logged-in user id equals the
        // album creator.
        if (loginManager.queryUserInfo().getUserId() == collectionInfo.getCreator()) {
            topBarAlpha.setMoreVisibility(true);
            topBarNormal.setMoreVisibility(true);
        } else {
            topBarAlpha.setMoreVisibility(false);
            topBarNormal.setMoreVisibility(false);
        }
        titleView.setText("");
    }

    @Override
    public void onCanLookChanged(boolean canLook) {
        logger.info("onCanLooked: " + canLook);
        this.canLook = canLook;
        if (canLook) {
            return;
        }

        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        containerView.setVisibility(View.VISIBLE);
        int statusbarHeight = StatusBarUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Adds the status bar height to the margin so the empty view is not drawn under the status
        // bar.
        lp.topMargin += statusbarHeight;
        emptyLayout.setLayoutParams(lp);
        emptyLayout.setViewVisible();
    }

    @Override
    public void onLoadError(String errorMsg, boolean canLook, boolean refresh) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so collectionInfo, and everything that reads the album type
        // or page name, is ready from the start.
        readAlbumInfoFromIntent();
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_production_album_detail);
        // Registered before the views and fragments exist; the EventBus handlers check editInfo,
        // presenter and viewPager for null.
        EventBus.getDefault().register(this);
        musicScheduler = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        networkStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        // Order matters: views before listeners, fragments before the pager and presenters that
        // use them, and the presenter before any click can reach it. The album from the intent is
        // bound right away without a network load.
        initView();
        bindListeners();
        createFragments();
        setupViewPager();
        initPresenters();
        updateEditInfo();
        bindAlbumData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the static guard so a later start call can fetch again.
        if (loadSubscription != null) {
            loadSubscription = null;
        }
        shareCallback = null;
        if (bottomBar != null) {
            bottomBar.unregisterEventBus();
        }
        EventBus.getDefault().unregister(this);
        // Play state is tracked across screens, so this album's is cleared when its page goes away.
        AlbumPlayStateHelper.getInstance().clear(collectionId);
        // Posts the latest album state on EventBus for any subscribers outside this page.
        EventBus.getDefault().post(collectionInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<MusicCollectionRsp.SpaceAvListBean> works) {
        this.works = works;
        List<WorksInfoBean> worksInfoBeans = new ArrayList<>();
        for (MusicCollectionRsp.SpaceAvListBean work : works) {
            WorksInfoBean worksInfoBean = new WorksInfoBean();
            // The edit draft keeps the av id as a string, for example 1024 becomes "1024".
            worksInfoBean.setAvId(String.valueOf(work.getAVID()));
            worksInfoBean.setCover(work.getCover());
            worksInfoBean.setNickName(work.getNickName());
            worksInfoBean.setName(work.getName());
            worksInfoBeans.add(worksInfoBean);
        }
        if (editInfo != null) {
            editInfo.setWorks(worksInfoBeans);
        }
        refreshSongPlayStateIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 2 albums skip play-state handling here and in onStop.
        if (getAlbumType() == 2) {
            return;
        }
        refreshAlbumPlayState();
    }

    private void refreshAlbumPlayState() {
        // Shows the header as playing only when the helper counts this album as playing and the
        // player is actually playing.
        AlbumPlayStateHelper.getInstance().checkAlbumPlaying(collectionId).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isPlaying) {
                MediaPlayerCore player = musicScheduler.getPlayer();
                if (isPlaying && player != null && player.isPlaying()) {
                    albumHeadView.setPlaying(true);
                } else {
                    albumHeadView.setPlaying(false);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getAlbumType() == 2) {
            return;
        }
        // Leaving the screen clears the playing marks; onResume checks them again.
        resetPlayState();
    }

    private void resetPlayState() {
        if (albumHeadView != null) {
            albumHeadView.setPlaying(false);
        }
        if (worksFragment != null) {
            worksFragment.setPlaying(false);
        }
    }

    // Alpha from 0 to 0.5 keeps the transparent bar with white icons and light status bar text;
    // above 0.5 the solid bar with black icons and dark status bar text takes over, and its
    // divider line shows from 0.95 up.
    public void updateTopBarAlpha(float alpha) {
        if (!canLook) {
            return;
        }
        if (alpha >= 0.0f && alpha <= 0.5) {
            topBarNormal.setVisibility(View.GONE);
            topBarAlpha.setVisibility(View.VISIBLE);
            topBarAlpha.setWhiteBackImg();
            topBarAlpha.setWhiteMore();
            topBarAlpha.setHideTitleTextView(false);
            topBarAlpha.setCutLineVisibility(false);
            // The transparent bar's background fades in as the header collapses, for example alpha
            // 0.3 while still on that bar.
            topBarAlpha.setBackgroundAlpha(alpha);
            StatusBarUtil.setStatusBarDarkMode(getWindow(), false);
        } else {
            topBarAlpha.setVisibility(View.GONE);
            topBarNormal.setVisibility(View.VISIBLE);
            topBarNormal.setBlackBackImg();
            topBarAlpha.setHideTitleTextView(true);
            topBarNormal.setBlackMore();
            topBarNormal.setBackgroundAlpha(alpha);
            if (alpha >= 0.95) {
                topBarNormal.setCutLineVisibility(true);
            } else {
                topBarNormal.setCutLineVisibility(false);
            }
            StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        }
    }

    // Defaults to 1 when no album is set.
    private int getAlbumType() {
        if (collectionInfo != null) {
            return collectionInfo.getType();
        }
        return 1;
    }

    @Override
    public String pageName() {
        // Reads collectionInfo without a null check, so it needs the album from the intent.
        return AlbumTypeHelper.getPageName(collectionInfo.getType());
    }

    // Type 2 albums report under the essay album detail module, page and function; every other
    // type uses collectiondetail.
    private EventTracker newStatBuilder() {
        int albumType = collectionInfo.getType();
        String modulel = "collectiondetail";
        String page = "collectiondetail";
        String function = "collectiondetail";
        if (albumType == 2) {
            modulel = "essayalbumdetail";
            page = "essayalbumdetail";
            function = "essayalbumdetail";
        }
        return EventTracker.create().setModule(modulel).setPage(page).setFunction(function);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleListEvent event) {
        if (editInfo != null) {
            editInfo.setArticles(event.getArticles());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoListEvent event) {
        if (editInfo != null) {
            editInfo.setSmallVideos(event.getVideos());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentSentEvent event) {
        if (event.isSuccess()) {
            if (presenter != null) {
                presenter.loadAlbumInfo(event.getCollectionId(), false, false);
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
            if (commentInputDialog != null && commentInputDialog.isAdded()) {
                commentInputDialog.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumRefreshEvent event) {
        if (event.isSuccess()) {
            presenter.loadAlbumInfo(event.getCollectionId(), false, true);
        }
    }
}

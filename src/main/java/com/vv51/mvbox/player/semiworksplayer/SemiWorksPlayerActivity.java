/*
 * Drives a screen that plays one unfinished chorus work. It finds its views, creates
 * DefaultSemiWorksPresenter, and implements SemiWorksPlayerView, so the presenter pushes the
 * loaded song, work details, chorus list and like or share changes back into the counters and
 * header widgets. The current Song is cached in currentSong and read through getSongObservable,
 * which asks the music scheduler when nothing is cached yet. onCreate runs initData, initView and
 * bindListeners in that order, and the chat input is built 100 ms later. Playback starts or
 * resumes from a one-shot idle handler added on each resume; it is gated by canLook and by whether
 * a screen of this type is on top. Scrolling the app bar fades in the title bar background, using
 * a baseline measured the first time the window gains focus.
 */
package com.vv51.mvbox.player.semiworksplayer;

import activitystatus.ActivityStatusHelper;
import activitystatus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audiofocus.AudioFocusManager;

import startup.AppStartupState;

import semiworks.SemiWorksChatHelper;
import semiworks.SemiWorksCommentLayoutHelper;
import semiworks.SemiWorksHeaderView;
import semiworks.SemiWorksInputHelper;
import semiworks.SemiWorksPlayerPresenter;
import semiworks.SemiWorksPlayerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obleria.base.model.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.my.flowerstanding.GiftPropRankActivity;
import com.vv51.mvbox.player.discoverplayer.comment.view.HandlerCallback;
import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentLayout;
import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentManager;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.WorksCommentBean;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.player.IPlayerView;
import com.vv51.mvbox.selfview.player.semiworks.ISemiWorksUserView;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.society.chat.ChatMessageHelper;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ISpaceavModel;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import giftdialog.GiftSender;

import chatinput.ChatInputController;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import codec.ContentDecoder;

import logging.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The annotation names the header background view whose height the status bar helper changes, and
 * the two head views it offsets, so the picture-style status bar sits over the header image. Those
 * ids must match views in activity_semiworks_player.
 */
@StatusBarStyle(changHeightViewId = "iv_space_top_head_bg", needOffsetId = {"rl_player_head_view", "rl_player_can_not_look"}, type = StatusBarType.PIC)
public class SemiWorksPlayerActivity extends BaseFragmentActivity implements SemiWorksPlayerView, EventBus.EventBusListener {
    // Built from getClass(), so a subclass logs under its own name.
    private Logger logger = Logger.forClass(getClass());
    View headerLayout;
    private SmartRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private ViewGroup contentContainer;
    private RelativeLayout headView;
    private View headTabView;
    private ImageView headBgImage;
    private ImageView headLeftButton;
    private TextView headTitle;
    private View headRightButton;
    private Drawable backIconWhite;
    private Drawable backIcon;
    private LinearLayout commentButton;
    private LinearLayout flowerButton;
    private LinearLayout likeButton;
    private LinearLayout shareButton;
    private TextView shareCountText;
    private TextView commentCountText;
    private TextView likeCountText;
    private TextView flowerCountText;
    private ImageView likeIcon;
    private ImageView joinChorusButton;
    private TextView totalCommentText;
    private LinearLayout flowerContainer;
    private View flowerIcon;
    private ISemiWorksUserView userView;
    private IPlayerView playerView;
    private EditText chatInput;
    private ChatInputController chatController;
    private ChatMessageHelper chatMessageHelper;
    private SemiWorksChatHelper chatHelper;
    private SemiWorksInputHelper inputHelper;
    private LinearLayout chatBottomLayout;
    private SemiWorksPlayerPresenter semiWorksPresenter;
    private TextView chorusNumText;
    private ImageView chorusNumIcon;
    private TextView noChorusDataText;
    private View kscView;
    // Set in onStop and cleared by resumePlayer, which then asks the presenter to reload its data
    // once after the screen returns from the stopped state.
    private boolean wasStopped = false;
    private TextView headShareText;
    private SemiWorksHeaderView headerView;
    // Stays -1 until onWindowFocusChanged measures it. That method uses -1 as its only-once
    // sentinel, so it must not be set to -1 anywhere else.
    private int headerOffsetBase = -1; //头部下拉距离
    // Reused by updateHeaderAlpha on every offset change, so no new array is created for each
    // scroll frame.
    private final int[] locationBuffer = new int[2];
    private View.OnClickListener clickListener;
    // Turned on by the first idle callback that finds this screen on top. Later idle callbacks
    // then take the resume path instead of setting up the player again.
    private boolean playerStarted = false;
    // Guards initSongIfNeeded, so the song is handed to ListFactory and the user view is created
    // only once per instance. refreshUserView also checks it, to skip refreshing before that
    // setup.
    private boolean songInitialized;
    // Built with the no-argument constructor on the UI thread, so it posts to the main looper.
    // onDestroy clears every pending delayed task through it.
    private Handler mainHandler = new Handler();
    WorkCommentManager commentManager;
    private final SemiWorksCommentLayoutHelper commentLayoutHelper = new SemiWorksCommentLayoutHelper();
    private ImageView activityLogo;
    private Song currentSong;
    // Running comment total shown on screen. It is reset to 0 whenever the comment manager is
    // shown and then driven by onCommentCountChanged.
    private long commentCountValue;
    private PullblackCheckedUtil pullblackChecker = null;
    private WorksCommentBean replyTarget;
    // Read from the intent extra set by start and exposed through getNeedReleaseWhenDestroy. It
    // defaults to true when the extra is absent.
    private boolean needReleaseWhenDestroy = true;
    private boolean softKeyboardShown;
    // Cleared only by onLookedStatus. Once false, the idle callback stops starting or resuming
    // playback for the rest of this instance.
    private boolean canLook = true;
    // With no reply target it returns the plain comment hint. Otherwise it formats the reply hint
    // with the target's nickname.
    private String getCommentHint() {
        return replyTarget == null ? ResourceUtil.getString(R.string.discover_comment_hit)
                : StringFormatUtil.format(getString(R.string.works_player_comment_comment_edit_comment_hint), replyTarget.getNickName());
    }

    // Hands the given view to the music scheduler as its play root, or does nothing if that
    // service is not available. onDestroy passes null to detach this screen.
    private void setPlayRootView(View view) {
        IMusicScheudler musicScheudler = getServiceProvider(IMusicScheudler.class);
        if (musicScheudler != null) {
            musicScheudler.setPlayRootView(view);
        }
    }

    // Builds the single click listener shared by every button and attaches it, then wires
    // scrolling and player events to the presenter. The presenter, the user view and the player
    // view get onCreate calls, and this screen registers with the EventBus. It casts the presenter
    // to OnLoadMoreListener and IPlayerView.OnPlayerListener, so the presenter built in initData
    // must implement both. It also runs again from onNewIntent.
    private void bindListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views are told apart by resource id. The header back button and the
                // blocked-screen back button both finish the screen.
                int id = view.getId();
                if (id == R.id.iv_player_head_left) {
                    finish();
                } else if (id == R.id.iv_player_can_not_look_head_back) {
                    finish();
                } else if (id == R.id.iv_semiworks_player_invitation) {
                    semiWorksPresenter.invite();
                } else if (id == R.id.iv_semiworks_player_share) {
                    // Each social action is first checked by the blacklist helper for its own
                    // operation type and silently skipped when not allowed.
                    if (pullblackChecker.isAllowed(PullblackCheckedUtil.OperationType.SHARE_OP)) {
                        semiWorksPresenter.share();
                    }
                } else if (id == R.id.iv_activity_logo) {
                    semiWorksPresenter.onActivityLogoClick();
                } else if (id == R.id.ll_semiworks_player_comment) {
                    if (pullblackChecker.isAllowed(PullblackCheckedUtil.OperationType.COMMENT_OP)) {
                        // The stat report needs the song, so it goes through getSongObservable,
                        // which may wait for the scheduler the first time.
                        openCommentInput(true, getCommentHint());
                        getSongObservable().subscribe(new FastSubscriber<Song>(){
                            @Override
                            public void call(Song song) {
                                StatReporter4.reportCommentClick(song.toNet().getAVID(), song.toNet().getUserId());
                            }
                        });
                    }
                } else if (id == R.id.ll_semiworks_player_flower) {
                    //送花
                    if (DensityUtil.isFastClick()) return;
                    // DensityUtil.isFastClick drops rapid repeat taps. Without a loaded song or a
                    // logged-in user the gift dialog is not opened.
                    UserInfo myUser = getServiceProvider(LoginManager.class).queryUserInfo();
                    if (currentSong == null || myUser == null) {
                        return;
                    }
                    GiftSender.showGiftDialog(SemiWorksPlayerActivity.this, currentSong.toNet().getUserId(), currentSong.getSinger(),
                            currentSong.toNet().getAVID(), 2, new GiftSender.GiftSendListener() {
                        @Override
                        public void onSuccess(long songId, String singer, GiftInfoBean giftInfoBean, long gold) {
                            if (giftInfoBean == null) {
                                logger.error("send gift giftInfoBean == null");
                            } else {
                                logger.info("send gift OnSuccess");
                                // On a successful gift the header's flower count is refreshed
                                // after a 1500 ms delay. The null check guards against the header
                                // view being gone by then, and onDestroy removes the task if it is
                                // still pending.
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(headerView != null) {
                                            headerView.refreshFlowerCount(currentSong.toNet().getAVID());
                                        }
                                    }
                                }, 1500);
                            }
                        }

                        @Override
                        public void onFailure(long songId, String singer) {
                            logger.error("send gift OnFailure");
                        }
                    });
                } else if (id == R.id.ll_semiworks_player_like) {
                    if (pullblackChecker.isAllowed(PullblackCheckedUtil.OperationType.PRAISE_OP)) {
                        semiWorksPresenter.praise(likeButton);
                    }
                } else if (id == R.id.ll_semiworks_player_share) {
                    if (pullblackChecker.isAllowed(PullblackCheckedUtil.OperationType.SHARE_OP)) {
                        semiWorksPresenter.share();
                    }
                } else if (id == R.id.tv_semiworks_chorusnum) {
                    getSongObservable().subscribe(new FastSubscriber<Song>() {
                        @Override
                        public void call(Song song) {
                            // The chorus list and gift-rank screens both need the Song object, so
                            // they open only after the observable emits it.
                            SemiChorusListActivity.launch(SemiWorksPlayerActivity.this, song);
                        }
                    });
                } else if (id == R.id.iv_semi_flower || id == R.id.ll_flowe_con) {
                    getSongObservable().subscribe(new FastSubscriber<Song>() {
                        @Override
                        public void call(Song song) {
                            GiftPropRankActivity.startWithSong(SemiWorksPlayerActivity.this, song);
                        }
                    });
                } else if (id == R.id.iv_join_chorus) {
                    //加入合唱
                    if (pullblackChecker.isAllowed(PullblackCheckedUtil.OperationType.CHORUS_OP)) {
                        // The presenter handles the recording action first; the join-chorus stat
                        // report then follows once the song is available.
                        semiWorksPresenter.clickRecord();
                        getSongObservable().subscribe(new FastSubscriber<Song>() {
                            @Override
                            public void call(Song song) {
                                StatReporter4.reportJoinChorus(song.toNet().getAVID(), song.toNet().getUserId());
                            }
                        });
                    }
                }
            }
        };
        // Resets the title bar to its transparent state with the white back icon.
        // updateHeaderAlpha later switches the icon and title colour as the page scrolls.
        headView.setBackgroundResource(R.color.transparent);
        headLeftButton.setImageDrawable(backIconWhite);
        headLeftButton.setOnClickListener(clickListener);
        headLeftButton.setVisibility(View.VISIBLE);
        headTitle.setVisibility(View.VISIBLE);
        headRightButton.setVisibility(View.INVISIBLE);

        // The activity logo starts hidden; the presenter shows it through setActivityLogoVisible.
        activityLogo.setVisibility(View.GONE);
        activityLogo.setOnClickListener(clickListener);

        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) semiWorksPresenter);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        playerView.setOnPlayerListener((IPlayerView.OnPlayerListener) semiWorksPresenter);
        headShareText.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        flowerButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        chorusNumText.setOnClickListener(clickListener);
        flowerContainer.setOnClickListener(clickListener);
        flowerIcon.setOnClickListener(clickListener);
        joinChorusButton.setOnClickListener(clickListener);
        // The presenter is started only after every listener is in place, so callbacks it fires
        // from onCreate find the views wired up.
        semiWorksPresenter.onCreate();
        userView.onCreate();
        playerView.onCreate();
        EventBus.getDefault().register(this);
    }

    // Builds the bottom chat bar. Its backgrounds and paddings are styled, and the window is set
    // to resize for the keyboard and start with it hidden. A message helper and a semi-works
    // helper are registered as handlers, and an input helper bound to the presenter is set up.
    // Keyboard visibility is tracked in softKeyboardShown, which hideChatInput reads.
    private void initChatInput() {
        chatController = new ChatInputController();
        DrawableUtils.setBackground(this, findViewById(R.id.rl_my_chat_input), R.drawable.my_talk_bottom_new);
        ExpressionEditText et = (ExpressionEditText) findViewById(R.id.et_my_chat_input);
        DrawableUtils.setBackground(this, et, R.drawable.my_talk_input);
        // Paddings are given in dp and turned into pixels with dip2px, so the input box keeps its
        // look across screen densities.
        et.setPadding(dip2px(this, 7f), dip2px(this, 5f), dip2px(this, 7f), dip2px(this, 3f));
        et.setHint(R.string.discover_comment_hit);
        ImageButton button = ((ImageButton) findViewById(R.id.btn_my_chat_send));
        button.setPadding(0,0,0,0);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        chatMessageHelper = new ChatMessageHelper(this, true, false);
        chatHelper = new SemiWorksChatHelper(this);
        inputHelper = new SemiWorksInputHelper(this, semiWorksPresenter);
        chatController.addHandler(chatMessageHelper);
        chatController.addHandler(chatHelper);
        chatController.setInputHelper(inputHelper);
        // init runs after both handlers and the input helper are attached; onDestroy releases the
        // controller and removes the same three objects.
        chatController.init();
        SoftKeyboardHelper.observe(this, new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShown(int i) {
                softKeyboardShown = true;
                if(inputHelper != null) {
                    inputHelper.onKeyboardShown();
                }
            }

            @Override
            public void onSoftKeyboardHidden(int i) {
                softKeyboardShown = false;
                if(inputHelper != null && inputHelper.isInputShowing()) {
                    // When the keyboard closes while the input helper still reports the input as
                    // showing, the whole chat bar is hidden 100 ms later.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(chatBottomLayout != null) {
                                chatBottomLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    // Creates the blacklist helper on first use, then starts a check with no operation for the
    // given account. The click handlers later query the result through isAllowed.
    private void checkPullblack(String accountId) {
        if (pullblackChecker == null) {
            pullblackChecker = new PullblackCheckedUtil();
        }
        if (pullblackChecker != null) {
            pullblackChecker.checkBlacklist(PullblackCheckedUtil.OperationType.NO_OP, accountId, null);
        }
    }

    // On the first call it finds the comment layout, sizes it to the screen height, and builds the
    // comment manager keyed on the work's AVID. New comments are off, and count and layout changes
    // are routed back to this screen. Later calls only update the manager's comment times. Either
    // way the helper is rebound to the content container and header image, and the count restarts
    // at 0 before the manager is shown. The AVID must be numeric text, since Long.parseLong throws
    // on anything else.
    private void initCommentManager(Spaceav spaceav) {
        if (commentManager == null) {
            WorkCommentLayout commentLayout = (WorkCommentLayout) findViewById(R.id.comment_layout);
            commentLayout.setCommentContainerHeight(getResources().getDisplayMetrics().heightPixels);
            commentManager = new WorkCommentManager(this, commentLayout, new HandlerCallback(), spaceav);
            long id = Long.parseLong(spaceav.getAVID());
            commentManager.setAllowNewComment(false);
            commentManager.setTargetCommentId(id);
            commentManager.setFromType(WorkCommentManager.FromType.SEMI_WORKS_PLAYER_ACTIVITY);
            commentManager.setResultListener(this::onCommentLayoutChanged);
            commentLayout.setReplyId(id);
            commentLayout.setCommentCountChangeListener(this::onCommentCountChanged);
            commentLayoutHelper.bindLayout(commentLayout);
        } else {
            commentManager.setCommentTimes(spaceav.getCommentTimes());
        }
        commentLayoutHelper.bindContentContainer(contentContainer);
        commentLayoutHelper.bindHeadView(headBgImage);
        commentCountValue = 0;
        commentManager.show(true);
    }

    private void initSongIfNeeded() {
        // Runs once, and only after a song is known. The converted song is stored in ListFactory
        // under the key 1000, then the user view is created and filled.
        if (!songInitialized && currentSong != null) {
            songInitialized = true;
            ListFactory lsFactory = getServiceProvider(ListFactory.class);
            lsFactory.setObject(1000, SongConverter.convert(currentSong));
            userView.onCreate();
            userView.refreshViewData();
        }
    }

    // The check is by type, so it is also true when a different screen of this same class is the
    // app's current activity.
    private boolean isCurrentActivityTop() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        return activity != null && (activity instanceof SemiWorksPlayerActivity);
    }

    private void refreshSongView() {
        updateHeaderSong(currentSong);
    }

    // Rounds dp to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25,
    // which is cast to 14.
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // Used as the map step in getSongObservable, so the first song fetched from the scheduler is
    // cached and later calls return it at once.
    private Song setCurrentSong(Song song) {
        currentSong = song;
        return song;
    }

    private void initChatInputDeferred() {
        initChatInput();
    }

    // Forwards only the orientation, offset and maximum height; the isShow flag is not used here.
    private void onCommentLayoutChanged(boolean isShow, boolean isPortrait, int offset, int maxHeight) {
        commentLayoutHelper.onLayoutChanged(isPortrait, offset, maxHeight);
    }

    // A refresh replaces the total with diff, while other calls add diff to it. For example, a
    // refresh with 12 gives 12, then +1 gives 13, then -2 gives 11.
    private void onCommentCountChanged(long diff, int all, boolean isRefresh) {
        if (isRefresh) {
            commentCountValue = diff;
        } else {
            commentCountValue += diff;
        }
        updateCommentCount(commentCountValue);
    }

    // Loads both back icons and creates the presenter before any view exists, and reads the
    // release flag from the intent. It also runs an initial blacklist check with account "0", so
    // pullblackChecker is never null when a click arrives.
    private void initData() {
        backIconWhite = DrawableUtils.getDrawable(this, R.drawable.selector_title_back_white);
        backIcon = DrawableUtils.getDrawable(this, R.drawable.selector_title_back);
        semiWorksPresenter = new DefaultSemiWorksPresenter(this, this);
        needReleaseWhenDestroy = getIntent().getBooleanExtra("NeedReleaseWhenDestroy", true);
        checkPullblack("0");
    }

    // Finds the views. Ids from the header include go through the findViewById override, which
    // falls back to headerLayout once it is set. Load-more, refresh, overscroll and auto-load are
    // all off at first, so the layout only pages when the presenter turns loading on.
    private void initView() {
        headView = (RelativeLayout) findViewById(R.id.rl_player_head_view);
        headLeftButton = (ImageView) findViewById(R.id.iv_player_head_left);
        headTitle = (TextView) findViewById(R.id.tv_player_head_title);
        headRightButton = findViewById(R.id.iv_player_head_right);
        headBgImage = (ImageView) findViewById(R.id.iv_space_top_head_bg);
        contentContainer = (ViewGroup) findViewById(R.id.cor_content);
        headTabView = findViewById(R.id.v_player_head_tab);
        commentButton = (LinearLayout) findViewById(R.id.ll_semiworks_player_comment);
        flowerButton = (LinearLayout) findViewById(R.id.ll_semiworks_player_flower);
        chatBottomLayout = (LinearLayout) findViewById(R.id.ll_my_chat_bottom);
        likeButton = (LinearLayout) findViewById(R.id.ll_semiworks_player_like);
        shareButton = (LinearLayout) findViewById(R.id.ll_semiworks_player_share);
        shareCountText = (TextView) findViewById(R.id.iv_semiworks_player_share);
        commentCountText = (TextView) findViewById(R.id.iv_semiworks_player_comment);
        likeCountText = (TextView) findViewById(R.id.iv_semiworks_player_like);
        flowerCountText = (TextView) findViewById(R.id.iv_semiworks_player_flower);
        likeIcon = (ImageView) findViewById(R.id.iv_semiworks_player_like_l);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_home_hot);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_home_hot);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setDisableContentWhenLoading(true);
        chatInput = (EditText) findViewById(R.id.et_my_chat_input);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        headerLayout = findViewById(R.id.in_semi_play_header);
        headerView = new SemiWorksHeaderView(headerLayout, this);
        totalCommentText = (TextView) headerLayout.findViewById(R.id.tv_semiworls_total_comment);
        flowerContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_flowe_con);
        flowerIcon = headerLayout.findViewById(R.id.iv_semi_flower);
        joinChorusButton = (ImageView) headerLayout.findViewById(R.id.iv_join_chorus);
        playerView = (IPlayerView) headerLayout.findViewById(R.id.v_semiworks_player);
        userView = (ISemiWorksUserView) headerLayout.findViewById(R.id.v_semiworks_player_userview);
        chorusNumText = (TextView) headerLayout.findViewById(R.id.tv_semiworks_chorusnum);
        chorusNumIcon = (ImageView) headerLayout.findViewById(R.id.iv_semiworks_chorusnum);
        noChorusDataText = (TextView) headerLayout.findViewById(R.id.rl_semiworks_no_chorus_data);
        kscView = headerLayout.findViewById(R.id.v_player_kscview);
        // Same id as shareCountText, so both fields refer to the same view.
        headShareText = (TextView) findViewById(R.id.iv_semiworks_player_share);
        activityLogo = (ImageView) findViewById(R.id.iv_activity_logo);

        // The chat input is built 100 ms after the layout, outside the first layout pass. Until
        // then chatController and inputHelper are null, which the keyboard callbacks check for.
        mainHandler.postDelayed(() -> initChatInputDeferred(), 100);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHeaderAlpha();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    // Every app bar offset change recomputes the header fade.
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            updateHeaderAlpha();
        }
    };

    // Added in onResume and removed in onDestroy. The handler returns false, so the queue drops it
    // after one run and each resume adds it once more.
    MessageQueue.IdleHandler idleHandler = SemiWorksPlayerActivity.this::onMessageQueueIdle;
    // Once the main queue goes idle, it fetches the song and decides what to do with playback.
    // Nothing happens if viewing is blocked. On top, the first call starts the player: it sets the
    // play root, creates the player view and schedules a header refresh one second later. Later
    // calls resume only when a song exists. When not on top, the player is paused unless
    // AudioFocusManager reports that focus is held.
    private boolean onMessageQueueIdle() {
        getSongObservable().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if(!canLook) {
                    logger.info("can not look");
                    return;
                }
                logger.info("onResume on getSong " + song + "," + AudioFocusManager.getInstance().hasFocus());
                boolean isCurTopAct = isCurrentActivityTop();
                if (isCurTopAct) {
                    if (!playerStarted) {
                        playerStarted = true;
                        setPlayRootView(getWindow().getDecorView());
                        mainHandler.postDelayed(()-> refreshHeader(), 1000);
                        playerView.onCreate();
                    } else if (song != null) {
                        resumePlayer();
                    }
                } else {
                    if (!AudioFocusManager.getInstance().hasFocus()) {
                        playerView.pause();
                    }
                }
            }

            private void refreshHeader() {
                updateHeaderSong(currentSong);
            }
        });
        return false;
    }

    // Launcher that sets the release-on-destroy extra read back in initData.
    public static void start(Context context, boolean flag) {
        Intent intent = new Intent(context, SemiWorksPlayerActivity.class);
        intent.putExtra("NeedReleaseWhenDestroy", flag);
        context.startActivity(intent);
    }


    // Takes audio focus, resumes the player and user view, and schedules a header rebind one
    // second later. After a stop it also turns off the presenter's own refresh flag and reloads
    // the data once.
    private void resumePlayer() {
        AudioFocusManager.getInstance().acquire(this);
        playerView.onResume();
        refreshUserView();
        mainHandler.postDelayed(()-> refreshSongView(), 1000);
        if(wasStopped) {
            wasStopped = false;
            semiWorksPresenter.setNeedRefresh(false);
            semiWorksPresenter.refreshData();
        }
    }

    // Writes the same count to the bottom counter, through setCountText so zero shows the label,
    // and to the header total.
    private void updateCommentCount(long count) {
        String countStr = String.valueOf(count);
        setCountText(commentCountText, countStr);
        totalCommentText.setText(getString(R.string.semiworls_total_comment, countStr));
    }

    private void updateHeaderSong(Song song) {
        if(headerView == null || song == null) {
            return;
        }
        headerView.bindSong(song);
    }

    // The player view is refreshed with the cached song only when this screen type is on top;
    // otherwise nothing is refreshed.
    private void refreshPlayViewIfNeed() {
        boolean isTop = isCurrentActivityTop();
        logger.info("refreshPlayViewIfNeed isCurTopAct " + isTop);
        if (isTop) {
            playerView.onRefreshSong(currentSong);
        }
    }

    private void refreshUserView() {
        if (songInitialized && userView != null) {
            userView.refreshViewData();
        }
    }

    // Fades the title bar from the player view's screen position relative to headerOffsetBase:
    // alpha = 1 - (y + base) / base. With base 630, y = -315 gives 0.5, which turns on light
    // status bar mode with white icons. y = -600 gives about 0.95, which is above 0.9, so the tab
    // shows and alpha becomes 1. Values at or below 0.05 snap to 0. The icon and title turn dark
    // above 0.7.
    @SuppressLint("NewApi")
    private void updateHeaderAlpha() {
        if (playerView == null) {
            return;
        }
        ((View) playerView).getLocationOnScreen(locationBuffer);
        float alpha = (float) (locationBuffer[1] + headerOffsetBase) / headerOffsetBase;
        alpha = 1 - alpha;
        if (alpha > 1) {
            alpha = 1;
        }
        if (alpha <= 0.05f) {
            alpha = 0;
        }
        DensityUtil.setViewVisibility(headBgImage, View.VISIBLE);
        if (alpha > 0.7f) {
            headLeftButton.setImageDrawable(backIcon);
            headTitle.setTextColor(Color.BLACK);
        } else {
            headLeftButton.setImageDrawable(backIconWhite);
            headTitle.setTextColor(Color.WHITE);
        }
        if (alpha > 0.9f) {
            DensityUtil.setViewVisibility(headTabView, View.VISIBLE);
            alpha = 1;
        } else {
            DensityUtil.setViewVisibility(headTabView, View.INVISIBLE);
        }
        if (alpha >= 0.5f) {
            StatusBarUtil.setLightMode(getWindow(), true);
        } else {
            StatusBarUtil.setLightMode(getWindow(), false);
        }
        headBgImage.setAlpha(alpha);
    }

    // Emits the cached song right away. Otherwise it fetches from the scheduler, delivers on the
    // main thread and caches the result. It emits null when no scheduler exists, so callers that
    // touch song.toNet() depend on a song being present.
    private rx.Observable<Song> getSongObservable() {
        if (currentSong != null) {
            return FastRx.just(currentSong);
        } else {
            IMusicScheudler musicScheudler = getServiceProvider(IMusicScheudler.class);
            if (musicScheudler != null) {
                return musicScheudler.getSong().observeOn(AndroidSchedulers.mainThread()).map(SemiWorksPlayerActivity.this::setCurrentSong);
            }
            return FastRx.just(null);
        }
    }

    // If the keyboard is up, it only hides the keyboard, and the keyboard-hidden callback then
    // closes the chat bar. Otherwise the chat bar is hidden at once.
    public void hideChatInput() {
        if (softKeyboardShown) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
        } else {
            chatBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLookedStatus(Song song, LookedNotAndBlackListStatusRsp rsp, boolean isSongLooked, boolean blackNotForbidden) {
        // When the server says the work cannot be viewed, the blocking overlay is shown, its back
        // button is wired to the shared listener, and the global play queue is stopped. canLook
        // also stays false, so later idle callbacks do not start playback.
        boolean isCanLook = rsp.getResult().canLookedAndOutOfBlacklist();
        if (!isCanLook) {
            canLook = false;
            findViewById(R.id.fl_player_can_not_look).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_player_can_not_look_head_back).setOnClickListener(clickListener);
            //取消播放队列
            GlobalSongListManager.getInstance().stop();
        }
    }

    // count must parse as an int, since Integer.parseInt throws otherwise. Positive values are
    // shown as digits, so "25" shows 25. Zero or less shows a label chosen by the view's id, such
    // as the comment word for "0" on the comment counter. Views with other ids get empty text.
    public void setCountText(TextView textView, String count) {
        int value = Integer.parseInt(count);
        String text = "";
        if (value > 0) {
            text += value;
        } else {
            int id = textView.getId();
            if (id == R.id.iv_semiworks_player_comment) {
                text = getString(R.string.message_comment);
            } else if (id == R.id.iv_semiworks_player_like) {
                text = getString(R.string.be_thumb_up);
            } else if (id == R.id.iv_semiworks_player_share) {
                text = getString(R.string.message_share);
            } else if (id == R.id.iv_semiworks_player_flower) {
                text = getString(R.string.semiworks_flower_send);
            }
        }
        textView.setText(text);
    }

    // Without a logged-in user it opens login with request code 777 instead. The show and hint
    // arguments are not used by this body.
    public void openCommentInput(boolean show, String hint) {
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        if (!loginManager.hasAnyUserLogin()) {
            ActivityUtil.gotoLogin(this, 777);
        } else {
            if (commentManager != null) {
                commentManager.showCommentInput(null, false);
            }
        }
    }

    @Override
    public void onLoadMoreFinished(int size) {
        refreshLayout.finishLoadMore();
    }


    // Switches the like icon and count colour to match the new state. A non-negative change
    // adjusts the song's loved count by one, never going below 0; a negative change keeps the
    // number. For example, 5 becomes 6 on like and 4 on unlike, and 0 stays 0 on unlike. The new
    // value is written back into the NetSong, so later reads through the cached song see it.
    @Override
    public void onLoveStateChanged(boolean love, boolean isNegative) {
        getSongObservable().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if(song == null) {
                    return;
                }
                int value = song.toNet().getLovedNum();
                if (love) {
                    likeIcon.setImageResource(R.drawable.semiwork_chorus_bottom_love_l);
                    likeCountText.setTextColor(getResources().getColor(R.color.red_e00b0a));
                    if (!isNegative) {
                        value++;
                    }
                } else {
                    likeIcon.setImageResource(R.drawable.semiwork_chorus_bottom_love);
                    likeCountText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                    if (!isNegative) {
                        if (value > 0) {
                            value--;
                        } else {
                            value = 0;
                        }
                    }
                }
                song.toNet().setLovedNum(value);
                setCountText(likeCountText, "" + value);
            }
        });
    }

    // A loaded work fills the counters, sets up the song once, refreshes the user and player
    // views, and tells the presenter the data is ready. A null work with ERR_REMOVE shows a
    // deleted toast and finishes. The player refresh runs in both cases. The blacklist check is
    // then repeated against the work's owner, and the comments are shown.
    @Override
    public void onSpaceavLoaded(Spaceav spaceav, ISpaceavModel.ESpaceavModleError errorCode) {
        logger.logFormat("initFromSpaceav -->%s ", String.valueOf(spaceav));
        if (spaceav != null) {
            setChorusNumText(spaceav.getChorusNum());
            setCountText(commentCountText, spaceav.getCommentTimes());
            setCountText(likeCountText, spaceav.getPraiseTimes());
            setCountText(shareCountText, spaceav.getShareTimes());
            totalCommentText.setText(getString(R.string.semiworls_total_comment, spaceav.getCommentTimes()));
            initSongIfNeeded();
            userView.refresh(spaceav);
            playerView.refresh(spaceav);
            if (semiWorksPresenter != null){
                semiWorksPresenter.onDataReady();
            }
        } else {
            if (errorCode != null && errorCode == ISpaceavModel.ESpaceavModleError.ERR_REMOVE) {
                ToastUtil2.show(this, getString(R.string.semiworls_av_delete), 0);
                finish();
            }
        }
        refreshPlayViewIfNeed();
        if (spaceav != null) {
            checkPullblack(spaceav.getUserID());
            initCommentManager(spaceav);
        }
    }

    @Override
    public void onShareCountChanged(Song song) {
        setCountText(shareCountText, "" + song.toNet().getShareNum());
    }


    @Override
    public void onCommentsLoaded(List<WorksCommentBean> comments, boolean bSyncLocal) {

    }

    // Ends any load-more in progress. An empty list hides the chorus count and shows the no-data
    // text; either way the header receives the list.
    @Override
    public void onChorusListLoaded(List<ChorusItem> chorusList) {
        refreshLayout.finishLoadMore();
        int value = chorusList.size();
        if (chorusList.isEmpty()) {
            chorusNumText.setVisibility(View.GONE);
            chorusNumIcon.setVisibility(View.GONE);
            noChorusDataText.setVisibility(View.VISIBLE);
            headerView.setChorusList(chorusList);
        } else {
            noChorusDataText.setVisibility(View.GONE);
            chorusNumText.setVisibility(View.VISIBLE);
            chorusNumIcon.setVisibility(View.VISIBLE);
            headerView.setChorusList(chorusList);
        }
    }

    // The song is cached before the null check, so a null song also clears the cache. For net song
    // type 4 the player view is resized to a 3:4 frame plus half the seek bar height. For example,
    // a 1080 px wide screen gives 1080 / 0.75 = 1440 px plus that dimension.
    @Override
    public void onSongLoaded(Song song) {
        currentSong = song;
        if(song == null || song.toNet() == null) {
            return;
        }
        StatReporter4.reportSongView(currentSong.toNet().getAVID(), currentSong.toNet().getUserId());
        NetSong netSong = song.toNet();
        headTitle.setText(ContentDecoder.decode(netSong.getFileTitle(), false));
        setChorusNumText(song.toNet().getCoverNum());
        setCountText(commentCountText, "" + netSong.getCommentNum());
        setCountText(likeCountText, "" + netSong.getLovedNum());
        setCountText(shareCountText, "" + netSong.getShareNum());
        userView.setSong(song);
        refreshUserView();
        if (netSong.getNetSongType() == 4) {
            WindowManager windowManager = getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int videoHeight = (int) (metrics.widthPixels * (1 / 0.75f)) + getResources().getDimensionPixelOffset(R.dimen.semi_player_seek_height_half);
            ViewGroup.LayoutParams params = ((View) playerView).getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = videoHeight;
            ((View) playerView).setLayoutParams(params);
        }
    }

    // The player and presenter are torn down before the base finish logic, and audio focus is
    // given up last.
    @Override
    protected void beforeFinish() {
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (semiWorksPresenter != null) {
            semiWorksPresenter.onDestroy();
        }
        super.beforeFinish();
        AudioFocusManager.getInstance().release(this);
    }

    // While the chat bar is visible, a touch above its top edge closes the input and is consumed,
    // so it never reaches the page underneath.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatBottomLayout.getVisibility() == View.VISIBLE) {
            if(ev.getY() < chatBottomLayout.getY()) {
                hideChatInput();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isTopActivity() {
        return ActivityStatusHelper.isTopActivity(this);
    }

    @Override
    public void setActivityLogoVisible(boolean visible) {
        if (visible) {
            activityLogo.setVisibility(View.VISIBLE);
        } else {
            activityLogo.setVisibility(View.GONE);
        }
    }

    // Falls back to the header layout for views not found in the content view
    @Override
    public <T extends View> T findViewById(int id) {
        // headerLayout is null until initView assigns it, so lookups before that search only the
        // content view.
        View v = super.findViewById(id);
        if (v == null) {
            View parent = headerLayout;
            if (parent != null) {
                v = parent.findViewById(id);
            }
        }
        return (T) v;
    }

    @Override
    public String pageName() {
        return "semiworksplayer";
    }

    @Override
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public boolean getNeedReleaseWhenDestroy() {
        return needReleaseWhenDestroy;
    }

    // A restored instance finishes at once, so this screen is only ever built fresh. Order
    // matters: initData makes the presenter, initView finds the views, and bindListeners needs
    // both.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            finish();
            return;
        }
        // This shared flag is set here and cleared in onDestroy; audio focus handling is switched
        // on for this screen.
        AppStartupState.SharedFlagsHolder.enabled = true;
        AudioFocusManager.getInstance().setActive(true);
        setContentView(R.layout.activity_semiworks_player);
        DrawableUtils.setImage(this, (ImageView) findViewById(R.id.iv_player_head_right), R.drawable.player_head_singing);
        initData();
        initView();
        bindListeners();
    }

    // Undoes what creation set up: the pending idle handler, the shared flag, audio focus, the
    // play root, the chat controller and its helpers, and the EventBus registration. All delayed
    // tasks on mainHandler are cancelled before the presenter is released.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Looper.myQueue().removeIdleHandler(idleHandler);
        AppStartupState.SharedFlagsHolder.enabled = false;
        AudioFocusManager.getInstance().release(this);
        setPlayRootView(null);
        if (chatController != null) {
            chatController.release();
            chatController.removeHandler(chatMessageHelper);
            chatController.removeHandler(chatHelper);
            chatController.removeInputHelper(inputHelper);
        }
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
        if (semiWorksPresenter != null) {
            semiWorksPresenter.release();
        }
    }

    // Clearing the cached song makes the next getSongObservable call fetch again from the
    // scheduler before the listeners and views are rebound.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AudioFocusManager.getInstance().setActive(true);
        currentSong = null;
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    // The chat input is closed before the base stop. The player is paused only when the screen is
    // finishing, and wasStopped makes the next resume reload the data.
    @Override
    protected void onStop() {
        hideChatInput();
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
            if (isFinishing()) {
                playerView.pause();
            }
        }
        wasStopped = true;
    }

    // Measured on first focus, when the layout has real positions: base = kscView top - head
    // height - 2 × head top. For example, 900 - 150 - 2 × 60 = 630. The header fade is then
    // applied at once.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (headerOffsetBase == -1 && hasFocus) {
            int[] location = new int[2];
            kscView.getLocationOnScreen(location);
            headerOffsetBase = location[1] - headView.getHeight();
            headView.getLocationOnScreen(location);
            headerOffsetBase -= location[1] * 2;
            updateHeaderAlpha();
        }
    }

    // Formats the chorus-count text with a leading space and colours the first place where the
    // number's digits appear. For example, 12 colours two characters starting at the first "12" in
    // the text.
    public void setChorusNumText(int chorusNum) {
        String source = " " + getString(R.string.chorus_num);
        source = StringFormatUtil.format(source, chorusNum);
        SpannableStringBuilder span = new SpannableStringBuilder(source);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_red_color));
        int index = source.indexOf(chorusNum + "");
        span.setSpan(colorSpan, index, index + (chorusNum + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chorusNumText.setText(span);
    }
}

/*
 * Runs the one-to-one chat screen and ties its helpers to the activity lifecycle. onCreate reads
 * the launch extras and builds the helpers and presenters. It registers them with a single
 * ChatInputController that passes messages among them, then subscribes to EventCenter and
 * EventBus. Events and lifecycle callbacks share the needReloadData and stopped flags: events set
 * needReloadData, onStart acts on it and onStop clears it. The chat background is requested once a
 * resume has found the other user, and a change in whether it is shown schedules a delayed
 * REFRESH. onDestroy undoes the registrations and clears the message list on the chat scheduler
 * thread.
 */
package com.vv51.mvbox.society.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import background.BackgroundUrlEventArgs;
import background.ChatBackgroundLoader;

import events.EventArgs;
import events.EventListener;
import chatevent.GiftActionEvent;
import event.PoiSelectedEvent;

import com.obleria.base.model.UserInfo;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.ChatSchedulerProvider;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.business.buygift.BuyGiftDialog;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.http.ChatPoi;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.selfview.webview.AndroidBug5497Workaround;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.chat.voicevideo.call.ChatVideoCallActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatKeys;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StatusBarHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import controller.ChatInputController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import event.EventMessage;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import session.UserSessionHolder;

import video.MessageVideoHelper;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "include_head_nav")
public class SocietyChatActivity extends BaseSkinActivity {
    private static final Logger logger = Logger.create("SocietyChatActivity");
    private EventCenter eventCenter;
    private EventListener eventListener;
    private ChatMessageHelper chatController;
    private ChatPanelHelper chatHelper;
    private AccompanyPresenterImpl messageListPresenter;
    private ChatPresenter chatPresenter;
    private ChatUiHelper chatUiHelper;
    private ChatPlayerHelper playerHelper;
    private LoginManager loginManager;
    /**
     * Set by events that change stored messages; onStart rebuilds the controller and clears it,
     * and onStop resets it to false.
     */
    private boolean needReloadData = false;
    private SocialChatOtherUserInfo otherUserInfo;
    private String targetUserId;
    private ImageContentView backgroundView;
    /**
     * Whether a background image is currently shown; notifyAdapterIfNeed compares against it so a
     * refresh is scheduled only when this changes.
     */
    private boolean backgroundShown;
    private BuyGiftDialog buyGiftDialog;
    @VVServiceProvider
    private GiftMaster giftMaster = VvServiceProviderFactory.get(GiftMaster.class);
    private ISocialServiceManager socialServiceManager;
    //是否启动过
    private boolean firstResume = true;
    private StatusBarHelper statusBarHelper;
    /**
     * Other user of the most recent startChat launch, shared across instances; applyTaskFlags
     * compares against it and onDestroy clears it.
     */
    private static SocialChatOtherUserInfo lastOtherUserInfo;
    private ChatMessageInfo messageInfo;
    /**
     * Dispatcher that every helper and presenter is added to in onCreate; release() followed by
     * init() is how the screen resets it.
     */
    private final ChatInputController uiHandler = new ChatInputController();
    /**
     * Becomes true after the first background load reports back, whatever the result, so onResume
     * requests the background at most once per instance.
     */
    private boolean backgroundLoaded;
    /**
     * True between onStop and onStart, except when onStop ran while a video call was in front.
     */
    private boolean stopped;
    /**
     * Set in onPause and not reset in the code shown, so shouldRebindService can act on any resume
     * after the first pause.
     */
    private boolean paused = false;

    /**
     * Does nothing without an EventCenter; the listener is created once and reused, and the same
     * instance is added for eight event ids, so the single removeListener call in onDestroy
     * detaches all of them.
     */
    private void registerEventListeners() {
        if (eventCenter == null) {
            return;
        }
        if (eventListener == null) {
            eventListener = new EventListener() {
                @Override
                public void onEvent(EventId id, EventArgs e) {
                    logger.info("mEventListener id = " + id);
                    if (id == EventId.eClearChatMsg) {
                        refreshChatView();
                        messageListPresenter.reloadData(true);
                    } else if (id == EventId.eDeleteChatMsg) {
                        needReloadData = true;
                    } else if (id == EventId.eLoginOk) {
                        checkLoginUser();
                    } else if (id == EventId.eChatMessage) {
                        // A new message while the screen is stopped marks data for reload at the
                        // next onStart; while the screen is visible it clears the flag instead.
                        needReloadData = stopped;
                    } else if (id == EventId.eSwitchPlayer) {
                        setPlayAnimation(false);
                    } else if (id == EventId.eUpdateChatBackground || id == EventId.eClearChatBackground) {
                        // Events whose args are not BackgroundUrlEventArgs leave the path empty,
                        // which makes updateBackground hide the background.
                        String path = "";
                        if (e instanceof BackgroundUrlEventArgs) {
                            logger.info("is BackgroundUrlEventArgs");
                            path = ((BackgroundUrlEventArgs) e).getPath();
                        }
                        logger.infof("update background path is %s", path);
                        updateBackground(path);
                    } else if (id == EventId.eMessageRetract) {
                        needReloadData = true;
                    }
                }
            };
        }
        eventCenter.addListener(EventId.eClearChatMsg, eventListener);
        eventCenter.addListener(EventId.eDeleteChatMsg, eventListener);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eChatMessage, eventListener);
        eventCenter.addListener(EventId.eSwitchPlayer, eventListener);
        eventCenter.addListener(EventId.eUpdateChatBackground, eventListener);
        eventCenter.addListener(EventId.eClearChatBackground, eventListener);
        eventCenter.addListener(EventId.eMessageRetract, eventListener);
    }

    /**
     * 刷新聊天窗口数据，notify adapter
     */
    private void refreshChatView() {
        // Releasing and re-initialising the controller resets its state before a REFRESH is queued
        // to run 1000 ms later.
        uiHandler.release();
        uiHandler.init();
        uiHandler.sendDelayed(ChatHandlerMsg.REFRESH, 1000);
    }

    /**
     * targetUserId holds the account that was logged in when the screen was created; if nobody is
     * logged in now, or a different account is, the screen closes; if it is the same account, data
     * reloads at the next onStart.
     */
    private void checkLoginUser() {
        if (TextUtils.isEmpty(targetUserId) || loginManager == null || loginManager.queryUserInfo() == null) {
            finish();
        } else {
            UserInfo userInfo = loginManager.queryUserInfo();
            if (!targetUserId.equals(userInfo.getUserId())) {
                finish();
            } else {
                needReloadData = true;
            }
        }
    }

    /**
     * 切后台停止MediaPlayer
     */
    private void pauseMediaPlayers() {
        // Pauses and then releases the player, so playback is not just paused but its resources
        // are freed when the screen leaves the foreground.
        if (playerHelper != null) {
            playerHelper.pause();
            playerHelper.release();
        }
    }

    /**
     * onCreate reads "message_text" and "message_chat_info" back from these extras.
     */
    public static Bundle buildArguments(SocialChatOtherUserInfo otherUserInfo, String msg,
                                        ChatMessageInfo messageInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("to_user_info", otherUserInfo);
        bundle.putString("message_text", msg);
        bundle.putParcelable("message_chat_info", messageInfo);
        return bundle;
    }

    /**
     * Checks whether the app's current foreground activity is the video call screen; onStop uses
     * this to keep the chat marked as visible while a call covers it.
     */
    private boolean isInVideoCall() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity instanceof ChatVideoCallActivity) {
            return true;
        }
        return false;
    }

    public void closeGiftDialog() {
        // Dismisses only a dialog that is attached, then drops its callback and the reference; the
        // event is posted even when there was no dialog.
        if (buyGiftDialog != null && buyGiftDialog.isAdded()) {
            buyGiftDialog.dismiss();
            buyGiftDialog.setGiftCallback(null);
            buyGiftDialog = null;
        }
        postSimpleEvent(87);
    }

    public void openGiftShop() {
        giftMaster.loadGiftForWebBuyShop();

        WebPageActivity.openPackShop(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The message list presenter sees every touch before normal dispatch, and dispatch itself
        // is not changed.
        messageListPresenter.dispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void requestBackground() {
        // The background is keyed by the logged-in account id followed directly by the other
        // user's id, e.g. "100" and "200" give "100200"; the result goes to onBackgroundResult.
        new ChatBackgroundLoader(backgroundView, loaded -> onBackgroundResult(loaded))
                .load(VVApplication.getApplicationLike()
                        .getServiceFactory()
                        .getServiceProvider(LoginManager.class)
                        .getStringLoginAccountID() + otherUserInfo.getToUserId());
    }

    private void resizeBackgroundView() {
        // Sizes the background to the full screen rather than the window, so it keeps its size
        // when the window is resized for the soft keyboard.
        backgroundView = findViewById(R.id.bsd_chat_background);
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        layoutParams.width = DensityUtil2.getScreenWidth(this);
        layoutParams.height = DensityUtil2.getScreenHeight(this);
        backgroundView.setLayoutParams(layoutParams);
    }

    private void updateOtherUserVisibility(boolean isShowing) {
        // Reloads otherUserInfo from the social service each time; this is the only place that
        // field is assigned, so onResume calls it before using the field.
        if (socialServiceManager != null) {
            otherUserInfo = socialServiceManager.getNowOtherUserInfo();
            if (otherUserInfo != null) {
                otherUserInfo.setInChatPageVisiable(isShowing);
            }
        }
    }

    private void postIdleRefresh() {
        // The idle handler stops playback once the main queue is idle; onIdleRefresh returns
        // false, so it runs only once.
        Looper.myQueue().addIdleHandler(() -> onIdleRefresh());
    }

    private void initStatusBarHelper() {
        statusBarHelper = StatusBarHelper.create(this);
    }

    private boolean hasMessageInfo() {
        return messageInfo != null;
    }

    private static void applyTaskFlags(Intent intent, SocialChatOtherUserInfo otherUserInfo, ChatMessageInfo messageInfo) {
        // Reopening the same user (ids compared ignoring case) with no message to jump to brings
        // back the existing chat instance instead of stacking a new one; for example, with last
        // user "Ab" and new user "ab", the flags are set.
        if (messageInfo == null && lastOtherUserInfo != null && lastOtherUserInfo.getToUserId().equalsIgnoreCase(otherUserInfo.getToUserId())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
        }
    }

    private boolean onIdleRefresh() {
        playerHelper.stopPlaying();
        return false;
    }

    private Boolean clearMessageList(String msg) {
        // Returns true only so it can be used as an Rx map step in onDestroy.
        messageListPresenter.clearMessages();
        return true;
    }

    public static void showChat(Activity activity, SocialChatOtherUserInfo otherUserInfo, ChatMessageInfo messageInfo) {
        startChat(activity, otherUserInfo, "", messageInfo);
    }

    public static void startChat(Activity activity, SocialChatOtherUserInfo otherUserInfo, String msg, ChatMessageInfo messageInfo) {
        // A blocked session returns before any statistics, intent or lastOtherUserInfo update.
        if (UserSessionHolder.INSTANCE.isBlocked()) {
            return;
        }
        logger.info("===> show show ");
        incShowStat(activity, otherUserInfo);
        Intent intent = new Intent(activity, SocietyChatActivity.class);
        intent.putExtras(buildArguments(otherUserInfo, msg, messageInfo));
        applyTaskFlags(intent, otherUserInfo, messageInfo);
        activity.startActivity(intent);
        // Recorded after startActivity, so it is compared by the next launch and cleared when a
        // chat screen is destroyed.
        lastOtherUserInfo = otherUserInfo;
    }

    public static void show(Activity activity, SocialChatOtherUserInfo otherUserInfo) {
        showChat(activity, otherUserInfo, null);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 is 10.5 + 0.5 = 11 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private void updateBackground(String path) {
        // An empty path hides the view and counts as no background; any other path loads the image
        // and counts as shown.
        boolean isValid = false;
        if (StringUtils.isEmpty(path)) {
            backgroundView.setVisibility(View.GONE);
        } else {
            FrescoImageLoader.loadImage(backgroundView, path);
            backgroundView.setVisibility(View.VISIBLE);
            isValid = true;
        }
        notifyAdapterIfNeed(isValid);
    }

    private void onBackgroundResult(boolean isValid) {
        // Marks loading as done even when no image was found, so onResume does not request it
        // again.
        backgroundLoaded = true;
        notifyAdapterIfNeed(isValid);
    }

    private void loadChatGift2() {
        VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(GiftMaster.class)
                .loadChatGift();
    }

    /**
     * Receives and drops the result of the message-clearing chain started in onDestroy.
     */
    private static void ignoreResult(Boolean result) {

    }

    /**
     * Receives and drops any error from that chain, so a failure there is not raised.
     */
    private static void ignoreError(Throwable e) {

    }

    public static void incShowStat(Activity activity, SocialChatOtherUserInfo otherUserInfo) {
        // Logs a chat-entry stat with value 1 for show type 2 opened from the personal space page,
        // 2 for show type 2 opened elsewhere, and 3 for any other show type; otherUserInfo must
        // not be null.
        Stat stat = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(Stat.class);
        if (otherUserInfo.getShowType() == 2) {
            if (activity instanceof PersonalSpaceActivity) {
                stat.incStat(StatKeys.chatEntry(), 5, 1L, null);
            } else {
                stat.incStat(StatKeys.chatEntry(), 5, 2L, null);
            }
        } else {
            stat.incStat(StatKeys.chatEntry(), 5, 3L, null);
        }
    }

    private boolean shouldRebindService() {
        // True only after an earlier pause, and only when the social service has no chat callback
        // at that moment; onResume then reinitialises the controller.
        if (this.paused) {
            if (this.socialServiceManager != null && this.socialServiceManager.getOnChatCallback() == null) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldRefreshOnResume() {
        // Called from onResume before super.onResume(); returns false when there is no current
        // activity, or when it is one of the dialog or video call activities listed.
        BaseFragmentActivity fragmentActivity =
                VVApplication.getApplicationLike().getCurrentActivity();
        if (fragmentActivity == null) {
            return false;
        }
        return !(fragmentActivity instanceof NoAnimationDialogActivity)
                && !(fragmentActivity instanceof ChatVideoCallActivity)
                && !(fragmentActivity instanceof DialogActivity);
    }

    private void notifyAdapterIfNeed(boolean isValid) {
        logger.infof("notifyChatAdapterIfNeed show %b", isValid);
        // Schedules a refresh only when visibility actually changes: false to true schedules one,
        // true to true does not.
        if (backgroundShown != isValid) {
            //刷新背景
            uiHandler.sendDelayed(ChatHandlerMsg.REFRESH, 1000);
        }
        backgroundShown = isValid;
    }

    private void refreshServiceData() {
        // Skips the update when the service is unavailable.
        ISocialServiceManager service = getServiceProvider(ISocialServiceManager.class);
        if (service != null) {
            service.update();
            logger.info("notifyUpdateMessage");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is forwarded to the chat presenter; other results are left to the
        // base class.
        if (requestCode == 10012) {
            chatPresenter.handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        // The controller gets this message before the base class handles back.
        uiHandler.sendEmpty(207);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is closed instead of rebuilt, so none of the setup below runs for
        // it.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        logger.info("===> show onCreate hasCode = " + this);
        setContentView(R.layout.new_activity_my_chat);

        //translucent window format
        Window window = getWindow();
        // Gives the window a translucent pixel format.
        window.setFormat(PixelFormat.TRANSLUCENT);

        // Forces left-to-right layout for the whole window, whatever the locale.
        window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        EditText inputView = findViewById(R.id.et_my_chat_input);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        PullToRefreshView refreshView = findViewById(R.id.pullToRefreshview);
        refreshView.setHeaderBackgroundColor(0);

        // Input padding of 7, 5, 7 and 3 dp (left, top, right, bottom), converted with dip2px.
        inputView.setPadding(dip2px(this, 7), dip2px(this, 5), dip2px(this, 7), dip2px(this, 3));
        ImageButton sendButton = findViewById(R.id.btn_my_chat_send);
        sendButton.setPadding(0, 0, 0, 0);

        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        socialServiceManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISocialServiceManager.class);
        //参数解析
        Bundle bundle = getIntent().getExtras();
        // The draft text fills the input box; a non-null messageInfo is passed to the presenters
        // and makes the location and gift handlers ignore their events.
        if (bundle != null) {
            inputView.setText(bundle.getString("message_text", ""));
            messageInfo = bundle.getParcelable("message_chat_info");
        }

        // When nobody is logged in, targetUserId stays null, and checkLoginUser then closes the
        // screen on the next login event.
        if (loginManager.hasAnyUserLogin()) {
            targetUserId = loginManager.getStringLoginAccountID();
        }

        // The keyboard starts hidden, and the window resizes instead of panning when the keyboard
        // opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        chatController = new ChatMessageHelper(this, true, true);
        chatHelper = new ChatPanelHelper(this);
        messageListPresenter = new AccompanyPresenterImpl(this, messageInfo);
        chatPresenter = new ChatPresenter(this, messageInfo);
        chatUiHelper = new ChatUiHelper(this);
        playerHelper = new ChatPlayerHelper(this);
        chatUiHelper.setPresenter(this.chatPresenter);

        chatController.setPresenter(chatPresenter);
        chatController.setPresenter(chatPresenter);

        // All helpers must be added, and the presenter set as main handler, before init() so that
        // they receive dispatched messages.
        uiHandler.addHandler(chatController);
        uiHandler.addHandler(chatHelper);
        uiHandler.addHandler(messageListPresenter);
        uiHandler.addHandler(chatUiHelper);
        uiHandler.addHandler(playerHelper);
        uiHandler.setMainHandler(chatPresenter);
        uiHandler.init();

        showLoading(true, 2);

        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        //注册事件监听
        registerEventListeners();

        // Both registrations of chatPresenter are undone in onDestroy.
        MessageVideoHelper.getInstance().addListener(chatPresenter);
        SocietyChatManager.getInstance().setPresenter(chatPresenter);
        initStatusBarHelper();
        loadChatGift2();
        resizeBackgroundView();

        AndroidBug5497Workaround.assistActivity(this, true);
    }

    @Override
    protected void onDestroy() {
        // Cleared so that the next launch for the same user does not get the single-top and
        // clear-top flags for an instance that no longer exists.
        lastOtherUserInfo = null;
        super.onDestroy();
        logger.info("===> show onDestroy hasCode = " + this);
        uiHandler.removeHandler(messageListPresenter);
        uiHandler.release();
        uiHandler.removeMainHandler(chatPresenter);
        uiHandler.removeHandler(chatController);
        uiHandler.removeHandler(chatHelper);
        uiHandler.removeHandler(chatUiHelper);
        uiHandler.removeHandler(playerHelper);
        MessageVideoHelper.getInstance().removeListener(chatPresenter);
        SocietyChatManager.getInstance().setPresenter(null);
        EventBus.getDefault().unregister(this);
        if (chatPresenter != null) {
            chatPresenter.detach(this);
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }

        // Clears the message list on the chat scheduler thread, delivers to the main thread, and
        // ignores both result and error.
        Observable.just("")
                .map(ignored -> clearMessageList(ignored))
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ignoreResult(result), error -> ignoreError(error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoiSelectedEvent poiSelected) {
        // Location picks are ignored while the screen was opened with a message to jump to;
        // otherwise the POI is sent as a location message.
        if (hasMessageInfo()) {
            logger.info("location when search history,will return");
            return;
        }
        ChatPoi chatPoi = new ChatPoi(poiSelected.getPoiInfo());
        chatPresenter.sendLocation(chatPoi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftActionEvent giftEvent) {
        if (hasMessageInfo()) {
            logger.info("gift when search history,will return");
            return;
        }
        // Exactly one action runs, checked in this order: open shop, close, then send; send closes
        // the dialog before passing a message to the presenter.
        if (giftEvent.isOpenShop()) {
            openGiftShop();
        } else if (giftEvent.isClose()) {
            closeGiftDialog();
        } else if (giftEvent.isSend()) {
            closeGiftDialog();
            Message message = Message.obtain();
            message.what = 1032;
            chatPresenter.handleMessage(message);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logger.info("===> show onNewIntent hasCode = " + this);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by shouldRebindService on the next resume.
        this.paused = true;
        //做停MediaPlayer的一些必要操作。
        pauseMediaPlayers();
    }

    @Override
    public String pageName() {
        return "chat";
    }

    @Override
    protected void onResume() {
        // Captured before super.onResume(), while the current activity still reflects what was in
        // front.
        boolean needsRefresh = shouldRefreshOnResume();
        super.onResume();

        if (shouldRebindService()) {
            uiHandler.release();
            uiHandler.init();
        }

        postIdleRefresh();
        // A REFRESH is queued on every resume, and a second one when needsRefresh is true.
        uiHandler.sendDelayed(ChatHandlerMsg.REFRESH, 1000);

        if (needsRefresh) {
            logger.info("need refresh!");
            uiHandler.sendDelayed(ChatHandlerMsg.REFRESH, 1000);
            messageListPresenter.reloadData(false);
            messageListPresenter.updateData();
        }

        // Must run before the two otherUserInfo checks below, because it is what fills the field.
        updateOtherUserVisibility(true);

        if (otherUserInfo != null) {
            chatPresenter.updateDisturbIcon(findViewById(R.id.img_group_chat_disturb), otherUserInfo.getToUserId());
        }
        chatPresenter.onResume();

        firstResume = false;

        // Only the first resume that has the other user requests the background; later resumes
        // skip it once backgroundLoaded is set.
        if (!backgroundLoaded && otherUserInfo != null) {
            requestBackground();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here on, new messages clear needReloadData rather than set it.
        stopped = false;
        refreshServiceData();

        //界面恢复刷新界面
        logger.info("mNeedReLoadData = " + needReloadData);
        logger.info("===> show onStart hasCode = " + this);
        // Consumes a reload flagged while stopped, by resetting the controller and scheduling a
        // refresh.
        if (needReloadData) {
            refreshChatView();
            needReloadData = false;
        }

        if (statusBarHelper != null) {
            statusBarHelper.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While a video call is in front, the chat stays marked as visible and not stopped.
        if (!isInVideoCall()) {
            stopped = true;
            updateOtherUserVisibility(false);
        }

        // Cleared here, so only events that arrive after the stop mark a reload for the next
        // onStart.
        needReloadData = false;

        uiHandler.sendDelayed(ChatHandlerMsg.REFRESH, 1020);

        if (statusBarHelper != null) {
            statusBarHelper.onStop();
        }
        if (messageListPresenter != null) {
            messageListPresenter.onStop();
        }
    }

    public void restoreReloadFlag() {
        // Same rule as for an incoming message: a reload is flagged only while the screen is
        // stopped.
        needReloadData = stopped;
    }


    public void postSimpleEvent(int what) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.what = what;
        // Posts to the app's own event bus, not the greenrobot EventBus this activity subscribes
        // to.
        event.EventBus.getInstance().post(eventMessage);
    }
}

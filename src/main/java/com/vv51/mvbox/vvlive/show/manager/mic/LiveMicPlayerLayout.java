/*
 * Renders one mic seat in a multi-mic live room as a FrameLayout whose layout, mute icon and
 * link-response handling come from the MicLayoutConfig strategy. The seat keeps its MicState and
 * moves between display states through a LiveMuchMicStateContext that is created lazily. Hosts
 * call addAction/removeAction when a seat's stream starts or stops,
 * updateMicInAuthor/updateMicWithIndex for anchor or on-mic views, and updateAudienceMic for
 * audience views. Those calls set authorShowIndex or audienceShowIndex, and getShowIndexForRequest
 * picks one of them to filter incoming link events. Media work goes through the LiveMediaServer
 * singleton, and layout changes are announced by posting MicViewParams. EventBus delivers show,
 * mic-name and link events on the main thread, and a one-second RxJava countdown moves a linking
 * seat to LIVE or LINKING.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.NumberFormatUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.VCUserInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.manager.mic.layout.MuchMicLinkLayout;
import com.vv51.mvbox.vvlive.show.manager.mic.state.LiveMuchMicLayoutState;
import com.vv51.mvbox.vvlive.show.manager.mic.state.LiveMuchMicStateContext;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import logging.Logger;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import showevent.MicAgreeRspEvent;
import showevent.MicAgreeTimeOutEvent;
import showevent.MicLineUpRspEvent;
import roomevents.MicInfoNotifyEvent;
import events.ShowEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import presenter.AlbumCompilePresenter;
import schedulers.SchedulerProvider;
import org.greenrobot.eventbus.Subscribe;
import miclayout.MicLayoutConfig;
import statistics.EventTracker;
import showui.ShowActivityDialog;
import preference.Defaults;
import level.LevelCalculator;

public class LiveMicPlayerLayout extends FrameLayout implements View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(LiveMicPlayerLayout.class);

    /**
     * The field initializers run inside the three-argument constructor right after super(); the
     * one- and two-argument constructors then fetch both services again after delegating.
     */
    @VVServiceProvider
    ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    @VVServiceProvider
    private LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
    private View rootView;
    private FrameLayout giftContainer;
    private TextView countDownText;
    private EllipsizeTextView titleText;
    private FrameLayout videoViewFrame;
    private FrameLayout micParamLayout;
    private BaseSimpleDrawee blurBgDrawee;
    private TextView linkingText;
    private TextView giveUpText;
    private RelativeLayout pushFlowLayout;
    private View blackBgView;
    private TextView giftCountText;
    private ImageView anchorImage;
    private View giftEntryView;
    private ImageView volumeIcon;
    private View receiveLinkView;
    private TextView receiveLinkText;
    private ViewStub receiveLinkStub;
    private View receiveLinkContainer;
    private MuchMicLinkLayout linkLayout;
    private MicLayoutHelper micLayoutHelper;
    private MicInfoHelper micInfoHelper;
    private View topBgView;
    private View bottomBgView;
    private FrameLayout micNameLayout;
    private TextView micNameText;
    private TextView micNameNoneText;
    private LiveMuchMicStateContext micStateContext;
    private Subscription countDownSubscription;
    /**
     * Seat index used on the anchor and on-mic paths, set by updateMicInAuthor and setShowIndex;
     * it is also the key for mic-name lookups and MicInfoNotifyEvent matching.
     */
    private int authorShowIndex;
    /**
     * Seat position taken from the audience mic entry in updateAudienceMic; getShowIndexForRequest
     * returns it only when the viewer is neither anchor nor on a mic.
     */
    private int audienceShowIndex;
    /**
     * When true the seat is in its compact mode: setTopAction hides the overlays, and several
     * handlers skip their normal work; resetState and setAudienceType clear it.
     */
    private boolean topAction = false;
    /**
     * Audience-side user id shown in this seat; getCurUserId uses it when the viewer is not on a
     * mic, and 0 means unset.
     */
    private long audienceUserId = 0;
    private MicState micState;
    private FrameLayout offlineLayout;
    /**
     * Kept as one final instance so registerVolumeListener and unregisterVolumeListener add and
     * remove the same object on the volume helper.
     */
    private final VolumeConfig.VolumeListener volumeListener = () -> updateVolumeIndicator();
    private View strokeView;
    /**
     * Main-looper handler that defers ellipsizeMicName until the name text has been laid out.
     */
    private SHandler mainHandler;

    public LiveMicPlayerLayout(Context context) {
        this(context, null);
        // Replaces the services that the field initializers already set during the delegated
        // constructor call with a second lookup.
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        loginManager = VvServiceProviderFactory.get(LoginManager.class);
    }

    public LiveMicPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        loginManager = VvServiceProviderFactory.get(LoginManager.class);
    }

    public LiveMicPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initViews, so the handler exists before any path can call
        // postRefreshMicName.
        mainHandler = new SHandler(Looper.getMainLooper());
        initViews(context);
    }

    /**
     * The link layout reports whether it is visible, and updateReceiveLinkVisible inverts that so
     * the receive-link text hides while the link layout shows.
     */
    private void bindLinkLayoutCallback() {
        if (linkLayout != null) {
            linkLayout.setMuchMicLinkLayoutCallback(visible -> {
                updateReceiveLinkVisible(visible);
            });
        }
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the strategy's layout straight into this view; the chosen layout must hold
        // every id looked up below, or the matching field stays null.
        final View itemView = inflater.inflate(getLiveMicPlayerLayoutId(), this);
        rootView = itemView.findViewById(R.id.fl_live_mic_player_root);
        giftContainer = (FrameLayout) itemView.findViewById(R.id.fl_live_much_mic_gift);
        countDownText = (TextView) itemView.findViewById(R.id.tv_multi_mic_wait_count_down);
        volumeIcon = (ImageView) itemView.findViewById(R.id.iv_live_audio_status);
        titleText = (EllipsizeTextView) itemView.findViewById(R.id.tv_live_title);
        videoViewFrame = (FrameLayout) itemView.findViewById(R.id.fl_live_video_view);
        micParamLayout = (FrameLayout) itemView.findViewById(R.id.fl_live_mic_player_param);
        blurBgDrawee = (BaseSimpleDrawee) itemView.findViewById(R.id.bd_multi_mic_link_blur_bg);
        linkingText = (TextView) itemView.findViewById(R.id.tv_multi_mic_wait_linking);
        offlineLayout = (FrameLayout) itemView.findViewById(R.id.fl_multi_mic_offline);
        giveUpText = (TextView) itemView.findViewById(R.id.tv_multi_mic_giveup);
        pushFlowLayout = (RelativeLayout) itemView.findViewById(R.id.push_flow);
        blackBgView = itemView.findViewById(R.id.bd_multi_mic_link_black);
        strokeView = itemView.findViewById(R.id.view_muchmic_stroke);
        giftCountText=(TextView)itemView.findViewById(R.id.tv_live_much_mic_gift);
        anchorImage=(ImageView)itemView.findViewById(R.id.iv_live_anchor);
        giftEntryView=itemView.findViewById(R.id.view_live_much_mic_gift);
        // The receive-link views stay in this stub until showReceiveLink inflates it, which is why
        // receiveLinkContainer and its children are null-checked elsewhere.
        receiveLinkStub=(ViewStub) itemView.findViewById(R.id.vs_multi_mic_receive_link);
        linkLayout=(MuchMicLinkLayout) itemView.findViewById(R.id.live_link_layout);
        micLayoutHelper=new MicLayoutHelper(itemView);
        micInfoHelper=new MicInfoHelper(itemView);
        // The view's own findViewById finds the same views as itemView here, because the layout
        // was inflated into this FrameLayout.
        topBgView=findViewById(R.id.iv_live_much_mic_top_bg);
        bottomBgView=findViewById(R.id.iv_live_much_mic_bottom_bg);
        micNameText=(TextView)findViewById(R.id.tv_mic_name);
        micNameLayout=(FrameLayout)findViewById(R.id.fl_mic_name);

        bindLinkLayoutCallback();

    }

    /**
     * Builds the context once, then on every call pushes the current micState and re-attaches this
     * view, so the context follows setMicState and bindMicState changes; removeAction nulls the
     * field so the next seat starts with a fresh context.
     */
    private LiveMuchMicStateContext getLiveMuchMicStateContext() {
        if (micStateContext == null) {
            micStateContext = new LiveMuchMicStateContext(this, getMicState());
        }
        micStateContext.setMicState(getMicState());
        micStateContext.attach(this);
        return micStateContext;
    }

    private boolean isLiveMuchMicEnabled() {
        return MicLayoutConfig.getInstance().isMuchMicLinkEnabled();
    }

    private int getLiveMicPlayerLayoutId() {
        return MicLayoutConfig.getInstance().getLayoutStrategy().getLayoutId();
    }

    /**
     * False when there is no state; otherwise it compares the seat's user id with the room anchor
     * id.
     */
    private boolean isAnchorMic() {
        return micState != null && micState.getUserInfo().getUserID() == showMaster.getAnchorId();
    }

    private int getLiveMuteIcon() {
        return MicLayoutConfig.getInstance().getLayoutStrategy().getMuteIcon();
    }

    /**
     * Registers for events, then splits on whether this media index is switching from audio to
     * video. For a remote user both branches set ADD_PREPARE, start speaking unless the index is
     * already in the online set, and bind the video view. Only in the switch branch does the local
     * user's own seat start pushing into pushFlowLayout; without a switch, the own seat only logs.
     */
    public void addAction(MicState micState) {
        EventBusManager.getInstance().register(this);
        final int showIndex = micState.getMediaIndex();
        logState("addAction:micState=" + micState.toString() + ":hashcode=" + this.hashCode()+":start");
        if (!LiveMediaServer.getInstance().checkIsAudioSwitchVideo(showIndex)) {
            logState("addAction:not_checkIsAudioSwitchVideo");
            if (!showMaster.isMySelf(micState.getUserInfo().getUserID())) {
                logState("addAction:notMysleft");
                setNextState(LiveMuchMicLayoutState.ADD_PREPARE);
                // The online-id set acts as a one-shot marker: an index already there skips
                // startSpeak and enableMic and is removed, so a second addAction for the same
                // index would start speaking.
                if (!LiveMediaServer.getInstance().getOnlineMicIds().contains(showIndex)) {
                    logState("addAction:startspeek");
                    LiveMediaServer.getInstance().getLiveCallback().startSpeak(showIndex);
                    LiveMediaServer.getInstance().enableMic(showIndex, 0);
                } else {
                    logState("addAction:notsttartspeek");
                    LiveMediaServer.getInstance().getOnlineMicIds().remove(showIndex);
                }
                bindVideoView(micState);
            }
        } else {
            logState("addAction:checkIsAudioSwitchVideo");
            if (showMaster.isMySelf(micState.getUserInfo().getUserID())) {
                logState("addAction:isMyself");
                String watermarkName = LiveMediaServer.getInstance().getLiveCallback().getWatermarkName();
                // A watermark equal to the default name is replaced by an empty string; pushing
                // starts with the result, and an empty watermark also posts event 144 with no
                // payload.
                if (TextUtils.equals(watermarkName, Defaults.getDefaultName())) {
                    watermarkName = "";
                }
                LiveMediaServer.getInstance().getLiveCallback().startPush(pushFlowLayout, watermarkName);
                if (TextUtils.isEmpty(watermarkName)) {
                    LiveMediaServer.getInstance().postEvent(144, null);
                }
            } else {
                logState("addAction:not_isMyself");
                setNextState(LiveMuchMicLayoutState.ADD_PREPARE);
                if (!LiveMediaServer.getInstance().getOnlineMicIds().contains(showIndex)) {
                    logState("addAction:startspeek");
                    LiveMediaServer.getInstance().getLiveCallback().startSpeak(showIndex);
                    LiveMediaServer.getInstance().enableMic(showIndex, 0);
                } else {
                    logState("addAction:not_startspeek");
                    LiveMediaServer.getInstance().getOnlineMicIds().remove(showIndex);
                }
                bindVideoView(micState);
            }
        }
        logState("addAction:micState=" + micState.toString() + ":hashcode=" + this.hashCode()+":end");
    }

    /**
     * Tears the seat down in a set order: stop or switch the media, set NORMAL, empty the video
     * containers, reset fields, hide, stop the countdown, tell listeners with index and view
     * position but no layout params, unregister, then drop the state context.
     */
    public void removeAction(int index, int showIndex) {

        logState("removeAction:index:" + index + ":micIndex=" + showIndex+":start");
        if (!LiveMediaServer.getInstance().checkIsVideoSwitchAudio(showIndex)) {
            logState("removeAction:not_checkIsVideoSwitchAudio");
            // A showIndex of -1 means no media index, the same value getMediaIndex returns without
            // a state, so the player and speak calls are skipped.
            if (showIndex != -1) {
                LiveMediaServer.getInstance().getPlayer().removeCallBack(showIndex);
                LiveMediaServer.getInstance().getLiveCallback().stopSpeak(showIndex,showMaster.isHashOtherOnlineMic());
            }
            unregisterVolumeListener();
        } else {
            logState("removeAction:checkIsVideoSwitchAudio");
            // This branch reads micState, so it must still be set when removeAction runs;
            // resetState below is what clears it.
            if (showMaster.isMySelf(micState.getUserInfo().getUserID())) {
                logState("removeAction:isMySelf");
                LiveMediaServer.getInstance().getLiveCallback().switchVideoToAudio();
            }
            unregisterVolumeListener();
        }
        // NORMAL is set through the current context before micStateContext is nulled at the end of
        // this method.
        setNextState(LiveMuchMicLayoutState.NORMAL);
        clearViews();
        resetState();
        setVisibility(GONE);
        cancelCountDown();
        MicViewParams micViewParams = new MicViewParams();
        micViewParams.setIndex(index);
        micViewParams.setViewIndex(getViewIndex());
        LiveMediaServer.getInstance().postEvent(124, micViewParams);
        EventBusManager.getInstance().unregister(this);
        micStateContext = null;
        logState("removeAction:index:" + index + ":micIndex=" + showIndex+":end");
    }

    /**
     * Children are first made invisible and then removed from both the playback frame and the push
     * frame, leaving both empty for the next binding.
     */
    public void clearViews() {
        hideChildren(videoViewFrame);
        hideChildren(pushFlowLayout);
        videoViewFrame.removeAllViews();
        pushFlowLayout.removeAllViews();
    }

    /**
     * Stops any running countdown and forces the seat into LIVE, logging the state before and
     * after.
     */
    public void resetConnect() {
        logState("resetConnect:micstate=" + getMicState().toString());
        if (getLiveMuchMicStateContext().getCurrentState() != null) {
            logState("resetConnect:currentState=" + getLiveMuchMicStateContext().getCurrentState());
        }
        cancelCountDown();
        switchToLiveState();
        logState("resetConnect:" + getLiveMuchMicStateContext().getCurrentState().getState());
    }

    /**
     * An audio-only seat uses ratio 0, and a video seat takes the presenter's ratio. The own seat
     * sets it on the capture side through the live callback. A remote seat updates the player only
     * when the stored ratio for its media index differs.
     */
    private void updateClipRatio(AlbumCompilePresenter albumCompilePresenter) {
        if (micState != null) {
            float clipRatio = micState.isHasVideo() ? albumCompilePresenter.getClipRatio() : 0;
            if (showMaster.isMySelf(micState.getUserInfo().getUserID())) {
                LiveMediaServer.getInstance().getLiveCallback().setClipRatio(clipRatio);
                logState("updateClipRatio:ismyself:" + clipRatio + ":micstate=" + micState.toString());
            } else {
                if (LiveMediaServer.getInstance().getPlayer().getClipRatio(micState.getMediaIndex()) != clipRatio) {
                    logState("updateClipRatio:notismyself:" + clipRatio + ":micstate=" + micState.toString());
                    LiveMediaServer.getInstance().getPlayer().setClipRatio(clipRatio, micState.getMediaIndex());
                }
            }
        }
    }

    /**
     * Bundles the seat index, this view's position among its siblings, the layout params and the
     * current state; updateMicInAuthor passes null params when it hides an empty seat.
     */
    private void sendMicViewParams(int index, FrameLayout.LayoutParams layoutParams) {
        MicViewParams micViewParams = new MicViewParams();
        micViewParams.setIndex(index);
        micViewParams.setViewIndex(getViewIndex());
        micViewParams.setLayoutParams(layoutParams);
        micViewParams.setMicState(getMicState());
        LiveMediaServer.getInstance().postEvent(124, micViewParams);
    }

    private void logState(String message) {
        LiveMediaServer.getInstance().getDebugLogger().log(message);
    }

    /**
     * Safe to call when no countdown was ever started, because it checks for a null or finished
     * subscription.
     */
    public void cancelCountDown() {
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * interval(0, 1s) takes four ticks 0,1,2,3 mapped to 3,2,1,0, emitted at about 0s, 1s, 2s and
     * 3s on an io scheduler and handled on the main thread. The new subscription replaces the
     * field.
     */
    private void startCountDown() {
        countDownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4)
                .map(counts -> 3L - counts)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onCountDownTick(count));
    }

    /**
     * Each tick first asks the state context whether counting may continue and cancels if not.
     * Tick 3 shows "3", 2 shows "2" and 1 shows "1". At 0 the seat goes LIVE if its media index is
     * in the rendered set, otherwise LINKING.
     */
    private void onCountDownTick(Long count) {
        if (!getLiveMuchMicStateContext().canCountDown()) {
            cancelCountDown();
            return;
        }
        if (count == 0) {
            if (LiveMediaServer.getInstance().getRenderedMediaIndexes().contains(getMediaIndex())) {
                switchToLiveState();
            } else {
                if (getLiveMuchMicStateContext().canCountDown()) {
                    setNextState(LiveMuchMicLayoutState.LINKING);
                }
            }
        } else {
            countDownText.setText(String.valueOf(count));
        }
    }

    /**
     * Fetches the state through getMicStateByUserId with the given value and stores it; with
     * addTask false nothing else happens. An offline state moves to OFFLINE, and an online state
     * re-applies LIVE only if the context is already live.
     */
    public void bindMicState(int index, boolean addTask) {
        micState = showMaster.getMicStateByUserId(index);
        if (!addTask) {
            return;
        }
        if (micState != null && micState.isOffline()) {
            setNextState(LiveMuchMicLayoutState.OFFLINE);
        } else if (micState != null && getLiveMuchMicStateContext().isLiveState()) {
            setNextState(LiveMuchMicLayoutState.LIVE);
        }
    }

    /**
     * True only with no state and multi-link off; in that case updateMicInAuthor hides the seat,
     * and with multi-link on an empty seat shows the receive-link placeholder instead.
     */
    private boolean isNoMicAvailable() {
        return getMicState() == null && !isLiveMuchMicEnabled();
    }

    /**
     * GIVE_UP is entered only when the seat is not in top mode, has a state, belongs to the
     * logged-in user, and getAnchorType is false.
     */
    private void showGiveUpLayout() {
        if (!topAction) {
            if (getMicState() != null) {
                if (showMaster.isMySelf(getMicState().getUserInfo().getUserID())) {
                    if (!showMaster.getAnchorType()) {
                        logState("showGiveUpLayout:micstate=" + getMicState().toString());
                        setNextState(LiveMuchMicLayoutState.GIVE_UP);
                    }
                }
            }
        }
    }

    /**
     * Shows the parameter overlay, hides the receive-link placeholder, refreshes the seat views,
     * then posts layout params for the resolved position and applies the clip ratio.
     */
    private void updateMicWithState(final int index, int pos, AlbumCompilePresenter albumCompilePresenter) {
        logState("micState = " + getMicState());
        micParamLayout.setVisibility(VISIBLE);
        if (receiveLinkContainer!=null){
            receiveLinkContainer.setVisibility(GONE);
        }
        refreshMicView();
        sendMicViewParams(index, albumCompilePresenter.getLayoutParams(this, resolveShowIndex(pos)));
        updateClipRatio(albumCompilePresenter);
    }

    /**
     * With multi-link on, the caller's position is used as is; otherwise it is the state's
     * showIndex minus 2, for example 3 becomes 1. The second case needs a non-null state, which
     * updateMicWithState guarantees.
     */
    private int resolveShowIndex(int index) {
        return MicLayoutConfig.getInstance().isMuchMicLinkEnabled() ? index : getMicState().getShowIndex() - 2;
    }

    /**
     * Linear search for this view among its parent's children; it returns 0 when the parent is not
     * a ViewGroup, the same value as the first child.
     */
    private int getViewIndex() {
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) viewParent;
            for (int i = 0, size = group.getChildCount(); i < size; i++) {
                if (group.getChildAt(i) == this) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Acts only with multi-link on, on the anchor side, for a successful response from this live
     * with a non-zero index that is not a give-up and matches this seat. In top mode it rebinds
     * the action buttons; otherwise it adds the sender as an applicant with that index.
     */
    public void onLinkApplyEvent(MicLineUpRspEvent event) {
        if (!MicLayoutConfig.getInstance().isMuchMicLinkEnabled()) {
            return;
        }
        if (event != null && event.getRsp() != null) {
            if (showMaster.getAnchorType()){
                if (event.getRsp().getResult() == 0 && event.getRsp().getLiveid() == showMaster.getLiveId()) {
                    if (event.getRsp().getShowIndex() != 0 && !event.getRsp().getGiveUp()) {
                        int showIndex = event.getRsp().getShowIndex();
                        if (isNotCurrentShowIndex(showIndex)) {
                            return;
                        }
                        if (linkLayout != null) {
                            if (topAction) {
                                linkLayout.bindActionButtons();
                            } else {
                                linkLayout.addApplyUser(packLinkUser(event.getRsp().getSenderinfo(), showIndex));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same filter as onLinkApplyEvent but without the multi-link or give-up checks, and it resets
     * the link layout for the matching seat.
     */
    public void onLinkRemoveEvent(MicAgreeRspEvent event) {
        if (event != null && event.getRsp() != null){
            if (showMaster.getAnchorType()){
                if (event.getRsp().getResult() == 0 && event.getRsp().getLiveid() == showMaster.getLiveId()) {
                    if (event.getRsp().getShowIndex() != 0) {
                        if (isNotCurrentShowIndex(event.getRsp().getShowIndex())) {
                            return;
                        }
                        if (linkLayout != null){
                            linkLayout.resetLinkState();
                        }
                    }
                }
            }
        }
    }

    /**
     * Anchor-only. It finds the user's seat index in the wait list, where 0 also means not found,
     * and resets the link layout only when that index is this seat's.
     */
    public void handleWaitUserLink(long userId) {
        if (!showMaster.getAnchorType()){
            return;
        }

        int showIndex = 0;
        final WaitLinkMicUsers waitLinkMicUsers = showMaster.getWaitLinkMicUsers();
        if (waitLinkMicUsers != null && waitLinkMicUsers.getWaitLinkUsers() != null) {
            for (LiveUser liveUser : waitLinkMicUsers.getWaitLinkUsers()) {
                if (liveUser.getUserID() == userId) {
                    showIndex = liveUser.getShowIndex();
                    break;
                }
            }
        }
        if (showIndex != 0) {
            if (isNotCurrentShowIndex(showIndex)) {
                return;
            }

            if (linkLayout != null) {
                linkLayout.resetLinkState();
            }
        }
    }

    /**
     * Copies the protocol user into a LiveUser and tags it with the seat index, so later updates
     * can be matched with isNotCurrentShowIndex.
     */
    private LiveUser packLinkUser(MessageCommonMessages.UserInfo userInfo, int showIndex) {
        LiveUser liveUser = LiveUser.pack(userInfo);
        liveUser.setShowIndex(showIndex);
        return liveUser;
    }

    /**
     * Compares with getShowIndexForRequest, so the same event is matched against authorShowIndex
     * or audienceShowIndex depending on the viewer's role.
     */
    private boolean isNotCurrentShowIndex(int showIndex) {
        return getShowIndexForRequest() != showIndex;
    }

    /**
     * Driven by the volume listener. A muted seat keeps its mute icon and a seat without state is
     * skipped; otherwise the helper's volume for this state becomes the icon drawable's level.
     */
    private void updateVolumeIndicator() {
        if (isMicMuted()) {
            return;
        }
        if (micState == null) {
            return;
        }
        int volume = (int) LiveMediaServer.getInstance().getMicVolumeHelper().getVolume(micState);
        volumeIcon.getDrawable().setLevel(volumeToLevel(volume));
    }

    /**
     * Hides and resets the seat and posts null layout params when isNoMicAvailable is true.
     * Otherwise it records the index, shows and registers the view, and lays out either the empty
     * placeholder or the occupied seat, then refreshes the info helper.
     */
    public void updateMicInAuthor(int index, int pos, AlbumCompilePresenter albumCompilePresenter) {
        boolean isSupportMainCast = MicLayoutConfig.getInstance().isSupportMainCast();
        LOG.info("update mic in author, isSupportMainCast : " + isSupportMainCast);
        if (isNoMicAvailable()) {
            LOG.info("getMicState() == null");
            setVisibility(GONE);
            resetState();
            sendMicViewParams(index, null);
            return;
        }

        micLayoutHelper.updateVisibility(topAction);
        authorShowIndex = index;
        logState("update: showIndex = " + index + ", position : " + pos +
                ", userId : " + (getMicState() == null ? 0L : getMicState().getUserId()) + ", isSupportMainCast : " + isSupportMainCast);
        setVisibility(VISIBLE);
        EventBusManager.getInstance().register(this);
        if (getMicState() == null) {
            showEmptyMic(index, pos, albumCompilePresenter);
        } else {
            updateMicWithState(index, pos, albumCompilePresenter);
        }
        // Runs on both the empty and the occupied path, so the info helper may receive a null
        // state.
        updateMicInfoHelper(micState);
    }

    private void updateMicInfoHelper(MicState micState) {
        micInfoHelper.bindMicState(micState);
    }

    private boolean isRemoteConnected() {
        return showMaster.getRLState() == Const.RemoteLineState.CONNECT;
    }

    /**
     * Unlike updateMicWithState, the empty seat takes layout params for pos directly, without
     * resolveShowIndex.
     */
    private void showEmptyMic(int showIndex, int pos, AlbumCompilePresenter albumCompilePresenter) {
        micParamLayout.setVisibility(GONE);
        showReceiveLink(showIndex, true);
        sendMicViewParams(showIndex, albumCompilePresenter.getLayoutParams(this, pos));
    }

    private void setReceiveLinkContainerVisible(boolean visible){
        if (receiveLinkContainer!=null){
            receiveLinkContainer.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * Non-anchors always get the receive-link text; the anchor gets it only while the link layout
     * has no user.
     */
    private boolean shouldShowReceiveLink() {
        return (!showMaster.getAnchorType()) || isLinkLayoutIdle();
    }


    /**
     * Inflates the stub on first use only, since a ViewStub can be inflated once; later calls
     * reuse the container. With listener true, text visibility follows shouldShowReceiveLink and
     * the background depends on on-mic and default-background flags. With listener false, the text
     * and empty name are hidden over a transparent background.
     */
    private void showReceiveLink(int showIndex, boolean listener){
        if (receiveLinkContainer==null){

            receiveLinkContainer=receiveLinkStub.inflate();
            receiveLinkView=receiveLinkContainer.findViewById(R.id.fl_multi_mic_receive_link);
            receiveLinkText=(TextView)receiveLinkContainer.findViewById(R.id.tv_multi_mic_receive_link);
            micNameNoneText=(TextView)receiveLinkContainer.findViewById(R.id.tv_mic_name_none);
        }

        // Sets the empty-seat name before the container becomes visible; updateMicNameText hides
        // this text when no name applies.
        updateMicNameText(showIndex,micNameNoneText);
        receiveLinkContainer.setVisibility(VISIBLE);
        receiveLinkView.setOnClickListener(this);
        if (showMaster.getAnchorType()) {
            receiveLinkText.setText(R.string.live_linkmic_receive_link);
        }else{
            receiveLinkText.setText(R.string.live_linkmic_apply_link);
        }
        if (listener){
            setReceiveLinkVisible(shouldShowReceiveLink());
            if (showMaster.isOnlineMic()){
                receiveLinkView.setBackgroundResource(showMaster.isDefaultBg()? R.drawable.bg_live_much_mic_player_place_holder:R.drawable.bg_live_much_mic_player_author_place_holder);
            }else{
                receiveLinkView.setBackgroundResource(R.color.transparent);
            }
        }else{
            receiveLinkText.setVisibility(View.GONE);
            micNameNoneText.setVisibility(GONE);
            receiveLinkView.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Busy means the link layout holds a waiting user, which makes onClick ignore taps on an empty
     * seat.
     */
    private boolean isLinkLayoutBusy() {
        return linkLayout != null && linkLayout.hasWaitUser();
    }

    private boolean isLinkLayoutIdle() {
        return linkLayout == null || !linkLayout.hasAnyUser();
    }

    private void setLinkUserInfo(LiveUser liveUser) {
        if (linkLayout != null) {
            linkLayout.setUserInfoCurrent(liveUser);
        }
    }

    /**
     * Hands the current state, possibly null, to the media server after each state refresh.
     */
    private void pushMicState() {
        LiveMediaServer.getInstance().onMicStateChanged(getMicState());
    }

    /**
     * Inverts the link layout's visibility, so the receive-link text shows only while the link
     * layout is hidden.
     */
    private void updateReceiveLinkVisible(boolean visible){
           setReceiveLinkVisible(visible==false);
    }

    /**
     * Changes the text only while the container is already visible, so a hidden or uninflated
     * placeholder stays as it is.
     */
    private void setReceiveLinkVisible(boolean visible){
        if (receiveLinkContainer!=null){
            if (receiveLinkContainer.getVisibility()==VISIBLE){
                if (receiveLinkText!=null){
                    receiveLinkText.setVisibility(visible ?View.VISIBLE:GONE);
                }
            }
        }
    }

    private boolean isMicMuted() {
        return micState != null && micState.isMute();
    }

    /**
     * Treats a missing state as online.
     */
    private boolean isMicOffline() {
        if (micState == null){
            return false;
        }
        return micState.isOffline();
    }

    /**
     * Muted seats get the strategy's mute icon; otherwise the volume-bar drawable is loaded and
     * its level is set from the volume.
     */
    public void setVolumeState(boolean mute, float volume) {
        if (mute) {
            DrawableUtils.setDrawable(volumeIcon.getContext(), volumeIcon, getLiveMuteIcon());
        } else {
            DrawableUtils.setDrawable(volumeIcon.getContext(), volumeIcon, R.drawable.live_mic_volume_bar_bg);
            volumeIcon.getDrawable().setLevel(volumeToLevel(volume));
        }
    }

    /**
     * Silence maps to 4300; any other volume maps to 4300 plus 46 per level above
     * VolumeConfig.BASE_LEVEL. For example, a level five above the base gives 4300 + 5 * 46 =
     * 4530, and a level below the base gives less than 4300.
     */
    public static int volumeToLevel(float volume) {
        if (volume == 0.0f) {
            return 4300;
        }
        int level = LevelCalculator.toLevel((int) volume);
        return 4300 + (level - VolumeConfig.BASE_LEVEL) * 46;
    }

    /**
     * Removes this media index from the rendered set first, so a render signal is used once, then
     * sets LIVE and refreshes volume, state and audio width.
     */
    private void switchToLiveState() {
        LiveMediaServer.getInstance().getRenderedMediaIndexes().remove(getMediaIndex());
        setNextState(LiveMuchMicLayoutState.LIVE);
        refreshAfterStateChange();
    }

    /**
     * Adds the volume listener, paints the current level, reports the state and widens audio-only
     * seats; removeAction removes the listener again.
     */
    private void refreshAfterStateChange() {
        registerVolumeListener();
        updateVolumeIndicator();
        pushMicState();
        updateNoVideoState();
    }

    private void setNextState(LiveMuchMicLayoutState state) {
        getLiveMuchMicStateContext().setState(state);
    }

    private void updateNoVideoState() {
        if (getMicState() != null && !getMicState().isHasVideo()) {
            LiveMediaServer.getInstance().updateAudioUserWidth(true);
        }
    }

    /**
     * Top mode only hides the name. Otherwise it updates gift, name, title and volume icon, enters
     * LIVE if the stream has rendered and the context is ready, and loads the head picture. Then
     * the first matching case wins: offline, linking, which starts a countdown, and then live, own
     * give-up or switching.
     */
    public void refreshMicView() {
        if (topAction) {
            micNameLayout.setVisibility(GONE);
            return;
        }
        if (micState == null) {
            return;
        }
        updateGiftCount();
        updateMicNameText(authorShowIndex, micNameText);
        if (isAnchorMic()) {
            titleText.setVisibility(GONE);
            anchorImage.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(VISIBLE);
            anchorImage.setVisibility(GONE);
        }
        titleText.setText(MicSizeCalculator.getMicName(micState, showMaster));
        volumeIcon.setImageResource(isMicMuted() ? MicLayoutConfig.getInstance().getLayoutStrategy().getMuteIcon() : R.drawable.live_mic_volume_bar_bg);

        topBgView.setVisibility(GONE);
        bottomBgView.setVisibility(VISIBLE);

        // A rendered media index combined with a ready context goes straight to LIVE, which also
        // removes the index from the rendered set.
        if (LiveMediaServer.getInstance().getRenderedMediaIndexes().contains(getMediaIndex())
                && getLiveMuchMicStateContext().isLiveReady()) {
            switchToLiveState();
        }

        loadHeadPicture();

        // Offline takes priority over the linking and live checks below, which are skipped.
        if (isMicOffline()) {
            setNextState(LiveMuchMicLayoutState.OFFLINE);
            refreshAfterStateChange();
            return;
        }

        // While linking, only a remote seat outside audience-only mode starts the countdown; every
        // linking seat returns here.
        if (getLiveMuchMicStateContext().isLinkingState()) {
            if (!showMaster.isMySelf(getMicState().getUserInfo().getUserID())
                    && !isAudienceMicMode()) {
                setNextState(LiveMuchMicLayoutState.COUNT_DOWN);
                // Posted so the countdown starts after the current message, once COUNT_DOWN is
                // set.
                post(() -> startCountDown());
            }
            return;
        }

        if (getLiveMuchMicStateContext().isLiveState()) {
            switchToLiveState();
        }

        if (getLiveMuchMicStateContext().isGiveUpState() &&
                showMaster.isMySelf(getMicState().getUserInfo().getUserID())) {
            switchToLiveState();
        }

        if (getLiveMuchMicStateContext().isSwitching()) {
            refreshAfterStateChange();
        }
    }

    /**
     * Skipped when there is no player. Video seats clear the head-picture flag and set the path
     * "video"; audio seats flag the media index and fetch the user image asynchronously.
     */
    private void loadHeadPicture() {
        if (LiveMediaServer.getInstance().getPlayer() == null){
            return;
        }
        if (micState.isHasVideo()) {
            resetHeadPictureToVideo();
        } else {
            LiveMediaServer.getInstance().getPlayer().setRefHeadPic(micState.getMediaIndex(), true);
            ImageLoader.getInstance().fetchPath(micState.getUserImg(), path -> setHeadPicture(path));
        }
    }

    /**
     * The image callback may arrive after resetState, so a null state drops the result.
     */
    private void setHeadPicture(String path) {
        if (micState == null){
            return;
        }
        LiveMediaServer.getInstance().getPlayer().setHeadPicturePath(path, micState.getMediaIndex(), true);
    }

    private void resetHeadPictureToVideo() {
        final String filePath = "video";
        LiveMediaServer.getInstance().getPlayer().setRefHeadPic(micState.getMediaIndex(), false);
        LiveMediaServer.getInstance().getPlayer().setHeadPicturePath(filePath, micState.getMediaIndex(), false);
    }

    private boolean isAudienceMicMode() {
        return !showMaster.getAnchorType()
                && !showMaster.isOnlineMic();
    }

    /**
     * Needs a state when the viewer is on a mic; otherwise it returns the audience user id.
     */
    private long getCurUserId() {
        return showMaster.isOnlineMic() ? micState.getUserInfo().getUserID() : audienceUserId;
    }

    /**
     * Returns -1 without a state; removeAction treats that value as no media index.
     */
    public int getMediaIndex() {
        return micState == null ? -1 : micState.getMediaIndex();
    }

    public MicState getMicState() {
        return micState;
    }

    public void setMicState(MicState micState) {
        this.micState = micState;
    }

    /**
     * Clears the state, audience user and top mode; both show indexes are kept.
     */
    public void resetState() {
        micState = null;
        audienceUserId = 0;
        topAction = false;
    }

    public FrameLayout getVideoViewFrameLayout() {
        return videoViewFrame;
    }

    /**
     * The anchor's seat is bound through the overload with an extra true flag; every other user
     * uses the two-argument form.
     */
    private void bindVideoView(MicState micState) {
        if (micState.getUserInfo().getUserID() == showMaster.getAnchorId()) {
            logState("bindRoomVideoView:anchor:BindRoomVideoView");
            LiveMediaServer.getInstance().getPlayer().BindRoomVideoView(getVideoViewFrameLayout(), micState.getMediaIndex(), true);
        } else {
            logState("bindRoomVideoView:BindRoomVideoView");
            LiveMediaServer.getInstance().getPlayer().BindRoomVideoView(getVideoViewFrameLayout(), micState.getMediaIndex());
        }
    }

    /**
     * INVISIBLE rather than GONE, so the children keep their layout space until clearViews removes
     * them.
     */
    private void hideChildren(ViewGroup parentView) {
        for (int i = 0, size = parentView.getChildCount(); i < size; i++) {
            View child = parentView.getChildAt(i);
            child.setVisibility(INVISIBLE);
        }
    }

    /**
     * True hides the volume, title, video and every overlay. False restores only the volume, title
     * and video, leaving the others to the refresh paths. The root click listener is set in both
     * cases.
     */
    public void setTopAction(boolean topAction) {
        this.topAction = topAction;
        volumeIcon.setVisibility(topAction ? GONE : VISIBLE);
        titleText.setVisibility(topAction ? GONE : VISIBLE);
        videoViewFrame.setVisibility(topAction ? GONE : VISIBLE);
        if (topAction) {
            blurBgDrawee.setVisibility(GONE);
            blackBgView.setVisibility(GONE);
            countDownText.setVisibility(GONE);
            linkingText.setVisibility(GONE);
            giveUpText.setVisibility(GONE);
            offlineLayout.setVisibility(GONE);
            topBgView.setVisibility(GONE);
            bottomBgView.setVisibility(GONE);
            strokeView.setVisibility(GONE);
            giftContainer.setVisibility(GONE);
            anchorImage.setVisibility(GONE);
            micNameLayout.setVisibility(GONE);
            if (receiveLinkContainer!=null){
                receiveLinkContainer.setVisibility(GONE);
            }
        }
        rootView.setOnClickListener(LiveMicPlayerLayout.this);
    }

    public int getShowIndex() {
        return micState == null ? -1 : micState.getShowIndex();
    }

    public void setShowIndex(int showIndex) {
        authorShowIndex = showIndex;
    }

    /**
     * Anchors and on-mic viewers use authorShowIndex; plain audience uses audienceShowIndex.
     */
    public int getShowIndexForRequest() {
        return showMaster.getAnchorType() || showMaster.isOnlineMic() ? authorShowIndex : audienceShowIndex;
    }

    /**
     * Nothing is shown without a state or when the seat has received no tickets; the dialog gets
     * the user info and ticket count.
     */
    private void showGiftRank() {
        if (getMicState() == null) {
            LOG.info("showMicGiftRank micstate=null");
            return;
        }
        if (getMicState() == null || getMicState().getRecved_ticket() == 0) {
            return;
        }

        ShowActivityDialog iShowActivityDialog = showMaster.getIShowActivityDialog();
        if (iShowActivityDialog != null) {
            iShowActivityDialog.showGiftRank(micState.getUserInfo(), micState.getRecved_ticket());
        }
    }

    /**
     * Binds the mic entry with the inverted listener flag and stores the audience position. It
     * then takes the placeholder or the old path depending on the anchor id, and finally feeds the
     * info helper with the state looked up by uid, which may be null.
     */
    public void updateAudienceMic(LiveAudienceMicLocationEntry.Mics mics,boolean hide,boolean listener,int sAnchorId) {
        micLayoutHelper.bindMics(mics, listener == false);
        LOG.info("update mic in audience, isSupportMainCast : " + MicLayoutConfig.getInstance().isSupportMainCast());
        final int uid = mics.getUid();
        audienceShowIndex = mics.getShowpos();
        String nickName = mics.getNickname();
        if (MicLayoutConfig.getInstance().usePlaceHolder(sAnchorId)) {
            updateAudienceMicInfoWithPlaceHolder(hide, uid, nickName, listener,mics.getShowpos());
        } else {
            showPlaceholderView();
            updateAudienceMicInfoOld(hide, uid, nickName, listener, mics.getShowpos());
        }
        MicState mState=showMaster.getMicStateByUserId(uid);
        micInfoHelper.bindMicInfo(mics,mState);
    }

    public void setAudienceType(){
        topAction = false;
    }

    private void showPlaceholderView() {
        micParamLayout.setVisibility(VISIBLE);
        if (receiveLinkContainer!=null){
            receiveLinkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A uid of 0 is treated as an empty seat, which shows the receive-link placeholder. Otherwise
     * it fills the seat with gift, title or anchor badge and shadow, records the user, and leaves
     * top mode whenever rightTop is true.
     */
    private void updateAudienceMicInfoWithPlaceHolder(final boolean hide,
                                final int uId,
                                final String nickName,
                                final boolean rightTop,final int showIndex) {

        LOG.info("updateAudienceMicInfoWithPlaceHolder, needRefreshUserName : " + hide +
                ", userId : " + uId + ", userName : " + nickName + ", isAudienceMuchMicFragment : " + rightTop + ", showIndex : " + showIndex);

        updateMicNameText(showIndex, micNameText);

        if (uId==0){
            micParamLayout.setVisibility(GONE);
            showReceiveLink(showIndex,rightTop);
        }else{
            micParamLayout.setVisibility(VISIBLE);
            if (receiveLinkContainer!=null){
                receiveLinkContainer.setVisibility(GONE);
            }
            updateGiftCount();
            setAudienceViewLiveGiftVisibility(!rightTop);
            giftEntryView.setOnClickListener(v -> onPlaceholderGiftClick(v));

            String newNickName = TextUtils.isEmpty(nickName) ? "" : nickName;
            // The nickname arrives Base64-encoded and is decoded with the platform default
            // charset; a missing name decodes to an empty string.
            String decodeNickName = new String(Base64.decode(newNickName.getBytes(), Base64.DEFAULT));
            if (showMaster.getAnchorId() == uId) {
                titleText.setVisibility(GONE);
                anchorImage.setVisibility(VISIBLE);
            } else {
                // The title is rewritten only when hide forces it or the decoded name differs from
                // what is shown.
                if (hide || !TextUtils.equals(decodeNickName, titleText.getText())) {
                    titleText.setText(decodeNickName);
                    titleText.setVisibility(VISIBLE);
                    anchorImage.setVisibility(GONE);
                }
            }

            setAudienceShadowVisible(showIndex);

            audienceUserId = uId;
            setTopAction(!rightTop);
            // Runs after setTopAction, so the root listener set there exists before the click may
            // be disabled.
            updateShadowClickable(rightTop, showIndex);
        }
    }

    /**
     * Unlike the placeholder path, it has no empty-seat branch and takes the mic name from
     * authorShowIndex rather than the passed showIndex.
     */
    private void updateAudienceMicInfoOld(final boolean hide,
                            final int uId, final String nickName,
                            final boolean rightTop, final int showIndex) {
        LOG.info("updateAudienceMicInfoOld, needRefreshUserName : " + hide + ", userId : " + uId + ", userName : " +
                nickName + ", isAudienceMuchMicFragment : " + rightTop);
        updateGiftCount();
        updateMicNameText(authorShowIndex, micNameText);
        setAudienceViewLiveGiftVisibility(!rightTop);
        giftEntryView.setOnClickListener(view -> onOldGiftViewClick(view));

        String newNickName = TextUtils.isEmpty(nickName) ? "" : nickName;
        String decodeNickName = new String(Base64.decode(newNickName.getBytes(), Base64.DEFAULT));

        if (showMaster.getAnchorId() == uId) {
            titleText.setVisibility(GONE);
            anchorImage.setVisibility(VISIBLE);
        } else {
            if (hide || !TextUtils.equals(decodeNickName, titleText.getText())) {
                titleText.setText(decodeNickName);
                titleText.setVisibility(VISIBLE);
                anchorImage.setVisibility(GONE);
            }
        }
        this.rootView.setOnClickListener(LiveMicPlayerLayout.this);
        audienceUserId = uId;
        setAudienceShadowVisible(showIndex);
        setTopAction(!rightTop);
    }

    private void onPlaceholderGiftClick(View view) {
        showGiftRank();
    }

    /**
     * The top shadow shows only for seat 1 in an audience layout; the bottom shadow always shows.
     */
    private void setAudienceShadowVisible(int showIndex) {
        topBgView.setVisibility(getShadowVisibility(isSupportedIndex(showIndex)));
        bottomBgView.setVisibility(VISIBLE);
    }

    /**
     * VISIBLE requires both an audience layout and the flag; anything else gives GONE.
     */
    private int getShadowVisibility(boolean visible) {
        if (MicSizeCalculator.isAudienceLayout(showMaster.getLayout()) && visible) {
            return VISIBLE;
        }
        return GONE;
    }

    /**
     * When shown, the gift entry copies the gift container's current visibility, so
     * updateGiftCount must run first.
     */
    private void setAudienceViewLiveGiftVisibility(boolean visible){
        if(visible){
            giftEntryView.setVisibility(giftContainer.getVisibility());
        }else {
            giftEntryView.setVisibility(GONE);
        }
    }

    private void onOldGiftViewClick(View view) {
        showGiftRank();
    }

    /**
     * The count is hidden when no tickets are received or the seat is the anchor's. Otherwise it
     * is formatted by NumberFormatUtil with 2 as the second argument, and the mic name is
     * re-ellipsized because the count takes space.
     */
    private void updateGiftCount() {
        if (micState == null){
            return;
        }
        if (micState.getRecved_ticket()==0||isAnchorMic()){
            LOG.info("set gift count gone, userId : " + micState.getUserId() +
                    ", recved ticket : " + micState.getRecved_ticket() + ", isAnchor : " + isAnchorMic());
            giftContainer.setVisibility(GONE);
        }else{
            giftCountText.setText(NumberFormatUtil.format(micState.getRecved_ticket(),2));
            LOG.info("set gift count visible, userId : " + micState.getUserId());
            giftContainer.setVisibility(VISIBLE);
            postRefreshMicName();
        }
    }

    /**
     * A null view returns, which covers micNameNoneText before the stub is inflated. A name shows
     * only in a multi-mic layout whose entry for this index has a real name for the logged-in
     * user; compact layouts drop the gift icon except on seat 1.
     */
    private void updateMicNameText(int showIndex,TextView textView) {
        if (textView == null) {
            return;
        }
        // Top mode hides only the main name row; the empty-seat text is still updated.
        if (topAction&&textView==micNameText){
            micNameLayout.setVisibility(GONE);
            return;
        }
        MicInfoList mInfo=showMaster.getMicInfoList().get(showIndex);
        if (MicSizeCalculator.isMultiMicLayout(showMaster.getLayout())
                && mInfo != null
                && mInfo.getRealMicName(showMaster.getLoginUserID())!=null) {
            if (MicSizeCalculator.isCompactLayout(showMaster.getLayout()) && showIndex != 1) {
                giftCountText.setCompoundDrawables(null, null, null, null);
            } else {
                setGiftIcon();
            }
            textView.setText(mInfo.getRealMicName(showMaster.getLoginUserID()));
            if (textView==micNameText) {
                micNameLayout.setVisibility(VISIBLE);
                postRefreshMicName();
            }
            else{
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            setGiftIcon();
            if (textView == micNameText) {
                micNameLayout.setVisibility(GONE);
            }
            else{
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted so the check reads the text's layout after the new name has been measured.
     */
    private void postRefreshMicName() {
        mainHandler.post(() -> ellipsizeMicName());
    }

    // When the whole mic name is ellipsized, show only its first character.
    private void ellipsizeMicName() {
        String name = micNameText.getText().toString();
        // Before the first layout pass there is no Layout, so nothing is changed.
        if (micNameText.getLayout()==null) {
            return;
        }
        // Reads the ellipsis count of the last line; when it equals the name length every
        // character was cut, for example a 4-character name with count 4 becomes its first
        // character.
        int counts = micNameText.getLayout().getEllipsisCount(micNameText.getLineCount() - 1);
        if (counts > 0 && counts == name.length()) {
            micNameText.setText(name.substring(0, 1));
        }
    }

    /**
     * setCompoundDrawables uses the drawable's bounds, so they are set to the intrinsic size
     * first.
     */
    private void setGiftIcon(){
        Drawable leftDrawable = ResourceUtil.getDrawable(R.drawable.ui_live_icon_multipersonlianmai_gift_nor_new);
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        giftCountText.setCompoundDrawables(leftDrawable, null, null, null);
    }

    private boolean isSupportedIndex(int showIndex){
        return showIndex == 1;
    }

    /**
     * Disables root clicks only for an audience-side seat 1 in a single-mic layout; nothing in
     * this method enables them again.
     */
    private void updateShadowClickable(boolean rightTop, int showIndex) {
        if (!rightTop &&
                isSupportedIndex(showIndex) && MicSizeCalculator.isSingleMicLayout(showMaster.getLayout())) {
            rootView.setClickable(false);
        }
    }

    /**
     * Acts only when the given state has the same user id as the stored one. The entry is hidden
     * at zero tickets; at zero tickets or for the anchor it is made non-clickable, otherwise it
     * opens the gift rank.
     */
    public void updateViewGiftVisible(MicState micState) {
        if (this.micState == null) {
            return;
        }
        if (micState.getUserId() != this.micState.getUserId()) {
            return;
        }
        logState("updateViewGiftActionVisible=" + getMicState().toString());
        micLayoutHelper.updateVisibility(true);
        updateMicInfoHelper(this.micState);
        giftEntryView.setVisibility(micState.getRecved_ticket() == 0 ? GONE : VISIBLE);
        if (micState.getRecved_ticket() == 0 || micState.getUserInfo().getUserID() == showMaster.getAnchorId()) {
            giftEntryView.setClickable(false);
        }else{
            giftEntryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGiftRank();
                }
            });
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any other check.
        if (DensityUtil.isFastClick()) {
            return;
        }

        if (topAction && isNoMicAvailable()) {
            return;
        }

        int id = view.getId();
        // Root taps do nothing while the remote line is connected. An empty seat lets the anchor
        // request a link unless a user is waiting, and an on-mic viewer gets a toast; an occupied
        // seat opens the player action.
        if (id == R.id.fl_live_mic_player_root) {
            if (isRemoteConnected()) {
                return;
            }

            if (getMicState() == null) {
                if (isLinkLayoutBusy()) {
                    return;
                }

                if (showMaster.getAnchorType()){
                    requestLinkMic();
                }else if (showMaster.isOnlineMic()){
                    ToastUtil2.show(ResourceUtil.getString(R.string.live_much_mic_link_already_online));
                }
            } else {
                onPlayerClick();
            }
        } else if (id == R.id.fl_multi_mic_receive_link){

            // The receive-link tap posts only for an audience viewer who is not on a mic, using
            // the audience position.
            if (showMaster.isOnlineMic())
                return;
            if (showMaster.getAnchorType()){
                return;
            }

            postReceiveLinkEvent(audienceShowIndex);
        }
    }

    private void postReceiveLinkEvent(int index) {
        final ShowEvent event = new ShowEvent();
        event.type = 172;
        event.data = index;
        EventBusManager.getInstance().post(event);
    }

    private void requestLinkMic(){
        LiveMediaServer.getInstance().postEvent(170, getShowIndexForRequest());
    }

    /**
     * Reports the tap first. The anchor then sees a profile unless the seat is their own in a
     * non-multi layout, and an on-mic viewer sees a profile; every other case opens the user space
     * for getCurUserId.
     */
    private void onPlayerClick() {
        final EventTracker tracker = EventTracker.getInstance()
                .setLiveId(showMaster.getLiveId())
                .setUserId(getCurUserId())
                .setAction("onmikepicture")
                .setPage("onpicture");
        tracker.report();
        if (showMaster.getAnchorType()) {
            if (micState.getUserId() != showMaster.getLoginUserID() || MicSizeCalculator.isMultiMicLayout(showMaster.getLayout())) {
                showMaster.getIShowActivityDialog().showUserProfile(micState.getUserInfo().getUserID(), micState.getUserInfo().getNickName(), 1);
                return;
            }
        } else {
            if (showMaster.isOnlineMic()) {
                showMaster.getIShowActivityDialog().showUserProfile(micState.getUserInfo().getUserID(), micState.getUserInfo().getNickName(), 1);
                return;

            }
        }

        showMaster.getIShowActivityDialog().showUserSpace(getCurUserId());
    }

    /**
     * Attachment registers for events and detachment unregisters, alongside the registrations made
     * in addAction and updateMicInAuthor.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }


    /**
     * Converts a seat index to a layout position by subtracting 2, for example index 3 gives
     * position 1.
     */
    public void updateMicWithIndex(int index, AlbumCompilePresenter albumCompilePresenter) {
        updateMicInAuthor(index, index - 2, albumCompilePresenter);
    }

    /**
     * Both stream handlers ignore seats without state or in top mode. Event 126 switches the own
     * on-mic seat to LIVE, and 125 refreshes the seat for the anchor or an on-mic viewer. The
     * other types go to give-up, wait-user, link-user, hide-content and link-request handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowEvent event) {
        switch (event.type) {
            case 126:
                if (micState == null) {
                    return;
                }
                if (topAction) {
                    return;
                }
                if (showMaster.isOnlineMic()) {
                    if (showMaster.isMySelf(getMicState().getUserInfo().getUserID())) {
                        switchToLiveState();
                    }
                }
                break;
            case 125:
                if (micState == null) {
                    return;
                }
                if (topAction) {
                    return;
                }
                if (showMaster.getAnchorType() || showMaster.isOnlineMic()) {
                    refreshMicView();
                    logState("MUCH_MIC_PLAYER_START_RENDER:eventData=" + event.data+":micIndex="+getMediaIndex());
                }
                break;
            case 140:
                showGiveUpLayout();
                break;
            case 174:
                onWaitUserUpdate((VCUserInfo) event.data);
                break;
            case 173:
                onLinkUserUpdate((LiveUser) event.data);
                break;
            case 175:
                // Hides both the parameter overlay and the receive-link container.
                setContentVisible(false);
                break;
            case 176:
                onLinkRequestReceived((Integer) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * The flag is used directly as the visibility for both views.
     */
    private void setContentVisible(boolean linkRequest) {
        setParamLayoutVisible(linkRequest);
        setReceiveLinkContainerVisible(linkRequest);
    }

    private void setParamLayoutVisible(boolean visible) {
        micParamLayout.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Resets the link layout for the matching seat, and only in top mode.
     */
    private void onLinkRequestReceived(int showIndex) {
        if (isNotCurrentShowIndex(showIndex)) {
            return;
        }
        if (linkLayout!=null){
            if (topAction) {
                linkLayout.resetLinkState();
            }
        }
    }

    /**
     * Needs multi-link on and top mode. A null user clears the current link user for every such
     * seat; a non-null one is applied only to the seat with its index.
     */
    private void onLinkUserUpdate(LiveUser liveUser) {
        if (!MicLayoutConfig.getInstance().isMuchMicLinkEnabled()) {
            return;
        }

        if (!topAction) {
            return;
        }
        if (liveUser == null) {
            setLinkUserInfo(null);
            return;
        }

        if (isNotCurrentShowIndex(liveUser.getShowIndex())) {
            return;
        }

        setLinkUserInfo(liveUser);
    }

    /**
     * Needs a non-null event payload. In top mode the waiting user is stored and the link layout
     * hidden; otherwise the waiting user is shown.
     */
    private void onWaitUserUpdate(VCUserInfo vcUserInfo) {
        if (isNotCurrentShowIndex(vcUserInfo.getShowIndex())) {
            return;
        }
        if (linkLayout != null) {
            if (topAction) {
                linkLayout.setWaitUser(vcUserInfo.getUserInfo());
                linkLayout.setVisibility(View.GONE);
            } else {
                linkLayout.showWaitUser(vcUserInfo.getUserInfo());
            }
        }
    }

    private void unregisterVolumeListener() {
        LiveMediaServer.getInstance().getMicVolumeHelper().removeListener(volumeListener);
    }

    private void registerVolumeListener() {
        LiveMediaServer.getInstance().getMicVolumeHelper().addListener(volumeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicInfoNotifyEvent event) {
        // When the renamed index is this seat's, both the main name and the empty-seat name are
        // refreshed; the second returns early before the stub is inflated.
        if (event.getData().getChangeMicName().getIndx()==authorShowIndex){
            updateMicNameText(authorShowIndex, micNameText);
            updateMicNameText(authorShowIndex, micNameNoneText);
        }
    }

    /**
     * Link responses and timeouts are passed to the layout strategy together with this view, so
     * each strategy decides how the seat reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicLineUpRspEvent event) {
        MicLayoutConfig.getInstance().getLayoutStrategy().onMicLineUpRsp(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicAgreeRspEvent event) {
        MicLayoutConfig.getInstance().getLayoutStrategy().onMicAgreeRsp(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicAgreeTimeOutEvent event) {
        MicLayoutConfig.getInstance().getLayoutStrategy().onMicAgreeTimeOut(this, event.getRsp().getUserid());
    }
}

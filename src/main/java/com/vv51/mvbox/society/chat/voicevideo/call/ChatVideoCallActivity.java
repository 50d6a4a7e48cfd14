/*
 * Runs the screen for a one-to-one voice or video call: onCreate turns off audio-focus handling,
 * fires the start-call event, starts a foreground service, closes notifications, pauses music and
 * subscribes to call-related events. It then builds the presenter and picks the first fragment
 * from the initiator extra and whether the current session is video. switchCallMode maps a mode
 * number to the fragment placed in fragment_container, and getCurrentCallStatus reads the status
 * back from that fragment when the call is ended. Phone-state events pause the push stream, and
 * CallRecoveryTask restarts it two seconds after the phone goes idle. onDestroy reverses the
 * setup.
 */
package com.vv51.mvbox.society.chat.voicevideo.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.messageav.vvav.AVTools;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.player.record.prepare.PreItemViewSkyingManager;
import com.vv51.mvbox.player.record.prepare.SkyingStateManager;
import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;
import com.vv51.mvbox.selfview.NetworkSignalView;
import com.vv51.mvbox.service.foreground.ForegroundServiceFactory;
import com.vv51.mvbox.service.foreground.IForegroundServiceFactory;
import com.vv51.mvbox.society.chat.voicevideo.beauty.VideoBeautyView;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.lang.ref.WeakReference;

import videocall.CareGroupTable;
import videocall.ContactTable;
import videocall.VideoCallPresenter;

import callui.AnonymousRelationshipTable;
import callui.BeautyShapeItem;
import callui.CallFragment;
import callui.CallPreviewFragment;
import callui.HandlerCallback;

import callsession.CallSessionManager;

import callmedia.CallMediaServer;

import kotlin.Unit;

import events.EventArgs;
import events.EventListener;
import eventbus.PlayControlCallback;

import dialoglistener.DialogActionListener;

import logging.Logger;

import dialog.ConfirmDialog;
import dialogmanager.ConfirmDialogManager;

import audiofocus.AudioFocusManager;

/**
 * Implements ContactTable so the presenter, built with this activity, can show call reports, reach
 * the video container, finish the screen and get the activity.
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class ChatVideoCallActivity extends BaseSkinActivity implements ContactTable {

    /**
     * Static so the static CallRecoveryTask can log without holding the activity.
     */
    private static Logger log = Logger.create(ChatVideoCallActivity.class.getCanonicalName());

    /**
     * Created in initData; handleCallNetState calls it with no null check, so it relies on
     * initData having run.
     */
    private CareGroupTable callManager;
    /**
     * Set only by showAudioCallFragment and read by getCurrentCallStatus when callMode is 3.
     */
    private HandlerCallback audioCallFragment;
    /**
     * Set only by showVideoFragment and read by getCurrentCallStatus when callMode is 4 or 5.
     */
    private AnonymousRelationshipTable videoCallFragment;
    /**
     * Last value passed to switchCallMode: 1 preview, 2 waiting, 3 audio call, 4 or 5 video
     * fragment.
     */
    private int callMode;
    private EventCenter eventCenter;
    private NotificationMgr notificationMgr;
    private boolean initiator;
    /**
     * True after a phone call stopped the push stream; the idle phone state only starts recovery
     * while it is set, and CallRecoveryTask clears it.
     */
    private boolean pushStreamPaused;
    /**
     * Set at the end of onDestroy so a pending CallRecoveryTask does not restart the stream for a
     * dead screen.
     */
    private boolean destroyed;
    private VideoBeautyView beautyView;
    private RelativeLayout videoContainer;

    /**
     * One listener instance is kept so removeEventListeners can remove the same reference that
     * addEventListeners registered.
     */
    private EventListener eventListener = (eventId, eventArgs) -> onEvent(eventId, eventArgs);

    /**
     * Stops the service only if it reports started, so a service that never started is left alone.
     */
    private void stopForegroundService() {
        IForegroundServiceFactory foregroundServiceFactory = getServiceProvider(IForegroundServiceFactory.class);
        if (foregroundServiceFactory != null && foregroundServiceFactory.isStarted()) {
            foregroundServiceFactory.stop();
        }
    }

    private void fireStartCall() {
        if (eventCenter != null) {
            eventCenter.fireEvent(EventId.eStartCall, null);
        }
    }

    /**
     * Initiator and video gives 1 (preview), initiator and audio gives 4, callee and video gives 2
     * (waiting), callee and audio gives 5.
     */
    private int resolveCallMode(boolean isVideoCall) {
        return initiator
                ? (isVideoCall ? 1 : 4)
                : (isVideoCall ? 2 : 5);
    }

    /**
     * Returns null when the container is empty or holds a fragment that is not a CallFragment, so
     * callers must null-check.
     */
    private CallFragment findCallFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment != null && fragment instanceof CallFragment ? (CallFragment) fragment : null;
    }

    /**
     * Waits 2000 ms on the main thread; the task holds only a weak reference to this activity.
     */
    private void recoverPushStreamDelayed() {
        VVApplication.getApplicationLike().runOnMainThreadDelayed(new CallRecoveryTask(this), 2000L);
    }

    /**
     * Decides whether the foreground service runs Always or JustBack, based on a feature flag read
     * through ARouter.
     */
    private boolean isForegroundAlways() {
        IConstExt constExt = ARouter.getInstance().navigation(IConstExt.class);
        return constExt != null && constExt.isFeature60Enabled();
    }

    /**
     * eNetStateChanged is forwarded only for net type 4, always as not weak; a multi-login ends
     * the session with the current fragment status and closes the screen. Each branch casts
     * eventArgs to the type it expects for that id.
     */
    private void onEvent(EventId eventId, EventArgs eventArgs) {
        log.info("voiceCall mEventListener id = " + eventId);
        if (eventId == EventId.eNetStateChanged) {
            NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
            if (netStateEvent.getNetType() == 4) {
                dispatchNetState(netStateEvent, false);
            }
        } else if (eventId == EventId.eMutiLogin) {
            CallSessionManager.getInstance().endCall(getCurrentCallStatus());
            finishActivity();
        } else if (eventId == EventId.ePhoneState) {
            handlePhoneState((PhoneStateEventArgs) eventArgs);
        } else if (eventId == EventId.eCallNetStateChange) {
            handleCallNetState((PlayControlCallback) eventArgs);
        } else if (eventId == EventId.eCropBgAuditFail) {
            handleCropBgAuditFail(eventArgs);
        }
    }

    private void removeEventListeners() {
        EventCenter eventCenter = this.eventCenter;
        if (eventCenter != null) {
            eventCenter.removeListener(this.eventListener);
        }
    }

    /**
     * isFastClick drops repeated confirm taps so endCall runs once. Both paths return
     * Unit.INSTANCE because the result goes back to the dialog's confirm callback.
     */
    private Unit exitWithCheck() {
        if (NetworkUtils.isFastClick()) {
            return Unit.INSTANCE;
        } else {
            CallSessionManager.getInstance().endCall(getCurrentCallStatus());
            finishActivity();
            return Unit.INSTANCE;
        }
    }

    /**
     * A session whose state is 4 counts as not in progress, so back then closes directly without
     * the dialog.
     */
    private boolean isCallInProgress() {
        return CallSessionManager.getInstance().getCurrentSession() != null
                && CallSessionManager.getInstance().getCurrentSession().getSessionState() != 4;
    }

    /**
     * Does nothing if no CallFragment is showing.
     */
    private void dispatchNetState(NetStateEvent netStateEvent, boolean isWeakSignal) {
        CallFragment callFragment = findCallFragment();
        if (callFragment != null) {
            callFragment.onNetStateChanged(netStateEvent, isWeakSignal);
        }
    }

    private void pauseMusicPlayer() {
        GlobalSongListManager globalSongListManager = GlobalSongListManager.getInstance();
        if (globalSongListManager.isPlaying()) {
            globalSongListManager.pause();
        }
    }

    /**
     * Acts only when the event names the draw currently selected in the type-5 keying manager and
     * marks it invalid; then it resets keying state for type 5 and shows a notice.
     */
    private void handleCropBgAuditFail(EventArgs eventArgs) {
        if (eventArgs instanceof GetLiveDrawPicRsp.LiveDrawPic) {
            GetLiveDrawPicRsp.LiveDrawPic liveDrawPic = (GetLiveDrawPicRsp.LiveDrawPic) eventArgs;
            if (PreItemViewSkyingManager.createKeyingManager(5, VVApplication.getApplicationLike()).getCurrentDrawId() == liveDrawPic.getDrawId() && liveDrawPic.isLiveDrawInvalid()) {
                SkyingStateManager.getInstance().reset(5);
                ToastUtil2.show(R.string.keying_pic_idle_notice_new);
            }
        }
    }

    /**
     * Quality is turned into a net level; for example a level of 2 is below 3, so the fragment is
     * told the signal is weak. Nothing is sent while the presenter reports the network
     * unavailable.
     */
    private void handleCallNetState(PlayControlCallback playControlCallback) {
        if (playControlCallback != null) {
            int netLevel = NetworkSignalView.getNetLevel(playControlCallback.quality);
            log.info("onGotNetLevel " + netLevel + "," + callManager.isNetAvailable());
            if (callManager.isNetAvailable()) {
                NetUsable netUsable = NetUsable.eEnable;
                dispatchNetState(new NetStateEvent(netUsable, netUsable, 3), netLevel < 3);
            }
        }
    }

    /**
     * Reopens the notifications that initNotificationMgr closed in onCreate.
     */
    private void resumeNotifications() {
        NotificationMgr notificationMgr = this.notificationMgr;
        if (notificationMgr != null) {
            notificationMgr.startAll();
        }
    }

    /**
     * Ringing, outgoing or off-hook stops the push stream only if media is in START and marks it
     * paused. Idle restarts it only if this screen paused it, so an idle event with no prior stop
     * does nothing.
     */
    private void handlePhoneState(PhoneStateEventArgs phoneStateEventArgs) {
        log.info("voiceCall PhoneStateEventArgs, args: " + phoneStateEventArgs.getPhoneState());
        if (phoneStateEventArgs.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_RINGING
                || phoneStateEventArgs.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_OUTING_CALLS
                || phoneStateEventArgs.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_OFF_HOOK) {
            log.info("voiceCall media state = " + CallMediaServer.getInstance().getState());
            if (CallMediaServer.getInstance().getState() == KRoomMediaServer.State.START) {
                this.pushStreamPaused = true;
                log.info("voiceCall stop push stream");
                CallMediaServer.getInstance().stopPushStream();
            }
        } else if (phoneStateEventArgs.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE && this.pushStreamPaused) {
            log.info("voiceCall start push stream");
            recoverPushStreamDelayed();
        }
    }

    /**
     * Must run after eventCenter is set in onCreate; with no EventCenter nothing is registered.
     */
    private void addEventListeners() {
        EventCenter eventCenter = this.eventCenter;
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eNetStateChanged, eventListener);
            eventCenter.addListener(EventId.eMutiLogin, eventListener);
            eventCenter.addListener(EventId.ePhoneState, eventListener);
            eventCenter.addListener(EventId.eCallNetStateChange, eventListener);
            eventCenter.addListener(EventId.eCropBgAuditFail, eventListener);
        }
    }

    /**
     * A new video fragment is built with the initiator flag on each switch and replaces whatever
     * is in the container.
     */
    private void showVideoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        videoCallFragment = AnonymousRelationshipTable.newInstance(initiator);
        transaction.replace(R.id.fragment_container, videoCallFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Confirming calls exitWithCheck, which ends the session and closes the screen; cancelling
     * keeps the call.
     */
    private void showExitDialog() {
        String content = ResourceUtil.getString(R.string.message_chat_call_sure_exit);
        ConfirmDialog dialog = new ConfirmDialog(content);
        dialog.setConfirmText(ResourceUtil.getString(R.string.message_chat_call_finish));
        dialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        dialog.setOnConfirm(() -> exitWithCheck());
        ConfirmDialogManager.INSTANCE.show(this, dialog, new DialogActionListener());
    }

    /**
     * Requires a current session in CallSessionManager, since its isVideo result picks the first
     * mode; the presenter starts before the first fragment is shown.
     */
    private void initData() {
        initiator = getIntent().getBooleanExtra("initiator", false);
        callManager = new VideoCallPresenter(this);
        callManager.start();
        switchCallMode(resolveCallMode(CallSessionManager.getInstance().getCurrentSession().isVideo()));
    }

    /**
     * Hides the beauty view and resets its parameters before the audio fragment takes over, since
     * an audio call shows no beauty effects.
     */
    private void showAudioCallFragment() {
        beautyView.hide();
        beautyView.resetAllParams();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        audioCallFragment = new HandlerCallback();
        audioCallFragment.setBeautyView(beautyView);
        audioCallFragment.setVideoContainer(videoContainer);
        transaction.replace(R.id.fragment_container, audioCallFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The preview fragment gets the initiator flag and the shared beauty view.
     */
    private void showPreviewFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CallPreviewFragment previewFragment = new CallPreviewFragment();
        previewFragment.setBeautyView(beautyView);
        previewFragment.setInitiator(initiator);
        transaction.replace(R.id.fragment_container, previewFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * BeautyShapeItem is used as the waiting CallFragment and shares the same beauty view.
     */
    private void showWaitingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CallFragment waitingFragment = new BeautyShapeItem();
        waitingFragment.setBeautyView(beautyView);
        transaction.replace(R.id.fragment_container, waitingFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes any room picture-in-picture window before opening the call screen, passing the
     * initiator flag as an extra.
     */
    public static void startCall(Context context, boolean isInitiator) {
        closeRoomPipWindow();
        Intent intent = new Intent(context, ChatVideoCallActivity.class);
        intent.putExtra("initiator", isInitiator);
        context.startActivity(intent);
    }

    /**
     * Closes all notifications while the call screen is up; resumeNotifications reopens them on
     * destroy.
     */
    private void initNotificationMgr() {
        notificationMgr = getServiceProvider(NotificationMgr.class);
        if (notificationMgr != null) {
            notificationMgr.closeAll();
        }
    }

    /**
     * Static so startCall can fire it through the application's EventCenter before any activity
     * instance exists.
     */
    private static void closeRoomPipWindow() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).fireEvent(EventId.eCloseRoomPipWindow, null);
    }

    private void fireEndCall() {
        if (eventCenter != null) {
            eventCenter.fireEvent(EventId.eEndCall, null);
        }
    }

    /**
     * The startup mode must be set before start is called.
     */
    private void startForegroundService() {
        IForegroundServiceFactory foregroundServiceFactory = getServiceProvider(IForegroundServiceFactory.class);
        if (foregroundServiceFactory != null) {
            foregroundServiceFactory.setStartupMode(
                    isForegroundAlways() ? ForegroundServiceFactory.StartupMode.Always : ForegroundServiceFactory.StartupMode.JustBack);
            foregroundServiceFactory.start();
        }
    }

    /**
     * For example 3 reaches the inner else and shows the audio fragment. A value outside 1 to 5
     * still updates callMode but leaves the current fragment in place.
     */
    public void switchCallMode(int newMode) {
        callMode = newMode;
        if (newMode != 1) {
            if (newMode != 2) {
                if (newMode != 3) {
                    if (newMode == 4 || newMode == 5) {
                        showVideoFragment();
                    }
                } else {
                    showAudioCallFragment();
                }
            } else {
                showWaitingFragment();
            }
        } else {
            showPreviewFragment();
        }
    }

    /**
     * Returns -1 when the mode has no status-bearing fragment (modes 1 and 2) or the fragment
     * field is still null.
     */
    public int getCurrentCallStatus() {
        if (3 == callMode && audioCallFragment != null) {
            return audioCallFragment.getCallStatus();
        } else {
            if (4 == callMode || 5 == callMode) {
                if (videoCallFragment != null) {
                    return videoCallFragment.getStatus();
                }
            }
        }
        return -1;
    }

    /**
     * Shown only if a CallFragment currently fills the container.
     */
    @Override
    public void onCallReport(VoiceCallReportRsp.VoiceCallReportBean reportBean) {
        CallFragment chatVideoCallImpl = findCallFragment();
        if (chatVideoCallImpl != null) {
            chatVideoCallImpl.showCallReport(reportBean);
        }
    }

    @Override
    public RelativeLayout getVideoContainer() {
        return videoContainer;
    }

    /**
     * Re-enables the audio-focus handling that onCreate turned off.
     */
    @Override
    protected void beforeFinish() {
        log.info("beforeFinish");
        AudioFocusManager.getInstance().setEnabled(true);
        super.beforeFinish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * While a call is in progress back asks for confirmation instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (isCallInProgress()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state it finishes at once without setup; the
        // null checks in onDestroy cover the fields left unset on this path.
        if (savedInstanceState != null) {
            finish();
        } else {
            AVTools.getInstance().register(this);
            AudioFocusManager.getInstance().setEnabled(false);
            setContentView(R.layout.activity_chat_video_call);
            // eventCenter must be set before fireStartCall and addEventListeners, and the two
            // views before initData, whose first fragment receives beautyView.
            eventCenter = getServiceProvider(EventCenter.class);
            beautyView = findViewById(R.id.vbv_beauty_view);
            videoContainer = findViewById(R.id.rl_video_container);
            fireStartCall();
            startForegroundService();
            initNotificationMgr();
            pauseMusicPlayer();
            addEventListeners();
            initData();
            // keep the screen on during the call
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Tears down in roughly the reverse of onCreate; destroyed is set last so a pending recovery
     * task sees it after all cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beautyView != null) {
            beautyView.resetAllParams();
        }
        AVTools.getInstance().unregister(this);
        stopForegroundService();
        resumeNotifications();
        removeEventListeners();
        fireEndCall();
        if (callManager != null) {
            callManager.onDestroy();
        }
        destroyed = true;
    }

    /**
     * Clears keep-screen-on only once the activity is finishing, so a paused call keeps it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    @Override
    public String pageName() {
        // Fixed page name returned for this screen.
        return "videoandviocehome";
    }


    /** Restarts the push stream once a phone call has ended, unless the activity is gone. */
    private static class CallRecoveryTask implements Runnable {

        /**
         * Weak so the 2-second delay does not keep a closed activity in memory.
         */
        private WeakReference<ChatVideoCallActivity> activityRef;

        CallRecoveryTask(ChatVideoCallActivity callActivity) {
            activityRef = new WeakReference<>(callActivity);
        }

        @Override
        public void run() {
            // Restarts only if the activity is still alive and not destroyed, using the current
            // session's type for the stream.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().destroyed) {
                log.info("voiceCall delay 2 seconds real recovery push stream");
                activityRef.get().pushStreamPaused = false;
                CallMediaServer.getInstance().startPushStream(CallSessionManager.getInstance().getCurrentSession().getSessionType());
            }
        }
    }
}

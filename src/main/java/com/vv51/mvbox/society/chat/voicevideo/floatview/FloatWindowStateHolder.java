/*
 * Keeps the floating call window's shared state (position, call id, call type, current CallState,
 * display flags and host activity) so it survives across FloatWindow instances, and reset puts
 * these fields back to their defaults. It also decides whether the host page blocks answering a
 * call by combining checks on the activity, the KShow room service and the activity stack into
 * isInSilentRoom. The first matching check picks a SilentRoomType whose code and label feed call
 * events and notices. Position uses -1 as an unset marker that initPosition replaces with
 * defaults.
 */
package com.vv51.mvbox.society.chat.voicevideo.floatview;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.society.chat.voicevideo.call.ChatVideoCallActivity;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import pagestate.RoomPage;
import pagestate.SVideoPage;

import optional.NullableChain;

import java.util.ArrayList;
import java.util.List;

import floatcall.AvIdProvider;

import routes.RoomNav;

public class FloatWindowStateHolder implements AvIdProvider {

    logging.Logger log = logging.Logger.forClass(FloatWindowStateHolder.class);


    /**
     * Host activity; the page checks test its type, and a null activity makes them false.
     */
    private BaseFragmentActivity activity;
    /**
     * Used only for screen sizes in initPosition and the default positions.
     */
    private Context context;
    /**
     * -1 means unset, and initPosition replaces it.
     */
    private int posX = -1;
    private int posY = -1;
    /**
     * -1 means no call; isNoCallId tests for it.
     */
    private long callId = -1;
    private FloatWindow.CallState callState;
    private int callType;



    private boolean pending;
    private boolean floatEnabled = true;

    private boolean active = true;
    private boolean muted = false;

    private boolean anchoring = false;

    private String noticeText;

    public FloatWindowStateHolder(Context context) {
        this.context = context;
    }

    /**
     * Null-safe chain: a missing application, service factory or KShow service yields false
     * instead of throwing.
     */
    private boolean isKShowOpen() {
        return NullableChain.of(VVApplication.getApplicationLike())
                .map(VVApplication::getServiceFactory)
                .map(FloatWindowStateHolder::getKShowMaster)
                .map(KShowMaster::isRoomOpen)
                .orElse(Boolean.FALSE);
    }

    private boolean isAnchorPage() {
        if (activity instanceof RoomPage) {
            return (((RoomPage) activity).isRoomActive());
        }
        return false;
    }

    private boolean isLiveCannotPickUp() {
        if (activity instanceof ICannotPickUpPhone) {
            return ((ICannotPickUpPhone) activity).isPickUpBlocked(ICannotPickUpPhone.Type.LIVE);
        }
        return false;
    }
    private boolean isSmallVideoPublishing() {
        if (activity instanceof ICannotPickUpPhone) {
            return ((ICannotPickUpPhone) activity).isPickUpBlocked(ICannotPickUpPhone.Type.SMALL_VIDEO_PUBLISHING);
        }
        return false;
    }

    /**
     * True when hasActivity finds a BaseSVideoActivity, with CreatorActivity passed as the
     * exception list, and the host itself is not a CreatorActivity.
     */
    private boolean isCreatorPageVisible() {
        ActivityCallbacks activityCallbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        List<Class<?>> exceptionList = new ArrayList<>();
        exceptionList.add(CreatorActivity.class);
        return activityCallbacks != null && activityCallbacks.hasActivity(BaseSVideoActivity.class, exceptionList) && !(activity instanceof CreatorActivity);
    }

    private static KShowMaster getKShowMaster(ServiceFactory serviceFactory) {
        return serviceFactory.getServiceProvider(KShowMaster.class);
    }

    private boolean isKRoomPip() {
        ServiceFactory serviceFactory = VVApplication.getApplicationLike().getServiceFactory();
        KShowMaster master = serviceFactory == null ? null : getKShowMaster(serviceFactory);
        return master != null && master.isRoomOpen() && master.isPipMode();
    }

    private boolean isRoomSilent() {
        return isSilentRoomActive() || isKRoomPip();
    }


    /**
     * Checks run in priority order and the first match wins, so a live page that also has a KShow
     * room open reports Live. It returns null exactly when isInSilentRoom is false, because both
     * test the same five conditions.
     */
    private SilentRoomType getSilentRoomType() {
        if (isLive()) return SilentRoomType.Live;
        if (isRoomSilent()) return SilentRoomType.KRoom;
        if (isRecordingPage()) return SilentRoomType.Record;
        if (isSVideoEditing()) return SilentRoomType.SVideo;
        if (isCannotPickUpSmallVideo()) return SilentRoomType.SVideoPublish;

        return null;
    }

    private boolean isSVideoEditing() {
        if (activity instanceof SVideoPage) {
            return ((SVideoPage) activity).getSVideoState().isBusy();
        }
        return false;
    }

    /**
     * True for an activity that reports itself live or is an instance of the live activity class
     * from RoomNav, or when the page blocks pick-up for LIVE.
     */
    protected boolean isLive() {
        return (activity != null && (activity.isLive() || RoomNav.getLiveActivityClass().isInstance(activity))) || isLiveCannotPickUp();
    }

    public boolean isActive() {
        return active;
    }

    protected boolean isCannotPickUpSmallVideo() {
        return isCreatorPageVisible() || isSmallVideoPublishing();
    }

    public boolean isCallId(long calId) {
        return this.callId == calId;
    }

    public boolean isVoiceCall() {
        return getCallType() == 2;
    }

    public boolean isVideoCall() {
        return getCallType() == 1;
    }

    /**
     * Restores the listed fields to their declared defaults; the activity, context and call type
     * are left as they are.
     */
    public void reset() {
        setPending(false);
        setPosX(-1);
        setPosY(-1);
        setFloatEnabled(true);
        setActive(true);
        setNoticeText(null);
        setMuted(false);
        setCallState(null);
        setSuppressed(false);
        setCallId(-1L);
        setAnchoring(false);
    }

    /**
     * Fills only unset coordinates: x defaults to the screen width, and y to the initial y. A y at
     * or beyond the screen height is also replaced. Example: on a 1920 px screen, posY 2000 is
     * reset while posY 300 is kept.
     */
    public void initPosition() {
        int screenHeight = DensityUtil2.getScreenHeight(context);
        if (posX == -1) {
            posX = getDefaultPosX();
            log.printf("mPox = %s ", posX);
        }
        if (posY == -1 || posY >= screenHeight) {
            posY = getDefaultPosY();
            log.printf("mPosY = %s ", posY);
        }
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setCallState(FloatWindow.CallState callState) {
        log.print("setCallState : " + callState);
        this.callState = callState;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setActivity(BaseFragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public void setFloatEnabled(boolean enabled) {
        this.floatEnabled = enabled;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPosX(int xPos) {
        this.posX = xPos;
    }

    public void setPosY(int yPos) {
        this.posY = yPos;
    }

    @Override
    public boolean isSuppressed() {
        return suppressed;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    @Override
    public void setAnchoring(boolean anchoring) {
        this.anchoring = anchoring;
    }

    public void setNoticeText(String text) {
        this.noticeText = text;
    }

    protected boolean isRecordingPage() {
        ActivityCallbacks activityCallbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        if (activityCallbacks == null) {
            return false;
        }
        // Only a RecordActivity that is not finishing counts, so a page that is already closing no
        // longer blocks calls.
        Activity recordActivity = activityCallbacks.findActivity(RecordActivity.class);
        return recordActivity != null
                && !recordActivity.isFinishing();
    }



    @Override
    public boolean isInSilentRoom() {
        // Same conditions as getSilentRoomType, in the same order; || stops at the first one that
        // holds.
        return isLive() || isRoomSilent() || isRecordingPage() || isSVideoEditing() || isCannotPickUpSmallVideo();

    }

    @Override
    public boolean isAnchoring() {
        return anchoring;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public FloatWindow.CallState getCallState() {
        return callState;
    }

    public int getCallType() {
        return callType;
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }


    public long getCallId() {
        return callId;
    }


    /**
     * Returns 6 when no condition holds. SVideo also carries code 6, so the code alone doesn't
     * separate those cases.
     */
    public int getSilentRoomCode() {
        SilentRoomType type = getSilentRoomType();

        if (type == null) return 6;

        return type.getCode();
    }

    /**
     * Null when no condition holds; handleCall then shows no notice but still reports the event.
     */
    public String getSilentRoomText() {
        SilentRoomType type = getSilentRoomType();

        if (type == null) return null;

        return type.getLabel();
    }

    public String getNoticeText() {
        return noticeText;
    }

    /**
     * The default x is the full screen width; FloatWindow's anchorToSide then moves the window to
     * screenWidth - width.
     */
    public int getDefaultPosX() {
        return DensityUtil2.getScreenWidth(context);
    }

    public int getDefaultPosY() {
        return DensityUtil2.getInitialY(context);
    }

    public boolean isNoCallId() {
        return callId == -1;
    }

    public boolean isChatVideoCallPage() {
        return activity != null && activity instanceof ChatVideoCallActivity;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean hasActivity() {
        return activity != null;
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }

    protected boolean isSilentRoomActive() {
        return isAnchorPage() || isKShowOpen();
    }


    /**
     * Labels are read from resources once, when the enum constants are created, so they keep the
     * language active at that moment.
     */
    enum SilentRoomType {

        Live(R.string.message_chat_call_silent_room_live, 2),
        KRoom(R.string.message_chat_call_silent_room_kroom, 1),
        Record(R.string.message_chat_call_silent_room_record, 3),
        SVideo(R.string.message_chat_call_silent_room_small_video, 6),
        SVideoPublish(R.string.message_chat_call_silent_room_public_small_video, 4);

        private String label;
        private int code;

        SilentRoomType(int id, int code) {
            this.label = ResourceUtil.getString(id);
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }
    }

    private boolean suppressed = false;




}

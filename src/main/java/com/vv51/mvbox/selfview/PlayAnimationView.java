/*
 * Queues gift animation requests and plays them one at a time, passing itself as the container to
 * a VapGiftAnimImpl that draws them. Setup needs two signals, a call to initGiftEngine and
 * attachment to a window; once both are in mInitSet, the view takes the engine from any other
 * instance in the shared static list and initialises the gift view. Callers push PlayGiftBean
 * items with playAnim or playScreenGiftAnimList, and onStartPlayGift, the failure paths and the
 * end callback all lead to animEnd, which clears the playing flag and polls the next bean. Each
 * bean is routed to a full-screen or in-room animation by its flags, its type and which resources
 * exist, and any bean that cannot play is reported and skipped.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.gift.engine.GiftEngineAnimInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.selfview.gift.AbstractGiftAnim;
import com.vv51.mvbox.selfview.gift.VapGiftAnimImpl;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.vvbase.FileHelper;
import com.vv51.mvbox.vvbase.SHandler;

import refer.StringRes4;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import giftanim.AnimEndCallback;

/**
 *礼物动画播放view
 */
public class PlayAnimationView extends FrameLayout {
    final Logger log = Logger.create(PlayAnimationView.class);

    /**
     * Setup flags kept in mInitSet; startInitGiftEngine proceeds only once both are present,
     * whichever arrives first.
     */
    public static final int INIT_INIT = 1;
    public static final int INIT_ATTACH = 2;
    /**
     * Delay in milliseconds before retrying setup and playback when the gift view is not available
     * yet.
     */
    public static final int PLAY_ANIMATION_DELAY = 500;

    //直接持有一个handler对象
    private SHandler mHandler = new SHandler(Looper.getMainLooper());

    /**
     * 初始化流程管理
     */
    private final Set<Integer> mInitSet = new HashSet<>(2);

    /**
     * Retry posted by onStartPlayGift when the gift view is null: it re-marks INIT_INIT, re-runs
     * setup, then tries playback again, which reposts itself every 500 ms while the view stays
     * null.
     */
    private final Runnable reStartPlayGift = () -> {
        initGiftEngine();
        onStartPlayGift() ;
    } ;

    /**
     * 当前有效的礼物动画
     */
    private static final List<PlayAnimationView> mPlayAnimationViewList = new ArrayList<>();

    private boolean mZOrderOnTap = true;

    private Logger mLogger = Logger.create(getClass());

    /**
     * Every constructor runs init, so the view starts GONE and becomes visible only when setup
     * completes.
     */
    public PlayAnimationView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 动画播放结束回调
     */
    private final AnimEndCallback mAnimEndCallBack = new AnimEndCallback() {
        // Every animation kind ends the same way; after a successful start, this callback is the
        // only thing that advances the queue.
        @Override
        public void onRoomMiniAnimEnd() {
            log.info("onRoomMiniAnimEnd");
            animEnd();
        }

        @Override
        public void onRoomBigAnimEnd() {
            log.info("onRoomBigAnimEnd");
            animEnd();
        }

        @Override
        public void onMusicAnimEnd() {
            log.info("onMusicAnimEnd");
            animEnd();
        }
    };

    /**
     * Returns the live queue itself, so changes made through it affect what plays next.
     */
    public Deque<PlayGiftBean> getPlayGiftBeanArrayDeque() {
        return playGiftBeanArrayDeque;
    }

    /**
     * 真正实现动画播放逻辑的工具类
     */
    private VapGiftAnimImpl mVpGiftAnimImpl;
    private GiftEngine m_GiftEngineResManager;
    private LoginManager m_LoginManager;
    private String mGiftResDirPath;

    /**
     * The head is played next: playAnim pushes to the front, while playScreenGiftAnimList appends
     * to the back.
     */
    private final Deque<PlayGiftBean> playGiftBeanArrayDeque = new ArrayDeque<>();

    /**
     * Set just before an animation is handed over and cleared in animEnd; while true, isGiftPlay
     * keeps the next bean waiting.
     */
    private boolean isPlayAnimation = false;

    private AbstractGiftAnim mAbsGiftAnim;


    /**
     * Public half of the two-step setup; it must be called again after removeAllViews, which drops
     * INIT_INIT.
     */
    public void initGiftEngine(){
        log.info("screengift_log:INIT_INIT");
        mInitSet.add(INIT_INIT);
        startInitGiftEngine();
    }

    /**
     * Resolves the engine singleton, the gift resource directory and the login service once per
     * instance; mAbsGiftAnim starts as the same VapGiftAnimImpl, and createGiftAnimContext only
     * ever reassigns that object.
     */
    private void init() {
        m_GiftEngineResManager = GiftEngine.getInstance() ;
        mGiftResDirPath = m_GiftEngineResManager.getGiftResDirPath();
        m_LoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        mVpGiftAnimImpl = new VapGiftAnimImpl();
        mAbsGiftAnim = mVpGiftAnimImpl;
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.info("screengift_log:onAttachedToWindow");
        mInitSet.add(INIT_ATTACH);
        startInitGiftEngine();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log.info("screengift_log:onDetachedFromWindow");
        // Only INIT_ATTACH is dropped, so INIT_INIT survives and reattaching alone runs setup
        // again; leaving the static list means the next view to initialise will not tear this one
        // down.
        mInitSet.remove(INIT_ATTACH);
        mPlayAnimationViewList.remove(this);
        if (mHandler != null) {
            mHandler.destroy();
        }
    }

    /**
     * 播放完成，触发播放下一个礼物动画
     */
    private void playNextAnimation() {
        if (isGiftPlay()) {
            return;
        }
        // poll cannot return null here, because isGiftPlay returns false only for a non-empty
        // queue.
        PlayGiftBean pollFirst = playGiftBeanArrayDeque.poll();
        createGiftAnimContext(pollFirst.getGiftInfoBean());
        log.info("playNextAnim " + pollFirst.getGiftInfoBean().getGiftName() + " leftSize: " + playGiftBeanArrayDeque.size());
        if (pollFirst.isScreenGift()) {
            playScreenGiftAnimation(pollFirst.getGiftInfoBean(), pollFirst.getCount(), pollFirst.getDstUserName());
        } else {
            playGiftAnimation(pollFirst.getGiftInfoBean(), pollFirst.getCount());
        }
    }

    private void clearPlayAnimation() {
        isPlayAnimation = false;
    }

    /**
     * 创建礼物动画的上下文
     *
     * @param giftInfoBean giftInfoBean
     */
    private void createGiftAnimContext(GiftInfoBean giftInfoBean) {
        // VAP gifts and types 1 and 2 select the VAP implementation; any other gift keeps what
        // mAbsGiftAnim already holds.
        if (isVapGift(giftInfoBean) || isSmallGiftWithNormalGift(giftInfoBean)) {
            mAbsGiftAnim = mVpGiftAnimImpl;
        }
    }

    private void startInitGiftEngine() {
        // The first of initGiftEngine and onAttachedToWindow to arrive just returns here.
        if (!isInitActionReady()) {
            return;
        }
        // Only one view may hold the engine. If another view is registered, its content is torn
        // down and its list entry dropped before this view registers.
        if (isOtherGiftEngineExit()) {
            destroyOtherGiftEngine();
        }
        // Removing before adding keeps this view from appearing twice when setup runs again on the
        // same instance.
        mPlayAnimationViewList.remove(this);
        mPlayAnimationViewList.add(this);
        log.info("screengift_log:initGiftEngine:" + this.hashCode());
        setVisibility(VISIBLE);
        log.info("screengift_log:initGiftEngine:2:" + this.hashCode());
        mVpGiftAnimImpl.initGift(getContext(), this, mAnimEndCallBack);
    }

    /**
     * 其他roomGiftEngine是否存在
     *
     * @return true of false
     */
    private boolean isOtherGiftEngineExit() {
        // Checking index 0 is enough: every registration removes the other head or this view
        // before adding, so the list never holds more than one view.
        return mPlayAnimationViewList.size() != 0 && mPlayAnimationViewList.get(0) != this;
    }

    private void destroyOtherGiftEngine() {
        // Calls the displaced view's removeAllViews override, which also destroys its gift view,
        // drops its INIT_INIT flag and cancels its pending retry.
        mPlayAnimationViewList.remove(0).removeAllViews();
    }

    public void clearGiftQueue() {
        playGiftBeanArrayDeque.clear();
    }

    public void playAnim(PlayGiftBean playGiftBean) {
        // With gifts A then B pushed this way while another plays, B plays before A once the
        // current animation ends.
        playGiftBeanArrayDeque.addFirst(playGiftBean);
        mLogger.infoFormat("playGiftBeanArrayDeque size=%s", playGiftBeanArrayDeque.size());
        onStartPlayGift();
    }

    public void setZOrderOnTap(boolean mZOrderOnTap) {
        this.mZOrderOnTap = mZOrderOnTap;
    }

    /**
     * 房间大礼物播放
     *
     * @param giftInfo  giftInfo
     * @param totalSize 礼物数量
     */
    private void playVVRoomBigGiftAnim(GiftInfoBean giftInfo, long totalSize, UserInfo userInfo, String giftWorldPath) {
        log.info("playVVRoomBigGiftAnim");
        mAbsGiftAnim.playRoomBigGiftAnim(giftInfo, totalSize, userInfo, giftWorldPath);
    }

    /**
     * 播放音乐礼物动画
     */
    private void playMusicGiftAnimation(GiftInfoBean giftInfo, long totalSize, String giftWorldPath) {
        log.info("playMusicGiftAnimation");
        mAbsGiftAnim.playMusicGiftAnimation(giftInfo, totalSize, giftWorldPath);
    }

    /**
     * 判断是否正在播放或队列为空
     *
     * @return true 表示不播放下一个礼物
     */
    private boolean isGiftPlay() {
        // A running VAP animation blocks the next bean even when isPlayAnimation is false, and
        // this is sent as a failure report.
        if (mVpGiftAnimImpl.isOnPlay()) {
            StatReporter4.reportPlayGiftFail(-1, "", "giftAminView is on play", getPlayGiftFailRefer()) ;
            return true;
        }

        // An empty queue is the normal idle case and goes unreported; a non-empty queue held back
        // by the flag is reported.
        if (playGiftBeanArrayDeque.isEmpty() || isPlayAnimation) {
            log.info("playNextAnimation size: " + playGiftBeanArrayDeque.size() + " isPlay: " + isPlayAnimation);
            if (!playGiftBeanArrayDeque.isEmpty()) {
                StatReporter4.reportPlayGiftFail(-1, "",
                        "playNextAnimation size: " + playGiftBeanArrayDeque.size() + " isPlay: " + isPlayAnimation,
                        getPlayGiftFailRefer());
            }
            return true;
        }
        return false;
    }

    private void animEnd() {
        // The flag must be cleared first, or playNextAnimation would see an animation in progress
        // and stop. Failure paths call this too, so a bean that cannot play is skipped and the
        // next one starts inside the same call chain.
        clearPlayAnimation();
        playNextAnimation();
    }

    @Override
    public void removeAllViews() {
        log.info("screengift_log:removeAllViews:" + this.hashCode());
        giftViewDestroy();
        // Without INIT_INIT this view will not set up again until initGiftEngine is called, even
        // while it stays attached.
        mInitSet.remove(INIT_INIT);
        removeHandlerMsg();
        super.removeAllViews();
    }

    private void removeHandlerMsg() {
        // getHandler() is null while the view is detached. Only this view's retry is removed from
        // the window's handler.
        removeCallbacks(reStartPlayGift);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(reStartPlayGift);
        }
    }

    private void giftViewDestroy() {
        mVpGiftAnimImpl.giftViewDestroy();
    }

    /**
     * True only when the gift declares VAP content and the engine already has its VAP animation
     * resource.
     */
    private boolean isVapGift(GiftInfoBean giftInfo) {
        return giftInfo.containsVap()
                && m_GiftEngineResManager.hasAnimResource(giftInfo.giftID, true);
    }

    private boolean isInitActionReady() {
        // INIT_INIT and INIT_ATTACH are the only values ever added, so a size of 2 means both are
        // present.
        return mInitSet.size() == 2;
    }

    private boolean isSmallGiftWithNormalGift(GiftInfoBean giftInfo) {
        // Types 1 and 2 need no resource check on the in-room path and skip the file check on the
        // full-screen small path.
        return giftInfo.getGiftType() == 1 || giftInfo.getGiftType() == 2;
    }

    /**
     * 播放全屏礼物
     *
     * @param totalSize 礼物数量
     */
    private void playScreenGiftAnimation(GiftInfoBean giftInfo, long totalSize, String destUserName) {
        if (giftViewIsNull(giftInfo)) {
            return;
        }

        // Adds the engine's image directory as an extra place for the animation to search for
        // resources, when the engine reports one.
        if (mAbsGiftAnim != null && m_GiftEngineResManager.getImageResDirPath() != null) {
            mAbsGiftAnim.addResSearchPath(m_GiftEngineResManager.getImageResDirPath());
        }
        if (giftInfo.isBigGift()) {
            startScreenGiftBigAnimation(giftInfo, totalSize, destUserName);
        } else {
            startScreenGiftMinAnimation(giftInfo, totalSize);
        }
    }

    private boolean giftViewIsNull(GiftInfoBean giftInfo) {
        // Types above 3 are rejected; animEnd runs before the report, so the next bean has already
        // been started when this failure is logged.
        if (mVpGiftAnimImpl.giftViewIsNull() || giftInfo.getGiftType() > 3) {
            animEnd();
            StatReporter4.reportPlayGiftFail(giftInfo.getGiftId(), giftInfo.getGiftName(),
                    "GiftAnimView is null : , giftType : "
                            + giftInfo.getGiftType(), getPlayGiftFailRefer());
            return true;
        }
        return false;
    }

    private void startScreenGiftMinAnimation(GiftInfoBean giftInfo, long totalSize) {
        // The path is the gift resource directory joined directly to the extended packet MD5, with
        // no separator added here.
        playScreenMinGift(giftInfo, totalSize, mGiftResDirPath + giftInfo.getExtendGiftPacket2Md5());
    }

    private void playScreenMinGift(GiftInfoBean giftInfoBean, long totalSize, String giftWorldPath) {
        if (isVapGift(giftInfoBean) || isSmallGiftWithNormalGift(giftInfoBean)) {
            isPlayAnimation = true;
            mAbsGiftAnim.playScreenMinGift(giftInfoBean, totalSize, giftWorldPath);
            return;
        }

        // Other gifts need both their large image and their extended packet on disk; if either is
        // missing the bean is skipped, and the report records which file exists.
        if (checkScreenGiftMiniResNotNull(giftInfoBean)) {
            isPlayAnimation = true;
            mAbsGiftAnim.playScreenMinGift(giftInfoBean, totalSize, giftWorldPath);
        } else {
            animEnd();
            StatReporter4.reportPlayGiftFail(giftInfoBean.getGiftId(), giftInfoBean.getGiftName(), getPlayMinGiftFailMsg(giftInfoBean),
                    getPlayGiftFailRefer());
        }
    }

    private boolean checkScreenGiftMiniResNotNull(GiftInfoBean giftInfoBean) {
        return FileHelper.isPathFileExist(m_GiftEngineResManager.getImageResDirPath()
                + giftInfoBean.getLargeImageMd5())
                && FileHelper.isPathFileExist(mGiftResDirPath
                + giftInfoBean.getExtendGiftPacket2Md5());
    }

    private String getPlayMinGiftFailMsg(GiftInfoBean giftInfoBean) {
        StringBuilder erroeBuilder = new StringBuilder("startScreenGiftMinAnimation : ");
        erroeBuilder.append("is img exist : ").append(FileHelper.isPathFileExist(m_GiftEngineResManager.getImageResDirPath() + giftInfoBean.getLargeImageMd5()))
                .append(", is res exist : ").append(FileHelper.isPathFileExist(mGiftResDirPath + giftInfoBean.getExtendGiftPacket2Md5()));
        return erroeBuilder.toString();
    }

    private void startScreenGiftBigAnimation(GiftInfoBean giftInfo, long totalSize, String dstUserName) {
        boolean isContainVap = giftInfo.containsVap();
        // 检测有没有大礼物的vap资源
        boolean hasVpResource = m_GiftEngineResManager.hasAnimResource(giftInfo.getGiftId(), isContainVap);
        // A ready engine resource wins: the name and path then come from the engine by gift ID.
        if (hasVpResource) {
            isPlayAnimation = true;
            startPlayScreenBigGift(giftInfo, totalSize, dstUserName, m_GiftEngineResManager.getAnimName(giftInfo.getGiftId()), m_GiftEngineResManager.getAnimResPath(giftInfo.getGiftId(), isContainVap));
            return;
        }

        GiftEngineAnimInfo animInfo;
        // Fallback looks the animation up by file MD5, the VAP file MD5 for VAP gifts and the
        // packet MD5 otherwise, and plays only when both name and path are non-empty.
        String giftMd5 = getGiftMd5(giftInfo);
        if (isContainVap) {
            animInfo = m_GiftEngineResManager.getVapAnimInfo(giftMd5);
        } else {
            animInfo = m_GiftEngineResManager.getAnimInfo(giftMd5);
        }
        if (checkGiftEngineAnimInfoNotNull(animInfo)) {
            startPlayScreenBigGift(giftInfo, totalSize, dstUserName, animInfo.getAnimName(), animInfo.getAnimPath());
        } else {
            animEnd();
            StatReporter4.reportPlayGiftFail(giftInfo.getGiftId(), giftInfo.getGiftName(), getPlayBigGiftFailMsg(animInfo),
                    getPlayGiftFailRefer());
        }
    }

    private boolean checkGiftEngineAnimInfoNotNull(GiftEngineAnimInfo animInfo) {
        return animInfo != null && !TextUtils.isEmpty(animInfo.getAnimName()) && !TextUtils.isEmpty(animInfo.getAnimPath());
    }

    private void startPlayScreenBigGift(GiftInfoBean giftInfo, long totalSize, String dstUserName, String animName, String animPath) {
        isPlayAnimation = true;
        mAbsGiftAnim.startPlayScreenBigGift(giftInfo, totalSize, dstUserName, animName, animPath);
    }

    private String getGiftMd5(GiftInfoBean giftInfo) {
        return giftInfo.containsVap() ?
                giftInfo.getVapUseFileMd5() : giftInfo.giftPacketMd5;
    }

    private String getPlayBigGiftFailMsg(GiftEngineAnimInfo animInfo) {
        // A null lookup gets a fixed message; otherwise the message records which of name and path
        // was empty.
        if (animInfo == null) {
            return "startScreenGiftBigAnimation : giftEngineAnimInfo == null";
        }
        StringBuilder errorBuiler = new StringBuilder("startScreenGiftBigAnimation : ");
        errorBuiler.append("AnimName is empty : ").append(TextUtils.isEmpty(animInfo.getAnimName()))
                .append(", AnimPath is empty : ").append(TextUtils.isEmpty(animInfo.getAnimPath()));
        return errorBuiler.toString();
    }

    public void playScreenGiftAnimList(List<PlayGiftBean> playGiftBeans) {
        // Appends the whole list in its own order, behind anything already queued.
        playGiftBeanArrayDeque.addAll(playGiftBeans);
        onStartPlayGift();
    }

    private void onStartPlayGift() {
        log.info("screengift_log:onStartPlayGift:" + this.hashCode());
        // With no gift view the queue is left intact and a retry is scheduled after 500 ms, rather
        // than dropping beans.
        if (mVpGiftAnimImpl.giftViewIsNull()) {
            reportStartPlayGift();
            StatReporter4.reportPlayGiftFail(-1, "", "PlayAnimationView - onStartPlayGift : GiftAnimView == null", getPlayGiftFailRefer());
            return;
        }
        // Here animEnd only starts the next bean; isGiftPlay has already confirmed that nothing is
        // playing.
        if (!isGiftPlay()) {
            animEnd();
        }
    }

    /**
     * 播放非全屏礼物动画
     *
     * @param giftInfoBean 礼物信息
     * @param totalSize    礼物数量
     */
    private void playGiftAnimation(GiftInfoBean giftInfoBean, long totalSize) {
        UserInfo userInfo = m_LoginManager.queryUserInfo();
        //有vap资源
        boolean isContainVap = giftInfoBean.containsVap();
        // Types 1 and 2 always pass, VAP gifts need the engine's VAP animation resource, and all
        // other gifts need their regular gift resource.
        boolean hasSvResource = isSmallGiftWithNormalGift(giftInfoBean) ? true
                : isContainVap ? m_GiftEngineResManager.hasAnimResource(giftInfoBean.giftID, true) : m_GiftEngineResManager.hasGiftResource(giftInfoBean);
        // Any one of these skips the bean: no gift view, no resource, no user info from the login
        // service, or a type above 3.
        if (mVpGiftAnimImpl.giftViewIsNull()
                || !hasSvResource
                || userInfo == null
                || giftInfoBean.getGiftType() > 3) {
            animEnd();
            StatReporter4.reportPlayGiftFail(giftInfoBean.getGiftId(), giftInfoBean.getGiftName(), "GiftAnimView is null : " +
                    ", hasVPResource : " + m_GiftEngineResManager.hasGiftResource(giftInfoBean) +
                    ", userInfo is null : " + (userInfo == null) +
                    ", giftType : " + giftInfoBean.getGiftType(), getPlayGiftFailRefer());
            return;
        }
        // The flag is set before the type checks in startGiftPlayAnimation; the one branch there
        // that plays nothing calls animEnd, which clears it again.
        isPlayAnimation = true;
        startGiftPlayAnimation(giftInfoBean, totalSize, userInfo, m_GiftEngineResManager.getAnimResPath(giftInfoBean.getGiftId(), isContainVap));
    }

    private void startGiftPlayAnimation(GiftInfoBean giftInfoBean, long totalSize, UserInfo userInfo, String giftSource) {
        // Big gifts and flow-card animations use the room big animation with the user info; other
        // gifts of type below 3 use the music animation, and type 3 is skipped without a report.
        if (!giftInfoBean.isBigGift() && !giftInfoBean.isFlowCardAnim()) {
            if (giftInfoBean.getGiftType() < 3) {
                playMusicGiftAnimation(giftInfoBean, totalSize, giftSource);
            } else {
                animEnd();
            }
        } else {
            playVVRoomBigGiftAnim(giftInfoBean, totalSize, userInfo, giftSource);
        }
    }

    /**
     * Page refer of the hosting context, attached to every failure report.
     */
    private String getPlayGiftFailRefer() {
        return StringRes4.getPageRefer(getContext());
    }

    private void reportStartPlayGift() {
        postDelayed(reStartPlayGift, PLAY_ANIMATION_DELAY);
    }
}

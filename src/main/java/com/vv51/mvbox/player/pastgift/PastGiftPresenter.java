/*
 * Queues and plays gift animations for a playback screen from two sources. Gifts handed to
 * playGift pass through postShowGift and showGift into the send queue. Pages of past gift messages
 * fetched over HTTP pass through syncGifts and a 300 ms delayed handler message into the origin
 * queue. playNext drains the send queue before the origin queue and routes each package to a mini,
 * big, send or VAP animation on the single default view, fetching or downloading gift data first
 * when it is missing. Each animation-end callback calls playNext again, and the count of played
 * big gifts against requested pages triggers the next page load.
 */
package com.vv51.mvbox.player.pastgift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.IVapGift;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.home.gift.IGiftManager;
import com.vv51.mvbox.home.gift.GiftListCallback;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.BridgeStats;
import com.vv51.mvbox.module.RankingDataTable;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.widget.GiftInfoCache;
import com.vv51.mvbox.vvbase.FileHelper;

import gift.StringRes4;

import subscriptions.LiveSubscriptionHolder;

import logging.Logger;

import ip.GiftMapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import t80.PastGiftPager;

import u00.AlbumCompileView;
import giftanim.AnimEndCallback;
import u00.CareGroupTable;
import u00.PlayControlCallback;

public class PastGiftPresenter implements CareGroupTable {

    /**
     * What code for the handler message that carries a fetched page of past gift messages; a newer
     * page removes any pending message with this code before posting its own.
     */
    private static final int MSG_PAST_GIFT = 8888;

    private Logger logger = Logger.forClass(getClass());
    private PastGiftPager pager;
    /**
     * Defaults to 1; initGiftEngine resets the views only while it is still 1.
     */
    private int currentItem = 1;
    /**
     * Number of page requests since the last first request; every request adds one, and
     * countPlayedAndLoadMore compares playedTotal against it.
     */
    private int reqTotal = 0;
    /**
     * Counts calls of playBigGift since the last first request, including calls that end without
     * playing anything.
     */
    private long playedTotal = 0L;
    /**
     * Set by setAvid; page results fetched for any other avid are dropped, and since it starts
     * empty, nothing is queued until setAvid matches the requested avid.
     */
    private String avid = "";
    private String avatarUrl = "";
    private Conf conf;
    private LoginManager loginManager;

    private IGiftManager giftManager;
    private RepositoryService repositoryService;
    private DataSourceHttpApi httpApi;

    private FrameLayout giftAnimLayout;

    /**
     * Past gift packages built by showPastGiftList; polled only when sendQueue is empty, and
     * cleared whenever showGift accepts a live gift.
     */
    private final ConcurrentLinkedQueue<RankingDataTable> originQueue = new ConcurrentLinkedQueue<>();
    /**
     * Live gift packages from enqueueShow; pollNextPackage always takes from here first. Both
     * queues allow adding and polling without a lock.
     */
    private final ConcurrentLinkedQueue<RankingDataTable> sendQueue = new ConcurrentLinkedQueue<>();
    /**
     * Holds the page and gift-info subscriptions so release can cancel them together.
     */
    private final LiveSubscriptionHolder subscriptions = new LiveSubscriptionHolder();
    /**
     * Every all-or-any check and every broadcast loop runs over this list, which the constructor
     * fills with only defaultAnimView.
     */
    private final List<PlayControlCallback> animViews = new LinkedList<>();
    private final AlbumCompileView defaultAnimView;

    private GiftEngine giftEngine;
    private String extendPacketDir;
    private String giftImgDirPath;
    private Context context;
    private ViewGroup giftContainer;
    /**
     * When paused or busy is set, playNext returns without polling, so queued packages wait for a
     * later call.
     */
    private boolean paused;
    private boolean busy;

    /**
     * Bound to the looper of the thread that constructs the presenter; the delayed MSG_PAST_GIFT
     * from requestPastGiftList arrives here and hands the page to showPastGiftList.
     */
    private Handler pullHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PAST_GIFT) {
                ArrayList<GiftMessagesBean> list = (ArrayList<GiftMessagesBean>) msg.obj;
                if (list != null && !list.isEmpty()) {
                    showPastGiftList(list);
                } else {
                    logger.warn("getPastGiftList is empty , pull complete");
                }
                return true;
            }
            return false;
        }
    });

    /**
     * Each end-of-animation callback calls playNext, which chains one queued package to the next.
     */
    private AnimEndCallback animCallback = new AnimEndCallback() {

        @Override
        public void onRoomMiniAnimEnd() {
            logger.info("onRoomMiniAnimEnd");
            playNext();
        }

        @Override
        public void onRoomBigAnimEnd() {
            logger.info("onRoomBigAnimEnd");
            playNext();
        }

        @Override
        public void onMusicAnimEnd() {
            logger.info("onMusicAnimEnd");
            playNext();
        }
    };

    /**
     * True only when the gift has a large image md5 and a file named by that md5 exists under the
     * gift image directory; an empty md5 short-circuits before the file check.
     */
    private boolean isLargeImageCached(GiftInfoBean giftInfo) {
        return !TextUtils.isEmpty(giftInfo.largeImageMd5_android)
                && FileHelper.isPathFileExist(giftImgDirPath + giftInfo.largeImageMd5_android);
    }

    /**
     * True when every view reports idle, and also for an empty list; playNext stops on true.
     */
    private boolean allIdle() {
        for (PlayControlCallback animView : animViews) {
            if (!animView.isIdle()) {
                return false;
            }
        }
        return true;
    }

    /**
     * False as soon as one view is not ready, which makes playNext return.
     */
    private boolean allReady() {
        for (PlayControlCallback animView : animViews) {
            if (!animView.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs both states, then reports empty only when neither queue holds a package.
     */
    private boolean isQueueEmpty() {
        boolean empty = originQueue.isEmpty();
        boolean sendEmpty = sendQueue.isEmpty();
        logger.debugf("isQueueEmpty empty: %s, sendEmpty: %s", empty, sendEmpty);
        return empty && sendEmpty;
    }

    /**
     * enqueueShow uses this to leave playback to the end callbacks while any view is still
     * animating.
     */
    private boolean isAnyRunning() {
        for (PlayControlCallback animView : animViews) {
            if (animView.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the concrete bean type; any other IVapGift counts as not animatable.
     */
    private boolean isAnimatableGift(@NonNull IVapGift giftInfo) {
        if (giftInfo instanceof GiftInfoBean) {
            return isSmallGiftInfo((GiftInfoBean) giftInfo);
        } else if (giftInfo instanceof GiftMessagesBean) {
            return isSmallGiftMessage((GiftMessagesBean) giftInfo);
        }
        return false;
    }

    /**
     * Small means gift type 1 or 2, or a FREE or SMALL property; isSmallGiftMessage applies the
     * same rule to message beans.
     */
    private boolean isSmallGiftInfo(GiftInfoBean giftInfo) {
        return giftInfo.getGiftType() == 1
                || giftInfo.getGiftType() == 2
                || giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE
                || giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.SMALL;
    }

    private boolean isSmallGiftMessage(GiftMessagesBean giftInfo) {
        return giftInfo.getGiftType() == 1
                || giftInfo.getGiftType() == 2
                || giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE
                || giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.SMALL;
    }

    /**
     * Runs on the layout's thread via postShowGift. A gift that rejectGift refuses stops here;
     * otherwise pending past gifts are cleared first, so the live gift does not wait behind them.
     */
    private void showGift(GiftInfoBean giftInfo, long duration) {
        UserInfo userInfo = loginManager.queryUserInfo();
        if (rejectGift(giftInfo, userInfo)) {
            return;
        }
        clearQueue();

        String filePath = giftEngine.getGiftFilePath(giftInfo.getGiftId(), giftInfo.containsVap());
        // Big and flow card gifts become a type 2 package carrying the user; other gifts are
        // queued as type 1 only when their type is below 3, and the rest are not queued.
        if (giftInfo.isBigGift() || giftInfo.isFlowCardAnim()) {
            RankingDataTable giftPackage = new RankingDataTable();
            giftPackage.setType(2);
            giftPackage.filePath = filePath;
            giftPackage.giftInfo = giftInfo;
            giftPackage.userInfo = userInfo;
            giftPackage.duration = duration;
            enqueueShow(giftPackage);
        } else {
            if (giftInfo.getGiftType() < 3) {
                RankingDataTable giftPackage = buildPackage(giftInfo, duration, filePath);
                enqueueShow(giftPackage);
            }
        }
    }

    /**
     * Fetches the gift list through the application-wide IGiftManager service, not the field set
     * in the constructor, and hands it back as a map keyed by gift id.
     */
    private void syncGifts(final GiftMapCallback<Map<Long, GiftInfoBean>> callback) {
        // On error the callback gets an empty map, so the page is still queued. Completion does
        // not call back.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IGiftManager.class)
                .startSyncGift(new GiftListCallback() {
                    @Override
                    public void onLoadSuccess(List<GiftInfoBean> list) {
                        // A gift id that appears twice keeps the later entry.
                        Map<Long, GiftInfoBean> giftInfoMap = new HashMap<>();
                        for (GiftInfoBean item :
                                list) {
                            giftInfoMap.put(item.getGiftID(), item);
                        }
                        if (callback != null) {
                            callback.onResult(giftInfoMap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        logger.logError(throwable, "startSyncGift");
                        if (callback != null) {
                            callback.onResult(new HashMap<Long, GiftInfoBean>());
                        }
                    }

                    @Override
                    public void onLoadFinished() {

                    }
                });
    }

    /**
     * Stats that still need gift info go through playCheckedPackage first; otherwise type 2 plays
     * a mini animation, types 3 to 5 a big one, and any other type is polled without playing.
     */
    private void playPackage(@NonNull RankingDataTable firstPackage) {
        logger.debug("playBeforeGiftPackage");
        if (firstPackage.hasStats() && firstPackage.getStats().needGiftInfo) {
            playCheckedPackage(firstPackage, firstPackage.getStats());
        } else {
            if (firstPackage.getType() == 2) {
                playMinGift(firstPackage);
            } else if (firstPackage.getType() == 3
                    || firstPackage.getType() == 4 || firstPackage.getType() == 5) {
                playBigGift(firstPackage);
            }
        }
    }

    /**
     * Counts the play before any check, so a package without a message or without a view still
     * moves toward the next page load.
     */
    private void playBigGift(RankingDataTable infoPackage) {
        BridgeStats stats = infoPackage.getStats();
        logger.debugf("playBigGiftAnim %s", stats);
        countPlayedAndLoadMore();
        if (stats.giftMessage == null) {
            return;
        }
        // Null when the gift is neither VAP nor small-type animatable; nothing plays then.
        PlayControlCallback animView = findAnimView(giftManager, stats.giftMessage);
        if (animView == null) {
            return;
        }
        animView.playBigAnim(stats);
    }

    /**
     * Resolves gift info from GiftInfoCache. On a miss the info is fetched in the background and
     * the views are reset; the polled package is not put back, so it does not play, but later
     * packages with the same id can find the cached info. Types 3 and 4 take the VAP path and the
     * rest the normal path.
     */
    private void playCheckedPackage(RankingDataTable infoPackage, BridgeStats stats) {
        if (null == stats) {
            return;
        }
        final GiftInfoBean giftInfo = GiftInfoCache.getInstance().get(stats.giftId);
        if (giftInfo == null) {
            fetchGiftInfo(stats);
            resetAnimViews();
            return;
        }
        BridgeStats checkedStats = fillPackage(stats, giftInfo);
        if (checkedStats == null) {
            return;
        }

        if (checkedStats.giftType == 3 || checkedStats.giftType == 4) {
            playVapPackage(infoPackage, checkedStats);
        } else {
            playNormalGift(infoPackage, checkedStats);
        }
    }


    /**
     * Looks up the cache again and asks the engine whether the resource is ready. If ready, the
     * stats are refilled and a big animation plays. If the info is cached but the resource is not
     * ready, a download starts when an extend packet is named and the views are reset. With no
     * cached info, the info is fetched. Only the ready case plays this package.
     */
    private void playVapPackage(RankingDataTable infoPackage, BridgeStats stats) {
        final GiftInfoBean giftInfo = GiftInfoCache.getInstance().get(stats.giftId);
        if (giftInfo != null && giftEngine.isGiftResourceReady(stats.giftId, giftInfo.containsVap())) {
            // fillPackage writes into the stats it is given and returns that same object, or null
            // when the message or info is missing.
            stats = fillPackage(stats, GiftInfoCache.getInstance().get(stats.giftId));
            if (stats != null) {
                playBigGift(infoPackage);
            }
        } else if (giftInfo != null && !giftEngine.isGiftResourceReady(stats.giftId, giftInfo.containsVap())) {
            if (!StringUtils.isEmpty(giftInfo.getExtendGiftPacket())) {
                List<GiftInfoBean> giftInfoBeanList = new ArrayList<>();
                giftInfoBeanList.add(giftInfo);
                giftEngine.downloadGifts(giftInfoBeanList);
            }
            resetAnimViews();
        } else {
            fetchGiftInfo(stats);
            resetAnimViews();
        }
    }

    /**
     * Plays a mini animation only once the gift's large image is on disk; otherwise it asks the
     * engine to download the gift and resets the views, leaving this package unplayed.
     */
    private void playNormalGift(RankingDataTable infoPackage, final BridgeStats stats) {
        final GiftInfoBean giftInfo = GiftInfoCache.getInstance().get(stats.giftId);
        if (giftInfo == null) {
            fetchGiftInfo(stats);
            resetAnimViews();
            return;
        }
        BridgeStats checkedStats = fillPackage(stats, giftInfo);
        if (checkedStats == null) {
            return;
        }
        boolean isDownloaded = isLargeImageCached(giftInfo);
        if (isDownloaded) {
            playMinGift(infoPackage);
        } else {
            List<GiftInfoBean> giftInfoBeanList = new ArrayList<>();
            giftInfoBeanList.add(giftInfo);
            giftEngine.downloadGifts(giftInfoBeanList);
            resetAnimViews();
        }
    }

    /**
     * Same lookup as playBigGift but without counting toward the next page load.
     */
    private void playMinGift(RankingDataTable infoPackage) {
        BridgeStats stats = infoPackage.getStats();
        logger.debugf("playMinGiftAnim %s", stats);
        if (stats.giftMessage == null) {
            return;
        }
        PlayControlCallback animView = findAnimView(giftManager, stats.giftMessage);
        if (animView == null) {
            return;
        }
        animView.playMiniAnim(stats);
    }

    /**
     * Plays a non-VAP send package with the duration and file path captured when it was built.
     */
    private void playSendGift(RankingDataTable infoPackage) {
        PlayControlCallback animView = pickAnimView(infoPackage.giftInfo);
        animView.playSendAnim(infoPackage.giftInfo, infoPackage.duration, infoPackage.filePath);
    }

    /**
     * Send mode 2 selects the VAP send animation; any other mode uses the plain send animation.
     */
    private void playSendPackage(@NonNull RankingDataTable sendPackage) {
        logger.debug("playSendGiftPackage");
        if (sendPackage.getSendMode() == 2) {
            playSendVapGift(sendPackage);
        } else {
            playSendGift(sendPackage);
        }
    }

    /**
     * The base of 100 matches the page limit set in startPastGiftPager. With reqTotal 1 the
     * threshold is 80, so the 80th big play requests the next page; that request raises reqTotal
     * to 2 and the threshold to 160, so one page is asked for per threshold crossed.
     */
    private void countPlayedAndLoadMore() {
        playedTotal++;
        logger.infof("playedTotal = %d reqPastGiftTotal = %d ", playedTotal, reqTotal);
        // load the next page once 80% of the requested gifts have been played
        if (playedTotal >= reqTotal * 100 * 0.8) {
            logger.info("req next page pastGiftList");
            requestPastGiftList(false, avid);
        }
    }

    /**
     * Passes the package's file path, user, gift info and duration to the VAP send animation.
     */
    private void playSendVapGift(RankingDataTable sendPackage) {
        PlayControlCallback animView = pickAnimView(sendPackage.giftInfo);
        animView.playSendVapAnim(sendPackage.filePath, sendPackage.userInfo, sendPackage.giftInfo, sendPackage.duration);
    }

    /**
     * Adds a live package and, unless a view is running, starts playback at once; while one runs,
     * the playNext called by the end callback picks the package up.
     */
    private void enqueueShow(RankingDataTable giftPackage) {
        sendQueue.add(giftPackage);
        boolean running = isAnyRunning();
        logger.debugf("m_PastGiftQueue add... running: %s", running);
        if (running) {
            return;
        }
        playNext();
    }

    /**
     * The origin queue is polled only when the send queue is empty, and null comes back when both
     * are empty.
     */
    private RankingDataTable pollNextPackage() {
        RankingDataTable sendPackage = sendQueue.poll();
        logger.debugf("queuePoll sendPackage: %s", sendPackage);
        if (sendPackage != null) {
            return sendPackage;
        }

        RankingDataTable originPackage = originQueue.poll();
        logger.debugf("queuePoll originPackage: %s", originPackage);
        return originPackage;
    }

    /**
     * Rejects only when both beans are present, the gift type is 3 or higher and the engine has no
     * VP resource; a null gift or user is not rejected. A rejection is reported before returning
     * true.
     */
    private boolean rejectGift(GiftInfoBean giftInfo, UserInfo userInfo) {
        if (giftInfo == null || userInfo == null) {
            return false;
        }

        long giftID = giftInfo.getGiftId();
        int giftType = giftInfo.getGiftType();
        if (giftType < 3) {
            return false;
        }

        if (giftEngine.hasVpResource(giftInfo)) {
            return false;
        }

        StatReporter4.reportGiftAnimFail(
                    giftID, giftInfo.getGiftName(),
                " hasVPResource : false, userInfo == null : false, giftInfo.getGiftType(): " + giftType,
                StringRes4.getStackTag()
        );

        return true;
    }

    private void incReqCount() {
        reqTotal++;
    }

    /**
     * Prefers the gift manager's GiftInfoBean for choosing the view and falls back to the message
     * bean when the manager has none for that id.
     */
    private PlayControlCallback findAnimView(IGiftManager giftManager, GiftMessagesBean msgInfo) {
        GiftInfoBean giftInfo = giftManager.getGiftInfo(msgInfo.getGiftID());
        if (giftInfo == null) {
            return pickAnimView(msgInfo);
        } else {
            return pickAnimView(giftInfo);
        }
    }

    /**
     * Every accepted gift shares the one default view; a gift that is neither VAP nor small by
     * isAnimatableGift gets null.
     */
    private PlayControlCallback pickAnimView(@NonNull IVapGift giftInfo) {
        boolean isVapGift = giftInfo.containsVap();
        logger.debugf("isVapGift: %s, %s", isVapGift, isAnimatableGift(giftInfo));
        if (!isVapGift && !isAnimatableGift(giftInfo)) {
            return null;
        }
        return defaultAnimView;
    }

    /**
     * Type 1 package for live gifts; filePath is whatever the caller passes: the engine's gift
     * file path in showGift, or the image directory in playGift.
     */
    private RankingDataTable buildPackage(GiftInfoBean giftInfo, long duration, String filePath) {
        RankingDataTable delayPackage = new RankingDataTable();
        delayPackage.setType(1);

        delayPackage.giftInfo = giftInfo;
        delayPackage.duration = duration;
        delayPackage.filePath = filePath;
        return delayPackage;
    }

    /**
     * Turns one past gift message into stats for the origin queue. With no known gift info only
     * message fields are set, and needGiftInfo makes playPackage resolve the info before playing.
     * With info, the type, unit and VAP settings come from the info bean, and the packet path
     * comes from the engine when its resource is ready.
     */
    private BridgeStats buildMessagePackage(GiftMessagesBean giftInfo, GiftInfoBean giftInfoBean) {
        BridgeStats stats = new BridgeStats();
        stats.giftId = giftInfo.getGiftID();
        stats.amount = giftInfo.getAmount();
        stats.userId = giftInfo.getUserID();
        stats.nickName = giftInfo.getNickName();
        stats.giftImageName = giftInfo.getLargeImageMd5_android();
        stats.avatarUrl = this.avatarUrl;
        stats.photo = PictureSizeFormatUtil.formatPictureUrl(giftInfo.getPhoto(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        if (giftInfoBean == null) {
            // gift info not known yet, it is filled in before playing
            stats.needGiftInfo = true;
            stats.giftMessage = giftInfo;
            stats.giftType = giftInfo.getGiftType();
            stats.giftName = giftInfo.getGiftName();
            return stats;
        } else {
            stats.giftType = giftInfoBean.giftType;
            stats.unitName = giftInfoBean.getUnitName();
            stats.setVapConf(giftInfoBean.getVapConf());
            stats.setVapConfInfo(giftInfoBean.getVapConfInfo());
            if (GiftEngine.getInstance().isGiftResourceReady(stats.giftId, giftInfo.containsVap())) {
                stats.packetPath = GiftEngine.getInstance().getGiftFilePath(stats.giftId, giftInfoBean.containsVap());
                // An empty engine path falls back to the extend packet directory plus the packet
                // md5.
                if (StringUtils.isEmpty(stats.packetPath)) {
                    stats.packetPath = extendPacketDir + giftInfoBean.getExtendGiftPacket2Md5();
                }

                if (giftInfoBean.containsVap()) {
                    stats.giftName = giftInfo.getGiftName();
                } else {
                    // Non-VAP names get a count prefix, because 1 plus a String concatenates: unit
                    // "pc" and name "Rose" give "1pcRose".
                    stats.giftName = 1 + giftInfoBean.getUnitName() + giftInfo.getGiftName();
                }
            } else {
                stats.giftName = giftInfo.getGiftName();
                stats.packetPath = extendPacketDir + giftInfoBean.getExtendGiftPacket2Md5();
            }
            logger.infof("giftImageFile mGiftImgDirPath = %s giftImageName = %s ", giftImgDirPath, stats.giftImageName);
            // Copies the property onto the message, so later checks on the message bean, such as
            // isSmallGiftMessage, see the info bean's property.
            giftInfo.setGiftProperty(giftInfoBean.getGiftProperty());
            stats.giftMessage = giftInfo;
        }
        return stats;
    }

    /**
     * Refreshes existing stats from their message and a now-known info bean, using the same packet
     * path and name rules as buildMessagePackage but without the VAP settings; returns null when
     * either bean is missing.
     */
    private BridgeStats fillPackage(final BridgeStats stats, GiftInfoBean giftInfoBean) {
        GiftMessagesBean giftInfo = stats.giftMessage;
        if (giftInfo == null || giftInfoBean == null) {
            return null;
        } else {
            stats.giftId = giftInfo.getGiftID();
            stats.amount = giftInfo.getAmount();
            stats.userId = giftInfo.getUserID();
            stats.nickName = giftInfo.getNickName();
            stats.giftImageName = giftInfo.getLargeImageMd5_android();
            stats.avatarUrl = avatarUrl;
            stats.photo = PictureSizeFormatUtil.formatPictureUrl(giftInfo.getPhoto(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
            stats.giftType = giftInfoBean.giftType;
            stats.unitName = giftInfoBean.getUnitName();
            if(GiftEngine.getInstance().isGiftResourceReady(stats.giftId, giftInfoBean.containsVap())){
                stats.packetPath = GiftEngine.getInstance().getGiftFilePath(stats.giftId, giftInfoBean.containsVap());
                if (StringUtils.isEmpty(stats.packetPath)) {
                    stats.packetPath = extendPacketDir + giftInfoBean.getExtendGiftPacket2Md5();
                }

                if(giftInfoBean.containsVap()) {
                    stats.giftName = giftInfo.getGiftName();
                }else {
                    stats.giftName = 1 + giftInfoBean.getUnitName() + giftInfo.getGiftName();
                }
            } else {
                stats.giftName = giftInfo.getGiftName();
                stats.packetPath = extendPacketDir + giftInfoBean.getExtendGiftPacket2Md5();
            }
            return stats;
        }
    }

    /**
     * Requests one gift's info. On success it stores the info in GiftInfoCache and starts a
     * download when the engine lacks the resource and an extend packet is named. It does not
     * replay the gift, and errors are only logged.
     */
    private void fetchGiftInfo(final BridgeStats stats) {
        final Subscription subscription = httpApi.getGiftByID(stats.giftId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        logger.error("getGiftByID error:" + throwable.toString());
                    }

                    @Override
                    public void onNext(GiftInfoBean giftInfoBean) {
                        if (stats.giftMessage == null || giftInfoBean == null) {
                            return;
                        }
                        GiftInfoCache.getInstance().put(giftInfoBean);
                        if (giftEngine.isGiftResourceReady(stats.giftId, giftInfoBean.containsVap())) {
                            return;
                        }
                        if (!StringUtils.isEmpty(giftInfoBean.getExtendGiftPacket())) {
                            List<GiftInfoBean> giftInfoBeanList = new ArrayList<>();
                            giftInfoBeanList.add(giftInfoBean);
                            giftEngine.downloadGifts(giftInfoBeanList);
                        }
                    }
                });
        // Kept so release can cancel a request that is still in flight.
        subscriptions.add(subscription);
    }

    /**
     * Zeroes both counters; only a first request calls this, before that request counts itself.
     */
    private void resetCounter() {
        logger.debug("initCounter");
        playedTotal = 0L;
        reqTotal = 0;
    }

    /**
     * Builds a new pager on each first request with a limit of 100; its URL uses the avid and the
     * pager's current index and size.
     */
    private void startPastGiftPager(String avid) {
        pager = new PastGiftPager(conf) {
            @Override
            public String buildUrl() {
                List<Object> list = new ArrayList<>();
                list.add(Long.valueOf(avid));
                list.add(pager.getPageIndex());
                list.add(pager.getPageSize());
                return conf.getPastGiftListUrl(list);
            }
        };
        pager.setLimit(100);
    }

    /**
     * Each message becomes a stats package in the origin queue, using the gift manager's cached
     * info when it has any; the views are reset once, after the whole page.
     */
    private void showPastGiftList(List<GiftMessagesBean> msgList) {
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        for (int i = 0; i < msgList.size(); i++) {
            GiftMessagesBean giftInfo = msgList.get(i);
            GiftInfoBean giftInfoBean = giftManager.getGiftInfo(giftInfo.getGiftID());
            BridgeStats stats = buildMessagePackage(giftInfo, giftInfoBean);
            logger.infof("showGiftInfo.giftName = %s ", stats.giftName);
            originQueue.add(RankingDataTable.of(stats));
        }
        resetAnimViews();
    }

    /**
     * Releases every view, drops pending page messages, empties the send queue and cancels
     * subscriptions; the origin queue is left as it is.
     */
    @Override
    public void release() {
        for (PlayControlCallback view : animViews) {
            view.release();
        }
        pullHandler.removeCallbacksAndMessages(null);
        sendQueue.clear();
        releaseSubscriptions();
    }

    /**
     * A first request resets the counters, builds a fresh pager and resets it; a later request
     * advances the pager. Both count one request before the HTTP call.
     */
    @Override
    public void requestPastGiftList(boolean isFirstReq, final String avid) {
        if (StringUtils.isEmpty(avid)) {
            logger.error("reqPastGiftList avid is null");
            return;
        }
        logger.debugf("reqPastGiftList isFirstReq = %b avid = %s ", isFirstReq, avid);
        if (isFirstReq) {
            resetCounter();
            startPastGiftPager(avid);
            incReqCount();
            pager.reset();
        } else {
            pager.advance();
            incReqCount();
        }
        logger.debugf("reqPastGiftList isFirstReq22222 = %b avid = %s ", isFirstReq, avid);
        // The page argument is the pager index plus one, so index 0 is sent as 1.
        Subscription subscription = httpApi.getPastGiftListRsp(Long.parseLong(avid), pager.getPageSize(), pager.getPageIndex() + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<GiftMessagesBean>>() {
                    @Override
                    public void onCompleted() {
                        logger.debug("getPastGiftList onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the pager is rolled back; reqTotal keeps the count from this
                        // request.
                        pager.rollback();
                        logger.logError(throwable, "getPastGiftList");
                    }

                    @Override
                    public void onNext(final ArrayList<GiftMessagesBean> list) {
                        // Syncs the gift list before queuing, so each message can carry its gift's
                        // VAP use file and md5.
                        syncGifts(new GiftMapCallback<Map<Long, GiftInfoBean>>() {
                            @Override
                            public void onResult(Map<Long, GiftInfoBean> map) {
                                logger.debug("onNext " + list.size());
                                // A page still waiting in the handler is removed, so when two
                                // pages arrive within 300 ms only the newer one is delivered.
                                if(pullHandler.hasMessages(MSG_PAST_GIFT)){
                                    pullHandler.removeMessages(MSG_PAST_GIFT);
                                }
                                GiftInfoBean giftInfoBean;
                                for (GiftMessagesBean item : list) {
                                    giftInfoBean = map.get(item.getGiftID());
                                    if (giftInfoBean != null) {
                                        item.setVapUseFile(giftInfoBean.getVapUseFile());
                                        item.setVapUseFileMd5(giftInfoBean.getVapUseFileMd5());
                                    } else {
                                        logger.warnf("reqPastGiftList giftInfoBean == null giftId: %s", item);
                                    }
                                }
                                // Results for an avid other than the current one are discarded,
                                // after the VAP fields have already been copied.
                                if (!PastGiftPresenter.this.avid.equals(avid)) {
                                    logger.warnf( "m_AVID = %s not equals avid = %s !!! ", PastGiftPresenter.this.avid, avid);
                                    return;
                                }
                                Message msg = pullHandler.obtainMessage();
                                msg.what = MSG_PAST_GIFT;
                                msg.obj = list;
                                pullHandler.sendMessageDelayed(msg, 300L);
                            }
                        });
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Entry point for a live gift. A null gift, no suitable view or no user is reported, and the
     * method stops. Small gifts count as having resources; other gifts need their own engine
     * resource when hasGiftResource is true, or default resource 1 otherwise. With resources the
     * gift goes through postShowGift; without them the view shows the default, and a type 1
     * package is queued only if the large image is on disk.
     */
    @Override
    public void playGift(GiftInfoBean giftInfo, long duration, String extendPacketDir) {
        if (giftInfo == null) {
            StatReporter4.reportGiftAnimFail( -1L, "", "giftInfo == null : true", StringRes4.getStackTag());
            return;
        }
        UserInfo userInfo = loginManager.queryUserInfo();
        long giftID = giftInfo.getGiftId();
        String giftName = giftInfo.getGiftName();
        String reason;
        PlayControlCallback animView = pickAnimView(giftInfo);
        if (animView == null || userInfo == null) {
            reason = "mGiftAnimView == null : " + (animView == null)
                    + ", userInfo == null : " + (userInfo == null)
                    + ", giftInfo == null : " + (giftInfo == null);
            StatReporter4.reportGiftAnimFail( giftID, giftName, reason, StringRes4.getStackTag());
            return;
        }

        boolean isSmallGift = false;
        if (isSmallGiftInfo(giftInfo)) {
            isSmallGift = true;
        }

        boolean hasResource = isSmallGift
                || (giftInfo.hasGiftResource() ? giftEngine.isGiftResourceReady(giftInfo.giftID, giftInfo.containsVap())
                    : giftEngine.hasDefaultResource(1));

        if (hasResource) {
            postShowGift(giftInfo, duration);
        } else {
            logger.debugf("not hasResource giftName  = %s", giftInfo.giftName);
            // The default shows before the image check, so it appears even when the gift is then
            // reported and not queued.
            animView.showDefault("gift_default");
            boolean isDownloaded = isLargeImageCached(giftInfo);
            if (!isDownloaded) {
                reason = "is largeImageMd5_android empty : "
                        + TextUtils.isEmpty(giftInfo.largeImageMd5_android);
                StatReporter4.reportGiftAnimFail( giftID, giftName, reason, StringRes4.getStackTag());
                return;
            }

            RankingDataTable giftPackage = buildPackage(giftInfo, duration, giftEngine.getGiftImgDirPath());
            enqueueShow(giftPackage);
        }
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void setAvid(String avid) {
        this.avid = avid;
    }

    /**
     * Posts showGift to the anim layout's queue so it runs on that view's thread;
     * setGiftAnimLayout must come first, otherwise a failure is reported.
     */
    public void postShowGift(final GiftInfoBean giftInfoBean, final long duration) {
        long giftID = giftInfoBean == null ? -1 : giftInfoBean.getGiftId();
        String giftName = giftInfoBean == null ? "": giftInfoBean.getGiftName();
        if (giftAnimLayout == null || giftInfoBean == null) {
            String state = "mGiftAnimLayout == null : " + (giftAnimLayout == null) + "giftInfo == null: " + (giftInfoBean == null);
            StatReporter4.reportGiftAnimFail( giftID, giftName, state, StringRes4.getStackTag());
            return;
        }
        giftAnimLayout.post(() -> showGift(giftInfoBean, duration));
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Plays only when some view is not idle, playback is neither paused nor busy, every view is
     * ready and a queue holds a package. It then plays one package, and further packages follow
     * through the animCallback methods.
     */
    public void playNext() {
        if (allIdle()) {
            return;
        }
        if (paused || busy) {
            return;
        }
        if (!allReady()) {
            return;
        }
        if (isQueueEmpty()) {
            logger.warn("isQueueEmpty isEmpty");
            return;
        }

        RankingDataTable infoPackage = pollNextPackage();
        if (infoPackage == null) {
            logger.warn("queue poll isEmpty, infoPackage == null");
            return;
        }
        if (infoPackage.isSend()) {
            playSendPackage(infoPackage);
        } else {
            playPackage(infoPackage);
        }
    }

    @Override
    public void resetAnimViews() {
        for (PlayControlCallback view : animViews) {
            view.reset();
        }
    }

    /**
     * Clears only the origin queue; live send packages stay queued.
     */
    @Override
    public void clearQueue() {
        clearAnimQueue();
    }

    public void setAnimLevel(int level) {
        for (PlayControlCallback view : animViews) {
            view.setAnimLevel(level);
        }
    }

    @Override
    public void clearAnimQueue() {
        logger.debug("clearAnimQueue");
        originQueue.clear();
    }

    public void releaseSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setGiftContainer(ViewGroup container){
        this.giftContainer = container;
    }

    @Override
    public void setGiftAnimLayout(FrameLayout giftAnimLayout) {
        this.giftAnimLayout = giftAnimLayout;
    }

    /**
     * Initialises each view with the context, layout, container and end callback as they are at
     * this moment, so setGiftAnimLayout and setGiftContainer belong before this call.
     */
    @Override
    public void initGiftEngine() {
        logger.debug("initGiftEngine: " + hashCode());
        for (PlayControlCallback view : animViews) {
            view.init(context, giftAnimLayout, giftContainer, animCallback);
        }
        if (currentItem == 1) {
            resetAnimViews();
        }
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * The context must be a BaseFragmentActivity, since every service lookup casts it and any
     * other type throws ClassCastException; the engine's directory paths are read once here and
     * reused for packet and image paths.
     */
    public PastGiftPresenter(Context context) {
        this.context = context;
        conf = ((BaseFragmentActivity) context).getServiceProvider(Conf.class);
        loginManager = ((BaseFragmentActivity) this.context).getServiceProvider(LoginManager.class);
        giftManager = ((BaseFragmentActivity) this.context).getServiceProvider(IGiftManager.class);
        repositoryService = ((BaseFragmentActivity) this.context).getServiceProvider(RepositoryService.class);
        httpApi = repositoryService.getDataSource(DataSourceHttpApi.class);
        giftEngine = GiftEngine.getInstance();
        extendPacketDir = giftEngine.getExtendPacketDir();
        giftImgDirPath = giftEngine.getGiftImgDirPath();
        defaultAnimView = new AlbumCompileView();
        animViews.add(defaultAnimView);
    }
}

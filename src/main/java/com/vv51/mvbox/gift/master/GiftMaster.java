/*
 * Keeps one registry of gift, pack, account and config managers, and routes every load, lookup and
 * lock-state call to the right one by GiftType and, for Normal gifts, by TarType. setContext and
 * setServiceFactory should run before onCreate, because onCreate builds every manager with the
 * context and factory it holds at that moment. Lookups by gift id first ask the normal common
 * manager and then the room lucky-gift manager, and only then scan the GiftManager2 map, whose
 * iteration order is not fixed. Background loading runs serially on one HandlerThread created in
 * onCreate. onDestory clears the map and stops that thread, after which most routing calls quietly
 * do nothing.
 */
package com.vv51.mvbox.gift.master;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.GiftSimplifiedList;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.bean.RoomLuckyGiftInfo;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.home.gift.IGiftManager;
import com.vv51.mvbox.repository.entities.http.GetKRoomConfigGroupLevelParamRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.vvsp.VapCpuLimitConfBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;

import dispatch.EventDispatcher;
import gift.SelectGroupGiftCountItem;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each lifecycle callback below (setContext, setServiceFactory, onCreate, onSave, onDestory) is
 * overridden from the two service lifecycle interfaces; the container must call them in that order
 * for the managers to be built with a context and factory.
 */
public class GiftMaster implements ServiceLifecycle2, ServiceLifecycle {

    private static final logging.Logger LOG = logging.Logger.getLogger(GiftMaster.class);

    private Context mContext;

    /**
     * Volatile so isReady sees it from any thread; it becomes true only at the end of onCreate,
     * once every manager, the config group loader and the download-level config exist.
     */
    private volatile boolean mIsReady;

    // 礼物管理
    private Map<GiftType, GiftManager2<?>> mOldGiftManages = new ConcurrentHashMap<>();

    // 普通和房间礼物管理
    private NormalCommonGiftManager mNormalCommonGiftMana;
    /**
     * Serves the RoomGift type for loads and lock states, and is the second source that
     * getGiftCommonInfo consults.
     */
    private RoomGiftManager mRoomGiftManage;
    /**
     * Serves RoomLuckyGift loads and backs getRoomLuckyGiftInfo, which getOnlyKRoomGiftInfo uses
     * as its fallback.
     */
    private RoomLuckyGiftManager mRoomLuckyGiftManage;

    // 背包、包装管理
    private PackManager mKnapsackManage;
    /**
     * These pack managers have no entry in the GiftType map; each is reached only through its own
     * field, and the four package managers are built in onCreate from list addresses taken from
     * Conf.
     */
    private PackManager mPackShopManage;
    private PackManager mArticlePackGiftManager;
    private PackManager mMusicAvPackGiftManager;
    private PackManager mSmallVideoPackGiftManager;
    private PackManager mVideoPackGiftManager;

    // 聊天包装
    private PackManager mChatPackGiftManager;

    // 账号管理
    private AccountManager mAccountManage;

    /**
     * Stored so onCreate can hand it to the managers that take one; a factory set after onCreate
     * reaches only the config group loader.
     */
    private ServiceFactory mServiceFactory;

    // 礼物资源加载线程
    private Handler mHandler;
    /**
     * Owns the looper behind mHandler; every runnable posted by load, runOnWorkThread and
     * runOnWorkThreadDelayed runs on this one thread in post order.
     */
    private HandlerThread mHandlerThread;

    /**
     * Answers onlyDownloadWhileUse, getDownloadLevel and getLevelInfo; its level config is loaded
     * once in onCreate.
     */
    private SpecialGiftDownloadLevelManager mSpecialGiftDownloadLevelManager;

    /**
     * Holds the group-gift count and level data; several delegating methods below dereference it
     * without a null check, so they need onCreate to have run.
     */
    private ConfigGroupLoadManager mConfigGroupLoadManager;


    /**
     * 页面刷新和后台加载方式
     */
    public enum LoadMode {
        /**
         * needLoadCache is true for every mode except LOAD_FROM_NET, and
         * needContinueLoadFromNetAfterLoadCache is true only for the two BOTH modes.
         */
        LOAD_FROM_CACHE,                        // 仅加载缓存
        LOAD_FROM_NET,                          // 仅加载网络
        LOAD_FROM_BOTH_CHANGE_UI_TWICE,         // 同时加载网络和缓存, 网络和缓存都会刷新UI
        LOAD_FROM_BOTH_CHANGE_UI_ONCE,          // 同时加载网络和缓存, 仅缓存刷新UI
    }

    /**
     * For GiftType.Normal this decides the manager: LIVE goes to the NormalGiftManager in the map,
     * while every other value, null included, goes to NormalCommonGiftManager.
     */
    public enum TarType
    {
        None,
        AV,
        LIVE,
        KROOM,
        MSG,
        VPARTICLEGIFT,
        /**
         * 聊天
         */
        CHAT,
        /**
         * 短视频礼物
         */
        SmallVideoGift,
        /**
         * 视频礼物
         */
        VIDEO,
    }

    /**
     * Used as the map key and as the switch value in load, removeLoad and the lock-state routing.
     * onCreate puts map entries for ten of these values; a call for a type that has neither a map
     * entry nor its own field returns without effect.
     */
    public enum GiftType
    {
        // 对应礼物管理类索引
        Normal,                 // 普通礼物
        Free,                   // 免费礼物
        Guest,                  // 贵客进场
        Special,                // 特殊礼物
        Enter,                  // 进场礼物
        Group,                  // 群礼物
        Bullet_LIVE,            // 弹幕礼物
        Other,                  // 其它礼物
        Knapsack,               // 礼物背包
        PackShop,               // 包装商店
        RoomGift,               // 房间礼物
        LiveGuardGift,          // 直播守护
        ArticleGift,            // 作品礼物
        Chat,                   // 聊天礼物
        ChatPackage,            // 聊天包装
        Video,                  // 视频礼物
        SmallVideoGift,         // 短视频礼物
        MusicAvPackage,         // 音乐作品使用的包装
        ArticlePackage,         // 作品使用的包装
        SmallVideoPackage,      // 短视频作品使用的包装
        VideoPackage,           // 普通视频作品使用的包装
        LiveWear,               // 直播穿戴特效
        RoomLuckyGift;          // 语音房幸运礼物
    }

    /**
     * True only for a type that onCreate registered; after onDestory clears the map it is false
     * for every type.
     */
    private boolean checkOldManaIndex(GiftType giftType) {
        return mOldGiftManages.containsKey(giftType);
    }

    /**
     * Returns the raw manager, or null when the type has no entry, so callers chaining a call on
     * it check checkOldManaIndex first.
     */
    private GiftManager2 getGiftManage(GiftType giftType) {
        if (checkOldManaIndex(giftType)) {
            return mOldGiftManages.get(giftType);
        } else {
            return null;
        }
    }

    /**
     * Delegates with no null check, so calling it before onCreate throws a NullPointerException.
     */
    public final GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp() {
        return mConfigGroupLoadManager.getConfigGroupLevelParamRsp();
    }

    public AccountManager getAccountManage() {
        return mAccountManage;
    }

    /**
     * A no-op until onCreate has built the account manager; otherwise the object is passed through
     * unchanged.
     */
    public void getAccountInfo(Object context) {
        if (mAccountManage != null) {
            mAccountManage.getAccountInfo(context);
        }
    }

    /**
     * Returns null before onCreate, which callers must tell apart from an empty list.
     */
    public List<PackConfigInfo> getKnapsackInfos() {
        if (mKnapsackManage == null) {
            return null;
        }
        return mKnapsackManage.getPackList();
    }

    /**
     *  获取背包内使用中的道具
     * @return 使用中的道具
     */
    public PackConfigInfo getPackInUseEffectInfo() {
        // The cast holds because onCreate always assigns a KnapsackManager to this field.
        if (mKnapsackManage == null) {
            return null;
        }
        return ((KnapsackManager) mKnapsackManage).getInUseEffectInfo();
    }

    /**
     * Reports false, not an error, when the knapsack manager does not exist yet.
     */
    public boolean getPackHasNew() {
        if (mKnapsackManage == null) {
            return false;
        }
        return ((KnapsackManager) mKnapsackManage).hasNew();
    }


    /**
     * Clears the new-item marker on both the knapsack and the chat pack; each step is skipped on
     * its own when its manager is missing.
     */
    public void clearPacksHasNew() {
        clearKnapsackHasNew();
        clearChatPackHasNew();
    }

    private void clearKnapsackHasNew() {
        if (mKnapsackManage == null) {
            return;
        }
        ((KnapsackManager) mKnapsackManage).clearHasNew();
    }

    private void clearChatPackHasNew() {
        if (mChatPackGiftManager == null) {
            return;
        }
        ((ChatPackGiftManager) mChatPackGiftManager).clearHasNew();
    }

    /**
     * Touches only the knapsack marker; the chat pack marker is changed only through
     * clearPacksHasNew.
     */
    public void setPackHasNew(boolean hasNew) {
        if (mKnapsackManage == null) {
            return;
        }
        ((KnapsackManager) mKnapsackManage).setHasNew(hasNew);
    }

    public PackConfigInfo getPackInfoByKnapsack(String id) {
        if (mKnapsackManage == null) {
            return null;
        }
        return mKnapsackManage.getPackInfo(id);
    }

    /**
     * Filters the shop list by item type and keeps list order; shop items with types [1, 2, 1] and
     * packItemType 1 give the first and third items. It returns null when the manager or its list
     * is missing, and an empty list when nothing matches.
     */
    public List<PackConfigInfo> getAClassPackByPackShop(int packItemType) {
        if (mPackShopManage == null) {
            return null;
        }
        List<PackConfigInfo> list = mPackShopManage.getPackList();
        if (list == null) {
            return null;
        }

        List<PackConfigInfo> aCLISTS = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (packItemType == list.get(i).getPackItemType()) {
                aCLISTS.add(list.get(i));
            }
        }
        return aCLISTS;
    }

    public PackConfigInfo getPackInfoByPackShop(String id) {
        if (mPackShopManage == null) {
            return null;
        }
        return mPackShopManage.getPackInfo(id);
    }

    /**
     * 删除礼物背包中的道具
     *
     * @param packId
     */
    public void removeKnapsackItem(long packId) {
        // Silently ignored before onCreate; otherwise removal is left wholly to the knapsack
        // manager.
        if (mKnapsackManage == null) {
            return;
        }

        mKnapsackManage.removeItem(packId);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
        if (mConfigGroupLoadManager != null) {
            mConfigGroupLoadManager.setServiceFactory(mServiceFactory);
        }
    }

    /**
     * Reloads resources only for the Normal map manager, the list used when the target is LIVE;
     * the common manager is not touched.
     */
    public void reloadLiveGiftList() {
        if (checkOldManaIndex(GiftType.Normal))
            getGiftManage(GiftType.Normal).loadGiftResource();
    }

    public PackManager getPackShopManage() {
        return mPackShopManage;
    }

    /**
     * The cast holds because onCreate stores a FreeGiftManager under GiftType.Free; null before
     * onCreate or after onDestory.
     */
    public FreeGiftManager getFreeGiftManage() {
        if (mOldGiftManages.containsKey(GiftType.Free)) {
            return (FreeGiftManager) mOldGiftManages.get(GiftType.Free);
        } else {
            return null;
        }
    }

    /**
     * Only Knapsack and PackShop are mapped here; every other type returns null, including the
     * chat and package pack types that have their own fields.
     */
    public PackManager getPackManage(GiftType giftType) {
        if (giftType == GiftType.Knapsack) {
            return mKnapsackManage;
        } else if (giftType == GiftType.PackShop) {
            return mPackShopManage;
        }
        return null;
    }

    /**
     * Falls back to 0 when there is no knapsack manager.
     */
    public long getPackServerTimeDiff() {
        if (mKnapsackManage == null) {
            return 0;
        }
        return ((KnapsackManager) mKnapsackManage).getServerTimeDiff();
    }

    /**
     * A hit in the common or lucky-gift data returns its price at once, even when it is 0.
     * Otherwise it returns the first nonzero price found while walking the map, and managers that
     * have the gift at price 0 are skipped. A gift priced 0 everywhere, or found nowhere, gives 0.
     */
    public long getGiftPrice(long giftId) {
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return giftCommonInfo.getDiamondPrice();
        }

        for (GiftManager2<?> giftManager2 : mOldGiftManages.values()) {
            GiftInfo giftInfo = giftManager2.getGiftInfo(giftId);
            if (giftInfo == null) {
                continue;
            }
            if (giftInfo.diamondPrice != 0) {
                return giftInfo.diamondPrice;
            }
        }
        return 0;
    }

    /**
     * 更新礼物的锁状态
     *
     * @param giftId       礼物id
     * @param giftType     礼物类型
     * @param targetType   目标类型
     * @param lockState    锁状态
     */
    public void uploadGiftLockState(GiftType giftType, TarType targetType, long giftId, int lockState) {
        LOG.info("uploadGiftLockState , giftType " + giftType.name() + ", tarType : " + targetType.name()
                + ", giftId : " + giftId + ", lockState : " + lockState);
        uploadGiftLockStateReal(giftType, targetType, giftId, lockState);
    }

    /**
     * Normal with LIVE goes to the map's Normal manager; Normal with any other target, null
     * included, goes to the common manager; RoomGift goes to the room manager; every other type
     * goes to its map entry if one exists.
     */
    private void uploadGiftLockStateReal(GiftType giftType, TarType targetType,
            long giftId, int lockState) {
        switch (giftType) {
            case Normal:
                if (targetType == TarType.LIVE) {
                    updateBaseGiftManageLockState(giftType, giftId, lockState);
                } else {
                    if (mNormalCommonGiftMana != null) {
                        mNormalCommonGiftMana.updateLockState(giftId, lockState);
                    }
                }
                break;
            case RoomGift:
                if (mRoomGiftManage != null) {
                    mRoomGiftManage.updateLockState(giftId, lockState);
                }
                break;
            default:
                updateBaseGiftManageLockState(giftType, giftId, lockState);
                break;
        }
    }

    /**
     * The second null check covers the entry vanishing between the two map reads, as when
     * onDestory clears the map on another thread.
     */
    private void updateBaseGiftManageLockState(GiftType giftType, long giftId, int lockState) {
        if (checkOldManaIndex(giftType)) {
            GiftManager2 giftManager2 = getGiftManage(giftType);
            if (giftManager2 == null) {
                return;
            }

            giftManager2.updateLockState(giftId, lockState);
        }
    }

    /**
     * Only types with a map entry receive the data; it is passed on unchecked and unconverted.
     */
    public void onDataChange(GiftType giftType, Object data) {
        GiftManager2 giftManager2 = getGiftManage(giftType);

        if (giftManager2 != null) {
            giftManager2.onDataChange(data);
        }
    }

    /**
     * LOAD_FROM_CACHE and both BOTH modes read the cache; only LOAD_FROM_NET skips it.
     */
    public static boolean needLoadCache(LoadMode mode) {
        return mode == LoadMode.LOAD_FROM_CACHE || mode == LoadMode.LOAD_FROM_BOTH_CHANGE_UI_TWICE
                || mode == LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE;
    }

    /**
     * True only for the two BOTH modes, where a cache load is followed by a network load.
     */
    public static boolean needContinueLoadFromNetAfterLoadCache(LoadMode mode) {
        return mode == LoadMode.LOAD_FROM_BOTH_CHANGE_UI_TWICE
                || mode == LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE;
    }

    /**
     * 加载指定类型的礼物
     */
    public void load(final GiftType giftType, final TarType tarType) {
        // Normal with a non-LIVE or null target starts the common manager's own loadCommonGift,
        // with no callback and no load mode. Any other pair goes to the three-argument load with a
        // null callback, so it uses LOAD_FROM_BOTH_CHANGE_UI_ONCE.
        if (isKRoomType(giftType, tarType)) {
            if (mNormalCommonGiftMana != null) {
                mNormalCommonGiftMana.loadCommonGift();
            }
        } else {
            load(giftType, tarType, null);
        }
    }

    public void removeLoad(GiftType giftType, TarType tarType, GiftCallback callback) {
        // Unregisters a callback passed earlier to load. Map-backed types need a non-null
        // callback, while the pack managers receive the callback even when it is null.
        // SmallVideoGift, Chat, Video, RoomGift and RoomLuckyGift reach the default branch, so
        // nothing is removed for them.
        switch (giftType) {
            case Normal:
            case Guest:
            case Free:
            case Special:
            case Enter:
            case Group:
            case LiveWear:
            case Bullet_LIVE:
            case Other:
            case LiveGuardGift:
            case ArticleGift:
                if (checkOldManaIndex(giftType) && callback != null) {
                    getGiftManage(giftType).removeLoad(callback);
                }
                break;
            case Knapsack:
                if (mKnapsackManage != null) {
                    mKnapsackManage.removeLoad(callback);
                }
                break;
            case PackShop:
                if (mPackShopManage != null) {
                    mPackShopManage.removeLoad(callback);
                }
                break;
            case ChatPackage:
                if (mChatPackGiftManager != null) {
                    mChatPackGiftManager.removeLoad(callback);
                }
                break;
            case MusicAvPackage:
                if (mMusicAvPackGiftManager != null) {
                    mMusicAvPackGiftManager.removeLoad(callback);
                }
                break;
            case ArticlePackage:
                if (mArticlePackGiftManager != null) {
                    mArticlePackGiftManager.removeLoad(callback);
                }
                break;
            case SmallVideoPackage:
                if (mSmallVideoPackGiftManager != null) {
                    mSmallVideoPackGiftManager.removeLoad(callback);
                }
                break;
            case VideoPackage:
                if (mVideoPackGiftManager != null) {
                    mVideoPackGiftManager.removeLoad(callback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载指定类型的礼物
     *
     * @param callback 回调.可以为null.
     */
    public void load(final GiftType giftType, final TarType tarType, final GiftCallback callback) {
        // Uses LOAD_FROM_BOTH_CHANGE_UI_ONCE: cache and network are both read, but only the cache
        // result refreshes the UI.
        load(giftType, tarType, callback, LoadMode.LOAD_FROM_BOTH_CHANGE_UI_ONCE);
    }

    public void load(final GiftType giftType, final TarType tarType, final GiftCallback callback, final LoadMode loadMode) {
        // RoomGift and RoomLuckyGift ignore loadMode. The four work-package pack types are not
        // handled here; their managers are only preloaded by the no-argument load.
        switch (giftType) {
            case Normal:
                if (tarType == TarType.LIVE) {
                    if (checkOldManaIndex(giftType)) {
                        getGiftManage(giftType).load(callback, loadMode);
                    }
                } else {
                    if (mNormalCommonGiftMana != null) {
                        mNormalCommonGiftMana.load(tarType, callback, loadMode);
                    }
                }
                break;
            case RoomGift:
                if (mRoomGiftManage != null) {
                    mRoomGiftManage.loadRoomGift(callback);
                }
                break;
            case Guest:
            case Free:
            case Special:
            case Enter:
            case Group:
            case LiveWear:
            case Bullet_LIVE:
            case Other:
            case LiveGuardGift:
            case ArticleGift:
            case SmallVideoGift:
            case Chat:
            case Video:
                if (checkOldManaIndex(giftType)) {
                    getGiftManage(giftType).load(callback, loadMode);
                }
                break;
            case Knapsack:
                if (mKnapsackManage != null) {
                    mKnapsackManage.load(callback, loadMode);
                }
                break;
            case PackShop:
                if (mPackShopManage != null) {
                    mPackShopManage.load(callback, loadMode);
                }
                break;
            case ChatPackage:
                if (mChatPackGiftManager != null) {
                    mChatPackGiftManager.load(callback, loadMode);
                }
                break;
            case RoomLuckyGift:
                if (mRoomLuckyGiftManage != null) {
                    mRoomLuckyGiftManage.load(callback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询礼物数据
     *
     * @param giftType 礼物类型
     * @param tarType  目标类型
     * @param callback 回调.可以为null.
     */
    public void queryCommonGift(int giftType, TarType tarType, final GiftCallback<GiftCommonInfo> callback) {
        // Acts only when giftType is 0 and reads only the cache, so a cold cache gives the
        // callback no network data from this call.
        if (giftType == 0 && mNormalCommonGiftMana != null) {
            mNormalCommonGiftMana.load(tarType, callback, LoadMode.LOAD_FROM_CACHE);
        }
    }

    private boolean isKRoomType(GiftType giftType, TarType tarType) {
        // Normal with KROOM is true, Normal with null is true, Normal with LIVE is false, and any
        // other type is false.
        return giftType == GiftType.Normal && tarType != TarType.LIVE;
    }

    /**
     * 加载KRoom页面的相关礼物
     */
    public void loadKRoomGift() {
        // The first call takes the KRoom branch of load and starts the common manager. The rest
        // use a null target, which only matters for Normal. The config group update is requested
        // last.
        load(GiftType.Normal, TarType.KROOM);
        load(GiftType.RoomGift, null);
        load(GiftType.RoomLuckyGift, null);
        load(GiftType.Other, null);

        load(GiftType.Special, null);
        load(GiftType.Enter, null);
        load(GiftType.Group, null);
        load(GiftType.Bullet_LIVE, null);
        load(GiftType.Free, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载聊天页面的礼物
     */
    public void loadChatGift() {
        // Chat and the shared Other list are loaded, then the group gift config is refreshed, as
        // each page loader below does.
        load(GiftType.Chat, null);
        load(GiftType.Other, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载大视频页面的礼物
     */
    public void loadBigVideoGift() {
        // Loads the video list with the shared Other list; a type without a map entry leaves that
        // call without effect.
        load(GiftType.Video, null);
        load(GiftType.Other, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载短视频页面的礼物
     */
    public void loadSmallVideoGift() {
        // Short-video pages also load the Special list, unlike the chat and big-video loaders.
        load(GiftType.SmallVideoGift, null);
        load(GiftType.Special, null);
        load(GiftType.Other, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载作品详情页面的礼物
     */
    public void loadArticleGift() {
        // Loads the work gift list and the shared Other list, then refreshes the group gift
        // config.
        load(GiftType.ArticleGift, null);
        load(GiftType.Other, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载直播间页面的礼物
     */
    public void loadLiveGift() {
        // Runs first so that the common list is loaded from cache and network only if its cache
        // was never loaded; the LIVE list is then loaded separately through the map's Normal
        // manager.
        loadNormalCommonGiftOnceBeforeEnterLive();
        // 加载直播间的礼物
        load(GiftType.Normal, TarType.LIVE);
        load(GiftType.Guest, null);
        load(GiftType.LiveGuardGift, null);
        load(GiftType.Other, null);

        load(GiftType.Special, null);
        load(GiftType.Enter, null);
        load(GiftType.Group, null);
        load(GiftType.Bullet_LIVE, null);
        load(GiftType.Free, null);
        load(GiftType.LiveWear, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载作品页面的礼物
     */
    public void loadWorkGift() {
        // The simplified work gift sync is started through the application's own service factory,
        // not mServiceFactory, with a null argument.
        VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IGiftManager.class).startSyncGift(null);
        load(GiftType.Special, null);
        load(GiftType.Other, null);
        updateConfigGroupLevelParamInfo();
    }

    /**
     * 加载商城web页面需要的礼物
     */
    public void loadGiftForWebBuyShop() {
        // The web shop page needs only the entry gifts, so no config refresh follows.
        load(GiftType.Enter, null);
    }

    public void loadNormalCommonGiftOnceBeforeEnterLive() {
        // load(Normal, KROOM) takes the isKRoomType branch and calls loadCommonGift; when the
        // cache has already been loaded, nothing happens.
        if (mNormalCommonGiftMana != null && mNormalCommonGiftMana.isCacheNotLoaded()) {
            // 只对没有加载过本地的时候加载
            load(GiftType.Normal, TarType.KROOM);
        }
    }

    /**
     * A no-op before onCreate, unlike the delegating methods that follow it.
     */
    public void updateConfigGroupLevelParamInfo() {
        if (mConfigGroupLoadManager != null) {
            mConfigGroupLoadManager.updateConfigGroupLevelParamInfo();
        }
    }

    /**
     * This and the next three methods dereference the config group loader without a check, so they
     * need onCreate to have run.
     */
    public void addConfigGroupList(List<GetKRoomConfigGroupLevelParamRsp.GetConfigGroupLevelParamBean> list) {
        mConfigGroupLoadManager.addConfigGroupList(list);
    }

    public List<SelectGroupGiftCountItem> getSelectGroupGiftCountItemList(long targetId) {
        return mConfigGroupLoadManager.getSelectGroupGiftCountItemList(targetId);
    }

    public GetKRoomConfigGroupLevelParamRsp getkRoomConfigGroupLevelParamRsp() {
        return mConfigGroupLoadManager.getKRoomConfigGroupLevelParamRsp();
    }

    public boolean hasGroupGiftInfo(long giftId) {
        return mConfigGroupLoadManager.hasGroupGiftInfo(giftId);
    }

    public void resetLoadState() {
        // Resets five pack managers (knapsack, chat, music-AV, article, short video); the pack
        // shop and video package managers keep their load state.
        resetKnapsackLoadState();
        resetChatPackLoadState();
        resetMusicAvPackLoadState();
        resetArticlePackLoadState();
        resetSmallVideoPackLoadState();
    }

    public void resetKnapsackLoadState() {
        if (mKnapsackManage != null) {
            mKnapsackManage.resetLoadState();
        }
    }

    public void resetChatPackLoadState() {
        if (mChatPackGiftManager != null) {
            mChatPackGiftManager.resetLoadState();
        }
    }

    public void resetMusicAvPackLoadState() {
        if (mMusicAvPackGiftManager != null) {
            mMusicAvPackGiftManager.resetLoadState();
        }
    }

    public void resetArticlePackLoadState() {
        if (mArticlePackGiftManager != null) {
            mArticlePackGiftManager.resetLoadState();
        }
    }

    public void resetSmallVideoPackLoadState() {
        if (mSmallVideoPackGiftManager != null) {
            mSmallVideoPackGiftManager.resetLoadState();
        }
    }

    public void load() {
        // A no-op before onCreate and after onDestory, when mHandler is null. Otherwise it returns
        // at once and the work runs on the gift thread after anything already queued there.
        if (mHandler == null) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The order on the worker thread is: common gift list, then resources of every map
                // manager, then each pack manager's preload, then the config group data.
                if (mNormalCommonGiftMana != null) {
                    mNormalCommonGiftMana.loadCommonGift();
                }
                loadGiftResource();

                if (mKnapsackManage != null) {
                    mKnapsackManage.preload();
                }

                if (mPackShopManage != null) {
                    mPackShopManage.preload();
                }

                if (mChatPackGiftManager != null) {
                    mChatPackGiftManager.preload();
                }

                if (mMusicAvPackGiftManager != null) {
                    mMusicAvPackGiftManager.preload();
                }

                if (mArticlePackGiftManager != null) {
                    mArticlePackGiftManager.preload();
                }

                if (mSmallVideoPackGiftManager != null) {
                    mSmallVideoPackGiftManager.preload();
                }

                if (mVideoPackGiftManager != null) {
                    mVideoPackGiftManager.preload();
                }

                if (mConfigGroupLoadManager != null) {
                    mConfigGroupLoadManager.updateConfigGroupLevelParamInfo();
                }
            }
        });
    }

    /**
     * 加载礼物资源信息
     */
    private void loadGiftResource() {
        // Walks every manager registered in the map; runs on the worker thread when reached
        // through load.
        for (Object giftManage : mOldGiftManages.values()) {
            ((GiftManager2) giftManage).loadGiftResource();
        }
    }

    /**
     * 直接在工作线程处理一些耗时逻辑
     *
     * @param runnable
     */
    public void runOnWorkThread(Runnable runnable) {
        // A runnable posted before onCreate or after onDestory is dropped silently, without
        // running or throwing.
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    public void runOnWorkThreadDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from the moment of posting; if onDestory quits the thread first, the
        // runnable never runs.
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    public boolean isEngineRender(long giftId) {
        // An answer from the common or lucky-gift data is final, even when it is false. Otherwise
        // the result is true as soon as any map manager reports engine rendering for the id.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return giftCommonInfo.isEngineRender();
        }

        for (Object giftManager : mOldGiftManages.values()) {
            if (((GiftManager2) giftManager).isEngineRender(giftId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 查找礼物大图片地址(在礼物在多个列表存在时建议使用此接口)
     *
     * @param giftId
     * @return
     */
    public String largeImageUrl(long giftId, GiftType type) {
        // Only Normal and Free consult the common and lucky-gift data first, and there one image
        // address serves every size. Other types ask only their own manager, and an empty string
        // means nothing was found.
        if (type == GiftType.Normal || type == GiftType.Free) {
            GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
            if (giftCommonInfo != null) {
                return giftCommonInfo.getImage();
            }
        }
        if (checkOldManaIndex(type))
            return getGiftManage(type).largeImageUrl(giftId);
        return "";
    }

    /**
     * 查找礼物大图片地址
     *
     * @param giftId
     * @return
     */
    public String largeImageUrl(long giftId) {
        // Without a type, the first map manager returning a non-empty address wins; the map order
        // is not fixed, so with duplicates the chosen manager can vary.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return giftCommonInfo.getImage();
        }

        for (Object giftManage : mOldGiftManages.values()) {
            if (!((GiftManager2) giftManage).largeImageUrl(giftId).equals("")) {
                return ((GiftManager2) giftManage).largeImageUrl(giftId);
            }
        }
        return "";
    }

    /**
     * 查找礼物中等图片地址(在礼物在多个列表存在时建议使用此接口)
     *
     * @param giftId
     * @return
     */
    public String smallImageUrl(long giftId, GiftType type) {
        // Same routing as the typed largeImageUrl; for common data it returns the same getImage
        // value as the large and view variants.
        if (type == GiftType.Normal || type == GiftType.Free) {
            GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
            if (giftCommonInfo != null) {
                return giftCommonInfo.getImage();
            }
        }
        if (checkOldManaIndex(type))
            return getGiftManage(type).smallImageUrl(giftId);
        return "";
    }

    /**
     * 查询礼物仅限K房的数据
     *
     * @param giftId
     * @return
     */
    public GiftCommonInfo getOnlyKRoomGiftInfo(long giftId)
    {
        // Asks the common manager first and the room lucky-gift manager only on a miss, so an id
        // present in both returns the common entry. It returns null before onCreate or when
        // neither has the id. The room gift manager is not consulted here.
        GiftCommonInfo giftCommonInfo = null;
        if (mNormalCommonGiftMana != null)
        {
            giftCommonInfo = mNormalCommonGiftMana.getGiftCommonInfo(giftId);
        }
        if (giftCommonInfo == null) {
            // 语音房幸运礼物
            giftCommonInfo = getRoomLuckyGiftInfo(giftId);
        }
        return giftCommonInfo;
    }

    /**
     * 查找礼物中等图片地址
     *
     * @param giftId
     * @return
     */
    public String smallImageUrl(long giftId) {
        // TextUtils.isEmpty skips both null and empty addresses, and the matching manager is asked
        // twice, once to test and once to return.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return giftCommonInfo.getImage();
        }

        for (Object giftManage : mOldGiftManages.values()) {
            if (!TextUtils.isEmpty(((GiftManager2) giftManage).smallImageUrl(giftId))) {
                return ((GiftManager2) giftManage).smallImageUrl(giftId);
            }
        }
        return "";
    }

    /**
     * 查找礼物小图片地址(在礼物在多个列表存在时建议使用此接口)
     *
     * @param giftId
     * @param giftType
     * @return
     */
    public String viewImageUrl(long giftId, GiftType giftType) {
        // Normal and Free may be answered by the common data; every other type is answered only by
        // its own map manager.
        if (giftType == GiftType.Normal || giftType == GiftType.Free) {
            GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
            if (giftCommonInfo != null) {
                return giftCommonInfo.getImage();
            }
        }

        if (checkOldManaIndex(giftType))
            return getGiftManage(giftType).viewImageUrl(giftId);
        return "";
    }

    /**
     * 查找礼物小图片地址
     *
     * @param giftId
     * @return
     */
    public String viewImageUrl(long giftId) {
        // Same order as the other untyped image lookups: common and lucky-gift data first, then
        // the first map manager with a non-empty address.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return giftCommonInfo.getImage();
        }

        for (Object giftManage : mOldGiftManages.values()) {
            if (!(((GiftManager2) giftManage).viewImageUrl(giftId).equals(""))) {
                return (((GiftManager2) giftManage).viewImageUrl(giftId));
            }
        }
        return "";
    }

    /**
     * 查询礼物信息(在礼物在多个列表存在时建议使用此接口)
     *
     * @param giftId
     * @return 找到的礼物信息, 或null
     * @param giftType 礼物类型
     */
    public GiftInfo getGiftInfo(long giftId, GiftType giftType, TarType tar) {
        // Normal and Free take the untyped path, which can convert common data for the given
        // target; other types ask only their own manager and return null on a miss.
        if (giftType == GiftType.Normal || giftType == GiftType.Free) {
            return getGiftInfo(giftId, tar);
        } else if (checkOldManaIndex(giftType)) {
            return getGiftManage(giftType).getGiftInfo(giftId);
        }
        return null;
    }

    public GiftInfo getGiftInfo(long giftId, TarType tarType) {
        // Common or lucky-gift data is converted by GiftInfo.genFromGiftCommonInfo for the target
        // type; otherwise the first map manager with the id supplies its GiftInfo directly.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            return GiftInfo.genFromGiftCommonInfo(giftCommonInfo, tarType);
        }

        for (Object giftManage : mOldGiftManages.values()) {
            if (((GiftManager2) giftManage).getGiftInfo(giftId) != null) {
                return ((GiftManager2) giftManage).getGiftInfo(giftId);
            }
        }
        return null;
    }

    /**
     * 查询礼物信息
     *
     * @param giftId
     * @return 找到的礼物信息, 或null
     */
    public GiftInfo getGiftInfo(long giftId, GiftType type) {
        // Asks the named type first, then every other map manager, skipping the named one so it is
        // not queried twice; for example, Chat missing id 5 while Other has it returns Other's
        // entry. Common and lucky-gift data are not consulted.
        if (checkOldManaIndex(type)) {
            GiftInfo giftInfo = getGiftManage(type).getGiftInfo(giftId);
            if (giftInfo != null) {
                return giftInfo;
            }
        }

        for (Map.Entry<GiftType, GiftManager2<?>> t : mOldGiftManages.entrySet()) {
            if (t.getKey() == type) {
                continue;
            }

            if (t.getValue().getGiftInfo(giftId) != null) {
                return t.getValue().getGiftInfo(giftId);
            }
        }
        return null;
    }

    public GiftCommonInfo getGiftCommonInfo(long giftId)
    {
        // Unlike getOnlyKRoomGiftInfo, this also asks the room gift manager between the common and
        // lucky-gift sources. The room manager is dereferenced without a check, so this needs
        // onCreate to have run.
        GiftCommonInfo giftCommonInfo = null;
        if (mNormalCommonGiftMana != null)
        {
            giftCommonInfo = mNormalCommonGiftMana.getGiftCommonInfo(giftId);
        }
        if (giftCommonInfo == null) {
            giftCommonInfo = mRoomGiftManage.getGiftCommonInfo(giftId);
        }
        if (giftCommonInfo == null) {
            // 语音房幸运礼物
            giftCommonInfo = getRoomLuckyGiftInfo(giftId);
        }
        return giftCommonInfo;
    }

    public GiftInfo getChatGiftInfo(long giftId) {
        // Falls back to every other map manager when the Chat manager lacks the id.
        return getGiftInfo(giftId, GiftType.Chat);
    }

    /**
     * 查找礼物单位名称(在礼物在多个列表存在时建议使用此接口)
     *
     * @param giftId
     * @param giftType
     * @return
     */
    public String unitName(long giftId, GiftType giftType) {
        // Returns the common unit name exactly as stored, with no prefix, and returns the fixed
        // default when the type has no manager.
        if (giftType == GiftType.Normal || giftType == GiftType.Free) {
            GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
            if (giftCommonInfo != null) {
                return giftCommonInfo.getUnitName();
            }
        }

        if (checkOldManaIndex(giftType))
            return getGiftManage(giftType).unitName(giftId);
        else
            return "一个";
    }

    /**
     * 查找礼物单位名称
     *
     * @param giftId
     * @return
     */
    public String unitName(long giftId) {
        // A one-character unit gets the '一' prefix, so '朵' becomes '一朵', while longer units return
        // unchanged. An empty common unit falls through to the map managers, and a miss everywhere
        // gives '一个'.
        GiftCommonInfo giftCommonInfo = getOnlyKRoomGiftInfo(giftId);
        if (giftCommonInfo != null) {
            String unitName = giftCommonInfo.getUnitName();
            if (!StringUtils.isEmpty(unitName)) {
                if (unitName.length() == 1) {
                    return "一" + unitName;
                } else {
                    return unitName;
                }
            }
        }

        for (Object giftManage : mOldGiftManages.values()) {
            String tmp = ((GiftManager2) giftManage).unitName(giftId);
            if (!StringUtils.isEmpty(tmp)) {
                if (tmp.length() == 1) {
                    return "一" + tmp;
                } else {
                    return tmp;
                }
            }
        }
        return "一个";
    }

    public String onlyUnitName(long giftId) {
        // Returns the character at index 1 of the untyped unitName result, so '一朵' gives '朵' and
        // the default '一个' gives '个'.
        String unitName = unitName(giftId);
        if (unitName.length() >= 2) {
            return unitName.substring(1, 2);
        } else {
            return "个";
        }
    }

    public boolean onlyDownloadWhileUse(long giftId) {
        // False when the download-level manager does not exist.
        return mSpecialGiftDownloadLevelManager != null && mSpecialGiftDownloadLevelManager.onlyDownloadWhileUse(giftId);
    }

    public int getDownloadLevel(long giftId) {
        // Falls back to 3 when the download-level manager does not exist.
        return mSpecialGiftDownloadLevelManager == null ?
                3 : mSpecialGiftDownloadLevelManager.getDownloadLevel(giftId);
    }

    public void addVapCpuLimitConfigListener() {
        // Registers copyVapFileToDisk to run once NewConf reports its config loaded; called at the
        // end of onCreate, after mContext has been set.
        NewConf newConf = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(NewConf.class);
        newConf.addWaitConfLoadedRun(this::copyVapFileToDisk);
    }

    private void copyVapFileToDisk() {
        // A present VAP_CPU_LIMIT_CONFIG bean supplies the path that is copied; a null NewConf or
        // a missing bean leads to the default copy instead.
        NewConf newConf = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(NewConf.class);
        if (newConf != null) {
            if (newConf.hasConfBean(ConfType.VAP_CPU_LIMIT_CONFIG)) {
                VapCpuLimitConfBean vapCpuLimitConfBean = (VapCpuLimitConfBean) newConf.getConfBean(ConfType.VAP_CPU_LIMIT_CONFIG);
                String configPath = vapCpuLimitConfBean.getConfigPath();
                GiftVapPaths.copyVapFileToDisk(mContext, configPath);
                return;
            }
        }
        GiftVapPaths.copyDefaultVapFileToDisk(mContext);
    }

    private void addWorkSimplifiedGiftList(List<Observable<GiftSimplifiedList>> observables) {
        // Appends the work gift source, obtained through the application's service factory, to the
        // caller's list.
        IGiftManager iGiftManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IGiftManager.class);
        observables.add(iGiftManager.getGiftSimplifiedList());
    }

    public Observable<List<GiftSimplifiedList>> getGiftSimplifiedList() {
        // Merges every map manager's non-null source, the common manager's source and the work
        // source. merge subscribes to all of them at once, and toList emits a single list in
        // arrival order once every source completes; an error from any source fails the whole
        // result. The common manager is dereferenced without a check.
        List<Observable<GiftSimplifiedList>> list = new ArrayList<>();
        Observable<GiftSimplifiedList> observable;
        for (GiftManager2<?> manager : mOldGiftManages.values()) {
            observable = manager.getGiftSimplifiedList();
            if (observable != null) {
                list.add(observable);
            }
        }
        list.add(mNormalCommonGiftMana.getGiftSimplifiedList());
        addWorkSimplifiedGiftList(list);
        return Observable.merge(list).toList();
    }

    public Observable<List<GiftSimplifiedList>> getEnterAndGroupGiftSimplifiedList() {
        // Only Enter and Group are merged; with neither registered, the merge is empty and toList
        // emits an empty list.
        List<Observable<GiftSimplifiedList>> list = new ArrayList<>();
        if (checkOldManaIndex(GiftType.Enter)) {
            list.add(mOldGiftManages.get(GiftType.Enter).getGiftSimplifiedList());
        }

        if (checkOldManaIndex(GiftType.Group)) {
            list.add(mOldGiftManages.get(GiftType.Group).getGiftSimplifiedList());
        }
        return Observable.merge(list).toList();
    }

    @Override
    public void onCreate() {
        // The worker thread starts before the managers are built, so load and runOnWorkThread have
        // a handler once onCreate returns.
        mHandlerThread = new HandlerThread("GiftMasterHandlerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        GiftEngine.getInstance().init();

        // Every manager receives the current mContext and mServiceFactory, so both setters must
        // have run first. Special and LiveWear use the same SpecialGiftManager class with
        // different int arguments.
        mNormalCommonGiftMana = new NormalCommonGiftManager(this, mContext, mServiceFactory, 0);
        mRoomGiftManage = new RoomGiftManager(this, mContext, mServiceFactory);
        mRoomLuckyGiftManage = new RoomLuckyGiftManager(this, mContext, mServiceFactory);
        mOldGiftManages.put(GiftType.Normal, new NormalGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Free, new FreeGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Guest, new GuestGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Enter, new EnterGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Special, new SpecialGiftManager(this, mContext, 0));
        mOldGiftManages.put(GiftType.Bullet_LIVE, new BulletGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Other, new OtherGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Group, new GroupGiftManager(this, mContext));
        mOldGiftManages.put(GiftType.Chat, new ChatGiftManager(this, mContext, mServiceFactory));
        mOldGiftManages.put(GiftType.LiveWear, new SpecialGiftManager(this, mContext, 4));
        mKnapsackManage = new KnapsackManager(this, mContext);
        mChatPackGiftManager = new ChatPackGiftManager(this, mContext);
        // The four package managers differ only by name and by the Conf list address they load
        // from.
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        mArticlePackGiftManager = new PackageGiftManager(this, mContext, "ArticlePackageGift", conf.getArticlePackList());
        mMusicAvPackGiftManager = new PackageGiftManager(this, mContext, "MusicAvPackageGift", conf.getMusicAvPackListUrl());
        mSmallVideoPackGiftManager = new PackageGiftManager(this, mContext, "SmallVideoPackageGift", conf.getUserPackListInSmallVideo());
        mVideoPackGiftManager = new PackageGiftManager(this, mContext, "VideoPackageGift", conf.getUserPackListInVideo());

        mPackShopManage = new PackShopManager(this, mContext);
        mAccountManage = new AccountManager(mContext, mServiceFactory);

        mConfigGroupLoadManager = new ConfigGroupLoadManager();
        if (mServiceFactory != null) {
            mConfigGroupLoadManager.setServiceFactory(mServiceFactory);
        }

        mSpecialGiftDownloadLevelManager = new SpecialGiftDownloadLevelManager();
        mSpecialGiftDownloadLevelManager.loadLevelConfig();

        // Set after every manager exists, just before event registration, so isReady never reports
        // true for a half-built registry.
        mIsReady = true;

        EventDispatcher.getInstance().register(this);

        addVapCpuLimitConfigListener();
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {
        // Unregistering first stops events from reaching the managers while they are torn down.
        EventDispatcher.getInstance().unregister(this);
        // With the map empty, lookups fall back to the common and lucky-gift data or to the
        // defaults, and map-backed loads do nothing.
        mOldGiftManages.clear();
        if (mNormalCommonGiftMana != null) {
            mNormalCommonGiftMana.release();
        }

        // Clearing the handler turns load and the runOnWorkThread methods into no-ops; quitting
        // the thread drops messages still queued. The other manager fields and mIsReady keep their
        // values.
        if (mHandler != null) {
            mHandler = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isReady() {
        // Never reset in this class, so it stays true after onDestory.
        return mIsReady;
    }

    public void getLevelInfo(SpecialGiftDownloadLevelManager.SpecialGiftLevelListener listener){
        // Silently drops the listener when the download-level manager does not exist.
        if(mSpecialGiftDownloadLevelManager!=null){
            mSpecialGiftDownloadLevelManager.getLevelInfo(listener);
        }
    }

    public RoomLuckyGiftInfo getRoomLuckyGiftInfo(long giftId) {
        // Null before onCreate or when the lucky-gift manager lacks the id.
        return mRoomLuckyGiftManage != null ? mRoomLuckyGiftManage.getRoomLuckyGiftInfo(giftId) : null;
    }
}

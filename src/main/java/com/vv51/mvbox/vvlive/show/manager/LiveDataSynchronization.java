/*
 * Supplies the list of live rooms for a paged live feed, loading it through ProtoMaster or HTTP
 * calls chosen by loginType and refreshing it on a main-thread timer. requestData stores the
 * listener and triggers loadData. Each request's callback ends in onUpdateSuccess or
 * onUpdateError, which turn the lives into HomePageResultRsp items via handlePushLiveList and post
 * the next loadData after the server's expire time or a 20-second fallback. firstLoadDone decides
 * whether a batch goes to onDataLoaded or onAutoLoadMoreData, and runFlag, cleared by destroy or
 * error code 600, stops further refreshes.
 */
package com.vv51.mvbox.vvlive.show.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.feedpage.IFeedData;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import com.vv51.mvbox.repository.entities.http.HomeHotPageRsp;
import com.vv51.mvbox.repository.entities.http.NewestLiveRsp;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;

import livefeed.DownloadDao;
import livefeed.AlbumCompileView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class LiveDataSynchronization implements DownloadDao {

    @VVServiceProvider
    private ProtoMaster protoMaster= VvServiceProviderFactory.get(ProtoMaster.class);
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    @VVServiceProvider
    private Conf conf = VvServiceProviderFactory.get(Conf.class);

    /**
     * Captures the stack at construction; getCreationStack returns it unchanged.
     */
    private final String stackTrace = Logger.getStackTraceString(new Throwable());
    /**
     * Selects the request made by loadData; 7 is the only value treated as the recommend type.
     */
    private int loginType;
    private String recommendList;
    private String areaGender;
    private String areaLocation;
    /**
     * Stays false until a first batch, an error or an unsupported type has been reported to the
     * listener; once true, later batches go to onAutoLoadMoreData.
     */
    private boolean firstLoadDone;

    AlbumCompileView<HomePageResultRsp> loadListener;


    private final Logger log = Logger.create(getClass());
    /**
     * Bound to the main looper, so scheduled refreshes and the loadData they call run on the main
     * thread.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper());
    /**
     * Only ever set to false in this class, so once stopped, the instance stays stopped.
     */
    private volatile boolean runFlag = true;
    /**
     * Accumulates every delivered item, both from setSingleLiveInfo and from each batch; only the
     * clear() in setSingleLiveInfo shrinks it.
     */
    private List<HomePageResultRsp> dataList = new ArrayList<>();
    /**
     * Set to -1 until getCurrentItemPosition first runs; after that it holds the wrapping index of
     * the current pager item.
     */
    private int currentPosition = -1;
    private int lastPosition;
    /**
     * Stays 0 unless setSingleLiveInfo sets it to 1.
     */
    private int pushMode;


    private LiveInfoParams liveInfoParams;

    public static class LiveInfoParams implements Serializable {
        private static final long serialVersionUID = 1L;

        private int mLoginType;
        private int mFromType;
        private String mMenuName;
        private String mLiveUrl;

        public int getFromType() {
            return mFromType;
        }

        public String getLiveUrl() {
            return mLiveUrl;
        }

        public int getLoginType() {
            return mLoginType;
        }

        public String getMenuName() {
            return mMenuName;
        }

        public void setFromType(int mFromType) {
            this.mFromType = mFromType;
        }

        public void setLiveUrl(String mLiveUrl) {
            this.mLiveUrl = mLiveUrl;
        }

        public void setLoginType(int mLoginType) {
            this.mLoginType = mLoginType;
        }

        public void setMenuName(String mMenuName) {
            this.mMenuName = mMenuName;
        }
    }

    public LiveInfoParams getLiveInfoParams() {
        return liveInfoParams;
    }

    public void setLiveInfoParams(LiveInfoParams liveInfoParams) {
        this.liveInfoParams = liveInfoParams;
    }

    /**
     * The gender and location filters come from the area_filter preferences, default to empty
     * strings, and are passed to the proto list requests.
     */
    public LiveDataSynchronization(int loginType, String recommendList) {
        this.loginType = loginType;
        this.recommendList = recommendList;
        SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("area_filter", Context.MODE_PRIVATE);
        if (sp != null) {
            areaGender = sp.getString("area_filter_gender", "");
            areaLocation = sp.getString("area_filter_location", "");
        }
    }

    private HttpApi httpDataSource() {
        RepositoryService repositoryService = VVApplication.cast(VVApplication.getApplicationLike().getApplication())
                .getServiceFactory().getServiceProvider(RepositoryService.class);
        return repositoryService.getDataSource(DataSourceHttpApi.class);
    }

    /**
     * The expire time is fixed at 60, so a successful answer schedules the next load 60000 ms
     * later.
     */
    private void requestNewestRemark(final AlbumCompileView<HomePageResultRsp> listener) {
        httpDataSource().getNewestLiveRemarkRsp().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewestLiveRsp>() {
            @Override
            public void onNext(NewestLiveRsp homeHotPageRsp) {
                onUpdateSuccess(0, 60, homeHotPageRsp.getLiveInfos(), listener);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged, then handled like other list errors.
                log.error(e, "reqNewestRemark");
                onUpdateError(0, 0, listener);
            }

            @Override
            public void onCompleted() {
                log.debug("onCompleted");
            }
        });
    }

    //------------------------data------------------
    private void requestHomeHotPage(final AlbumCompileView<HomePageResultRsp> listener) {
        // Requests with the fixed arguments -2, 0 and 100, then keeps only discovers of type 3
        // that carry live info.
        httpDataSource().getHomeHotPageInfo(-2, 0, 100).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new rx.Observer<HomeHotPageRsp>() {
            @Override
            public void onNext(HomeHotPageRsp homeHotPageRsp) {
                // A null response returns without calling onUpdateSuccess, so no refresh is
                // scheduled after it.
                if (homeHotPageRsp == null) {
                    return;
                }
                List<PushLiveInfo> lives = new ArrayList<>();
                for (HomeHotDiscoverBean item : homeHotPageRsp.getDiscovers()) {
                    if (item.getDiscoverType() == 3 && item.getLiveInfo() != null) {
                        lives.add(PushLiveInfo.toPushLiveInfo(item.getLiveInfo()));
                    }
                }
                // The fixed expire time of 5 gives a 5000 ms refresh.
                onUpdateSuccess(0, 5, lives, listener);
            }

            @Override
            public void onCompleted() {
                log.debug("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                onUpdateError(0, 0, listener);
            }
        });
    }

    public void setLoginType2(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public List<HomePageResultRsp> getDataList() {
        return dataList;
    }

    /**
     * Needs loadListener to be set first, which requestData does; this method serves both as the
     * first load and as the body of each timed refresh.
     */
    public void loadData() {
        if (loadListener == null) {
            log.warn("mLoadDataListener==null:stack=" + Logger.getStackTraceString(new Throwable()));
            return;
        }
        LoginManager loginManager = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(LoginManager.class);
        //未登陆不请求
        if (!loginManager.hasAnyUserLogin()) {
            //处理未登陆
            if (!firstLoadDone) {
                // Without a login, the listener gets an empty list on every call until a first
                // load completes, and no refresh is scheduled, so loading resumes only when
                // loadData is called again.
                loadListener.onDataLoaded(false, false, new ArrayList<>());
            }
            return;
        }

        switch (loginType) {
            case 1:
                // Follow list; its callback uses a fixed expire time of 5.
                getProtoMaster().getFollowLiveList(new FollowLiveListCallback(loadListener));
                break;
            case 2:
                getProtoMaster().GetNewestLiveList(1, 50, "", areaLocation, areaGender, new NewestLiveListCallback(loadListener));
                break;
            case 7:
            case 16:
            case 21:
            case 22:
            case 23:
                ensureRecommendList();
                // For 16, 21, 22 and 23, ensureRecommendList changes nothing and
                // isRecommendListSame returns true, since only 7 is the recommend type; for 7, an
                // empty recommendList is first filled from Conf.
                getProtoMaster().GetNewLiveList(recommendList, isRecommendListSame(), 1, 200, "", areaLocation, areaGender, new NewestLiveListCallback(loadListener));
                break;

            case 10:
            case 26:
            case 28:
            case 31:
                // These types always send the current Conf recommend list with true as the
                // sameness flag, ignoring the recommendList field.
                getProtoMaster().GetNewLiveList(getRecommendList(), true, 1, 200, "", areaLocation, areaGender, new NewestLiveListCallback(loadListener));
                break;
            case 11://最新说
                requestNewestRemark(loadListener);
                break;
            case 12://最热
                requestHomeHotPage(loadListener);
                break;
            case 0:
            case 30:
                getProtoMaster().GetHotLiveList(areaLocation, areaGender, "", 1, 50, new LiveListCallback(loadListener));
                break;
            default:
                // An unsupported loginType reports one empty first load and marks it done, so
                // later calls with it do nothing.
                if (!firstLoadDone) {
                    loadListener.onDataLoaded(false, false, new ArrayList<>());
                    firstLoadDone = true;
                }
                break;

        }
    }

    private ProtoMaster getProtoMaster() {
        return protoMaster;
    }

    private String getRecommendList() {
        return conf.getRecommendLiveList();
    }

    private void ensureRecommendList() {
        if (isRecommendType() && TextUtils.isEmpty(recommendList)) {
            recommendList = getRecommendList();
        }
    }

    /**
     * Does nothing when dataList is empty. For the recommend type, the first held entry is put at
     * the head of the new batch unless a batch entry already has the same live id.
     */
    private void prependCurrentLive(List<HomePageResultRsp> list) {
        if (isRecommendType() && !dataList.isEmpty()) {
            long currentLiveId = dataList.get(0).getLiveInfoResult()
                    .getLiveID();

            for (HomePageResultRsp recommendLive : list) {
                if (currentLiveId == recommendLive.getLiveInfoResult()
                        .getLiveID()) {
                    return;
                }
            }

            list.add(0, dataList.get(0));
        }

    }

    /**
     * Returns false only for the recommend type when the held list differs from the one now in
     * Conf; e.g. a held value "a" against "b" in Conf gives false.
     */
    private boolean isRecommendListSame() {
        return !isRecommendType() || TextUtils.equals(recommendList, getRecommendList());
    }

    private boolean isRecommendType() {
        return loginType == 7;
    }

    /**
     * The three proto callbacks differ only in interface: each sends errors to onUpdateError and
     * results to onUpdateSuccess with the listener captured at request time, and IsCallable always
     * returns true.
     */
    private class LiveListCallback implements ProtoMaster.HotLiveListCallback {
        final AlbumCompileView<HomePageResultRsp> listener;

        public LiveListCallback(AlbumCompileView<HomePageResultRsp> listener) {
            this.listener = listener;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public void onError3(int errorCode, int jResult, Throwable e) {
            onUpdateError(errorCode, jResult, listener);
        }

        @Override
        public void onHotLiveList(GetNewestLiveListRsp data) {
            // data.result is passed through, and onUpdateSuccess drops any nonzero value without
            // scheduling a further refresh.
            onUpdateSuccess(data.result, data.getExpireTime(), data.getLives(), listener);
        }
    }


    private class NewestLiveListCallback implements ProtoMaster.NewestLiveListCallback {
        final AlbumCompileView<HomePageResultRsp> listener;

        public NewestLiveListCallback(AlbumCompileView<HomePageResultRsp> listener) {
            this.listener = listener;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public void onError3(int errorCode, int jResult, Throwable e) {
            onUpdateError(errorCode, jResult, listener);
        }

        @Override
        public void onNewestLiveList(GetNewestLiveListRsp data) {
            onUpdateSuccess(data.result, data.getExpireTime(), data.getLives(), listener);
        }
    }


    private class FollowLiveListCallback implements ProtoMaster.FollowLiveListCallback {
        final AlbumCompileView<HomePageResultRsp> listener;

        public FollowLiveListCallback(AlbumCompileView<HomePageResultRsp> listener) {
            this.listener = listener;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public void onFollowLiveList(GetFollowLiveListRsp data) {
            // No expire time is taken from the follow response; the fixed 5 means a 5000 ms
            // refresh.
            onUpdateSuccess(data.result, 5, data.getLives(), listener);
        }

        @Override
        public void onError3(int errorCode, int jResult, Throwable e) {
            onUpdateError(errorCode, jResult, listener);
        }
    }

    private void cancelRefresh() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private final Runnable refreshTask = () -> onRefreshTick();

    private void onRefreshTick() {
        if (!runFlag) {
            return;
        }
        loadData();
    }

    private void handleErrorCode(int errorCode) {
        // Error code 600 stops refreshing for good.
        if (600 == errorCode) {
            this.setRunFlag(false);
        }
    }

    private void scheduleRefresh(long delayMillis) {
        // Cancelling first keeps at most one refresh pending; once stopped, nothing new is posted.
        cancelRefresh();
        if (!runFlag) {
            return;
        }

        handler.postDelayed(refreshTask, delayMillis);
    }

    private void scheduleRefreshDelay(int second) {
        // The value is in milliseconds, since callers pass expireTime * 1000; zero or below falls
        // back to 20000, so expireTime 30 gives 30000 ms and expireTime 0 gives 20000 ms.
        scheduleRefresh(second > 0 ? second : 20000);
    }

    private void setRunFlag(boolean runFlag) {
        this.log.info("setRunFlag, flag: " + runFlag);
        this.runFlag = runFlag;

        if (!this.runFlag) {
            // Stopping also destroys the handler that carries the refreshes.
            this.handler.destroy();
        }
    }

    /**
     * Reports an empty first load once, retries after 20000 ms, then checks the error code; with
     * 600, any retry that still runs finds runFlag false and returns without loading.
     */
    private void onUpdateError(int errorCode, int jresult, AlbumCompileView<HomePageResultRsp> listener) {
        log.warn("update list error = " + errorCode + " jresult = " + jresult);
        if (!firstLoadDone) {
            listener.onDataLoaded(false, false, new ArrayList<>());
            firstLoadDone = true;
        }
        scheduleRefresh(20000);
        handleErrorCode(errorCode);
    }

    private void onUpdateSuccess(int result, int expireTime, List<PushLiveInfo> lives, AlbumCompileView<HomePageResultRsp> listener) {
        // A nonzero result or a stopped instance drops the batch and schedules nothing, which ends
        // the refresh cycle until loadData is called again.
        if (result != 0 || !runFlag) {
            return;
        }
        // A null list counts as empty, so an empty batch is still delivered and the refresh still
        // scheduled.
        lives = lives != null ? lives : new ArrayList<>();

        log.info("update List Success in roomexpireTime = " + expireTime + " loginType = " + loginType + "," + lives.size());
        handlePushLiveList(lives, listener);
        scheduleRefreshDelay(expireTime * 1000);
    }

    /**
     * Each live becomes a LIVE-type HomePageResultRsp whose page id is the live id, and the whole
     * batch is appended to dataList before it is delivered.
     */
    public void handlePushLiveList(List<PushLiveInfo> pushLiveInfoList, AlbumCompileView<HomePageResultRsp> listener) {
        List<HomePageResultRsp> data = new ArrayList<>();
        for (PushLiveInfo pushLiveInfo : pushLiveInfoList) {
            HomePageResultRsp homePageResult = new HomePageResultRsp();
            homePageResult.setHomePageType(IFeedData.FeedPageType.LIVE.getType());
            homePageResult.setHomePageId(pushLiveInfo.liveID);
            homePageResult.setLiveInfoResult(pushLiveInfo);
            data.add(homePageResult);
        }
        dataList.addAll(data);
        if (!firstLoadDone) {
            // dataList already holds this batch, so for loginType 7 with an empty dataList
            // beforehand, its head is data's own first entry and nothing is prepended; only an
            // entry placed earlier, as by setSingleLiveInfo, can be added to the head of this
            // first batch.
            prependCurrentLive(data);
            // The second argument is true only on this path.
            listener.onDataLoaded(false, true, data);
            firstLoadDone = true;
        } else {
            log.debug("updatePushLiveInfo:onAutoLoadMoreData+size=" + data.size());
            // Later batches, including every timed refresh, go to onAutoLoadMoreData.
            listener.onAutoLoadMoreData(data);
        }
    }

    @Override
    public void destroy() {
        setRunFlag(false);
    }

    /**
     * Turns moves of the pager position into steps of a wrapping index over size items: the first
     * call records the position and returns 0, an unchanged position returns the index as is, and
     * a lower or higher position moves it by exactly one, whatever the distance. E.g. with size 3,
     * index 2 and last position 250, a call with 251 gives 3, which wraps to 0; from index 0, a
     * call with a lower position gives -1, which wraps to 2.
     */
    @Override
    public int getCurrentItemPosition(int position, int size) {
        int currentPosition = 0;
        if (this.currentPosition == -1) {
            this.lastPosition = position;
            this.currentPosition = 0;
            return currentPosition;
        }
        //没有偏移
        if (position == lastPosition) {
            return this.currentPosition;
        }

        //向左侧偏移
        if (position < lastPosition) {

            this.currentPosition--;
        } else {

            this.currentPosition++;
        }

        //左侧偏
        if (this.currentPosition < 0) {
            this.currentPosition = size - 1;
        } else if (this.currentPosition >= size) {
            //右侧偏移
            this.currentPosition = 0;
        }
        this.lastPosition = position;
        log.debug("getCurrentItemPosition:out=" + this.currentPosition + ":size=" + size + ":position=" + this.lastPosition);
        return this.currentPosition;
    }

    @Override
    public String getCreationStack() {
        return stackTrace;
    }

    @Override
    public int getPushMode() {
        return pushMode;
    }

    /**
     * Setting -1 makes the next getCurrentItemPosition start over and return 0.
     */
    @Override
    public void setCurrentItemPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public void requestData(boolean pullDown, AlbumCompileView<HomePageResultRsp> listener) {
        // Replaces the listener used by loadData and by every later refresh.
        this.loadListener = listener;
        if (pullDown || !firstLoadDone) {
            loadData();
        } else {
            // Once the first load is done and there is no pull-down, nothing is requested and an
            // empty list is reported.
            listener.onDataLoaded(false, false, new ArrayList<>());
        }
    }

    @Override
    public SVideoLastPageListTypeEnum getListType() {
        return SVideoLastPageListTypeEnum.LIVE;
    }

    @Override
    public int getItemCount(List<HomePageResultRsp> list) {
        // Fixed at 500 whatever the list; getEnterIndex's 250 is its midpoint, and
        // getCurrentItemPosition uses only the direction of each move, not the absolute position.
        return 500;
    }

    @Override
    public int getEnterIndex() {
        return 250;
    }

    /**
     * Replaces dataList with a single item keyed by room id rather than live id and sets pushMode
     * to 1; that entry then stays at dataList's head for prependCurrentLive.
     */
    public void setSingleLiveInfo(PushLiveInfo liveInfo) {
        dataList.clear();
        HomePageResultRsp homePageResult = new HomePageResultRsp();
        homePageResult.setHomePageType(IFeedData.FeedPageType.LIVE.getType());
        homePageResult.setHomePageId(liveInfo.getRoomID());
        homePageResult.setLiveInfoResult(liveInfo);
        pushMode = 1;
        dataList.add(homePageResult);
    }
}

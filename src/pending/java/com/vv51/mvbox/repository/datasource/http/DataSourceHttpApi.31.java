package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.feedpage.entry.HomePageResultListRsp;
import com.vv51.mvbox.feedpage.entry.HomeSameCityRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardInfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardRankUserInfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardUserInfos;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchRsp;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.RoomHourRankRsp;
import com.vv51.mvbox.repository.entities.SongSquareHistoryStepTabDetailRsp;
import com.vv51.mvbox.repository.entities.http.GlobalAdListRsp;
import com.vv51.mvbox.repository.entities.http.GlobalRankingListRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftDetailListRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftDetailPageListRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftListRsp;
import com.vv51.mvbox.repository.entities.http.GuestReceiveGiftListFlag;
import com.vv51.mvbox.repository.entities.http.HomeAttentLoginPageRsp;
import com.vv51.mvbox.repository.entities.http.HomeAttentNLoginPageRsp;
import com.vv51.mvbox.repository.entities.http.HomeHotPageRsp;
import com.vv51.mvbox.repository.entities.http.HomeLivePageMenuRsp;
import com.vv51.mvbox.repository.entities.http.HomeMusicMoreDataRsp;
import com.vv51.mvbox.repository.entities.http.HomeMusicTabRsp;
import com.vv51.mvbox.repository.entities.http.HomeNewestRsp;
import com.vv51.mvbox.repository.entities.http.HomePageAdRsp;
import com.vv51.mvbox.repository.entities.http.HomePageUserFollowLiveAndRoomCountRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;
import com.vv51.mvbox.repository.entities.http.TinkerPatchRsp;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetNewestLiveListRsp;

import homepage.HomePageResultParams;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * HTTP side of the data source. Each endpoint returns an rx.Observable that builds its URL through
 * Conf and sends the request. It then reports either one parsed response followed by onCompleted,
 * or one onError. Endpoints that read retCode accept only 1000 as success.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public rx.Observable<GuardInfoRsp> getGuardInfo(final long userId) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuardInfo$124(userId, subscriber));
    }

    public rx.Observable<GuardUserInfos> getGuardTopOne(final long userId) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuardTopOne$130(userId, subscriber));
    }

    @Override
    public rx.Observable<GuardRankUserInfoRsp> getGuardTotalRank(final long userId, final int pageNo, final int pageSize) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuardTotalRank$125(userId, pageNo, pageSize, subscriber));
    }

    @Override
    public rx.Observable<GuardRankUserInfoRsp> getGuardWeekRank(final long userId, final int pageNo, final int pageSize) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuardWeekRank$126(userId, pageNo, pageSize, subscriber));
    }

    public rx.Observable<GuestGiftDetailListRsp> getGuestGiftDetailList(final long userId, final long guestId, final int pageNo) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuestGiftDetailList$399(userId, guestId, pageNo, subscriber));
    }

    public rx.Observable<GuestGiftDetailPageListRsp> getGuestGiftDetailPageList(final long userId, final long guestId, final int pageNo, final int pageSize) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuestGiftDetailPageList$398(userId, guestId, pageNo, pageSize, subscriber));
    }

    public rx.Observable<GuestGiftListRsp> getGuestGiftList(final long userId) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuestGiftList$397(userId, subscriber));
    }

    public rx.Observable<GuestReceiveGiftListFlag> getGuestReceiveGiftListFlag(final long userId) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getGuestReceiveGiftListFlag$396(userId, subscriber));
    }

    public rx.Observable<SongSquareHistoryStepTabDetailRsp> getHistoryStepTabDetailList(final long userId, final int pageNo, final int pageSize) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHistoryStepTabDetailList$114(userId, pageNo, pageSize, subscriber));
    }

    /**
     * Followed feed for a signed-in user, paged by pageNo and pageSize and filtered by orderBy,
     * userType and aimType.
     */
    @Override
    public rx.Observable<HomeAttentLoginPageRsp> getHomeAttentLoginInfo(final String authenCode, final int pageNo, final int pageSize, final int orderBy, final int userType, final int aimType) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeAttentLoginPageRsp>() {
            @Override
            public void call(final Subscriber<? super HomeAttentLoginPageRsp> subscriber) {
                // Conf receives these values by position only, so the order of the adds must match
                // the order getFriendCircleDynamic reads them in.
                ArrayList<Object> localArrayList = new ArrayList<Object>();
                localArrayList.add(authenCode);
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                localArrayList.add(orderBy);
                localArrayList.add(userType);
                localArrayList.add(aimType);
                // The URL is built before the session check so that the auth error can carry it.
                final String url = getServiceFactory().getServiceProvider(Conf.class).getFriendCircleDynamic(localArrayList);
                // The session code held by NetManager is checked, not the authenCode argument,
                // which only goes into the URL. With no session code the request is never sent and
                // the subscriber gets a single eAuthenInvalid error.
                if (StringUtils.isEmpty(NetManager.getInstance().getAuthenCode())) {
                    log.print("getHomeAttentLoginInfo authenCode is null do not request");
                    subscriber.onError(new HttpResultException(HttpResultCallback.HttpDownloaderResult.eAuthenInvalid, url, "authenCode is null"));
                    return;
                }
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        // Only a response that passes the shared check is parsed. Everything else
                        // falls through to the HttpResultException at the bottom.
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                // fastjson gives null for a null or empty body. That case is
                                // reported as an HttpResultException with the raw body, not as a
                                // NullPointerException.
                                JSONObject localJSONObject = JSON.parseObject(json);
                                if (localJSONObject == null) {
                                    subscriber.onError(new HttpResultException(result, s, json));
                                    return;
                                }
                                // getIntValue yields 0 when retCode is absent, so a body without
                                // it counts as a failure, just like any code other than 1000.
                                if (localJSONObject.getIntValue("retCode") == 1000) {
                                    try {
                                        // A genRsp failure goes to onError before onNext, so no
                                        // half-built response is emitted.
                                        HomeAttentLoginPageRsp rsp = new HomeAttentLoginPageRsp();
                                        rsp.genRsp(json);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } catch (Exception innerException) {
                                        subscriber.onError(innerException);
                                    }
                                    return;
                                }
                                // A well-formed reply with a retCode other than 1000 is still an
                                // error. The body travels with it so the caller can inspect the
                                // code.
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        // Reached only when the shared check rejects the response. Every branch
                        // above returns first, so the subscriber always sees exactly one terminal
                        // event.
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * Followed feed without a session. It has the same flow as the signed-in variant but no authen
     * code in the URL and no session check. A genRsp failure here is caught only by the outer
     * catch, which still ends in onError with that exception.
     */
    @Override
    public rx.Observable<HomeAttentNLoginPageRsp> getHomeAttentNLoginInfo(final int pageNo, final int pageSize, final int orderBy, final int userType, final int aimType) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeAttentNLoginPageRsp>() {
            @Override
            public void call(final Subscriber<? super HomeAttentNLoginPageRsp> subscriber) {
                // These values are positional for getHomeAttentNLoginInfoUrl, so keep this order.
                ArrayList<Object> localArrayList = new ArrayList<Object>();
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                localArrayList.add(orderBy);
                localArrayList.add(userType);
                localArrayList.add(aimType);
                String str = getServiceFactory().getServiceProvider(Conf.class).getHomeAttentNLoginInfoUrl(localArrayList);
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                JSONObject localJSONObject = JSON.parseObject(json);
                                if (localJSONObject == null) {
                                    subscriber.onError(new HttpResultException(result, s, json));
                                    return;
                                }
                                if (localJSONObject.getIntValue("retCode") == 1000) {
                                    HomeAttentNLoginPageRsp rsp = new HomeAttentNLoginPageRsp();
                                    rsp.genRsp(json);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * Discover list. authenCode is only put into the URL. Unlike getHomeAttentLoginInfo there is
     * no session check, so the request goes out even when the code is empty.
     */
    public rx.Observable<HomeNewestRsp> getHomeDiscoverList(final String authenCode, final int pageNo, final int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeNewestRsp>() {
            @Override
            public void call(final Subscriber<? super HomeNewestRsp> subscriber) {
                ArrayList<Object> localArrayList = new ArrayList<Object>();
                localArrayList.add(authenCode);
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                String str = getServiceFactory().getServiceProvider(Conf.class).getHomeDiscoverListUrl(localArrayList);
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                JSONObject localJSONObject = JSON.parseObject(json);
                                if (localJSONObject == null) {
                                    subscriber.onError(new HttpResultException(result, s, json));
                                    return;
                                }
                                if (localJSONObject.getIntValue("retCode") == 1000) {
                                    HomeNewestRsp localHomeNewestRsp = new HomeNewestRsp();
                                    // Items are read from the already parsed object, and setJson
                                    // keeps the raw body alongside them.
                                    localHomeNewestRsp.genDynamicses(localJSONObject);
                                    localHomeNewestRsp.setJson(json);
                                    subscriber.onNext(localHomeNewestRsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * Hot page. The body is bound straight to HomeHotPageRsp, and retCode is read from that
     * object.
     */
    @Override
    public rx.Observable<HomeHotPageRsp> getHomeHotPageInfo(final int pageNo, final int pageSize, final int orderBy) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeHotPageRsp>() {
            @Override
            public void call(final Subscriber<? super HomeHotPageRsp> subscriber) {
                ArrayList<Object> localArrayList = new ArrayList<>();
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                localArrayList.add(orderBy);
                String str = getServiceFactory().getServiceProvider(Conf.class).getHomeHotPageInfoUrl(localArrayList);
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                HomeHotPageRsp homeHotPageRsp = JSON.parseObject(json, HomeHotPageRsp.class);
                                // If the body parses to null, this call throws. The catch then
                                // sends that NullPointerException to onError instead of an
                                // HttpResultException.
                                if (homeHotPageRsp.getRetCode() == 1000) {
                                    // The raw body is stored on the response before it is emitted.
                                    homeHotPageRsp.setJson(json);
                                    subscriber.onNext(homeHotPageRsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * Live page menu, fetched without parameters.
     */
    @Override
    public rx.Observable<HomeLivePageMenuRsp> getHomeLivePageMenu() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeLivePageMenuRsp>() {
            @Override
            public void call(final Subscriber<? super HomeLivePageMenuRsp> subscriber) {
                String str = getServiceFactory().getServiceProvider(Conf.class).getHomeLivePageMenuUrl();
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                // There is no retCode check. Any body the shared check accepts is
                                // parsed and emitted as a normal item, including one carrying a
                                // server failure code.
                                subscriber.onNext(JSON.parseObject(json, HomeLivePageMenuRsp.class));
                                subscriber.onCompleted();
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * pageNo and pageSize go straight into the URL builder. No range check happens here.
     */
    public rx.Observable<HomeMusicMoreDataRsp> getHomeMusicMoreRecommendData(int pageNo, int pageSize) {
        return this.requestByGetMethod(getConf().getHomeMusicTabMoreDataUrl(pageNo, pageSize), HomeMusicMoreDataRsp.class);
    }

    public rx.Observable<HomeMusicTabRsp> getHomeMusicRecommendData() {
        return this.requestByGetMethod(getConf().getHomeMusicTabUrl(), HomeMusicTabRsp.class);
    }

    /**
     * Newest feed. It uses the same success rule as the discover list: retCode 1000, items built
     * from the parsed object, and the raw body kept. signature is passed as the last positional
     * value.
     */
    @Override
    public rx.Observable<HomeNewestRsp> getHomeNewestInfo(final int pageNo, final int pageSize, final String signature) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomeNewestRsp>() {
            @Override
            public void call(final Subscriber<? super HomeNewestRsp> subscriber) {
                ArrayList<Object> localArrayList = new ArrayList<>();
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                localArrayList.add(signature);
                String conf = getServiceFactory().getServiceProvider(Conf.class).getHomeNewestInfoUrl(localArrayList);
                new HttpRequest(true, true, getContext()).request(conf, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                JSONObject jSONObject = JSON.parseObject(json);
                                if (jSONObject == null) {
                                    subscriber.onError(new HttpResultException(result, s, json));
                                    return;
                                }
                                if (jSONObject.getIntValue("retCode") == 1000) {
                                    HomeNewestRsp rsp = new HomeNewestRsp();
                                    rsp.genDynamicses(jSONObject);
                                    rsp.setJson(json);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    /**
     * Hot page ad. It follows the same typed-parse pattern as getHomeHotPageInfo, including the
     * NullPointerException path for a body that parses to null.
     */
    @Override
    public rx.Observable<HomePageAdRsp> getHomePageAD() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<HomePageAdRsp>() {
            @Override
            public void call(final Subscriber<? super HomePageAdRsp> subscriber) {
                String str = getServiceFactory().getServiceProvider(Conf.class).getHomeHotADUrl();
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                HomePageAdRsp homePageAdRsp = JSON.parseObject(json, HomePageAdRsp.class);
                                if (homePageAdRsp.getRetCode() == 1000) {
                                    homePageAdRsp.setJson(json);
                                    subscriber.onNext(homePageAdRsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, s, json));
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    public rx.Observable<GlobalAdListRsp> getHomePageAdList(int pageNo, int pageSize) {
        return this.requestByGetMethod(getConf().getHomePageAdList(pageNo, pageSize), GlobalAdListRsp.class);
    }

    public rx.Observable<HomePageResultListRsp> getHomePageResultList(final HomePageResultParams params) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHomePageResultList$198(params, subscriber));
    }

    public rx.Observable<UserFollowLiveAndRoomRsp> getHomePageUserFollowLiveAndRoom(int pageNo, int pageSize, int orderBy) {
        return this.requestByGetMethod(getConf().homePageUserFollowLiveAndRoomUrl(pageNo, pageSize, orderBy), UserFollowLiveAndRoomRsp.class);
    }

    public rx.Observable<HomePageUserFollowLiveAndRoomCountRsp> getHomePageUserFollowLiveAndRoomCount() {
        return this.requestByGetMethod(getConf().getHomePageUserFollowLiveAndRoomCountUrl(), HomePageUserFollowLiveAndRoomCountRsp.class);
    }

    /**
     * longitude and latitude are whole numbers in this signature, so no fractional degrees can be
     * passed through it. The URL comes from the Conf service provider directly rather than from
     * getConf().
     */
    public rx.Observable<HomeSameCityRsp> getHomeSameCityList(String province, String city, long longitude, long latitude, int orderBy, int pageSize) {
        return this.requestByGetMethod(this.getServiceFactory().getServiceProvider(Conf.class).getHomeSameCityList(province, city, longitude, latitude, orderBy, pageSize), HomeSameCityRsp.class);
    }

    @Override
    public rx.Observable<SpaceAvRankRsp> getHomeTopRankAreaWorkList(final int pageNo, final int pageSize) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHomeTopRankAreaWorkList$250(pageNo, pageSize, subscriber));
    }

    public rx.Observable<SpaceAvRankRsp> getHomeTopRankChorus(int sortType) {
        return requestByGetMethod(getConf().getHomeTopRankChorus(sortType), SpaceAvRankRsp.class);
    }

    @Override
    public rx.Observable<SpaceAvRankRsp> getHomeTopRankNationalWorkList(final int pageNo) {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHomeTopRankNationalWorkList$249(pageNo, subscriber));
    }

    @Override
    public rx.Observable<SpaceAvRankRsp> getHomeTopRankNewcomerWorkList() {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHomeTopRankNewcomerWorkList$256(subscriber));
    }

    public rx.Observable<SpaceAvRankRsp> getHomeTopRankSegment(int sortType) {
        return requestByGetMethod(getConf().getHomeTopRankSegment(sortType), SpaceAvRankRsp.class);
    }

    /**
     * Live attention list. Six positional values go into the URL in this order, with extra last.
     */
    public rx.Observable<GetNewestLiveListRsp> getHotAttentionList(final String area, final String sortBy, final String category, final int pageNo, final int pageSize, final String extra) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<GetNewestLiveListRsp>() {
            @Override
            public void call(final Subscriber<? super GetNewestLiveListRsp> subscriber) {
                ArrayList<Object> localArrayList = new ArrayList<Object>();
                localArrayList.add(area);
                localArrayList.add(sortBy);
                localArrayList.add(category);
                localArrayList.add(pageNo);
                localArrayList.add(pageSize);
                localArrayList.add(extra);
                String str = getServiceFactory().getServiceProvider(Conf.class).getLiveAttentionList(localArrayList);
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                // As with the live menu, there is no retCode check, so a failure
                                // code from the server reaches the subscriber as a normal item.
                                subscriber.onNext(JSON.parseObject(json, GetNewestLiveListRsp.class));
                                subscriber.onCompleted();
                                return;
                            } catch (Exception localException) {
                                subscriber.onError(localException);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    public rx.Observable<GlobalRankingListRsp> getHotMusicianList(final int type, final int sortBy, final int pageNo, final int pageSize) {
        return this.requestByGetMethod(getConf().getHotMusicianList(type, sortBy, pageNo, pageSize), GlobalRankingListRsp.class);
    }

    /**
     * Hot update config for the given version string.
     */
    public rx.Observable<TinkerPatchRsp> getHotUpdateConfig(final String version) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<TinkerPatchRsp>() {
            @Override
            public void call(final Subscriber<? super TinkerPatchRsp> subscriber) {
                ArrayList<Object> localArrayList = new ArrayList<Object>();
                localArrayList.add(version);
                String str = getServiceFactory().getServiceProvider(Conf.class).getTinkerConfigUrl(localArrayList);
                new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String s, final String json) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, s, json, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(json, TinkerPatchRsp.class));
                            } catch (Exception localException) {
                                // A parse failure is wrapped together with result, URL and body,
                                // so the caller keeps both the cause and the raw reply.
                                subscriber.onError(new HttpResultException(localException, result, s, json));
                            }
                            subscriber.onCompleted();
                            return;
                        }
                        subscriber.onError(new HttpResultException(result, s, json));
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<HotSearchRsp> getHotWordList() {
        return rx.Observable.r(subscriber -> DataSourceHttpApi.this._lambda$getHotWordList$374(subscriber));
    }

    /**
     * The caller supplies the full URL, and no Conf lookup happens here.
     */
    public rx.Observable<RoomHourRankRsp> getHourRankList(String url) {
        return this.requestByGetMethod(url, RoomHourRankRsp.class);
    }
}

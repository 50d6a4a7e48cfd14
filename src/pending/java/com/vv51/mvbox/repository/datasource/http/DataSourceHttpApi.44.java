package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.bean.SmallVideoGiftInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.newfind.find.FindArticleParser;
import com.vv51.mvbox.open_api.user.SinaUser;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SmartVideoHotRankRsp;
import com.vv51.mvbox.repository.entities.SpaceUserRank;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.repository.entities.http.FindArticleListRsp;
import com.vv51.mvbox.repository.entities.http.FindTabSVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.GetSingerRsp;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;
import com.vv51.mvbox.repository.entities.http.SingDetailRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontInfoMapperRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontInfoRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoRankRecordListRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoSingleRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoAdvertisementRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoChannelRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.SpaceUserRankRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.InTimeOriginSmartVideoRsp;
import java.util.ArrayList;
import java.util.List;

import logging.Logs;
import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

/**
 * Data source backed by HTTP. Each method written out here wraps one request in an Observable that
 * either emits a single parsed response and completes, or signals onError. Every response goes
 * through HttpResponseChecker before any parsing.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    private Conf conf;

    public Observable<SinaUser> getSinaUserInfo(String accessToken, String uid) {
        return Observable.r(new OnSubscribe<SinaUser>() {
            @Override
            public void call(Subscriber<? super SinaUser> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSinaWeiboUserInfo(accessToken, uid);

                // A new HttpRequest is built on every invocation of call, so nothing is shared
                // between two requests from this method.
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                            // The try also covers onNext and onCompleted, so an exception thrown
                            // from them is reported through onError as well.
                            try {
                                if (!StringUtils.isEmpty(resp)) {
                                    SinaUser sinaUser = JSON.parseObject(resp, SinaUser.class);
                                    if (sinaUser != null) {
                                        subscriber.onNext(sinaUser);
                                        subscriber.onCompleted();
                                    } else {
                                        // Errors in this method are plain Throwables carrying a
                                        // message, not the HttpResultException used elsewhere.
                                        // Callers that test for HttpResultException will not match
                                        // them.
                                        subscriber.onError(new Throwable("getSinaUserInfo sinaUser null"));
                                    }
                                } else {
                                    subscriber.onError(new Throwable("getSinaUserInfo msg null"));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // The message joins the result and the raw body so the failing
                            // response can be seen in the error.
                            subscriber.onError(new Throwable("getSinaUserInfo " + result + "msg = " + resp));
                        }
                    }
                });
            }
        });
    }

    public Observable<SingDetailRsp> getSingDayDetail(long singerId, long playerId, int pageIndex, int pageSize) {
        return Observable.r(new OnSubscribe<SingDetailRsp>() {
            @Override
            public void call(final Subscriber<? super SingDetailRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSingDayDetailUrl(singerId, playerId, pageIndex, pageSize);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                            // An empty body that passed the response check is still treated as a
                            // failure and reported with the raw result and url.
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    // Whatever the parser returns is emitted, null included. Only
                                    // an empty body, a failed response check or a parse exception
                                    // become errors.
                                    SingDetailRsp singDetailRsp = JSON.parseObject(resp, SingDetailRsp.class);
                                    subscriber.onNext(singDetailRsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // The stack trace is logged here before being passed on. The
                                    // other methods forward parse errors without logging.
                                    log.error(Logs.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the daily detail. Only the url differs, since it also takes liveId.
     */
    public Observable<SingDetailRsp> getSingLiveDetail(long liveId, long singerId, long playerId, int pageIndex, int pageSize) {
        return Observable.r(new OnSubscribe<SingDetailRsp>() {
            @Override
            public void call(final Subscriber<? super SingDetailRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSingLiveDetailUrl(liveId, singerId, playerId, pageIndex, pageSize);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                            // An empty body is reported as a failure, the same as in the daily
                            // detail.
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    // Same rule as the daily detail: the parse result is emitted
                                    // as is, null included.
                                    SingDetailRsp singDetailRsp = JSON.parseObject(resp, SingDetailRsp.class);
                                    subscriber.onNext(singDetailRsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logs.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the daily detail. Only the url builder differs.
     */
    public Observable<SingDetailRsp> getSingTDetail(long singerId, long playerId, int pageIndex, int pageSize) {
        return Observable.r(new OnSubscribe<SingDetailRsp>() {
            @Override
            public void call(final Subscriber<? super SingDetailRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSingTDetailUrl(singerId, playerId, pageIndex, pageSize);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                            // An empty body is reported as a failure, the same as in the daily
                            // detail.
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    // Same rule as the daily detail: the parse result is emitted
                                    // as is, null included.
                                    SingDetailRsp singDetailRsp = JSON.parseObject(resp, SingDetailRsp.class);
                                    subscriber.onNext(singDetailRsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logs.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<GetSingerRsp> getSinger(final long userId) {
        return Observable.r(new OnSubscribe<GetSingerRsp>() {
            // This is the shared completion logic for the listener below. Each response sends
            // exactly one of onNext followed by onCompleted, or onError.
            private void handleResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp,
                    Subscriber<? super GetSingerRsp> subscriber) {
                if (HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                    try {
                        // There is no empty-body check here. A null parse result goes to the else
                        // branch, and a malformed body goes to the catch.
                        GetSingerRsp singerRsp = JSON.parseObject(resp, GetSingerRsp.class);
                        if (singerRsp != null) {
                            subscriber.onNext(singerRsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, resp));
                }
            }

            @Override
            public void call(final Subscriber<? super GetSingerRsp> subscriber) {
                // The url comes from the conf field, not from the service provider that the other
                // requests in this class use.
                String url = conf.getSinger(userId);

                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        handleResponse(result, url, resp, subscriber);
                    }
                });
            }
        });
    }

    public Observable<List<SpaceUserRank>> getSingerAllRankRsp(final int pageIndex, final int pageSize) {
        return Observable.r(new OnSubscribe<List<SpaceUserRank>>() {
            @Override
            public void call(final Subscriber<? super List<SpaceUserRank>> subscriber) {
                // These arguments are positional: index first, then size. The url builder receives
                // them only by position, so reordering the adds silently swaps the paging values.
                List<Object> args = new ArrayList<>();
                args.add(pageIndex);
                args.add(pageSize);

                String url = getServiceFactory().getServiceProvider(Conf.class).getSingerAllRankUrl(args);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String s) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, s, false)) {
                            try {
                                // Nothing checks for an empty body before this parse. A body that
                                // parses to null makes getRetCode throw inside the try, so it
                                // reaches the subscriber as onError through the catch rather than
                                // through the else branch.
                                SpaceUserRankRsp spaceUserRankRsp = JSON.parseObject(s, SpaceUserRankRsp.class);
                                // Only a retCode of 1000 counts as success. Any other code becomes
                                // an HttpResultException carrying the raw body, even though the
                                // HTTP check above already passed.
                                if (spaceUserRankRsp.getRetCode() == 1000) {
                                    subscriber.onNext(spaceUserRankRsp.getSpaceUserRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, s));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, s));
                        }
                    }
                });
            }
        });
    }

    public Observable<AllAttentionPersonRsp> getSingerFansRsp(final String strToken, final int pageIndex, final int pageSize) {
        // The instance is captured in a local, and the lambda hands each subscriber to
        // emitSingerFansRsp. Every delegating getter below follows this shape.
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSingerFansRsp(strToken, pageIndex, pageSize, subscriber));
    }

    public Observable<List<PhotosRsp>> getSingerPhotosUrl(final String userId) {
        return Observable.r(new OnSubscribe<List<PhotosRsp>>() {
            @Override
            public void call(final Subscriber<? super List<PhotosRsp>> subscriber) {
                List<Object> args = new ArrayList<>();
                args.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getBoxSpacePhotosUrl(args);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            // An empty body is rejected before parsing, so the JSONObject lookup
                            // below only runs on non-empty text.
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(msg);
                                    // The body must be a JSON object with a "photos" array. A
                                    // missing key or a null parse result ends as
                                    // HttpResultException, while an empty array still emits an
                                    // empty list.
                                    if (jsonObject != null && jsonObject.getJSONArray("photos") != null) {
                                        // The array is serialised back to text and parsed again,
                                        // so that each element is mapped onto PhotosRsp.
                                        List<PhotosRsp> photosRsps = JSON.parseArray(jsonObject.getJSONArray("photos").toJSONString(), PhotosRsp.class);
                                        subscriber.onNext(photosRsps);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, msg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, msg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the all-time rank. Only the url builder differs.
     */
    public Observable<List<SpaceUserRank>> getSingerWeekRankRsp(final int pageIndex, final int pageSize) {
        return Observable.r(new OnSubscribe<List<SpaceUserRank>>() {
            @Override
            public void call(final Subscriber<? super List<SpaceUserRank>> subscriber) {
                // The same positional order applies here: index first, then size.
                List<Object> args = new ArrayList<>();
                args.add(pageIndex);
                args.add(pageSize);

                String url = getServiceFactory().getServiceProvider(Conf.class).getSingerWeekRankUrl(args);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String s) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, s, false)) {
                            try {
                                SpaceUserRankRsp spaceUserRankRsp = JSON.parseObject(s, SpaceUserRankRsp.class);
                                // This uses the same rule as the all-time rank: 1000 is the only
                                // accepted retCode, and a null parse result fails through the
                                // catch.
                                if (spaceUserRankRsp.getRetCode() == 1000) {
                                    subscriber.onNext(spaceUserRankRsp.getSpaceUserRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, s));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, s));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SRsp> getSingleSongVVCircleShareRsp(final long songId, String strToken) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSingleSongVVCircleShareRsp(songId, strToken, subscriber));
    }

    @Override
    public Observable<SRsp> getSmallVideoVVCircleShareRsp(final long workId, final String workGroupToken, final int source) {
        return Observable.r(new OnSubscribe<SRsp>() {
            @Override
            public void call(final Subscriber<? super SRsp> subscriber) {
                // The list is positional, so the order workId, 1, workGroupToken, 1, source must
                // stay as it is. Swapping entries changes the url without any compile-time error.
                List<Object> paramList = new ArrayList<>();
                paramList.add(workId);
                paramList.add(1);
                paramList.add(workGroupToken);
                paramList.add(1);
                paramList.add(source);

                String url = getServiceFactory().getServiceProvider(Conf.class).getSmallVideoVVCircleShareUrl(paramList);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                // This is the only request in this class sent with post. No separate body is
                // passed; everything the server receives comes from the url built above.
                httpRequest.post(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            // An empty body is rejected before parsing; a null parse result after
                            // that is also reported as HttpResultException.
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    SRsp sRsp = JSON.parseObject(msg, SRsp.class);
                                    if (sRsp != null) {
                                        subscriber.onNext(sRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, msg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, msg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartVideoListRsp> getSmartVideoListByUrl(String url) {
        // The caller supplies the complete url; nothing is built or checked here before the GET.
        return requestByGetMethod(url, SmartVideoListRsp.class);
    }

    @Override
    public Observable<SmartVideoHotRankRsp> getSmartVideoHotRankList(int pageIndex, long songId) {
        // The page index and song id go straight into the url builder, and the response is parsed
        // as SmartVideoHotRankRsp.
        return requestByGetMethod(getConf().getSmartVideoHotRankList(pageIndex, songId), SmartVideoHotRankRsp.class);
    }

    @Override
    public Observable<SmartVideoHotRankRsp> getSmartVideoCreateRankList(int pageIndex, long opusId) {
        // This shares the response type with the hot rank list. Only the url builder and the opus
        // id differ.
        return requestByGetMethod(getConf().getSmartVideoCreateRankList(pageIndex, opusId), SmartVideoHotRankRsp.class);
    }

    @Override
    public Observable<SmallVideoSingleRsp> getSmartVideoSingleData(final long videoId) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSingleData(videoId, subscriber));
    }

    @Override
    public Observable<SmallVideoRankRecordListRsp> getSmallVideoRankRecordList(long workId, int pageIndex, int pageSize) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmallVideoRankRecordList(workId, pageIndex, pageSize, subscriber));
    }

    @Override
    public Observable<InTimeOriginSmartVideoRsp> getSmallVideoOriginalVideoData(long workId) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmallVideoOriginalVideoData(workId, subscriber));
    }

    public Observable<SVideoSongRecommendRsp> getSmartVideoFavoriteList(final int count, int page, final int groupId) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoFavoriteList(count, page, groupId, subscriber));
    }

    @Override
    public Observable<SVideoSongRecommendRsp> getSmartVideoSongRecommandList(final int count, int offset, final long[] ids, final int featureid, final long groupId, int type, boolean isCourseModel, SVRecordResPreparer.StartupType startupType) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSongRecommandList(count, offset, ids, featureid, groupId, type,
                isCourseModel, startupType, subscriber));
    }

    public Observable<SVideoSongTypeRsp> getSmartVideoSongTypeList(final int page, final int size) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSongTypeList(page, size, subscriber));
    }

    public Observable<SVideoSongRecommendRsp> getSmartVideoSongListByType(final long songTypeId, final int page, final int size) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSongListByType(songTypeId, page, size, subscriber));
    }

    public Observable<SVideoSongRsp> getSmartVideoSongByID(final long songID, long strToken) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSongByID(songID, strToken, subscriber));
    }

    public Observable<FindTabSVideoBeanListRsp> getSmartVideoListByDiscoverTabID(long tabId, int pageSize) {
        // The url comes from the service provider's Conf here, while some neighbouring methods
        // call getConf(); both results go to requestByGetMethod.
        return requestByGetMethod(getServiceFactory().getServiceProvider(Conf.class).getSmartVideoListByDiscoverTabID(tabId, pageSize),
                FindTabSVideoBeanListRsp.class);
    }

    public Observable<SmartVideoAdvertisementRsp> getSmartVideoMonthAdvertisementList(short month) {
        return requestByGetMethod(getConf().getSmartVideoMonthAdvertisementListUrl(month), SmartVideoAdvertisementRsp.class);
    }

    public Observable<FindTabSVideoBeanListRsp> getSmartVideoListByAdTypeCategroyId(long categroyId, int adsType) {
        return requestByGetMethod(getServiceFactory().getServiceProvider(Conf.class).getSmartVideoListByAdTypeCategroyId(categroyId, adsType),
                FindTabSVideoBeanListRsp.class);
    }

    public Observable<SmallVideoGiftInfo> getSmallVideoGiftList() {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmallVideoGiftList(subscriber));
    }

    public Observable<SmallVideoFontInfoRsp> getSivdeoFontInfo() {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSivdeoFontInfo(subscriber));
    }

    public Observable<SmallVideoFontInfoMapperRsp> getSmallVideoFontInfoMapper() {
        return requestByGetMethod(getServiceFactory().getServiceProvider(Conf.class).getFontInfoMappers(), SmallVideoFontInfoMapperRsp.class);
    }

    @Override
    public Observable<SmartVideoListRsp> getSmartVideoListByChannelId(long channelId, int maxCountMust, String headLikePoint, int maxCount) {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoListByChannelId(channelId, maxCountMust, headLikePoint, maxCount,
                subscriber));
    }

    public Observable<SmartVideoChannelRsp> getSmartVideoSquareTabList() {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSquareTabList(subscriber));
    }

    public Observable<SmartVideoChannelRsp> getSmartVideoSquareTabListNew() {
        DataSourceHttpApi api = this;
        return Observable.r(subscriber -> api.emitSmartVideoSquareTabListNew(subscriber));
    }

    public Observable<FindArticleListRsp> getSmartVideoListByHomePage(int idx, int counts, int contentFormat) {
        return Observable.r(new OnSubscribe<FindArticleListRsp>() {
            @Override
            public void call(final Subscriber<? super FindArticleListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoListByHomePage(idx, counts, contentFormat);

                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        // A failed check is reported with the raw body, so the parser never sees a
                        // response that did not pass.
                        if(HttpResponseChecker.isSuccess(getContext(), result, url, resp, false)) {
                            try {
                                // Parsing is left to FindArticleParser, with no empty-body check
                                // before it. Any exception it throws becomes onError, and its
                                // result is emitted as is.
                                FindArticleListRsp rsp = FindArticleParser.getInstance().parse(resp);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import com.vv51.mvbox.repository.entities.ProxyConnectConfigRsp;
import com.vv51.mvbox.repository.entities.SearchLivePopupRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CityInfoRsp;
import com.vv51.mvbox.repository.entities.http.DiscoverPlayerRedBagRsp;
import com.vv51.mvbox.repository.entities.http.FlowersRankingRsp;
import com.vv51.mvbox.repository.entities.http.GiftMessageRsp;
import com.vv51.mvbox.repository.entities.http.LivePkInfoRsp;
import com.vv51.mvbox.repository.entities.http.PayListRsp;
import com.vv51.mvbox.repository.entities.http.PicConfigRsp;
import com.vv51.mvbox.repository.entities.http.PoiInfo;
import com.vv51.mvbox.repository.entities.http.PopularityRankRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupChatMessageRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamilyRsp;
import com.vv51.mvbox.repository.entities.http.RealNameRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vpian.bean.ArticleRsp;
import java.util.ArrayList;
import java.util.List;

import downloader.FileDownloader;
import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Each method returns an Observable that does nothing until subscribed.
 * The OnSubscribe-based ones build the URL and send a new request on every subscription, then emit
 * one value and complete, or emit one error.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<ArrayList<GiftMessagesBean>> getPastGiftListRsp(long userId, int pageNo, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<GiftMessagesBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<GiftMessagesBean>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Keep this order. The list carries no names, so position is the only thing tying
                // userId, pageNo and pageSize to their places in the URL.
                List<Object> args = new ArrayList<>();
                args.add(userId);
                args.add(pageNo);
                args.add(pageSize);
                String url = conf.getPastGiftListUrl(args);

                // The full URL, with its user id and paging values, is written to the log on every
                // subscription.
                log.info("getPastGiftListRsp url " + url);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                GiftMessageRsp giftMessageRsp = JSON.parseObject(msg, GiftMessageRsp.class);
                                // Only retCode 1000 is passed through. A response that parses but
                                // carries any other code becomes an HttpResultException holding
                                // the raw result, url and body.
                                if (1000 == giftMessageRsp.getRetCode()) {
                                    // The cast needs the parsed list to be an ArrayList. Any other
                                    // List type throws ClassCastException here, and the catch
                                    // below turns it into onError.
                                    subscriber.onNext((ArrayList<GiftMessagesBean>) giftMessageRsp.getGiftMessages());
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
                    }
                });
            }
        });
    }

    /**
     * Paging values go in positionally: pageNo first, then pageSize.
     */
    public Observable<PayListRsp> getPayListRsp(int pageNo, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<PayListRsp>() {
            @Override
            public void call(Subscriber<? super PayListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<>();
                args.add(pageNo);
                args.add(pageSize);
                String url = conf.getPayListUrl(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        // No retCode check here, unlike getPastGiftListRsp. Any body that parses
                        // is emitted as it is, so callers must inspect the code themselves.
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                PayListRsp payListRsp = JSON.parseObject(msg, PayListRsp.class);
                                subscriber.onNext(payListRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<PicConfigRsp> getPicConfigRsp() {
        return Observable.create(new Observable.OnSubscribe<PicConfigRsp>() {
            @Override
            public void call(Subscriber<? super PicConfigRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Positional arguments: the platform literal, then app version, then device info,
                // in that order.
                List<Object> args = new ArrayList<>();
                args.add("android");
                args.add(HttpResponseChecker.getAppVersion());
                args.add(HttpResponseChecker.getDeviceInfo(getContext()));
                String url = conf.getPicConfigUrl(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                PicConfigRsp picConfigRsp = JSON.parseObject(msg, PicConfigRsp.class);
                                subscriber.onNext(picConfigRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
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
     * Emits the local path of the downloaded image, not the image data. Every call downloads to
     * the same file name, "verify.png", under the cache bitmap path.
     */
    @Override
    public Observable<String> getPictureVerifyCodeRsp(String key) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<>();
                args.add(key);
                String url = conf.getVerifyCodeUrl(args);

                Request.Builder builder = new Request.Builder();
                // Headers are added to the builder before it is handed to the downloader, so this
                // download carries the same headers NetManager applies elsewhere.
                NetManager.getInstance().addHeaders(builder);

                FileDownloader.download(url, conf.getCacheBitmapPath(), "verify.png", true, new FileDownloader.DownloadListener2() {
                    @Override
                    public void OnDownloadCompleted(String filePath) {
                        subscriber.onNext(filePath);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void OnDownloadProgress(long total, long current, boolean isZipComplete) {

                    }

                    @Override
                    public void OnDownloadError(int responseCode) {
                        // The error is a plain Throwable whose message is the response code, for
                        // example 404 gives "404". It is not an HttpResultException, so callers
                        // that branch on that type will not match it.
                        subscriber.onError(new Throwable(String.valueOf(responseCode)));
                    }
                }, false, builder);
            }
        });
    }

    /**
     * Unlike the OnSubscribe-based methods, the URL here is built when this method is called,
     * before any subscription. getPlaceGps, getPopularRankList, getPositionInfo and getProxyConfig
     * do the same.
     */
    @Override
    public Observable<LivePkInfoRsp> getPkResult(long pkId) {
        Conf conf = getConf();
        String url = conf.getPkResult(pkId);
        return requestByGetMethod(url, LivePkInfoRsp.class);
    }

    /**
     * The TypeToken subclass keeps the full nested generic type, which erasure would otherwise
     * lose. A raw BaseData.class could not say that the inner value is a List of PoiInfo.
     */
    @Override
    public Observable<BaseData<BaseData<List<PoiInfo>>>> getPlaceGps(String keyword, double longitude, double latitude, String cityName) {
        Conf conf = getConf();
        String url = conf.getPlaceGps(keyword, longitude, latitude, cityName);
        return requestByGetMethod(url, new TypeToken<BaseData<BaseData<List<PoiInfo>>>>() {
        }.getType());
    }

    /**
     * roomId and screenArgs go to Conf as they are. The success path has no retCode check, so any
     * parsed body is emitted.
     */
    public Observable<DiscoverPlayerRedBagRsp> getPlayerScreen(String roomId, String screenArgs) {
        return Observable.create(new Observable.OnSubscribe<DiscoverPlayerRedBagRsp>() {
            @Override
            public void call(Subscriber<? super DiscoverPlayerRedBagRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getPlayerScreen(roomId, screenArgs);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            try {
                                DiscoverPlayerRedBagRsp rsp = JSON.parseObject(msg, DiscoverPlayerRedBagRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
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
     * Each ranking variant only wraps its subscribe helper. The helper runs once per subscription
     * with the given count.
     */
    @Override
    public Observable<PopularityRankRsp> getPoplarityRankDay(int count) {
        return Observable.create(subscriber -> subscribePoplarityRankDay(count,subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getPoplarityRankMonth(int count) {
        return Observable.create(subscriber -> subscribePoplarityRankMonth(count,subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getPoplarityRankTotal(int count) {
        return Observable.create(subscriber -> subscribePoplarityRankTotal(count,subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getPoplarityRankWeek(int count) {
        return Observable.create(subscriber -> subscribePoplarityRankWeek(count,subscriber));
    }

    @Override
    public Observable<SearchLivePopupRsp> getPopularRankList() {
        Conf conf = getConf();
        return requestByGetMethod(conf.getPopularRankList(), SearchLivePopupRsp.class);
    }

    @Override
    public Observable<PopularityRankRsp> getPopularRegionRank(int type,int provinceId){
        return Observable.create(subscriber -> subscribePopularRegionRank(type, provinceId, subscriber));
    }

    /**
     * Latitude comes before longitude here, while getPlaceGps takes longitude first. Check the
     * order at call sites.
     */
    public Observable<CityInfoRsp> getPositionInfo(double latitude, double longitude) {
        Conf conf = getConf();
        String positionInfo = conf.getPositionInfo(latitude, longitude);
        return requestByGetMethod(positionInfo, CityInfoRsp.class);
    }

    /**
     * Like getPayListRsp, any body that parses is emitted whatever its retCode.
     */
    @Override
    public Observable<Rsp> getPraiseArticleRsp(long articleId, int favorState) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getPraiseArticleUrl(articleId, favorState);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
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
    public Observable<Rsp> getPraiseVideoRsp(long videoId, int type) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getPraiseVideoUrl(videoId, type);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            // An empty body, a null parse result and a failed HTTP check all end
                            // in HttpResultException. Only a non-null Rsp is emitted.
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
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
     * The args list is filled before Conf is fetched. That order has no effect, since the list
     * only reaches getSpacePropStanding afterwards.
     */
    public Observable<FlowersRankingRsp> getPropRankingRsp(long otherId, int pageNo, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<FlowersRankingRsp>() {
            @Override
            public void call(Subscriber<? super FlowersRankingRsp> subscriber) {
                List<Object> args = new ArrayList<>();
                args.add(otherId);
                args.add(pageNo);
                args.add(pageSize);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getSpacePropStanding(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                FlowersRankingRsp flowersRankingRsp = JSON.parseObject(msg, FlowersRankingRsp.class);
                                // Same success rule as the gift list: retCode 1000 is emitted, any
                                // other code becomes HttpResultException.
                                if (flowersRankingRsp.getRetCode() == 1000) {
                                    subscriber.onNext(flowersRankingRsp);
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
                    }
                });
            }
        });
    }

    /**
     * The config path is appended to the caller's base with no separator. The base must end
     * exactly where that path begins.
     */
    public Observable<ProxyConnectConfigRsp> getProxyConfig(String url) {
        Conf conf = getConf();
        return requestByGetMethod(url + conf.getProxyConfig(), ProxyConnectConfigRsp.class);
    }

    /**
     * n, ids and liveids are passed to the helper unchanged; nothing here validates them.
     */
    public Observable<PullGroupChatMessageRsp> getPullMessageLatestUrl(long sessionId, int n, long lastMessageId, int lastPlayid, String ids, String liveids) {
        return Observable.create(subscriber -> subscribePullMessageLatest(sessionId, n, lastMessageId, lastPlayid, ids, liveids , subscriber));
    }

    public Observable<String> getQQUnionid(String token) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The token is inserted into the query string exactly as given. unionid=1 is part
                // of the request to the public QQ endpoint.
                String url = StringFormatUtil.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1", token);
                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                if (!StringUtils.isEmpty(msg)) {
                                    // the response wraps the JSON in a callback; take what is between the parentheses
                                    JSONObject jsonObject = JSON.parseObject(msg.substring(msg.indexOf('(') + 1, msg.indexOf(')')));
                                    // A parsed object without a "unionid" key counts as a failure,
                                    // not as an empty result.
                                    if (jsonObject != null && jsonObject.containsKey("unionid")) {
                                        String unionid = jsonObject.getString("unionid");
                                        subscriber.onNext(unionid);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Throwable("getQQUnionid jsonObject error"));
                                    }
                                } else {
                                    subscriber.onError(new Throwable("getQQUnionid msg null"));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // The failure paths in this method raise plain Throwables, not
                            // HttpResultException. This message puts the result and "msg = " side
                            // by side with no separator.
                            subscriber.onError(new Throwable("getQQUnionid " + result + "msg = " + msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * The user id is a String here, while other queries take a long id. It goes to the helper as
     * given.
     */
    public Observable<ArticleRsp> getQueryArticleList(String user_id, int page_no, int page_size, int status, int sort) {
        return Observable.create(subscriber -> subscribeQueryArticleList(user_id, page_no, page_size, status, sort, subscriber));
    }

    /**
     * Emits only when the body is non-empty, parses to a non-null object and has retCode 1000.
     * Every other case becomes HttpResultException, and parse failures go to onError as the thrown
     * exception.
     */
    public Observable<QueryFamilyRsp> getQueryFamily(long familyId, long userId) {
        return Observable.create(new Observable.OnSubscribe<QueryFamilyRsp>() {
            @Override
            public void call(Subscriber<? super QueryFamilyRsp> subscriber) {
                List<Object> args = new ArrayList<>();
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                args.add(familyId);
                args.add(userId);
                String url = conf.getQueryFamilyUrl(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    QueryFamilyRsp queryFamilyRsp = JSON.parseObject(msg, QueryFamilyRsp.class);
                                    if (queryFamilyRsp != null && queryFamilyRsp.getRetCode() == 1000) {
                                        subscriber.onNext(queryFamilyRsp);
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
     * The two look lists differ only in the helper they call. Both run it once per subscription
     * with the given paging.
     */
    public Observable<List<SpaceUser>> getQueryLookNotByPage(int pageNo, int pageSize) {
        return Observable.create(subscriber -> subscribeQueryLookNotByPage(pageNo,pageSize,subscriber));
    }

    public Observable<List<SpaceUser>> getQueryLookedNotByPage(int pageNo, int pageSize) {
        return Observable.create(subscriber -> subscribeQueryLookedNotByPage(pageNo,pageSize,subscriber));
    }

    /**
     * Same rules as getQueryFamily, with only the user id in the args list.
     */
    public Observable<QueryFamilyRsp> getQueryMyFamilyInfo(long userId) {
        return Observable.create(new Observable.OnSubscribe<QueryFamilyRsp>() {
            @Override
            public void call(Subscriber<? super QueryFamilyRsp> subscriber) {
                List<Object> args = new ArrayList<>();
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                args.add(userId);
                String url = conf.getQueryMyFamilyInfo(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    QueryFamilyRsp queryFamilyRsp = JSON.parseObject(msg, QueryFamilyRsp.class);
                                    if (queryFamilyRsp != null && queryFamilyRsp.getRetCode() == 1000) {
                                        subscriber.onNext(queryFamilyRsp);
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
     * No retCode or null check. Whatever fastjson returns for the body is emitted, so callers must
     * check the result.
     */
    public Observable<RealNameRsp> getQueryRealNameRsp(long otherId) {
        return Observable.create(new Observable.OnSubscribe<RealNameRsp>() {
            @Override
            public void call(Subscriber<? super RealNameRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<>();
                args.add(otherId);
                String url = conf.getQueryRealNameUrl(args);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                RealNameRsp realNameRsp = JSON.parseObject(msg, RealNameRsp.class);
                                subscriber.onNext(realNameRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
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
     * The raw body is emitted without parsing. Any emptiness or format check is left to the
     * subscriber.
     */
    @Override
    public Observable<String> getQuerySongCopyright(String songId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getQuerySongCopyrightNewUrl(songId);

                HttpRequest item = new HttpRequest(true, true, getContext());
                item.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            // The try can only catch exceptions thrown from the subscriber's own
                            // onNext or onCompleted, because nothing is parsed here.
                            try {
                                subscriber.onNext(msg);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    }
                });
            }
        });
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.SquareListRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.RecentLiveInfo;
import com.vv51.mvbox.repository.entities.RecentRoomInfo;
import com.vv51.mvbox.repository.entities.RecentWorkInfo;
import com.vv51.mvbox.repository.entities.RecommendCityInfoRsp;
import com.vv51.mvbox.repository.entities.RecommendedAttention;
import com.vv51.mvbox.repository.entities.TopicRankSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.CharacterRelationRsp;
import com.vv51.mvbox.repository.entities.http.FamilyCancelRsp;
import com.vv51.mvbox.repository.entities.http.FindRecommendSVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.QueryUserLookStatRsp;
import com.vv51.mvbox.repository.entities.http.QuickCommentRsp;
import com.vv51.mvbox.repository.entities.http.ReceiveDataRsp;
import com.vv51.mvbox.repository.entities.http.ReceiveGiftRsp;
import com.vv51.mvbox.repository.entities.http.ReceiveRecordRsp;
import com.vv51.mvbox.repository.entities.http.RecentLiveRsp;
import com.vv51.mvbox.repository.entities.http.RecentPlayTotalRsp;
import com.vv51.mvbox.repository.entities.http.RecentRoomRsp;
import com.vv51.mvbox.repository.entities.http.RecentSongRsp;
import com.vv51.mvbox.repository.entities.http.RechargeListRsp;
import com.vv51.mvbox.repository.entities.http.ReciteListRsp;
import com.vv51.mvbox.repository.entities.http.ReciteSearchSuggestRsp;
import com.vv51.mvbox.repository.entities.http.ReciteTabListRsp;
import com.vv51.mvbox.repository.entities.http.RecommendSongListRsp;
import com.vv51.mvbox.repository.entities.http.RecommendedAttentionRsp;
import com.vv51.mvbox.repository.entities.http.RecvCcommnetResutltRsp;
import com.vv51.mvbox.repository.entities.http.RecvPraiseRsp;
import com.vv51.mvbox.repository.entities.http.RedPacketConfigRsp;
import com.vv51.mvbox.repository.entities.http.RegisterAttentionRsp;
import com.vv51.mvbox.repository.entities.http.StealthAccessRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import functions.ResultFunc;

/**
 * HTTP-backed data source. Each request method reads Conf to build its URL when the subscription's
 * call runs, not when the method is invoked. It then sends one HttpRequest and reports the outcome
 * to the subscriber exactly once: either onNext followed by onCompleted, or a single onError. How
 * strictly a reply is checked differs from method to method, so read each one before changing its
 * callers.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * This is the strictest variant. A reply fails if the HTTP check fails, if the body is empty,
     * or if the parsed object is null or not isSuccess(). Each of these failures is reported as an
     * HttpResultException.
     */
    @Override
    public Observable<StealthAccessRsp> getQueryStealthAccess(final String id) {
        return Observable.r(new Observable.OnSubscribe<StealthAccessRsp>() {
            @Override
            public void call(Subscriber<? super StealthAccessRsp> subscriber) {
                // The parameter list is handed to getQueryStealthAccessUrl as a whole, so its
                // order is the order in which values reach the URL builder.
                List<Object> list = new ArrayList<>();
                list.add(id);
                String url = getServiceFactory().getServiceProvider(Conf.class).getQueryStealthAccessUrl(list);
                // Inside the anonymous classes, a bare "this" is the listener or OnSubscribe, so
                // the context has to be fetched through the qualified DataSourceHttpApi.this.
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        // Rejected replies carry the raw result, message and body inside
                        // HttpResultException, so callers can inspect what the server actually
                        // sent.
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            // An empty body is treated as a failure before parsing, so parseObject
                            // never sees empty text here.
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    StealthAccessRsp rsp = JSON.parseObject(body, StealthAccessRsp.class);
                                    // A null parse result and a business-level failure are
                                    // reported the same way as a transport failure.
                                    if (rsp != null && rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, message, body));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, message, body));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<QueryUserLookStatRsp> getQueryUserLookStat() {
        return requestByGetMethod(getConf().getQueryUserLookStatUrl(), QueryUserLookStatRsp.class);
    }

    public Observable<QuickCommentRsp> getQuickComment() {
        return Observable.r(new Observable.OnSubscribe<QuickCommentRsp>() {
            @Override
            public void call(Subscriber<? super QuickCommentRsp> subscriber) {
                subscribeQuickComment(subscriber);
            }
        });
    }

    /**
     * Same checks as getQueryStealthAccess, except that success is decided by the return code
     * instead of isSuccess().
     */
    public Observable<FamilyCancelRsp> getQuitFamily(final long familyId, final long userId) {
        return Observable.r(new Observable.OnSubscribe<FamilyCancelRsp>() {
            @Override
            public void call(Subscriber<? super FamilyCancelRsp> subscriber) {
                // familyId must be added before userId, because getQuitFamilyUrl receives them in
                // list order. Swapping these two lines swaps the values in the URL.
                List<Object> list = new ArrayList<>();
                list.add(familyId);
                list.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getQuitFamilyUrl(list);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    FamilyCancelRsp rsp = JSON.parseObject(body, FamilyCancelRsp.class);
                                    // Only a return code of exactly 1000 is accepted. Every other
                                    // value, and a null parse result, becomes an
                                    // HttpResultException.
                                    if (rsp != null && rsp.getRetCode() == 1000) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, message, body));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, message, body));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<TopicRankSmallVideoRsp> getRankTopicSmartVideoList(long topicId) {
        return requestByGetMethod(getConf().getRankTopicSmartVideoList(topicId), TopicRankSmallVideoRsp.class);
    }

    /**
     * This is the lightest variant. It does not check for an empty body and does not test success
     * on the parsed object, so the parsed value is emitted unchecked and callers must decide
     * whether it represents success.
     */
    public Observable<ReceiveDataRsp> getReceiveDataRsp() {
        return Observable.r(new Observable.OnSubscribe<ReceiveDataRsp>() {
            @Override
            public void call(Subscriber<? super ReceiveDataRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getReceiveDataUrl();
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                // Only parse exceptions, and exceptions thrown downstream, reach
                                // onError on this path. A parsed failure reply is still delivered
                                // through onNext.
                                subscriber.onNext(JSON.parseObject(body, ReceiveDataRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * Unchecked like getReceiveDataRsp: any reply that passes the HTTP check is parsed and emitted
     * as-is. giftId is the only URL parameter.
     */
    public Observable<ReceiveGiftRsp> getReceiveGiftRsp(final long giftId) {
        return Observable.r(new Observable.OnSubscribe<ReceiveGiftRsp>() {
            @Override
            public void call(Subscriber<? super ReceiveGiftRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<>();
                list.add(giftId);
                String url = conf.getReceiveGiftUrl(list);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(body, ReceiveGiftRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * userId, pageIndex and pageSize are passed positionally in that order. The page values are
     * forwarded without range checks, so zero or negative values reach the server unchanged.
     */
    public Observable<ReceiveRecordRsp> getReceiveRecordRsp(final long userId, final int pageIndex,
            final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<ReceiveRecordRsp>() {
            @Override
            public void call(Subscriber<? super ReceiveRecordRsp> subscriber) {
                // Conf is fetched once per call and reused only to build this one URL.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<>();
                list.add(userId);
                list.add(pageIndex);
                list.add(pageSize);
                String url = conf.getReceiveListUrl(list);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                // No success check is done here; the parsed record reply goes to
                                // the subscriber whatever its content.
                                subscriber.onNext(JSON.parseObject(body, ReceiveRecordRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<CharacterRelationRsp> getRecentContractList() {
        return Observable.r(new Observable.OnSubscribe<CharacterRelationRsp>() {
            @Override
            public void call(Subscriber<? super CharacterRelationRsp> subscriber) {
                subscribeRecentContractList(subscriber);
            }
        });
    }

    /**
     * Emits only the user list from the reply, not the RecentLiveRsp wrapper, so any other fields
     * of the reply are dropped here.
     */
    public Observable<List<RecentLiveInfo>> getRecentLiveRsp() {
        return Observable.r(new Observable.OnSubscribe<List<RecentLiveInfo>>() {
            @Override
            public void call(Subscriber<? super List<RecentLiveInfo>> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecentLiveUrl();
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        // Unlike getQueryStealthAccess, the body is not checked for emptiness. A
                        // null parse result is still turned into an HttpResultException by the
                        // null test below.
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                RecentLiveRsp rsp = JSON.parseObject(body, RecentLiveRsp.class);
                                if (rsp != null && rsp.isSuccess()) {
                                    // Whatever getUserInfos returns, including an empty list, is
                                    // emitted as a successful result.
                                    subscriber.onNext(rsp.getUserInfos());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, message, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits the whole RecentPlayTotalRsp, but only after both the null check and the isSuccess()
     * check pass.
     */
    public Observable<RecentPlayTotalRsp> getRecentPlayTotalRsp(final String userId) {
        return Observable.r(new Observable.OnSubscribe<RecentPlayTotalRsp>() {
            @Override
            public void call(Subscriber<? super RecentPlayTotalRsp> subscriber) {
                // userId travels as the single element of the parameter list given to
                // getRecentPlayTotalUrl.
                List<Object> postParams = new ArrayList<>();
                postParams.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecentPlayTotalUrl(postParams);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                RecentPlayTotalRsp rsp = JSON.parseObject(body, RecentPlayTotalRsp.class);
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, message, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits only getData() from the reply. A reply that is null or not isSuccess() becomes onError
     * instead.
     */
    public Observable<List<RecentRoomInfo>> getRecentRoomRsp() {
        return Observable.r(new Observable.OnSubscribe<List<RecentRoomInfo>>() {
            @Override
            public void call(Subscriber<? super List<RecentRoomInfo>> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecentRoomUrl();
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                RecentRoomRsp rsp = JSON.parseObject(body, RecentRoomRsp.class);
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp.getData());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, message, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * The reply is parsed as RecentSongRsp, and only its works list is emitted after the
     * isSuccess() check.
     */
    public Observable<List<RecentWorkInfo>> getRecentWorkRsp(final String userId) {
        return Observable.r(new Observable.OnSubscribe<List<RecentWorkInfo>>() {
            @Override
            public void call(Subscriber<? super List<RecentWorkInfo>> subscriber) {
                List<Object> postParams = new ArrayList<>();
                postParams.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecentWorkUrl(postParams);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                RecentSongRsp rsp = JSON.parseObject(body, RecentSongRsp.class);
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp.getWorks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, message, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * iapIdentify must come before amountSwitch in the list, because getRechargeListUrl receives
     * them in that order. The reply is emitted without a success check.
     */
    public Observable<RechargeListRsp> getRechargeListRsp(final String iapIdentify, final String amountSwitch) {
        return Observable.r(new Observable.OnSubscribe<RechargeListRsp>() {
            @Override
            public void call(Subscriber<? super RechargeListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<>();
                list.add(iapIdentify);
                list.add(amountSwitch);
                String url = conf.getRechargeListUrl(list);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(body, RechargeListRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * The parameters are final so the anonymous OnSubscribe can capture them. They are forwarded
     * unchanged to subscribeReciteList.
     */
    public Observable<ReciteListRsp> getReciteList(final int type, final int subType, final int pageIndex,
            final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<ReciteListRsp>() {
            @Override
            public void call(Subscriber<? super ReciteListRsp> subscriber) {
                subscribeReciteList(type, subType, pageIndex, pageSize, subscriber);
            }
        });
    }

    /**
     * All four arguments, including needSearchVeryItem, are captured and forwarded as they are
     * when call runs.
     */
    @Override
    public Observable<ReciteSearchSuggestRsp> getReciteSearchSuggestData(final String keyword, final int pageIndex,
            final int pageSize, final boolean needSearchVeryItem) {
        return Observable.r(new Observable.OnSubscribe<ReciteSearchSuggestRsp>() {
            @Override
            public void call(Subscriber<? super ReciteSearchSuggestRsp> subscriber) {
                subscribeReciteSearchSuggestData(keyword, pageIndex, pageSize, needSearchVeryItem, subscriber);
            }
        });
    }

    public Observable<ReciteTabListRsp> getReciteTabList() {
        return Observable.r(new Observable.OnSubscribe<ReciteTabListRsp>() {
            @Override
            public void call(Subscriber<? super ReciteTabListRsp> subscriber) {
                subscribeReciteTabList(subscriber);
            }
        });
    }

    public Observable<RecommendCityInfoRsp> getRecommendCityInfoRsp() {
        return Observable.r(new Observable.OnSubscribe<RecommendCityInfoRsp>() {
            @Override
            public void call(Subscriber<? super RecommendCityInfoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecommendCityInfoUrl();
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(body, RecommendCityInfoRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<RegisterAttentionRsp> getRecommendList() {
        return requestByGetMethod(getConf().getRecommendListUrl(), RegisterAttentionRsp.class);
    }

    /**
     * type is passed straight to getRecommendRoomList rather than through a parameter list. The
     * parsed SquareListRsp is emitted without a null or success check.
     */
    public Observable<SquareListRsp> getRecommendRoomList(final int type) {
        return Observable.r(new Observable.OnSubscribe<SquareListRsp>() {
            @Override
            public void call(Subscriber<? super SquareListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecommendRoomList(type);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            try {
                                SquareListRsp rsp = JSON.parseObject(body, SquareListRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<FindRecommendSVideoBeanListRsp> getRecommendSmartVideoListData(int index, int count) {
        return requestByGetMethod(getConf().getRecommendSmallVideoList(index, count), FindRecommendSVideoBeanListRsp.class);
    }

    public Observable<RecommendSongListRsp> getRecommendSongs() {
        return requestByGetMethod(getConf().getRecommendSongs(), RecommendSongListRsp.class);
    }

    /**
     * Emits only the users list, and only when the return code is 1000.
     */
    public Observable<List<RecommendedAttention>> getRecommendedAttentionRsp() {
        return Observable.r(new Observable.OnSubscribe<List<RecommendedAttention>>() {
            @Override
            public void call(Subscriber<? super List<RecommendedAttention>> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getRecommendedAttentionUrl();
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String message, String body) {
                        if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), result, message, body, false)) {
                            // There is no null guard before getRetCode. If parsing yields null,
                            // the resulting NullPointerException lands in the catch below, so the
                            // caller receives that exception instead of an HttpResultException.
                            try {
                                RecommendedAttentionRsp rsp = JSON.parseObject(body, RecommendedAttentionRsp.class);
                                // Only exactly 1000 counts as success. Any other code is reported
                                // with the raw reply attached.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp.getUsers());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, message, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, message, body));
                        }
                    }
                });
            }
        });
    }

    /**
     * Before the reply reaches the caller, fillRemark is run on it. The same instance is returned,
     * so the caller sees the filled-in remarks.
     */
    public Observable<RecvCcommnetResutltRsp> getRecvComment(final int flag, final String id) {
        return Observable.r(new Observable.OnSubscribe<RecvCcommnetResutltRsp>() {
            @Override
            public void call(Subscriber<? super RecvCcommnetResutltRsp> subscriber) {
                subscribeRecvComment(flag, id, subscriber);
            }
        }).W(new ResultFunc<RecvCcommnetResutltRsp, RecvCcommnetResutltRsp>() {
            @Override
            public RecvCcommnetResutltRsp call(RecvCcommnetResutltRsp rsp) {
                // A null reply passes through untouched instead of failing on fillRemark.
                if (rsp != null) {
                    rsp.fillRemark();
                }
                return rsp;
            }
        });
    }

    /**
     * Same shape as getRecvComment: after the subscription delivers the reply, fillRemark is
     * applied to that same instance.
     */
    public Observable<RecvPraiseRsp> getRecvPraise(final int flag, final String id) {
        return Observable.r(new Observable.OnSubscribe<RecvPraiseRsp>() {
            @Override
            public void call(Subscriber<? super RecvPraiseRsp> subscriber) {
                subscribeRecvPraise(flag, id, subscriber);
            }
        }).W(new ResultFunc<RecvPraiseRsp, RecvPraiseRsp>() {
            @Override
            public RecvPraiseRsp call(RecvPraiseRsp rsp) {
                // The null check keeps a null reply from throwing here. The null is handed on
                // unchanged.
                if (rsp != null) {
                    rsp.fillRemark();
                }
                return rsp;
            }
        });
    }

    @Override
    public Observable<RedPacketConfigRsp> getRedPacketConfig() {
        return requestByGetMethod(getConf().getRedPacketConfig(), RedPacketConfigRsp.class);
    }
}

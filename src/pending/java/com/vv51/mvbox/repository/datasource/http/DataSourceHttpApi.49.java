package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.open_api.token.WeixinToken;
import com.vv51.mvbox.open_api.user.WeixinUser;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SmartVideoHotRankRsp;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.repository.entities.http.PraiseStateRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamiliesRsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SpaceContriEnterRsp;
import com.vv51.mvbox.repository.entities.http.UserWikiRep;
import com.vv51.mvbox.repository.entities.http.WealthLevelRankRsp;
import com.vv51.mvbox.repository.entities.http.WorkBackgroundRsp;
import com.vv51.mvbox.repository.entities.http.WorkBoardListRsp;
import com.vv51.mvbox.repository.entities.http.WorkCollectionInfoRsp;
import com.vv51.mvbox.repository.entities.http.WorkCommentListRsp;
import com.vv51.mvbox.repository.entities.http.WorkContributionDetailRsp;
import com.vv51.mvbox.repository.entities.http.WorkContributionRsp;
import com.vv51.mvbox.repository.entities.http.WorkSubCommentListRsp;
import com.vv51.mvbox.repository.entities.http.WorkVisitorsRsp;
import com.vv51.mvbox.repository.entities.http.WorksByColletionIdRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed implementation of HttpApi. Every method returns a cold Observable: nothing is sent
 * until subscription, and each subscription builds its own request, so subscribing twice fires two
 * calls. A successful call always ends with exactly one onNext followed by onCompleted. Any
 * failure ends with a single onError and no value.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Week wealth ranking for the range from..to. Unlike the other calls, it keeps the raw
     * response body on the parsed object via setJson. This lets callers re-read fields the entity
     * class does not map.
     */
    @Override
    public Observable<WealthLevelRankRsp> getWealthWeekRankRsp(int from, int to) {
        return Observable.create(new Observable.OnSubscribe<WealthLevelRankRsp>() {
            @Override
            public void call(final Subscriber<? super WealthLevelRankRsp> subscriber) {
                // The params list is positional. Conf fills the URL from it in order, so from must
                // stay before to.
                List<Object> params = new ArrayList<>();
                params.add(from);
                params.add(to);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getWealthWeekRankUrl(params);
                HttpRequest httpRequest = new HttpRequest(true,true,getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(),result, url, msg,false)) {
                            // There is no separate empty-body check here. If the body parses to
                            // null, the getRetCode call throws and the catch below turns that into
                            // onError.
                            try {
                                WealthLevelRankRsp rsp = JSON.parseObject(msg, WealthLevelRankRsp.class);
                                // 1000 is the server's success code
                                if(rsp.getRetCode()==1000) {
                                    rsp.setJson(msg);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    // A parsed body with any code other than 1000 is treated as a
                                    // failure and carries result, url and the raw body for the
                                    // caller.
                                    subscriber.onError(new HttpResultException(result,url, msg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result,url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartVideoHotRankRsp> getWebWatchSmartVideoRankList(String owner) {
        return requestByGetMethod(owner, SmartVideoHotRankRsp.class);
    }

    /**
     * Family ranking square for from..to. Failures here are reported as plain Throwable with a
     * fixed message rather than HttpResultException. Callers that inspect HttpResultException for
     * the result or URL get nothing from this call.
     */
    public Observable<QueryFamiliesRsp> getWeekRankFamilySquare(int from, int to) {
        return Observable.create(new Observable.OnSubscribe<QueryFamiliesRsp>() {
            @Override
            public void call(final Subscriber<? super QueryFamiliesRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(from);
                params.add(to);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getWeekRankFamilySquareUrl(params);
                HttpRequest httpRequest = new HttpRequest(true,true,getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if(HttpResponseChecker.isSuccess(getContext(),result, url, msg,false)) {
                            // Empty bodies are rejected before parsing and reported with their own
                            // message, separate from transport failures.
                            if(!StringUtils.isEmpty(msg)){
                                try {
                                    QueryFamiliesRsp rsp = JSON.parseObject(msg, QueryFamiliesRsp.class);
                                    if (rsp.getRetCode()==1000) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, msg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // Transport failures collapse to one fixed message, and result and msg
                            // are dropped.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Exchanges an authorization code for a Weixin access token. The URL embeds the app id and
     * secret read from Conf together with code. The response has no success-code check: any
     * non-null parse is emitted, so an error payload from the token endpoint arrives as a
     * WeixinToken value.
     */
    public Observable<WeixinToken> getWeiXinToken(String code) {
        return Observable.create(new Observable.OnSubscribe<WeixinToken>() {
            @Override
            public void call(final Subscriber<? super WeixinToken> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getWeiXinAccessTokenUrl(conf.getWeixinAppId(),
                        conf.getWeiXinSecret(), code);
                HttpRequest httpRequest = new HttpRequest(true,true,getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(),result, url, msg,false)) {
                            try {
                                if(!StringUtils.isEmpty(msg)) {
                                    WeixinToken weixinToken = JSON.parseObject(msg, WeixinToken.class);
                                    if (weixinToken != null) {
                                        subscriber.onNext(weixinToken);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Throwable("getWeiXinToken weixinToken null"));
                                    }
                                } else {
                                    subscriber.onError(new Throwable("getWeiXinToken msg null"));
                                }

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // The message text includes result and the raw body, but the Throwable
                            // carries no structured fields for callers to inspect.
                            subscriber.onError(new Throwable("getWeiXinToken " + result+"msg = "+msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the Weixin user profile for accessToken and openId, with the same checks as
     * getWeiXinToken. An empty body and a null parse are errors, and the payload content itself is
     * not validated.
     */
    public Observable<WeixinUser> getWeixinUserInfo(String accessToken, String openId) {
        return Observable.create(new Observable.OnSubscribe<WeixinUser>() {
            @Override
            public void call(final Subscriber<? super WeixinUser> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getWeiXinUserInfoUrl(accessToken, openId);
                HttpRequest httpRequest = new HttpRequest(true,true,getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(),result, url, msg,false)) {
                            try {
                                if(!StringUtils.isEmpty(msg)) {
                                    WeixinUser weixinUser = JSON.parseObject(msg, WeixinUser.class);
                                    if (weixinUser != null) {
                                        subscriber.onNext(weixinUser);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Throwable("getWeixinUserInfo weixinUser null"));
                                    }
                                } else {
                                    subscriber.onError(new Throwable("getWeixinUserInfo msg null"));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new Throwable("getWeixinUserInfo " + result+"msg = "+msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * The URL is chosen when this method is called, not on subscription. SINGER_SPACE selects the
     * singer wiki URL. Every other form type, including null, falls through to the user wiki URL.
     */
    @Override
    public Observable<UserWikiRep> getWikiInfoById(SingerSpaceFormType singerSpaceFormType, String id) {
        String url = singerSpaceFormType == SingerSpaceFormType.SINGER_SPACE? getConf().getSingerWikiUrl(id):getConf().getUserWikiUrl(id);
        return requestByGetMethod(url, UserWikiRep.class);
    }

    /**
     * objects is passed unchanged to Conf to build the URL, so its order and contents must match
     * what getAVZoonPic expects.
     */
    public Observable<WorkBackgroundRsp> getWorkBackgroundList(List<Object> objects) {
        return requestByGetMethod(getConf().getAVZoonPic(objects), WorkBackgroundRsp.class);
    }


    /**
     * The request is built by subscribeWorkBoardList only when subscribed. The lambda defers it so
     * each subscription gets a fresh call.
     */
    public Observable<WorkBoardListRsp> getWorkBoardList(final long userId, final long workId, final int page) {
        return Observable.create(subscriber1 -> subscribeWorkBoardList(userId, workId, page, subscriber1));
    }

    /**
     * Deferred like getWorkBoardList. afterId is handed through unchanged with page, pageSize and
     * type on each subscription.
     */
    @Override
    public Observable<WorkSubCommentListRsp> getWorkChildCommentList(final long workId, final int page, final int pageSize,
                                                                     final int type, final String afterId) {
        return Observable.create(subscriber -> subscribeWorkChildCommentList(workId, page, pageSize, type, afterId, subscriber));
    }

    @Override
    public Observable<WorkCollectionInfoRsp> getWorkCollectionInfoRsp(final Long collectionId) {
        return Observable.create(subscriber -> subscribeWorkCollectionInfoRsp(collectionId, subscriber));
    }

    /**
     * Share call for collectionId and vvCircleId. No retCode check is made: any non-null parse is
     * emitted, so a server-side error code reaches the caller as an ordinary SRsp. An empty body,
     * a null parse and a transport failure all surface as HttpResultException.
     */
    @Override
    public Observable<SRsp> getWorkCollectionVVCircleShareRsp(final long collectionId, final String vvCircleId) {
        return Observable.create(new Observable.OnSubscribe<SRsp>() {
            @Override
            public void call(final Subscriber<? super SRsp> subscriber) {
                // collectionId must stay first and vvCircleId second, because Conf fills the URL
                // template by position.
                List<Object> params = new ArrayList<>();
                params.add(collectionId);
                params.add(vvCircleId);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getWorkCollectionVVCircleShareUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    SRsp workCollectionVVCircleShareRsp = JSON.parseObject(msg, SRsp.class);
                                    if (workCollectionVVCircleShareRsp != null) {
                                        subscriber.onNext(workCollectionVVCircleShareRsp);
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
    public Observable<WorkCommentListRsp> getWorkCommentList(final long workId, final int page, final int pageSize) {
        return Observable.create(subscriber -> subscribeWorkCommentList(workId, page, pageSize, subscriber));
    }

    /**
     * Contribution entry for userId. The body is parsed and emitted with no empty check and no
     * retCode check, so callers must check the response code themselves. If the body parses to
     * null, null is what onNext receives.
     */
    public Observable<SpaceContriEnterRsp> getWorkContriEnterRsp(final long userId) {
        return Observable.create(new Observable.OnSubscribe<SpaceContriEnterRsp>() {
            @Override
            public void call(final Subscriber<? super SpaceContriEnterRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(userId);
                String url = conf.getWorkContributionEnterUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            try {
                                SpaceContriEnterRsp rsp = JSON.parseObject(msg, SpaceContriEnterRsp.class);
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
     * Contribution detail for userId and workId. The contract is the same as
     * getWorkContriEnterRsp: no empty check and no retCode check, so the caller reads the response
     * code.
     */
    public Observable<WorkContributionDetailRsp> getWorkContributionDetailRsp(final long userId, final long workId) {
        return Observable.create(new Observable.OnSubscribe<WorkContributionDetailRsp>() {
            @Override
            public void call(final Subscriber<? super WorkContributionDetailRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // userId must stay before workId, because Conf fills the URL by position. The same
                // order applies to the other contribution calls below.
                params.add(userId);
                params.add(workId);
                String url = conf.getWorkContributionDetailUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                WorkContributionDetailRsp rsp = JSON.parseObject(msg, WorkContributionDetailRsp.class);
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
     * Flower contribution for userId and workId. It shares WorkContributionRsp and the
     * unchecked-response contract with getWorkContributionRsp, and differs only in the Conf URL it
     * uses.
     */
    public Observable<WorkContributionRsp> getWorkContributionFlowersRsp(final long userId, final long workId) {
        return Observable.create(new Observable.OnSubscribe<WorkContributionRsp>() {
            @Override
            public void call(final Subscriber<? super WorkContributionRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(workId);
                String url = conf.getWorkContributionFlowersUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                WorkContributionRsp rsp = JSON.parseObject(msg, WorkContributionRsp.class);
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
     * Uses the same response type as getWorkContributionDetailRsp but requests the prop-detail
     * URL. Response codes are likewise left for the caller to check.
     */
    public Observable<WorkContributionDetailRsp> getWorkContributionPropDetailRsp(final long userId, final long workId) {
        return Observable.create(new Observable.OnSubscribe<WorkContributionDetailRsp>() {
            @Override
            public void call(final Subscriber<? super WorkContributionDetailRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(workId);
                String url = conf.getWorkContributionPropDetailUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                WorkContributionDetailRsp rsp = JSON.parseObject(msg, WorkContributionDetailRsp.class);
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
     * Prop contribution keyed by userId alone. The parsed body is emitted without a response-code
     * check.
     */
    public Observable<WorkContributionRsp> getWorkContributionPropsRsp(final long userId) {
        return Observable.create(new Observable.OnSubscribe<WorkContributionRsp>() {
            @Override
            public void call(final Subscriber<? super WorkContributionRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(userId);
                String url = conf.getWorkContributionPropsUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                WorkContributionRsp rsp = JSON.parseObject(msg, WorkContributionRsp.class);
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
     * Contribution for userId and workId. Only transport failures and parse exceptions become
     * errors, and any parsed body, whatever its code, is emitted.
     */
    public Observable<WorkContributionRsp> getWorkContributionRsp(final long userId, final long workId) {
        return Observable.create(new Observable.OnSubscribe<WorkContributionRsp>() {
            @Override
            public void call(final Subscriber<? super WorkContributionRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(workId);
                String url = conf.getWorkContributionUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg,false)) {
                            try {
                                WorkContributionRsp rsp = JSON.parseObject(msg, WorkContributionRsp.class);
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
     * Praise state for workId and userId. As with the share call, there is no retCode check, and a
     * non-null parse is emitted as is. An empty body, a null parse and a transport failure are all
     * reported as HttpResultException.
     */
    public Observable<PraiseStateRsp> getWorkPraiseStateRsp(final String workId, final String userId) {
        return Observable.create(new Observable.OnSubscribe<PraiseStateRsp>() {
            @Override
            public void call(final Subscriber<? super PraiseStateRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(workId);
                params.add(userId);
                // The fixed 0 is a third positional URL parameter and must stay after workId and
                // userId.
                params.add(0);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getWorkPraiseStateUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    final PraiseStateRsp rsp = JSON.parseObject(msg, PraiseStateRsp.class);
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
     * Visitor page for userId starting at offset. A parsed body with a code other than 1000 is an
     * error. If the body parses to null, the getRetCode call throws and is reported through the
     * catch.
     */
    public Observable<WorkVisitorsRsp> getWorkVisitorsRsp(final String workId, final String userId,
                                                          final int offset, final String uid) {
        return Observable.create(new Observable.OnSubscribe<WorkVisitorsRsp>() {
            @Override
            public void call(final Subscriber<? super WorkVisitorsRsp> subscriber) {
                // userId goes before offset, because Conf fills the URL by position.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(offset);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getWorkVisitorsUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, final String msg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, msg, false)) {
                            try {
                                WorkVisitorsRsp rsp = JSON.parseObject(msg, WorkVisitorsRsp.class);
                                if (rsp.getRetCode() == 1000) {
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
                    }
                });
            }
        });
    }

    @Override
    public Observable<MusicCollectionRsp> getWorksByCollectionIdNew(final long collectionId, final int pageIndex, final int pageSize) {
        return Observable.create(subscriber -> subscribeWorksByCollectionIdNew(collectionId, pageIndex, pageSize, subscriber));
    }

    @Override
    public Observable<WorksByColletionIdRsp> getWorksByCollectionIdRsp(final Long collectionId, final Integer offset, final Integer limit) {
        return Observable.create(subscriber -> subscribeWorksByCollectionIdRsp(collectionId, offset, limit, subscriber));
    }


}

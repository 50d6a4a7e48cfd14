package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.KickMoneyCheckRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomUserFavoriteRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SVideoShareCheckStateRsp;
import com.vv51.mvbox.repository.entities.http.AssistantFamilyLeaderRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CalcuExchangeNoteRsp;
import com.vv51.mvbox.repository.entities.http.CheckReviewVersionRsp;
import com.vv51.mvbox.repository.entities.http.CheckServerStateRsp;
import com.vv51.mvbox.repository.entities.http.CommentWorksRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.repository.entities.http.MatchRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;
import com.vv51.mvbox.repository.entities.http.ShopAuthRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import comment.CommentWorksParams;

/**
 * HTTP side of HttpApi. Each hand-written request below ends its subscriber in exactly one way:
 * onNext followed by onCompleted, or a single onError. Failures carry either an
 * HttpResultException holding the raw result, url and body, or the exception thrown while parsing.
 * Methods that delegate to requestByGetMethod or requestByPostMethod leave response handling to
 * those helpers. The others each decide for themselves which responses count as success, and those
 * rules differ from method to method.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<Rsp> cancelDND(String dndId) {
        // The dndId string goes through as it stands. This method adds no check for null or empty
        // values.
        return Observable.r(subscriber -> onSubscribeCancelDND(dndId, subscriber));
    }

    @Override
    public Observable<Rsp> cancelFollowSinger(String singerUserId) {
        // The URL is built at call time, before anyone subscribes. Response handling is left to
        // requestByGetMethod.
        String url = getConf().getCancelFollowSingerUrl(singerUserId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> cancelSelectFavoriteList(List<Long> postIds) {
        Map<String, String> params = new HashMap<>();
        // List.toString() turns the ids into one string. For ids 1, 2, 3 the body is
        // {"insPostIdList":"[1, 2, 3]"}, with the list quoted as a string, not sent as a JSON
        // array. An empty list gives "[]". A null list throws right here, before any Observable
        // exists.
        params.put("insPostIdList", postIds.toString());

        // The body is built when the method is called, not when the request is sent, so later
        // changes to postIds do not reach it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSON.toJSONString(params));
        return Observable.r(subscriber -> onSubscribeCancelSelectFavoriteList(requestBody, subscriber));
    }

    public Observable<AssistantFamilyLeaderRsp> cancelAssistantFamilyLeader(final long familyId, final long leaderId, final long userId) {
        return Observable.r(new Observable.OnSubscribe<AssistantFamilyLeaderRsp>() {
            @Override
            public void call(final Subscriber<? super AssistantFamilyLeaderRsp> subscriber) {
                // The three ids are positional. Their order here sets the order
                // cancelAssistantFamilyLeader receives them in.
                List<Object> paramList = new ArrayList<>();
                paramList.add(familyId);
                paramList.add(leaderId);
                paramList.add(userId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.cancelAssistantFamilyLeader(paramList);
                HttpResponseListener httpResponseListener = new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                AssistantFamilyLeaderRsp rsp = JSON.parseObject(body, AssistantFamilyLeaderRsp.class);
                                // Only result code 1000 is emitted. Any other code becomes an
                                // HttpResultException built from the raw response. A null parse
                                // result fails on getRetCode() and reaches onError through the
                                // catch.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                };
                new HttpRequest(true, true, getContext()).request(url, httpResponseListener);
            }
        });
    }

    public Observable<CalcuExchangeNoteRsp> calcuExchangeRate(final long moneyCount) {
        return Observable.r(new Observable.OnSubscribe<CalcuExchangeNoteRsp>() {
            @Override
            public void call(final Subscriber<? super CalcuExchangeNoteRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The amount is the single positional parameter used to build the URL.
                final List<Object> paramList = new ArrayList<>();
                paramList.add(moneyCount);
                final String url = conf.getCalcuExchangeRateUrl(paramList);
                HttpResponseListener httpResponseListener = new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            CalcuExchangeNoteRsp infoRsp;
                            try {
                                // No result code is checked. Whatever the body parses to is
                                // emitted, including null for an empty body, so callers must
                                // inspect the response themselves.
                                infoRsp = JSON.parseObject(body, CalcuExchangeNoteRsp.class);
                                subscriber.onNext(infoRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                };
                new HttpRequest(true, true, getContext()).request(url, httpResponseListener);
            }
        });
    }

    public Observable<Rsp> cancelApplyChangePhone() {
        String url = getConf().cancelApplyChangePhone();
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<BaseData<List<JSONObject>>> collectSongList(final int page, final int pageSize) {
        // The trailing braces create an anonymous subclass. That is how Gson's TypeToken keeps the
        // full generic type BaseData<List<JSONObject>> at runtime, which a plain class literal
        // would lose.
        TypeToken<BaseData<List<JSONObject>>> baseDataTypeToken = new TypeToken<BaseData<List<JSONObject>>>() {
        };
        String url = getConf().collectSongListUrl(page, pageSize);
        return requestByGetMethod(url, baseDataTypeToken.getType());
    }

    public Observable<RoomUserFavoriteRsp> cancelRoomUserFavoriteRsp(long auditId) {
        return Observable.r(new Observable.OnSubscribe<RoomUserFavoriteRsp>() {
            @Override
            public void call(final Subscriber<? super RoomUserFavoriteRsp> subscriber) {
                // The URL is built inside call, so each subscription builds its own URL and sends
                // its own request.
                List<Object> params = new ArrayList<>();
                params.add(auditId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String requestUrl = conf.cancelRoomUserFavoriteUrl(params);
                new HttpRequest(true, true, getContext()).request(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            // An empty body is rejected before parsing, so callers never receive a
                            // null response from this method.
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    RoomUserFavoriteRsp rsp = JSON.parseObject(body, RoomUserFavoriteRsp.class);
                                    // Success is decided by isSuccess(). A null parse result is
                                    // treated the same as a failed one.
                                    if (rsp == null || !rsp.isSuccess()) {
                                        subscriber.onError(new HttpResultException(result, url, body));
                                    } else {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, body));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<SVideoSongCollectRsp> cancelSmartVideoSongFavorite(int worksType, long worksId) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getCancelSmartVideoSongFavoriteUrl(worksType, worksId);
        // The URL is built when this method is called. Response handling is shared with the other
        // song-favourite requests in operateSmartVideoSongFavorite.
        return operateSmartVideoSongFavorite(url);
    }

    @Override
    public Observable<Rsp> cancelSmartVideoStPropFavorite(long propId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String requestUrl = conf.getCacelSmartVideoStPropFavorite(propId);
                new HttpRequest(true, true, getContext()).request(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(body, Rsp.class);
                                // A null parse result and a response that is not successful both
                                // end in the same HttpResultException.
                                if (rsp == null || !rsp.isSuccess()) {
                                    subscriber.onError(new HttpResultException(result, url, body));
                                } else {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> cancelTopFamilyMoments(long familyId, long postId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String requestUrl = conf.cancelTopFamilyMoments(familyId, postId);
                new HttpRequest(true, true, getContext()).request(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            // Only emptiness is checked here. Any non-empty body is emitted
                            // whatever its result code, so callers must test success themselves.
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    // The whole body is logged at info level on every call.
                                    log.info("cancelTopFamilyMoments: " + body);
                                    Rsp rsp = JSON.parseObject(body, Rsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, body));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> cancelFamilyMomentsTop(long familyId, long postId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String requestUrl = conf.cancelFamilyMomentsTop(familyId, postId);
                new HttpRequest(true, true, getContext()).request(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            // Same handling as cancelTopFamilyMoments, except the body is logged
                            // at debug level.
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    log.debug("cancelFamilyMomentsTop: " + body);
                                    Rsp rsp = JSON.parseObject(body, Rsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, body));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> cancelCollectArticle(String articleId) {
        return Observable.r(subscriber -> onSubscribeCancelCollectArticle(articleId, subscriber));
    }

    @Override
    public Observable<Rsp> cancelPraiseSVideo(long smallVideoId, int type) {
        return Observable.r(subscriber -> onSubscribeCancelPraiseSVideo(smallVideoId, type, subscriber));
    }

    public Observable<String> cancelSVideoDrawPicCollect(int picId, int type) {
        return Observable.r(subscriber -> onSubscribeCancelSVideoDrawPicCollect(picId, type, subscriber));
    }

    public Observable<Rsp> cancelSpecialFollowRsp(long userId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                List<Object> paramList = new ArrayList<>();
                // The user id is the only entry passed to getOperateFollowsUrl.
                paramList.add(userId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getOperateFollowsUrl(paramList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(body, Rsp.class);
                                // Only a null parse result is rejected. The result code is not
                                // checked, so failed operations still arrive through onNext.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> cancelStickArticleComment(long commentId) {
        String url = getConf().getCancelStickArticleComment(commentId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<MatchRsp> cancleFocusMatch(long matchId, int type) {
        return Observable.r(new Observable.OnSubscribe<MatchRsp>() {
            @Override
            public void call(final Subscriber<? super MatchRsp> subscriber) {
                // Order is fixed: match id first, then type.
                List<Object> paramList = new ArrayList<>();
                paramList.add(matchId);
                paramList.add(type);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.cancleFocusMatch(paramList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                // The parse result is emitted directly. It may be null for an
                                // empty body, and its result code is not checked.
                                subscriber.onNext(JSON.parseObject(body, MatchRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> checkAdvertBar(long advertId, long userId) {
        String url = getConf().checkAdvertBar(advertId, userId);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> checkArticleStatus(long articleId) {
        return Observable.r(subscriber -> onSubscribeCheckArticleStatus(articleId, subscriber));
    }

    public Observable<KickMoneyCheckRsp> checkKickMoneyEnough(long roomId, long userId) {
        return Observable.r(subscriber -> onSubscribeCheckKickMoneyEnough(roomId, userId, subscriber));
    }

    @Override
    public Observable<CheckReviewVersionRsp> checkReviewVersion() {
        String url = getConf().checkReviewVersionUrl();
        return requestByGetMethod(url, CheckReviewVersionRsp.class);
    }

    public Observable<CheckServerStateRsp> checkServerState() {
        return Observable.r(new Observable.OnSubscribe<CheckServerStateRsp>() {
            @Override
            public void call(final Subscriber<? super CheckServerStateRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getCheckServerStateUrl();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                // Emitted without a result-code check. This request's outcome is
                                // the content of the state response itself.
                                CheckServerStateRsp rsp = JSON.parseObject(body, CheckServerStateRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<ShopAuthRsp> checkShopAuth() {
        return Observable.r(subscriber -> onSubscribeCheckShopAuth(subscriber));
    }

    @Override
    public Observable<SVideoShareCheckStateRsp> checkSmallVideoShareStatus(long smallVideoId) {
        return Observable.r(subscriber -> onSubscribeCheckSmallVideoShareStatus(smallVideoId, subscriber));
    }

    @Override
    public Observable<LookedNotAndBlackListStatusRsp> checkUserLookedNotAndBlacklistStatus(String userId) {
        String url = getConf().checkUserLookedNotAndBlacklistStatus(userId);
        return requestByGetMethod(url, LookedNotAndBlackListStatusRsp.class);
    }

    public Observable<String> checkWorkState(long userId, List<String> workIds) {
        return Observable.r(subscriber -> onSubscribeCheckWorkState(userId, workIds, subscriber));
    }

    @Override
    public Observable<Rsp> cleanNoticePoint(int type) {
        return Observable.r(subscriber -> onSubscribeCleanNoticePoint(type, subscriber));
    }

    @Override
    public Observable<Rsp> clearEntranceRedPoint() {
        String url = getConf().clearEntranceRedPoint();
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<String> clearMessageSummary(long userId, long targetId) {
        // This goes by POST and asks for String.class, so subscribers get the body text rather
        // than a parsed object.
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.clearMessageSummary(userId, targetId);
        return requestByPostMethod(url, String.class);
    }

    public Observable<Rsp> clearReport(int type, String reportId) {
        return Observable.r(subscriber -> onSubscribeClearReport(type, reportId, subscriber));
    }

    public Observable<Rsp> closeAdvertBar(long advertId, long userId) {
        String url = getConf().closeAdvertBar(advertId, userId);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<GroupInfoRsp> closeGroupSongRoom(long groupId) {
        String url = getConf().closeGroupSongRoom(groupId);
        // Sent by POST. The URL is built when the method is called, not when the request is made.
        return requestByPostMethod(url, GroupInfoRsp.class);
    }

    public Observable<Rsp> collectArticle(String articleId) {
        return Observable.r(subscriber -> onSubscribeCollectArticle(articleId, subscriber));
    }

    @Override
    public Observable<Rsp> commentDelete(String commentId, String worksId, int type) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Order is fixed: comment id, works id, then type.
                List<Object> paramList = new ArrayList<>();
                paramList.add(commentId);
                paramList.add(worksId);
                paramList.add(type);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getCommentDelete(paramList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(body, Rsp.class);
                                // Only 1000 counts as success. A null parse result throws on
                                // getRetCode() and is delivered through onError by the catch
                                // below.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<CommentWorksRsp> commentWorks(CommentWorksParams params) {
        return Observable.r(new Observable.OnSubscribe<CommentWorksRsp>() {
            @Override
            public void call(final Subscriber<? super CommentWorksRsp> subscriber) {
                // The list carries values only, no names, so the meaning of each entry comes from
                // its position. Adding, removing or reordering entries shifts every value after
                // the change.
                List<Object> paramList = new ArrayList<>();
                paramList.add(params.getWorksId());
                paramList.add(params.getContent());
                paramList.add(params.getAuthorId());
                paramList.add(params.getWorksType());
                paramList.add(params.getReplyUserId());
                paramList.add(params.getReplyUserName());
                paramList.add(params.getCommentType());
                paramList.add(params.getUserId());
                paramList.add(params.getExtra());
                paramList.add(params.getSource());
                paramList.add(params.getPrivacy());
                // getMediaInfo() must not be null. It is dereferenced four times here, outside the
                // listener's try block, so a null fails before any request is sent.
                paramList.add(params.getMediaInfo().getUrl());
                paramList.add(params.getMediaInfo().getCover());
                paramList.add(params.getMediaInfo().getWidth());
                paramList.add(params.getMediaInfo().getHeight());
                // the reply target is only sent when one is set
                if (params.getReplyCommentId() > 0L) {
                    paramList.add(params.getReplyCommentId());
                }
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getUserCommentUrl(paramList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String body) {
                        // A response that fails the check never reaches the parser. The check
                        // result alone decides the HttpResultException.
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, body, false)) {
                            try {
                                // fastjson returns null for an empty body. The getRetCode() call
                                // below then throws a NullPointerException, and the catch delivers
                                // it through onError.
                                CommentWorksRsp rsp = JSON.parseObject(body, CommentWorksRsp.class);
                                // besides success, these result codes are handed on to the caller
                                if (rsp.getRetCode() != 1000 && rsp.getRetCode() != 1040 && rsp.getRetCode() != 1214
                                        && rsp.getRetCode() != 1096) {
                                    subscriber.onError(new HttpResultException(result, url, body));
                                } else {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, body));
                        }
                    }
                });
            }
        });
    }
}

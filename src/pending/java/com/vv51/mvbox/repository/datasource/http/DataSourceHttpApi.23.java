package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.KBatchUserPackPendantRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AppProvince;
import com.vv51.mvbox.repository.entities.AppProvinceInfoRsp;
import com.vv51.mvbox.repository.entities.PKTime;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;
import com.vv51.mvbox.repository.entities.http.ArticleFirstSectionRsp;
import com.vv51.mvbox.repository.entities.http.ArtistInfoRsq;
import com.vv51.mvbox.repository.entities.http.AttentionManBelongedGroupRsp;
import com.vv51.mvbox.repository.entities.http.AttentionPersonBelongedGroup;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.BreakpadUploadQueryResultRsp;
import com.vv51.mvbox.repository.entities.http.BuyRecordRsp;
import com.vv51.mvbox.repository.entities.http.FamilyCancelRsp;
import com.vv51.mvbox.repository.entities.http.FindArticleListRsp;
import com.vv51.mvbox.repository.entities.http.FindArticleTabRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.ArticleLikeListRsp;
import com.vv51.mvbox.vpian.bean.SearchArticle;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * HTTP-backed data source. Methods built with Observable.create send nothing until subscribed, and
 * send a new request on every subscription. Each response path ends in exactly one terminal
 * signal: onNext followed by onCompleted, or onError alone.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<List<PKTime>> getAnchorPKTime() {
        return Observable.create(subscriber -> {
            // Conf is looked up inside the lambda, so each subscription reads the current URL
            // configuration.
            String pkTimeUrl = getServiceFactory().getServiceProvider(Conf.class).getAnchorPKTimeUrl();
            new HttpRequest(true, true, getContext()).send(pkTimeUrl, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), result, url, response, false)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // A missing timeList, or a body that parses to null, is reported as an
                            // error. It is never turned into an empty list.
                            if (jsonObject != null && jsonObject.getJSONArray("timeList") != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("timeList");
                                List<PKTime> listResult = new ArrayList<PKTime>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // getIntValue returns a primitive, so a null entry in timeList
                                    // becomes 0 minutes instead of failing.
                                    int min = jsonArray.getIntValue(i);
                                    PKTime pkTime = new PKTime();
                                    pkTime.setPktime(min);
                                    // Only the first entry is preselected, so the server's order
                                    // decides the default PK time. An empty timeList yields an
                                    // empty list with nothing selected, and that still completes
                                    // normally.
                                    if (i == 0) {
                                        pkTime.setSelect(true);
                                    }
                                    listResult.add(pkTime);
                                }
                                subscriber.onNext(listResult);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or emitting is passed to onError rather
                            // than thrown from the HTTP callback.
                            subscriber.onError(e);
                        }
                    } else {
                        // A response rejected by HttpResponseChecker is wrapped with the result
                        // code, URL and raw body so subscribers can tell a transport failure apart
                        // from a parse exception.
                        subscriber.onError(new HttpResultException(result, url, response));
                    }
                }
            });
        });
    }

    public Observable<AppOrderRsp> getAppOrderOtherRsp(String subject, long accountType, long accountID, String sign, int type, long userId, BigDecimal amount, int mode, int count) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            // The values are added in a fixed order and handed to getAppOrderOtherUrl as one list.
            // Inserting or reordering an entry changes which value the URL builder sees at each
            // position.
            List<Object> values = new ArrayList<Object>();
            values.add(subject);
            values.add(accountType);
            values.add(accountID);
            values.add(sign);
            values.add(type);
            values.add(userId);
            // The amount stays a BigDecimal all the way into the URL builder, so no floating-point
            // rounding is applied on this side.
            values.add(amount);
            values.add(mode);
            values.add(count);
            String url = conf.getAppOrderOtherUrl(values);

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // No success flag is checked here. A server-side failure that still
                            // parses reaches subscribers through onNext, so callers must inspect
                            // the returned AppOrderRsp themselves.
                            AppOrderRsp rsp = JSON.parseObject(response, AppOrderRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();

                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<AppOrderRsp> getAppOrderRsp(String out_trade_no, int paymentType, long accountId, BigDecimal summary) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            // Same positional list as above: trade number, payment type, account id, then amount.
            List<Object> values = new ArrayList<Object>();
            values.add(out_trade_no);
            values.add(paymentType);
            values.add(accountId);
            values.add(summary);
            String url = conf.getAppOrderUrl(values);

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // Passed through without a status check. A declined order still
                            // arrives via onNext, and a body that parses to null is emitted as
                            // null.
                            AppOrderRsp rsp = JSON.parseObject(response, AppOrderRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<List<AppProvince>> getAppProvinceInfoRsp() {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            String url = conf.getAppProvinceInfoUrl();

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            AppProvinceInfoRsp rsp = JSON.parseObject(response, AppProvinceInfoRsp.class);
                            // A null parse result or a response that is not isSuccess() becomes an
                            // error. Only the province list, not the wrapper, is emitted on
                            // success.
                            if (rsp != null && rsp.isSuccess()) {
                                subscriber.onNext(rsp.getAppPositionList());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(arg0, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getApplyFamily(long userID, long familyID) {
        // The request and all response handling live in subscribeApplyFamily. This method only
        // defers that work until subscription.
        return Observable.create(subscriber -> subscribeApplyFamily(userID, familyID, subscriber));
    }

    public Observable<ArticleFirstSectionRsp> getArticleFirstSectionRsp(long articleId) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getConf();
            String url = conf.getArticleFirstSectionUrl(articleId);
            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // No status check. Whatever the body parses to, including null, is
                            // emitted as the first section.
                            ArticleFirstSectionRsp rsp = JSON.parseObject(response, ArticleFirstSectionRsp.class);
                            subscriber.onNext(rsp);

                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<ArticleLikeListRsp> getArticleLikeList(long artileID, long likeID) {
        // Deferred to subscribeArticleLikeList. Both ids are passed unchanged.
        return Observable.create(subscriber -> subscribeArticleLikeList(artileID, likeID, subscriber));
    }

    public Observable<FindArticleListRsp> getArticleList(String key, int keyIndex, int index, int degree,
                                                         String content) {
        // Deferred to subscribeArticleList with the paging key, its index and the filter arguments
        // unchanged.
        return Observable.create(subscriber -> subscribeArticleList(key, keyIndex, index, degree, content, subscriber));
    }

    public Observable<FindArticleListRsp> getArticleRecommendList(int pageIndex, int pageCount, int sortType, int lineId, int position) {
        // Deferred to subscribeArticleRecommendList. The paging and sort arguments are passed
        // unchanged.
        return Observable.create(subscriber -> subscribeArticleRecommendList(pageIndex, pageCount, sortType, lineId,
                position, subscriber));
    }

    @Override
    public Observable<BaseData<SearchArticle>> getArticleSearchData(String keyword, int count, int page) {
        // Deferred to subscribeArticleSearchData on each subscription.
        return Observable.create(subscriber -> subscribeArticleSearchData(keyword, count, page, subscriber));
    }

    public Observable<FindArticleTabRsp> getArticleSquareTabList(int getType) {
        // The URL is built when this method is called, not when the Observable is subscribed,
        // because getConf() runs before requestByGetMethod. Config changes made between the two
        // are not picked up here, unlike the create-based methods, which read Conf inside the
        // lambda.
        return requestByGetMethod(getConf().getArticleHeadLineTabList(getType), FindArticleTabRsp.class);
    }

    public Observable<FindArticleTabRsp> getArticleTabList(String tag) {
        // Deferred to subscribeArticleTabList on each subscription.
        return Observable.create(subscriber -> subscribeArticleTabList(tag, subscriber));
    }

    @Override
    public Observable<ArtistInfoRsq> getArtistInfo(String artistId) {
        // The artist id goes into the URL at call time, before subscription.
        return requestByGetMethod(getConf().getArtistInfoUrl(artistId), ArtistInfoRsq.class);
    }

    @Override
    public Observable<SearchAssossRsp> getAssoSearchData(String keyword) {
        // Deferred to subscribeAssoSearchData, so every subscription sends a new suggestion
        // request for the keyword.
        return Observable.create(subscriber -> subscribeAssoSearchData(keyword, subscriber));
    }

    public Observable<List<SpaceUser>> getAttentionListRsp(String userId, long accountId, int pageIndex, int pageCount) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(userId);
            values.add(accountId);
            values.add(pageIndex);
            values.add(pageCount);
            String url = conf.getAttention4NetFriend(values);
            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        // An empty body is rejected even though isValidResponse already passed. It
                        // is reported as an HttpResultException rather than as a parse exception.
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                JSONObject object = JSON.parseObject(response);
                                // A missing spaceUser array is an error, but an empty array
                                // completes with an empty list. Callers therefore see "no friends"
                                // and "bad response" as different outcomes.
                                JSONArray array = object.getJSONArray("spaceUser");
                                List<SpaceUser> listResult = new ArrayList<SpaceUser>();
                                if (array != null) {
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject itemObject = array.getJSONObject(i);
                                        // Each element is converted in order. An exception from
                                        // one item fails the whole request, and no partial list is
                                        // emitted.
                                        listResult.add(SpaceUser.jsonToSpaceUser(itemObject));
                                    }
                                    subscriber.onNext(listResult);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(arg0, url, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(arg0, url, response));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<List<AttentionPersonBelongedGroup>> getAttentionManBelongedGroupRsp(String userId, String manId) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(userId);
            values.add(manId);

            String url = conf.getAttentionBelongGroupInfo(values);

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            AttentionManBelongedGroupRsp rsp = JSON.parseObject(response,
                                    AttentionManBelongedGroupRsp.class);
                            // Only retCode 1000 counts as success. rsp is not null-checked, so a
                            // body that parses to null throws here and arrives at onError as that
                            // exception through the catch below.
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp.getList());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(arg0, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getAutoShareLive(long liveId, int userId) {
        // Both ids are baked into the URL at call time, before subscription.
        return requestByGetMethod(getConf().getAutoShareLiveUrl(liveId, userId), Rsp.class);
    }

    public Observable<Rsp> getAutoShareWork(long workId, int userId) {
        // Both ids are baked into the URL at call time, before subscription.
        return requestByGetMethod(getConf().getAutoShareWorkUrl(workId, userId), Rsp.class);
    }

    public Observable<KBatchUserPackPendantRsp> getBatchUserPackPendant(List<String> listUserId) {
        // The user id list is handed over as given, and the request is only sent once subscribed.
        return Observable.create(subscriber -> subscribeBatchUserPackPendant(listUserId, subscriber));
    }

    @Override
    public Observable<BestVoiceRsp> getBestReciteList(String key, int keyindex, int count) {
        // Deferred to subscribeBestReciteList with the paging key, index and count unchanged.
        return Observable.create(subscriber -> subscribeBestReciteList(key, keyindex, count, subscriber));
    }

    @Override
    public Observable<BestVoiceRsp> getBestVoiceList(String key, int keyindex, int count) {
        // Deferred to subscribeBestVoiceList with the paging key, index and count unchanged.
        return Observable.create(subscriber -> subscribeBestVoiceList(key, keyindex, count, subscriber));
    }

    @Override
    public Observable<RelationRsp> getBlacklistRsp(String userId, String accessToken) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(userId);
            values.add(accessToken);
            String url = conf.getBlacklistUrl(values);
            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            RelationRsp rsp = JSON.parseObject(response, RelationRsp.class);
                            // Unlike the plain pass-through calls, a RelationRsp that is not
                            // isSuccess() is turned into an error, so subscribers only ever
                            // receive successful blacklist responses.
                            if (rsp != null && rsp.isSuccess()) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(arg0, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    @Override
    public Observable<BreakpadUploadQueryResultRsp> getBreakPadUploadQuery(String json) {
        // The JSON is folded into the URL when this method is called, so a later subscription
        // reuses the same URL. The request goes out by POST, while the other helper-based calls
        // here use GET.
        return requestByPostMethod(getConf().getBreakPadUploadQueryUrl(json), BreakpadUploadQueryResultRsp.class);
    }


    public Observable<AppOrderRsp> getBuyOrderPayParamAppRsp(String out_trade_no, String paymentType) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(out_trade_no);
            values.add(paymentType);
            String url = conf.getBuyOrderPayParamAppUrl(values);
            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // Same pass-through as getAppOrderRsp: callers must check the order
                            // status. Here paymentType is sent as a String instead of an int.
                            AppOrderRsp rsp = JSON.parseObject(response, AppOrderRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<BuyRecordRsp> getBuyRecordRsp(int type, long accountId, int page, int count) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(type);
            values.add(accountId);
            values.add(page);
            values.add(count);

            String url = conf.getBuyRecordListUrl(values);
            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // Emitted without checking any return code, so paging callers must
                            // detect server errors from the response itself.
                            BuyRecordRsp rsp = JSON.parseObject(response, BuyRecordRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<FamilyCancelRsp> getCancelApplyFamily(long familyID) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            // The family id is the only value in the list passed to getCancelApplyFamilyUrl.
            values.add(familyID);
            String url = conf.getCancelApplyFamilyUrl(values);

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                FamilyCancelRsp rsp = JSON.parseObject(response, FamilyCancelRsp.class);
                                // Success requires both a parsed object and retCode 1000. Anything
                                // else, including a null parse result, becomes an
                                // HttpResultException carrying the raw response.
                                if (rsp != null && rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(arg0, url, response));
                                }

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(arg0, url, response));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getCancelCollectRoomRsp(String roomId, String userId) {
        return Observable.create(subscriber -> {
            final Conf conf = this.getServiceFactory().getServiceProvider(Conf.class);
            List<Object> values = new ArrayList<Object>();
            values.add(roomId);
            values.add(userId);
            String url = conf.getCancelCollectRoomUrl(values);

            HttpRequest request = new HttpRequest(true, true, this.getContext());
            request.send(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String url, String response) {
                    if (HttpResponseChecker.isValidResponse(getContext(), arg0, url, response, false)) {
                        try {
                            // The base Rsp is emitted as-is, so callers must read its own result
                            // fields to know whether the room was uncollected.
                            Rsp rsp = JSON.parseObject(response, Rsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    } else {
                        subscriber.onError(new HttpResultException(arg0, url, response));
                    }
                }
            });
        });
    }

}

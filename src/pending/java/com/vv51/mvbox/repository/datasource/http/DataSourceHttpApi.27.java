package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.FamilyArticleRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.ArticleDraftCountRsp;
import com.vv51.mvbox.repository.entities.http.DynamicEditorLocRsp;
import com.vv51.mvbox.repository.entities.http.EffectSubtitleListRsp;
import com.vv51.mvbox.repository.entities.http.EmbodyWorkRsp;
import com.vv51.mvbox.repository.entities.http.ExchangeListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionTabRsp;
import com.vv51.mvbox.repository.entities.http.FamilyAccountRsp;
import com.vv51.mvbox.repository.entities.http.FamilyApplyMembersRsp;
import com.vv51.mvbox.repository.entities.http.FamilyDynamicRsp;
import com.vv51.mvbox.repository.entities.http.FamilyLeadSingerCancelRsp;
import com.vv51.mvbox.repository.entities.http.FamilyLevelDetailRsp;
import com.vv51.mvbox.repository.entities.http.FamilyMemberManageRsp;
import com.vv51.mvbox.repository.entities.http.FamilyWalletDetailRsp;
import com.vv51.mvbox.repository.entities.http.GiftCommonRsp;
import com.vv51.mvbox.repository.entities.http.KRoomAndLiveRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.WorkBoardRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Each method returns an Observable that ends with either one onNext
 * followed by onCompleted, or a single onError. Where a retCode is checked, 1000 is the only value
 * that reaches onNext.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * This and the other one-line methods hand the subscriber to a request helper. The stream ends
     * only when that helper signals the subscriber.
     */
    public Observable<WorkBoardRsp> getDisplayPageWorkBoard(long requestUserId) {
        return Observable.r(subscriber -> requestDisplayPageWorkBoard(requestUserId, subscriber));
    }

    @Override
    public Observable<ArticleDraftCountRsp> getDraftBoxCount() {
        return Observable.r(subscriber -> requestDraftBoxCount(subscriber));
    }

    public Observable<DynamicEditorLocRsp> getDynamicEditorLoc(String address, double current_lat, double current_lon, int page, int pageSize) {
        return Observable.r(subscriber -> requestDynamicEditorLoc(address, current_lat, current_lon, page, pageSize, subscriber));
    }

    /**
     * The URL is built when this method is called, before anything subscribes. A Conf change
     * between the call and the subscription is not seen.
     */
    public Observable<EffectSubtitleListRsp> getEffectSubtitleList(int page) {
        return requestByGetMethod(getServiceFactory().getServiceProvider(Conf.class).getEffectSubtitleListUrl(page), EffectSubtitleListRsp.class);
    }

    @Override
    public Observable<GiftCommonRsp> getEffectiveRoomPrivateGiftList(long size) {
        return Observable.r(subscriber -> requestEffectiveRoomPrivateGiftList(size, subscriber));
    }

    /**
     * Emits the parsed EmbodyWorkRsp from a single request built from page, pageSize and
     * character.
     */
    public Observable<EmbodyWorkRsp> getEmbodyWorkRsp(long page, long pageSize, String character) {
        return Observable.r(new Observable.OnSubscribe<EmbodyWorkRsp>() {
            @Override
            public void call(Subscriber<? super EmbodyWorkRsp> subscriber) {
                // Conf is looked up and the URL built inside call. Nothing is requested until call
                // runs, and each run sends its own request.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The list is passed to Conf by position, so the add order is the argument order
                // Conf receives. Reordering these lines changes which value lands in which slot of
                // the URL.
                List<Object> params = new ArrayList<>();
                params.add(page);
                params.add(pageSize);
                params.add(character);
                String url = conf.getEmbodyWorkUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        // No empty-body or retCode check follows. Any body that passes
                        // checkResponse and parses is emitted whatever its retCode.
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            try {
                                EmbodyWorkRsp embodyWorkRsp = JSON.parseObject(response, EmbodyWorkRsp.class);
                                subscriber.onNext(embodyWorkRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }

        });
    }

    /**
     * Same flow as getEmbodyWorkRsp, with no parameters. The URL is logged before the request is
     * sent.
     */
    public Observable<ExchangeListRsp> getExchangeList() {
        return Observable.r(new Observable.OnSubscribe<ExchangeListRsp>() {
            @Override
            public void call(Subscriber<? super ExchangeListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                final String url = conf.getExchangeListUrl();
                log.info("getExchangeListUrl url " + url);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        // As in getEmbodyWorkRsp, there is no retCode check. Only checkResponse
                        // and the parse decide between onNext and onError.
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            try {
                                ExchangeListRsp rsp = JSON.parseObject(response, ExchangeListRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }

        });
    }

    /**
     * URL built at call time, as in getEffectSubtitleList.
     */
    public Observable<ExpressionTabRsp> getExpressionTabs(String version) {
        return requestByGetMethod(getConf().getExpressionTabsUrl(version), ExpressionTabRsp.class);
    }

    /**
     * URL built at call time, as in getEffectSubtitleList.
     */
    public Observable<ExpressionListRsp> getExpressionsByTabId(long tabId) {
        return requestByGetMethod(getConf().getExpressionsByTabIdUrl(tabId), ExpressionListRsp.class);
    }

    /**
     * Fetches the account for familyId and userId. A retCode other than 1000 or a null parse
     * result ends in HttpResultException carrying the raw response.
     */
    public Observable<FamilyAccountRsp> getFamilyAccount(long familyId, long userId) {
        return Observable.r(new Observable.OnSubscribe<FamilyAccountRsp>() {

            @Override
            public void call(Subscriber<? super FamilyAccountRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyAccountUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            // An empty body that passed checkResponse still counts as a failure
                            // and is not parsed.
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                                return;
                            }
                            try {
                                FamilyAccountRsp familyAccountRsp = JSON.parseObject(response, FamilyAccountRsp.class);
                                if (familyAccountRsp == null || familyAccountRsp.getRetCode() != 1000) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                } else {
                                    subscriber.onNext(familyAccountRsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * Pages through applications to a family. Params go to Conf in the order familyId, userId,
     * pageNo, pageSize, e.g. (12, 34, 1, 20).
     */
    public Observable<FamilyApplyMembersRsp> getFamilyApplyMembers(long familyId, long userId, int pageNo, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyApplyMembersRsp>() {
            @Override
            public void call(Subscriber<? super FamilyApplyMembersRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyApplyMembersUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            // Unlike getFamilyAccount, an empty body here ends in a plain
                            // Throwable rather than HttpResultException. A caller that inspects
                            // HttpResultException gets no result, msg or response from it.
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new Throwable("server return empty msg"));
                                return;
                            }
                            try {
                                // The body is parsed twice: once untyped to read retCode, then
                                // into FamilyApplyMembersRsp only on success. A body whose retCode
                                // is not 1000 is never mapped onto the typed class.
                                JSONObject object = JSON.parseObject(response);
                                if (object == null) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                    return;
                                }
                                // getIntValue yields 0 for a missing key, so a body without
                                // retCode fails like any other non-1000 code. For example,
                                // {"retCode":1001} and {} both end in HttpResultException.
                                int retCode = object.getIntValue("retCode");
                                if (retCode == 1000) {
                                    FamilyApplyMembersRsp rsp = JSON.parseObject(response, FamilyApplyMembersRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // A failed check also ends in a plain Throwable, so the result and
                            // response are not passed on.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    /**
     * atriicleId is passed on under that name, unchanged.
     */
    public Observable<Rsp> getFamilyArticleCanceTop(long familyId, long atriicleId) {
        return Observable.r(subscriber -> requestFamilyArticleCanceTop(familyId, atriicleId, subscriber));
    }

    public Observable<FamilyArticleRsp> getFamilyArticleList(long familyId, int type, int pageNo, int pageSize) {
        return Observable.r(subscriber -> requestFamilyArticleList(familyId, type, pageNo, pageSize, subscriber));
    }

    public Observable<Rsp> getFamilyArticleTop(long familyId, long atriicleId) {
        return Observable.r(subscriber -> requestFamilyArticleTop(familyId, atriicleId, subscriber));
    }


    /**
     * startTime and endTime go into the URL as given. No date format is checked here.
     */
    public Observable<FamilyDynamicRsp> getFamilyDynamic(String startTime, String endTime, int pageNo) {
        return Observable.r(new Observable.OnSubscribe<FamilyDynamicRsp>() {
            @Override
            public void call(Subscriber<? super FamilyDynamicRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(startTime);
                params.add(endTime);
                params.add(pageNo);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyDynamicUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            // Empty body, null parse result and non-1000 retCode all end in
                            // HttpResultException, as in getFamilyAccount.
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                                return;
                            }
                            try {
                                FamilyDynamicRsp familyDynamicRsp = JSON.parseObject(response, FamilyDynamicRsp.class);
                                if (familyDynamicRsp == null || familyDynamicRsp.getRetCode() != 1000) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                } else {
                                    subscriber.onNext(familyDynamicRsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the same FamilyDynamicRsp type as getFamilyDynamic, with effectiveness as an extra
     * filter passed through unchanged.
     */
    public Observable<FamilyDynamicRsp> getFamilyDynamicByType(String startTime, String endTime, String effectiveness, int pageNo) {
        return Observable.r(subscriber -> requestFamilyDynamicByType(startTime, endTime, effectiveness, pageNo, subscriber));
    }

    /**
     * Identical to getFamilyIncome apart from the Conf URL used. Both map to FamilyWalletDetailRsp
     * and accept only retCode 1000.
     */
    public Observable<FamilyWalletDetailRsp> getFamilyExpend(long familyId, long userId, int pageNo, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyWalletDetailRsp>() {
            @Override
            public void call(Subscriber<? super FamilyWalletDetailRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyExpendUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                                return;
                            }
                            try {
                                FamilyWalletDetailRsp rsp = JSON.parseObject(response, FamilyWalletDetailRsp.class);
                                if (rsp == null || rsp.getRetCode() != 1000) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                } else {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * Identical to getFamilyExpend apart from the Conf URL used.
     */
    public Observable<FamilyWalletDetailRsp> getFamilyIncome(long familyId, long userId, int pageNo, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyWalletDetailRsp>() {

            @Override
            public void call(Subscriber<? super FamilyWalletDetailRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyIncomeUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                                return;
                            }
                            try {
                                FamilyWalletDetailRsp rsp = JSON.parseObject(response, FamilyWalletDetailRsp.class);
                                if (rsp == null || rsp.getRetCode() != 1000) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                } else {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * Params go to Conf in the order familyId, singerId, userId. Swapping singerId and userId
     * would still compile, since both are long.
     */
    public Observable<FamilyLeadSingerCancelRsp> getFamilyLeadSingerCancle(long familyId, long singerId, long userId) {
        return Observable.r(new Observable.OnSubscribe<FamilyLeadSingerCancelRsp>() {

            @Override
            public void call(Subscriber<? super FamilyLeadSingerCancelRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(singerId);
                params.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyLeadSingerCancle(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new Throwable("server return empty msg"));
                                return;
                            }
                            // The object stays null when the untyped parse throws. That exception
                            // is dropped on purpose.
                            JSONObject object = null;
                            try {
                                object = JSON.parseObject(response);
                            } catch (Exception e) {
                                // an unparsable body is reported below as a null object
                            }
                            // An unparsable body and a body that parses to null both end in
                            // HttpResultException, not in the parse exception itself.
                            if (object == null) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                            } else {
                                int retCode = object.getIntValue("retCode");
                                if (retCode == 1000) {
                                    // The typed parse has its own try. A mapping failure after a
                                    // 1000 retCode reaches the subscriber as that exception.
                                    try {
                                        FamilyLeadSingerCancelRsp rsp = JSON.parseObject(response, FamilyLeadSingerCancelRsp.class);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                }
                            }
                        } else {
                            // Same plain Throwable on a failed check as in getFamilyApplyMembers.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    /**
     * familyId is wrapped in a one-element list because the Conf URL builders here take a
     * positional list.
     */
    public Observable<FamilyLevelDetailRsp> getFamilyLevelDetail(long familyId) {
        return Observable.r(new Observable.OnSubscribe<FamilyLevelDetailRsp>() {
            @Override
            public void call(Subscriber<? super FamilyLevelDetailRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyLevelDetailUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new HttpResultException(result, msg, response));
                                return;
                            }
                            try {
                                FamilyLevelDetailRsp rsp = JSON.parseObject(response, FamilyLevelDetailRsp.class);
                                if (rsp == null || rsp.getRetCode() != 1000) {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                } else {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msg, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<KRoomAndLiveRsp> getFamilyMemberLiveAndRoom(long familyId, int pageNo, int pageSize, int state) {
        return Observable.r(subscriber -> requestFamilyMemberLiveAndRoom(familyId, pageNo, pageSize, state, subscriber));
    }

    /**
     * action and roleLevel go into the URL unchecked. Whether a given action needs a roleLevel is
     * not decided here.
     */
    public Observable<FamilyMemberManageRsp> getFamilyMemberManage(long familyId, long userId, String action, int roleLevel) {
        return Observable.r(new Observable.OnSubscribe<FamilyMemberManageRsp>() {

            @Override
            public void call(Subscriber<? super FamilyMemberManageRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(action);
                params.add(roleLevel);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyMemberManage(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msg, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msg, response, false)) {
                            // An empty body is a plain Throwable here, not HttpResultException.
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new Throwable("server return empty msg"));
                                return;
                            }
                            try {
                                FamilyMemberManageRsp rsp = JSON.parseObject(response, FamilyMemberManageRsp.class);
                                // 1000 is the only success code. Every other retCode ends in
                                // HttpResultException with the raw response.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, msg, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // A failed check ends in a plain Throwable, as in
                            // getFamilyApplyMembers.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }
}

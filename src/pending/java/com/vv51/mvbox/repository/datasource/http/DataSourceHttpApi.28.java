package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.FamilyDynamicRsp;
import com.vv51.mvbox.repository.entities.http.FamilyPopRsp;
import com.vv51.mvbox.repository.entities.http.FamilyRecommendTagRsp;
import com.vv51.mvbox.repository.entities.http.FamilyRemoveMemberSwitchState;
import com.vv51.mvbox.repository.entities.http.FamilySVideosRsp;
import com.vv51.mvbox.repository.entities.http.FamilySignRsp;
import com.vv51.mvbox.repository.entities.http.FamilyTypeRsp;
import com.vv51.mvbox.repository.entities.http.FamilyUserRankRsp;
import com.vv51.mvbox.repository.entities.http.FamilyVideosRsp;
import com.vv51.mvbox.repository.entities.http.FamilyWorkDetailCountRsp;
import com.vv51.mvbox.repository.entities.http.FamilyWorksRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamilyMembersRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP data source: each request builds its URL from the Conf service, sends it over HTTP and emits the parsed response.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    /**
     * Requests one page of a family's member list. It emits one QueryFamilyMembersRsp and
     * completes only when the server's retCode is 1000. The arguments are captured by the
     * anonymous classes below, so they must stay effectively final.
     */
    public Observable<QueryFamilyMembersRsp> getFamilyMembers(long familyId, long start, int pageIndex, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<QueryFamilyMembersRsp>() {
            @Override
            public void call(Subscriber<? super QueryFamilyMembersRsp> subscriber) {
                // The values are added in parameter order. The list carries no names, so the Conf
                // URL builder can tell them apart only by position; reordering these lines changes
                // the request.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(start);
                params.add(pageIndex);
                params.add(pageSize);
                // Conf is looked up inside call, so the URL reflects the configuration when the
                // request is made rather than when getFamilyMembers was invoked.
                String url = getServiceFactory().getServiceProvider(Conf.class).getQueryFamilyMemberList(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            // The body is parsed twice. The first parse, into a
                                            // generic JSONObject, only reads retCode. The second
                                            // builds QueryFamilyMembersRsp. getIntValue yields 0
                                            // when retCode is absent, so a body without it takes
                                            // the error branch and never reaches onNext.
                                            JSONObject object = JSON.parseObject(body);
                                            if(object == null){
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }else if(object.getIntValue("retCode") == 1000){
                                                QueryFamilyMembersRsp result = JSON.parseObject(body, QueryFamilyMembersRsp.class);
                                                subscriber.onNext(result);
                                                // onCompleted follows onNext, so a successful
                                                // subscription sees one item and then completion.
                                                // Every branch of this listener ends in exactly one
                                                // terminal call.
                                                subscriber.onCompleted();
                                            }else{
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        // Empty and rejected responses are reported here as plain
                                        // Throwable with a message, not as HttpResultException.
                                        // Callers that branch on HttpResultException therefore see
                                        // these two cases differently from every other request in
                                        // this class.
                                        subscriber.onError(new Throwable("server return empty msg"));
                                    }
                                } else {
                                    subscriber.onError(new Throwable("server return error"));
                                }
                            }
                        });
            }
        });
    }



    /**
     * Fetches FamilyDynamicRsp for the given family. Only retCode 1000 is emitted; every other
     * outcome, an empty body included, ends in HttpResultException.
     */
    public Observable<FamilyDynamicRsp> getFamilyMomentsTop(long familyId) {
        return Observable.r(new Observable.OnSubscribe<FamilyDynamicRsp>() {
            @Override
            public void call(Subscriber<? super FamilyDynamicRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyMomentsTop(familyId);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                // When the checker rejects the response, the status, URL and raw
                                // body are kept in the HttpResultException so the caller can
                                // inspect them. No parse is attempted.
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyDynamicRsp result = JSON.parseObject(body, FamilyDynamicRsp.class);
                                            // A null parse result and a non-1000 retCode take the
                                            // same error path, both carrying the original body.
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        // An empty body that passed the checker is still treated
                                        // as a failure, not as an empty result.
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }


    /**
     * Fetches a page of the family money rank between beginDate and endDate. The dates are passed
     * on as strings with no check of format or order here.
     */
    public Observable<FamilyUserRankRsp> getFamilyMoneyRank(final String beginDate, final String endDate, final int pageId, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyUserRankRsp>() {
            @Override
            public void call(Subscriber<? super FamilyUserRankRsp> subscriber) {
                // Order here is begin date, end date, page id, page size. The builder receives
                // them by position only.
                List<Object> params = new ArrayList<>();
                params.add(beginDate);
                params.add(endDate);
                params.add(pageId);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyMoneyRankUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyUserRankRsp result = JSON.parseObject(body, FamilyUserRankRsp.class);
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }





    /**
     * Same flow as getFamilyMoneyRank against the popular-rank URL, sharing the FamilyUserRankRsp
     * type. Only retCode 1000 is emitted.
     */
    public Observable<FamilyUserRankRsp> getFamilyPopularRank(final String mStartTime, final String mEndTime, final int mPageIndex, final int mPageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyUserRankRsp>() {
            @Override
            public void call(Subscriber<? super FamilyUserRankRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(mStartTime);
                params.add(mEndTime);
                params.add(mPageIndex);
                params.add(mPageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyPopularRankUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyUserRankRsp result = JSON.parseObject(body, FamilyUserRankRsp.class);
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends id and act to the popup callback URL. The parsed Rsp is emitted whatever its retCode,
     * so callers decide success themselves.
     */
    public Observable<Rsp> getFamilyPopupCallback(final int id,final int act) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {

                // Conf is fetched once into a local here, but it is still looked up per call, not
                // per DataSourceHttpApi.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(id);
                params.add(act);
                String url = conf.getFamilyPopupCallbackUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            // Any parsed Rsp is emitted whatever its retCode. Only
                                            // a null parse result or a thrown exception becomes an
                                            // error.
                                            Rsp result = JSON.parseObject(body, Rsp.class);
                                            if (result != null) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches FamilyPopRsp with no parameters. Only a response whose isSuccess is true is emitted.
     */
    public Observable<FamilyPopRsp> getFamilyPopupShow() {
        return Observable.r(new Observable.OnSubscribe<FamilyPopRsp>() {
            @Override
            public void call(Subscriber<? super FamilyPopRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyPopupShowUrl();
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyPopRsp result = JSON.parseObject(body, FamilyPopRsp.class);
                                            // Success here is decided by isSuccess rather than by
                                            // comparing retCode with 1000, as most other requests
                                            // in this class do.
                                            if (result != null && result.isSuccess()) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }



    /**
     * Emits the recommended tag list for the given type rather than the full
     * FamilyRecommendTagRsp.
     */
    public Observable<List<String>> getFamilyRecommendTagRsp(final int type) {
        return Observable.r(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(type);
                String url = conf.getFamilyRecommendTagUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                // Unlike most requests here, a body that passes the checker goes
                                // straight to the parser with no empty check.
                                if (HttpResponseChecker.checkResponse(getContext(), status, requestUrl, body, false)) {
                                    try {
                                        // Neither an empty body nor a null parse result is
                                        // checked. If parsing yields null, the getRetCode call
                                        // throws and the catch below turns that into onError, so
                                        // the subscriber still gets exactly one terminal event.
                                        FamilyRecommendTagRsp result = JSON.parseObject(body, FamilyRecommendTagRsp.class);
                                        if (result.getRetCode() == 1000) {
                                            // Only the tag list is emitted, not the whole
                                            // response. Whatever getTags returns, null included,
                                            // is passed on unchanged.
                                            subscriber.onNext(result.getTags());
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(status, requestUrl, body));
                                        }
                                    }catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }




    public Observable<FamilyRemoveMemberSwitchState> getFamilyRemoveMemberState() {
        // The URL is built from getConf() when this method is called, not when the returned
        // Observable runs. The other requests build theirs inside call.
        return requestByGetMethod(getConf().queryRemoveState(),FamilyRemoveMemberSwitchState.class);
    }

    /**
     * Fetches a page of FamilySVideosRsp for a family, ordered by sortType. The values go to Conf
     * as separate arguments rather than as a list.
     */
    public Observable<FamilySVideosRsp> getFamilySVideos(final long familyId, final int pageId, final int pageSize, final int sortType) {
        return Observable.r(new Observable.OnSubscribe<FamilySVideosRsp>() {
            @Override
            public void call(Subscriber<? super FamilySVideosRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilySVideosUrl(familyId, pageId, pageSize, sortType);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            // Any non-null parse result is emitted whatever its
                                            // retCode.
                                            FamilySVideosRsp result = JSON.parseObject(body, FamilySVideosRsp.class);
                                            if (result != null) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches FamilySignRsp for userId within familyId. Only retCode 1000 is emitted.
     */
    public Observable<FamilySignRsp> getFamilySign(long familyId, long userId) {
        return Observable.r(new Observable.OnSubscribe<FamilySignRsp>() {
            @Override
            public void call(Subscriber<? super FamilySignRsp> subscriber) {
                // familyId goes first and userId second; the builder sees only their positions.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilySignUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilySignRsp result = JSON.parseObject(body, FamilySignRsp.class);
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Same flow as getFamilyMoneyRank against the sing-rank URL. Only retCode 1000 is emitted.
     */
    public Observable<FamilyUserRankRsp> getFamilySingRank(final String startDate, final String endDate, final int pageId, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyUserRankRsp>() {
            @Override
            public void call(Subscriber<? super FamilyUserRankRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(startDate);
                params.add(endDate);
                params.add(pageId);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilySingRankUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyUserRankRsp result = JSON.parseObject(body, FamilyUserRankRsp.class);
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches FamilyTypeRsp with no parameters and no success check on the parsed result.
     */
    public Observable<FamilyTypeRsp> getFamilyTypeRsp() {
        return Observable.r(new Observable.OnSubscribe<FamilyTypeRsp>() {
            @Override
            public void call(Subscriber<? super FamilyTypeRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyType();
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                // There is no empty-body check here either, so what an empty body
                                // turns into depends solely on the parser.
                                if (HttpResponseChecker.checkResponse(getContext(), status, requestUrl, body, false)) {
                                    try {
                                        // No null or retCode check is made. Whatever the parser
                                        // returns is emitted, so a response carrying a failure
                                        // code still reaches onNext and callers must inspect it
                                        // themselves.
                                        FamilyTypeRsp result = JSON.parseObject(body, FamilyTypeRsp.class);
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches FamilyVideosRsp for a family. The arguments are passed to Conf as currentPage,
     * pageIndex and typeTag, in that order.
     */
    public Observable<FamilyVideosRsp> getFamilyVideoMoment(long familyId, int currentPage, int pageIndex, int typeTag) {
        return Observable.r(new Observable.OnSubscribe<FamilyVideosRsp>() {
            @Override
            public void call(Subscriber<? super FamilyVideosRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyVideoMoment(familyId, currentPage, pageIndex, typeTag);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            // Any non-null parse result is emitted whatever its
                                            // retCode.
                                            FamilyVideosRsp result = JSON.parseObject(body, FamilyVideosRsp.class);
                                            if (result != null) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

    public Observable<FamilyWorkDetailCountRsp> getFamilyWorkTotal(long familyId) {
        // As with getFamilyRemoveMemberState, the URL is fixed at the moment this method is
        // called.
        return requestByGetMethod(getConf().getFamilyWorkTotal(familyId),FamilyWorkDetailCountRsp.class);
    }

    /**
     * Fetches a page of FamilyWorksRsp between beginDate and endDate, filtered by type. Only
     * retCode 1000 is emitted.
     */
    public Observable<FamilyWorksRsp> getFamilyWorks(final String beginDate, final String endDate, final int type, final int pageId, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<FamilyWorksRsp>() {
            @Override
            public void call(Subscriber<? super FamilyWorksRsp> subscriber) {
                // Five positional values: begin date, end date, type, page id, page size.
                // Inserting or dropping one shifts every value after it.
                List<Object> params = new ArrayList<>();
                params.add(beginDate);
                params.add(endDate);
                params.add(type);
                params.add(pageId);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyWorksUrl(params);
                new HttpRequest(true, true, getContext())
                        .send(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult status, String requestUrl, String body) {
                                if (HttpResponseChecker.checkResponse(getContext(),
                                        status, requestUrl, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            FamilyWorksRsp result = JSON.parseObject(body, FamilyWorksRsp.class);
                                            // The success test matches the other rank requests:
                                            // non-null and retCode 1000, otherwise
                                            // HttpResultException with the raw body.
                                            if (result != null && result.getRetCode() == 1000) {
                                                subscriber.onNext(result);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(status, requestUrl, body));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(status, requestUrl, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(status, requestUrl, body));
                                }
                            }
                        });
            }
        });
    }

}

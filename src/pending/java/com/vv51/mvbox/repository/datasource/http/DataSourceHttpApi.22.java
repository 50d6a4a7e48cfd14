package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.ActivePopupShowRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabDetailRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabRsp;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.SpaceActivityInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AdvertBarInfoDTO;
import com.vv51.mvbox.repository.entities.NewestAccompanimentRsp;
import com.vv51.mvbox.repository.entities.http.AdTaskExternalUserIdRsp;
import com.vv51.mvbox.repository.entities.http.AlbumCategoryRsp;
import com.vv51.mvbox.repository.entities.http.AliAccessKeyRsp;
import com.vv51.mvbox.repository.entities.http.AliAuthInfoRsp;
import com.vv51.mvbox.repository.entities.http.AliTokenRsp;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.repository.entities.http.AttentionActivityRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.ExpendNoteRsp;
import com.vv51.mvbox.repository.entities.http.FamilyHideWealthRsp;
import com.vv51.mvbox.repository.entities.http.FamilyMemberApplyRsp;
import com.vv51.mvbox.repository.entities.http.FindNamelessRelationsRsp;
import com.vv51.mvbox.repository.entities.http.GetArticleAnalysisTaskState;
import com.vv51.mvbox.repository.entities.http.GroupPasswordDTO;
import com.vv51.mvbox.repository.entities.http.MatchRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamiliesRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoAdSenseRsp;
import com.vv51.mvbox.repository.entities.http.SingleResultRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontStyleRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP side of DataSourceApi. Each call returns an Observable that reports a failure through
 * onError and never throws to the caller. The error type differs by method. HttpResultException
 * keeps the raw result, headers and body, but some paths send a plain Throwable or Exception that
 * carries none of these. So callers that need the server reply must not assume
 * HttpResultException.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    /**
     * The parsed body is passed on without any retCode or isSuccess check, so a server-side
     * failure code still reaches onNext. Callers must inspect the response themselves.
     */
    public Observable<ExpendNoteRsp> expendNoteUsedInCash(double extractCashFees) {
        return Observable.r(new Observable.OnSubscribe<ExpendNoteRsp>() {
            @Override
            public void call(Subscriber<? super ExpendNoteRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // extractCashFees goes in as a boxed Double. How it is written into the URL is
                // left to the Conf builder.
                params.add(extractCashFees);
                String url = conf.getExpendNoteUsedInCashUrl(params);
                log.info("expendNoteUsedInCash url " + url);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(body, ExpendNoteRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                        }
                    }
                });
            }
        });
    }


    public Observable<Rsp> familyActivityTop(long familyId, int activityType) {
        // Unlike the methods that fetch Conf inside the subscriber callback, this reads Conf and
        // builds the URL when the method runs.
        String url = getConf().familyActivityTop(familyId, activityType);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<SingleResultRsp> familyAllocate(long familyId, long userId, String remark, int jobId, int type) {
        return Observable.r(new Observable.OnSubscribe<SingleResultRsp>() {
            @Override
            public void call(Subscriber<? super SingleResultRsp> subscriber) {
                // The list carries no names, so the URL builder can only tell values apart by
                // position. Keep this order when adding or removing parameters.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(remark);
                params.add(jobId);
                params.add(type);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getFamilyAllocateUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            // An empty body passes the HTTP check but is reported as a plain
                            // Throwable, not as HttpResultException.
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    // The body is parsed twice: first untyped to read retCode,
                                    // then into SingleResultRsp. If retCode is missing,
                                    // getIntValue yields 0, so it counts as a failure.
                                    JSONObject jsonObject = JSON.parseObject(body);
                                    if (jsonObject != null) {
                                        // retCode 1000 is the only value accepted as success. Any
                                        // other code becomes an HttpResultException with the full
                                        // reply.
                                        if (jsonObject.getIntValue("retCode") == 1000) {
                                            SingleResultRsp rsp = JSON.parseObject(body, SingleResultRsp.class);
                                            subscriber.onNext(rsp);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpResult, headers, body));
                                    }

                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // When the HTTP check fails, the reply is dropped and only a message
                            // string reaches onError.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    public Observable<FamilyMemberApplyRsp> familyMemberApplyAudit(long applyId, long familyId, String remark, int operateType) {
        return Observable.r(new Observable.OnSubscribe<FamilyMemberApplyRsp>() {
            @Override
            public void call(Subscriber<? super FamilyMemberApplyRsp> subscriber) {
                // Positional parameters again: applyId, familyId, remark and operateType must stay
                // in this order for joinFamilyVerify.
                List<Object> params = new ArrayList<>();
                params.add(applyId);
                params.add(familyId);
                params.add(remark);
                params.add(operateType);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.joinFamilyVerify(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(body);
                                    if (jsonObject != null) {
                                        // Same rule as familyAllocate: only retCode 1000 is
                                        // emitted, and everything else goes to onError with the
                                        // raw reply.
                                        if (jsonObject.getIntValue("retCode") == 1000) {
                                            FamilyMemberApplyRsp rsp = JSON.parseObject(body, FamilyMemberApplyRsp.class);
                                            subscriber.onNext(rsp);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpResult, headers, body));
                                    }

                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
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

    public Observable<FamilyHideWealthRsp> familyOperateHideWealth(boolean hideWealth) {
        return Observable.r(new Observable.OnSubscribe<FamilyHideWealthRsp>() {
            @Override
            public void call(Subscriber<? super FamilyHideWealthRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // One flag picks between two endpoints, and neither takes parameters. true hides
                // wealth, false cancels the hiding.
                String url = hideWealth ? conf.getFamilyHideWealthUrl() : conf.getFamilyCancelHideWealthUrl();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    // There is no retCode check here, only a null check, so a
                                    // well-formed failure reply is still emitted through onNext.
                                    FamilyHideWealthRsp rsp = JSON.parseObject(body, FamilyHideWealthRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(httpResult, headers, body));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                // These messages name the method so that it can be told apart from
                                // the generic "server return ..." errors of the other family
                                // calls.
                                subscriber.onError(new Throwable("familyOperateHideWealth server return empty msg"));
                            }
                        } else {
                            subscriber.onError(new Throwable("familyOperateHideWealth server return error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<FindNamelessRelationsRsp> findNamelessRelations(List<String> songRecommendLines) {
        return Observable.r(subscriber -> subscribeFindNamelessRelations(songRecommendLines, subscriber));
    }

    @Override
    public Observable<MatchRsp> focusMatch(long familyId, int type) {
        return Observable.r(new Observable.OnSubscribe<MatchRsp>() {
            @Override
            public void call(Subscriber<? super MatchRsp> subscriber) {
                // familyId then type, by position, as focusMatch expects.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(type);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.focusMatch(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            try {
                                // No success check: whatever MatchRsp the body parses into is
                                // emitted, including one with a failure code.
                                subscriber.onNext(JSON.parseObject(body, MatchRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> followSinger(String singerId) {
        return requestByGetMethod(getConf().getFollowSingerUrl(singerId), Rsp.class);
    }

    public Observable<SmallVideoFontStyleRsp> fontStyleList(int version) {
        return Observable.r(new Observable.OnSubscribe<SmallVideoFontStyleRsp>() {
            @Override
            public void call(Subscriber<? super SmallVideoFontStyleRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.fontStyleList(version);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            try {
                                // The body is parsed as SmallVideoFontStyleRsp and held as Rsp
                                // only to reach isSuccess. The cast back below cannot fail because
                                // the object was created as that class.
                                Rsp rsp = JSON.parseObject(body, SmallVideoFontStyleRsp.class);
                                // A null parse result and an unsuccessful reply both end as
                                // HttpResultException.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext((SmallVideoFontStyleRsp) rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpResult, headers, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> forwardSongCallback(long songId, boolean isForward) {
        // The boolean travels as 1 for forward and 0 otherwise.
        return requestByGetMethod(getConf().forwardSongCallback(songId, isForward ? 1 : 0), Rsp.class);
    }

    @Override
    public Observable<GroupPasswordDTO> generateGroupPasswords(long groupId, String groupName) {
        return requestByGetMethod(getConf().generateGroupCommand(groupId, groupName), GroupPasswordDTO.class);
    }

    @Override
    public Observable<ActivePopupShowRsp> getActivePopupShow(String popupType) {
        return Observable.r(subscriber -> subscribeActivePopupShow(popupType, subscriber));
    }

    public Observable<SpaceActivityInfo> getActivityInfo(String activityId) {
        String url = getConf().getActivityInfoUrl(activityId);
        // The URL is built when getActivityInfo runs, not inside the subscriber callback, so the
        // Conf values read now are the ones used.
        return Observable.r(subscriber -> subscribeActivityInfo(url, subscriber));
    }

    public Observable<AttentionActivityRsp> getActivityUrl(int tabId) {
        return Observable.r(subscriber -> subscribeActivityUrl(tabId, subscriber));
    }

    @Override
    public Observable<NewestAccompanimentRsp> getAdAccompanyList(int start, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<NewestAccompanimentRsp>() {
            @Override
            public void call(Subscriber<? super NewestAccompanimentRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // start and pageSize are handed to the URL as given. There is no range check here.
                String url = conf.getAdAccompanyList(start, pageSize);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            try {
                                // There is no null check before isSuccess. A null parse result
                                // throws a NullPointerException, which the catch below turns into
                                // onError.
                                Rsp rsp = JSON.parseObject(body, NewestAccompanimentRsp.class);
                                if (rsp.isSuccess()) {
                                    subscriber.onNext((NewestAccompanimentRsp) rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpResult, headers, body));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<SVideoAdSenseRsp> getAdSenseSVideo(long videoId) {
        return Observable.r(subscriber -> subscribeAdSenseSVideo(videoId, subscriber));
    }

    @Override
    public Observable<String> getAdTaskAward() {
        // As in getActivityInfo, the URL is fixed when this method runs.
        String url = getConf().getAdTaskAwardUrl();
        return Observable.r(subscriber -> subscribeAdTaskAward(url, subscriber));
    }

    public Observable<AdTaskExternalUserIdRsp> getAdTaskExternalUserId() {
        // This is the only encrypted POST in this group. The response type is bound directly from
        // the reply.
        return requestByPostMethodEncrypt(getConf().getAdTaskExternalUserIdUrl(), AdTaskExternalUserIdRsp.class);
    }

    public Observable<Rsp> getAddWorkToWorkCollection(String collionId, String worksid) {
        return Observable.r(subscriber -> subscribeAddWorkToWorkCollection(collionId, worksid, subscriber));
    }

    public Observable<AdvertBarInfoDTO> getAdvertBarInfo(long songId) {
        return requestByGetMethod(getConf().getAdvertBarInfo(songId), AdvertBarInfoDTO.class);
    }

    public Observable<AlbumCategoryRsp> getAlbumCategoryList() {
        return requestByPostMethod(getConf().getAlbumCategoryUrl(), AlbumCategoryRsp.class);
    }

    public Observable<AlbumSquareTabDetailRsp> getAlbumSquareTabDetailList(long navigationID, int startIndex, int num) {
        return Observable.r(subscriber -> subscribeAlbumSquareTabDetailList(navigationID, startIndex, num, subscriber));
    }

    public Observable<AlbumSquareTabRsp> getAlbumSquareTabList() {
        return Observable.r(subscriber -> subscribeAlbumSquareTabList(subscriber));
    }

    public Observable<AliAccessKeyRsp> getAliAccessKey() {
        return requestByGetMethod(getConf().getAliAccessKeyUrl(), AliAccessKeyRsp.class);
    }

    public Observable<AliAuthInfoRsp> getAliAuthInfo() {
        return requestByGetMethod(getConf().getAliAuthInfoUrl(), AliAuthInfoRsp.class);
    }

    public Observable<BaseData<Integer>> getAliResult(String certifyId) {
        // The anonymous TypeToken subclass keeps the full generic type BaseData<Integer> at
        // runtime. A plain class literal would lose the Integer argument to erasure.
        TypeToken<BaseData<Integer>> token = new TypeToken<BaseData<Integer>>() {
        };
        return requestByGetMethod(getConf().getAliResult(certifyId), token.getType());
    }

    public Observable<AliTokenRsp> getAliToken() {
        return requestByGetMethod(getConf().getAliToken(), AliTokenRsp.class);
    }

    public Observable<AllAttentionPersonRsp> getAllAttentionPersonRsp(String regex, int startIndex, int searchNum) {
        return Observable.r(new Observable.OnSubscribe<AllAttentionPersonRsp>() {
            @Override
            public void call(Subscriber<? super AllAttentionPersonRsp> subscriber) {
                // regex, startIndex and searchNum are positional for getAttention4LoginUser. Keep
                // the order.
                List<Object> urlParam = new ArrayList<>();
                urlParam.add(regex);
                urlParam.add(startIndex);
                urlParam.add(searchNum);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getAttention4LoginUser(urlParam);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            try {
                                // The response is assembled field by field from the raw body
                                // instead of being bound in one parse, so the body is scanned once
                                // per extractor. There is no retCode check, so a failure reply
                                // yields whatever the extractors return.
                                AllAttentionPersonRsp allAttentionPersonRsp = new AllAttentionPersonRsp();
                                allAttentionPersonRsp.setSpaceUser(JsonFieldExtractor.parseSpaceUsers(body));
                                allAttentionPersonRsp.setTotal(JsonFieldExtractor.parseTotal(body));
                                allAttentionPersonRsp.setNum(JsonFieldExtractor.parseNum(body));
                                subscriber.onNext(allAttentionPersonRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, headers, body));
                        }
                    }
                });
            }
        });
    }

    public Observable<List<LinkmanGroup>> getAllLinkmanGroupRsp(String groupName) {
        return Observable.r(new Observable.OnSubscribe<List<LinkmanGroup>>() {
            @Override
            public void call(Subscriber<? super List<LinkmanGroup>> subscriber) {
                List<Object> urlParam = new ArrayList<>();
                urlParam.add(groupName);
                // Conf comes from getConf() here, while most neighbours look it up through the
                // service factory.
                String url = getConf().getSearchLinkmanGroup(urlParam);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        // This uses checkHttpResponse instead of verifyHttpResponse. When that
                        // check fails, nothing is sent to the subscriber from this branch.
                        if (HttpResponseChecker.checkHttpResponse(getContext(), httpResult, headers, body)) {
                            JSONObject jsonObject = null;
                            try {
                                // A parse failure is only logged here. It is turned into onError
                                // just below, when jsonObject is still null.
                                jsonObject = JSON.parseObject(body);
                            } catch (Exception e) {
                                log.error(e, "getAllLinkmanGroupRsp parse json error");
                            }
                            if (jsonObject == null) {
                                // Bare Exception with no message or reply attached, so callers
                                // cannot tell a parse failure from a bad retCode.
                                subscriber.onError(new Exception());
                                return;
                            }
                            if (jsonObject.getIntValue("retCode") == 1000) {
                                List<LinkmanGroup> linkmanGroups = new ArrayList<>();
                                // A missing "list" leaves length at 0, so a successful reply
                                // without it yields an empty list rather than an error.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                int length = 0;
                                if (jsonArray != null) {
                                    length = jsonArray.size();
                                }
                                for (int i = 0; i < length; i++) {
                                    // Each entry is converted by LinkmanGroup.fromJson. An
                                    // exception thrown there is not caught in this callback.
                                    linkmanGroups.add(LinkmanGroup.fromJson(jsonArray.getJSONObject(i)));
                                }
                                // The list is emitted with onNext only. This branch does not call
                                // onCompleted.
                                subscriber.onNext(linkmanGroups);
                            } else {
                                subscriber.onError(new Exception());
                            }
                        }
                    }
                });
            }
        });
    }

    public Observable<QueryFamiliesRsp> getAllRankFamilySquare(int startIndex, int searchNum) {
        return Observable.r(new Observable.OnSubscribe<QueryFamiliesRsp>() {
            @Override
            public void call(Subscriber<? super QueryFamiliesRsp> subscriber) {
                List<Object> urlParam = new ArrayList<>();
                // startIndex then searchNum, by position, for the family square URL.
                urlParam.add(startIndex);
                urlParam.add(searchNum);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getAllRankFamilySquareUrl(urlParam);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String headers, String body) {
                        if (HttpResponseChecker.verifyHttpResponse(getContext(), httpResult, headers, body, false)) {
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    // Held as Rsp to read getRetCode. The cast back is sound
                                    // because the parse target is QueryFamiliesRsp.
                                    Rsp rsp = JSON.parseObject(body, QueryFamiliesRsp.class);
                                    // There is no null check. A null parse result throws inside
                                    // the try and is reported through onError.
                                    if (rsp.getRetCode() == 1000) {
                                        subscriber.onNext((QueryFamiliesRsp) rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(httpResult, headers, body));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // As with the other family calls, the reply is not attached when the
                            // HTTP check fails.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    public Observable<GetArticleAnalysisTaskState> getAnalysisTaskState(long worksid) {
        return Observable.r(subscriber -> subscribeAnalysisTaskState(worksid, subscriber));
    }

}

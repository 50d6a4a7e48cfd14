package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.feedpage.entry.HomeNewSameCityRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.OpenGuardInfoRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AutoSubtitleInfo;
import com.vv51.mvbox.repository.entities.OnlineFriend;
import com.vv51.mvbox.repository.entities.OriginAuthorRsp;
import com.vv51.mvbox.repository.entities.SongSquareOnlineFriendTabDetailRsp;
import com.vv51.mvbox.repository.entities.TopicTypeListRsp;
import com.vv51.mvbox.repository.entities.http.AliOneBindRsp;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;
import com.vv51.mvbox.repository.entities.http.MyOpenGroupsRsp;
import com.vv51.mvbox.repository.entities.http.NetCheckAddressInfoListRsp;
import com.vv51.mvbox.repository.entities.http.NewFindPageRsp;
import com.vv51.mvbox.repository.entities.http.NewTopicDetailRsp;
import com.vv51.mvbox.repository.entities.http.NewVisitorsRsp;
import com.vv51.mvbox.repository.entities.http.NewestLiveRsp;
import com.vv51.mvbox.repository.entities.http.NoteAndAmountRsp;
import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;
import com.vv51.mvbox.repository.entities.http.OnlineFriendRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdRsp;
import com.vv51.mvbox.repository.entities.http.OpenRoomAreaListRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;

// HTTP requests of the data source; each request is wrapped in an Observable that emits the parsed response.
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public rx.Observable<GroupAndPersonInfoRsp> getNearByGroupAndPersonInfo(String latitude, String longitude, long distance) {
        // The request runs inside subscribeNearByGroupAndPersonInfo on each subscription. The
        // arguments are captured when this method is called.
        return rx.Observable.r(subscriber -> subscribeNearByGroupAndPersonInfo(latitude, longitude, distance, subscriber));
    }

    /**
     * Emits the raw body from the active-icon URL. Nothing is parsed and no return code is
     * checked.
     */
    @Override
    public rx.Observable<String> getNeedShowActiveIcon() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getNeedShowActiveIcon();
                // A new HttpRequest is made for every subscription, so results are not cached or
                // shared between subscribers.
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                // The body is emitted as raw text without parsing. The try only
                                // guards the emit, so an exception thrown downstream from onNext
                                // is turned into onError.
                                subscriber.onNext(content);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // A response the checker rejects becomes an HttpResultException
                            // carrying the result, url and body. Every inline handler in this
                            // class does the same.
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits the address list parsed from the configured URL. Empty or rejected bodies end in
     * HttpResultException, and parse failures are logged and forwarded.
     */
    public rx.Observable<NetCheckAddressInfoListRsp> getNetCheckAddressInfoList() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<NetCheckAddressInfoListRsp>() {
            @Override
            public void call(Subscriber<? super NetCheckAddressInfoListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getNetCheckAddressInfoListUrl();
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            // An empty body is rejected even when the checker accepted the
                            // response, so the JSON parser never sees it.
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    NetCheckAddressInfoListRsp rsp = JSON.parseObject(content, NetCheckAddressInfoListRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // Unlike most handlers in this class, the stack trace is
                                    // logged before the error is forwarded.
                                    log.error(Logger.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the find page with a fixed live status and emits it only when retCode is 1000.
     */
    @Override
    public rx.Observable<NewFindPageRsp> getNewFindData() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<NewFindPageRsp>() {
            @Override
            public void call(Subscriber<? super NewFindPageRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> paramlist = new ArrayList<>();
                // Fixed value sent as the only URL parameter, so callers cannot vary it.
                int liveStatus = 4;
                paramlist.add(liveStatus);
                String url = conf.getNewFindData(paramlist);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                // The body is parsed twice: first loosely to read retCode, then
                                // into NewFindPageRsp only when that code is 1000. Any other code
                                // ends in an HttpResultException, including a missing field, which
                                // getIntValue reads as 0.
                                JSONObject jsonobject = JSON.parseObject(content);
                                if (jsonobject == null) {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                } else if (jsonobject.getIntValue("retCode") == 1000) {
                                    NewFindPageRsp rsp = JSON.parseObject(content, NewFindPageRsp.class);
                                    // The raw body is kept on the response alongside the mapped
                                    // fields.
                                    rsp.setJson(content);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<HomeNewSameCityRsp> getNewHomeSameCityList(String areaName, String cityName, long latitude, long longitude, int page, int size) {
        // The URL is built when this method is called, not when the Observable is subscribed, so
        // Conf is read once however many times it is subscribed.
        String url = getConf().getNewHomeSameCityUrl(areaName, cityName, latitude, longitude, page, size);
        return requestByGetMethod(url, HomeNewSameCityRsp.class);
    }

    public rx.Observable<NewTopicDetailRsp> getNewTopicDetail(final short topicType, final long topicId, final Integer page, final Integer pageSize) {
        return rx.Observable.r(subscriber -> subscribeNewTopicDetail(topicType, topicId, page, pageSize, subscriber));
    }

    public rx.Observable<Rsp> getNewTopicJoin(final short attendType, final Long topicId, final Long videoId, final Integer dwGroupId) {
        return rx.Observable.r(subscriber -> subscribeNewTopicJoin(attendType, topicId, videoId, dwGroupId, subscriber));
    }

    public rx.Observable<TopicTypeListRsp> getNewTopicTypeList(short topicType)
    {
        // Same eager URL building as getNewHomeSameCityList: the topic type is fixed into the URL
        // at call time.
        return requestByGetMethod(getConf().getNewTopicTypeListUrl(topicType), TopicTypeListRsp.class);
    }

    /**
     * Visitors request keyed by userId and token; only retCode 1000 is emitted.
     */
    @Override
    public rx.Observable<NewVisitorsRsp> getNewVisitorsRsp(String userId, String token) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<NewVisitorsRsp>() {
            @Override
            public void call(Subscriber<? super NewVisitorsRsp> subscriber) {
                // userId first, then token.
                List<Object> paramlist = new ArrayList<>();
                paramlist.add(userId);
                paramlist.add(token);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getNewVisitorsUrl(paramlist);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                NewVisitorsRsp rsp = JSON.parseObject(content, NewVisitorsRsp.class);
                                // If parsing yields null, this call throws a NullPointerException.
                                // The catch below turns it into onError, so a null response is
                                // never emitted.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<NewestLiveRsp> getNewestLiveRemarkRsp() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<NewestLiveRsp>() {
            @Override
            public void call(Subscriber<? super NewestLiveRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getNewestLiveRemarkUrl();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                NewestLiveRsp rsp = JSON.parseObject(content, NewestLiveRsp.class);
                                // Same rule as the visitors request: only retCode 1000 is emitted,
                                // and a null parse result reaches onError through the catch.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits whatever the parser returns for a response the checker accepts; the URL is logged
     * before sending.
     */
    public rx.Observable<NoteAndAmountRsp> getNoteAndAmount() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<NoteAndAmountRsp>() {
            @Override
            public void call(Subscriber<? super NoteAndAmountRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getNoteAndAmountUrl();
                log.info("getNoteAndAmount url " + url);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                // No retCode or null check here: whatever the parse returns is
                                // emitted once the checker accepts the response.
                                NoteAndAmountRsp rsp = JSON.parseObject(content, NoteAndAmountRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<AutoSubtitleInfo> getOcrTaskInfo(String taskId) {
        // URL built at call time from taskId, as in the other requestByGetMethod calls.
        return requestByGetMethod(getConf().getOcrTaskInfo(taskId), AutoSubtitleInfo.class);
    }

    @Override
    public rx.Observable<OfficialNoticeRsp> getOfficialNotice() {
        return rx.Observable.r(subscriber -> subscribeOfficialNotice(subscriber));
    }

    public rx.Observable<AliOneBindRsp> getOneClickBindForThirdpartResult(String token, String opToken,String phoneNum) {
        return requestByGetMethod(getConf().getOneClickBindUrlForThirdpart(token,opToken,phoneNum), AliOneBindRsp.class);
    }

    @Override
    public rx.Observable<AliOneBindRsp> getOneClickBindResult(String token, String opToken) {
        return requestByGetMethod(getConf().getOneClickBindUrl(token, opToken), AliOneBindRsp.class);
    }

    /**
     * Fetches one page of online friends and emits only the list from the response.
     */
    public rx.Observable<List<OnlineFriend>> getOnlineFriendRsp(int page, int size) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<List<OnlineFriend>>() {
            @Override
            public void call(Subscriber<? super List<OnlineFriend>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getOnlineFriendUrl(page, size);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                // Only the data list is emitted, not the wrapper. A null parse
                                // result throws on isSuccess and ends in onError.
                                OnlineFriendRsp rsp = JSON.parseObject(content, OnlineFriendRsp.class);
                                if (rsp.isSuccess()) {
                                    subscriber.onNext(rsp.getData());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<SongSquareOnlineFriendTabDetailRsp> getOnlineFriendTabDetailList(long targetUid, int start, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeOnlineFriendTabDetailList(targetUid, start, pageSize, subscriber));
    }

    @Override
    public rx.Observable<GetOnLineUserListRsp> getOnlineUserList(long roomId, long mUserID, int index, int pageIndex, int type, String appid) {
        return requestByGetMethod(getConf().getOnlineUserListUrl(roomId, mUserID, index, pageIndex,type,appid), GetOnLineUserListRsp.class);
    }

    public rx.Observable<OpenGroupInfoRsp> getOpenGroupInfo(long groupId) {
        return rx.Observable.r(subscriber -> subscribeOpenGroupInfo(groupId, subscriber));
    }

    public rx.Observable<OpenGroupThresholdRsp> getOpenGroupThreshold(long groupId) {
        return rx.Observable.r(subscriber -> subscribeOpenGroupThreshold(groupId, subscriber));
    }

    public rx.Observable<OpenGuardInfoRsp> getOpenGuardInfo(long guardId, int blStar) {
        return rx.Observable.r(subscriber -> subscribeOpenGuardInfo(guardId, blStar, subscriber));
    }

    /**
     * Same flow as getNetCheckAddressInfoList, for the room area list.
     */
    public rx.Observable<OpenRoomAreaListRsp> getOpenRoomAreaList() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<OpenRoomAreaListRsp>() {
            @Override
            public void call(Subscriber<? super OpenRoomAreaListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getOpenRoomAreaListUrl();
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    OpenRoomAreaListRsp rsp = JSON.parseObject(content, OpenRoomAreaListRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logger.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Blacklist operation. Any non-null parsed response is emitted, with no code check here.
     */
    @Override
    public rx.Observable<RelationRsp> getOperateBlacklistRsp(long userId, long dealUserId, String dealUserToken) {

        return rx.Observable.r(new rx.Observable.OnSubscribe<RelationRsp>() {
            @Override
            public void call(Subscriber<? super RelationRsp> subscriber) {
                // Values reach Conf in this order: userId, dealUserId, dealUserToken.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(dealUserId);
                params.add(dealUserToken);
                String url = getServiceFactory().getServiceProvider(Conf.class).getOperateBlacklistUrl(params);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            try {
                                RelationRsp rsp = JSON.parseObject(content, RelationRsp.class);
                                // Explicit null check: a body that parses to nothing is reported
                                // as an error instead of being emitted.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<RelationRsp> getOperateFollowsRsp(long userId, long dealUserId, String dealUserToken) {
        // Request handling lives in RelationCall; this object and the three arguments are handed
        // to it.
        return rx.Observable.r(new RelationCall(this, userId, dealUserId, dealUserToken));
    }

    /**
     * Author search. Only a non-null response whose isSuccess is true is emitted.
     */
    @Override
    public rx.Observable<OriginAuthorRsp> getOriginAuthorList(String userName, int pageIndex, int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<OriginAuthorRsp>() {
            @Override
            public void call(Subscriber<? super OriginAuthorRsp> subscriber) {
                // The list order is the order Conf receives the values: name, page index, page
                // size.
                List<Object> params = new ArrayList<>();
                params.add(userName);
                params.add(pageIndex);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getOriginAuthorListUrl(params);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    OriginAuthorRsp rsp = JSON.parseObject(content, OriginAuthorRsp.class);
                                    // Both a null parse result and isSuccess returning false are
                                    // reported as HttpResultException.
                                    if (rsp != null && rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Attention list of another user, assembled field by field from the body.
     */
    public rx.Observable<AllAttentionPersonRsp> getOtherAttentionRsp(String userId, String targetUid, int index, int startRow) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<AllAttentionPersonRsp>() {
            @Override
            public void call(Subscriber<? super AllAttentionPersonRsp> subscriber) {
                // Order matters to Conf: userId, targetUid, index, startRow. The fans request
                // below uses the same order.
                List<Object> paramlist = new ArrayList<>();
                paramlist.add(userId);
                paramlist.add(targetUid);
                paramlist.add(index);
                paramlist.add(startRow);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getAttention4NetFriend(paramlist);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if(HttpResponseChecker.isValidResponse(getContext(), result, url, content, false)){
                            try {
                                // Built by hand instead of bound in one pass. retCode and retMsg
                                // are set only when the body parses to an object, and stay at
                                // their defaults otherwise. No code is checked, so a response with
                                // any retCode is still emitted.
                                AllAttentionPersonRsp allAttentionPersonRsp = new AllAttentionPersonRsp();
                                JSONObject jsonObject = JSON.parseObject(content);
                                if(jsonObject != null){
                                    allAttentionPersonRsp.setRetCode(jsonObject.getIntValue("retCode"));
                                    allAttentionPersonRsp.setRetMsg(jsonObject.getString("retMsg"));
                                }
                                // These three extractions read the raw text on their own and run
                                // even when jsonObject was null. An exception from any of them
                                // goes to onError and nothing is emitted.
                                allAttentionPersonRsp.setSpaceUser(JsonFieldExtractor.parseSpaceUser(content));
                                allAttentionPersonRsp.setTotal(JsonFieldExtractor.parseTotal(content));
                                allAttentionPersonRsp.setNum(JsonFieldExtractor.parseNum(content));
                                subscriber.onNext(allAttentionPersonRsp);
                                subscriber.onCompleted();
                            } catch (Exception e){
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fans list of another user; the request has the same shape as getOtherAttentionRsp.
     */
    public rx.Observable<AllAttentionPersonRsp> getOtherFansRsp(String userId, String targetUid, int index, int startRow) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<AllAttentionPersonRsp>() {
            @Override
            public void call(Subscriber<? super AllAttentionPersonRsp> subscriber) {
                List<Object> paramlist = new ArrayList<>();
                paramlist.add(userId);
                paramlist.add(targetUid);
                paramlist.add(index);
                paramlist.add(startRow);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getFans4NetFriend(paramlist);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        // Checking and emitting are left entirely to parseFansData; this listener
                        // adds no handling of its own.
                        parseFansData(subscriber, result, url, content);
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<MyOpenGroupsRsp> getOtherShowGroups(long userId) {
        return requestByGetMethod(getConf().getOtherShowGroupsUrl(userId), MyOpenGroupsRsp.class);
    }

}

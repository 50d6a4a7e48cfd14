package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.GetActivities04InfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KQueryRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomOnLineUserListRsp;
import com.vv51.mvbox.module.PullNewAdInfo;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AttentionGroupRsp;
import com.vv51.mvbox.repository.entities.http.ChannnelPushBeanRsp;
import com.vv51.mvbox.repository.entities.http.GlobalHistoryListRsp;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.InternalTestRsp;
import com.vv51.mvbox.repository.entities.http.MessageChorusRsp;
import com.vv51.mvbox.repository.entities.http.MessageSysRsp;
import com.vv51.mvbox.repository.entities.http.QueryDefaultMomentsRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamilyAccountRsp;
import com.vv51.mvbox.repository.entities.http.QueryFollowMomentsRsp;
import com.vv51.mvbox.repository.entities.http.QueryFriendMomentsRsp;
import com.vv51.mvbox.repository.entities.http.QueryKeepStateRsp;
import com.vv51.mvbox.repository.entities.http.QueryLastCreateWorkCollectionRsp;
import com.vv51.mvbox.repository.entities.http.QueryMemberRsp;
import com.vv51.mvbox.repository.entities.http.QuerySpaceArticleInfoRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoPublishRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoChannelRsp;
import com.vv51.mvbox.repository.entities.http.SpeechAvBackgroundPhotoRsp;
import com.vv51.mvbox.repository.entities.http.SpeechBestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.recordtemplate.DynamicListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawCollectionRsp;

import gd0.EventListener;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络接口类
 *
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * The request is deferred to the onSubscribe helper. Nothing is sent until the Observable is
     * subscribed, and each subscription sends again.
     */
    @Override
    public Observable<PullNewAdInfo> pullNewIsOpen3() {
        return Observable.create(subscriber -> onSubscribePullNewIsOpen3(subscriber));
    }

    /**
     * 获取后台添加的推荐背景图列表
     * @param photoId photoId
     */
    @Override
    public rx.Observable<SpeechAvBackgroundPhotoRsp> queryBackGroundPhoto(String photoId) {
        // The URL is built when this method is called, not when the Observable is subscribed. A
        // photoId change after the call has no effect on this request.
        String url = getConf().getSpeechBackGroundPhoto(photoId);
        return requestByGetMethod(url,SpeechAvBackgroundPhotoRsp.class);
    }

    /**
     * Articles fetched from a space are returned with their dynamic type forced to 8. The request
     * runs once per subscription.
     */
    @Override
    public rx.Observable<QuerySpaceArticleInfoRsp> queryArticleInfoRspByArticleInSpace(final long id) {
        return Observable.create(new Observable.OnSubscribe<QuerySpaceArticleInfoRsp>() {

            @Override
            public void call(final Subscriber<? super QuerySpaceArticleInfoRsp> subscriber) {

                // The URL is resolved inside call(), so each subscription builds it afresh from
                // the current id.
                String queryArticleInfoUrl = getServiceFactory().getServiceProvider(Conf.class).queryArticleInfoByArticleId(id);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(queryArticleInfoUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(final HttpResultCallback.HttpDownloaderResult result, final String url, final String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            // An empty body after a successful HTTP check is still treated as a
                            // failure and reported with the raw result.
                            if (!StringUtils.isEmpty(serverMsg)) {
                                try {
                                    QuerySpaceArticleInfoRsp rsp = JSON.parseObject(serverMsg, QuerySpaceArticleInfoRsp.class);
                                    if (rsp != null) {
                                        // Every result is stamped with dynamic type 8 before it is
                                        // delivered, overriding whatever the server sent. If the
                                        // parsed response has no info object, the exception this
                                        // line throws is caught below and reaches the subscriber
                                        // as onError.
                                        rsp.getInfo().setDynamicType(8);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, serverMsg));
                            }
                        } else {
                            // Inside this listener, url is the callback's own parameter, so the
                            // exception carries the URL the response came back for.
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    /**
     * Type and page are captured at call time and passed unchanged to the subscribe helper on
     * every subscription.
     */
    public Observable<GlobalHistoryListRsp> queryListenHistory(final int type, final int page) {
        return Observable.create(subscriber -> onSubscribeQueryListenHistory(type, page, subscriber));
    }

    /**
     * The room id and type are sent as positional params; roomId must stay first and type second
     * in the list.
     */
    @Override
    public Observable<KQueryRoomRsp> queryKRoomInfoByUserID(final long roomId, final short type) {
        return Observable.create(new Observable.OnSubscribe<KQueryRoomRsp>() {
            @Override
            public void call(final Subscriber<? super KQueryRoomRsp> subscriber) {
                // The order of this list is the order handed to the URL builder, so roomId must
                // come before type.
                List<Object> params = new ArrayList<>();
                params.add(roomId);
                params.add(type);
                // This url is shadowed by the onResponse parameter of the same name. The
                // exceptions below report the callback's value.
                final String url = getServiceFactory().getServiceProvider(Conf.class).queryKRoomInfoByUserIDUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                // Nothing checks for null or a server code here. Whatever the
                                // parser returns, including null, is passed to onNext once the
                                // HTTP check passes.
                                KQueryRoomRsp rsp = JSON.parseObject(serverMsg, KQueryRoomRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<QueryKeepStateRsp> queryKeepState(final String targetUserID, final String keepStatType) {
        return Observable.create(new Observable.OnSubscribe<QueryKeepStateRsp>() {
            @Override
            public void call(final Subscriber<? super QueryKeepStateRsp> subscriber) {
                // The target user id goes first and the keep-state type second in the params
                // passed to the URL builder.
                List<Object> params = new ArrayList<>();
                params.add(targetUserID);
                params.add(keepStatType);
                final String url = getServiceFactory().getServiceProvider(Conf.class).getKeepStateUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                QueryKeepStateRsp rsp = JSON.parseObject(serverMsg, QueryKeepStateRsp.class);
                                // Only retCode 1000 counts as success. Any other code is reported
                                // with the raw server message. If parsing yields null, reading the
                                // code throws and the catch turns that into onError.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, serverMsg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    /**
     * 房间在线用户列表请求
     *
     * @param roomID              房间ID
     * @param queryOnlineUserType 查询用户列表类型
     * @param start               开始位置
     * @param count               个数
     * @param getAnchor  是否拉取主播信息
     */
    @Override
    public rx.Observable<KRoomOnLineUserListRsp> queryKRoomOnlineUserList(final long roomID, final int queryOnlineUserType,
                                                                          final int start, final int count, final int getAnchor) {
        return Observable.create(new Observable.OnSubscribe<KRoomOnLineUserListRsp>() {
            @Override
            public void call(final Subscriber<? super KRoomOnLineUserListRsp> subscriber) {
                // Params are positional: room, query type, start, count, then the getAnchor flag.
                // Reordering them changes the request.
                List<Object> params = new ArrayList<>();
                params.add(roomID);
                params.add(queryOnlineUserType);
                params.add(start);
                params.add(count);
                params.add(getAnchor);
                final String url = getServiceFactory().getServiceProvider(Conf.class).queryKRoomOnlineUserListUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            if (!StringUtils.isEmpty(serverMsg)) {
                                try {
                                    KRoomOnLineUserListRsp rsp = JSON.parseObject(serverMsg, KRoomOnLineUserListRsp.class);
                                    // This endpoint signals success with result == 0, not with
                                    // retCode 1000 as the other queries here do. A null parse and
                                    // a nonzero result both end in HttpResultException.
                                    if (rsp != null && rsp.result == 0) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, serverMsg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }

        });
    }


    /**
     * Start and end are captured when this is called. The request is made only when subscribed.
     */
    public rx.Observable<GetLiveDrawCollectionRsp> queryLiveDrawPicCollectionList(final int start,final int end){
        return Observable.create(subscriber -> onSubscribeQueryLiveDrawPicCollectionList(start, end, subscriber));
    }

    /**
     * This emits a String rather than a typed response, so callers must parse it.
     */
    public rx.Observable<String> queryLiveDrawPicCollection(final int start,final int count){

        return Observable.create(subscriber -> onSubscribeQueryLiveDrawPicCollection(start, count, subscriber));
    }

    @Override
    public rx.Observable<MessageSysRsp> queryLastestMsg() {
        // The URL comes from Conf at call time. Parsing and checking are left to
        // requestByGetMethod.
        return requestByGetMethod(getConf().queryLastestMsg(),MessageSysRsp.class);
    }

    @Override
    public Observable<MessageChorusRsp> queryLastestChorusMsg() {
        return requestByGetMethod(getConf().queryLastestChorusMsg(), MessageChorusRsp.class);
    }

    @Override
    public rx.Observable<SpeechBestVoiceRsp> queryGoodUserSpeech(String step, final int pageIndex, final int pageCount) {
        // Unlike the lambda-based queries, the URL is built eagerly here, so step and paging are
        // fixed at call time even if subscription happens later.
        final String url = getConf().getQueryGoodUserSpeechUrl(step,pageIndex,pageCount);
        return Observable.create(subscriber -> onSubscribeQueryGoodUserSpeech(url, subscriber));
    }

    /**
     * 内部测试
     * @param deviceId deviceId
     * @param buildVersion 版本号
     */
    public Observable<InternalTestRsp> queryInternalTest(final String deviceId, final String buildVersion) {
        // Both the device id and the build version are captured at call time and used on each
        // subscription.
        return Observable.create(subscriber -> onSubscribeQueryInternalTest(deviceId, buildVersion, subscriber));
    }

    public rx.Observable<GroupInviteRsp> qrCodeVerifGroup(final long groupId) {
        return Observable.create(subscriber -> onSubscribeQrCodeVerifGroup(groupId, subscriber));
    }

    public rx.Observable<SmartVideoChannelRsp> queryChannelList(){
        // The no-argument form always queries with 0.
        return queryChannelList(0);
    }

    /**
     * publishInfo is captured by the lambda and used on each subscription, so resubscribing
     * publishes again.
     */
    public Observable<SVideoPublishRsp> publishSmartVideo(EventListener publishInfo) {
        return Observable.create(subscriber -> onSubscribePublishSmartVideo(publishInfo, subscriber));
    }

    public Observable<ChannnelPushBeanRsp> pushChannelInfo(long id, String info, int type) {
        // This is sent by POST, not GET, through requestByPostMethod.
        return requestByPostMethod(getConf().pushChannelInfo(id, info, type), ChannnelPushBeanRsp.class);
    }

    public Observable<Rsp> pushSVideoAlterCover(long smartVideoId, String coverUrl) {
        // Each subscription sends the cover change again. There is no caching between subscribers.
        return Observable.create(subscriber -> onSubscribePushSVideoAlterCover(smartVideoId, coverUrl, subscriber));
    }

    public Observable<Rsp> qrCodeJoinGroup(long groupId) {
        return Observable.create(subscriber -> onSubscribeQrCodeJoinGroup(groupId, subscriber));
    }

    /**
     * This shares its response type and handling with queryHomeActiveInfo; the two differ only in
     * the URL taken from Conf.
     */
    public Observable<GetActivities04InfoRsp> queryAVActiveInfo() {
        return Observable.create(new Observable.OnSubscribe<GetActivities04InfoRsp>() {
            @Override
            public void call(final Subscriber<? super GetActivities04InfoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryAVActiveInfo();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                GetActivities04InfoRsp rsp = JSON.parseObject(serverMsg, GetActivities04InfoRsp.class);
                                // Only a null parse is rejected. No server code is checked before
                                // the response is emitted.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, serverMsg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    public Observable<String> queryBatchStealthAccess(List<String> ids) {
        // The id list is captured by reference, so changes made to it before subscription affect
        // the request.
        return Observable.create(subscriber -> onSubscribeQueryBatchStealthAccess(ids, subscriber));
    }

    public Observable<QueryDefaultMomentsRsp> queryDefaultMoments(int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().queryDefaultMoments(pageIndex, pageSize), QueryDefaultMomentsRsp.class);
    }

    /**
     * The device info is read from NetManager at subscription time, not when this method is
     * called.
     */
    @Override
    public Observable<String> queryDevice() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The current device info is embedded in the query URL each time the Observable is
                // subscribed.
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .queryDevice(NetManager.getInstance().getDeviceInfo());
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                // The raw body is emitted unparsed, so callers must interpret it
                                // themselves. If the subscriber's onNext throws, the catch sends
                                // onError after onNext has already run.
                                subscriber.onNext(serverMsg);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    public Observable<DynamicListRsp> queryDynamicList(int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().getQueryDynamicListUrl(pageIndex, pageSize), DynamicListRsp.class);
    }

    /**
     * Success requires a non-empty body and retCode 1000. Every other outcome ends in onError.
     */
    public Observable<QueryFamilyAccountRsp> queryFamilyAccount(final long familyId, final long userId) {
        return Observable.create(new Observable.OnSubscribe<QueryFamilyAccountRsp>() {
            @Override
            public void call(final Subscriber<? super QueryFamilyAccountRsp> subscriber) {
                // Family id first, then user id, is the positional order the URL builder receives.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                String url = getServiceFactory().getServiceProvider(Conf.class).queryFamilyAccount(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            if (!StringUtils.isEmpty(serverMsg)) {
                                try {
                                    // The body is parsed twice. It is first read as a generic
                                    // object only to check retCode, and is mapped to the typed
                                    // response only when retCode is 1000. A missing retCode reads
                                    // as 0 and is treated as a failure.
                                    JSONObject object = JSON.parseObject(serverMsg);
                                    if (object == null) {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    } else if (object.getIntValue("retCode") == 1000) {
                                        QueryFamilyAccountRsp rsp = JSON.parseObject(serverMsg, QueryFamilyAccountRsp.class);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                // These two branches report a plain Throwable, not
                                // HttpResultException. Subscribers that inspect the result, url or
                                // server message get nothing for an empty body or a failed check.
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
     * Success requires a non-empty body and retCode 1000. Start and count are longs, unlike the
     * int paging elsewhere.
     */
    public Observable<QueryMemberRsp> queryFamilyMember(final long familyId, final long start, final long count) {
        return Observable.create(new Observable.OnSubscribe<QueryMemberRsp>() {
            @Override
            public void call(final Subscriber<? super QueryMemberRsp> subscriber) {
                // The order family, start, count is positional for queryMemberFromFamily.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(start);
                params.add(count);
                String url = getServiceFactory().getServiceProvider(Conf.class).queryMemberFromFamily(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            if (!StringUtils.isEmpty(serverMsg)) {
                                try {
                                    // The body is parsed twice. It is first read as a generic
                                    // object only to check retCode, and is mapped to
                                    // QueryMemberRsp only when retCode is 1000. A missing retCode
                                    // reads as 0 and counts as failure.
                                    JSONObject object = JSON.parseObject(serverMsg);
                                    if (object == null) {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    } else if (object.getIntValue("retCode") == 1000) {
                                        QueryMemberRsp rsp = JSON.parseObject(serverMsg, QueryMemberRsp.class);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, serverMsg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                // The error is a plain Throwable rather than HttpResultException,
                                // so the result, url and server message are not carried to the
                                // subscriber.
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
     * lastId is passed to the follow-moments URL builder unchanged.
     */
    public Observable<QueryFollowMomentsRsp> queryFollowMomentsList(long lastId) {
        return requestByGetMethod(getConf().getQueryFollowMomentsList(lastId), QueryFollowMomentsRsp.class);
    }

    /**
     * The system and user group variants differ only in the Conf URL. Both map to
     * QueryFollowMomentsRsp.
     */
    public Observable<QueryFollowMomentsRsp> queryFollowSystemGroupMomentsList(long groupId, long lastId) {
        return requestByGetMethod(getConf().getQueryFollowSystemGroupMomentsList(groupId, lastId), QueryFollowMomentsRsp.class);
    }

    public Observable<QueryFollowMomentsRsp> queryFollowUserGroupMomentsList(long groupId, long lastId) {
        return requestByGetMethod(getConf().getQueryFollowUserGroupMomentsList(groupId, lastId), QueryFollowMomentsRsp.class);
    }

    public Observable<QueryFriendMomentsRsp> queryFriendMoments(int page) {
        return requestByGetMethod(getConf().queryFriendMoments(page), QueryFriendMomentsRsp.class);
    }

    public Observable<AttentionGroupRsp> queryGroup() {
        return requestByGetMethod(getConf().queryGroupUrl(), AttentionGroupRsp.class);
    }

    /**
     * This mirrors queryAVActiveInfo; only the URL differs. A null parse is an error, but no
     * server code is checked.
     */
    public Observable<GetActivities04InfoRsp> queryHomeActiveInfo() {
        return Observable.create(new Observable.OnSubscribe<GetActivities04InfoRsp>() {
            @Override
            public void call(final Subscriber<? super GetActivities04InfoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryHomeActiveInfo();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                GetActivities04InfoRsp rsp = JSON.parseObject(serverMsg, GetActivities04InfoRsp.class);
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, serverMsg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

    /**
     * The URL is built per subscription from userId. The response is emitted without a null or
     * retCode check.
     */
    public Observable<QueryLastCreateWorkCollectionRsp> queryLastCreateWorkCollectionRsp(final long userId) {
        return Observable.create(new Observable.OnSubscribe<QueryLastCreateWorkCollectionRsp>() {
            @Override
            public void call(final Subscriber<? super QueryLastCreateWorkCollectionRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryLastCreateWorkCollectionUrl(userId);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String serverMsg) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, serverMsg, false)) {
                            try {
                                // There is no null or retCode check. The parsed value goes
                                // straight to onNext, and an exception thrown by the subscriber
                                // itself also lands in the catch as onError.
                                subscriber.onNext(JSON.parseObject(serverMsg, QueryLastCreateWorkCollectionRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, serverMsg));
                        }
                    }
                });
            }
        });
    }

}

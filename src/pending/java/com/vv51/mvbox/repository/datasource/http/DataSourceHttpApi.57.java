package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AssistantFamilyLeaderRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.FamilyRemoveMemberState;
import com.vv51.mvbox.repository.entities.http.GetLiveAndOnMicRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.LiveDurationSwitchRsp;
import com.vv51.mvbox.repository.entities.http.LiveTicketSwitchRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageMessageRsp;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGroupMessageRsp;
import com.vv51.mvbox.repository.entities.http.SendPackGiftRsp;
import com.vv51.mvbox.repository.entities.http.SendRedPacketResponseRsp;
import com.vv51.mvbox.repository.entities.http.SetFamilyMemberLabelRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Every Observable built here with Observable.create is cold. Creating it sends nothing, and each
 * subscription builds its own URL and HttpRequest, so subscribing twice sends the request twice.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /** 赠送免费礼物 */
    public Observable<SendPackGiftRsp> sendFreeGiftWhenChat(long roomId, long userId, long toUserId) {
        return Observable.create(subscriber -> subscribeSendFreeGiftWhenChat(roomId, userId, toUserId, subscriber));
    }

    /** 送花信息 */
    public Observable<SendFlowerToVideoRsp> sendFlowerToVideo(long videoId, long userId, long toUserId) {
        return Observable.create(subscriber -> subscribeSendFlowerToVideo(videoId, userId, toUserId, subscriber));
    }

    /** 送花信息 */
    public Observable<SendFlowerToUserWhenChatRsp> sendFlowerWhenChat(long roomId, long userId, long toUserId) {
        return Observable.create(subscriber -> subscribeSendFlowerWhenChat(roomId, userId, toUserId, subscriber));
    }

    /** 赠送礼物信息 */
    public Observable<SendGiftToVideoRsp> sendGiftToVideo(long videoId, long userId, long giftId) {
        return Observable.create(subscriber -> subscribeSendGiftToVideo(videoId, userId, giftId, subscriber));
    }

    /** 赠送音像礼包信息 */
    public Observable<SendPackGiftRsp> sendMusicAvPackGift(long videoId, long userId, long toUserId, long giftConfigId) {
        // giftConfigId is the last parameter here but the first argument to the helper. Keep the
        // two orders in step if either signature changes.
        return Observable.create(subscriber -> subscribeSendMusicAvPackGift(giftConfigId, videoId, userId, toUserId, subscriber));
    }

    /** 赠送礼物信息 */
    public Observable<SendGiftToUserWhenChatRsp> sendGiftWhenChat(long roomId, long userId, long giftId) {
        return Observable.create(subscriber -> subscribeSendGiftWhenChat(roomId, userId, giftId, subscriber));
    }

    /** 送花信息 */
    public Observable<SendFlowerToArticleRsp> sendFlowerToArticle(String articleId, long userId, int toUserId) {
        return Observable.create(subscriber -> subscribeSendFlowerToArticle(articleId, userId, toUserId, subscriber));
    }

    /** 小视频送花 */
    public Observable<SendFlowerToSmallVideoRsp> sendFlowerToSmallVideo(String videoId, long userId, int toUserId) {
        return Observable.create(subscriber -> subscribeSendFlowerToSmallVideo(videoId, userId, toUserId, subscriber));
    }

    /** 赠送礼物信息 */
    public Observable<SendGiftToArticleRsp> sendGiftToArticle(String articleId, long userId, long giftId) {
        return Observable.create(subscriber -> subscribeSendGiftToArticle(articleId, userId, giftId, subscriber));
    }

    /**
     * 小视频送礼信息
     */
    public Observable<SendGiftToSmallVideoRsp> sendGiftToSmallVideo(String videoId, long userId, long giftId) {
        return Observable.create(subscriber -> subscribeSendGiftToSmallVideo(videoId, userId, giftId, subscriber));
    }

    /**
     * 设置文章字体
     */
    public Observable<Rsp> setArticleTypeFace(long articleId, long backImageId) {
        return Observable.create(subscriber -> subscribeSetArticleTypeFace(articleId, backImageId, subscriber));
    }

    /**
     * 查询是否可以移除家族成员
     */
    public Observable<FamilyRemoveMemberState> sendQueryFamilyRemoveMember(long familyId, String remark) {
        return requestByGetMethod(getConf().queryUserRemove(familyId, remark), FamilyRemoveMemberState.class);
    }

    public Observable<Rsp> setFamilyDutyRemoveMemberAuthState(short state) {
        return requestByGetMethod(getConf().getFamilyRemoveMemberAuthSwitchUrl(state), Rsp.class);
    }

    /**
     * 设置家族成员身份
     */
    public Observable<SetFamilyMemberLabelRsp> setFamilyMemberLabel(long familyId, long memberId, long behindUserId, String labelValue) {
        // This emits only when the body is a JSON object whose retCode is 1000. Any other code, a
        // null parse, an empty body or a failed check ends in onError, so a rejected response
        // never reaches onNext.
        return Observable.create(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            // The list is positional: conf.setFamilyMemberLabel receives the values in the order
            // they are added here. Reordering the adds changes which value lands in which slot.
            List<Object> params = new ArrayList<>();
            params.add(familyId);
            params.add(memberId);
            params.add(behindUserId);
            params.add(labelValue);
            String url = conf.setFamilyMemberLabel(params);

            // A new HttpRequest is built for each subscription. The URL and params are read from
            // Conf at subscribe time, not when the Observable is created.
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                // The body is parsed twice. It is read loosely first to get
                                // retCode, and mapped to SetFamilyMemberLabelRsp only once retCode
                                // is 1000.
                                JSONObject jsonObject = JSON.parseObject(data);
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(result, url, data));
                                } else {
                                    // getIntValue yields 0 when retCode is missing, so a body
                                    // without the field fails the 1000 test and ends in onError.
                                    int retCode = jsonObject.getIntValue("retCode");
                                    if (retCode == 1000) {
                                        SetFamilyMemberLabelRsp rsp = JSON.parseObject(data, SetFamilyMemberLabelRsp.class);
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, data));
                                    }
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new Throwable("server return empty msg"));
                        }
                    } else {
                        // This branch and the empty-body branch raise a plain Throwable, not
                        // HttpResultException. Error handlers that look for HttpResultException to
                        // read result, url or data will not match on this method.
                        subscriber.onError(new Throwable("server return error"));
                    }
                }
            });
        });
    }

    /**
     * 设置家族动态置顶
     */
    public Observable<Rsp> setFamilyMomentsTop(long familyId, long momentsId) {
        // There is no retCode check here. Any body that parses is emitted, so the subscriber must
        // read the code in Rsp to tell success from refusal.
        return Observable.create(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            String url = conf.setFamilyMomentsTop(familyId, momentsId);

            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    // When the response check fails, the error is HttpResultException, so the
                    // caller can still read the result, url and data.
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                // The full response body is written to the log before parsing.
                                log.info("setFamilyMomentsTop: " + data);
                                Rsp rsp = JSON.parseObject(data, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // An empty body is treated like a failed check and reported as
                            // HttpResultException.
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, data));
                    }
                }
            });
        });
    }

    /**
     * 发送群消息
     */
    public Observable<SendGroupMessageRsp> sendMessage(long senderId, String gname, String message, int o, long receiverId, List<Long> atList) {
        return Observable.create(subscriber -> subscribeSendMessage(senderId, gname, message, o, receiverId, atList, subscriber));
    }

    public Observable<AssistantFamilyLeaderRsp> setAssistantFamilyLeader(long familyId, long userId, long remark) {
        return Observable.create(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            List<Object> params = new ArrayList<>();
            params.add(familyId);
            params.add(userId);
            params.add(remark);
            String url = conf.setAssistantFamilyLeader(params);

            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    // Unlike its neighbours, this path has no empty-body check. A body that parses
                    // to null throws at getRetCode, and the catch hands that raw exception to
                    // onError instead of an HttpResultException.
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                        try {
                            AssistantFamilyLeaderRsp rsp = JSON.parseObject(data, AssistantFamilyLeaderRsp.class);
                            // Only retCode 1000 is passed on. Every other code becomes
                            // HttpResultException carrying the raw result, url and data.
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, data));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, data));
                    }
                }
            });
        });
    }

    @Override
    public Observable<GroupInfoRsp> setManager(long conversationId, List<Long> operationId, int actionId) {

        return requestByPostMethod(getConf().setManagerUrl(conversationId, operationId, actionId), GroupInfoRsp.class);
    }

    @Override
    public Observable<Rsp> setGroupNotDisturbUrl(long groupId, int actionId) {

        return requestByPostMethod(getConf().setGroupNotDisturbUrl(groupId, actionId), Rsp.class);
    }

    public Observable<Rsp> setRoomAccessPermissions(long roomId, int state) {

        return requestByPostMethod(getConf().setRoomAccessPermissions(roomId, state), Rsp.class);
    }

    @Override
    public Observable<Rsp> setLanguage(String languageState) {
        return requestByGetMethod(getConf().setLanguage(languageState), Rsp.class);
    }

    public Observable<GetLiveAndOnMicRsp> setLiveAndOnMicUrl(String roomId, int allOnline) {

        return Observable.create(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            String url = conf.setLiveAndOnMicUrl(roomId, allOnline);

            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                        // An empty body is reported as HttpResultException, the same as a failed
                        // check, so both reach the subscriber with result, url and data attached.
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                // There is no retCode check, so a refused request still arrives
                                // through onNext; the caller must inspect GetLiveAndOnMicRsp.
                                GetLiveAndOnMicRsp rsp = JSON.parseObject(data, GetLiveAndOnMicRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, data));
                    }
                }
            });
        });

    }

    public Observable<Rsp> setLiveSetting(long roomId, int state) {

        return requestByGetMethod(getConf().getSetLiveSettingUrl(roomId, state), Rsp.class);
    }

    @Override
    public Observable<SendRedPacketResponseRsp> sendRedPacketGift(RoomSendRedPacketBean bean) {
        return requestByGetMethod(getConf().sendRedPacketGift(bean), SendRedPacketResponseRsp.class);
    }

    public Observable<PullGroupRedPackageMessageRsp> sendRedPackageInGroupRsp(long toUserId, long userId, long giftId, int who, String gname) {

        // The URL and parameters are built inside the subscribe callback, so they reflect the Conf
        // found at subscribe time.
        return Observable.create(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            List<Object> params = new ArrayList<>();
            params.add(toUserId);
            params.add(userId);
            params.add(giftId);
            params.add(who);
            params.add(gname);
            String url = conf.getSendRedPackageInGroupUrl(params);

            // This request goes out with POST, yet every value is built into the URL by conf; post
            // is given only the URL and the listener.
            new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                PullGroupRedPackageMessageRsp rsp = JSON.parseObject(data, PullGroupRedPackageMessageRsp.class);
                                // A null parse result counts as a server error instead of being
                                // emitted. Any non-null response is emitted whatever its code.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, data));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, data));
                    }
                }
            });
        });
    }

    /**
     * The five values go to conf.getSendGiftUrl in the order added; keep that order if slots are
     * added or removed.
     */
    public Observable<SendGiftRsp> sendGiftRsp(long giftId, long userId, long toUserId, long sessionId, long channelId) {
        return Observable.create(new Observable.OnSubscribe<SendGiftRsp>() {
            @Override
            public void call(Subscriber<? super SendGiftRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(giftId);
                params.add(userId);
                params.add(toUserId);
                params.add(sessionId);
                params.add(channelId);
                String url = conf.getSendGiftUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                        // There is no empty-body or null check. Whatever parseObject returns, null
                        // included, goes to onNext, so subscribers must cope with a null
                        // SendGiftRsp.
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(data, SendGiftRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    }
                });
            }
        });
    }

    /**
     * This shares SendGiftRsp and the five-slot parameter list with sendGiftRsp, with amount in
     * the first slot where giftId sits there. Like that method, it emits the parse result without
     * a retCode or null check.
     */
    public Observable<SendGiftRsp> sendRedPackageRsp(long amount, long userId, long toUserId, long sessionId, long channelId) {
        return Observable.create(new Observable.OnSubscribe<SendGiftRsp>() {
            @Override
            public void call(Subscriber<? super SendGiftRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                params.add(amount);
                params.add(userId);
                params.add(toUserId);
                params.add(sessionId);
                params.add(channelId);
                String url = conf.getSendRedPackageUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(data, SendGiftRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> sendShareSystemMessage() {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // No parameters are passed; the whole request is defined by
                // conf.getSendShareMessageUrl.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getSendShareMessageUrl();
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(data, Rsp.class);
                                // A null parse result becomes HttpResultException, so onNext
                                // always gets a non-null Rsp. Its code is still not checked.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, data));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    }
                });
            }
        });
    }

    public Observable<SVideoSongCollectRsp> setSmartVideoSongFavorite(int isCollect, long smartVideoSongId) {
        return operateSmartVideoSongFavorite(getServiceFactory().getServiceProvider(Conf.class).getSetSmartVideoSongFavoriteUrl(isCollect, smartVideoSongId));
    }

    @Override
    public Observable<String> setLiveAuthorInviteState(int showType, int delay) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.setLiveAuthorInviteState(showType, delay);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                        // The raw body is emitted unparsed. With no parsing step, the try can only
                        // catch what the subscriber's own onNext or onCompleted throws.
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, data, false)) {
                            try {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, data));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseData<RoomCallInfo>> setRoomSummonInfo(long roomId, String roomInfo) {
        return Observable.create(subscriber -> subscribeSetRoomSummonInfo(roomId, roomInfo, subscriber));
    }

    @Override
    public Observable<BaseData<Integer>> setLiveSingSwitch(long userId, long roomId, int switchType, Integer value) {
        // value is an Integer and is passed to the URL builder as given, so a null value reaches
        // conf unchanged.
        Conf conf = getConf();
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the body is read as BaseData<Integer> and not as a raw BaseData.
        Type type = new TypeToken<BaseData<Integer>>() {
        }.getType();
        return requestByGetMethod(conf.getLiveSingSwitchUrl(userId, roomId, switchType, value), type);
    }


    @Override
    public Observable<BaseData<Integer>> setMatchRandomPkState(long roomId, int state) {
        // The TypeToken is needed here for the same reason: a plain class literal cannot carry the
        // Integer argument of BaseData.
        Type type = new TypeToken<BaseData<Integer>>() {
        }.getType();
        return requestByGetMethod(getConf().setMatchRandomPkState(roomId, state), type);
    }

    @Override
    public Observable<LiveTicketSwitchRsp> setHideTicket(int value){
        return requestByPostMethod(getConf().setHideTicket(value), LiveTicketSwitchRsp.class);
    }

    @Override
    public Observable<LiveDurationSwitchRsp> setHideLiveDuration(int value){
        return requestByPostMethod(getConf().setHideLiveDuration(value), LiveDurationSwitchRsp.class);
    }

    @Override
    public Observable<Rsp> sendSVideoPlayCallBack(long videoId, int videoCode, long playTime, long startPlayTime, int memberStatus, String vistor) {
        return Observable.create(subscriber -> subscribeSendSVideoPlayCallBack(videoId, videoCode, playTime, startPlayTime, memberStatus, vistor, subscriber));
    }
}

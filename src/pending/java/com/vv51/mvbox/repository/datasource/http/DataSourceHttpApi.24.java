package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.BackgroundPicListRsp;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;
import com.vv51.mvbox.repository.entities.ChannelMediaListRsp;
import com.vv51.mvbox.repository.entities.ChatRoomSquareDataRsp;
import com.vv51.mvbox.repository.entities.http.CKTopicDetailRsp;
import com.vv51.mvbox.repository.entities.http.CKTopicListRsp;
import com.vv51.mvbox.repository.entities.http.ChannelFileDataRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMembersRsp;
import com.vv51.mvbox.repository.entities.http.ChatRecommendSmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.CheckCreateQualifyRsp;
import com.vv51.mvbox.repository.entities.http.CreateChannelRsp;
import com.vv51.mvbox.repository.entities.http.FamilyCancelRsp;
import com.vv51.mvbox.repository.entities.http.FamilyDismisslRsp;
import com.vv51.mvbox.repository.entities.http.FastRsp;
import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.GetChatGiftInfoListRsp;
import com.vv51.mvbox.repository.entities.http.MessageCategorysRsp;
import com.vv51.mvbox.repository.entities.http.MySubscribeChannelListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.channel.ChannelMessageChangeListRsp;
import com.vv51.mvbox.repository.entities.http.channel.ChannelMessageInfoRsp;
import com.vv51.mvbox.repository.entities.http.channel.ChannelMessagePullRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed DataSource. Each method pairs a Conf URL with a response type. The hand-written ones
 * below emit one parsed response, or an error, to their subscriber.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<ChannelInfoRsp> getChannelInfo(long channelId, String source) {
        // source is passed to Conf unchanged together with channelId.
        return requestByGetMethod(getConf().getChannelInfo(channelId, source), ChannelInfoRsp.class);
    }

    @Override
    public Observable<MessageCategorysRsp> getCategorys() {
        return requestByGetMethod(getConf().getCategorys(), MessageCategorysRsp.class);
    }

    @Override
    public Observable<ChatRecommendSmartVideoListRsp> getChatRecommendSmartVideoList(final String videoId, final int count) {
        return Observable.r(new Observable.OnSubscribe<ChatRecommendSmartVideoListRsp>() {
            @Override
            public void call(final Subscriber<? super ChatRecommendSmartVideoListRsp> responseSubscriber) {
                // The URL is read from Conf inside call, so it is built again for each
                // subscription.
                final String url = getConf().getChatRecommendSmartVideoList(videoId, count);
                // Each call creates its own HttpRequest, so every subscriber triggers a separate
                // request and nothing is shared between subscriptions.
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, requestUrl, json, false)) {
                            try {
                                // This method has no empty-body or null check. Whatever
                                // parseObject returns is emitted as is, and a parse failure
                                // reaches onError through the catch.
                                ChatRecommendSmartVideoListRsp rsp = JSON.parseObject(json, ChatRecommendSmartVideoListRsp.class);
                                responseSubscriber.onNext(rsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, requestUrl, json));
                        }
                    }
                });
            }
        });
    }


    public Observable<FamilyCancelRsp> getCancelCreateFamilyUrl(final long groupId) {
        return Observable.r(new Observable.OnSubscribe<FamilyCancelRsp>() {

            @Override
            public void call(Subscriber<? super FamilyCancelRsp> subscriber) {
                // The request is built inside call, so the list and URL are fresh for each
                // subscription.
                List<Object> params = new ArrayList<Object>();
                // groupId is the only entry in the list handed to Conf.
                params.add(groupId);
                final String url = getServiceFactory().getServiceProvider(Conf.class).getCancelCreateFamilyUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body is treated as a failure even after the HTTP check has
                            // passed, so it never reaches the parser.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    FamilyCancelRsp rsp = JSON.parseObject(json, FamilyCancelRsp.class);
                                    // Only ret code 1000 reaches onNext. A null parse result or
                                    // any other code becomes an HttpResultException that carries
                                    // the raw result, url and json for the caller.
                                    if(rsp != null && rsp.getRetCode() == 1000){
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }

                });
            }

        });
    }
    public Observable<FamilyDismisslRsp> getCheckDismissFamilyUrl(final long groupId, final long userId) {
        return Observable.r(new Observable.OnSubscribe<FamilyDismisslRsp>() {

            @Override
            public void call(Subscriber<? super FamilyDismisslRsp> subscriber) {
                List<Object> params = new ArrayList<Object>();
                // Added in this order, groupId then userId. Reordering changes what the Conf
                // method receives at each position.
                params.add(groupId);
                params.add(userId);
                final String url = getServiceFactory().getServiceProvider(Conf.class).getCheckDismissFamilyUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body fails the same way as a failed HTTP check: with an
                            // HttpResultException.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    FamilyDismisslRsp rsp = JSON.parseObject(json, FamilyDismisslRsp.class);
                                    // Same rule as the cancel call: a null response or any ret
                                    // code other than 1000 is reported as an HttpResultException,
                                    // never emitted.
                                    if(rsp != null && rsp.getRetCode() == 1000){
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }

                });
            }

        });
    }

    public Observable<CheckCreateQualifyRsp> getCheckCreateQualify(final long groupId) {
        return Observable.r(new Observable.OnSubscribe<CheckCreateQualifyRsp>(){

            @Override
            public void call(final Subscriber<? super CheckCreateQualifyRsp> subscriber) {
                // Same per-subscription build as the family calls. groupId is the single
                // parameter.
                List<Object> params = new ArrayList<>();
                params.add(groupId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getCheckCreateQualify(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body is rejected before parsing, but with a plain
                            // Throwable, as below.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    CheckCreateQualifyRsp rsp = JSON.parseObject(json, CheckCreateQualifyRsp.class);
                                    // rsp is not null-checked here. A null parse result throws at
                                    // getRetCode, and the catch below forwards that exception
                                    // rather than an HttpResultException. Only ret code 1000 is
                                    // emitted.
                                    if(rsp.getRetCode() == 1000){
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                // This branch and the one below emit a plain Throwable carrying
                                // only a message. Callers cannot recover result, url or json from
                                // it, unlike the HttpResultException raised for a bad ret code.
                                subscriber.onError(new Throwable("Server return error"));
                            }
                        } else {
                            subscriber.onError(new Throwable("Server return error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<GetChatGiftInfoListRsp> getChatGiftList() {
        return Observable.r(new Observable.OnSubscribe<GetChatGiftInfoListRsp>(){
            @Override
            public void call(final Subscriber<? super GetChatGiftInfoListRsp> subscriber) {
                // Request handling is delegated. This Observable only supplies the subscriber.
                doGetChatGiftList(subscriber);
            }
        });
    }

    @Override
    public Observable<Rsp> getCancelPraiseArticleRsp(final long articleId, final int scene) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getCancelPraiseArticleUrl(articleId, scene);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            try {
                                // No empty-body or null check here. The parse result is emitted
                                // unchecked, and only a parse exception becomes an error.
                                Rsp rsp = JSON.parseObject(json, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getCancelPraiseVideoRsp(final long videoId, final int removePraise) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getCancelPraiseVideoUrl(videoId, removePraise);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body is rejected here, and a null parse result is rejected
                            // below. Both become HttpResultException rather than an emitted value.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    Rsp rsp = JSON.parseObject(json, Rsp.class);
                                    // A null parse result is reported as an error, not passed on
                                    // as a null value.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<ChatRoomSquareDataRsp> getChatRoomSquareDataList(final int page) {
        // page is passed to Conf unchanged. No bounds are checked here.
        return requestByGetMethod(getConf().getChatRoomSquareDataUrl(page), ChatRoomSquareDataRsp.class);
    }

    public Observable<FastRsp<CreateChannelRsp>> getChannelCreate(String channelName, String description, String avatarUrl, String jump) {
        // The anonymous TypeReference subclass keeps the full generic type
        // FastRsp<CreateChannelRsp> at runtime. A plain FastRsp.class would lose it, and fastjson
        // could not type the nested payload.
        return requestByGetMethod(getConf().getChannelCreateUrl(channelName, description, avatarUrl, jump), new TypeReference<FastRsp<CreateChannelRsp>>() {
        }.getType());
    }

    public Observable<Rsp> getChannelCheckShareLink(String cid) {
        return requestByGetMethod(getConf().getChannelCheckShareLinkUrl(cid), Rsp.class);
    }

    public Observable<Rsp> getChannelDel(String channelId) {
        return requestByGetMethod(getConf().getChannelDelUrl(channelId), Rsp.class);
    }

    public Observable<ChannelMembersRsp> getChannelSubscribers(long channelId, int page, int count) {
        // Subscribers, managers and the blacklist share getChannelMembers and differ only in the
        // URL.
        return getChannelMembers(getConf().getChannelSubscribersUrl(channelId, page, count));
    }

    public Observable<ChannelMembersRsp> getChannelManagers(long channelId, int page, int count) {
        return getChannelMembers(getConf().getChannelManagersUrl(channelId, page, count));
    }

    public Observable<ChannelMembersRsp> getChannelMemberBlacklist(long channelId, int page, int count) {
        return getChannelMembers(getConf().getChannelMemberBlacklistUrl(channelId, page, count));
    }

    public Observable<FastRsp<GenerateLinkRsp>> getChannelGenerateLink(String cid, String location) {
        // TypeReference is used for the same reason as in getChannelCreate: the generic argument
        // GenerateLinkRsp must survive so the nested object is parsed to that type.
        return requestByGetMethod(getConf().getChannelGenerateLinkUrl(cid, location), new TypeReference<FastRsp<GenerateLinkRsp>>() {
        }.getType());
    }

    @Override
    public Observable<Rsp> getCancelCollectWorkRsp(final String cid, final String channelId, final int scene) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Conf is looked up per subscription through the service factory rather than
                // getConf.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // Added in this order, cid, channelId, scene, which is the positional order the
                // Conf method receives.
                params.add(cid);
                params.add(channelId);
                params.add(scene);
                final String url = conf.getCancelCollectWorkUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, requestUrl, json, false)) {
                            try {
                                // As in the other unchecked calls, whatever parseObject returns is
                                // emitted without a null or ret-code check.
                                Rsp rsp = JSON.parseObject(json, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, requestUrl, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<ChannelMessageInfoRsp> getChannelMessageInfo(String messageId) {
        return requestByGetMethod(getConf().getChannelMessageInfoUrl(messageId), ChannelMessageInfoRsp.class);
    }

    @Override
    public Observable<MySubscribeChannelListRsp> getChannelMySubscribeChannelListUrl(final String json) {
        // The json argument is passed to Conf unchanged. This method does not parse it.
        return requestByGetMethod(getConf().getChannelMySubscribeChannelListUrl(json), MySubscribeChannelListRsp.class);
    }

    @Override
    public Observable<ChannelMediaListRsp> getChannelMediaList(long channelId, String location, int page, int count) {
        // The URL is built once, when this Observable is created, not inside call. Every later
        // subscriber is handed the same channelId, location, page and count.
        final String url = getConf().getChannelMediaList(channelId, location, page, count);
        return Observable.r(new Observable.OnSubscribe<ChannelMediaListRsp>() {

            @Override
            public void call(Subscriber<? super ChannelMediaListRsp> subscriber) {
                // The helper receives the URL fixed at creation time together with this
                // subscriber.
                doGetChannelMediaList(url, subscriber);

            }
        }
        );
    }

    @Override
    public Observable<Rsp> getCancelSVideoPropFavorite(final long propId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // Request handling is delegated with the captured propId and this subscriber.
                doCancelSVideoPropFavorite(propId, subscriber);
            }
        });
    }


    @Override
    public Observable<ChannelFileDataRsp> getChannelMediaListByUserId(long channelId, int page, int count) {
        return requestByGetMethod(getConf().getChannelMediaListByUserId(channelId, page, count), ChannelFileDataRsp.class);
    }

    public Observable<ChannelMessagePullRsp> getChannelMessagePull(String json, long updataTime, long updataCount) {
        // json, updataTime and updataCount go to Conf unchanged. The names are kept as declared.
        return requestByGetMethod(getConf().getChannelMessagePullUrl(json, updataTime, updataCount), ChannelMessagePullRsp.class);
    }

    public Observable<ChannelMessageChangeListRsp> getChannelMessageChannelList(String sendChannel, String json) {
        // sendChannel and json go to Conf unchanged.
        return requestByGetMethod(getConf().getChannelMessageChannelListUrl(sendChannel, json), ChannelMessageChangeListRsp.class);
    }


    public Observable<CKTopicListRsp> getChatRoomTopicList(final long roomId, final int page) {
        return Observable.r(new Observable.OnSubscribe<CKTopicListRsp>() {
            @Override
            public void call(final Subscriber<? super CKTopicListRsp> subscriber) {
                // The helper takes page before roomId, the reverse of this method's own parameter
                // order.
                doGetChatRoomTopicList(page, roomId, subscriber);
            }
        });
    }

    public Observable<Rsp> getChatRoomTopicJoin(final long roomId, final long topicId, final int remove) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Conf is resolved on each call, so each subscription reads its current provider.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // Added in this order, roomId, topicId, remove. Conf receives them positionally,
                // so the order must stay as is.
                params.add(roomId);
                params.add(topicId);
                params.add(remove);
                final String url = conf.getChatRoomTopicJoin(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body and a null parse result both surface as
                            // HttpResultException, so the caller can inspect the raw response.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    Rsp rsp = JSON.parseObject(json, Rsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<CKTopicDetailRsp> getChatRoomTopicDetail(final long topicId, final int page, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<CKTopicDetailRsp>() {
            @Override
            public void call(final Subscriber<? super CKTopicDetailRsp> subscriber) {
                // topicId, page and pageSize are captured as final, so every subscriber requests
                // the same page.
                final String url = getServiceFactory().getServiceProvider(Conf.class).getChatRoomTopicDetail(topicId, page, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body is rejected before parsing. A null result is caught by
                            // the check below.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    CKTopicDetailRsp rsp = JSON.parseObject(json, CKTopicDetailRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<BackgroundPicListRsp> getChatRoomBackgroundList(final long channelId) {
        return Observable.r(new Observable.OnSubscribe<BackgroundPicListRsp>() {

            @Override
            public void call(final Subscriber<? super BackgroundPicListRsp> subscriber) {
                // The URL depends only on channelId. Repeated subscriptions repeat the same
                // request.
                String url = getServiceFactory().getServiceProvider(Conf.class).getChatRoomBackgroundList(channelId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            // An empty body is rejected before parsing. A null result becomes an
                            // HttpResultException rather than a null background list.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    BackgroundPicListRsp rsp = JSON.parseObject(json, BackgroundPicListRsp.class);
                                    if(rsp != null){
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }

                });
            }
        });
    }


    public Observable<Rsp> getChangeAttentionBelongedGroupRsp(final String dstuid, final String oldgroupId, final String newgroupId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Conf is resolved on each call, like the other list-built requests.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // Added in this order, dstuid, oldgroupId, newgroupId. Swapping the group ids
                // would hand Conf the groups in reverse.
                params.add(dstuid);
                params.add(oldgroupId);
                params.add(newgroupId);
                String url = conf.chnageAttentionBelongGroup(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, json, false)) {
                            try {
                                // The response is emitted without an empty-body, null or ret-code
                                // check. Only a parse exception is turned into onError.
                                Rsp rsp = JSON.parseObject(json, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    }

                });
            }
        });
    }
}

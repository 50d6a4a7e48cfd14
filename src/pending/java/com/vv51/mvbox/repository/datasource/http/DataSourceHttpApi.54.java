package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.BatchMicUserRsp;
import com.vv51.mvbox.repository.entities.RedbagRsp;
import com.vv51.mvbox.repository.entities.SongFeedBackReasonRsp;
import com.vv51.mvbox.repository.entities.SongUploadFlagRsp;
import com.vv51.mvbox.repository.entities.http.AttentionGroupRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.Classify;
import com.vv51.mvbox.repository.entities.http.GetVVAddressBookFriendRsp;
import com.vv51.mvbox.repository.entities.http.GlobalRecommendReportRsp;
import com.vv51.mvbox.repository.entities.http.GroupSystemRedPackageInfoRsp;
import com.vv51.mvbox.repository.entities.http.ListenReportTimeRsp;
import com.vv51.mvbox.repository.entities.http.MessageAtMeRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageInfoRsp;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;
import com.vv51.mvbox.repository.entities.http.RecommendUserRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SpaceTuwenRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechReadListCollectRsp;
import com.vv51.mvbox.repository.entities.http.VoiceLiveRsp;
import com.vv51.mvbox.repository.entities.http.VpCommentDetailResponse;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;
import com.vv51.mvbox.repository.entities.vvsing.FashionUserListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Each method turns a callback-style HttpRequest into an rx Observable,
 * with the URL built by Conf. The inline methods send their request only when subscribed, and
 * every new subscription sends a fresh request. On success they emit exactly one item and then
 * complete. A failed response check always ends in onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public rx.Observable<PullGroupRedPackageInfoRsp> querySysRedPackageInfoInGroupRsp(long groupId, String redPackageId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<PullGroupRedPackageInfoRsp>() {
            @Override
            public void call(Subscriber<? super PullGroupRedPackageInfoRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                list.add(groupId);
                list.add(redPackageId);
                String url = getServiceFactory().getServiceProvider(Conf.class).querySysRedPackageInfoInGroupUrl(list);
                new HttpRequest(true, true, getContext())
                        .get(url,new HttpResponseListener(){

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                // A body is only parsed after checkResponse accepts the response.
                                // Otherwise the HTTP result, URL and body are wrapped in
                                // HttpResultException.
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    // An empty body is reported as HttpResultException rather than
                                    // parsed, the same type a failed check produces. Subscribers
                                    // can then treat both cases alike.
                                    if (!StringUtils.isEmpty(additionResult)) {
                                        try {
                                            PullGroupRedPackageInfoRsp rsp = JSON.parseObject(additionResult, PullGroupRedPackageInfoRsp.class);
                                            // A null parse result is also turned into
                                            // HttpResultException, so onNext never receives null
                                            // on this path.
                                            if (rsp != null) {
                                                subscriber.onNext(rsp);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(result, url, additionResult));
                                            }
                                        } catch (Exception e) {
                                            // Parse failures are forwarded as the original
                                            // exception, not wrapped in HttpResultException.
                                            // Callers must handle both types.
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, additionResult));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    /**
     * This hits the same URL as querySysRedPackageInfoInGroupRsp, built by
     * querySysRedPackageInfoInGroupUrl from the same two values. Only the class the body is parsed
     * into differs, so a change to that URL builder affects both methods.
     */
    public rx.Observable<GroupSystemRedPackageInfoRsp> querySysRedPacketInfo(long groupId, String redPackageId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<GroupSystemRedPackageInfoRsp>() {
            @Override
            public void call(Subscriber<? super GroupSystemRedPackageInfoRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                // groupId goes first and redPackageId second. The list is positional and carries
                // no names, so swapping these changes the URL that is built.
                list.add(groupId);
                list.add(redPackageId);
                String url = getServiceFactory().getServiceProvider(Conf.class).querySysRedPackageInfoInGroupUrl(list);
                new HttpRequest(true, true, getContext())
                        .get(url,new HttpResponseListener(){

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    // The empty-body and null-result rules are the same as in
                                    // querySysRedPackageInfoInGroupRsp.
                                    if (!StringUtils.isEmpty(additionResult)) {
                                        try {
                                            GroupSystemRedPackageInfoRsp rsp = JSON.parseObject(additionResult, GroupSystemRedPackageInfoRsp.class);
                                            if (rsp != null) {
                                                subscriber.onNext(rsp);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(result, url, additionResult));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, additionResult));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public rx.Observable<BaseData<List<SpeechReadItem>>> queryTextByCategoryId(long categoryId, int pageIndex, int pageSize) {
        return rx.Observable.create(subscriber -> {
            String url = getConf().queryTextByCategoryId(categoryId, pageIndex, pageSize);
            // The anonymous TypeToken subclass keeps the full generic type
            // BaseData<List<SpeechReadItem>>. A plain class literal would lose the element type,
            // and the list items would not be parsed into SpeechReadItem.
            TypeToken<BaseData<List<SpeechReadItem>>> tt = new TypeToken<BaseData<List<SpeechReadItem>>>() {
            };
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        // Exceptions thrown by parseObject, and by downstream code run from onNext
                        // or onCompleted, land in this catch and are reported through onError
                        // unwrapped.
                        try {
                            // This check sits inside the success branch only. An unsubscribed
                            // subscriber gets neither a parse nor onNext, and it receives no
                            // terminal event either. The failure branch still calls onError
                            // regardless of subscription state.
                            if (subscriber.isUnsubscribed())
                                return;

                            // There is no empty-body or null check before emitting. Whatever
                            // parseObject returns for the body is passed to onNext as is.
                            subscriber.onNext(JSON.parseObject(additionResult, tt.getType()));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    public rx.Observable<SongUploadFlagRsp> queryUploadFlag() {
        // The URL is built when this method runs, before any subscription. A config change between
        // calling and subscribing is not picked up.
        Conf conf = getConf();
        String url = conf.queryUploadFlag();
        return requestByGetMethod(url, SongUploadFlagRsp.class);
    }

    @Override
    public rx.Observable<SpaceTuwenRsp> queryUserTuwensByPage(String userId, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().queryUserTuwensByPage(userId, pageIndex, pageSize),SpaceTuwenRsp.class);
    }

    public rx.Observable<GetVVAddressBookFriendRsp> queryVVFriendsInAddressBook(String phones) {
        // The phone list travels in the URL even though the request is a POST.
        return requestByPostMethod(getConf().getQueryVVFriendsInAddressBookUrl(phones),GetVVAddressBookFriendRsp.class);
    }

    public rx.Observable<VoiceLiveRsp> queryVoiceLivePhotoInfo() {
        return rx.Observable.create(subscriber -> {
            String queryVoiceLivePhotoInfoUrl = getConf().queryVoiceLivePhotoInfoUrl();
            new HttpRequest(true, true, getContext()).get(queryVoiceLivePhotoInfoUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, VoiceLiveRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    /**
     * A non-generic TypeToken is used. The parse gives the same result as passing
     * VpCommentDetailResponse.class.
     */
    public Observable<VpCommentDetailResponse> queryVpianCommentDetail(long vpianId, int pageIndex, int pageSize) {
        return Observable.create(subscriber -> {
            String url = getConf().queryVpianCommentDetailUrl(vpianId, pageIndex, pageSize);
            TypeToken<VpCommentDetailResponse> tt = new TypeToken<VpCommentDetailResponse>() {};
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, tt.getType()));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    public Observable<AttentionGroupRsp> queryVvsingGroup() {
        String queryVvsingGroupUrl = getConf().queryVvsingGroupUrl();
        return requestByGetMethod(queryVvsingGroupUrl, AttentionGroupRsp.class);

    }

    @Override
    public Observable<BaseData<List<Classify>>> queryWorkCollectionAllClassify() {
        // The anonymous subclass preserves the List<Classify> element type for the Type overload.
        // BaseData.class alone would leave the items untyped.
        return requestByGetMethod(getConf().queryWorkCollectionAllClassify(), new TypeToken<BaseData<List<Classify>>>(){}.getType());
    }

    /**
     * classifyId is an int here, but a boxed Long in queryWorkCollectionListRsp.
     */
    public Observable<WorksAllTagsRsp> queryWorkCollectionAllTags(int classifyId) {
        return Observable.create(subscriber -> {
            String url = getConf().queryWorkCollectionAllTagsUrl(classifyId);
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, WorksAllTagsRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public rx.Observable<QueryWorkCollectionListRsp> queryWorkCollectionListRsp(Long classifyId, Long tagId, int sortType, int pageSize, int pageToken) {
        return Observable.create(subscriber -> {
            // The arguments are passed in the same order as the parameters. sortType, pageSize and
            // pageToken are all ints, so a swap compiles silently.
            String url = getConf().queryWorkCollectionListRsp(classifyId, tagId, sortType, pageSize, pageToken);
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, QueryWorkCollectionListRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    /**
     * The caller supplies the parameter list and its order. This method only builds the URL and
     * posts it.
     */
    public Observable<CheckInPhoneRsp> reBindMobile(List<Object> params) {
        String reBindMobileUrl = getConf().reBindMobileUrl(params);
        return requestByPostMethod(reBindMobileUrl, CheckInPhoneRsp.class);
    }

    @Override
    public Observable<SpeechReadListCollectRsp> readListCollect(String sort,int mark) {
        Conf conf = getConf();
        String url = conf.readListCollect(sort,mark);
        return requestByGetMethod(url, SpeechReadListCollectRsp.class);
    }

    public Observable<Rsp> readMessage(long read, long uid) {
        Conf conf = getConf();
        String url = conf.readMessage(read,uid);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<RecommendUserRsp> recommendUserList(long userId) {
        Conf conf = getConf();
        String url = conf.recommendUserListUrl(userId);
        return requestByGetMethod(url, RecommendUserRsp.class);
    }

    @Override
    public Observable<Rsp> recordPlayVideo(long videoId, int actionType) {
        String url = getConf().recordPlayVideo(videoId, actionType);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public rx.Observable<Rsp> recordShareArticleToOutSideRsp(String articleId, int shareType) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // The Conf is fetched from the service factory at subscription time, not from
                // getConf().
                String url = getServiceFactory().getServiceProvider(Conf.class).recordShareArticleToOutSideUrl(articleId,shareType);
                new HttpRequest(true, true, getContext())
                        .post(url,new HttpResponseListener(){

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    try {
                                        // There is no unsubscribe check and no empty check. The
                                        // parsed result is emitted even if the subscriber has
                                        // already left.
                                        subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public rx.Observable<SRsp> recordShareReadDetailToOutSideRsp(String detailId) {
        String url = getConf().recordShareReadDetailToOutSideUrl(detailId);
        return requestByPostMethod(url, SRsp.class);
    }

    @Override
    public rx.Observable<SRsp> recordShareReciteDetailToOutSideRsp(String detailId) {
        String url = getConf().recordShareReciteDetailToOutSideUrl(detailId);
        return requestByPostMethod(url, SRsp.class);
    }

    public rx.Observable<com.vv51.mvbox.kroom.master.proto.rsp.VVProtoRsp> recordShareRoomToOutSideRsp(long roomId, int shareType) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<com.vv51.mvbox.kroom.master.proto.rsp.VVProtoRsp>() {
            @Override
            public void call(Subscriber<? super com.vv51.mvbox.kroom.master.proto.rsp.VVProtoRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                list.add(roomId);
                list.add(shareType);
                // roomId goes first and shareType second. The list is positional, so this order
                // must be kept.
                String url = getServiceFactory().getServiceProvider(Conf.class).recordShareRoomToOutSideUrl(list);
                new HttpRequest(true, true, getContext())
                        .post(url,new HttpResponseListener(){

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    try {
                                        // The response type is named in full and parsed like the
                                        // others. There is no unsubscribe or empty-body check.
                                        subscriber.onNext(JSON.parseObject(additionResult, com.vv51.mvbox.kroom.master.proto.rsp.VVProtoRsp.class));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public rx.Observable<SRsp> recordShareTopicToOutSideRsp(long topicId, int shareType) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<SRsp>() {
            @Override
            public void call(Subscriber<? super SRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                list.add(topicId);
                list.add(shareType);
                // topicId goes before shareType in the positional list.
                String url = getServiceFactory().getServiceProvider(Conf.class).recordShareTopicToOutSideUrl(list);
                new HttpRequest(true, true, getContext())
                        .get(url,new HttpResponseListener(){

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    // This follows the same empty-body and null-result rules as
                                    // the red-package queries, so onNext never receives null here.
                                    if (!StringUtils.isEmpty(additionResult)) {
                                        try {
                                            SRsp rsp = JSON.parseObject(additionResult, SRsp.class);
                                            if (rsp != null) {
                                                subscriber.onNext(rsp);
                                                subscriber.onCompleted();
                                            } else {
                                                subscriber.onError(new HttpResultException(result, url, additionResult));
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, additionResult));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public rx.Observable<SRsp> recordShareVideoToOutSideRsp(long videoId) {
        return rx.Observable.create(subscriber -> {
            String url = getConf().recordShareVideoToOutSideUrl(videoId);
            new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        // This method emits only while subscribed and parses with no empty-body
                        // guard.
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, SRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public rx.Observable<BaseData<JSONObject>> recordUserPassDoor(long mvId) {
        return rx.Observable.create(subscriber -> {
            String url = getConf().recordUserPassDoor(mvId);
            // The generic type keeps the payload as a fastjson JSONObject inside BaseData, so
            // callers read fields by name rather than through a typed class.
            TypeToken<BaseData<JSONObject>> tt = new TypeToken<BaseData<JSONObject>>() {
            };
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, tt.getType()));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public rx.Observable<Rsp> recordUserPassDoorSelected(long mvId, int selectedIndex, long shiftId, String remark) {
        return rx.Observable.create(subscriber -> {
            String url = getConf().recordUserPassDoorSelected(mvId, selectedIndex, shiftId, remark);
            new HttpRequest(true, true, getContext())
                    .post(url, new HttpResponseListener() {
                        @Override
                        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                            if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                try {
                                    if (subscriber.isUnsubscribed())
                                        return;

                                    subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, additionResult));
                            }
                        }
                    });
        });
    }

    public Observable<Rsp> recordVideoPlayCount(long videoId) {
        String url = getConf().recordVideoPlayCount(videoId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<MessageAtMeRsp> recvAtm(int pageIndex, String pageToken, int openScope) {
        return Observable.create(subscriber -> {
            Conf conf = getConf();
            // openScope is passed last, after the paging values.
            String recvAtmUrl = conf.recvAtm(pageIndex, pageToken,openScope);
            new HttpRequest(true, true, getContext()).get(recvAtmUrl, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, MessageAtMeRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    public Observable<String> redbagTake(String rid, String token,boolean isRidStringType) {
        return Observable.create(subscriber -> {
            String redbagTakeUrl = getConf().redbagTake(rid, token,isRidStringType);
            new HttpRequest(true, true, getContext()).post(redbagTakeUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            // The raw body is emitted unparsed, so the caller must decode it.
                            // isRidStringType is only forwarded to the URL builder.
                            subscriber.onNext(additionResult);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    /**
     * Unlike redbagTake, the body is parsed into RedbagRsp before emitting. There is no
     * string-type flag.
     */
    public Observable<RedbagRsp> redbagTakeNew(String rid, String token) {
        return Observable.create(subscriber ->{
            String redbagTakeNewUrl = getConf().redbagTakeNew(rid, token);
            new HttpRequest(true, true, getContext()).post(redbagTakeNewUrl, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, RedbagRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public rx.Observable<InsBaseData<UserInfo>> registerByMobileEmpty(String mobile) {
        // The mobile number is forwarded as is.
        String url = getConf().registerByMobileEmpty(mobile, "Android");
        // The Type captures InsBaseData<UserInfo> so the data field is parsed as UserInfo. The
        // platform argument is always the literal "Android".
        Type typeFace = new TypeToken<InsBaseData<UserInfo>>() {
        }.getType();
        return requestByGetMethod(url, typeFace);
    }

    @Override
    public Observable<String> registeredUser() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The token is read inside call(), so it is taken at subscription time, not when
                // registeredUser() is invoked. A later subscription picks up whatever token
                // NetManager holds then.
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .registeredUser(NetManager.getInstance().getToken());
                new HttpRequest(true, true, getContext())
                        .post(url, new HttpResponseListener() {

                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    try {
                                        // The raw body is emitted without parsing, and there is no
                                        // empty check. Callers receive the exact string, empty or
                                        // not.
                                        subscriber.onNext(additionResult);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    /**
     * The ids list is passed straight to the URL builder. Its content and order are the caller's
     * responsibility.
     */
    public Observable<Rsp> removeFans(List<Object> ids) {
        return Observable.create(subscriber -> {
            // The URL is built inside the subscription, so every subscription reads the current
            // Conf.
            String url = getConf().removeFansUrl(ids);
            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;

                            subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public Observable<Rsp> removeMuteUser(long roomId, long targetId) {
        String removeMuteUser = getConf().removeMuteUser(roomId, targetId);
        return requestByGetMethod(removeMuteUser, Rsp.class);
    }

    public rx.Observable<Rsp> removeStealthAccessUser(String userId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // userId is forwarded unchanged, and the request is a POST.
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .getRemoveStealthAccessUrl(userId);
                new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                            try {
                                // There is no unsubscribe check. The result is delivered even
                                // after the subscriber leaves.
                                subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, additionResult));
                        }
                    }
                });
            }
        });
    }

    /**
     * Both the owner id and the id list go into one GET URL.
     */
    public Observable<Rsp> removeSubscribers(long userId, List<Long> userIds) {
        return requestByGetMethod(getConf().removeSubscribersUrl(userId, userIds), Rsp.class);
    }

    /**
     * reportContent goes into the URL builder as is. largeType is forwarded unchanged.
     */
    public Observable<Rsp> report(int largeType, String reportContent) {
        return Observable.create(subscriber -> {
            String reportUrl = getConf().reportUrl(largeType, reportContent);
            new HttpRequest(true, true, getContext()).post(reportUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    public rx.Observable<Rsp> reportAliyunDeviceToken(String phone, String key) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<Object>();
                // A key for which StringUtils.isEmpty holds is sent as "-1", so the first list
                // slot is never the empty string. The slot order is key, device id, phone.
                list.add(StringUtils.isEmpty(key) ? "-1" : key);
                // The device id comes from the application object, not from getContext(). If it is
                // null, the serial number is used instead. That fallback value is added unchecked,
                // whatever it returns.
                String deviceId = HttpResponseChecker.getDeviceId(VVApplication.getApplicationLike().getApplication());
                if (deviceId == null) {
                    deviceId = HttpResponseChecker.getSerialNumber(VVApplication.getApplicationLike().getApplication());
                }
                // This may still be null if the serial-number lookup also returns null. It is
                // added without a check.
                list.add(deviceId);
                list.add(phone);
                // The URL builder receives the list as key, device id, phone.
                String url = conf.getReportAliyunDeviceTokenUrl(list);
                new HttpRequest(true, true, getContext())
                        .post(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                                    try {
                                        // There is no unsubscribe check here either. The parsed
                                        // Rsp is emitted unconditionally once the check passes.
                                        subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, additionResult));
                                }
                            }
                        });
            }
        });
    }

    public Observable<Rsp> reportCoverStatus(int mode, long categoryId) {
        return Observable.create(subscriber -> {
            String url = getConf().reportCoverStatusUrl(mode, categoryId);
            new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            // This method emits without checking isUnsubscribed, unlike
                            // reportListenOneTimest and report.
                            subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public Observable<GlobalRecommendReportRsp> reportGlobalPlaybackRecommendSongs(long batchId, long songId) {
        return requestByGetMethod(getConf().reportGlobalPlaybackRecommendSongs(batchId, songId), GlobalRecommendReportRsp.class);
    }

    /**
     * The duration is forwarded unchanged, and its unit is whatever the URL builder expects.
     */
    public Observable<ListenReportTimeRsp> reportListenOneTimest(long songId, int duration) {
        return Observable.create(subscriber -> {
            String reportListenOneTimestUrl = getConf().reportListenOneTimestUrl(songId, duration);
            new HttpRequest(true, true, getContext()).post(reportListenOneTimestUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, ListenReportTimeRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public Observable<Rsp> reportPictureSet(long videoId, int viewTimes, int viewTime, int viewTimes2, int viewTime2, int source) {
        return requestByGetMethod(getConf().reportPictureSet(videoId, viewTimes, viewTime, viewTimes2, viewTime2, source), Rsp.class);
    }

    public Observable<Rsp> reportRecommendSong(long songId) {
        return requestByGetMethod(getConf().reportRecommendSong(songId), Rsp.class);
    }

    /**
     * The reason text is passed unchanged into a GET URL.
     */
    public Observable<Rsp> reportRoom(long roomId, String reason) {
        return requestByGetMethod(getConf().reportRoomUrl(roomId, reason), Rsp.class);
    }

    @Override
    public Observable<Rsp> reportVideoPlayTime(long videoId, long playTime, long allTime, long playEndTime, int category, String deviceId, String skey, int long_video_id) {
        return Observable.create(subscriber -> {
            // The URL is built on subscribe. deviceId and skey come from the caller, not from
            // HttpResponseChecker as in reportAliyunDeviceToken.
            String reportVideoPlayTimeUrl = getConf().reportVideoPlayTimeUrl(videoId, playTime, allTime,
                    playEndTime, category, deviceId, skey, long_video_id);
            new HttpRequest(true, true, getContext()).post(reportVideoPlayTimeUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    @Override
    public Observable<Rsp> reqDelCommentUrl(long commentId) {
        return Observable.create(subscriber -> {
            String delCommentUrl = getConf().delCommentUrl(commentId);
            new HttpRequest(true, true, getContext()).get(delCommentUrl, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, Rsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    public Observable<FashionUserListRsp> reqFashionUserList(int pageIndex, int pageSize) {
        // Unlike most methods here, the URL is built when reqFashionUserList is called, not on
        // subscribe. Every subscription to the returned Observable reuses this one URL.
        String getFashionUserUrl = getConf().getFashionUserListUrl(pageIndex, pageSize);
        return Observable.create(subscriber -> {
            new HttpRequest(true, true, getContext()).get(getFashionUserUrl, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String additionResult) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, url, additionResult, false)) {
                        try {
                            if (subscriber.isUnsubscribed())
                                return;
                            subscriber.onNext(JSON.parseObject(additionResult, FashionUserListRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, additionResult));
                    }
                }
            });
        });
    }

    /**
     * The id list is passed whole to the URL builder and sent in one GET.
     */
    public Observable<BatchMicUserRsp> reqRoomMicUserInfoList(List<Long> userIds) {
        return requestByGetMethod(getConf().getRoomMicUserInfoListUrl(userIds), BatchMicUserRsp.class);
    }

    @Override
    public Observable<SongFeedBackReasonRsp> reqSongFeedBackReasonList() {
        return requestByGetMethod(getConf().getSongFeedBackReasonUrl(), SongFeedBackReasonRsp.class);
    }



}

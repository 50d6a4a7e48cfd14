package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.bean.VpArticleGiftInfo;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;
import com.vv51.mvbox.repository.entities.SVideoHasAwardOrNotResult;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GetVideoGiftInfoListRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSingerDynamicRsp;
import com.vv51.mvbox.repository.entities.http.GuessLikeRsp;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.repository.entities.http.PortalInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.TopicSearchRsp;
import com.vv51.mvbox.repository.entities.http.ValidSmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.repository.entities.http.VpUserCollectRsp;
import com.vv51.mvbox.repository.entities.http.VpUserOpusRsp;
import com.vv51.mvbox.repository.entities.http.WorkBoardListRsp;
import com.vv51.mvbox.repository.entities.http.WorkCollectionInfoRsp;
import com.vv51.mvbox.repository.entities.http.WorkCommentListRsp;
import com.vv51.mvbox.repository.entities.http.WorkSubCommentListRsp;
import com.vv51.mvbox.repository.entities.http.WorksByColletionIdRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vpian.bean.VPSearchArticleRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * HTTP-backed data source. Every private call follows one pattern: build the URL from Conf, send
 * it through HttpRequest, then finish the given rx Subscriber from the response callback. A call
 * that succeeds emits exactly one onNext followed by onCompleted.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Sends the cancel-favorite request for one topic and emits the parsed base Rsp.
     */
    private void topicCancelFavorite(long topicId, Subscriber<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCancelFavoriteUrl(topicId);
        // The same two-flag constructor is used by nearly every call here. userIsGift is the only
        // one that passes a third flag.
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                // Parsing happens only after HttpResponseChecker accepts the response. Anything it
                // rejects becomes an HttpResultException, and no parse is attempted.
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    // This try also wraps the subscriber callbacks. An exception thrown from
                    // inside onNext is therefore delivered to onError too.
                    try {
                        Rsp rsp = JSON.parseObject(result, Rsp.class);
                        // onNext has to come before onCompleted. Under the rx contract, values
                        // sent after completion are not delivered.
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    // The exception keeps the downloader result, the location and the raw body, so
                    // subscribers can tell a transport failure from a parse failure.
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches one page of users who joined a topic. pageIndex and pageSize go into the URL
     * unchanged.
     */
    private void topicJoinUserList(long topicId, int pageIndex, int pageSize, Subscriber<JoinTopicUserListRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicJoinUserListUrl(topicId, pageIndex, pageSize);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        JoinTopicUserListRsp joinTopicUserListRsp = JSON.parseObject(result, JoinTopicUserListRsp.class);
                        subscriber.onNext(joinTopicUserListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Topic search. state, keyword and orderType are passed straight to the Conf URL builder, and
     * this method neither encodes nor validates them.
     */
    private void topicSearchResult(int state, String keyword, int pageIndex, int pageSize, String orderType, Subscriber<TopicSearchRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicSearchResultUrl(state, keyword, pageIndex, pageSize, orderType);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        TopicSearchRsp topicSearchRsp = JSON.parseObject(result, TopicSearchRsp.class);
                        subscriber.onNext(topicSearchRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Counterpart of topicCancelFavorite. Only the URL differs, and the handling is the same.
     */
    private void topicSetFavorite(long topicId, Subscriber<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSetFavoriteUrl(topicId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(result, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Emits a pair. The first element is the raw "data" field as a JSON string. The second is the
     * whole body parsed as VpTypeFaceRsp.
     */
    private void typeFaceData(long userId, Subscriber<Pair2<String, VpTypeFaceRsp>> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // This Conf builder takes its arguments as a positional list. Here the list holds only
        // userId.
        List<Object> params = new ArrayList<>();
        params.add(userId);
        String url = conf.getVPTypeFaceListUrl(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {

                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    // An empty body that passed the response check is still reported as an
                    // HttpResultException, the same way a failed request is.
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            // The body is parsed twice, once as a generic object to read "data"
                            // and once into the typed response. Either parse can throw into the
                            // catch below.
                            subscriber.onNext(new Pair2<String, VpTypeFaceRsp>(JSON.parseObject(result).getString("data"), JSON.parseObject(result, VpTypeFaceRsp.class)));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the user's extended config.
     */
    private void userExtConfig(Subscriber<UserExtConfigRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserExtConfigUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        UserExtConfigRsp userExtConfigRsp = JSON.parseObject(result, UserExtConfigRsp.class);
                        // Only a non-null parse result is handed to the subscriber.
                        if (userExtConfigRsp != null) {
                            subscriber.onNext(userExtConfigRsp);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Asks whether the user has a gift or award. The URL and the outcome are both logged.
     */
    private void userIsGift(Subscriber<SVideoHasAwardOrNotResult> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserIsGift();
        log.e("getUserIsGift url=" + url);
        HttpRequest request = new HttpRequest(true, true, false, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                // This log line runs before the response check, so rejected responses are logged
                // as well.
                DataSourceHttpApi.this.log.f("getUserIsGift result=%s msg=%s", httpDownloaderResult, result);
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        SVideoHasAwardOrNotResult sVideoHasAwardOrNotResult = JSON.parseObject(result, SVideoHasAwardOrNotResult.class);
                        subscriber.onNext(sVideoHasAwardOrNotResult);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the portal list. The payload is wrapped in two BaseData envelopes around a list of
     * PortalInfo.
     */
    private void userPassDoorList(Subscriber<BaseData<BaseData<List<PortalInfo>>>> subscriber) {
        String url = getConf().getUserPassDoorList();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        // The anonymous TypeToken subclass captures the full nested generic type.
                        // With a plain class literal, erasure would leave the list elements as
                        // untyped JSON objects rather than PortalInfo.
                        TypeToken<BaseData<BaseData<List<PortalInfo>>>> type = new TypeToken<BaseData<BaseData<List<PortalInfo>>>>() {
                        };
                        // fastjson accepts any java.lang.reflect.Type, so the Type taken from a
                        // Gson TypeToken works here.
                        BaseData<BaseData<List<PortalInfo>>> baseData = JSON.parseObject(result, type.getType());
                        subscriber.onNext(baseData);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the room-summon red-point info for a user as BaseData of RoomCallInfo.
     */
    private void userRoomSummonRedPoint(long userId, Subscriber<BaseData<RoomCallInfo>> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserRoomSummonRedPointUrl(userId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        // This is the fastjson TypeReference form of the same generic-type
                        // capture. The trailing braces make it an anonymous subclass, which is
                        // what keeps RoomCallInfo from being erased.
                        BaseData<RoomCallInfo> baseData = JSON.parseObject(result, new TypeReference<BaseData<RoomCallInfo>>() {
                        });
                        subscriber.onNext(baseData);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Article search. The keyword and paging values are passed to Conf as a positional list.
     */
    private void vPSearchArticleData(String keyword, int page, int pageSize, Subscriber<VPSearchArticleRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // The order of entries is the order the URL builder receives them. Keep keyword, then
        // page, then pageSize.
        List<Object> params = new ArrayList<>();
        params.add(keyword);
        params.add(page);
        params.add(pageSize);
        String url = conf.getVPSearchArticleUrl(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        VPSearchArticleRsp vpSearchArticleRsp = JSON.parseObject(result, VPSearchArticleRsp.class);
                        subscriber.onNext(vpSearchArticleRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Checks a set of video ids. The raw List goes to the URL builder as given, so its element
     * type and order are up to the caller.
     */
    private void validSmartVideoList(List videoIds, Subscriber<ValidSmartVideoListRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmallVideoListUrl(videoIds);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        ValidSmartVideoListRsp validSmartVideoListRsp = JSON.parseObject(result, ValidSmartVideoListRsp.class);
                        subscriber.onNext(validSmartVideoListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the video gift list. The call takes no parameters.
     */
    private void videoGiftList(Subscriber<GetVideoGiftInfoListRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getVideoGiftListUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        GetVideoGiftInfoListRsp getVideoGiftInfoListRsp = JSON.parseObject(result, GetVideoGiftInfoListRsp.class);
                        subscriber.onNext(getVideoGiftInfoListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the gift info for articles. The body parses straight into VpArticleGiftInfo with no
     * envelope type.
     */
    private void vpGiftList(Subscriber<VpArticleGiftInfo> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getVpGiftListUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        VpArticleGiftInfo vpArticleGiftInfo = JSON.parseObject(result, VpArticleGiftInfo.class);
                        subscriber.onNext(vpArticleGiftInfo);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches a user's collected works.
     */
    private void vpUserCollect(String userId, int state, int page, Subscriber<VpUserCollectRsp> subscriber) {
        // Positional parameters for the URL builder, in the order userId, state, page.
        List<Object> params = new ArrayList<>();
        params.add(userId);
        params.add(state);
        params.add(page);
        String url = getServiceFactory().getServiceProvider(Conf.class).getCollectWorkListUrl(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                // In this call the body goes to the parser without passing through
                // HttpResponseChecker first.
                try {
                    VpUserCollectRsp rsp = JSON.parseObject(result, VpUserCollectRsp.class);
                    subscriber.onNext(rsp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Fetches the user's own works or someone else's, depending on isSelf, one page at a time,
     * filtered by workType.
     */
    private void vpUserOpus(boolean isSelf, int page, int workType, Subscriber<VpUserOpusRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getVpUserOpusUrl(isSelf, page, workType);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        VpUserOpusRsp rsp = JSON.parseObject(result, VpUserOpusRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * The caller supplies the finished URL. This method only sends it and parses the result.
     */
    private void vvsingAttentionObservable(String url, Subscriber<GlobalSingerDynamicRsp> subscriber) {
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        // This body goes through the response class's own parseGlobalSinger
                        // instead of fastjson. Whatever that method throws ends in onError.
                        GlobalSingerDynamicRsp globalSingerDynamicRsp = GlobalSingerDynamicRsp.parseGlobalSinger(result);
                        subscriber.onNext(globalSingerDynamicRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches one page of board entries. The bulletin, the user and the index all go into the URL.
     */
    private void workBoardList(long bulletinId, long userId, int index, Subscriber<WorkBoardListRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getWorkBoardUrl(bulletinId, userId, index);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        WorkBoardListRsp workBoardListRsp = JSON.parseObject(result, WorkBoardListRsp.class);
                        subscriber.onNext(workBoardListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches the replies under one comment of a work. The URL comes from getConf() rather than
     * through the service provider.
     */
    private void workChildCommentList(long workId, int commentId, int page, int size, String orderType, Subscriber<WorkSubCommentListRsp> subscriber) {
        String subWorkCommentUrl = getConf().getSubWorkCommentUrl(workId, commentId, page, size, orderType);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(subWorkCommentUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        WorkSubCommentListRsp commentListRsp = JSON.parseObject(result, WorkSubCommentListRsp.class);
                        subscriber.onNext(commentListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * collectionId is a boxed Long and is handed to the URL builder unchanged.
     */
    private void workCollectionInfoRsp(Long collectionId, Subscriber<WorkCollectionInfoRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getWorkCollectionInfoUrl(collectionId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        WorkCollectionInfoRsp workCollectionInfoRsp = JSON.parseObject(result, WorkCollectionInfoRsp.class);
                        subscriber.onNext(workCollectionInfoRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Note the argument order, size before page. It is the reverse of most paging calls in this
     * class, and swapping them still compiles.
     */
    private void workCommentList(long workId, int size, int page, Subscriber<WorkCommentListRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getWorkCommentUrl(workId, size, page);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        WorkCommentListRsp commentListRsp = JSON.parseObject(result, WorkCommentListRsp.class);
                        subscriber.onNext(commentListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * Fetches a page of works in a music collection for one user.
     */
    private void worksByCollectionIdNew(long userId, int collectionId, int page, Subscriber<MusicCollectionRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getWorksByCollectionIdNew(userId, collectionId, page);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {

                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        MusicCollectionRsp musicCollectionRsp = JSON.parseObject(result, MusicCollectionRsp.class);
                        subscriber.onNext(musicCollectionRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * The boxed paging arguments are passed through unchanged to the URL builder.
     */
    private void worksByCollectionIdRsp(Long collectionId, Integer pageIndex, Integer pageSize, Subscriber<WorksByColletionIdRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getWorksByCollectionIdRspUrl(collectionId, pageIndex, pageSize);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        WorksByColletionIdRsp rsp = JSON.parseObject(result, WorksByColletionIdRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }

    /**
     * "Guess you like" list of the requested size. This one is parsed with Gson instead of
     * fastjson.
     */
    private void yourLikeListInfo(int size, Subscriber<GuessLikeRsp> subscriber) {
        List<Object> params = new ArrayList<>();
        params.add(size);
        String url = getServiceFactory().getServiceProvider(Conf.class).getYourLikeList(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    // An empty body that passed the response check is reported as a plain
                    // Throwable that carries no response details.
                    if (StringUtils.isEmpty(result)) {
                        subscriber.onError(new Throwable("server return empty msg"));
                    } else {
                        GuessLikeRsp guessLikeRsp = null;
                        try {
                            // A fresh Gson instance is created for each response.
                            guessLikeRsp = new Gson().fromJson(result, GuessLikeRsp.class);
                        } catch (Exception e) {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                        }
                        if (guessLikeRsp == null) {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                        } else {
                            if (guessLikeRsp.isSuccess()) {
                                subscriber.onNext(guessLikeRsp);
                            }
                        }
                    }
                } else {
                    // A rejected response becomes a plain Throwable here, not an
                    // HttpResultException. Subscribers cannot read the status or body from it.
                    subscriber.onError(new Throwable("server return error"));
                }
            }
        });
    }

    /**
     * Notifies the server of a level change and emits its base Rsp.
     */
    private void levelChangeCallback(Subscriber<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getlevelChangeCallbackUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String location, String result) {
                if (HttpResponseChecker.isResponseOk(DataSourceHttpApi.this.getContext(), httpDownloaderResult, location, result, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(result, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, location, result));
                }
            }
        });
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SVideoRecommendSongRsp;
import com.vv51.mvbox.repository.entities.http.CheckNewPopRsp;
import com.vv51.mvbox.repository.entities.http.CheckPopObjRsp;
import com.vv51.mvbox.repository.entities.http.ContributeRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentRsp;
import com.vv51.mvbox.repository.entities.http.DynamicSubCommentRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSingerDynamicRsp;
import com.vv51.mvbox.repository.entities.http.LuckyGiftConfigRsp;
import com.vv51.mvbox.repository.entities.http.MusicHotSingerRsp;
import com.vv51.mvbox.repository.entities.http.NewPopCallbackRsp;
import com.vv51.mvbox.repository.entities.http.PlayWithMatchResultRsp;
import com.vv51.mvbox.repository.entities.http.PlayWithMatchRsp;
import com.vv51.mvbox.repository.entities.http.RecommendAttentionRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SelectTopicTypeMenuRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvChannelListRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvListRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvVisitorRsp;
import com.vv51.mvbox.repository.entities.http.TopicActiveUserRsp;
import com.vv51.mvbox.repository.entities.http.TopicDetailRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullFirstListRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListMenuRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullRecAndMyListRsp;
import com.vv51.mvbox.repository.entities.http.TopicListByTypeRsp;
import com.vv51.mvbox.repository.entities.http.TopicWorkRsp;
import com.vv51.mvbox.repository.entities.http.TuwenDetailRsp;
import com.vv51.mvbox.repository.entities.http.VpianCommentRsp;
import com.vv51.mvbox.repository.entities.http.WishDetailInfoRsp;
import com.vv51.mvbox.repository.entities.vvsing.HomePageFindTabDataRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingHomeKRoomRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingHomeLiveRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingHomeRoomDataRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ResponseChecker;
import java.util.Map;

import rx.Subscriber;

/**
 * HTTP-backed HttpApi. Each method gets its endpoint URL from Conf and returns a stream that
 * parses the reply with fastjson. Non-successful replies fail with HttpResultException in the
 * handlers shown here.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public rx.Observable<GlobalSingerDynamicRsp> reqVvsingGlobalSingerData(int type, int pageIndex, int pageSize) {
        // The URL is computed once, when this method is called. Every later subscription to the
        // returned stream reuses it, even if Conf changes in between.
        final String vvsingGlobalSingerUrl = getConf().getVvsingGlobalSingerUrl(type, pageIndex, pageSize);
        return rx.Observable.r(subscriber -> subscribeVvsingGlobalSingerData(vvsingGlobalSingerUrl, subscriber));
    }

    public rx.Observable<HomePageFindTabDataRsp> reqVvsingHomePageFindTabData() {
        return requestByGetMethod(getConf().getVvsingHomePageFindUrl(), HomePageFindTabDataRsp.class);
    }

    public rx.Observable<VvsingHomeLiveRsp> reqVvsingHomePageLiveRandom() {
        return requestByGetMethod(getConf().getVvsingHomePageLiveRandomUrl(), VvsingHomeLiveRsp.class);
    }

    public rx.Observable<VvsingHomeKRoomRsp> reqVvsingHomePageRoom() {
        return requestByGetMethod(getConf().getVvsingHomePageRoomUrl(), VvsingHomeKRoomRsp.class);
    }

    public rx.Observable<VvsingHomeRoomDataRsp> reqVvsingRoomSquareDataListByTabId(String tabId, int type, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().getVvsingRoomSquareDataListByTabId(tabId, type, pageIndex, pageSize),
                VvsingHomeRoomDataRsp.class);
    }

    @Override
    public rx.Observable<WishDetailInfoRsp> requestAnchorWishDetailInfo(long anchorId, long wishId) {
        return requestByGetMethod(getConf().getAnchorWishDetailInfoUrl(anchorId, wishId), WishDetailInfoRsp.class);
    }

    /**
     * A generic GET helper. The URL is fixed at call time and clazz selects the fastjson parse
     * target. Most single-endpoint methods below go through here.
     */
    public <T> rx.Observable<T> requestByGetMethod(String url, Class<T> clazz) {
        return rx.Observable.r(subscriber -> subscribeGetMethod(url, clazz, subscriber));
    }

    @Override
    public rx.Observable<LuckyGiftConfigRsp> requestLuckyGiftConfig() {
        return requestByGetMethod(getConf().getLuckyGiftConfigUrl(), LuckyGiftConfigRsp.class);
    }

    /**
     * content is passed to Conf as-is to become part of a GET URL. Anything it needs done to the
     * text must happen there.
     */
    public rx.Observable<Rsp> requestGroupChatWelcome(long bosomFriendId, int type, String content) {
        return requestByGetMethod(getConf().getGroupChatWelcomeUrl(bosomFriendId, type, content), Rsp.class);
    }

    @Override
    public rx.Observable<TopicFullFirstListRsp> requestFirstClassifyList() {
        return rx.Observable.r(subscriber -> subscribeFirstClassifyList(subscriber));
    }

    public rx.Observable<TopicFullListMenuRsp> requestSecondClassifyListUrl(long classifyId) {
        return rx.Observable.r(subscriber -> subscribeSecondClassifyList(classifyId, subscriber));
    }

    @Override
    public rx.Observable<TopicListByTypeRsp> requestClassifyTopicListUrl(int classifyId, int subClassifyId, int langId, int ageId, long index) {
        return rx.Observable.r(subscriber -> subscribeClassifyTopicList(classifyId, subClassifyId, langId, ageId, index, subscriber));
    }

    public rx.Observable<TopicFullListMenuRsp> requestTopicFullListMenu() {
        return rx.Observable.r(subscriber -> subscribeTopicFullListMenu(subscriber));
    }

    @Override
    public rx.Observable<SelectTopicTypeMenuRsp> requestChooseClassifyListUrl(int id, int lastTopic) {
        return rx.Observable.r(subscriber -> subscribeChooseClassifyList(id, lastTopic, subscriber));
    }

    public rx.Observable<TopicFullListRsp> requestTopicFullList(String menuCode) {
        return rx.Observable.r(subscriber -> subscribeTopicFullList(menuCode, subscriber));
    }

    /**
     * Shared by the "my topics" and favorite-topic lists. Both responses parse into
     * TopicFullRecAndMyListRsp, so the endpoints must keep a compatible shape.
     */
    protected rx.Observable<TopicFullRecAndMyListRsp> requestTopicListObservable(String api) {
        return rx.Observable.r(subscriber -> subscribeTopicListObservable(api, subscriber));
    }

    public rx.Observable<TopicFullRecAndMyListRsp> requestMyTopicListUrl(String status) {
        // Conf is fetched from the service factory here rather than through getConf(). The URL is
        // built eagerly, as with the other call-time URLs.
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        return requestTopicListObservable(conf.getMyTopicListUrl(status));
    }

    /**
     * pageNum and pageSize are only forwarded to Conf when it builds the URL. No range check
     * happens in this method.
     */
    public rx.Observable<TopicFullRecAndMyListRsp> requestMyFavoriteTopicList(int pageNum, int pageSize) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        return requestTopicListObservable(conf.myFavoriteTopic(pageNum, pageSize));
    }

    @Override
    public rx.Observable<TopicDetailRsp> requestTopicDetail(long topicId) {
        return rx.Observable.r(subscriber -> subscribeTopicDetail(topicId, subscriber));
    }

    @Override
    public rx.Observable<TopicWorkRsp> requestTopicRecommWork(long topicId, boolean onlyMyTopic) {
        return rx.Observable.r(subscriber -> subscribeTopicRecommWork(topicId, onlyMyTopic, subscriber));
    }

    @Override
    public rx.Observable<TopicActiveUserRsp> requestTopicActiveUser(long topicId) {
        return rx.Observable.r(subscriber -> subscribeTopicActiveUser(topicId, subscriber));
    }

    public rx.Observable<TopicFullRecAndMyListRsp> requestRecommendTopicListUrl(String keywords) {
        return rx.Observable.r(subscriber -> subscribeRecommendTopicList(keywords, subscriber));
    }

    @Override
    public rx.Observable<TopicWorkRsp> requestTopicIndexContentAll(long topicId, int workType, int period) {
        return rx.Observable.r(subscriber -> subscribeTopicIndexContentAll(topicId, period, workType, subscriber));
    }

    @Override
    public rx.Observable<ContributeRsp> requestContribute(long workId, int workType) {
        return rx.Observable.r(subscriber -> subscribeContribute(workId, workType, subscriber));
    }

    @Override
    public rx.Observable<ContributeRsp> requestContributeRecommend(long workId, int workType) {
        return rx.Observable.r(subscriber -> subscribeContributeRecommend(workId, workType, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDeleteMoments(long dynamicId, long ownerId) {
        return rx.Observable.r(subscriber -> subscribeDeleteMoments(dynamicId, ownerId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDynamicPraise(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeDynamicPraise(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestCanceDynamicPraise(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeCanceDynamicPraise(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDynamicThirdShare(long dynamicId, int type) {
        return rx.Observable.r(subscriber -> subscribeDynamicThirdShare(dynamicId, type, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDynamicSharePraise(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeDynamicSharePraise(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDynamicShareCancePraise(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeDynamicShareCancePraise(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<SRsp> requestDynamicShare(long dynamicId, String title) {
        return rx.Observable.r(subscriber -> subscribeDynamicShare(dynamicId, title, subscriber));
    }

    @Override
    public rx.Observable<TuwenDetailRsp> requestDynamicDetail(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeDynamicDetail(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<TuwenDetailRsp> requestDynamicShareDetail(long dynamicId) {
        return rx.Observable.r(subscriber -> subscribeDynamicShareDetail(dynamicId, subscriber));
    }

    @Override
    public rx.Observable<DynamicCommentRsp> requestDynamicComments(long dynamicId, int pageIndex) {
        return rx.Observable.r(subscriber -> subscribeDynamicComments(dynamicId, pageIndex, subscriber));
    }

    @Override
    public rx.Observable<DynamicCommentRsp> requestDynamicShareComments(long shareId, int pageIndex) {
        return rx.Observable.r(subscriber -> subscribeDynamicShareComments(shareId, pageIndex, subscriber));
    }

    @Override
    public rx.Observable<DynamicSubCommentRsp> requestDynamicSubComments(long dynamicId, long parentCommentId, int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeDynamicSubComments(dynamicId, parentCommentId, pageIndex, pageSize, subscriber));
    }

    @Override
    public rx.Observable<DynamicSubCommentRsp> requestDynamicShareSubComments(long dynamicId, long parentCommentId, int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeDynamicShareSubComments(dynamicId, parentCommentId, pageIndex, pageSize, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDelDynamicComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribeDelDynamicComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDelDynamicShareComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribeDelDynamicShareComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestPraiseDynamicComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribePraiseDynamicComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestPraiseDynamicShareComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribePraiseDynamicShareComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestPraiseCancelDynamicComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribePraiseCancelDynamicComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestPraiseCancelDynamicShareComment(long commentId) {
        return rx.Observable.r(subscriber -> subscribePraiseCancelDynamicShareComment(commentId, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestDynamicDetailRecordVisitor(long dynamicId, int type) {
        return rx.Observable.r(subscriber -> subscribeDynamicDetailRecordVisitor(dynamicId, type, subscriber));
    }

    @Override
    public rx.Observable<VpianCommentRsp> requestArticleComments(long articleId, int pageIndex, int pageSize) {
        // The URL is built inside the subscription callback, not at call time. Each subscriber
        // therefore reads Conf again and sends its own request with the captured articleId and
        // paging values.
        return rx.Observable.r(new rx.Observable.OnSubscribe<VpianCommentRsp>() {
            @Override
            public void call(final Subscriber<? super VpianCommentRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                final String queryArticleCommentsUrl = conf.getQueryArticleCommentsUrl(articleId, pageIndex, pageSize);
                new HttpRequest(true, true, getContext()).request(queryArticleCommentsUrl, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rawBody) {
                        // Only a response that passes ResponseChecker is parsed. Every other
                        // result becomes an HttpResultException, so the subscriber always gets
                        // exactly one terminal signal per reply.
                        if (ResponseChecker.checkResponse(getContext(), result, url, rawBody, false)) {
                            try {
                                VpianCommentRsp rsp = JSON.parseObject(rawBody, VpianCommentRsp.class);
                                // onNext is inside the try. An exception thrown by a downstream
                                // onNext is caught below, so that subscriber can see onNext
                                // followed by onError instead of onCompleted.
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                // A body that fastjson cannot turn into VpianCommentRsp ends here
                                // as onError. No partial result is emitted.
                                subscriber.onError(e);
                            }
                        } else {
                            // The HTTP result, URL and raw body go into the exception so callers
                            // can inspect the rejected reply without a second request.
                            subscriber.onError(new HttpResultException(result, url, rawBody));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<VpianCommentRsp> requestArticleSubComments(long parentCommentId, int pageIndex, int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<VpianCommentRsp>() {
            @Override
            public void call(final Subscriber<? super VpianCommentRsp> subscriber) {
                // The same per-subscription pattern as the article comments: Conf is looked up on
                // every subscription, and parentCommentId and paging are fixed when this method is
                // called.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                new HttpRequest(true, true, getContext())
                        .request(conf.getQueryArticleSubCommentsUrl(parentCommentId, pageIndex, pageSize), new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rawBody) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, rawBody, false)) {
                            try {
                                // As with the top-level comments, a parse failure or an exception
                                // thrown by onNext is delivered through onError.
                                VpianCommentRsp rsp = JSON.parseObject(rawBody, VpianCommentRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, rawBody));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<MusicHotSingerRsp> requestMusicHotSingerList(int page, int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<MusicHotSingerRsp>() {
            @Override
            public void call(final Subscriber<? super MusicHotSingerRsp> subscriber) {
                final String musicHotSingerList = getConf().getMusicHotSingerList(page, pageSize);
                new HttpRequest(true, true, getContext()).request(musicHotSingerList, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rawBody) {
                        // A body that is not a JSON object makes the outer parse throw. That
                        // failure reaches onError, not onNext.
                        if (ResponseChecker.checkResponse(getContext(), result, url, rawBody, false)) {
                            try {
                                // the singer list is wrapped in the "result" field of the body
                                MusicHotSingerRsp rsp = JSON.parseObject(JSON.parseObject(rawBody).getString("result"),
                                        MusicHotSingerRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, rawBody));
                        }
                    }
                });
            }
        });
    }

    /**
     * The array is captured by reference. Writes to propIds made after this call but before
     * subscription are seen by the request.
     */
    public rx.Observable<SVideoRecommendSongRsp> requestSVideoRecommendSongByStPropUrl(long[] propIds) {
        return rx.Observable.r(subscriber -> subscribeSVideoRecommendSong(propIds, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestSVideoShareCallback(String videoId, int shareType, int shareChannel) {
        return rx.Observable.r(subscriber -> subscribeSVideoShareCallback(videoId, shareType, shareChannel, subscriber));
    }

    @Override
    public rx.Observable<SRsp> requestShareArticleToMoments(long articleId, String content) {
        return rx.Observable.r(subscriber -> subscribeShareArticleToMoments(articleId, content, subscriber));
    }

    public rx.Observable<Rsp> requestSmallVideoCancelTop(long videoId) {
        return rx.Observable.r(subscriber -> subscribeSmallVideoCancelTop(videoId, subscriber));
    }

    public rx.Observable<Rsp> requestSmallVideoTop(long videoId) {
        return rx.Observable.r(subscriber -> subscribeSmallVideoTop(videoId, subscriber));
    }

    @Override
    public rx.Observable<SpaceAvChannelListRsp> requestSpaceAvChannelList() {
        // The channel list takes no parameters, so each call builds the same URL from Conf.
        return requestByGetMethod(getConf().getSpaceAvChannelListUrl(), SpaceAvChannelListRsp.class);
    }

    public rx.Observable<SpaceAvListRsp> requestSpaceAvListByChannelId(long channelId, int page, int pageSize, String orderStyle) {
        return requestByGetMethod(getConf().getSpaceAvListByChannelIdUrl(channelId, page, pageSize, orderStyle), SpaceAvListRsp.class);
    }

    public rx.Observable<SpaceAvVisitorRsp> requestSpaceAvVisitors(String userId, int currentPage, int pageSize, Map<String, String> queryParams) {
        // The visitor URL carries only the user and paging. queryParams are handed on separately
        // to subscribeSpaceAvVisitors and are not part of this string.
        final String url = getConf().getSpaceAvVisitors(userId, currentPage, pageSize);
        return rx.Observable.r(subscriber -> subscribeSpaceAvVisitors(url, queryParams, subscriber));
    }

    @Override
    public rx.Observable<Rsp> requestStickFComment(long id) {
        // Pinning a comment uses the same GET helper. Success is only whatever ResponseChecker
        // accepts for a plain Rsp.
        return requestByGetMethod(getConf().getStickFCommentUrl(id), Rsp.class);
    }

    public rx.Observable<RecommendAttentionRsp> requestRecommendAttention() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RecommendAttentionRsp>() {
            @Override
            public void call(final Subscriber<? super RecommendAttentionRsp> subscriber) {
                // The Conf lookup and URL build happen per subscription, so re-subscribing repeats
                // the request.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                final String recommendAttentionUrl = conf.getRecommendAttentionUrl();
                new HttpRequest(true, true, getContext()).request(recommendAttentionUrl, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rawBody) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, rawBody, false)) {
                            try {
                                // The whole body is parsed as RecommendAttentionRsp. Unlike the
                                // hot-singer list, there is no "result" unwrapping step.
                                RecommendAttentionRsp rsp = JSON.parseObject(rawBody, RecommendAttentionRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, rawBody));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<Rsp> requestPlayWithAutoMatch(int actType) {
        return requestByGetMethod(getConf().getPlayWithAutoMatchUrl(actType), Rsp.class);
    }

    public rx.Observable<PlayWithMatchRsp> requestPlayWithToMatch() {
        // The endpoint's body is parsed as PlayWithMatchResultRsp. The declared PlayWithMatchRsp
        // type is produced by mapToPlayWithMatchRsp, so a change to either class must keep that
        // conversion valid.
        return requestByGetMethod(getConf().getPlayWithToMatchUrl(), PlayWithMatchResultRsp.class)
                .W(playWithMatchResultRsp -> mapToPlayWithMatchRsp(playWithMatchResultRsp));
    }

    public rx.Observable<CheckNewPopRsp> requestCheckNewPop() {
        // The wire type is CheckPopObjRsp, not the returned CheckNewPopRsp. mapToCheckNewPopRsp
        // bridges the two.
        return requestByGetMethod(getConf().getCheckNewPopUrl(), CheckPopObjRsp.class)
                .W(this::mapToCheckNewPopRsp);
    }

    public rx.Observable<NewPopCallbackRsp> requestNewPopCallback(String id) {
        // The pop id is embedded in the callback URL. The reply is returned unconverted as
        // NewPopCallbackRsp.
        return requestByGetMethod(getConf().getNewPopCallbackUrl(id), NewPopCallbackRsp.class);
    }
}

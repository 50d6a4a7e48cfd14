package com.vv51.mvbox.repository.datasource.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.CreateAndUseBackgroundRsp;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AlbumCreateRsp;
import com.vv51.mvbox.repository.entities.CreateAsrTaskRsp;
import com.vv51.mvbox.repository.entities.http.CopyArticleDraftRsp;
import com.vv51.mvbox.repository.entities.http.CreateArticleAnalysisTask;
import com.vv51.mvbox.repository.entities.http.CreateFamilyRoomRsp;
import com.vv51.mvbox.repository.entities.http.CreateGroupRsp;
import com.vv51.mvbox.repository.entities.http.CreateOpenGroupRsp;
import com.vv51.mvbox.repository.entities.http.ExtractTaskRsp;
import com.vv51.mvbox.repository.entities.http.GooglePayConsumeRsp;
import com.vv51.mvbox.repository.entities.http.GooglePlayCreateOrderRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SpecialFollowRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingRankRegionRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP implementation of HttpApi. Every method builds its URL through Conf and returns an
 * Observable of the parsed response. Some methods hand the URL to the shared requestByGetMethod /
 * requestByPostMethod helpers. Others send the request inline with HttpRequest and decide for
 * themselves what counts as an error.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {
    /**
     * Sends the WeChat binding data. Nothing is sent at call time; each subscription builds the
     * URL and fires its own request.
     */
    public Observable<Rsp> commitBindWeixinAuthInfo(final long nU, final String openId, final String unionId, final String nikeName, final int sex,
                                                    final long bithDay, final String urlNormalAvatar, final String urlBigAvatar) {
        // The work is deferred to subscribe time, so subscribing twice sends the request twice,
        // and Conf is looked up on each subscription.
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Conf reads this list by position, so the order of the adds is the order of the
                // URL parameters. Inserting, removing or reordering an entry shifts every value
                // after it.
                List<Object> os = new ArrayList<Object>();
                os.add(nU);
                os.add(openId);
                os.add(unionId);
                os.add(nikeName);
                os.add(sex);
                os.add(bithDay);
                os.add(urlNormalAvatar);
                os.add(urlBigAvatar);
                // Caller identity, app version, device and channel are appended after the caller's
                // values, so they always come last in the list.
                os.add(HttpResponseChecker.getUserId(getContext()));
                os.add(HttpResponseChecker.getAppVersion(getContext()));
                os.add(HttpResponseChecker.getDeviceId());
                os.add(HttpResponseChecker.getChannel());
                final String url = conf.getCommitBindWXAuthInfoUrl(os);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        // The parsed body is emitted whatever its content. Unlike
                        // deleteChatRoomBackground, this method does not check isSuccess(), so a
                        // server-side failure still reaches onNext.
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(result, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // Transport or validation failures carry the downloader status, url
                            // and raw body so callers can inspect them.
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same arguments and response type as consumeGoogleOrder2; the two differ only in
     * which Conf URL builder is used.
     */
    @Override
    public Observable<GooglePayConsumeRsp> consumeGoogleOrder(@NonNull String orderId, @NonNull String productId, @NonNull String purchaseToken) {
        // Unlike the Observable.create methods, the URL is built when this method is called, not
        // when the result is subscribed.
        Conf conf = getConf();
        String url = conf.getConsumeGoogleOrderUrl(orderId, productId, purchaseToken);
        return requestByPostMethod(url, GooglePayConsumeRsp.class);
    }

    @Override
    public Observable<GooglePayConsumeRsp> consumeGoogleOrder2(@NonNull String orderId, @NonNull String productId, @NonNull String purchaseToken) {
        Conf conf = getConf();
        String url = conf.getConsumeGoogleOrderUrl2(orderId, productId, purchaseToken);
        return requestByPostMethod(url, GooglePayConsumeRsp.class);
    }

    public Observable<VvsingRankRegionRsp> convertRegionId(String oldRegionId) {
        String url = getConf().convertRegionIdUrl(oldRegionId);
        return requestByGetMethod(url, VvsingRankRegionRsp.class);
    }

    /**
     * The request is deferred to the subscribeCopyArticleDraft helper, which runs once per
     * subscription.
     */
    public Observable<CopyArticleDraftRsp> copyArticleDraft(long articleId) {
        return Observable.create(subscriber -> subscribeCopyArticleDraft(articleId, subscriber));
    }

    public Observable<AlbumCreateRsp> createAlbum(String albumName, String albumDesc, String cover, ArrayList<String> coverList,
                                                  ArrayList<String> videos, int albumDataCnt) {
        // Delegates to the seven-argument overload with -1 as the last argument.
        return createAlbum(albumName, albumDesc, cover, coverList, videos, albumDataCnt, -1);
    }

    public Observable<AlbumCreateRsp> createAlbumNew(String albumName, String albumDesc, String cover, ArrayList<String> videos,
                                                     String albumType, int userAlbumID) {
        return Observable.create(subscriber -> subscribeCreateAlbumNew(albumName, albumDesc, cover, videos, albumType, userAlbumID, subscriber));
    }

    public Observable<CreateArticleAnalysisTask> createAnalysisTask(final String sid, final String userId) {
        return Observable.create(subscriber -> subscribeCreateAnalysisTask(sid, userId, subscriber));
    }

    @Override
    public Observable<Rsp> createAnchorWish(String wish, int type, long roomId, long userId) {
        Conf conf = getConf();
        String url = conf.createAnchorWishUrl(wish, type, roomId, userId);

        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * Emits only a non-empty, parseable body. An empty body and a null parse result both end in
     * HttpResultException, not in onNext.
     */
    public Observable<CreateAndUseBackgroundRsp> createAndUseChatRoomBackground(int alarmId, String alarmUrl, String alarmName, String alarmLocalUrl, long chatRoomId) {
        return Observable.create(new Observable.OnSubscribe<CreateAndUseBackgroundRsp>() {
            @Override
            public void call(final Subscriber<? super CreateAndUseBackgroundRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.createAndUseChatRoomBackground(alarmId, alarmUrl, alarmName, alarmLocalUrl, chatRoomId);

                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            // Checked before parsing so an empty body is reported as an
                            // HttpResultException with url and result, not as a parser error.
                            if (StringUtils.isEmpty(result)) {
                                subscriber.onError(new HttpResultException(error, url, result));
                            } else {
                                try {
                                    CreateAndUseBackgroundRsp rsp = JSON.parseObject(result, CreateAndUseBackgroundRsp.class);
                                    // The server's success flag is not checked here; any non-null
                                    // parse result is emitted.
                                    if (null != rsp) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(error, url, result));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    public Observable<CreateAsrTaskRsp> createAsrTask(String resource, String type, String callBack, int labels) {
        return Observable.create(subscriber -> subscribeCreateAsrTask(resource, type, callBack, labels, subscriber));
    }

    /**
     * Same error handling as createAndUseChatRoomBackground: an empty body or a null parse result
     * becomes HttpResultException.
     */
    public Observable<CreateFamilyRoomRsp> createFamilyRoom(long nRoomtype) {
        return Observable.create(new Observable.OnSubscribe<CreateFamilyRoomRsp>() {
            @Override
            public void call(final Subscriber<? super CreateFamilyRoomRsp> subscriber) {
                // The room type is the only positional parameter passed to the Conf URL builder.
                List<Object> os = new ArrayList<Object>();
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                os.add(nRoomtype);
                String sUrl = conf.getCreateFamilyRoomUrl(os);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(sUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            if (StringUtils.isEmpty(result)) {
                                subscriber.onError(new HttpResultException(error, url, result));
                            } else {
                                try {
                                    CreateFamilyRoomRsp rsp = JSON.parseObject(result, CreateFamilyRoomRsp.class);
                                    if (null != rsp) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(error, url, result));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    /**
     * The order is built from the caller's arguments plus a fixed 81 in the second position, so
     * that value is the same for every order.
     */
    @Override
    public Observable<GooglePlayCreateOrderRsp> createGooglePlayOrder(@NonNull String productId, long nProductType, @NonNull String sOrderNo, String sSecondOrderNo, String price, String currency) {
        Conf conf = getConf();
        String url = conf.getCreateGooglePlayOrderUrl(productId, 81, nProductType, sOrderNo, sSecondOrderNo, price, currency);
        return requestByPostMethod(url, GooglePlayCreateOrderRsp.class);
    }

    public Observable<CreateGroupRsp> createGroup(List<Long> memList) {
        return Observable.create(subscriber -> subscribeCreateGroup(memList, subscriber));
    }

    public Observable<ExtractTaskRsp> createLinkDiscernTask(String linkUrl) {
        String url = getConf().createLinkDiscernTask(linkUrl);
        return requestByGetMethod(url, ExtractTaskRsp.class);
    }

    public Observable<ExtractTaskRsp> createOcrTask(String resource, String type, String callBack) {
        String url = getConf().createOcrTask(resource, type, callBack);
        return requestByGetMethod(url, ExtractTaskRsp.class);
    }

    @Override
    public Observable<CreateOpenGroupRsp> createOpenGroup(int type, String groupName, String description, String activitySpaceUrl, String activity) {
        String url = getConf().createOpenGroup(type, groupName,description, activitySpaceUrl, activity);
        return requestByPostMethod(url, CreateOpenGroupRsp.class);
    }

    /**
     * The caller owns the order and content of os; it is passed to Conf unchanged.
     */
    public Observable<Rsp> createPwd(final List<Object> os) {
        Conf conf = getConf();
        String sUrl = conf.createPwdUrl(os);
        return requestByPostMethod(sUrl, Rsp.class);
    }

    @Override
    public Observable<Rsp> delAtme(long noticeType, int noticeId) {
        String url = getConf().delAtme(noticeType, noticeId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> delCustomEmoticon(List<Long> customEmoticonIds) {
        String url = getConf().delCustomEmoticon(customEmoticonIds);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> delSVideoComment(long commentId) {
        return Observable.create(subscriber -> subscribeDelSVideoComment(commentId, subscriber));
    }

    public Observable<Rsp> deleteAlbumWorks(Long userAlbumId, ArrayList<String> playIds) {
        return Observable.create(subscriber -> subscribeDeleteAlbumWorks(userAlbumId, playIds, subscriber));
    }

    public Observable<Rsp> deleteAlbumWorksNew(Long userAlbumId, String playIds) {
        return Observable.create(subscriber -> subscribeDeleteAlbumWorksNew(userAlbumId, playIds, subscriber));
    }

    @Override
    public Observable<Rsp> deleteCategoryEntrance(int categoryId) {
        Conf conf = getConf();
        String url = conf.deleteCategoryEntrance(categoryId);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> deleteChannel(long channelId) {
        Conf conf = getConf();
        String url = conf.getDeleteChannel(channelId);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * Stricter than most methods here: a parsed response is emitted only when isSuccess() is true.
     * Any other reply becomes HttpResultException, so callers handle a server refusal in onError.
     */
    public Observable<Rsp> deleteChatRoomBackground(long chatRoomId, long backgroundId) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.deleteChatRoomBackground(chatRoomId, backgroundId);

                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(result, Rsp.class);
                                // A null parse result and a non-success reply take the same error
                                // path, carrying the raw body for inspection.
                                if (null != rsp && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(error, url, result));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> deleteChorusEntrance() {
        Conf conf = getConf();
        String url = conf.deleteChorusEntrance();
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> deleteCollectionRsp(long collectionId) {
        return Observable.create(subscriber -> subscribeDeleteCollectionRsp(collectionId, subscriber));
    }

    public Observable<Rsp> deleteCommentInCollectionRsp(Long commentId) {
        return Observable.create(subscriber -> subscribeDeleteCommentInCollectionRsp(commentId, subscriber));
    }

    @Override
    public Observable<Rsp> deleteEntrance() {
        Conf conf = getConf();
        String url = conf.deleteEntrance();
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> deleteLastFans(final String fansId) {
        Conf conf = getConf();
        String url = conf.getDeleteFansUrl(fansId);

        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> deleteMicName(long micId, int type) {
        String url = getConf().deleteMicName(micId, type);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> deleteMicNameLive(long micId, int type) {
        String url = getConf().deleteMicNameLive(micId, type);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> deleteMomentsOnly(final long mSquareInfoId, long userId) {
        String url = getConf().deleteMomentsOnly(mSquareInfoId, userId);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * Sends one request with the ids of the network songs only; other songs in the list are
     * skipped. If no song qualifies, the request is still sent with an empty JSON array.
     */
    @Override
    public Observable<Rsp> deleteMoreSong(List<Song> songs) {
        JSONArray jsonArray = new JSONArray();
        for (Song s : songs) {
            if (s.isNet()) {
                // toNet() is called only after isNet() confirms the song is a network song.
                jsonArray.add(s.toNet().getSongId());
            }
        }
        // The ids go into the URL as a single JSON array string, e.g. ids 12 and 34 become
        // [12,34].
        String url = getConf().deleteMoreSong(jsonArray.toJSONString());

        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> deleteMsg(int ver, long msgId, String minClientId) {
        Conf conf = getConf();
        String url = conf.deleteMsg(ver, msgId, minClientId);

        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> deleteOneSong(long songId) {
        String url = getConf().deleteOneSong(songId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> deleteRecommendUser(long userId) {
        String url = getConf().deleteRecommendUserUrl(userId);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * Both ids are passed to Conf as strings in this order: album first, then photos.
     */
    public Observable<Rsp> deleteRoomBgAlbumPhoto(String photoAlbumID, String photoIds) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(photoAlbumID);
                params.add(photoIds);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteRoomPhotoUrl(params);

                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(result, Rsp.class);
                                // isSuccess() is not checked here; any parsed response is emitted.
                                subscriber.onNext(rsp);
                            } catch (Exception e) {
                                // Unlike the other inline methods, a parse failure is wrapped in
                                // HttpResultException together with the url and body, so callers
                                // see one exception type for all failures.
                                subscriber.onError(new HttpResultException(e, error, url, result));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same success rule as deleteChatRoomBackground: only a parsed response with isSuccess() true
     * reaches onNext.
     */
    public Observable<Rsp> deleteSmartVideoMoments(String vvmid) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteSmartVideoMomentsUrl(vvmid);

                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(result, Rsp.class);
                                if (null != rsp && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(error, url, result));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    public Observable<SpecialFollowRsp> deleteSpecialFollow(long userId) {
        Conf conf = getConf();
        String url = conf.deleteSpecialFollowUrl(userId);
        return requestByPostMethod(url, SpecialFollowRsp.class);
    }

    /**
     * photoIds is passed as one string in the single parameter slot; any splitting into separate
     * ids happens outside this method.
     */
    public Observable<Rsp> deleteUserAlbumPhoto(String photoIds) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(photoIds);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteUserPhotosUrl(params);

                new HttpRequest(true, true, DataSourceHttpApi.this.getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult error, String url, String result) {
                        if (HttpResponseChecker.isResponseValid(getContext(), error, url, result, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(result, Rsp.class);
                                subscriber.onNext(rsp);
                            } catch (Exception e) {
                                subscriber.onError(new HttpResultException(e, error, url, result));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(error, url, result));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> deleteWorksFromWorkCollectionNew(long collectionId, String vvmids) {
        String url = getConf().getDeleteWorksFromWorkCollectionNew(collectionId, vvmids);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> disbandGroup(long nGId) {
        Conf conf = getConf();
        String sUrl = conf.getGroupDisbandUrl(nGId);
        return requestByGetMethod(sUrl, Rsp.class);
    }

    public Observable<InsBaseData<UserInfo>> emailLogin(String email, String verifyCode) {

        // The anonymous subclass, the trailing {} on the TypeToken, keeps the full generic type
        // InsBaseData<UserInfo> at runtime. A plain class literal would lose UserInfo to erasure,
        // and the response could not be parsed into that type.
        TypeToken<InsBaseData<UserInfo>> type = new TypeToken<InsBaseData<UserInfo>>() {
        };
        String url = getConf().emailLogin(email, verifyCode);
        return requestByGetMethod(url, type.getType());
    }

    @Override
    public Observable<Rsp> emptyLiveSingSongNum(long userId, long masterId) {
        Conf conf = getConf();
        String sUrl = conf.getEmptyLiveSingSongNumUrl(userId, masterId);
        return requestByGetMethod(sUrl, Rsp.class);
    }

    /**
     * Conf is fetched and the URL built only when subscribed, so each subscription sends its own
     * exchange request.
     */
    public Observable<Rsp> exchangeYueBi(final long allGold) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(
                        Conf.class);
                List<Object> os = new ArrayList<Object>();
                os.add(allGold);
                String sUrl = conf.exchageYueBiUrl(os);
                // The full URL, including allGold, is written to the log on every subscription.
                log.info("exchangeYueBi url " + sUrl);
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext())
                        .execute(sUrl, new HttpResponseListener() {
                            // The parameter names differ from the other listeners here: result is
                            // the downloader status and jsonString is the response body.
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url,
                                                   String jsonString) {
                                if (HttpResponseChecker.isResponseValid(
                                        getContext(), result, url, jsonString,
                                        false)) {
                                    try {
                                        Rsp rsp = JSON.parseObject(jsonString,
                                                Rsp.class);
                                        // The parsed response is emitted without checking
                                        // isSuccess(), so a server-side refusal arrives through
                                        // onNext, not onError.
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(
                                            result, url, jsonString));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Observable<Rsp> exitGroup(long nGId) {
        Conf conf = getConf();
        String sUrl = conf.exitGroupUrl(nGId);
        return requestByPostMethod(sUrl, Rsp.class);
    }
}

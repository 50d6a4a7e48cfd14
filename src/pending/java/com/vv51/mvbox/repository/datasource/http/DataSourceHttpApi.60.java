package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AlbumCreateRsp;
import com.vv51.mvbox.repository.entities.SVideoSearchWordRecommendRsp;
import com.vv51.mvbox.repository.entities.VoiceCallCreateRsp;
import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;
import com.vv51.mvbox.repository.entities.VoiceCallResponseRsp;
import com.vv51.mvbox.repository.entities.http.AssistantFamilyLeaderRsp;
import com.vv51.mvbox.repository.entities.http.BigVideoContributionListRsp;
import com.vv51.mvbox.repository.entities.http.BilingualTranslateRsp;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.CheckNewPopRsp;
import com.vv51.mvbox.repository.entities.http.DynamicEditorLocRsp;
import com.vv51.mvbox.repository.entities.http.HomeDiscoverRsp;
import com.vv51.mvbox.repository.entities.http.PhoneAuthenticationRsp;
import com.vv51.mvbox.repository.entities.http.PlayWithMatchRsp;
import com.vv51.mvbox.repository.entities.http.QRCodeResultRsp;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoChannelRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;
import com.vv51.mvbox.repository.entities.http.SpaceDynamicRsp;
import com.vv51.mvbox.repository.entities.http.VideoDeleteRsp;
import com.vv51.mvbox.repository.entities.http.VideoReportRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.Base64Util;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each method builds a URL through Conf and wraps a single HTTP call in an rx Observable. Nothing
 * is sent until subscription, and every subscription sends its own request. Every response path
 * ends in exactly one terminal event: onNext followed by onCompleted, or onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * 校验设置助理时的家族族长
     */
    public rx.Observable<AssistantFamilyLeaderRsp> validSetAssisantFamilyLeader(long leaderUserID,long familyID, long assistantUserID){
        // A response is accepted only when retCode equals 1000. Any other code becomes an
        // HttpResultException carrying the raw result, URL and body, so callers can inspect what
        // the server sent.
        return rx.Observable.create(new rx.Observable.OnSubscribe<AssistantFamilyLeaderRsp>() {
            @Override
            public void call(final Subscriber<? super AssistantFamilyLeaderRsp> subscriber) {
                // The list is positional. Keep leaderUserID, familyID, assistantUserID in this
                // order to match how the Conf builder reads it.
                List<Object> contents = new ArrayList<>();
                contents.add(leaderUserID);
                contents.add(familyID);
                contents.add(assistantUserID);

                String url = getServiceFactory().getServiceProvider(Conf.class).validSetAssisantFamilyLeader(contents);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            try {
                                // If parsing yields null, getRetCode throws NullPointerException
                                // and the catch reports it through onError, so onNext never
                                // receives null here.
                                AssistantFamilyLeaderRsp rsp = JSON.parseObject(resContent, AssistantFamilyLeaderRsp.class);
                                if(rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    /**
     * 校验设置助理时的家族族长
     */
    public rx.Observable<AssistantFamilyLeaderRsp> validSetFamilyAdmin(long leaderUserID,long familyID, long assistantUserID){
        // Same flow and retCode 1000 rule as validSetAssisantFamilyLeader; only the Conf URL
        // builder differs.
        return rx.Observable.create(new rx.Observable.OnSubscribe<AssistantFamilyLeaderRsp>() {
            @Override
            public void call(final Subscriber<? super AssistantFamilyLeaderRsp> subscriber) {
                List<Object> contents = new ArrayList<>();
                contents.add(leaderUserID);
                contents.add(familyID);
                contents.add(assistantUserID);

                String url = getServiceFactory().getServiceProvider(Conf.class).validSetFamilyAdmin(contents);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            try {
                                AssistantFamilyLeaderRsp rsp = JSON.parseObject(resContent, AssistantFamilyLeaderRsp.class);
                                if(rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }


    public Observable<Rsp> verifyEmailCode(final String email, final String code) {
        String url = getConf().verifyEmailCode(email, code);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * 星球交互通道(验证手机卡信息)
     */
    public rx.Observable<PhoneAuthenticationRsp> verifyLiveAuthInfo(String imsiEncode, String mobileType){
        String liveAuthInfo = getConf().getLiveAuthInfo(imsiEncode, mobileType);
        return requestByGetMethod(liveAuthInfo, PhoneAuthenticationRsp.class);

    }

    @Override
    public rx.Observable<Rsp> verifyPictureVerifyCodeRsp(final String authID, final String picCode) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                Conf liveConf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> contents = new ArrayList<Object>();
                contents.add(authID);
                contents.add(picCode);

                // authID comes first and picCode second in the list handed to
                // getSendVerifyCodeUrl.
                String url = liveConf.getSendVerifyCodeUrl(contents);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        // Unlike the retCode checks above, any Rsp that parses is passed on
                        // whatever its retCode, so subscribers must inspect it themselves. An
                        // empty body and a null parse result both become HttpResultException.
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            if (!StringUtils.isEmpty(resContent)){
                                try {
                                    Rsp rsp = JSON.parseObject(resContent, Rsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                    }
                                }catch (Exception e){
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, reqURL, resContent));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<QRCodeResultRsp> verifyQRCodeRsp(final String authID, final boolean newVersion) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<QRCodeResultRsp>() {
            @Override
            public void call(final Subscriber<? super QRCodeResultRsp> subscriber) {
                List<Object> contents = new ArrayList<Object>();
                // The id is encoded to bytes with the platform default charset and then
                // Base64-encoded. A null authID throws here, before any request is made.
                contents.add(Base64Util.encode(authID.getBytes()));
                Conf liveConf = getServiceFactory().getServiceProvider(Conf.class);
                // newVersion only selects which Conf builder is used; both builders receive the
                // same one-element list.
                String url = newVersion ? liveConf.getVerifyQRCodeUrlNew(contents) : liveConf.getVerifyQRCodeUrl(contents);

                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            if (!StringUtils.isEmpty(resContent)){
                                try {
                                    QRCodeResultRsp rsp = JSON.parseObject(resContent, QRCodeResultRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                    }
                                }catch (Exception e){
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, reqURL, resContent));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<CheckInPhoneRsp> verifySmsCodeRsp(final int verifyType, final String checkType, final String verifyCode) {
        return rx.Observable.create(subscriber -> this._lambda$verifySmsCodeRsp$108(verifyType, checkType, verifyCode, subscriber));
    }

    /**
     * 高光视频贡献榜
     */
    public rx.Observable<BigVideoContributionListRsp> videoContributionList(long videoID, int actVideoID, int pageIndex) {
        String url = getConf().getVideoSendGiftList(videoID, actVideoID, pageIndex);
        return requestByGetMethod(url, BigVideoContributionListRsp.class);
    }

    /**
     * 视频发布，删除视频接口
     */
    public rx.Observable<VideoDeleteRsp> videoDelete(final long videoID) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<VideoDeleteRsp>() {
            @Override
            public void call(final Subscriber<? super VideoDeleteRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.videoDeleteUrl(videoID);

                // The second HttpRequest flag is false here and in videoReport, but true in the
                // other requests of this class. Keep each call's flags as they are when copying
                // this pattern.
                new HttpRequest(true, false, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            // Empty bodies are rejected before parsing, so JSON.parseObject never
                            // sees blank text here.
                            if (!StringUtils.isEmpty(resContent)) {
                                try {
                                    VideoDeleteRsp rsp = JSON.parseObject(resContent, VideoDeleteRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, reqURL, resContent));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<SmartVideoListRsp> videoMaterialByCategoryId(long channelId, long beginIndex) {
        String url = getConf().videoMaterialByCategoryId(channelId, beginIndex);

        return requestByGetMethod(url, SmartVideoListRsp.class);
    }

    /**
     * 视频发布，举报接口
     */
    public rx.Observable<VideoReportRsp> videoReport(final long videoID, final long reportType) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<VideoReportRsp>() {
            @Override
            public void call(final Subscriber<? super VideoReportRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.videoReportUrl(videoID, reportType);

                new HttpRequest(true, false, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            if (!StringUtils.isEmpty(resContent)) {
                                try {
                                    VideoReportRsp rsp = JSON.parseObject(resContent, VideoReportRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, reqURL, resContent));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<Rsp> videoUserDelComment(final long commentId) {
        return rx.Observable.create(subscriber -> this._lambda$videoUserDelComment$240(commentId, subscriber));
    }


    @Override
    public rx.Observable<VoiceCallCreateRsp> voiceCallCreate(long toId, int type) {
        String url = getConf().createVoiceCall(toId, type);
        return requestByPostMethod(url, VoiceCallCreateRsp.class);
    }

    @Override
    public rx.Observable<VoiceCallReportRsp> voiceCallReport(long callId, int channelId, int status, int duration, int systemInfo, int reason, int type, int micVolume) {
        String url = getConf().reportVoiceCall(callId, channelId, status, duration, systemInfo, reason, type, micVolume);
        // This report goes through requestByPostMethodSync; every other POST in this class uses
        // requestByPostMethod.
        return requestByPostMethodSync(url, VoiceCallReportRsp.class);
    }

    @Override
    public rx.Observable<VoiceCallResponseRsp> voiceCallResponse(long callId, long toId, int response) {
        String url = getConf().responseVoiceCall(callId, toId, response);
        return requestByPostMethod(url, VoiceCallResponseRsp.class);
    }


    public rx.Observable<SVideoSearchWordRecommendRsp> wantToSearchByLibrary(String keyWord) {
        String url = getConf().wantToSearchByLibrary(keyWord);
        return requestByGetMethod(url, SVideoSearchWordRecommendRsp.class);
    }

    // 获取选集列表（不分业务）
    @Override
    public rx.Observable<QueryWorkCollectionListRsp> workCollectionCycleList(long workID, int collectionType) {
        String url = getConf().workCollectionCycleList(workID, collectionType);
        return requestByGetMethod(url,QueryWorkCollectionListRsp.class);
    }

    // 根据合集类型，合集id，分类id，获取选集列表（根据分类）传0为分类
    @Override
    public rx.Observable<QueryWorkCollectionListRsp> workCollectionListByClassifyId(long workID, int collectionType, long classifyId, int descSort) {
        String url = getConf().workCollectionListByClassifyId(workID, collectionType, classifyId, descSort);
        return requestByGetMethod(url,QueryWorkCollectionListRsp.class);
    }

    /**
     * 带参数表的get请求
     */
    private <T> rx.Observable<T> requestByGetMethod(final String url,final Type clazz) {
        // clazz is a Type, so callers pass Class objects. The element type T is not checked
        // against clazz at compile time.
        return rx.Observable.create(subscriber -> this._lambda$requestByGetMethod$101(url, clazz, subscriber));
    }


    public rx.Observable<AlbumCreateRsp> createAlbum(String title, String intro, String cover, ArrayList<String> songIns, ArrayList<String> videoIds, int infoRange, int orderType) {
        return rx.Observable.create(subscriber -> this._lambda$createAlbum$76(title, intro, cover, songIns, videoIds, infoRange, orderType, subscriber));
    }

    @Override
    public rx.Observable<DynamicEditorLocRsp> getDynamicEditorLoc(String district, double lon, double lat, int page) {
        // This overload fixes the page size at 20.
        return getDynamicEditorLoc(district, lon, lat, page, 20);
    }

    @Override
    public rx.Observable<SpaceAvRankRsp> getGjRankAreaWorkList(int pageIndex, int pageSize) {
        return rx.Observable.create(subscriber -> this._lambda$getGjRankAreaWorkList$255(pageIndex, pageSize, subscriber));
    }

    @Override
    public rx.Observable<SpaceAvRankRsp> getGjRankNationalWorkList(int pageSize) {
        return rx.Observable.create(subscriber -> this._lambda$getGjRankNationalWorkList$253(pageSize, subscriber));
    }

    @Override
    public rx.Observable<HomeDiscoverRsp> getIndexRecommendDropDownList(long nextIndexId, long nextSmartVideoID, int pageIndex, int pageSize) {
        // Both ids and pageIndex are converted to strings here, while pageSize is passed as an
        // int.
        String url = getConf().getIndexRecommendDropDownList(String.valueOf(nextIndexId), String.valueOf(nextSmartVideoID), String.valueOf(pageIndex), pageSize);
        return requestByGetMethod(url, HomeDiscoverRsp.class);
    }

    @Override
    public rx.Observable<HomeDiscoverRsp> getIndexRecommendPullUpList(long nextIndexId, long nextSmartVideoID, int pageIndex, int pageSize) {
        String nextIndexIdStr = String.valueOf(nextIndexId);
        String nextSmartVideoIDStr =String.valueOf(nextSmartVideoID);
        // Negative ids are sent as empty strings rather than numbers. For example, nextIndexId =
        // -1 gives "" while 0 gives "0". Only this pull-up variant does this; the drop-down
        // variant sends negatives unchanged.
        if (nextIndexId < 0){
            nextIndexIdStr = "";
        }

        if (nextSmartVideoID < 0){
            nextSmartVideoIDStr = "";
        }

        // String.valueOf on a String returns the same text, so these wrappers change nothing.
        String url = getConf().getIndexRecommendPullUpList(String.valueOf(nextIndexIdStr), String.valueOf(nextSmartVideoIDStr), String.valueOf(pageIndex), pageSize);
        return requestByGetMethod(url, HomeDiscoverRsp.class);
    }

    /**
     * 星球演唱获取礼物列表
     */
    @Override
    public rx.Observable<Rsp> getLiveSingGiftList(long anchorId, long songId){
        String url = getConf().liveAnchorSingReport(anchorId, songId);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * 好友圈、个人空间动态拉取接口
     */
    @Override
    public rx.Observable<SpaceDynamicRsp> getSpaceDynamic(int type, String currentIndex, String requestIndex, int direction) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<SpaceDynamicRsp>() {
            @Override
            public void call(final Subscriber<? super SpaceDynamicRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(type);
                params.add(currentIndex);
                params.add(requestIndex);
                // Integer.MIN_VALUE means no direction: the list then holds three entries instead
                // of four, e.g. (1, "a", "b") rather than (1, "a", "b", 0). Any other value,
                // including 0 or negatives, is sent as the fourth entry.
                if (direction != Integer.MIN_VALUE) {
                    params.add(direction);
                }
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getSpaceDynamicUrl(params);

                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            // Empty content is tested before parsing, so the parse step only ever
                            // sees non-empty text.
                            if (!StringUtils.isEmpty(resContent)){
                                JSONObject jsonResponse = null;
                                try {
                                    // A parse failure is swallowed on purpose, so malformed JSON
                                    // reaches the null check below and is reported as
                                    // HttpResultException rather than as the parser's own
                                    // exception.
                                    jsonResponse = JSON.parseObject(resContent);
                                } catch (Exception e) {
                                }
                                if (jsonResponse == null) {
                                    subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                } else {
                                    // getIntValue returns 0 when the key is missing, so a body
                                    // without retCode fails the 1000 check and goes to onError.
                                    int retCode = jsonResponse.getIntValue("retCode");
                                    if (retCode == 1000) {
                                        try {
                                            SpaceDynamicRsp rsp = new SpaceDynamicRsp();
                                            // The response object is filled by genRsp from the raw
                                            // text rather than by JSON.parseObject. Anything
                                            // genRsp throws is routed to onError instead of
                                            // escaping the listener.
                                            rsp.genRsp(resContent);
                                            subscriber.onNext(rsp);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, reqURL, resContent));
                                    }
                                }
                            } else {
                                // This branch and the next emit a plain Throwable, not
                                // HttpResultException, so handlers that read the URL or body from
                                // HttpResultException get nothing from them.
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

    @Override
    public rx.Observable<SmartVideoChannelRsp> queryChannelList(int version) {
        String url = getConf().getChannelListUrl(version);
        return requestByGetMethod(url, SmartVideoChannelRsp.class);
    }

    /**
     * params goes straight to the URL builder, so the caller owns its content and order.
     */
    public rx.Observable<Rsp> userComment(final List<Object> params) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Conf is looked up on every subscription, not cached by the Observable.
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserCommentUrl(params);

                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String reqURL, String resContent) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, reqURL, resContent, false)) {
                            try {
                                // There is no retCode or null check here. If the body is empty and
                                // checkResponse let it through, fastjson returns null and that
                                // null is passed to onNext.
                                Rsp rsp = JSON.parseObject(resContent, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, reqURL, resContent));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<BilingualTranslateRsp> translateText(int type, String fromLang, String needBody) {
        String url = getConf().getTextTranslateUrl(type, fromLang, needBody);
        return requestByPostMethod(url, BilingualTranslateRsp.class);
    }

    private static CheckNewPopRsp _lambda$requestCheckNewPop$422(CheckNewPopRsp o) {
        return o;
    }

    private static PlayWithMatchRsp _lambda$requestPlayWithToMatch$420(PlayWithMatchRsp o) {
        return o;
    }

    public Observable<Rsp> getGiftGroupExList() {
        return null;
    }


    /**
     * Cancelling and setting a favourite share operateSmartVideoSongFavorite; only the URL
     * differs.
     */
    public rx.Observable<SVideoSongCollectRsp> cancelSmartVideoSongFavorite(long songId) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCancelSmartVideoSongFavoriteUrl(songId);
        return operateSmartVideoSongFavorite(url);
    }

    public rx.Observable<SVideoSongCollectRsp> setSmartVideoSongFavorite(long songId, boolean isFavorite) {
        // The flag is sent as 1 for true and 0 for false.
        String url = getServiceFactory().getServiceProvider(Conf.class).getSetSmartVideoSongFavoriteUrl(songId, isFavorite ? 1 : 0);
        return operateSmartVideoSongFavorite(url);
    }

    public Observable<Rsp> getGiftSpecialList(int giftType, int pageIndex, int pageSize, long songId){
        return null;
    }

    /**
     * No lifecycle work is done on creation or destruction; every request holds its own listener.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {

    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadItemListDeserializer;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GetSticksRsp;
import com.vv51.mvbox.repository.entities.http.GetTopicPageListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoChannelRsp;
import com.vv51.mvbox.repository.entities.http.SongBannerRsp;
import com.vv51.mvbox.repository.entities.http.SongCommentListRsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;
import com.vv51.mvbox.repository.entities.http.SpaceSmallVideoListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadListDetailsRsp;
import com.vv51.mvbox.repository.entities.http.TopicAccompanyRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.util.HttpResponseChecker;

import ff0.JsonCodec;
import h50.JsonParser2;
import rc0.SongSheetAllConverter;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Network-backed data source. Every request method here follows one shape. It builds the URL from
 * Conf, sends it through a new HttpRequest, and hands the outcome to a single rx Subscriber. If a
 * response fails HttpResponseChecker, the subscriber gets an HttpResultException holding the
 * downloader result, the request URL and the body. If a body passes the check but fails to parse,
 * the subscriber gets the parser's own exception unchanged.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Fetches a page of top-level comments for a song. lastFloor and commentCount are placed into
     * the URL unchanged.
     */
    private void requestSongCommentList(long songID, int lastFloor, int commentCount,
                                                   Subscriber<SongCommentListRsp> responseSubscriber) {
        String url = getConf().getSongCommentUrl(songID, lastFloor, commentCount);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    // onNext and onCompleted sit inside the try. An exception thrown by the
                    // subscriber's own onNext or onCompleted is therefore caught too, and turns
                    // into an onError after the value was already delivered.
                    try {
                        // The parsed object is passed on with no null or status check, so callers
                        // must inspect it themselves. A parse failure skips onNext, and the
                        // subscriber sees only onError.
                        SongCommentListRsp rsp = JSON.parseObject(result, SongCommentListRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    // The exception keeps the body even on failure, so whatever the server sent
                    // stays available to the caller.
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Fetches child comments under parentCommentID, with the same delivery rules as
     * requestSongCommentList. lastLesserFloor and requestSource also go into the URL unchanged.
     */
    private void requestSongChildCommentList(long parentCommentID, int lastFloor, int commentCount, int lastLesserFloor,
                                     String requestSource, Subscriber<SongCommentListRsp> responseSubscriber) {
        String url = getConf().getSubSongCommentUrl(parentCommentID, lastFloor, commentCount, lastLesserFloor, requestSource);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SongCommentListRsp rsp = JSON.parseObject(result, SongCommentListRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Uses a raw Subscriber, so the element type is whatever parseSmartVideoSongs returns. A
     * mismatch with what the caller expects is not caught at compile time. It only shows up as a
     * ClassCastException in the subscriber's code.
     */
    private void requestSmartVideoSongListByType(long type, int size, int page,
                                                         Subscriber responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSongListByTypeUrl(type, size, page);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // Conversion is left to the converter singleton instead of a direct JSON
                        // bind. Any exception it throws is routed to onError.
                        SongSheetAllConverter converter = SongSheetAllConverter.getInstance();
                        responseSubscriber.onNext(converter.parseSmartVideoSongs(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * type and from go into the URL unchanged. The response is bound directly to
     * SVideoSongTypeRsp.
     */
    private void requestSmartVideoSongTypeList(int type, int from, Subscriber<SVideoSongTypeRsp> responseSubscriber) {
        String url =  getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSongTypeListUrl(type, from);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if(HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)){
                    try {
                        SVideoSongTypeRsp rsp = JSON.parseObject(result, SVideoSongTypeRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Looks up one smart-video song. Both songID and userID are placed in the URL.
     */
    private void requestSmartVideoSongByID(long songID, long userID, Subscriber<SVideoSongRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSongByIDUrl(songID, userID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SVideoSongRsp rsp = JSON.parseObject(result, SVideoSongRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * lastSongID is placed in the URL. The parsed banner response is emitted without a status
     * check.
     */
    private void requestSongBanner(long lastSongID, Subscriber<SongBannerRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSongBannerUrl(lastSongID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SongBannerRsp rsp = JSON.parseObject(result, SongBannerRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Fetches the ad list, which is wrapped in BaseData.
     */
    private void requestSpeechAdinfo(Subscriber<BaseData<List<SpaceADBean>>> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechAdinfo();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if(HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)){
                    try {
                        // The anonymous TypeReference subclass keeps the full generic type
                        // BaseData<List<SpaceADBean>> at runtime. With a plain class literal,
                        // erasure would leave the list elements unbound to SpaceADBean.
                        BaseData<List<SpaceADBean>> adBeans = JSON.parseObject(result, new TypeReference<BaseData<List<SpaceADBean>>>(){});
                        responseSubscriber.onNext(adBeans);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Day ranking starting at startID. The day, week, month and total rankings differ only in the
     * Conf URL. All four emit JsonParser2's untyped result through a raw Subscriber, so the caller
     * decides what type to cast it to.
     */
    private void requestSpeechPoplarityRankDay(int startID, Subscriber responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechPopularDayUrl(startID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Week ranking starting at startID. Delivery is the same as the day ranking.
     */
    private void requestSpeechPoplarityRankWeek(int startID, Subscriber responseSubscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechPoplarityRankWeekUrl(startID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Month ranking starting at startID. Delivery is the same as the day ranking.
     */
    private void requestSpeechPoplarityRankMonth(int startID, Subscriber responseSubscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechPopularMonthUrl(startID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Total ranking starting at startID. Delivery is the same as the day ranking.
     */
    private void requestSpeechPoplarityRankTotal(int startID, Subscriber responseSubscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechPopularTotalUrl(startID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Both day and startID go into the URL. The output is untyped, as in the period rankings.
     */
    private void requestSpeechPopularRegionRank(int day, int startID, Subscriber responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpeechPopularRegionUrl(day, startID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Unlike the other methods, this one takes a ready-made URL from the caller instead of
     * building it from Conf.
     */
    private void requestSpeechReadListDetails(String url, Subscriber<SpeechReadListDetailsRsp> responseSubscriber) {
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // Gson is used here instead of fastjson so that values of the type
                        // returned by SpeechReadItemListDeserializer.getType() go through that
                        // deserializer. The Gson instance is built per response inside the try, so
                        // a failure while creating it also reaches onError.
                        Gson gson = new GsonBuilder().registerTypeAdapter(SpeechReadItemListDeserializer.getType(), new SpeechReadItemListDeserializer())
                                .create();
                        SpeechReadListDetailsRsp rsp = gson.fromJson(result, SpeechReadListDetailsRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Square topic page. startIndex and limit go into the URL.
     */
    private void requestSquareTopicList(int startIndex, int limit, Subscriber responseSubscriber) {
        String url = getConf().getSquareTopicUrl(startIndex, limit);
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // Only the array under the "dataList" key is emitted. The rest of the
                        // response body is dropped.
                        responseSubscriber.onNext(JsonCodec.getInstance().parseArray(result, "dataList"));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * postLimitInOneTopic and limit go into the URL. The whole GetTopicPageListRsp is emitted.
     */
    private void requestSquareTopicRecommend(int postLimitInOneTopic, int limit,
                                             Subscriber<GetTopicPageListRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSquareTopicRecommendUrl(postLimitInOneTopic, limit);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        GetTopicPageListRsp rsp = JSON.parseObject(result, GetTopicPageListRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }


    /**
     * topicID goes into the URL. The parsed JoinTopicUserListRsp is emitted without a status
     * check.
     */
    private void requestTopicActivateUserList(long topicID, Subscriber<JoinTopicUserListRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicActivateUserListUrl(topicID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        JoinTopicUserListRsp rsp = JSON.parseObject(result, JoinTopicUserListRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * lastSongID, postSize and imageSize go into the URL.
     */
    private void requestTopicAccompanyData(long lastSongID, int postSize, int imageSize,
                                           Subscriber<TopicAccompanyRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicAccompanyDataUrl(lastSongID, postSize, imageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        TopicAccompanyRsp rsp = JSON.parseObject(result, TopicAccompanyRsp.class);

                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Uses the same "dataList" extraction and raw Subscriber as requestSquareTopicList. Here the
     * topic id is an int.
     */
    private void requestSquareTopicSmartVideo(int topicID, Subscriber responseSubscriber) {
        String url = getConf().getSquareTopicSmartVideo(topicID);
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonCodec.getInstance().parseArray(result, "dataList"));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * userID, startID, limit and type all go into the URL.
     */
    private void requestSpaceSVideoList(long userID, int startID, int limit, int type, Subscriber<SpaceSmallVideoListRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSpaceSVideoListUrl(userID, startID, limit, type);
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SpaceSmallVideoListRsp rsp = JSON.parseObject(result, SpaceSmallVideoListRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Resolves one song by id and emits a converted song rather than the response object.
     */
    private void requestSongInfoBySongId(String songId, Subscriber responseSubscriber){
        // getSongInfo takes a list of ids, so the single id is wrapped in a one-element list.
        List<Object> list = new ArrayList<>();
        list.add(songId);
        String url = getServiceFactory().getServiceProvider(Conf.class).getSongInfo(list);
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SongRsp SongRsp = JSON.parseObject(result, SongRsp.class);
                        // If parsing yields null, toSong throws NullPointerException. The
                        // subscriber then gets onError rather than onNext(null).
                        responseSubscriber.onNext(SongRsp.toSong());
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Tab list with no check of the body's own status. Any parsed response is emitted.
     */
    private void requestSmartVideoSquareTabList(Subscriber<SmartVideoChannelRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSquareTabList();

        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // The raw body is logged before parsing, so it is on record even when
                        // parsing throws.
                        log.info("getSmartVideoSquareTabList: " + result);
                        SmartVideoChannelRsp rsp = JSON.parseObject(result, SmartVideoChannelRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * Same shape as requestSmartVideoSquareTabList, but a response whose body reports failure is
     * also rejected.
     */
    private void requestSmartVideoSquareTabListNew(Subscriber<SmartVideoChannelRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSquareTabListNewUrl();

        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // The log text is shared with requestSmartVideoSquareTabList, so log lines
                        // from the two calls look alike.
                        log.info("getSmartVideoSquareTabList: " + result);
                        SmartVideoChannelRsp rsp = JSON.parseObject(result, SmartVideoChannelRsp.class);
                        // Passes only when rsp is non-null and isSuccess() is true. The null test
                        // comes first, so isSuccess is never called on null.
                        if (!(rsp == null || !rsp.isSuccess())) {
                            responseSubscriber.onNext(rsp);
                            responseSubscriber.onCompleted();
                        } else {
                            // A body that passed the HTTP check but reports failure is raised as
                            // the same HttpResultException type as a transport failure. The
                            // subscriber cannot tell the two apart by exception type alone.
                            responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                        }
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * isAudition and startupType do not go into the URL. They only steer how the response is
     * parsed.
     */
    private void requestSVRecommendSongList(int type, int websiteid, long[] timestamp, int version, long bizvalue, int sSearchid,
                                    boolean isAudition, SVRecordResPreparer.StartupType startupType, Subscriber responseSubscriber) {
        final String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSongRecommandListUrl(type, websiteid,timestamp, version, bizvalue, sSearchid);

        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        SongSheetAllConverter converter = SongSheetAllConverter.getInstance();
                        // isFirst is computed when the response arrives, from the captured
                        // arguments. timestamp is an array captured by reference, so any change
                        // the caller makes to it after the request is sent is seen here.
                        boolean isFirst = converter.isFirstPage(type, timestamp, bizvalue, sSearchid);
                        responseSubscriber.onNext(converter.parseRecommendSongs(result, isFirst, isAudition, startupType));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * No parameters. The URL comes entirely from Conf.
     */
    private void requestSticks(Subscriber<GetSticksRsp> responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSticks();
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        GetSticksRsp rsp = JSON.parseObject(result, GetSticksRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }

    /**
     * start and limit go into the URL. The subscriber gets the converter's output, not the
     * response object.
     */
    private void requestSongSheetInfoList(long type, int start, int limit, Subscriber responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSongSheetInfoList(type, start, limit);
        HttpRequest mHttpRequest = new HttpRequest(true, true, getContext());
        mHttpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String result) {
                if (HttpResponseChecker.checkResponse(getContext(), httpDownloaderResult, requestUrl, result, false)) {
                    try {
                        // The body is first bound to SongSheetInfoRsp and then passed to the
                        // converter. An exception in either step reaches onError.
                        SongSheetInfoRsp rsp = JSON.parseObject(result, SongSheetInfoRsp.class);

                        SongSheetAllConverter converter = SongSheetAllConverter.getInstance();

                        responseSubscriber.onNext(converter.toSongSheetInfoList(rsp));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, result));
                }
            }
        });
    }
}

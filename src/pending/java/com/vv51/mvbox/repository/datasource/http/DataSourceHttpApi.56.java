package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.SearchKRoomRsp;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SVideoMakeSamePropRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.DynamicSearchRsp;
import com.vv51.mvbox.repository.entities.http.FamilyDynamicRsp;
import com.vv51.mvbox.repository.entities.http.MoreKRoomSearchResultRsp;
import com.vv51.mvbox.repository.entities.http.MoreLiveSearchResultRsp;
import com.vv51.mvbox.repository.entities.http.MyArticleListRsp;
import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;
import com.vv51.mvbox.repository.entities.http.RevokeMessageRsp;
import com.vv51.mvbox.repository.entities.http.RevokeMsgRsp;
import com.vv51.mvbox.repository.entities.http.RoomGuestSeatRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoMakeSameRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSearchResultRsp;
import com.vv51.mvbox.repository.entities.http.SaveUserInterestRsp;
import com.vv51.mvbox.repository.entities.http.SearchAllRsp;
import com.vv51.mvbox.repository.entities.http.SearchKroomRsp;
import com.vv51.mvbox.repository.entities.http.SearchTopicRsp;
import com.vv51.mvbox.repository.entities.http.SelectHomePageRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.SongInfoListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechChooseMusicRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechSearchSag;
import com.vv51.mvbox.repository.entities.http.TopicFullListMenuRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListRsp;
import com.vv51.mvbox.repository.entities.http.TopicWorkRsp;
import com.vv51.mvbox.repository.entities.http.VideoCommentListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.SendMessageRsp;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * HttpApi calls backed by HTTP requests. Each method gets a URL from Conf, sends it with
 * HttpRequest and parses the reply, with fastjson or, for nested generic types, Gson. Every
 * failure reaches the subscriber's onError. A rejected transport or an unaccepted reply arrives as
 * an HttpResultException carrying result, URL and body. A parse exception is forwarded as-is. The
 * success rule differs per method: non-null only, retCode 0, returnCode 0 or isSuccess().
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * The paging values pageSize, pageIndex and rowCount arrive as Strings and go to Conf
     * unchanged, together with editTime, pageNo and justMoreAttention. Success needs a non-null
     * parse with retCode 0.
     */
    @Override
    public rx.Observable<TopicWorkRsp> requestTopicRecommWorkMore(final long editTime, final int pageNo,
                                                                   final String pageSize, final String pageIndex,
                                                                   final String rowCount, final boolean justMoreAttention) {
        return rx.Observable.r((Subscriber<? super TopicWorkRsp> subscriber) -> {
            String url = getConf().requestTopicRecommWorkMore(editTime, pageNo, pageSize, pageIndex, rowCount, justMoreAttention);
            new HttpRequest(true, true, getContext()).request(url, (result, messageUrl, message) -> {
                // HttpResponseChecker rules on the transport result before any parsing. When it
                // rejects, nothing is parsed, and the HttpResultException carries the raw result,
                // URL and body so callers can inspect what came back.
                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    // The try also wraps onNext and onCompleted. If a subscriber throws inside
                    // onNext, the exception is caught here and passed to onError after the value
                    // was already sent.
                    try {
                        TopicWorkRsp rsp = JSON.parseObject(message, TopicWorkRsp.class);
                        // Only a non-null object with retCode 0 counts as success. A null parse or
                        // any other retCode becomes an HttpResultException holding the reply. Each
                        // branch ends in exactly one terminal event, so a subscriber never gets
                        // both a value and an error for one response.
                        if (rsp != null && rsp.getRetCode() == 0) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    /**
     * 话题分类--full标签列表
     */
    public rx.Observable<TopicFullListMenuRsp> requestTopicTypeListMenu(int pageType) {
        return rx.Observable.r((Subscriber<? super TopicFullListMenuRsp> subscriber) -> {
            // Conf is fetched from the service factory here rather than through getConf(), and
            // pageType is its only input.
            String url = getServiceFactory().getServiceProvider(Conf.class).requestTopicTypeListMenuUrl(pageType);
            new HttpRequest(true, true, getContext()).request(url, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                // An empty body is reported as an HttpResultException instead of being handed to
                // the parser. With the null check below, subscribers get either a non-null
                // TopicFullListMenuRsp or an error.
                if (!StringUtils.isEmpty(message)) {
                    try {
                        TopicFullListMenuRsp topicFullListMenuRsp = JSON.parseObject(message, TopicFullListMenuRsp.class);
                        // Only non-null is required here. The retCode is not examined, so a reply
                        // that parses but carries a server error code still reaches onNext.
                        if (topicFullListMenuRsp != null) {
                            subscriber.onNext(topicFullListMenuRsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }


    /**
     * 话题分类--full话题全列表
     */
    public rx.Observable<TopicFullListRsp> requestTopicTypelList(int pageType, long topType, int sortType, int pageSize, int pageIndex, long userId) {
        return rx.Observable.r((Subscriber<? super TopicFullListRsp> subscriber) -> {
            // All six paging and filter values go to Conf in the same order as this method's
            // parameters.
            String url = getServiceFactory().getServiceProvider(Conf.class).requestTopicTypelListUrl(pageType, topType, sortType, pageSize, pageIndex, userId);
            new HttpRequest(true, true, getContext()).request(url, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                // An empty body fails early, as in requestTopicTypeListMenu. A parsed object is
                // emitted whatever its retCode, so callers must check the status fields
                // themselves.
                if (!StringUtils.isEmpty(message)) {
                    try {
                        TopicFullListRsp topicFullListRsp = JSON.parseObject(message, TopicFullListRsp.class);
                        if (topicFullListRsp != null) {
                            subscriber.onNext(topicFullListRsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    @Override
    public rx.Observable<TopicWorkRsp> requestTopicWorkWithType(final long categoryId, final int pageNo, final int pageSize, final int type) {
        return rx.Observable.r((Subscriber<? super TopicWorkRsp> subscriber) -> {
            // Success below needs a non-null parse with retCode 0. A single value is followed at
            // once by onCompleted.
            String url = getConf().requestTopicWorkWithType(categoryId, pageSize, pageNo, type);

            new HttpRequest(true, true, getContext()).request(url, (result, messageUrl, message) -> {
                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    try {
                        TopicWorkRsp rsp = JSON.parseObject(message, TopicWorkRsp.class);
                        if (rsp != null && rsp.getRetCode() == 0) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    @Override
    public rx.Observable<Rsp> requestTuwenPrivateUpload(long workId, int flag) {
        return rx.Observable.r((Subscriber<? super Rsp> subscriber) -> {
            String url = getConf().getTuwenPrivateUploadUrl(workId, flag);

            new HttpRequest(true, true, getContext()).request(url, (result, messageUrl, message) -> {
                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    try {
                        // A non-null Rsp with retCode 0 counts as success. Anything else fails
                        // with the HTTP reply attached.
                        Rsp rsp = JSON.parseObject(message, Rsp.class);
                        if (rsp != null && rsp.getRetCode() == 0) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    @Override
    public rx.Observable<Rsp> requestUnStickFComment(long commentId) {
        // The comment id is the only input to the URL. Parsing and error handling are left to
        // requestByGetMethod.
        String unStickFCommentUrl = getConf().getUnStickFCommentUrl(commentId);
        return requestByGetMethod(unStickFCommentUrl, Rsp.class);
    }

    @Override
    public rx.Observable<Rsp> requestUpdateChorusRight(String userId, int state) {
        return requestByGetMethod(getConf().getUpdateChorusRightUrl(userId, state), Rsp.class);
    }

    public rx.Observable<MyArticleListRsp> requestUserArticleList(int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> {
            String articleListUrl = getConf().getArticleListUrl(pageIndex, pageSize);
            new HttpRequest(getContext()).request(articleListUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }
                try {
                    MyArticleListRsp rsp = JSON.parseObject(message, MyArticleListRsp.class);
                    if (rsp != null && rsp.getRetCode() == 0) {
                        // On success only onNext is sent. This path never calls onCompleted, so
                        // downstream operators that wait for completion will not finish on it.
                        // Success here means a non-null parse with retCode 0.
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    public rx.Observable<MyCollectArticleListRsp> requestUserCollectArticleList(int pageIndex, int pageSize, int sourType, int pageType) {
        return rx.Observable.r(subscriber -> {
            String articleListUrl = getConf().getCollectArticleListUrl(pageIndex, pageSize, sourType, pageType);
            new HttpRequest(getContext()).request(articleListUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }
                try {
                    MyCollectArticleListRsp rsp = JSON.parseObject(message, MyCollectArticleListRsp.class);
                    if (rsp != null && rsp.getRetCode() == 0) {
                        // Success needs a non-null parse with retCode 0. As in
                        // requestUserArticleList, the value is sent with no onCompleted after it.
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<VideoCommentListRsp> requestVideoComments(long pmId, int pageIndex, int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<VideoCommentListRsp>() {
            @Override
            public void call(Subscriber<? super VideoCommentListRsp> subscriber1) {
                // Conf comes from the service factory inside the subscribe body, so the URL is
                // built from the current pmId, pageIndex and pageSize values.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.videoUserGetCommentListUrl(pmId, pageIndex, pageSize);
                new HttpRequest(true, false, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            // An empty body is an error, and a parsed object only needs to be
                            // non-null. No retCode is checked, so server-side error codes arrive
                            // through onNext.
                            if (!StringUtils.isEmpty(message)) {
                                try {
                                    VideoCommentListRsp rsp = JSON.parseObject(message, VideoCommentListRsp.class);
                                    if (rsp != null) {
                                        subscriber1.onNext(rsp);
                                        subscriber1.onCompleted();
                                    } else {
                                        subscriber1.onError(new HttpResultException(result, messageUrl, message));
                                    }
                                } catch (Exception e) {
                                    subscriber1.onError(e);
                                }
                            } else {
                                subscriber1.onError(new HttpResultException(result, messageUrl, message));
                            }
                        } else {
                            subscriber1.onError(new HttpResultException(result, messageUrl, message));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<SongInfoListRsp> resetSongInfoList(String songInfoId) {
        return rx.Observable.r(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            String listUrl = conf.scheduleUrl(songInfoId);
            new HttpRequest(true, true, getContext()).request(listUrl, (result, messageUrl, message) -> {
                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    try {
                        // The parse result goes to onNext without a null or retCode check. Callers
                        // must handle a null SongInfoListRsp and read its status themselves.
                        SongInfoListRsp rsp = JSON.parseObject(message, SongInfoListRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    /**
     * The caller's params list is passed to Conf as given, and the request goes out by POST. Most
     * calls in this class use the GET helper instead.
     */
    public rx.Observable<CheckInPhoneRsp> retrievePwd(final List<Object> params) {
        String retrievePwdUrl = getConf().retrievePwdUrl(params);
        return requestByPostMethod(retrievePwdUrl, CheckInPhoneRsp.class);
    }


    public rx.Observable<RevokeMessageRsp> revokeMessage(long cid, long gid) {
        return rx.Observable.r((Subscriber<? super RevokeMessageRsp> subscriber) -> {
            String revokeMessageUrl = getConf().getRevokeMessageUrl(cid, gid);
            new HttpRequest(getContext()).request(revokeMessageUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                try {
                    // Any non-null parse is emitted, regardless of its retCode. The stream
                    // receives onNext only and never completes from this callback.
                    RevokeMessageRsp rsp = JSON.parseObject(message, RevokeMessageRsp.class);
                    if (rsp != null) {
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    public rx.Observable<RevokeMsgRsp> revokeMsg(long lUserId, long lLiveId, long msgId) {
        return rx.Observable.r(subscriber -> {
            final String revokeMsgUrl = getConf().revokeMsgUrl(lUserId, lLiveId, msgId);
            new HttpRequest(getContext()).request(revokeMsgUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                try {
                    // Any non-null parse is emitted, whatever status it carries. Only onNext is
                    // sent and onCompleted is never called on this path.
                    RevokeMsgRsp rsp = JSON.parseObject(message, RevokeMsgRsp.class);
                    if (rsp != null) {
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    public rx.Observable<RoomGuestSeatRsp> roomGuestSeatSwitch(long roomId, long oldSeatId, int newSeatId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomGuestSeatRsp>() {
            @Override
            public void call(Subscriber<? super RoomGuestSeatRsp> subscriber) {
                // Conf gets these values only by position, so the add order decides which value
                // fills which slot. newSeatId is an int and is boxed as Integer, while roomId and
                // oldSeatId are boxed as Long.
                List<Object> params = new ArrayList<>();
                params.add(roomId);
                params.add(oldSeatId);
                params.add(newSeatId);
                String roomGuestSeatSwitchUrl = getServiceFactory().getServiceProvider(Conf.class).getRoomGuestSeatSwitchUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(roomGuestSeatSwitchUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                            return;
                        }
                        // An empty body is an error. Any non-null parse is emitted, whatever
                        // status it holds.
                        if (!StringUtils.isEmpty(message)) {
                            try {
                                RoomGuestSeatRsp rsp = JSON.parseObject(message, RoomGuestSeatRsp.class);
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<SVideoMakeSameRsp> sVideoMakeSameList(long userId, long videoId, String makeSameShowText) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SVideoMakeSameRsp>() {
            @Override
            public void call(Subscriber<? super SVideoMakeSameRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).sVideoMakeSameList(userId, videoId, makeSameShowText);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        // A transport rejection ends here with a single onError. The return stops
                        // the parse step below from running for the same response.
                        if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                            return;
                        }
                        try {
                            SVideoMakeSameRsp rsp = JSON.parseObject(message, SVideoMakeSameRsp.class);
                            // Success is decided by isSuccess() on the response rather than by
                            // comparing a retCode. A null parse or a false result becomes an
                            // HttpResultException.
                            if (rsp != null && rsp.isSuccess()) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, messageUrl, message));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<SVideoMakeSamePropRsp> sVideoMakeSamePropList(long video_id_1, long video_id_2, long prop_id, String find_text) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SVideoMakeSamePropRsp>() {
            @Override
            public void call(Subscriber<? super SVideoMakeSamePropRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).sVideoMakeSamePropList(video_id_1, video_id_2, prop_id, find_text);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                            return;
                        }
                        try {
                            SVideoMakeSamePropRsp rsp = JSON.parseObject(message, SVideoMakeSamePropRsp.class);
                            // Same rule as sVideoMakeSameList. Only a non-null response whose
                            // isSuccess() holds is emitted, and completion follows straight after.
                            if (rsp != null && rsp.isSuccess()) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, messageUrl, message));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<BaseData<List<SpeechSearchSag>>> sagSearchSpeechText(String sagTextSearchContent) {
        return rx.Observable.r((Subscriber<? super BaseData<List<SpeechSearchSag>>> subscriber) -> {
            String messageUrl = getConf().sagSearchSpeechTextUrl(sagTextSearchContent);
            // The request URL is kept in a local named messageUrl, so this callback names its URL
            // parameter successUrl. A Java lambda may not declare a parameter with the same name
            // as an enclosing local. The check and the exception below both use successUrl, the
            // URL the callback reports, not the local.
            new HttpRequest(getContext()).request(messageUrl, (result, successUrl, message) -> {
                if (HttpResponseChecker.checkResponse(getContext(), result, successUrl, message, false)) {
                    try {
                        // Gson needs the full generic type to build the inner List of
                        // SpeechSearchSag. The anonymous TypeToken subclass keeps
                        // BaseData<List<SpeechSearchSag>> intact despite erasure. Whatever
                        // fromJson returns goes straight to onNext with no null or retCode check,
                        // so callers must check both themselves.
                        Type type = new TypeToken<BaseData<List<SpeechSearchSag>>>() {
                        }.getType();
                        Gson gson = new Gson();
                        BaseData<List<SpeechSearchSag>> baseData = gson.fromJson(message, type);
                        subscriber.onNext(baseData);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, successUrl, message));
                }

            });
        });
    }

    public rx.Observable<BaseData<Integer>> saveDataArea(int areaId) {
        // The anonymous TypeToken subclass captures BaseData<Integer>. requestByGetMethod
        // therefore gets the full parameterized Type through its Type overload, not a raw Class. A
        // plain class literal could not express the Integer payload.
        TypeToken<BaseData<Integer>> token = new TypeToken<BaseData<Integer>>() {
        };
        String saveDataAreaUrl = getConf().saveDataAreaUrl(areaId);
        return requestByGetMethod(saveDataAreaUrl, token.getType());
    }

    public rx.Observable<Rsp> saveHeadLineDiscoverTabIdList(String savedRecommendIdList, String disabledTitle) {
        String saveHeadlineDiscoverTabIdList = getConf().saveHeadlineDiscoverTabIdList(savedRecommendIdList, disabledTitle);
        // This goes through the POST helper, unlike the GET-based save calls below. Both string
        // arguments reach Conf unchanged.
        return requestByPostMethod(saveHeadlineDiscoverTabIdList, Rsp.class);
    }

    @Override
    public rx.Observable<Rsp> saveMicName(long micId, String OldMicName, int isLive) {
        Conf conf = getConf();
        String saveMicName = conf.saveMicName(micId, OldMicName, isLive);
        return requestByGetMethod(saveMicName, Rsp.class);
    }

    @Override
    public rx.Observable<Rsp> saveMicNameLive(long micId, String OldMicName, int isLive) {
        Conf conf = getConf();
        String saveMicName = conf.saveMicNameLive(micId, OldMicName, isLive);
        return requestByGetMethod(saveMicName, Rsp.class);
    }

    public rx.Observable<SaveUserInterestRsp> saveUserInterest(String userInterest) {
        Conf conf = getConf();
        String saveUserInterestUrl = conf.saveUserInterestUrl(userInterest);
        return requestByGetMethod(saveUserInterestUrl, SaveUserInterestRsp.class);
    }

    @Override
    public rx.Observable<Rsp> saveUserSetting(long userId, int length) {
        Conf conf = getConf();
        String saveUserSetting = conf.getSaveUserSetting(userId, length);
        return requestByGetMethod(saveUserSetting, Rsp.class);
    }

    public rx.Observable<FamilyDynamicRsp> searchFamilyMomentsListNew(long familyId, String userId, String familyImId, int type) {
        String searchFamilyMomentsListNew = getConf().searchFamilyMomentsListNew(familyId, userId, familyImId, type);
        return requestByGetMethod(searchFamilyMomentsListNew, FamilyDynamicRsp.class);
    }

    public rx.Observable<SearchKRoomRsp> searchKRoomRsp(long userId) {
        return rx.Observable.r((new rx.Observable.OnSubscribe<SearchKRoomRsp>() {
            @Override
            public void call(Subscriber<? super SearchKRoomRsp> subscriber) {
                // Conf takes its arguments as a list even for a single value. Here it holds only
                // userId, boxed as Long.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                String searchKRoomUrl = getServiceFactory().getServiceProvider(Conf.class).searchKRoomUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(searchKRoomUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                            return;
                        }

                        try {
                            // The parsed object is emitted with no null or status check. Only
                            // HttpResponseChecker decides between success and error on this path.
                            SearchKRoomRsp searchKRoomRsp = JSON.parseObject(message, SearchKRoomRsp.class);
                            subscriber.onNext(searchKRoomRsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        }));
    }

    @Override
    public rx.Observable<SearchKroomRsp> searchKroom(String keyword, int pageIndex, int pageSize) {
        return rx.Observable.r((Subscriber<? super SearchKroomRsp> subscriber) -> {
            String searchKroomUrl = getConf().searchKroomUrl(keyword, pageIndex, pageSize);
            new HttpRequest(getContext()).request(searchKroomUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }
                try {
                    SearchKroomRsp rsp = JSON.parseObject(message, SearchKroomRsp.class);
                    // Success is a non-null parse with isSuccess() true. On success only onNext is
                    // sent and onCompleted is not called, so completion-dependent operators will
                    // not end here.
                    if (rsp != null && rsp.isSuccess()) {
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<MoreLiveSearchResultRsp> searchLiveInfo(String condition, int startRow, int endRow) {
        // startRow and endRow go to Conf unchanged. No range check is made here, so an inverted or
        // negative range is sent as given.
        Conf conf = getConf();
        String searchLiveInfoUrl = conf.searchLiveInfoUrl(condition, startRow, endRow);
        return requestByGetMethod(searchLiveInfoUrl, MoreLiveSearchResultRsp.class);
    }

    @Override
    public rx.Observable<DynamicSearchRsp> searchPersonalDynamic(long searchUserId, int pageIndex, String keyword, String orderidUrl, int style) {
        return rx.Observable.r((Subscriber<? super DynamicSearchRsp> subscriber) -> {
            String personalDynamicUrl = getConf().personalDynamicSearchUrl(searchUserId, keyword, orderidUrl, pageIndex, style);
            new HttpRequest(getContext()).request(personalDynamicUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                try {
                    DynamicSearchRsp personalDynamicRsp = JSON.parseObject(message, DynamicSearchRsp.class);
                    // Success needs a non-null parse with retCode 0. The stream then gets onNext
                    // only, with no onCompleted after it.
                    if (personalDynamicRsp != null && personalDynamicRsp.getRetCode() == 0) {
                        subscriber.onNext(personalDynamicRsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<MoreKRoomSearchResultRsp> searchRoomInfo(String condition, int startRow, int endRow) {
        // The row bounds reach Conf unchecked, as in searchLiveInfo.
        String searchRoomInfoUrl = getConf().searchRoomInfoUrl(condition, startRow, endRow);
        return requestByGetMethod(searchRoomInfoUrl, MoreKRoomSearchResultRsp.class);
    }

    @Override
    public rx.Observable<SVideoSearchResultRsp> searchSmallVideo(String search_text, int page_num, int page_size) {
        Conf conf = getConf();
        // The page number and page size are passed through as given. Zero or negative values are
        // not rejected before the request.
        String searchSmallVideo = conf.searchSmallVideo(search_text, page_num, page_size);
        return requestByGetMethod(searchSmallVideo, SVideoSearchResultRsp.class);
    }

    @Override
    public rx.Observable<SpeechChooseMusicRsp> searchSpeechSong(String searchKeyword, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().searchSpeechSong(searchKeyword, pageIndex, pageSize), SpeechChooseMusicRsp.class);
    }

    @Override
    public rx.Observable<BaseData<List<SpeechReadItem>>> searchSpeechText(String keyword, int start, int size) {
        return rx.Observable.r((Subscriber<? super BaseData<List<SpeechReadItem>>> subscriber) -> {
            Conf conf = getConf();
            // The keyword, start offset and size reach Conf in that order, and the result is read
            // through the generic BaseData type below.
            String smartVideoRecommendListUrl = conf.searchTextUrlUrl(keyword, start, size);
            new HttpRequest(getContext()).request(smartVideoRecommendListUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }

                try {
                    // A TypeToken subclass keeps the nested generic type so Gson can build
                    // List<SpeechReadItem> inside BaseData. Unlike sagSearchSpeechText, this path
                    // checks for non-null and retCode 0 before emitting, and it completes after
                    // the value.
                    Type type = new TypeToken<BaseData<List<SpeechReadItem>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    BaseData<List<SpeechReadItem>> data = gson.fromJson(message, type);
                    if (data != null && data.getRetCode() == 0) {
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<SearchAllRsp> searchTogether(String keyword) {
        return rx.Observable.r((Subscriber<? super SearchAllRsp> subscriber) -> {
            String searchTogetherUrl = getConf().searchTogetherUrl(keyword);
            new HttpRequest(getContext()).request(searchTogetherUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }
                try {
                    SearchAllRsp rsp = JSON.parseObject(message, SearchAllRsp.class);
                    // This response reports its status through getReturnCode rather than
                    // getRetCode. Zero is success. As with the other search calls here, the value
                    // is sent without onCompleted.
                    if (rsp != null && rsp.getReturnCode() == 0) {
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<SearchTopicRsp> searchTopicList(String keyword, int pageIndex, int pageSize) {
        return rx.Observable.r((Subscriber<? super SearchTopicRsp> subscriber) -> {
            Conf conf = getConf();
            String searchTopicListUrl = conf.getSearchTopicListUrl(keyword, pageIndex, pageSize);
            new HttpRequest(getContext()).request(searchTopicListUrl, (result, messageUrl, message) -> {
                if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                    return;
                }
                try {
                    SearchTopicRsp rsp = JSON.parseObject(message, SearchTopicRsp.class);
                    // Success is a non-null parse with retCode 0. Only onNext is sent, and this
                    // path never completes the stream.
                    if (rsp != null && rsp.getRetCode() == 0) {
                        subscriber.onNext(rsp);
                    } else {
                        subscriber.onError(new HttpResultException(result, messageUrl, message));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    @Override
    public rx.Observable<TopicWorkRsp> searchTopicWork(long topicId, String searchTopicKeyWords, int pageIndex, int pageSize) {
        return rx.Observable.r((Subscriber<? super TopicWorkRsp> subscriber) -> {
            String searchTopicWorkUrl = getConf().searchTopicWorkUrl(topicId, searchTopicKeyWords, pageIndex, pageSize);
            new HttpRequest(getContext()).request(searchTopicWorkUrl, (result, messageUrl, message) -> {
                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                    try {
                        // Success needs a non-null parse with retCode 0. The value is followed by
                        // onCompleted, unlike the other search calls in this class that only send
                        // onNext.
                        TopicWorkRsp rsp = JSON.parseObject(message, TopicWorkRsp.class);
                        if (rsp != null && rsp.getRetCode() == 0) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                }
            });
        });
    }

    @Override
    public rx.Observable<SmartVideoListRsp> searchVideoHotPlayRankList(long userId) {
        return requestByGetMethod(getConf().searchVideoHotPlayRankList(userId), SmartVideoListRsp.class);
    }

    @Override
    public rx.Observable<SmartVideoListRsp> searchVideoMaterialRankList(long userId) {
        return requestByGetMethod(getConf().searchVideoMaterialRankList(userId), SmartVideoListRsp.class);
    }

    @Override
    public rx.Observable<SelectHomePageRsp> selectHomePageConfig() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SelectHomePageRsp>() {
            @Override
            public void call(Subscriber<? super SelectHomePageRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).selectHomePageConfig();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        // A rejected transport returns before parsing, so each response produces
                        // exactly one terminal event.
                        if (!HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                            return;
                        }
                        try {
                            SelectHomePageRsp rsp = JSON.parseObject(message, SelectHomePageRsp.class);
                            if (rsp != null && rsp.isSuccess()) {
                                // The raw JSON body is stored through setMsg before emission, so
                                // subscribers can read the whole reply text from the object as
                                // well as the typed fields. This replaces any value the parser put
                                // there.
                                rsp.setMsg(message);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, messageUrl, message));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<SendMessageRsp> sendCode(String phoneNumber) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SendMessageRsp>() {
            @Override
            public void call(final Subscriber<? super SendMessageRsp> subscriber) {
                // Only the phone number goes into the URL. No local validation is done before the
                // request is sent.
                String postUrl = getConf().sendCode(phoneNumber);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(postUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                            try {
                                // Any body that passes HttpResponseChecker is parsed and emitted,
                                // null included. The SendMessageRsp status must be checked by the
                                // subscriber.
                                SendMessageRsp rsp = JSON.parseObject(message, SendMessageRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, messageUrl, message));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<Rsp> sendEditUserInfoHideBirthdayFlag(String userID, short i) {
        Conf conf = getConf();
        // The short flag is passed to Conf unchanged. Its allowed values come from the server, not
        // from any check here.
        String sendUserInfoBirthdayFlag = conf.sendUserInfoHideBirthdayFlag(userID, i);
        return requestByGetMethod(sendUserInfoBirthdayFlag, Rsp.class);
    }

    @Override
    public rx.Observable<Rsp> sendEditUserInfoHideCityFlag(String userID, short flag) {
        String sendUserInfoHideCityFlag = getConf().sendUserInfoHideCityFlag(userID, flag);
        return requestByGetMethod(sendUserInfoHideCityFlag, Rsp.class);
    }

    public rx.Observable<Rsp> sendEditUserInfoHideGenderFlag(String userID, short flag) {
        String hideGenderFlag = getConf().sendUserInfoHideGenderFlag(userID, flag);
        return requestByGetMethod(hideGenderFlag, Rsp.class);
    }

    public rx.Observable<Rsp> sendEditUserInfoHideInterestFlag(String userID, short flag) {
        String sendUserInfoHideInterestFlag = getConf().sendUserInfoHideInterestFlag(userID, flag);
        return requestByGetMethod(sendUserInfoHideInterestFlag, Rsp.class);
    }

    public rx.Observable<Rsp> sendEmailCode(String email) {
        Conf conf = getConf();
        String sendEmailCode = conf.sendEmailCode(email);
        return requestByGetMethod(sendEmailCode, Rsp.class);
    }

    public rx.Observable<SendFlowerRsp> sendFlowerRsp(long userId, String codeType, String str, long roomId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SendFlowerRsp>() {
            @Override
            public void call(Subscriber<? super SendFlowerRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The list is positional: userId, codeType, str, roomId. Reordering the adds
                // changes what Conf puts in each slot. userId and roomId are boxed as Long, and
                // the other two stay Strings.
                List<Object> param = new ArrayList<>();
                param.add(userId);
                param.add(codeType);
                param.add(str);
                param.add(roomId);
                String sendFlower = conf.getSendFlower(param);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(sendFlower,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String messageUrl, String message) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, messageUrl, message, false)) {
                                    try {
                                        // Parsing and emission happen in one step. A null parse
                                        // result is emitted as-is, and no status field is checked,
                                        // so any reply that passes HttpResponseChecker counts as
                                        // success.
                                        subscriber.onNext(JSON.parseObject(message, SendFlowerRsp.class));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, messageUrl, message));
                                }
                            }
                        });
            }
        });
    }

}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadItemListDeserializer;
import com.vv51.mvbox.player.record.speech.record.SpeechAvCommendModel;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.AlbumInfo;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGroupMessageRsp;
import com.vv51.mvbox.repository.entities.http.SendPackGiftRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoGiftInfoRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoScreenGiftListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import rx.j_2;

/*
 * Private request helpers: each one builds a request URL, sends it through an HTTP
 * request object, checks the response and passes the parsed result to a subscriber.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    /**
     * Sends a flower to a small video. Unlike the other gift helpers, giftPrice here is an int.
     * Each helper ends in exactly one terminal event: onNext then onCompleted for a parsed
     * response, or onError for a failed check or a parse exception.
     */
    private void sendFlowerToSmallVideo(String smallVideoId, long userId, int giftPrice, j_2 responseSubscriber) {
        // Long.parseLong runs before any request is made and outside the callback. A null or
        // non-numeric smallVideoId therefore throws NumberFormatException straight to the caller,
        // and the subscriber gets no event at all.
        String url = getServiceFactory().getServiceProvider(Conf.class).getSendFlowerToSmallVideoUrl(Long.parseLong(smallVideoId), userId, giftPrice);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            // onNext and onCompleted sit inside the try, as in every helper here.
                            // So an exception thrown by the subscriber's own onNext is caught too
                            // and passed to onError. The subscriber can then see onNext followed
                            // by onError instead of onCompleted.
                            try {
                                // No success flag is checked after parsing. The parsed object goes
                                // to onNext whatever return code it carries, and telling success
                                // from failure is left to the subscriber.
                                SendFlowerToSmallVideoRsp sendFlowerToSmallVideoRsp = JSON.parseObject(content, SendFlowerToSmallVideoRsp.class);
                                responseSubscriber.onNext(sendFlowerToSmallVideoRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            // The exception keeps the result, URL and raw content, so the
                            // subscriber can inspect what came back when the check fails.
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }


    private void sendFlowerToVideo(long videoId, long userId, long giftPrice, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).postSendFlowerToVideo(videoId, userId, giftPrice);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendFlowerToVideoRsp sendFlowerToVideoRsp = JSON.parseObject(content, SendFlowerToVideoRsp.class);
                                responseSubscriber.onNext(sendFlowerToVideoRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }


    private void sendFlowerWhenChat(long targetId, long receiver, long count, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).postSendFlowerToUserWhenChat(targetId, receiver, count);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendFlowerToUserWhenChatRsp sendFreeGiftRsp = JSON.parseObject(content, SendFlowerToUserWhenChatRsp.class);
                                responseSubscriber.onNext(sendFreeGiftRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void sendFreeGiftWhenChat(long targetId, long receiver, long count, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).postSendFreeGiftWhenChat(targetId, receiver, count);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // This call parses into SendPackGiftRsp, the same type that
                                // sendMusicAvPackGift uses. Subscribers of the free-gift chat call
                                // therefore receive that type, not a chat-specific one.
                                SendPackGiftRsp sendFreeGiftRsp = JSON.parseObject(content, SendPackGiftRsp.class);
                                responseSubscriber.onNext(sendFreeGiftRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void sendGiftToArticle(String articleId, long receiverId, long giftPrice, j_2 responseSubscriber) {
        // As with the other string ids, a non-numeric articleId throws here, before the request,
        // and never reaches the subscriber.
        String url = getServiceFactory().getServiceProvider(Conf.class).getSendGiftToArticle(Long.parseLong(articleId), receiverId, giftPrice);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendGiftToArticleRsp sendGiftToArticleRsp = JSON.parseObject(content, SendGiftToArticleRsp.class);
                                responseSubscriber.onNext(sendGiftToArticleRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void sendGiftToSmallVideo(String smallVideoId, long userId, long giftPrice, j_2 responseSubscriber) {
        // The URL builder takes an int, so giftPrice is narrowed by a cast. Values up to
        // 2147483647 pass unchanged, but 2147483648 arrives as -2147483648. Callers need to keep
        // the price within int range.
        String url = getServiceFactory().getServiceProvider(Conf.class).getSendGiftToSmallVideoUrl(Long.parseLong(smallVideoId), userId, (int) giftPrice);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendGiftToSmallVideoRsp sendGiftToSmallVideoRsp = JSON.parseObject(content, SendGiftToSmallVideoRsp.class);
                                responseSubscriber.onNext(sendGiftToSmallVideoRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void sendGiftToVideo(long videoId, long receiverId, long giftPrice, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).postSendGiftToVideo(videoId, receiverId, giftPrice);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendGiftToVideoRsp sendGiftToVideoRsp = JSON.parseObject(content, SendGiftToVideoRsp.class);
                                responseSubscriber.onNext(sendGiftToVideoRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void sendGiftWhenChat(long targetId, long receiver, long count, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).postSendGiftToUserWhenChat(targetId, receiver, count);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendGiftToUserWhenChatRsp sendGiftToUserWhenChatRsp = JSON.parseObject(content, SendGiftToUserWhenChatRsp.class);
                                responseSubscriber.onNext(sendGiftToUserWhenChatRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Sends a message. The mentions list is handed to the URL builder as given, and the reply is
     * parsed into SendGroupMessageRsp.
     */
    private void sendMessage(long userId, String clientId, String messageContent, int messageType, long receiver, List<Long> mentions, j_2 responseSubscriber) {
        new FormBody.Builder();
        String url = getServiceFactory().getServiceProvider(Conf.class).sendMessage(userId, clientId, messageContent, messageType, receiver, mentions);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendGroupMessageRsp sendGroupMessageRsp = JSON.parseObject(content, SendGroupMessageRsp.class);
                                responseSubscriber.onNext(sendGroupMessageRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Sends a pack gift to a video. The giftId and giftCount are passed as given, and the reply is
     * parsed into SendPackGiftRsp.
     */
    private void sendMusicAvPackGift(long videoId, long giftId, long receiver, long giftCount, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSendMusicAvPackGiftUrl(videoId, giftId, receiver, giftCount);
        new HttpRequest(true, true, getContext()).request(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SendPackGiftRsp sendPackGiftRsp = JSON.parseObject(content, SendPackGiftRsp.class);
                                responseSubscriber.onNext(sendPackGiftRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Reports a small-video play. The date string is passed unchanged both to the stat report and
     * to the URL builder.
     */
    private void sendSVideoPlayCallBack(long userId, int accessType, long videoId, long videoTime, int resultType, String date, j_2 responseSubscriber) {
        String rqstUrl = getServiceFactory().getServiceProvider(Conf.class).getSVideoPlayCallBack(userId, accessType, videoId, videoTime, resultType, date);
        log.e("sendSVideoPlayCallBackUrl" + rqstUrl);
        // The stat report is sent before the request, with the same arguments used to build the
        // URL. It is therefore recorded for every call, including calls whose request later fails.
        StatReporter4.reportSVideoPlayCallBack(userId, accessType, videoId, videoTime, resultType, date);
        new HttpRequest(true, true, true, getContext()).request(rqstUrl,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // The body is read only as a plain Rsp, and its return code is not
                                // checked. A callback the server rejects still reaches onNext.
                                Rsp callBackRsp = JSON.parseObject(content, Rsp.class);
                                responseSubscriber.onNext(callBackRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Sets a typeface for the given id and posts the request. An empty reply counts as failure,
     * unlike in most helpers here.
     */
    private void setArticleTypeFace(long idolId, long typeFaceId, j_2 responseSubscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // The URL builder receives these values by position, so the order of the adds (idolId,
        // then typeFaceId) is the order it sees.
        List<Object> params = new ArrayList<>();
        params.add(idolId);
        params.add(typeFaceId);
        String url = conf.getSetVPTypefaceUrl(params);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            // A body that passes the check but is empty is rejected here with the
                            // same HttpResultException as a failed check. This keeps an empty body
                            // from ever reaching the parser or onNext.
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    Rsp setVPTypefaceRsp = JSON.parseObject(content, Rsp.class);
                                    responseSubscriber.onNext(setVPTypefaceRsp);
                                    responseSubscriber.onCompleted();
                                } catch (Exception e) {
                                    responseSubscriber.onError(e);
                                }
                            } else {
                                responseSubscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void setRoomSummonInfo(long idolId, String roomSummonInfo, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).setRoomSummonInfoUrl(idolId, roomSummonInfo);
        new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        // The anonymous TypeReference subclass keeps the full generic type at
                        // runtime. With a plain class literal, erasure would leave the payload as
                        // untyped JSON instead of a RoomCallInfo.
                        BaseData<RoomCallInfo> callInfo = JSON.parseObject(content, new TypeReference<BaseData<RoomCallInfo>>() {
                        });
                        responseSubscriber.onNext(callInfo);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    private void smallVideoCollection(long jobId, int page, j_2 responseSubscriber) {
        String url = getConf().smallVideoCollection(jobId, page);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // The TypeReference keeps the element type, so each list entry is
                                // built as an AlbumInfo rather than an untyped JSON object.
                                BaseData<List<AlbumInfo>> smallVideoCollectionRsp = JSON.parseObject(content, new TypeReference<BaseData<List<AlbumInfo>>>() {
                                });
                                responseSubscriber.onNext(smallVideoCollectionRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Looks up a gift config by giftId. Only a response that reports success reaches onNext.
     */
    private void smallVideoGetConfigGiftByGiftId(long giftId, j_2 responseSubscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.smallVideoGetConfigGiftByGiftId(giftId);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SmallVideoGiftInfoRsp smallVideoGetConfigGiftByGiftIdRsp = JSON.parseObject(content, SmallVideoGiftInfoRsp.class);
                                // Parsing alone does not count as success. A null result, or one
                                // whose isSuccess() is false, goes to onError with an exception
                                // built from the raw response. Subscribers therefore meet
                                // server-side failures on the error path rather than in onNext.
                                if (smallVideoGetConfigGiftByGiftIdRsp != null && smallVideoGetConfigGiftByGiftIdRsp.isSuccess()) {
                                    responseSubscriber.onNext(smallVideoGetConfigGiftByGiftIdRsp);
                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void smallVideoMyLike(long jobId, int page, j_2 responseSubscriber) {
        String url = getConf().smallVideoMyLike(jobId, page);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // The TypeReference keeps the element type, so each list entry
                                // becomes a SmallVideoInfo rather than an untyped JSON object.
                                BaseData<List<SmallVideoInfo>> smallVideoMyLikeRsp = JSON.parseObject(content, new TypeReference<BaseData<List<SmallVideoInfo>>>() {
                                });
                                responseSubscriber.onNext(smallVideoMyLikeRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void smallVideoRecommend(long videoId, int page, j_2 responseSubscriber) {
        String url = getConf().smallVideoRecommend(videoId, page);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // For the same reason, the TypeReference makes list entries
                                // SmallVideoInfo objects.
                                BaseData<List<SmallVideoInfo>> smallVideoListRsp = JSON.parseObject(content, new TypeReference<BaseData<List<SmallVideoInfo>>>() {
                                });
                                responseSubscriber.onNext(smallVideoListRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Fetches the screen gift list for a video. Only a response that reports success reaches
     * onNext.
     */
    private void smallVideoScreenGiftList(long videoId, j_2 responseSubscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.smallVideoScreenGiftList(videoId);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                SmallVideoScreenGiftListRsp smallVideoScreenGiftListRsp = JSON.parseObject(content, SmallVideoScreenGiftListRsp.class);
                                // As in the gift config lookup, a null or unsuccessful parsed
                                // response goes to onError instead of onNext.
                                if (smallVideoScreenGiftListRsp != null && smallVideoScreenGiftListRsp.isSuccess()) {
                                    responseSubscriber.onNext(smallVideoScreenGiftListRsp);
                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Deletes a song comment. Success is decided by the return code, not by parsing alone.
     */
    private void songCommentDelete(String songId, String commentId, int isRef, j_2 responseSubscriber) {
        // These values are passed by position as songId, commentId, then isRef. isRef goes in
        // boxed as an Integer.
        List<Object> list = new ArrayList<>();
        list.add(songId);
        list.add(commentId);
        list.add(isRef);
        String url = getConf().getSongCommentDelete(list);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                Rsp songCommentDeleteRsp = JSON.parseObject(content, Rsp.class);
                                // Only retCode 1000 counts as success. Any other code goes to
                                // onError with the raw content, even though the body parsed. If
                                // parseObject returns null, getRetCode throws
                                // NullPointerException, and the catch below turns that into
                                // onError.
                                if (songCommentDeleteRsp.getRetCode() == 1000) {
                                    responseSubscriber.onNext(songCommentDeleteRsp);
                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

    }

    private void songPlayCallBack(String videoId, int accessType, long videoTime, j_2 responseSubscriber) {
        // A videoId that is not a decimal long throws NumberFormatException to the caller before
        // any request starts, and the subscriber receives nothing.
        String url = getConf().songPlayCallBack(Long.parseLong(videoId), accessType, videoTime);
        new HttpRequest(true, true, false, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                Rsp songPlayCallBackRsp = JSON.parseObject(content, Rsp.class);
                                responseSubscriber.onNext(songPlayCallBackRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * The raw workIds list is passed unchanged to the URL builder together with albumId, and the
     * reply is read as a plain Rsp.
     */
    private void sortAlbumWorks(Long albumId, ArrayList workIds, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSortAlbumWorksUrl(albumId, workIds);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                Rsp sortAlbumWorksRsp = JSON.parseObject(content, Rsp.class);
                                responseSubscriber.onNext(sortAlbumWorksRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    private void speechAvRecommend(int page, int size, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).speechAvRecommend(page, size);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // The TypeReference makes each list entry a SpeechAvCommendModel.
                                BaseData<List<SpeechAvCommendModel>> speechAvRecommendRsp = JSON.parseObject(content, new TypeReference<BaseData<List<SpeechAvCommendModel>>>() {
                                });
                                responseSubscriber.onNext(speechAvRecommendRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }

    /**
     * Fetches a page of hot speech categories. This is the only helper here that parses with Gson
     * instead of fastjson.
     */
    private void speechHotCategory(int page, int pageSize, j_2 responseSubscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).speechHotCategory(page, pageSize);
        new HttpRequest(true, true, getContext()).post(url,
                new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                            try {
                                // A new Gson is built for every response, with
                                // SpeechReadItemListDeserializer registered for the type that
                                // listType() returns. Gson applies a registered adapter only where
                                // the declared type equals the registered type exactly.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapter(SpeechReadItemListDeserializer.listType(), new SpeechReadItemListDeserializer()).create();
                                // The TypeToken subclass carries BaseData<List<SpeechReadItem>>
                                // past erasure, so Gson resolves the nested list against the full
                                // type. Malformed JSON throws here and reaches onError through the
                                // catch.
                                BaseData<List<SpeechReadItem>> speechHotBookRsp = gson.fromJson(content,
                                        new TypeToken<BaseData<List<SpeechReadItem>>>() {
                                        }.getType());
                                responseSubscriber.onNext(speechHotBookRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.player.record.speech.record.SpeechAvCommendModel;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.AlbumInfo;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoGiftInfoRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoScreenGiftListRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoViewTaskListRsp;
import com.vv51.mvbox.repository.entities.http.SongPostCommentRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.StickResponse;
import com.vv51.mvbox.repository.entities.http.StickRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import comment.CommentWorksParams;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

/**
 * Every request written out in full below ends its subscriber in one of two ways: onNext followed
 * by onCompleted, or a single onError. The one-line methods leave that to requestByGetMethod,
 * requestByPostMethod or the onSubscribe helpers.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {
    @Override
    public Observable<Rsp> setSmartVideoStPropFavorite(long id) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // The URL is built inside call. Each run of call reads Conf again and creates a
                // fresh HttpRequest, so running it twice sends the request twice.
                final String url = getServiceFactory().getServiceProvider(Conf.class).getSetSmartVideoStPropFavorite(id);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        // Bodies that fail the validity check never reach the parser. They become
                        // an HttpResultException on the else branch.
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(buf, Rsp.class);
                                // Success needs both a parsed body and isSuccess(). A well-formed
                                // reply that reports failure is delivered as an
                                // HttpResultException carrying the raw body, never as a value.
                                if (rsp == null || !rsp.isSuccess()) {
                                    subscriber.onError(new HttpResultException(result, url, buf));
                                    return;
                                }
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                // The try also wraps onNext and onCompleted. An exception thrown
                                // by downstream code while handling the value is therefore
                                // reported through onError too.
                                subscriber.onError(e);
                            }
                        } else {
                            // The listener's url parameter shadows the local one, so the exception
                            // records the url handed back by the request layer.
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> setSpecialFollowRsp(long roleId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // getOperateFollowsUrl reads its values by position, and roleId is the only entry.
                List<Object> args = new ArrayList();
                args.add(Long.valueOf(roleId));
                final String url = getServiceFactory().getServiceProvider(Conf.class).getOperateFollowsUrl(args);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(buf, Rsp.class);
                                // Here a non-null parse is enough. The Rsp is emitted whatever its
                                // success flag says, so callers must check it themselves.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, url, buf));
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<StickResponse> setStickGroup(long singerId, int status) {
        // This endpoint goes through the POST helper; most one-line methods here use GET.
        return requestByPostMethod(getConf().setStickGroup(singerId, status), StickResponse.class);
    }

    /**
     * aps_min and aps_max go into the URL as given. Nothing checks that the minimum is at most the
     * maximum.
     */
    public Observable<Rsp> setThreshold(long userID, int aps_min, int aps_max, int cycle) {
        return requestByGetMethod(getConf().setThreshold(userID, aps_min, aps_max, cycle), Rsp.class);
    }

    @Override
    public Observable<Rsp> setTopicWorkQuality(int topicId, long workId, int status, long author) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override // rx.functions.Action1
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).setQualityUrl(topicId, workId, status, author);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // The parsed Rsp is emitted without looking at its return code.
                                // fastjson returns null for empty text, and that null is passed to
                                // onNext as it is.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> smallVideoCancelCollect(long recordId) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoCancelCollect(recordId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // Same rule as setTopicWorkQuality: the parsed Rsp goes out
                                // without any return-code check.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseData<List<AlbumInfo>>> smallVideoCollection(long recordId, int pageNumber) {
        return Observable.r(subscriber -> onSubscribeSmallVideoCollection(recordId, pageNumber, subscriber));
    }

    public Observable<Rsp> smallVideoDelete(long recordId) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoDelete(recordId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // No return-code check here either; a reported failure arrives
                                // through onNext.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmallVideoGiftInfoRsp> smallVideoGetConfigGiftByGiftId(long giftId) {
        return Observable.r(subscriber -> onSubscribeSmallVideoGetConfigGiftByGiftId(giftId, subscriber));
    }

    @Override
    public Observable<BaseData<List<SmallVideoInfo>>> smallVideoMyLike(long userId, int type) {
        return Observable.r(subscriber -> onSubscribeSmallVideoMyLike(userId, type, subscriber));
    }

    public Observable<Rsp> smallVideoNoCare(long userId) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoNoCare(userId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // The Rsp is emitted unchecked; the subscriber decides whether the
                                // call succeeded.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> smallVideoPublishStatus(long smallVideoId, long status) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoPublishStatus(smallVideoId, status);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // Emitted unchecked, like the other plain Rsp requests in this
                                // class.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseData<List<SmallVideoInfo>>> smallVideoRecommend(long recordId, int pageNumber) {
        return Observable.r(subscriber -> onSubscribeSmallVideoRecommend(recordId, pageNumber, subscriber));
    }

    @Override
    public Observable<Rsp> smallVideoReport(long userId, long reason) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoReport(userId, reason);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // Emitted unchecked; a rejected report still arrives through
                                // onNext.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> smallVideoScreenGiftFloatingOnOff(long rbId, long videoId, long switchStatus) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoScreenGiftFloatingOnOff(rbId, videoId, switchStatus);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // Emitted unchecked; the switch state is not read back here.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmallVideoScreenGiftListRsp> smallVideoScreenGiftList(long rbId) {
        return Observable.r(subscriber -> onSubscribeSmallVideoScreenGiftList(rbId, subscriber));
    }

    @Override
    public Observable<Rsp> smallVideoSetCollect(long recordId) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoSetCollect(recordId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // Emitted unchecked, the same as smallVideoCancelCollect.
                                subscriber.onNext(JSON.parseObject(buf, Rsp.class));
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> smartVideoAllowDownload(long smartVideoId, int status) {
        // Sent by POST, like setStickGroup.
        return requestByPostMethod(getConf().smartVideoAllowDownload(smartVideoId, status), Rsp.class);
    }

    public Observable<Rsp> smartVideoInTime(long videoId, int videoStatus) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).smartVideoInTime(videoId, videoStatus);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(buf, Rsp.class);
                                // This uses the same two-part success check as
                                // setSmartVideoStPropFavorite.
                                if (rsp == null || !rsp.isSuccess()) {
                                    subscriber.onError(new HttpResultException(result, url, buf));
                                    return;
                                }
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartVideoViewTaskListRsp> smartVideoViewTaskList(int type, String psn, int count) {
        return Observable.r(new OnSubscribe<SmartVideoViewTaskListRsp>() {
            @Override
            public void call(Subscriber<? super SmartVideoViewTaskListRsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).viewTaskListUrl(type, psn, count);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // As in setSpecialFollowRsp, only a null parse counts as an error.
                                // The task list content is not inspected.
                                SmartVideoViewTaskListRsp rsp = JSON.parseObject(buf, SmartVideoViewTaskListRsp.class);
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onError(new HttpResultException(result, url, buf));
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<InsBaseData<UserInfo>> smsLogin(long mobile, String code) {
        // The anonymous TypeToken subclass keeps the type argument UserInfo at runtime, which a
        // plain Class cannot do because of erasure. mobile is a long, so a number with a leading
        // zero or a plus sign cannot be passed through here. The platform value is fixed to
        // "Android".
        return requestByGetMethod(getConf().smsLogin(mobile, code, "Android"), new TypeToken<InsBaseData<UserInfo>>() {
        }.getType());
    }

    @Override
    public Observable<Rsp> songCommentDelete(String id, String commentId, int type) {
        return Observable.r(subscriber -> onSubscribeSongCommentDelete(id, commentId, type, subscriber));
    }

    @Override
    public Observable<SongPostCommentRsp> songCommentWorks(CommentWorksParams commentWorksParams) {
        return Observable.r(new OnSubscribe<SongPostCommentRsp>() {
            @Override
            public void call(Subscriber<? super SongPostCommentRsp> subscriber) {
                // Each value's place in this list is the only thing tying it to a parameter of
                // getSongCommentUrl. Inserting, dropping or reordering an entry shifts every value
                // after it. With parentId 0 or below the list holds 16 entries, otherwise 17.
                List<Object> argsList = new ArrayList();
                argsList.add(commentWorksParams.getObjectId());
                argsList.add(commentWorksParams.getContent());
                argsList.add(commentWorksParams.getContent());
                argsList.add(commentWorksParams.getAuthorId());
                argsList.add(Integer.valueOf(commentWorksParams.getObjectType()));
                argsList.add(commentWorksParams.getReplyUserId());
                argsList.add(commentWorksParams.getReplyCommentId());
                argsList.add(Integer.valueOf(commentWorksParams.getCommentType()));
                argsList.add(Long.valueOf(commentWorksParams.getSongId()));
                argsList.add(commentWorksParams.getAtUserIds());
                argsList.add(Integer.valueOf(commentWorksParams.getSource()));
                argsList.add(Integer.valueOf(commentWorksParams.getFromPage()));
                // getAttachment() is dereferenced four times with no null check, so
                // commentWorksParams must carry an attachment. A null here throws inside call
                // before any request is built.
                argsList.add(commentWorksParams.getAttachment().getUrl());
                argsList.add(commentWorksParams.getAttachment().getCoverUrl());
                argsList.add(Integer.valueOf(commentWorksParams.getAttachment().getWidth()));
                argsList.add(Integer.valueOf(commentWorksParams.getAttachment().getHeight()));
                // the last argument is only sent when it is set
                if (commentWorksParams.getParentId() > 0) {
                    argsList.add(Long.valueOf(commentWorksParams.getParentId()));
                }
                final String url = getConf().getSongCommentUrl(argsList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                // If the body parses to null, the getRetCode() call below throws a
                                // NullPointerException. The catch reports that exception through
                                // onError, not an HttpResultException.
                                SongPostCommentRsp rsp = (SongPostCommentRsp) JSON.parseObject(buf, SongPostCommentRsp.class);
                                // these return codes all count as a delivered comment
                                if (rsp.getRetCode() == 1000 || rsp.getRetCode() == 1040 || rsp.getRetCode() == 1214 || rsp.getRetCode() == 1096) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    // Any other return code fails the subscriber with the url and
                                    // raw body attached, even though the HTTP exchange itself
                                    // passed the validity check.
                                    subscriber.onError(new HttpResultException(result, url, buf));
                                }
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> songLikeComment(long songId, long commentId, int status) {
        return Observable.r(new OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                List<Object> argsList = new ArrayList();
                argsList.add(Long.valueOf(songId));
                argsList.add(Long.valueOf(commentId));
                argsList.add(Integer.valueOf(status));
                String url = getConf().getSongLikeCommentUrl(argsList);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String buf) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, buf, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(buf, Rsp.class);
                                // Only 1000 is accepted here, a narrower set than for posting a
                                // comment. A null parse result ends up in the catch as a
                                // NullPointerException.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, buf));
                                }
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, buf));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> songPlayCallBack(String recordId, int type, long songId) {
        return Observable.r(subscriber -> onSubscribeSongPlayCallBack(recordId, type, songId, subscriber));
    }

    /**
     * albumId is a boxed Long and is handed over unchecked, so a null reaches
     * onSubscribeSortAlbumWorks as it is.
     */
    public Observable<Rsp> sortAlbumWorks(Long albumId, ArrayList<String> recordIds) {
        return Observable.r(subscriber -> onSubscribeSortAlbumWorks(albumId, recordIds, subscriber));
    }

    @Override
    public Observable<BaseData<List<SpeechAvCommendModel>>> speechAvRecommend(int size, int page) {
        return Observable.r(subscriber -> onSubscribeSpeechAvRecommend(size, page, subscriber));
    }

    @Override
    public Observable<BaseData<List<SpeechReadItem>>> speechHotCategory(int size, int page) {
        return Observable.r(subscriber -> onSubscribeSpeechHotCategory(size, page, subscriber));
    }

    @Override
    public Observable<BaseData<List<SpeechReadItem>>> speechNewTime(int size, int page) {
        return Observable.r(subscriber -> onSubscribeSpeechNewTime(size, page, subscriber));
    }

    @Override
    public Observable<StickRsp> stick(String id) {
        return Observable.r(subscriber -> onSubscribeStick(id, subscriber));
    }

    @Override
    public Observable<Rsp> stickArticleComment(long id) {
        return requestByGetMethod(getConf().getStickArticleCommentUrl(id), Rsp.class);
    }

    public Observable<BaseData<Integer>> submitAutoAudit() {
        // A TypeToken is used for the same reason: BaseData<Integer> needs its type argument kept
        // for parsing.
        return requestByGetMethod(getConf().submitAutoAudit(), new TypeToken<BaseData<Integer>>() {
        }.getType());
    }

    @Override
    public Observable<Rsp> submitSongFeedBack(String recordId, String content) {
        return requestByGetMethod(getConf().submitSongFeedBackUrl(recordId, content), Rsp.class);
    }

    public Observable<Rsp> switchCollectionStatusRsp(long id, int status) {
        return Observable.r(subscriber -> onSubscribeSwitchCollectionStatusRsp(id, status, subscriber));
    }
}

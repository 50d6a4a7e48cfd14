package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.PrivacySettings;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SVideoHasAwardOrNotResult;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;
import com.vv51.mvbox.repository.entities.http.AccompanyRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.repository.entities.http.FastRsp;
import com.vv51.mvbox.repository.entities.http.KRoomAndLiveRsp;
import com.vv51.mvbox.repository.entities.http.LanguageListRsp;
import com.vv51.mvbox.repository.entities.http.LeftMenuLiveTaskRsp;
import com.vv51.mvbox.repository.entities.http.LiveMenuIdRsp;
import com.vv51.mvbox.repository.entities.http.PortalInfo;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.repository.entities.http.UploadStatisticsConfigRsp;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;
import com.vv51.mvbox.repository.entities.http.UserAuthStateRsp;
import com.vv51.mvbox.repository.entities.http.UserInterestInfoRsp;
import com.vv51.mvbox.repository.entities.http.UserRecommendRsp;
import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Most request methods share one shape: build the URL from Conf, send it,
 * and accept the reply only if HttpResponseChecker.checkResult passes. The body is then parsed
 * with fastjson, and one item is emitted followed by onCompleted. A failed check becomes an
 * HttpResultException carrying the result type, url and raw body. The simpler GET endpoints hand
 * the URL and target type to requestByGetMethod instead.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi{
    /**
     * Emits the parsed Rsp whatever its contents, so callers must inspect the Rsp for the server's
     * own result.
     */
    public Observable<Rsp> getToppingArticle(final long id) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // The URL is built inside call, so Conf is read at request time rather than when
                // getToppingArticle is invoked.
                String url = getServiceFactory().getServiceProvider(Conf.class).getToppingArticleUrl(id);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            // onNext and onCompleted sit inside the try. An exception thrown by
                            // the subscriber's own onNext is therefore caught here and reported
                            // through onError as well.
                            try {
                                // A body that parses to null is passed on as a null item; this
                                // path has no null check.
                                Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // Keeps the result type, url and raw body so subscribers can tell a
                            // failed request from a bad body.
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getToppingWork(final String id,final String name,final int state) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getToppingWorkUrl(id,name, state);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * The URL is built when this method runs, unlike the callback-style methods that build it
     * inside call.
     */
    @Override
    public Observable<LanguageListRsp> getTranslateLanguageList(){
        String url = getConf().getTranslateLanguageList();
        return requestByGetMethod(url, LanguageListRsp.class);
    }

    /**
     * languageType is captured by the lambda; the request and the pairing of the result live in
     * subscribeTypeFaceData.
     */
    public Observable<Pair2<String, VpTypeFaceRsp>> getTypeFaceData(long languageType) {
        return Observable.r(subscriber -> subscribeTypeFaceData(languageType, subscriber));
    }

    public Observable<String> getUnreadMSGCount() {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUnreadMSGCount();
        return requestByGetMethod(url, String.class);
    }

    /**
     * Counterpart of getToppingArticle with the same parsing and error handling and a different
     * URL.
     */
    public Observable<Rsp> getUntoppingArticle(final long id) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getUntoppingArticleUrl(id);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getUntoppingWork(final String id,final String name) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getUntoppingWorkUrl(id,name);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(msg, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<FastRsp<UpdateChannelRsp>> getUpdateChannel(ChannelUpdateParams params) {
        Conf config = getConf();
        String url = config.getUpdateChannelUrl(params);
        // The anonymous TypeReference subclass keeps the full generic type
        // FastRsp<UpdateChannelRsp>. Passing FastRsp.class would lose the UpdateChannelRsp
        // parameter to erasure and leave the inner type unknown to the parser.
        Type type = (new TypeReference<FastRsp<UpdateChannelRsp>>(){}).getType();
        return requestByGetMethod(url, type);
    }

    @Override
    public Observable<UploadStatisticsConfigRsp> getUploadeStatisticsConfigRsp(final long userID) {
        return Observable.r(new Observable.OnSubscribe<UploadStatisticsConfigRsp>() {
            @Override
            public void call(final Subscriber<? super UploadStatisticsConfigRsp> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                // Conf receives these in this order: the literal "android", then the user id, then
                // the app version. Keep the order when adding arguments.
                args.add("android");
                args.add(userID);
                args.add(HttpResponseChecker.getAppVersion(getContext()));
                String url = config.getUploadStatisticsConfigUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                UploadStatisticsConfigRsp rsp = JSON.parseObject(msg, UploadStatisticsConfigRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserAuthStateRsp> getUserAuthenticateStatusRsp(final long userID) {
        return Observable.r(new Observable.OnSubscribe<UserAuthStateRsp>() {
            @Override
            public void call(final Subscriber<? super UserAuthStateRsp> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                args.add(userID);
                String url = config.getUserAuthenticateStatusUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                UserAuthStateRsp rsp = JSON.parseObject(msg, UserAuthStateRsp.class);
                                // Unlike the topping calls, a null parse result is reported as an
                                // HttpResultException instead of being emitted.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(type, url, msg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserExtConfigRsp> getUserExtConfig() {
        return Observable.r(subscriber -> subscribeUserExtConfig(subscriber));
    }

    @Override
    public Observable<KRoomAndLiveRsp> getUserFollowLiveAndRoom(final int pageIndex, final int pageSize, final int businessType) {
        return Observable.r(new Observable.OnSubscribe<KRoomAndLiveRsp>() {
            @Override
            public void call(final Subscriber<? super KRoomAndLiveRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserFollowLiveAndRoomUrl(pageIndex, pageSize, businessType);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            // Empty bodies are turned into an HttpResultException before fastjson
                            // sees them.
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    KRoomAndLiveRsp rsp = JSON.parseObject(msg, KRoomAndLiveRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // The stack trace is logged before the error is forwarded; no
                                    // other method in this class logs.
                                    log.error(Logger.stackTraceToString(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(type, url, msg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<BaseData<RoomRedPacketInfo>> getUserGrabRedPacket(long redPacketId) {
        // The anonymous Gson TypeToken only captures BaseData<RoomRedPacketInfo> as a Type for
        // requestByGetMethod. The gift-info call below builds the same Type against a different
        // URL.
        TypeToken<BaseData<RoomRedPacketInfo>> typeToken = new TypeToken<BaseData<RoomRedPacketInfo>>() {
        };
        return requestByGetMethod(getConf().getUserGrabRedPacket(redPacketId), typeToken.getType());
    }

    @Override
    public Observable<BaseData<RoomRedPacketInfo>> getUserGrabRedPacketGiftInfo(long redPacketId) {
        TypeToken<BaseData<RoomRedPacketInfo>> typeToken = new TypeToken<BaseData<RoomRedPacketInfo>>() {
        };
        return requestByGetMethod(getConf().getUserGrabRedPacketGiftInfo(redPacketId), typeToken.getType());
    }

    public Observable<LeftMenuLiveTaskRsp> getUserHostIdentity() {
        return requestByGetMethod(getConf().getUserHostIdentity(), LeftMenuLiveTaskRsp.class);
    }

    public Observable<LiveUser> getUserInfo(final long imUserID) {
        return Observable.r(new Observable.OnSubscribe<LiveUser>() {
            @Override
            public void call(final Subscriber<? super LiveUser> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                args.add(imUserID);
                String url = config.getUserInfoUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                GetUserInfoRsp rsp = JSON.parseObject(msg, GetUserInfoRsp.class);
                                // Only result 0 counts as success; any other value errors with the
                                // raw body. If parsing yields null, reading rsp.result throws and
                                // the catch forwards that exception instead.
                                if (rsp.result == 0) {
                                    // Emits the nested userInfo, not the wrapper; that field may
                                    // itself be null.
                                    subscriber.onNext(rsp.userInfo);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(type, url, msg));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SpaceUser> getUserInfoRsp(final long userID) {
        return Observable.r(new Observable.OnSubscribe<SpaceUser>() {
            @Override
            public void call(final Subscriber<? super SpaceUser> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                args.add(userID);
                String url = config.getUserSpaceInfoUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(msg);
                                // A reply without a "spaceUser" object completes with a null item,
                                // so subscribers must accept null. If msg parses to null, this
                                // call throws and the exception goes to onError.
                                if (null == jsonObject.getJSONObject("spaceUser")) {
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                } else {
                                    SpaceUser parser = new SpaceUser();
                                    // SpaceUser parses the whole body, not only the "spaceUser"
                                    // object checked above.
                                    parser.parseJsonStr(msg);
                                    subscriber.onNext(parser);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserInterestInfoRsp> getUserInterestInfo() {
        String url = getConf().getUserInterestInfoUrl();
        return requestByGetMethod(url, UserInterestInfoRsp.class);
    }

    @Override
    public Observable<SVideoHasAwardOrNotResult> getUserIsGift() {
        return Observable.r(subscriber -> subscribeUserIsGift(subscriber));
    }

    public Observable<LiveMenuIdRsp> getUserLiveMoreMenuID(long userID) {
        String url = getConf().getUserLiveMoreMenuIDUrl(userID);
        return requestByGetMethod(url, LiveMenuIdRsp.class);
    }

    @Override
    public Observable<BaseData<BaseData<List<PortalInfo>>>> getUserPassDoorList() {
        return Observable.r(subscriber -> subscribeUserPassDoorList(subscriber));
    }

    @Override
    public Observable<UserAlbumPhotoRsp> getUserPhotos(final String userID, final int index, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<UserAlbumPhotoRsp>() {
            @Override
            public void call(final Subscriber<? super UserAlbumPhotoRsp> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                args.add(userID);
                args.add(index);
                args.add(pageSize);
                String url = config.getUserPhotosUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            try {
                                // A body that parses to null is emitted as a null item.
                                UserAlbumPhotoRsp rsp = JSON.parseObject(msg, UserAlbumPhotoRsp.class);
                                subscriber.onNext(rsp);
                            } catch (Exception e) {
                                // Parse failures are wrapped in HttpResultException together with
                                // the cause, type, url and body. The other methods forward the raw
                                // exception instead.
                                subscriber.onError(new HttpResultException(e, type, url, msg));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<PrivacySettings> getUserPrivacySettings(final String userID, final String range) {
        return Observable.r(new Observable.OnSubscribe<PrivacySettings>() {
            @Override
            public void call(final Subscriber<? super PrivacySettings> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> args = new ArrayList<Object>();
                args.add(userID);
                args.add(range);
                String url = config.getUserPrivacySettingsUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                // A parse failure is not forwarded as is. It leaves json null, and
                                // the check below turns it into an HttpResultException with the
                                // raw body.
                                JSONObject json = null;
                                try {
                                    json = JSON.parseObject(msg);
                                } catch (Exception e) {
                                }
                                if (json == null) {
                                    subscriber.onError(new HttpResultException(type, url, msg));
                                    return;
                                }
                                // getIntValue yields 0 for a missing key, so a reply without
                                // retCode falls to the error branch; only 1000 is treated as
                                // success.
                                int retCode = json.getIntValue("retCode");
                                if (retCode == 1000) {
                                    try {
                                        // PrivacySettings is built from the whole parsed object; a
                                        // failure there is forwarded unchanged.
                                        PrivacySettings privacy = new PrivacySettings(json);
                                        subscriber.onNext(privacy);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(type, url, msg));
                                }
                            } else {
                                // This and the error below are plain Throwables. Subscribers that
                                // look for HttpResultException get no type, url or body for these
                                // two cases.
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

    public Observable<UserRecommendRsp> getUserRecommend(int status) {
        return requestByGetMethod(getConf().getUserRecommend(status), UserRecommendRsp.class);
    }

    @Override
    public Observable<BaseData<List<RoomRedPacketInfo>>> getUserRedPacketGiftList(int redPacketStatus, int nextCursor) {
        // The anonymous TypeToken captures BaseData<List<RoomRedPacketInfo>> so the list elements
        // are parsed as RoomRedPacketInfo. A raw List would lose that to erasure.
        return requestByGetMethod(getConf().getUserRedPacketGiftList(redPacketStatus, nextCursor),
                new TypeToken<BaseData<List<RoomRedPacketInfo>>>() {
                }.getType());
    }

    @Override
    public Observable<BaseData<RoomCallInfo>> getUserRoomSummonRedPoint(long kRoomId) {
        // kRoomId is captured by the lambda; request and parsing live in
        // subscribeUserRoomSummonRedPoint.
        return Observable.r(subscriber -> subscribeUserRoomSummonRedPoint(kRoomId, subscriber));
    }

    @Override
    public Observable<AccompanyRsp> getUserSpaceAccompanyList(final String source,final int index,final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<AccompanyRsp>() {
            @Override
            public void call(final Subscriber<? super AccompanyRsp> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                // Conf receives source, index and pageSize in this order.
                List<Object> args = new ArrayList<Object>();
                args.add(source);
                args.add(index);
                args.add(pageSize);
                String url = config.getUserSpaceAccompanyUrl(args);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String msg) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, msg, false)) {
                            if (!StringUtils.isEmpty(msg)) {
                                try {
                                    AccompanyRsp rsp = JSON.parseObject(msg, AccompanyRsp.class);
                                    // A reply that parses but is not successful errors with the
                                    // raw body. If the body parses to null, calling isSuccess
                                    // throws and the catch forwards that exception.
                                    if (rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(type, url, msg));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(type, url, msg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, msg));
                        }
                    }
                });
            }
        });
    }
}

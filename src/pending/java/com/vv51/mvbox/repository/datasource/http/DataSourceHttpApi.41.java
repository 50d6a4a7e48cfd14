package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.GetRoomLabelConfigRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomUserFavoriteRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.SquareListRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.InteractEmojiRsp;
import com.vv51.mvbox.repository.entities.RoomUserCard;
import com.vv51.mvbox.repository.entities.SongSquareTabRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GpsPoiList;
import com.vv51.mvbox.repository.entities.http.GroupRoomOnlineCount;
import com.vv51.mvbox.repository.entities.http.RoomGameRsp;
import com.vv51.mvbox.repository.entities.http.RoomInnerSquareTabListRsp;
import com.vv51.mvbox.repository.entities.http.RoomLabelRsp;
import com.vv51.mvbox.repository.entities.http.RoomManagerListRsp;
import com.vv51.mvbox.repository.entities.http.RoomWelcomeContentRsp;
import com.vv51.mvbox.repository.entities.http.SVideoCollectedSongWorksRsp;
import com.vv51.mvbox.repository.entities.http.SVideoCommentListRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoContributionListRsp;
import com.vv51.mvbox.repository.entities.http.TreasureBox;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicTypeListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.SongSquareAdInfosRsp;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each request here either goes through requestByGetMethod or runs an HttpRequest by hand. The
 * hand-written requests share one pattern. HttpResponseChecker.checkResult gates the body, the
 * body is parsed, then either one value is emitted followed by onCompleted, or onError is raised.
 * A failed check becomes an HttpResultException holding the result type, URL and raw body, so
 * callers can see what came back.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Reads the room game flag. Both a failed check and an empty body end in HttpResultException.
     * A parse exception is passed to onError as it is.
     */
    public Observable<RoomGameRsp> getRoomGameFlag() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomGameRsp>() {
            @Override
            public void call(final Subscriber<? super RoomGameRsp> subscriber) {
                // The URL is built inside call, each time the subscribe callback runs, rather than
                // when getRoomGameFlag is invoked.
                String url = getServiceFactory().getServiceProvider(Conf.class).getRoomGameFlagUrl();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String response) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, response, false)) {
                            // An empty body is rejected before parsing, so the parser never sees
                            // it.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    RoomGameRsp rsp = JSON.parseObject(response, RoomGameRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(type, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, response));
                        }

                    }
                });
            }
        });
    }



    /**
     * The URL is built when this method is called. The request itself and its parsing are left to
     * requestByGetMethod.
     */
    public Observable<RoomInnerSquareTabListRsp> getRoomInnerSquareDataListByTabID(long roomID, int tabID, int pageIndex, int pageSize) {
        String url = getConf().getRoomInnerSquareDataListByTabIDUrl(roomID, tabID, pageIndex, pageSize);
        return requestByGetMethod(url, RoomInnerSquareTabListRsp.class);
    }

    public rx.Observable<InteractEmojiRsp> getRoomInteractExpressionList() {
        String url = getConf().getRoomInteractExpressionList();
        return requestByGetMethod(url, InteractEmojiRsp.class);
    }

    /**
     * Emits the label config for one room. A null parse result is treated as a failure rather than
     * emitted.
     */
    public rx.Observable<GetRoomLabelConfigRsp> getRoomLabelConfig(final long roomId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<GetRoomLabelConfigRsp>() {
            @Override
            public void call(final Subscriber<? super GetRoomLabelConfigRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The URL builder takes its arguments as a list. Here the list holds only roomId.
                List<Object> list = new ArrayList<>();
                list.add(roomId);
                String url = conf.getRoomLabelConfig(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    GetRoomLabelConfigRsp response = JSON.parseObject(resp, GetRoomLabelConfigRsp.class);
                                    // A parse that yields no object ends in HttpResultException
                                    // with the raw body, not in onNext(null).
                                    if (response != null) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, resp));
                                    }

                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }


    /**
     * Unlike most requests here, there is no empty-body check. Whatever the parser returns for the
     * body is emitted, including null.
     */
    public Observable<SquareListRsp> getRoomListByKindAndSort(int kind, String sort, int pageIndex, int pageSize, int distance) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SquareListRsp>() {
            @Override
            public void call(final Subscriber<? super SquareListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomListByKindAndSort(kind, sort, pageIndex, pageSize, distance);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            try {
                                SquareListRsp response = JSON.parseObject(resp, SquareListRsp.class);
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseData<List<TreasureBox>>> getRoomLuckBoxList(long roomId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<List<TreasureBox>>. A plain class literal would lose the List<TreasureBox>
        // argument to erasure.
        Type type = new TypeToken<BaseData<List<TreasureBox>>> (){}.getType();
        String url = getConf().getRoomLuckBoxList(roomId);
        return requestByGetMethod(url, type);
    }


    /**
     * Succeeds only when retCode is exactly 1000. Any other code raises HttpResultException with
     * the raw body.
     */
    public rx.Observable<RoomManagerListRsp> getRoomManagerListRsp(final int roomId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomManagerListRsp>() {
            @Override
            public void call(final Subscriber<? super RoomManagerListRsp> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(roomId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomManagerListUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String response) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, response, false)) {
                            try {
                                RoomManagerListRsp rsp = JSON.parseObject(response, RoomManagerListRsp.class);
                                // If the parser returns null, calling getRetCode throws
                                // NullPointerException. The catch below turns that into onError,
                                // so a null result still ends the stream.
                                if (1000 == rsp.getRetCode()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(type, url, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, response));
                        }

                    }
                });
            }
        });

    }



    @Override
    public <T> Observable<T> getRoomNewSquareDataList(final long tabID, final int kind, final int pageIndex, final int pageSize, final Class<T> clazz) {
        // The request and parsing are done by subscribeRoomNewSquareDataList. clazz is passed
        // through as the type to read the body into.
        return rx.Observable.r(subscriber -> subscribeRoomNewSquareDataList(tabID, kind, pageIndex, pageSize, clazz, subscriber));
    }

    @Override
    public Observable<SongSquareTabRsp> getRoomNewSquareTabList() {
        return rx.Observable.r(subscriber -> subscribeRoomNewSquareTabList(subscriber));
    }

    public rx.Observable<GroupRoomOnlineCount> getRoomOnlineCount(long roomId) {
        String url = getConf().getRoomOnlineCount(roomId);
        return requestByGetMethod(url, GroupRoomOnlineCount.class);
    }

    /**
     * Fetches a page of room photos for userId.
     */
    public rx.Observable<UserAlbumPhotoRsp> getRoomPhotos(final String userId, final int pageIndex, final int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<UserAlbumPhotoRsp>() {
            @Override
            public void call(final Subscriber<? super UserAlbumPhotoRsp> subscriber) {
                // The list carries values by position only, so the order userId, pageIndex,
                // pageSize is exactly what getUserRoomPhotosUrl receives.
                List<Object> list = new ArrayList<>();
                list.add(userId);
                list.add(pageIndex);
                list.add(pageSize);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getUserRoomPhotosUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String response) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, response, false)) {
                            try {
                                UserAlbumPhotoRsp res = JSON.parseObject(response, UserAlbumPhotoRsp.class);
                                subscriber.onNext(res);
                            } catch (Exception e) {
                                // Parse failures are wrapped in HttpResultException together with
                                // the cause. The other requests here pass the raw exception
                                // instead.
                                subscriber.onError(new HttpResultException(e, type, url, response));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(type, url, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * The four arguments go straight to getRoomShufflingFigureList. There is no empty-body check,
     * so a null parse result is emitted.
     */
    public Observable<SongSquareAdInfosRsp> getRoomShufflingFigureList(String action, String position, int pageIndex, int pageSize) {
        return rx.Observable.r(new Observable.OnSubscribe<SongSquareAdInfosRsp>() {
            @Override
            public void call(final Subscriber<? super SongSquareAdInfosRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomShufflingFigureList(action, position, pageIndex, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            try {
                                SongSquareAdInfosRsp response = JSON.parseObject(resp, SongSquareAdInfosRsp.class);
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same handling as the four-argument variant, but the URL comes from the parameterless
     * getRoomShufflingFigureList overload.
     */
    public Observable<SongSquareAdInfosRsp> getRoomShufflingFigureListNoneParams() {
        return rx.Observable.r(new Observable.OnSubscribe<SongSquareAdInfosRsp>() {
            @Override
            public void call(final Subscriber<? super SongSquareAdInfosRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomShufflingFigureList();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            try {
                                SongSquareAdInfosRsp response = JSON.parseObject(resp, SongSquareAdInfosRsp.class);
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<SongSquareTabRsp> getRoomSquareTabList(final Long userID) {
        // The request and parsing are done by subscribeRoomSquareTabList. userID is a boxed Long
        // and may be null on the way in.
        return rx.Observable.r(subscriber -> subscribeRoomSquareTabList(userID, subscriber));
    }

    /**
     * The three summon requests below each delegate to their own subscribe helper. They all yield
     * BaseData<RoomCallInfo>.
     */
    @Override
    public rx.Observable<BaseData<RoomCallInfo>> getRoomSummonBroadCastInfoList() {
        return rx.Observable.r(subscriber -> subscribeRoomSummonBroadCastInfoList(subscriber));
    }

    @Override
    public Observable<BaseData<RoomCallInfo>> getRoomSummonInfoList(long roomId) {
        return rx.Observable.r(subscriber -> subscribeRoomSummonInfoList(roomId, subscriber));
    }

    @Override
    public Observable<BaseData<RoomCallInfo>> getRoomSummonTimeInterval(long roomId) {
        return rx.Observable.r(subscriber -> subscribeRoomSummonTimeInterval(roomId, subscriber));
    }

    public rx.Observable<RoomLabelRsp> getRoomTabInfo(long roomId) {
        String url = getConf().getRoomTabInfo(roomId);
        return requestByGetMethod(url, RoomLabelRsp.class);
    }

    /**
     * 获取k歌房用户秀资料
     */
    public rx.Observable<RoomUserCard> getRoomUserCardRsp(final long userId) {
        // The result is put together from two readings of the same body. diamondSpend and
        // ticketTotal come from the nested spaceUser object, and SpaceUser parses the whole body.
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomUserCard>() {
            @Override
            public void call(final Subscriber<? super RoomUserCard> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(userId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomUserCardUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            try {
                                // If the body is empty or not an object, jsonObject is null or the
                                // parse throws. Either way the next line fails inside the try and
                                // ends in onError.
                                JSONObject jsonObject = JSON.parseObject(resp);
                                // A body without a spaceUser object is not an error. It emits null
                                // and then completes, so subscribers must handle a null card.
                                JSONObject spaceJsonObject = jsonObject.getJSONObject("spaceUser");
                                if (spaceJsonObject != null ) {
                                    // getLongValue yields 0 when the key is missing, so an absent
                                    // diamondSpend or ticketTotal shows as 0, not as an error.
                                    long diamondSpend = spaceJsonObject.getLongValue("diamondSpend");
                                    long ticketTotal = spaceJsonObject.getLongValue("ticketTotal");
                                    SpaceUser spaceUser = new SpaceUser();
                                    // spaceUser.parseJsonStr receives the full response body, not
                                    // just the nested spaceUser object.
                                    spaceUser.parseJsonStr(resp);
                                    RoomUserCard roomUserCard = new RoomUserCard();
                                    roomUserCard.setSpaceUser(spaceUser);
                                    roomUserCard.setDiamondSpend(diamondSpend);
                                    roomUserCard.setTicketTotal(ticketTotal);
                                    subscriber.onNext(roomUserCard);
                                    subscriber.onCompleted();
                                } else {
                                    // This is the one path in this class that deliberately emits
                                    // null. Its purpose is to tell "no user data" apart from a
                                    // failed request.
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    /**
     * Succeeds only when the body is non-empty, parses to an object, and isSuccess() is true.
     * Every other outcome raises an error.
     */
    public rx.Observable<RoomUserFavoriteRsp> getRoomUserFavoriteInfoRsp(final long roomId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomUserFavoriteRsp>() {
            @Override
            public void call(final Subscriber<? super RoomUserFavoriteRsp> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(roomId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getRoomUserFavoriteInfoUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    RoomUserFavoriteRsp response = JSON.parseObject(resp, RoomUserFavoriteRsp.class);
                                    // A parsed response that reports failure is raised as
                                    // HttpResultException with the raw body, so callers never
                                    // receive an unsuccessful response through onNext.
                                    if (response != null && response.isSuccess()) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, resp));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
            }
        });
    }

    /**
     * roomId, ySRoomId and hostUserId are passed to getRoomWelcomeContentUrl by position, in this
     * order.
     */
    public rx.Observable<RoomWelcomeContentRsp> getRoomWelcomeContent(final long roomId, final String ySRoomId, final long hostUserId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<RoomWelcomeContentRsp>() {
            @Override
            public void call(final Subscriber<? super RoomWelcomeContentRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<>();
                list.add(roomId);
                list.add(ySRoomId);
                list.add(hostUserId);
                String url = conf.getRoomWelcomeContentUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, resp, false)) {
                            if (!StringUtils.isEmpty(resp)) {
                                try {
                                    // This response is read with Gson, while the others in this
                                    // class use fastjson. Field mapping therefore follows Gson's
                                    // rules for RoomWelcomeContentRsp. Gson parse exceptions are
                                    // caught below.
                                    RoomWelcomeContentRsp response = new Gson().fromJson(resp, RoomWelcomeContentRsp.class);
                                    // A null result or isSuccess() returning false both end in
                                    // HttpResultException, never in onNext.
                                    if (response != null && response.isSuccess()) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, resp));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, resp));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });

            }
        });
    }

    /**
     * la1, la2, lo1, lo2, kind and key go to getRoundAreaGps unchanged. Only requestByGetMethod
     * decides how the response is handled.
     */
    @Override
    public rx.Observable<BaseData<GpsPoiList>> getRoundAreaGps(double la1, double la2, double lo1, double lo2, int kind, String key) {
        String url = getConf().getRoundAreaGps(la1, la2, lo1, lo2, kind, key);
        // The TypeToken keeps the GpsPoiList argument of BaseData, which would be lost to erasure
        // with a class literal.
        Type responseType = new TypeToken<BaseData<GpsPoiList>>(){}.getType();
        return this.requestByGetMethod(url, responseType);
    }

    /**
     * mvOrSong, pageIndex and pageSize are handed to subscribeSVCollectedOpus, which issues the
     * request and emits the result.
     */
    public rx.Observable<SVideoCollectedSongWorksRsp> getSVCollectedOpus(boolean mvOrSong, int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeSVCollectedOpus(mvOrSong, pageIndex, pageSize, subscriber));
    }

    @Override
    public Observable<SVideoCommentListRsp> getSVideoChildCommentList(long opusId, long commentId, long masterId, int pageIndex) {
        return rx.Observable.r(subscriber -> subscribeSVideoChildCommentList(opusId, commentId, masterId, pageIndex, subscriber));
    }

    @Override
    public Observable<SVideoCommentListRsp> getSVideoCommentList(long videoId, int pageIndex, int pageSize, long myUserId) {
        // myUserId travels with the paging arguments to subscribeSVideoCommentList.
        return rx.Observable.r(subscriber-> subscribeSVideoCommentList(videoId, pageIndex, pageSize, myUserId, subscriber));
    }

    public rx.Observable<GetLiveDrawPicRsp> getSVideoDrawPicListByTypeId(int typeId, int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeSVideoDrawPicListByTypeId(typeId, pageIndex, pageSize, subscriber));
    }

    public rx.Observable<GetLiveDrawPicTypeListRsp> getSVideoDrawPicType(int pageIndex, int pageSize) {
        return rx.Observable.r(subscriber -> subscribeSVideoDrawPicType(pageIndex, pageSize, subscriber));
    }

    /**
     * There is no empty-body check. Any parse exception goes to onError unchanged, and a null
     * parse result is emitted as it is.
     */
    public rx.Observable<SmallVideoContributionListRsp> getSVideoGiftList(final long videoId, final int pageIndex, final int pageSize) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<SmallVideoContributionListRsp>() {
            @Override
            public void call(final Subscriber<? super SmallVideoContributionListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoGiftList(videoId, pageIndex, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult type, String url, String response) {
                        if (HttpResponseChecker.checkResult(getContext(), type, url, response, false)) {
                            try {
                                SmallVideoContributionListRsp rsp = JSON.parseObject(response, SmallVideoContributionListRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(type, url, response));
                        }
                    }
                });
            }
        });
    }
}

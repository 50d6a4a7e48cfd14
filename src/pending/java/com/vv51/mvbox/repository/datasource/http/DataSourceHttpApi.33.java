package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.KickSpendMoneyRsp;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.http.GetKroomCofigPowerRoleRsp;
import com.vv51.mvbox.repository.entities.http.HomeKroomPageMenuRsp;
import com.vv51.mvbox.repository.entities.http.HomeRecommendRsp;
import com.vv51.mvbox.repository.entities.http.KRoomMorePageChannelRsp;
import com.vv51.mvbox.repository.entities.http.KRoomMorePageItemRsp;
import com.vv51.mvbox.repository.entities.http.KaraokeRoomCarouselRsp;
import com.vv51.mvbox.repository.entities.http.KaraokeRoomRsp;
import com.vv51.mvbox.repository.entities.http.LastCoverImgUrlRsp;
import com.vv51.mvbox.repository.entities.http.LastFansRsp;
import com.vv51.mvbox.repository.entities.http.LastLiveSettingRsp;
import com.vv51.mvbox.repository.entities.http.LinkmanRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalRsp;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;
import com.vv51.mvbox.repository.entities.http.SingLiveRsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.repository.entities.http.TextContentTranslateRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;

import homepage.HomePageResultParams;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * Each method here wraps one HTTP GET in an Observable. A success emits exactly one value and then
 * completes. A failure ends in onError, carrying either an HttpResultException built from the
 * transport result, URL and body, or the exception thrown while parsing.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Fetches the money total for a room. roomID, type and userID are passed unchanged to the Conf
     * URL builder. An empty body is treated as a failure even when the response check passes.
     */
    public Observable<MoneyTotalRsp> getKRoomMoneyTotal(long roomID, int type, int userID) {
        return Observable.r(
                new Observable.OnSubscribe<MoneyTotalRsp>() {
                    @Override
                    public void call(Subscriber<? super MoneyTotalRsp> subscriber) {
                        // Each run of call() looks up Conf and sends a fresh GET. No URL or
                        // response is kept between runs.
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKMoneyTotalUrl(roomID, type, userID);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    // A successful status with an empty body still counts as an
                                    // error, so subscribers never receive a response parsed from
                                    // nothing.
                                    if (!StringUtils.isEmpty(body)) {
                                        // The try also wraps onNext and onCompleted. An exception
                                        // thrown by the subscriber's own handling of the value is
                                        // therefore caught, logged and passed to onError after the
                                        // value was already delivered.
                                        try {
                                            MoneyTotalRsp data = JSON.parseObject(body, MoneyTotalRsp.class);
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            log.error(Logger.stackTraceToString(e));
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<KRoomMorePageChannelRsp> getKRoomMorePageChannel() {
        // Unlike getKRoomMoneyTotal, this method does not check for an empty body. Whatever the
        // parser yields for an empty string is passed to onNext.
        return Observable.r(new Observable.OnSubscribe<KRoomMorePageChannelRsp>() {
            @Override
            public void call(final Subscriber<? super KRoomMorePageChannelRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomMorePageChannelUrl();
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String s, String s1) {
                        // The listener's s and s1 are the URL and the body, in the same order used
                        // by the other methods.
                        if (HttpResponseChecker.isSuccess(getContext(), httpReslt, s, s1, false)) {
                            try {
                                KRoomMorePageChannelRsp kRoomMorePageChannelRsp = JSON.parseObject(s1, KRoomMorePageChannelRsp.class);
                                subscriber.onNext(kRoomMorePageChannelRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpReslt, s, s1));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<KRoomMorePageItemRsp> getKRoomMorePageItemList(List<Object> pageIdList) {
        return Observable.r(new Observable.OnSubscribe<KRoomMorePageItemRsp>() {
            @Override
            public void call(final Subscriber<? super KRoomMorePageItemRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomMorePageItemUrl(pageIdList);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String s, String s1) {
                        // As with the channel request, there is no empty-body check. An accepted
                        // response of any content is parsed and emitted.
                        if (HttpResponseChecker.isSuccess(getContext(), httpReslt, s, s1, false)) {
                            try {
                                KRoomMorePageItemRsp kRoomMorePageItemRsp = JSON.parseObject(s1, KRoomMorePageItemRsp.class);
                                subscriber.onNext(kRoomMorePageItemRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpReslt, s, s1));
                        }
                    }
                });
            }
        });
    }

    /**
     * plate_type_id only selects the URL. The response is parsed as HomeKroomPageMenuRsp whatever
     * plate is asked for.
     */
    public Observable<HomeKroomPageMenuRsp> getKRoomNavigationList(int plate_type_id) {
        return Observable.r(
                new Observable.OnSubscribe<HomeKroomPageMenuRsp>() {
                    @Override
                    public void call(Subscriber<? super HomeKroomPageMenuRsp> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomNavigationListUrl(plate_type_id);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            HomeKroomPageMenuRsp data = JSON.parseObject(body, HomeKroomPageMenuRsp.class);
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            log.error(Logger.stackTraceToString(e));
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * day is forwarded as a string with no validation or formatting. Its format must match what
     * getKSingDayUrl expects. pageIndex and pageSize also go straight into the URL.
     */
    public Observable<SingLiveRsp> getKRoomSingDay(long userID, String day, int pageIndex, int pageSize) {
        return Observable.r(
                new Observable.OnSubscribe<SingLiveRsp>() {
                    @Override
                    public void call(Subscriber<? super SingLiveRsp> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKSingDayUrl(userID, day, pageIndex, pageSize);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            SingLiveRsp data = JSON.parseObject(body, SingLiveRsp.class);
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            log.error(Logger.stackTraceToString(e));
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as getKRoomSingDay, but keyed by liveID instead of a day. Both parse into
     * SingLiveRsp, so the two results can be handled alike.
     */
    public Observable<SingLiveRsp> getKRoomSingLive(long userID, long liveID, int pageIndex, int pageSize) {
        return Observable.r(
                new Observable.OnSubscribe<SingLiveRsp>() {
                    @Override
                    public void call(Subscriber<? super SingLiveRsp> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKSingLiveUrl(userID, liveID, pageIndex, pageSize);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            SingLiveRsp data = JSON.parseObject(body, SingLiveRsp.class);
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            log.error(Logger.stackTraceToString(e));
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The total variant takes no day or live ID. The rest of the flow matches the other sing
     * queries.
     */
    public Observable<SingLiveRsp> getKRoomSingTotal(long userID, int pageIndex, int pageSize) {
        return Observable.r(
                new Observable.OnSubscribe<SingLiveRsp>() {
                    @Override
                    public void call(Subscriber<? super SingLiveRsp> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKSingTotalUrl(userID, pageIndex, pageSize);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            SingLiveRsp data = JSON.parseObject(body, SingLiveRsp.class);
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            log.error(Logger.stackTraceToString(e));
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<List<Song>> getKRoomWouldLike(String userID, int pageIndex, int pageSize) {
        // The raw MusicBoxListRsp is turned into plain Song objects before emission, so
        // subscribers never see the HTTP entity type.
        return Observable.r(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String kRoomWouldLike = conf.getKRoomWouldLike(userID, pageIndex, pageSize);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.get(kRoomWouldLike, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String s) {
                        if (HttpResponseChecker.isSuccess(getContext(), httpDownloaderResult, url, s, false)) {
                            if (!StringUtils.isEmpty(s)) {
                                try {
                                    // If parsing yields null, or getSongs() returns null, the
                                    // NullPointerException that follows is caught and reported
                                    // through onError.
                                    MusicBoxListRsp musicBoxListRsp = JSON.parseObject(s, MusicBoxListRsp.class);
                                    List<Song> songs = new ArrayList<>();
                                    // Every element must be a SongRsp. Any other type throws
                                    // ClassCastException and fails the whole request, with no
                                    // partial list emitted. An empty song list emits an empty
                                    // List.
                                    for (int i = 0; i < musicBoxListRsp.getSongs().size(); i++) {
                                        songs.add(((SongRsp) musicBoxListRsp.getSongs().get(i)).toSong());
                                    }
                                    subscriber.onNext(songs);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logger.stackTraceToString(e));
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, url, s));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, s));
                        }
                    }
                });
            }
        });
    }

    public Observable<List<SpaceADBean>> getKaraokeRoomCarouselRsp() {
        return Observable.r(
                new Observable.OnSubscribe<List<SpaceADBean>>() {
                    @Override
                    public void call(Subscriber<? super List<SpaceADBean>> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKaraokeRoomCarouselUrl();
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                // This method checks the server retCode as well as the transport
                                // result. A reply that arrives fine but carries any code other
                                // than 1000 still ends in onError.
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    try {
                                        // There is no empty-body check before parsing. A null
                                        // parse result makes getRetCode throw, and the catch turns
                                        // that into onError.
                                        KaraokeRoomCarouselRsp karaokeRoomCarouselRsp = JSON.parseObject(body, KaraokeRoomCarouselRsp.class);
                                        // 1000 is the server's success code
                                        if (karaokeRoomCarouselRsp.getRetCode() == 1000) {
                                            subscriber.onNext(karaokeRoomCarouselRsp.getSpaceAdHomepage());
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(httpReslt, url, body));
                                        }
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    public Observable<List<KaraokeRoom>> getKaraokeRoomHotestRoomRsp() {
        return Observable.r(
                new Observable.OnSubscribe<List<KaraokeRoom>>() {
                    @Override
                    public void call(Subscriber<? super List<KaraokeRoom>> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKaraokeRoomHotestRoomUrl();
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                // Same two-level check as the carousel request. Only the transport
                                // result plus retCode 1000 leads to onNext with the room list.
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    try {
                                        KaraokeRoomRsp karaokeRoomRsp = JSON.parseObject(body, KaraokeRoomRsp.class);
                                        // 1000 is the server's success code
                                        if (karaokeRoomRsp.getRetCode() == 1000) {
                                            subscriber.onNext(karaokeRoomRsp.getRooms());
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(httpReslt, url, body));
                                        }
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * All request and callback handling for this call lives in kickSpendMoneyOnSubscribe. kroomId,
     * linkmanId and score are handed over unchanged.
     */
    public Observable<KickSpendMoneyRsp> getKickSpendMoney(final long kroomId, final long linkmanId, final int score) {
        return Observable.r(subscriber -> kickSpendMoneyOnSubscribe(kroomId, linkmanId, score, subscriber));
    }

    public Observable<GetKroomCofigPowerRoleRsp> getKroomConfigPowerRole(final String userID) {
        return Observable.r(
                new Observable.OnSubscribe<GetKroomCofigPowerRoleRsp>() {
                    @Override
                    public void call(Subscriber<? super GetKroomCofigPowerRoleRsp> subscriber) {
                        String url = getServiceFactory().getServiceProvider(Conf.class).getKroomConfigPowerRoleUrl(userID);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    try {
                                        GetKroomCofigPowerRoleRsp data = JSON.parseObject(body, GetKroomCofigPowerRoleRsp.class);
                                        // The parse result is checked for null here, unlike most
                                        // methods in this class. A null result is reported as an
                                        // HttpResultException rather than as a
                                        // NullPointerException.
                                        if (data != null) {
                                            // both 0 and 1000 are accepted as success
                                            if (data.getResult() == 0 || data.getResult() == 1000) {
                                                subscriber.onNext(data);
                                                subscriber.onCompleted();
                                            } else {
                                                // Any result code other than 0 or 1000 is treated as
                                                // a failure, even though the body parsed.
                                                subscriber.onError(new HttpResultException(httpReslt, url, body));
                                            }
                                        } else {
                                            subscriber.onError(new HttpResultException(httpReslt, url, body));
                                        }
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The URL is built as soon as this method is called, not at subscription. A null params
     * therefore throws straight to the caller instead of arriving through onError.
     */
    public Observable<HomeRecommendRsp> getLargePlateRecommendList(HomePageResultParams params) {
        // The plate ID, page index, page size and extra are read from params in this fixed order
        // to match the Conf method's parameter list.
        String getLargePlateRecommendListUrl = getConf().getLargePlateRecommendList(params.getPlateId(), params.getPageIndex(), params.getPageSize(), params.getExtra());
        return requestByGetMethod(getLargePlateRecommendListUrl, HomeRecommendRsp.class);
    }

    /**
     * The work is delegated to lastCoverImgUrlOnSubscribe, which receives the subscriber directly.
     */
    public Observable<LastCoverImgUrlRsp> getLastCoverImgUrl() {
        return Observable.r(subscriber -> lastCoverImgUrlOnSubscribe(subscriber));
    }

    @Override
    public Observable<LastFansRsp> getLastFans() {
        // Like getLargePlateRecommendList, the Conf lookup and URL building happen when this
        // method is called, before anyone subscribes.
        return requestByGetMethod(getConf().getLastFansUrl(), LastFansRsp.class);
    }

    @Override
    public Observable<LastLiveSettingRsp> getLastLiveSetting() {
        return requestByGetMethod(getConf().getLastLiveUserSetting(), LastLiveSettingRsp.class);
    }

    public Observable<TextContentTranslateRsp> getLifeTranslateInfo(String content, String language) {
        // content and language go to the URL builder untouched. Any escaping of the text is left
        // to getLifeTranslateUrl.
        return requestByGetMethod(getConf().getLifeTranslateUrl(content, language), TextContentTranslateRsp.class);
    }

    @Override
    public Observable<LinkmanRsp> getLinkmanChange(final String userID, final String friendID) {
        return Observable.r(
                new Observable.OnSubscribe<LinkmanRsp>() {
                    @Override
                    public void call(Subscriber<? super LinkmanRsp> subscriber) {
                        // The list is positional: userID first, then friendID. Swapping the adds
                        // changes the meaning of the request without any compile error.
                        List<Object> parms = new ArrayList<>();
                        parms.add(userID);
                        parms.add(friendID);

                        String url = getServiceFactory().getServiceProvider(Conf.class).getLinkmanChangeUrl(parms);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    try {
                                        // The response is built from the raw body plus the
                                        // caller's userID instead of a JSON.parseObject call. This
                                        // method also has no empty-body check, so an empty body
                                        // reaches the LinkmanRsp constructor.
                                        LinkmanRsp data = new LinkmanRsp(body, userID);
                                        // 1000 is the server's success code
                                        if (data.getRetCode() == 1000) {
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(httpReslt, url, body));
                                        }
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }

    public Observable<List<SpaceUser>> getLinkmanListRsp(final long userID, final int pageEntries, final int pageIndex) {
        return Observable.r(
                new Observable.OnSubscribe<List<SpaceUser>>() {
                    @Override
                    public void call(Subscriber<? super List<SpaceUser>> subscriber) {
                        // The order userID, pageEntries, pageIndex is positional and must match
                        // what getVVFriends reads from the list.
                        List<Object> param = new ArrayList<>();
                        param.add(userID);
                        param.add(pageEntries);
                        param.add(pageIndex);
                        String url = getServiceFactory().getServiceProvider(Conf.class).getVVFriends(param);
                        HttpRequest request = new HttpRequest(true, true, getContext());
                        request.get(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult httpReslt, String url, String body) {
                                if (HttpResponseChecker.isSuccess(getContext(), httpReslt, url, body, false)) {
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            // If the body has no "spaceUser" key, the array here
                                            // is null. The size() call below then throws, and the
                                            // catch reports it through onError.
                                            JSONArray jsonArray = JSON.parseObject(body).getJSONArray("spaceUser");
                                            List<SpaceUser> spaceUsers = new ArrayList<>();
                                            // An empty "spaceUser" array emits an empty list
                                            // rather than an error. A single entry that fails in
                                            // jsonToSpaceUser fails the whole request.
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                spaceUsers.add(SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i)));
                                            }
                                            subscriber.onNext(spaceUsers);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(httpReslt, url, body));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(httpReslt, url, body));
                                }
                            }
                        });
                    }
                });
    }
 
}

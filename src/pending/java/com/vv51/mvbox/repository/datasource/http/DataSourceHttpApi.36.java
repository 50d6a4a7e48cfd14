package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.MyLocationRsp;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.ActivityFamily;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.repository.entities.LiveGuardPerson;
import com.vv51.mvbox.repository.entities.MyCommentPostRsp;
import com.vv51.mvbox.repository.entities.MyCommentResultRsp;
import com.vv51.mvbox.repository.entities.MyLikePostListRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.FavoriteSongListRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSearchTabRsp;
import com.vv51.mvbox.repository.entities.http.GoldAndFlowerRsp;
import com.vv51.mvbox.repository.entities.http.GroupListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMuteListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMuteTimeRsp;
import com.vv51.mvbox.repository.entities.http.MusicSongRsp;
import com.vv51.mvbox.repository.entities.http.MusicboxAlbumDetailRsp;
import com.vv51.mvbox.repository.entities.http.MusicboxAlbumsRsp;
import com.vv51.mvbox.repository.entities.http.MvRankRsp;
import com.vv51.mvbox.repository.entities.http.MyArticleRsp;
import com.vv51.mvbox.repository.entities.http.MyMissionStatusRsp;
import com.vv51.mvbox.repository.entities.http.MyNewMedalListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoMyFavoriteStPropListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ClientInfoUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed implementation of HttpApi. Each method builds its URL from Conf when the Observable
 * is subscribed, then sends one request. The listener ends the stream with either onNext plus
 * onCompleted, or a single onError. HttpResultException carries the result, URL and raw body so
 * callers can inspect what failed.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<MusicboxAlbumDetailRsp> getMusicboxAlbumDetail(final int albumId) {
        return Observable.r(new Observable.OnSubscribe<MusicboxAlbumDetailRsp>() {
            @Override
            public void call(final Subscriber<? super MusicboxAlbumDetailRsp> subscriber) {

                List<Object> arguments = new ArrayList<>();
                arguments.add(albumId);
                // The album ID is the only positional argument given to getAlbumDetail.
                String url = getServiceFactory().getServiceProvider(Conf.class).getAlbumDetail(arguments);

                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            try {
                                // The body is first parsed as a generic JSONObject so retCode can
                                // be read before binding to MusicboxAlbumDetailRsp. The body is
                                // therefore parsed twice on success.
                                JSONObject jsonObject = JSON.parseObject(responseData);
                                // A null parse result is treated like a failed request and
                                // reported as HttpResultException, not as an exception from the
                                // typed parse.
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                } else if (jsonObject.getIntValue("retCode") == 1000) {
                                    MusicboxAlbumDetailRsp musicboxAlbumDetailRsp = JSON.parseObject(responseData, MusicboxAlbumDetailRsp.class);
                                    subscriber.onNext(musicboxAlbumDetailRsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            // A response rejected by checkResponse is never parsed. It goes
                            // straight to onError with the raw data.
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<MusicboxAlbumsRsp> getMusicboxAlbums(final String singerId, final int page, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<MusicboxAlbumsRsp>() {
            @Override
            public void call(final Subscriber<? super MusicboxAlbumsRsp> subscriber) {
                // Order matters: singerId, page, pageSize are read positionally by
                // getAlbumsBySingerId.
                List<Object> arguments = new ArrayList<>();
                arguments.add(singerId);
                arguments.add(page);
                arguments.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getAlbumsBySingerId(arguments);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            // An empty body is rejected before parsing, so the typed parse below
                            // only sees non-empty text.
                            if (!StringUtils.isEmpty(responseData)) {
                                try {
                                    MusicboxAlbumsRsp musicboxAlbumsRsp = JSON.parseObject(responseData, MusicboxAlbumsRsp.class);
                                    // Both a null parse result and a response whose isSuccess() is
                                    // false are errors. Only a successful, non-null response is
                                    // emitted.
                                    if (musicboxAlbumsRsp == null || !musicboxAlbumsRsp.isSuccess()) {
                                        subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                    } else {
                                        // A successful response may omit albums. Replacing null
                                        // with an empty list lets subscribers iterate without a
                                        // null check.
                                        if (null == musicboxAlbumsRsp.albums) {
                                            musicboxAlbumsRsp.albums = new ArrayList<>();
                                        }
                                        subscriber.onNext(musicboxAlbumsRsp);
                                        subscriber.onCompleted();
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<MusicSongRsp> getMusicboxCategoryList(String categoryCode, int page, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<MusicSongRsp>() {
            @Override
            public void call(final Subscriber<? super MusicSongRsp> subscriber) {
                List<Object> arguments = new ArrayList<>();
                arguments.add(categoryCode);
                arguments.add(page);
                arguments.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMusicCategoryRecommendUrl(arguments);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            if (!StringUtils.isEmpty(responseData)) {
                                try {
                                    // Unlike the album calls, no retCode or isSuccess check is
                                    // made. Any non-null JSON object counts as success once
                                    // checkResponse passes.
                                    JSONObject jsonObject = JSON.parseObject(responseData);
                                    if (jsonObject != null) {
                                        // getIntValue returns 0 when "total" is absent, so a
                                        // response without it still succeeds with total 0.
                                        int total = jsonObject.getIntValue("total");
                                        JSONArray jsonArray = jsonObject.getJSONArray("songs");
                                        List<Song> playListDatas = new ArrayList<>();
                                        // A missing or empty "songs" array is not an error. The
                                        // subscriber gets a response with an empty song list and
                                        // whatever total was sent, e.g. total 0 and no songs.
                                        if (jsonArray != null && !jsonArray.isEmpty()) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                // Each entry gets a fresh Song from SongFactory,
                                                // then its fields are filled from that JSON object.
                                                // Entries are not shared between list positions.
                                                Song transformInfo = SongFactory.create(true);
                                                Song.setNetSongToJson(transformInfo, jsonArray.getJSONObject(i));
                                                playListDatas.add(transformInfo);
                                            }
                                        }
                                        MusicSongRsp musicSongRsp = new MusicSongRsp();
                                        musicSongRsp.setTotal(total);
                                        musicSongRsp.setSongs(playListDatas);
                                        subscriber.onNext(musicSongRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<MusicSongRsp> getMusicboxSingerList(final String singerId, int page, int pageSize, int type) {
        return Observable.r(new Observable.OnSubscribe<MusicSongRsp>() {
            @Override
            public void call(final Subscriber<? super MusicSongRsp> subscriber) {
                // Order matters: singerId, page, pageSize, type are read positionally by
                // getSingersSongUrl.
                List<Object> arguments = new ArrayList<>();
                arguments.add(singerId);
                arguments.add(page);
                arguments.add(pageSize);
                arguments.add(type);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSingersSongUrl(arguments);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            if (!StringUtils.isEmpty(responseData)) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(responseData);
                                    if (jsonObject != null) {
                                        int total = jsonObject.getIntValue("total");
                                        JSONArray jsonArray = jsonObject.getJSONArray("songs");
                                        List<Song> playListDatas = new ArrayList<>();
                                        // Same parsing rules as the category list: a missing or
                                        // empty "songs" array gives an empty list with the parsed
                                        // total.
                                        if (jsonArray != null && !jsonArray.isEmpty()) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                Song transformInfo = SongFactory.create(true);
                                                Song.setNetSongToJson(transformInfo, jsonArray.getJSONObject(i));
                                                // Only when type is 1 is each song's net song type
                                                // overridden to 4, after the JSON values are
                                                // applied. Other type values keep whatever
                                                // setNetSongToJson set.
                                                if (type == 1) {
                                                    transformInfo.toNet().setNetSongType(4);
                                                }
                                                playListDatas.add(transformInfo);
                                            }
                                        }
                                        MusicSongRsp musicSongRsp = new MusicSongRsp();
                                        musicSongRsp.setTotal(total);
                                        musicSongRsp.setSongs(playListDatas);
                                        subscriber.onNext(musicSongRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<GlobalSearchTabRsp> getMusicianTabs() {
        // Parsing and error handling are delegated to requestByGetMethod with the target response
        // class. No per-call success rule is applied in this method.
        return requestByGetMethod(getConf().getMusicianTabs(), GlobalSearchTabRsp.class);
    }

    @Override
    public Observable<GroupMuteTimeRsp> getMuteTimeSetting() {
        return requestByGetMethod(getConf().getMuteTimeSetting(), GroupMuteTimeRsp.class);
    }

    @Override
    public Observable<GroupMuteListRsp> getMuteUsersByPage(long roomid, int page, int pageSize) {
        // roomid, page and pageSize are handed to the Conf URL builder unchanged.
        return requestByGetMethod(getConf().getMuteUsersByPage(roomid, page, pageSize), GroupMuteListRsp.class);
    }

    @Override
    public Observable<MvRankRsp> getMvRankList(int page, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<MvRankRsp>() {
            @Override
            public void call(Subscriber<? super MvRankRsp> subscriber) {
                List<Object> arguments = new ArrayList<>();
                arguments.add(page);
                arguments.add(pageSize);
                // The arguments list is positional, and the URL builder reads page, pageSize and
                // then this fixed 2 in that order. Reordering the adds changes the request.
                arguments.add(2);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMvRankUrl(arguments);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            try {
                                // This response is not null-checked before getRetCode. A null
                                // parse result throws inside the try, so it reaches onError as
                                // that exception rather than as HttpResultException.
                                MvRankRsp rsp = JSON.parseObject(responseData, MvRankRsp.class);
                                // Success is decided by the same retCode 1000 rule used for album
                                // details.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                }

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<MyArticleRsp> getMyArticleCollectList(int sort, int type, int page, int size) {
        // The request runs inside loadMyArticleCollectList, which receives the subscriber and is
        // responsible for its terminal event.
        return Observable.r(subscriber -> loadMyArticleCollectList(sort, type, page, size, subscriber));
    }

    public Observable<MyArticleRsp> getMyArticleList(int page, int pageSize) {
        // Same pattern: the loader owns emission and completion for this subscriber.
        return Observable.r(subscriber -> loadMyArticleList(page, pageSize, subscriber));
    }

    public Observable<MyCommentResultRsp> getMyCommentListByType(short type, long lateId, long pageSize) {
        // type, lateId and pageSize go straight into the URL builder; no range checks happen here.
        return requestByGetMethod(getConf().myCommentListByTypeUrl(type, lateId, pageSize), MyCommentResultRsp.class);
    }

    public Observable<MyCommentPostRsp> getMyCommentPostList(String lateId) {
        return requestByGetMethod(getConf().myCommentPostListUrl(lateId), MyCommentPostRsp.class);
    }

    public Observable<BaseData<List<ActivityFamily>>> getMyFamilyActivityList(long familyId, int pageNow, int pageSize) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<List<ActivityFamily>>. A Class literal would lose it to erasure, and the list
        // elements would not be bound to ActivityFamily.
        TypeToken<BaseData<List<ActivityFamily>>> type = new TypeToken<BaseData<List<ActivityFamily>>>() {
        };
        return requestByGetMethod(getConf().getMyFamilyActivityList(familyId, pageNow, pageSize), type.getType());
    }

    @Override
    public Observable<SVideoBeanListRsp> getMyFavoriteCollectionList(int sort, int order, int hasAlbum, int pageNow, int pageSize) {
        // The loader receives every sort, order and paging argument together with the subscriber,
        // and ends the stream itself.
        return Observable.r(subscriber -> loadMyFavoriteCollectionList(sort, order, hasAlbum, pageNow, pageSize, subscriber));
    }

    public Observable<FavoriteSongListRsp> getMyFavoriteSongList(final int pn, final int length) {
        return Observable.r(new Observable.OnSubscribe<FavoriteSongListRsp>() {
            @Override
            public void call(final Subscriber<? super FavoriteSongListRsp> subscriber) {
                // pn and length are passed directly, followed by a fixed 2. Paging is not
                // validated here.
                String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoFavoriteListUrl(pn, length, 2);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            try {
                                // Whatever parses is emitted, with no retCode or isSuccess check.
                                // Deciding whether the content is a success is left to the
                                // subscriber.
                                FavoriteSongListRsp rsp = JSON.parseObject(responseData, FavoriteSongListRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SVideoMyFavoriteStPropListRsp> getMyFavoriteStPropList(int pageNum, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<SVideoMyFavoriteStPropListRsp>() {
            @Override
            public void call(Subscriber<? super SVideoMyFavoriteStPropListRsp> subscriber) {
                // Client info is read at subscription time, so each subscription builds its URL
                // with the current value.
                String url = getServiceFactory().getServiceProvider(Conf.class).getMyFavoriteStPropList(pageNum, pageSize, ClientInfoUtil.getClientInfo());
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            try {
                                SVideoMyFavoriteStPropListRsp rsp = JSON.parseObject(responseData, SVideoMyFavoriteStPropListRsp.class);
                                // A null parse result and a non-success response are both reported
                                // as HttpResultException with the raw body.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<GoldAndFlowerRsp> getMyGoldAndFlower(final long userID) {
        return Observable.r(new Observable.OnSubscribe<GoldAndFlowerRsp>() {
            @Override
            public void call(final Subscriber<? super GoldAndFlowerRsp> subscriber) {
                // The user ID is passed as the only positional argument to getMyGoldAndFlowerUrl.
                List<Object> arguments = new ArrayList<>();
                arguments.add(userID);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMyGoldAndFlowerUrl(arguments);
                log.debug("sendGiftRsp url " + url);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpUrl, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, httpUrl, response, false)) {

                            try {
                                GoldAndFlowerRsp rsp = JSON.parseObject(response, GoldAndFlowerRsp.class);
                                // Only null is rejected here. A parsed response is emitted without
                                // a success check, so the caller must inspect its status.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, httpUrl, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, httpUrl, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<List<GroupBaseInfo>> getMyGroupListByName(final String name) {
        return Observable.r(new Observable.OnSubscribe<List<GroupBaseInfo>>() {
            @Override
            public void call(final Subscriber<? super List<GroupBaseInfo>> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getMyGroupListByNameUrl(name);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {

                            try {
                                // The body is bound to GroupListRsp, but only its result list is
                                // emitted. Subscribers never see the wrapper's status fields.
                                GroupListRsp rsp = JSON.parseObject(responseData, GroupListRsp.class);
                                // A null parse result or a response whose isSuccess() is false
                                // becomes HttpResultException.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp.getResult());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    public Observable<MyLikePostListRsp> getMyLikePostList(String lateId) {
        return requestByGetMethod(getConf().myLikePostListUrl(lateId), MyLikePostListRsp.class);
    }

    public Observable<LiveGuardPerson> getMyLiveGuardList(int pageNow, int pageSize) {
        // The loader receives the paging values and the subscriber, and completes or fails the
        // stream.
        return Observable.r(subscriber -> loadMyLiveGuardList(pageNow, pageSize, subscriber));
    }

    public Observable<MyLocationRsp> getMyLocationRsp() {
        return Observable.r(new Observable.OnSubscribe<MyLocationRsp>() {
            @Override
            public void call(final Subscriber<? super MyLocationRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getMyLocationUrl();
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {
                            try {
                                // The parsed location response is emitted as is, without a null or
                                // success check.
                                MyLocationRsp rsp = JSON.parseObject(responseData, MyLocationRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<MyMissionStatusRsp> getMyMissionStatus() {
        return Observable.r(new Observable.OnSubscribe<MyMissionStatusRsp>() {
            @Override
            public void call(final Subscriber<? super MyMissionStatusRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getMyMissionStatusUrl();
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String queryUrl, String responseData) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, queryUrl, responseData, false)) {

                            try {
                                MyMissionStatusRsp myMissionStatusRsp = JSON.parseObject(responseData, MyMissionStatusRsp.class);
                                // A null parse result and a non-success response are both errors.
                                // Only a successful response reaches onNext.
                                if (myMissionStatusRsp != null && myMissionStatusRsp.isSuccess()) {
                                    subscriber.onNext(myMissionStatusRsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, queryUrl, responseData));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<MyNewMedalListRsp> getMyNewMedalList(String userId) {
        // The medal list loader emits to this subscriber for the given userId.
        return Observable.r(subscriber -> loadMyNewMedalList(userId, subscriber));
    }

    @Override
    public Observable<SVideoBeanListRsp> getMySmartVideoList(int sort, int order, int pageNow, int pageSize) {
        // The smart video loader gets sort, order and paging values and owns the subscriber's
        // terminal event.
        return Observable.r(subscriber -> loadMySmartVideoList(sort, order, pageNow, pageSize, subscriber));
    }

}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.SodSongKscSubtitles;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AlbumSongsRsp;
import com.vv51.mvbox.repository.entities.http.QueryAllStateRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoStPropListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoStPropTypeRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoWorksRsp;
import com.vv51.mvbox.repository.entities.http.SongBannerRsp;
import com.vv51.mvbox.repository.entities.http.SongCommentListRsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;
import com.vv51.mvbox.repository.entities.http.SpaceContriEnterRsp;
import com.vv51.mvbox.repository.entities.http.SpaceDynamicRsp;
import com.vv51.mvbox.repository.entities.http.SpaceLiveRsp;
import com.vv51.mvbox.repository.entities.http.SpaceSmallVideoListRsp;
import com.vv51.mvbox.repository.entities.http.UserLookRsp;
import com.vv51.mvbox.repository.entities.http.VideoRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ClientInfoUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Methods built with Observable.create start a new request for every
 * subscription. Each request reports back once, either through onNext followed by onCompleted or
 * through onError. Transport or checker failures become an HttpResultException that carries the
 * downloader result, the URL and the response body.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<SVideoStPropListRsp> getSmartVideoStPropList(long propTypeId, int pageNo, int pageSize) {
        // The URL is built inside call, so Conf and ClientInfoUtil are read at subscribe time, and
        // every resubscription rebuilds it.
        return Observable.create(new Observable.OnSubscribe<SVideoStPropListRsp>() {
            @Override
            public void call(Subscriber<? super SVideoStPropListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class)
                    .getSmartVideoStPropList(propTypeId, pageNo, pageSize, ClientInfoUtil.getClientInfo());
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String responseText) {
                        // A failed check skips parsing entirely and goes to the else branch below.
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, requestUrl, responseText, false)) {
                            try {
                                SVideoStPropListRsp rsp = JSON.parseObject(responseText, SVideoStPropListRsp.class);
                                // parseObject returns null for empty text. Both that case and a
                                // body whose isSuccess is false end in onError.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, responseText));
                                }
                            } catch (Exception e) {
                                // Parse failures reach the subscriber as the raw exception, not
                                // wrapped in HttpResultException.
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, responseText));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SVideoStPropTypeRsp> getSmartVideoStPropTypeList(int pageNo, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<SVideoStPropTypeRsp>() {
            @Override
            public void call(Subscriber<? super SVideoStPropTypeRsp> subscriber) {
                // Same flow as getSmartVideoStPropList, except that no client info is added to the
                // URL.
                String url = getServiceFactory().getServiceProvider(Conf.class)
                    .getSmalrtVideoStPropTypeList(pageNo, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String requestUrl, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, requestUrl, responseText, false)) {
                            try {
                                SVideoStPropTypeRsp rsp = JSON.parseObject(responseText, SVideoStPropTypeRsp.class);
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, responseText));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, requestUrl, responseText));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartVideoWorksRsp> getSmartVideoWorksByCollectionId(long collectionId) {
        // Here the URL is built when the method is called, before any subscription, unlike the
        // methods that build it inside Observable.create.
        String url = getConf().getSmartVideoWorksByCollectionIdUrl(collectionId);
        return requestByGetMethod(url, SmartVideoWorksRsp.class);
    }

    /**
     * Loads the group list for userId and looks for the entry whose id equals groupId.
     */
    public Observable<LinkmanGroup> getSomeOneGroupCountRsp(final String userId, final int groupId) {
        return Observable.create(new Observable.OnSubscribe<LinkmanGroup>() {
            @Override
            public void call(Subscriber<? super LinkmanGroup> subscriber) {
                List<Object> params = new ArrayList<Object>();
                params.add(userId);
                // Only userId goes into the URL. groupId is used afterwards, solely to pick an
                // entry from the response.
                String url = getServiceFactory().getServiceProvider(Conf.class).getLinkmanUnGroupurl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseText);
                                // A body without a "list" array leaves jsonArray null. The
                                // exception from size() then reaches onError through the catch
                                // below.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                // Entries are matched on id against groupId. The request itself
                                // only carries userId, so the whole list comes back and is
                                // filtered here.
                                for (int index = 0; index < jsonArray.size(); index++) {
                                    LinkmanGroup linkmanGroup = LinkmanGroup.parse(jsonArray.getJSONObject(index));
                                    if (groupId == linkmanGroup.getId()) {
                                        subscriber.onNext(linkmanGroup);
                                        subscriber.onCompleted();
                                        break;
                                    }
                                }
                                // A placeholder group is built here from the requested groupId
                                // with type 0, not from the response.
                                LinkmanGroup linkmanGroup = new LinkmanGroup();
                                linkmanGroup.setId(groupId);
                                linkmanGroup.setType(0);
                                subscriber.onNext(linkmanGroup);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    public Observable<SongBannerRsp> getSongBanner(final long songId) {
        // The request and parsing live in loadSongBanner. This method only defers that work until
        // subscription.
        return Observable.create(subscriber -> loadSongBanner(songId, subscriber));
    }

    @Override
    public Observable<SongCommentListRsp> getSongChildCommentList(final long songId, final int pageNo,
                                                                  final int pageSize, final int parentId,
                                                                  final String voiceId) {
        return Observable.create(subscriber ->
                loadSongChildCommentList(songId, pageNo, pageSize, parentId, voiceId, subscriber));
    }

    @Override
    public Observable<SongCommentListRsp> getSongCommentList(final long songId, final int pageNo, final int pageSize) {
        return Observable.create(subscriber -> loadSongCommentList(songId, pageNo, pageSize, subscriber));
    }

    /**
     * This parses into SongRsp. getSongInfoJson calls the same URL built from the same single
     * songId but hands back the raw text.
     */
    @Override
    public Observable<SongRsp> getSongInfo(final long songId) {
        return Observable.create(new Observable.OnSubscribe<SongRsp>() {
            @Override
            public void call(Subscriber<? super SongRsp> subscriber) {
                List<Object> params = new ArrayList<Object>();
                params.add(songId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSongInfo(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                SongRsp rsp = JSON.parseObject(responseText, SongRsp.class);
                                // rsp is not null-checked. An empty body makes parseObject return
                                // null, and the NullPointerException goes to onError through the
                                // catch. Only retCode 1000 is passed on.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Song> getSongInfoBySongId(String songId) {
        return Observable.create(subscriber -> loadSongInfoBySongId(songId, subscriber));
    }

    @Override
    public Observable<String> getSongInfoJson(final long songId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<Object> params = new ArrayList<Object>();
                params.add(songId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSongInfo(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseText);
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                    return;
                                }
                                // getIntValue yields 0 when retCode is missing, so a body without
                                // it takes the error branch.
                                if (jsonObject.getIntValue("retCode") == 1000) {
                                    // The raw response text is emitted, not a parsed object, so
                                    // subscribers must parse it themselves.
                                    subscriber.onNext(responseText);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    /**
     * songIds is passed through as a single string, with no splitting or checking here.
     */
    public Observable<SodSongKscSubtitles> getSongKscSubtitlesBatch(String songIds) {
        return Observable.create(new Observable.OnSubscribe<SodSongKscSubtitles>() {
            @Override
            public void call(Subscriber<? super SodSongKscSubtitles> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getSongKscSubtitlesBatch(songIds);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, url, response, false)) {
                            try {
                                // An empty response is reported as a plain Throwable with the
                                // message "msg null", not as an HttpResultException. Handlers that
                                // look for HttpResultException get no URL or body for this case.
                                if (!StringUtils.isEmpty(response)) {
                                    // No success flag is checked here. Whatever parseObject
                                    // returns for a non-empty body is emitted.
                                    SodSongKscSubtitles kscSubtitles = JSON.parseObject(response, SodSongKscSubtitles.class);
                                    subscriber.onNext(kscSubtitles);
                                } else {
                                    subscriber.onError(new Throwable("msg null"));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<SongSheetInfoRsp> getSongSheetInfoList(final long userId, final int pageNo, final int pageSize) {
        return Observable.create(subscriber -> loadSongSheetInfoList(userId, pageNo, pageSize, subscriber));
    }

    public Observable<AlbumSongsRsp> getSongsByAlbum(final int albumId, final int type, final int pageNo) {
        return Observable.create(new Observable.OnSubscribe<AlbumSongsRsp>() {
            @Override
            public void call(Subscriber<? super AlbumSongsRsp> subscriber) {
                // Values go in as albumId, type, pageNo. The list carries no names, so only their
                // order tells them apart.
                List<Object> params = new ArrayList<Object>();
                params.add(albumId);
                params.add(type);
                params.add(pageNo);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSongsByAlbum(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseText);
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                    return;
                                }
                                // Same retCode 1000 rule as getSongInfoJson. The songs are built
                                // by hand here instead of through parseObject.
                                int retCode = jsonObject.getIntValue("retCode");
                                if (retCode == 1000) {
                                    AlbumSongsRsp rsp = new AlbumSongsRsp();
                                    rsp.songs = new ArrayList<Song>();
                                    rsp.setRetCode(retCode);
                                    JSONArray jsonArray = jsonObject.getJSONArray("songs");
                                    // A missing "songs" array still counts as success and leaves
                                    // rsp.songs as an empty list.
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JSONObject songInfo = jsonArray.getJSONObject(i);
                                            // Each entry gets a fresh Song from
                                            // SongFactory.createSong(true), which setNetSongToJson
                                            // then fills from that entry's JSON object.
                                            Song song = SongFactory.createSong(true);
                                            Song.setNetSongToJson(song, songInfo);
                                            rsp.songs.add(song);
                                        }
                                    }
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    public Observable<SpaceContriEnterRsp> getSpaceContriEnterRsp(final long spaceId) {
        return Observable.create(new Observable.OnSubscribe<SpaceContriEnterRsp>() {
            @Override
            public void call(Subscriber<? super SpaceContriEnterRsp> subscriber) {
                // Conf is looked up once per subscription and reused to build the single-value
                // URL.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<Object>();
                params.add(spaceId);
                String url = conf.getSpaceContributionEnterUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText,
                                false)) {
                            try {
                                // There is no success check. Any body that parses is emitted, so
                                // the subscriber has to inspect the result itself.
                                SpaceContriEnterRsp rsp = JSON.parseObject(responseText, SpaceContriEnterRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SpaceDynamicRsp> getSpaceDynamic(final int pageNo, final String last, final String targetUserId) {
        // Integer.MIN_VALUE fills the fourth argument of the four-argument overload when the
        // caller supplies none.
        return getSpaceDynamic(pageNo, last, targetUserId, Integer.MIN_VALUE);
    }

    @Override
    public Observable<SpaceLiveRsp> getSpaceLiveList(String targetId, String voiceId, int type, int pageNo) {
        // Values are positional, in the order targetId, voiceId, type, pageNo.
        List<Object> params = new ArrayList<>();
        params.add(targetId);
        // voiceId is added as given, with no empty or null check before the URL is built.
        params.add(voiceId);
        params.add(type);
        params.add(pageNo);
        String url = getConf().getUserSpaceLiveListUrl(params);
        return requestByGetMethod(url, SpaceLiveRsp.class);
    }

    public Observable<Rsp> getSpaceOptionLookNot(long targetId) {
        List<Object> params = new ArrayList<>();
        params.add(targetId);
        String url = getConf().getSpaceOptionLookNotUrl(params);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> getSpaceOptionLookedNot(long targetId) {
        List<Object> params = new ArrayList<>();
        params.add(targetId);
        String url = getConf().getSpaceOptionLookedNotUrl(params);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<QueryAllStateRsp> getSpaceOptionQueryAllState(long targetId) {
        String url = getConf().getSpaceOptionQueryAllStateUrl(targetId);
        return requestByGetMethod(url, QueryAllStateRsp.class);
    }

    public Observable<UserLookRsp> getSpaceOptionQueryState(long targetId) {
        String url = getConf().getSpaceOptionQueryState(targetId);
        return requestByGetMethod(url, UserLookRsp.class);
    }

    public Observable<Rsp> getSpaceOptionUnsetLookNot(long targetId) {
        String url = getConf().getSpaceOptionUnsetLookNotUrl(targetId);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> getSpaceOptionUnsetLookedNot(long targetId) {
        String url = getConf().getSpaceOptionUnsetLookedNotUrl(targetId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<SpaceSmallVideoListRsp> getSpaceSVideoList(long targetId, int pageNo, int pageSize, int userType) {
        return Observable.create(subscriber ->
                loadSpaceSVideoList(targetId, pageNo, pageSize, userType, subscriber));
    }

    /**
     * Same request shape as getSpaceUserInfoInSpace, but it sends only the two user ids.
     */
    public Observable<SpaceUser> getSpaceUserInfo(final String userId, final String targetUserId) {
        return Observable.create(new Observable.OnSubscribe<SpaceUser>() {
            @Override
            public void call(Subscriber<? super SpaceUser> subscriber) {
                List<Object> params = new ArrayList<Object>();
                params.add(userId);
                params.add(targetUserId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceInfoUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                SpaceUser spaceUser = new SpaceUser();
                                // parseJsonStr fills the object in place. If it throws, the
                                // exception goes to onError; otherwise the SpaceUser is emitted
                                // without any success check.
                                spaceUser.parseJsonStr(responseText);
                                subscriber.onNext(spaceUser);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SpaceUser> getSpaceUserInfoInSpace(final String userId, final String targetUserId) {
        return Observable.create(new Observable.OnSubscribe<SpaceUser>() {
            @Override
            public void call(Subscriber<? super SpaceUser> subscriber) {
                List<Object> params = new ArrayList<Object>();
                params.add(userId);
                params.add(targetUserId);
                // Unlike getSpaceUserInfo, a constant 1 follows the two user ids, and a different
                // Conf URL method is used.
                params.add(1);
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceInfoInSpaceUrl(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            try {
                                SpaceUser spaceUser = new SpaceUser();
                                // Same parsing as getSpaceUserInfo: no success check, and parse
                                // exceptions go to onError.
                                spaceUser.parseJsonStr(responseText);
                                subscriber.onNext(spaceUser);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

    public Observable<GetPagePackConfigRsp> getSpaceUserPackPage() {
        return Observable.create(new Observable.OnSubscribe<GetPagePackConfigRsp>() {
            @Override
            public void call(Subscriber<? super GetPagePackConfigRsp> subscriber) {
                // The URL takes no arguments, so every subscription requests the same page config.
                String url = getServiceFactory().getServiceProvider(Conf.class).getSpaceUserPackPage();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpResult, String url, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpResult, url, responseText, false)) {
                            try {
                                GetPagePackConfigRsp rsp = JSON.parseObject(responseText, GetPagePackConfigRsp.class);
                                // Both a null parse result and a failing isSuccess are reported as
                                // an HttpResultException carrying the request URL and body.
                                if (null != rsp && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(httpResult, url, responseText));
                                }
                            } catch (Exception exp) {
                                subscriber.onError(exp);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpResult, url, responseText));
                        }
                    }
                });
            }
        });
    }

    /**
     * Parameters go to getUserSpaceVideoInfoUrl in the order userId, spaceStype, userType, pageNo.
     */
    @Override
    public Observable<VideoRsp> getSpaceVideoList(final String userId, final int spaceStype,
                                                  final int userType, final int pageNo) {
        return Observable.create(new Observable.OnSubscribe<VideoRsp>() {
            @Override
            public void call(Subscriber<? super VideoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceVideoInfoUrl(userId,
                        spaceStype, userType, pageNo);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String responseText) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, s, responseText, false)) {
                            // Empty text is turned into an HttpResultException before parsing, so
                            // parseObject is only ever given non-empty input.
                            if (!StringUtils.isEmpty(responseText)) {
                                try {
                                    VideoRsp rsp = JSON.parseObject(responseText, VideoRsp.class);
                                    // No isSuccess check here. Any non-null parse result is passed
                                    // on.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, responseText));
                        }
                    }
                });
            }
        });
    }

}

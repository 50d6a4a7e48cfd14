package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.HomeHotRankLocationRegionRsp;
import com.vv51.mvbox.repository.entities.LiveGuardPerson;
import com.vv51.mvbox.repository.entities.http.GroupGetMessageSummaryRsp;
import com.vv51.mvbox.repository.entities.http.LiveExtInfoBean;
import com.vv51.mvbox.repository.entities.http.LocationByIpRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalHideRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalShowRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalSwitchRsp;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;
import com.vv51.mvbox.repository.entities.http.MyArticleRsp;
import com.vv51.mvbox.repository.entities.http.SVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.VpMusicListRsp;
import com.vv51.mvbox.repository.entities.http.VpMusicTabListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicTypeListRsp;

import parser.JsonParser2;

import rx.j_2;

/**
 * Data source that turns HTTP endpoints into subscriber events. Each private method follows the
 * same steps: it takes the URL from the Conf provider, sends it with a new HttpRequest, checks the
 * reply, parses the body and then emits. No HttpRequest is reused between calls, so concurrent
 * calls do not share request state.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Fetches the room type list and emits it as one GetLiveDrawPicTypeListRsp. This uses the same
     * response class as subscribeLiveDrawPicType but a different URL, so subscribers cannot tell
     * the two sources apart by type.
     */
    private void subscribePracticeType(j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveDrawPicRoomType();
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                // Only replies that pass HttpResponseChecker reach the parser. Any other reply
                // goes to onError with the raw body attached, so it is never parsed.
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        // Parse errors and exceptions thrown by the subscriber's own onNext are
                        // both caught below. In either case the subscriber gets onError, and
                        // onCompleted is reached only when onNext returns normally.
                        GetLiveDrawPicTypeListRsp res = JSON.parseObject(s ,GetLiveDrawPicTypeListRsp.class);
                        // The value is sent before onCompleted, so the subscriber sees it before
                        // the completion call. A null parse result is passed on unchanged because
                        // there is no null check here.
                        subscriber.onNext(res);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    // This requestUrl is the listener's parameter, which shadows the local
                    // variable of the same name. The exception carries the URL that HttpRequest
                    // reports back.
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }
    /**
     * Fetches rooms for one type id, one page at a time. type, pageIndex and pageSize go into the
     * URL unchecked, so range rules are left to Conf and the server.
     */
    private void subscribeLiveDrawPicRoomListByTypeId(int type, int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveDrawPicRoomListByTypeId(type, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        GetLiveDrawPicRsp res = JSON.parseObject(s ,GetLiveDrawPicRsp.class);
                        subscriber.onNext(res);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Emits the same GetLiveDrawPicRsp class as the room list above; only the URL builder differs.
     */
    private void subscribeLiveDrawPicListByTypeId(int type, int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveDrawPicListByTypeId( type, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        GetLiveDrawPicRsp res = JSON.parseObject(s ,GetLiveDrawPicRsp.class);
                        subscriber.onNext(res);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }
    /**
     * Fetches the type list. The result has the same class as subscribePracticeType.
     */
    private void subscribeLiveDrawPicType(j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveDrawPicType();
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        GetLiveDrawPicTypeListRsp res = JSON.parseObject(s ,GetLiveDrawPicTypeListRsp.class);
                        subscriber.onNext(res);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches extra info for one room id and emits a LiveExtInfoBean.
     */
    private void subscribeLiveExInfo(long roomId, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveExInfo(roomId);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        LiveExtInfoBean res = JSON.parseObject(s,LiveExtInfoBean.class);
                        // Only a non-null parse result is passed to onNext and onCompleted.
                        if(res != null){
                            subscriber.onNext(res);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches the medal list for a user id given as a string. This method alone parses with
     * JsonParser2 instead of fastjson, and it emits whatever that parser returns without a null
     * check.
     */
    private void subscribeMyNewMedalList(String userID, j_2 subscriber) {

        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMyMedalListUrl(userID);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JsonParser2.getInstance().parse(s));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Looks up a region from the two codes, which are passed to Conf exactly as given.
     */
    private void subscribeHomeHotRankLocationRegion(String isoCode, String code, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLocationRegion(isoCode, code);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s, HomeHotRankLocationRegionRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Looks up a location from latitude and longitude strings, which are not checked here. The
     * reply is parsed as LocationByIpRsp, the same class subscribeLocationByIp emits, so both
     * lookups give subscribers one shape.
     */
    private void subscribeLocationByGps(String lat, String lng, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLocationByGpsUrl(lat, lng);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s, LocationByIpRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * IP-based location lookup. The URL takes no arguments.
     */
    private void subscribeLocationByIp(j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getLocationByIpUrl();
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s, LocationByIpRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches a message summary for the given target id and type. Both values go into the URL as
     * given.
     */
    private void subscribeMessageSummary(long targetId, int type, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMessageSummary(targetId,type);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s, GroupGetMessageSummaryRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }


    /**
     * Fetches the hide state for one user. Unlike most methods here, it also rejects an empty
     * body.
     */
    private void subscribeMoneyTotalHideState(long targetUserId, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMoneyTotalHideStateUrl(targetUserId);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    // An empty body that passed the validity check is reported as an
                    // HttpResultException. This is the same exception type as a failed check, so
                    // callers cannot tell the two cases apart by type. Without this guard,
                    // fastjson returns null for an empty string, and that null would go to onNext.
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, MoneyTotalHideRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Show-state counterpart of subscribeMoneyTotalHideState, with the same empty-body rule,
     * emitting MoneyTotalShowRsp.
     */
    private void subscribeMoneyTotalShowState(long targetUserId, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMoneyTotalShowStateUrl(targetUserId);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, MoneyTotalShowRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Switch-state counterpart of subscribeMoneyTotalHideState, with the same empty-body rule,
     * emitting MoneyTotalSwitchRsp.
     */
    private void subscribeMoneyTotalSwitchState(long targetUserId, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMoneyTotalSwitchStateUrl(targetUserId);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, MoneyTotalSwitchRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * This and the next three list methods all emit MusicBoxListRsp, so one subscriber type can
     * handle any of them. The type id and page values are passed through unchecked.
     */
    private void subscribeMusicBox35List(int webSingCommend35TypeId, int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicBox35ListUrl(webSingCommend35TypeId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,MusicBoxListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Hot list page. The response shape is shared with the other MusicBoxListRsp methods.
     */
    private void subscribeMusicBoxHotMusicList(int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicBoxHotListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,MusicBoxListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * "May like" list page. The response shape is shared with the other MusicBoxListRsp methods.
     */
    private void subscribeMusicBoxMayLikeList(int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicBoxMayLikeListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,MusicBoxListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * New music list page. The response shape is shared with the other MusicBoxListRsp methods.
     */
    private void subscribeMusicBoxNewMusicList(int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicBoxNewMusicListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,MusicBoxListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches one page of the music list for a tab id. Tab ids come from subscribeMusicTabList's
     * VpMusicTabListRsp only if the caller chains the two; nothing here enforces that.
     */
    private void subscribeMusicListByTabID(long tabId, int pageIndex, int pageSize, j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicListByTabIDUrl(tabId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,VpMusicListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches the tab list. It takes no paging arguments, so the whole list comes back in one
     * reply.
     */
    private void subscribeMusicTabList(j_2 subscriber){
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMusicTabListUrl();
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(s,VpMusicTabListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches one page of collected articles, with an empty-body guard like the money-total
     * methods. userID, dataType, lastID and pageSize go into the URL unchanged.
     */
    private void subscribeMyArticleCollectList(int userID, int dataType, int lastID, int pageSize, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMyArticleCollectListUrl(userID, dataType, lastID, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, MyArticleRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches one page of the user's articles, emitting the same MyArticleRsp class as the collect
     * list, with the same empty-body guard.
     */
    private void subscribeMyArticleList(int pageIndex, int pageSize, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMyArticleListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, MyArticleRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches a page of favorites. Five int arguments go to Conf in the same order they are
     * received, so swapping any two changes the request without a compile error.
     */
    private void subscribeMyFavoriteCollectionList(int type, int pageIndex, int pageSize, int sort, int dataType, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMyFavoriteCollectionListUrl(type, pageIndex, pageSize, sort, dataType);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        SVideoBeanListRsp resp = JSON.parseObject(s, SVideoBeanListRsp.class);
                        // A null parse result, such as from an empty body, is turned into an
                        // HttpResultException instead of being passed to onNext.
                        if(resp != null) {
                            subscriber.onNext(resp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, requestUrl, s));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches a page of guard entries. The whole body is parsed into a single LiveGuardPerson, not
     * a list type, and an empty body is rejected first.
     */
    private void subscribeMyLiveGuardList(int pageIndex, int pageSize, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMyLiveGuardListUrl(pageIndex,pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    if(!StringUtils.isEmpty(s)) {
                        try {
                            subscriber.onNext(JSON.parseObject(s, LiveGuardPerson.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, requestUrl, s));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

    /**
     * Fetches a page of short videos for a user and emits SVideoBeanListRsp, with the same
     * null-to-error rule as subscribeMyFavoriteCollectionList. The four int arguments are
     * positional, so their order must match the Conf builder.
     */
    private void subscribeMySmartVideoList(int bigUserID, int lastID, int pageSize, int dataType, j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getMySmartVideoListUrl(bigUserID, lastID, pageSize, dataType);
        HttpRequest httpRequest = new HttpRequest(true, true,
                getContext());
        httpRequest.request(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String s) {
                if (HttpResponseChecker.isResponseValid(getContext(), result, requestUrl, s,false)) {
                    try {
                        SVideoBeanListRsp resp = JSON.parseObject(s, SVideoBeanListRsp.class);
                        if(resp != null) {
                            subscriber.onNext(resp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, requestUrl, s));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, s));
                }
            }
        });
    }

}

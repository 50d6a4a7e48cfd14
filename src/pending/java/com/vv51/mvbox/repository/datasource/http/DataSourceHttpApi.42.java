package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.HightSongInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.repository.entities.SearchLiveRankRsp;
import com.vv51.mvbox.repository.entities.SmallVideoGoldInfo;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;
import com.vv51.mvbox.repository.entities.http.LinkManSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyGroupSearchRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamilyMembersRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoMusicRankListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoMusicSearchSugRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropFavoriteListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropTypeRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSameLocationSameRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoStickerListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoStickerTypeListRsp;
import com.vv51.mvbox.repository.entities.http.SameTemplateRsp;
import com.vv51.mvbox.repository.entities.http.SearchSongAccompanyRsp;
import com.vv51.mvbox.repository.entities.http.SearchSongFirstPageRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoContributionListDetailRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each method wraps one HTTP call. The subscribe body builds the URL from Conf, sends it, and ends
 * in one of two ways: a single onNext followed by onCompleted, or a single onError. Two request
 * styles are used. One is HttpRequest gated by HttpResponseChecker. The other is the
 * OkHttpClientUtils builder, whose callback gets a transport code and an already-typed response.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<GroupAndPersonInfoRsp> getSameCodeFaceToFace(final String code, final String info, final String signatures, final long relationId) {
        return Observable.r(new Observable.OnSubscribe<GroupAndPersonInfoRsp>() {
            @Override
            public void call(final Subscriber<? super GroupAndPersonInfoRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                String url = httpConf.getGroupAndPersonInfo(code, info, signatures, relationId);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            // The try also covers onNext and onCompleted. An exception thrown by a
                            // subscriber is therefore routed to onError as well, after onNext has
                            // already run.
                            try {
                                // There is no empty-body check in this method. fastjson returns
                                // null for empty text, so if the checker lets an empty body
                                // through, subscribers receive a null item.
                                GroupAndPersonInfoRsp rsp = JSON.parseObject(response, GroupAndPersonInfoRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<LinkManSearchRsp> getSearchRelationByNameUrl(String key, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().getSearchRelationByNameUrl(key, pageIndex, pageSize), LinkManSearchRsp.class);
    }

    public Observable<MyGroupSearchRsp> getSearchGroupByNameUrl(String key, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().getSearchGroupByNameUrl(key, pageIndex, pageSize), MyGroupSearchRsp.class);
    }

    public Observable<SearchSongFirstPageRsp> getSearchSongFirstPage(final String key, final int pageIndex, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<SearchSongFirstPageRsp>() {
            @Override
            public void call(final Subscriber<? super SearchSongFirstPageRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                // Conf gets key, pageIndex and pageSize positionally. Keep this add order.
                List<Object> params = new ArrayList<>(3);
                params.add(key);
                params.add(pageIndex);
                params.add(pageSize);
                String url = httpConf.getNewSearchUrl(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            // An empty body is reported as HttpResultException, not handed to
                            // fromJson.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    SearchSongFirstPageRsp rsp = new SearchSongFirstPageRsp();
                                    // This response is filled through its own fromJson, not
                                    // fastjson bean mapping. Parsing errors from it land in the
                                    // catch below.
                                    rsp.fromJson(response);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<List<Song>> getSearchListRsp(final String key, final int pageIndex, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(final Subscriber<? super List<Song>> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>(3);
                params.add(key);
                params.add(pageIndex);
                params.add(pageSize);
                String url = httpConf.getSearchUrl(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    JSONObject rspObj = JSON.parseObject(response);
                                    JSONArray songArray = rspObj.getJSONArray("songs");
                                    List<Song> songList = new ArrayList<>();
                                    // A body with no "songs" key leaves songArray null. size()
                                    // then throws and the catch reports onError. The group search
                                    // below instead emits an empty list in that case.
                                    for (int i = 0; i < songArray.size(); ++i) {
                                        JSONObject jsonObject = songArray.getJSONObject(i);
                                        HightSongInfo hightSongInfo = new HightSongInfo();
                                        Song song = SongFactory.createSong(true);
                                        // The song is attached to the wrapper before the JSON fill
                                        // call, and that same Song instance is what goes into the
                                        // list.
                                        hightSongInfo.setSong(song);
                                        HightSongInfo.setHightSongInfoToJson(hightSongInfo, jsonObject);
                                        // Only the Song is kept. The HightSongInfo wrapper filled
                                        // from the same JSON is dropped after this iteration.
                                        songList.add(song);
                                    }

                                    subscriber.onNext(songList);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SearchSongAccompanyRsp> getSearchSongAccompany(final String key, final int pageIndex, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<SearchSongAccompanyRsp>() {
            @Override
            public void call(final Subscriber<? super SearchSongAccompanyRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<>(3);
                params.add(key);
                params.add(pageIndex);
                params.add(pageSize);
                String url = httpConf.getNewSearchUrl2(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    SearchSongAccompanyRsp rsp = JSON.parseObject(response, SearchSongAccompanyRsp.class);
                                    // sortDataList runs with the search key before emission, so
                                    // subscribers only ever see the list after that step.
                                    rsp.sortDataList(key);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<List<HightSongInfo>> getSearchSongFromGroup(final String key, final int pageIndex, final int pageSize, final int groupId) {
        return Observable.r(new Observable.OnSubscribe<List<HightSongInfo>>() {
            @Override
            public void call(final Subscriber<? super List<HightSongInfo>> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);

                // Same positional list as the other searches, with groupId appended as the fourth
                // entry.
                List<Object> params = new ArrayList<>();
                params.add(key);
                params.add(pageIndex);
                params.add(pageSize);
                params.add(groupId);
                String url = httpConf.getNewSearchGroupUrl(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    List<HightSongInfo> songList = new ArrayList<>();
                                    JSONObject js = JSON.parseObject(response);
                                    // JSON.parseObject on a non-empty body either returns an
                                    // object or throws. A missing or null "songs" array is treated
                                    // as no results and emits an empty list.
                                    if (js != null) {
                                        JSONArray arr = js.getJSONArray("songs");
                                        if (arr != null) {
                                            for (int index = 0; index < arr.size(); index++) {
                                                JSONObject obj = arr.getJSONObject(index);
                                                HightSongInfo hSongInfo = new HightSongInfo();
                                                Song song = SongFactory.createSong(true);
                                                hSongInfo.setSong(song);
                                                HightSongInfo.setHightSongInfoToJson(hSongInfo, obj);
                                                // Unlike getSearchListRsp, this keeps the whole
                                                // HightSongInfo, not just its Song.
                                                songList.add(hSongInfo);
                                            }
                                        }
                                        subscriber.onNext(songList);
                                        subscriber.onCompleted();
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<List<HighLightDynamic>> getSearchSpaceWorksInfo(final String userId, final String key, final int pageNo, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<List<HighLightDynamic>>() {
            @Override
            public void call(final Subscriber<? super List<HighLightDynamic>> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);

                // Positional list: userId, key, pageNo, pageSize, in that order.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(key);
                params.add(pageNo);
                params.add(pageSize);
                String url = httpConf.getSearchSpaceWorksInfoUrl(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker .check(getContext(), result, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                JSONObject responseObj = null;
                                try {
                                    responseObj = JSON.parseObject(response);
                                } catch (Exception e)  {
                                }

                                // A body that fastjson cannot parse has its exception swallowed
                                // above and arrives here as a null object. It is therefore
                                // reported as HttpResultException, not as the parse exception.
                                if (responseObj == null) {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                    return;
                                }

                                // getIntValue reads a missing retCode as 0. Only 1000 goes on to
                                // build the list; every other value, missing included, ends in
                                // onError with the raw response.
                                int retCode = responseObj.getIntValue("retCode");
                                if (retCode == 1000) {
                                    try {
                                        List<HighLightDynamic> highLightDynamics = new ArrayList<>();
                                        JSONArray spaceAvLists = responseObj.getJSONArray("spaceAvList");
                                        // If spaceAvList is absent, getJSONArray returns null and
                                        // size() throws. The catch below turns that into onError,
                                        // so a success retCode with no list still fails.
                                        for (int i = 0; i < spaceAvLists.size(); i++) {
                                            JSONObject spaveAvListObj = spaceAvLists.getJSONObject(i);
                                            HighLightDynamic highLightDynamic = new HighLightDynamic();
                                            highLightDynamic.setDynamics(Dynamics.genFromWork(spaveAvListObj, 0));
                                            JSONArray highLights = spaveAvListObj.getJSONArray("nameHighlight");
                                            // nameHighlight is optional. An entry without it is
                                            // still added, only with no highlight index set.
                                            if (highLights != null) {
                                                List<Integer> highLightsValues = new ArrayList<>();
                                                for (int j = 0; j < highLights.size(); j++) {
                                                    // getIntValue reads a null element as 0, so the list
                                                    // passed on always has one int per array slot.
                                                    highLightsValues.add(highLights.getIntValue(j));
                                                }
                                                highLightDynamic.setHightIndex(HightSongInfo.getContinuArray(highLightsValues));//获取高亮索引
                                            }

                                            highLightDynamics.add(highLightDynamic);
                                        }

                                        subscriber.onNext(highLightDynamics);
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // Unlike most methods here, a checker failure and an empty body are
                            // both reported as plain Throwable, not HttpResultException. A caller
                            // that filters on HttpResultException will not match these two cases.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SearchLiveRankRsp> getSearchLiveRank(final int contributeNum, final int countNum) {
        return Observable.r(new Observable.OnSubscribe<SearchLiveRankRsp>() {
            @Override
            public void call(final Subscriber<? super SearchLiveRankRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                String url = httpConf.getSearchLiveRankUrl(contributeNum, countNum);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        // This is the only HttpRequest call here that passes true as the checker's
                        // last argument. The others pass false.
                        if (HttpResponseChecker.check(getContext(), result, url, response, true)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    SearchLiveRankRsp rsp = JSON.parseObject(response, SearchLiveRankRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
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

    public Observable<QueryFamilyMembersRsp> getSearchFamilyMembers(final long familyId, final long userId, final int startIndex, final int endIndex, final String uuid) {
        return Observable.r(new Observable.OnSubscribe<QueryFamilyMembersRsp>() {
            @Override
            public void call(final Subscriber<? super QueryFamilyMembersRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                // Conf receives the parameters as a plain list, so only their order tells them
                // apart: familyId, userId, startIndex, endIndex, uuid. Reordering these adds
                // changes the request.
                List<Object> params = new ArrayList<>();
                params.add(familyId);
                params.add(userId);
                params.add(startIndex);
                params.add(endIndex);
                params.add(uuid);
                String url = httpConf.getSearchFamilyMemberList(params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    // The body is parsed twice: once loosely to read retCode, then
                                    // again into QueryFamilyMembersRsp. Only retCode 1000 reaches
                                    // the typed parse; any other value is reported with the raw
                                    // response.
                                    JSONObject json = JSON.parseObject(response);
                                    if (json == null) {
                                        subscriber.onError(new HttpResultException(result, url, response));
                                        return;
                                    } else {
                                        int retCode = json.getIntValue("retCode");
                                        if (retCode == 1000) {
                                            //成功
                                            QueryFamilyMembersRsp rsp = JSON.parseObject(response, QueryFamilyMembersRsp.class);
                                            subscriber.onNext(rsp);
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new HttpResultException(result, url, response));
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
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

    @Override
    public Observable<Rsp> getSaveUserInfoRsp(String token,
                                              String uid, final String infoJson) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // The list holds token and then infoJson. uid is passed to Conf separately,
                // outside the list.
                List<Object> params = new ArrayList<>(3);
                params.add(token);
                params.add(infoJson);
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                String url = httpConf.getSaveUserInfoUrl(uid, params);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            try {
                                // No empty-body check here either. An empty body that passes the
                                // checker is emitted as a null Rsp.
                                Rsp rsp = JSON.parseObject(response, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SVideoPropFavoriteListRsp> getSVideoPropFavoriteList(int pageNo, int pageSize) {
        return Observable.r(subscriber -> OkHttpClientUtils.Builder.create()
                .url(getConf().getSVideoPropFavoriteListURL(pageNo, pageSize)).build()
                .executeForResponse(SVideoPropFavoriteListRsp.class, (code, response) -> {
                    // The transport code is checked before the response is touched. response is
                    // only read once code is non-null and successful. A null code produces the
                    // message "onResult code=null".
                    if (code == null) {
                        subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                    } else if (!code.isSuccess()) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult result=%s", code.getResultCode())));
                    } else if (!response.isSuccess()) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult retCode=%s", response.getRetCode())));
                    } else {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }));
    }

    public Observable<Rsp> getSaveDiscoverTabIdList(String tabId, String tabTypeIds) {
        return Observable.r(subscriber -> OkHttpClientUtils.Builder.create()
                .url(getConf().getSaveDiscoverTabIdList2(tabId, tabTypeIds))
                .build()
                .executeForResponse(Rsp.class, (code, response) -> {
                    if (code == null) {
                        subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                    } else if (!code.isSuccess()) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult result=%s", code.getResultCode())));
                    } else if (response.getRetCode() != 1000) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult retCode=%s", response.getRetCode())));
                    } else {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }));
    }

    public Observable<Rsp> getSaveSmartVideoChannelList(String tabId, String tabTypeIds) {
        return Observable.r(subscriber -> OkHttpClientUtils.Builder.create()
                .url(getConf().getSaveSmartVideoChannelList(tabId, tabTypeIds)).build()
                .executeForResponse(Rsp.class, (code, response) -> {
                    if (code == null) {
                        subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                    } else if (!code.isSuccess()) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult result=%s", code.getResultCode())));
                    } else if (response.getRetCode() != 1000) {
                        subscriber.onError(new HttpResultException(String.format(
                                "request onResult retCode=%s", response.getRetCode())));
                    } else {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }));
    }

    public Observable<SameTemplateRsp> getSameTemplateSmartVideoList(String keyWord, long dataId) {
        return DataSourceHttpApi.this.requestByGetMethod(getConf().getSameTemplateSmartVideoList(keyWord, dataId), SameTemplateRsp.class);
    }

    @Override
    public Observable<SVideoPropTypeRsp> getSVideoPropTypeList(int pageNo, int pageSize) {
        return Observable.r(
                subscriber ->
                        OkHttpClientUtils.Builder.create()
                                .url(getConf().getSVideoPropTypeList(pageNo, pageSize))
                                .build()
                                .executeForResponse(SVideoPropTypeRsp.class, (code, response) -> {
                                    if (code == null) {
                                        subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                                    } else if (!code.isSuccess()) {
                                        subscriber.onError(new HttpResultException(String.format(
                                                "request onResult result=%s", code.getResultCode())));
                                    } else if (!response.isSuccess()) {
                                        subscriber.onError(new HttpResultException(String.format(
                                                "request onResult retCode=%s", response.getRetCode())));
                                    } else {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                }));
    }

    @Override
    public Observable<SVideoPropListRsp> getSVideoPropList(long typeId, int pageNo, int pageSize) {
        return Observable.r(
                subscriber -> {
                    OkHttpClientUtils.Builder.create()
                            .url(getConf().getSVideoPropList(typeId, pageNo, pageSize))
                            .build()
                            .executeForResponse(SVideoPropListRsp.class, (code, response) -> {
                                if (code == null) {
                                    subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                                } else if (!code.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult result=%s", code.getResultCode())));
                                } else if (!response.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult retCode=%s", response.getRetCode())));
                                } else {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                }
                            });
                });
    }

    @Override
    public Observable<Rsp> getSVideoPropFavorite(long feedbackId) {
        return Observable.r(
                subscriber -> {
                    OkHttpClientUtils.Builder.create()
                            .url(getConf().getSVideoPropFavorite(feedbackId))
                            .build()
                            .executeForResponse(Rsp.class, (code, response) -> {
                                if (code == null) {
                                    subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                                } else if (!code.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult result=%s", code.getResultCode())));
                                } else if (!response.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult retCode=%s", response.getRetCode())));
                                } else {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                }
                            });
                });
    }

    @Override
    public Observable<SVideoStickerTypeListRsp> getSVideoStickerTypeList(int pageNo, int pageSize) {
        return Observable.r(
                subscriber ->
                        OkHttpClientUtils.Builder.create()
                                .url(getConf().getSVideoStickerTypeList(pageNo, pageSize))
                                .build()
                                .executeForResponse(SVideoStickerTypeListRsp.class, (code, response) -> {
                                    if (code == null) {
                                        subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                                    } else if (!code.isSuccess()) {
                                        subscriber.onError(new HttpResultException(String.format(
                                                "request onResult result=%s", code.getResultCode())));
                                    } else if (!response.isSuccess()) {
                                        subscriber.onError(new HttpResultException(String.format(
                                                "request onResult retCode=%s", response.getRetCode())));
                                    } else {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                }));
    }

    @Override
    public Observable<SVideoStickerListRsp> getSVideoStickerList(long typeId, int pageNo, int pageSize) {
        return Observable.r(
                subscriber -> {
                    OkHttpClientUtils.Builder.create()
                            .url(getConf().getSVideoStickerList(typeId, pageNo, pageSize))
                            .build()
                            .executeForResponse(SVideoStickerListRsp.class, (code, response) -> {
                                if (code == null) {
                                    subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                                } else if (!code.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult result=%s", code.getResultCode())));
                                } else if (!response.isSuccess()) {
                                    subscriber.onError(new HttpResultException(String.format(
                                            "request onResult retCode=%s", response.getRetCode())));
                                } else {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                }
                            });
                });
    }

    @Override
    public Observable<SVideoMusicSearchSugRsp> getSVideoMusicSearchSug(String key, int pageNo, int pageSize) {
        return Observable.r(subscriber -> {
            OkHttpClientUtils.Builder.create()
                    .url(getConf().getSVideoMusicSearchSugUrl(key, pageNo, pageSize))
                    .build()
                    .executeForResponse(SVideoMusicSearchSugRsp.class, (code, response) -> {
                        if (code == null) {
                            subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                        } else if (!code.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult result=%s", code.getResultCode())));
                        } else if (!response.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult retCode=%s", response.getRetCode())));
                        } else {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
        });
    }

    @Override
    public Observable<SVideoSongRecommendRsp> getSVideoMusicSearchResult(String key, int pageNo, int pageSize) {
        return Observable.r(subscriber -> {
            OkHttpClientUtils.Builder.create()
                    .url(getConf().getSVideoMusicSearch(key, pageNo, pageSize))
                    .build()
                    .executeForResponse(SVideoSongRecommendRsp.class, (code, response) -> {
                        if (code == null) {
                            subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                        } else if (!code.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult result=%s", code.getResultCode())));
                        } else if (!response.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult retCode=%s", response.getRetCode())));
                        } else {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
        });
    }

    @Override
    public Observable<SVideoMusicRankListRsp> getSVideoMusicRankList(int pageNo, int pageSize, int type) {
        return requestByGetMethod(getConf().getSVideoMusicRankListUrl(pageNo, pageSize, type), SVideoMusicRankListRsp.class);
    }

    @Override
    public Observable<SmallVideoGoldInfo> getSVideoGoldAward(long uId, long subWorkId) {
        return Observable.r(subscriber ->
                OkHttpClientUtils.Builder.create()
                        .url(getConf().getSVideoGoldAward(uId, subWorkId))
                        .build()
                        .executeForResponse(SmallVideoGoldInfo.class, (code, response) -> {
                            if (code == null) {
                                subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                            } else if (!code.isSuccess()) {
                                subscriber.onError(new HttpResultException(String.format(
                                        "request onResult result=%s", code.getResultCode())));
                            } else if (response.getRetCode() != 1000) {
                                subscriber.onError(new HttpResultException(String.format(
                                        "request onResult retCode=%s", response.getRetCode())));
                            } else {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }
                        }));
    }

    public Observable<SVideoBeanListRsp> getSVideoMyWorkList(int start, int end, int deviceType) {
        return Observable.r(subscriber -> {
            Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
            String url = httpConf.getSVideoWorkList(start, end, deviceType);

            OkHttpClientUtils.Builder.create()
                    .url(url)
                    .build()
                    .executeForResponse(SVideoBeanListRsp.class, (code, response) -> {
                        // Only the transport code is checked. The response is emitted whatever its
                        // retCode, so subscribers must inspect it themselves.
                        if (code == null) {
                            subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                        } else if (!code.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult result=%s", code.getResultCode())));
                        } else {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
        });
    }

    public Observable<SVideoBeanListRsp> getSVideoMyFavoriteList(int start, int size, int favType, int deviceType) {
        return Observable.r(subscriber -> {
            Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
            String url = httpConf.getSVideoFavoriteList(start, size, favType, deviceType);

            OkHttpClientUtils.Builder.create()
                    .url(url)
                    .build()
                    .executeForResponse(SVideoBeanListRsp.class, (code, response) -> {
                        // As in getSVideoMyWorkList, there is no retCode check. A response
                        // carrying a failure retCode still arrives through onNext.
                        if (code == null) {
                            subscriber.onError(new HttpResultException(String.format("onResult code=%s", code)));
                        } else if (!code.isSuccess()) {
                            subscriber.onError(new HttpResultException(String.format(
                                    "request onResult result=%s", code.getResultCode())));
                        } else {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    });
        });
    }

    public Observable<SmallVideoContributionListDetailRsp> getSVideoGiftUserDetail(long subId, long productId, int start, int size) {
        return Observable.r(new Observable.OnSubscribe<SmallVideoContributionListDetailRsp>() {
            @Override
            public void call(final Subscriber<? super SmallVideoContributionListDetailRsp> subscriber) {
                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                String url = httpConf.getSVideoGiftUserDetail(subId, productId, start, size);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker
                                .check(getContext(), result, url, response, false)) {
                            try {
                                // An empty body that passes the checker parses to null and is
                                // emitted as such. retCode is not inspected here.
                                SmallVideoContributionListDetailRsp rsp = JSON.parseObject(response, SmallVideoContributionListDetailRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<SVideoSameLocationSameRsp> getSameLocationList(long locationId, String token){
        return Observable.r(new Observable.OnSubscribe<SVideoSameLocationSameRsp>() {
            @Override
            public void call(Subscriber<? super SVideoSameLocationSameRsp> subscriber) {

                Conf httpConf = getServiceFactory().getServiceProvider(Conf.class);
                String url = httpConf.getSameLocationListUrl(locationId, token);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl,
                            String response) {
                        // The checker is given requestUrl, the name this listener uses for the URL
                        // echoed back by HttpRequest.
                        if (HttpResponseChecker
                                .check(getContext(), result, requestUrl, response, false)) {
                            try {
                                SVideoSameLocationSameRsp rsp = JSON
                                        .parseObject(response, SVideoSameLocationSameRsp.class);
                                // fastjson returns null for an empty body. Both that case and a
                                // parsed response that reports failure end in HttpResultException
                                // carrying the raw text.
                                if (rsp != null && rsp.isSuccess()){
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new HttpResultException(result, requestUrl, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, requestUrl, response));
                        }
                    }
                });
            }
        });
    }
}

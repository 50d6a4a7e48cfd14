package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.RoomCallInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.RelationDTOBean;
import com.vv51.mvbox.repository.entities.SmallVideoGoldInfo;
import com.vv51.mvbox.repository.entities.SongSquareTabRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CharacterRelationRsp;
import com.vv51.mvbox.repository.entities.http.HomeRankRegionListRsp;
import com.vv51.mvbox.repository.entities.http.RecvPraiseRsp;
import com.vv51.mvbox.repository.entities.http.ReportTypeRsp;
import com.vv51.mvbox.repository.entities.http.SVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoCommentListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoGenericRsp;
import com.vv51.mvbox.repository.entities.http.SVideoMusicSearchSugRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicTypeListRsp;
import java.util.ArrayList;
import java.util.List;

import converter.CollectedOpusConverter;
import converter.SongSheetAllConverter;
import rx.Subscriber;

// Private helpers that build HTTP requests for the app's data and push each parsed response,
// or its failure, to a subscriber.
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    /**
     * Fetches the praise data for one target and emits a single RecvPraiseRsp, then completes.
     */
    private void subscribeRecvPraise(final int type, final String targetId, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRecvPraise(type, targetId);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String data) {
                // Only a body that passes checkResponse is parsed; every other outcome goes to
                // onError as an HttpResultException carrying the raw result, code and body, so the
                // caller can inspect what came back.
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, data, false)) {
                    try {
                        // A parse failure throws before onNext, so the catch turns it into onError
                        // and no partial item is emitted.
                        RecvPraiseRsp rsp = JSON.parseObject(data, RecvPraiseRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, data));
                }
            }
        });
    }

    /**
     * Fetches the home ranking region list. It takes no arguments, so the URL is fixed by Conf.
     */
    private void subscribeRegionList(final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRegionList();
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String data) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, data, false)) {
                    try {
                        HomeRankRegionListRsp regionListRsp = JSON.parseObject(data, HomeRankRegionListRsp.class);
                        subscriber.onNext(regionListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, data));
                }
            }
        });
    }

    /**
     * Builds the CharacterRelationRsp field by field instead of binding the whole body, so each
     * resultList entry can go through SpaceUser's own relation parser.
     */
    private void subscribeRelationList(List users, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRelationListUrl(users);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        // parseObject gives null for an empty body; that case is reported as an
                        // error rather than emitting an empty response.
                        JSONObject jsonObject = JSON.parseObject(msg);
                        if (jsonObject != null) {
                            CharacterRelationRsp characterRelationRsp = new CharacterRelationRsp();
                            RelationDTOBean relationDTOBean = new RelationDTOBean();
                            // getIntValue yields 0 when retCode is absent, so a missing code reads
                            // the same as a zero code.
                            characterRelationRsp.setRetCode(jsonObject.getIntValue("retCode"));
                            characterRelationRsp.setRetMsg(jsonObject.getString("retMsg"));
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            // A body without a "result" object is treated as a failure even though
                            // the HTTP check passed.
                            if (resultObject != null) {
                                int totalCount = resultObject.getIntValue("totalCount");
                                JSONArray jsonArray = resultObject.getJSONArray("resultList");
                                List<SpaceUser> spaceUserList = new ArrayList<>();
                                // If "resultList" is absent, jsonArray is null and size() throws;
                                // the catch reports that through onError.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject spaceUserObject = jsonArray.getJSONObject(i);
                                    SpaceUser spaceUser = new SpaceUser();
                                    spaceUser.parseFromRelationToSpaceUser(spaceUserObject);
                                    spaceUserList.add(spaceUser);
                                }
                                relationDTOBean.setResultList(spaceUserList);
                                // totalCount is the server's figure, not spaceUserList.size(). For
                                // example, a page of 20 users may carry a totalCount of 340.
                                relationDTOBean.setTotalCount(totalCount);
                                characterRelationRsp.setResult(relationDTOBean);
                                subscriber.onNext(characterRelationRsp);
                                subscriber.onCompleted();
                            } else {
                                relationDTOBean.setTotalCount(0);
                                relationDTOBean.setResultList(new ArrayList<SpaceUser>());
                                subscriber.onError(new HttpResultException(result, returnCode, msg));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, returnCode, msg));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });

    }

    /**
     * Fetches the report categories for the given report type and emits them as ReportTypeRsp.
     */
    private void subscribeReportTypeDataRsp(int type, final Subscriber subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getReportUrl(type);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg,false)){
                    try {
                        ReportTypeRsp reportTypeRsp = JSON.parseObject(msg,ReportTypeRsp.class);
                        subscriber.onNext(reportTypeRsp);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new HttpResultException(result,returnCode,msg));
                }
            }
        });

    }

    /**
     * Works out which resing tab to open for a song and emits it as an Integer: 1, 0 or 2.
     */
    private void subscribeResingEveryPageNum(String songId, final Subscriber subscriber){
        // Conf reads these values by position, so songId must stay the only and first entry.
        List<Object> args = new ArrayList<>();
        args.add(songId);
        String url = getServiceFactory().getServiceProvider(Conf.class).getResingEveryPageNum(args);
        new HttpRequest(true,true,getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(),result,returnCode,msg,false)){
                    try {
                        // A null parse result makes the getIntValue calls throw, which ends in
                        // onError.
                        JSONObject jsonObject = JSON.parseObject(msg);
                        // Missing counts read as 0 through getIntValue.
                        int coverNum = jsonObject.getIntValue("coverNum");
                        int chorusNum = jsonObject.getIntValue("chorusNum");
                        int semiNum = jsonObject.getIntValue("semiNum");
                        // The initial value is always overwritten. Priority is cover, then semi,
                        // then chorus. For example, coverNum=0, semiNum=3, chorusNum=5 gives 0,
                        // and all three at 0 gives 1.
                        int type = 0;
                        if (coverNum > 0){
                            //翻唱
                            type = 1;
                        }else if (semiNum > 0){
                            // semiNum is checked before chorusNum, so a song with both opens the
                            // semi tab.
                            type = 0;
                        }else if (chorusNum > 0){
                            //合唱
                            type = 2;
                        }else {
                            //没作品
                            type = 1;
                        }
                        // The emitted value is a bare Integer, not a response object, so
                        // subscribers must expect that type.
                        subscriber.onNext(type);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new HttpResultException(result,returnCode,msg));
                }
            }
        });
    }

    /**
     * Fetches one page of resing works for a song. The args list is positional: songID, userId,
     * type, page, pageSize, and Conf reads them in that order.
     */
    private void subscribeResingerWorkInfoData(String songID, int userId, int type, int page, int pageSize, final Subscriber subscriber){
        List<Object> args = new ArrayList<>();
        args.add(songID);
        args.add(userId);
        args.add(type);
        args.add(page);
        args.add(pageSize);
        String url = getServiceFactory().getServiceProvider(Conf.class).getResingListData(args);
        new HttpRequest(true,true,getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(),result,returnCode,msg,false)){
                    try {
                        // The element type of this raw List is set by parseWorksInfoFromMsg; any
                        // exception it throws is reported through onError.
                        List list = parseWorksInfoFromMsg(msg);
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });

    }

    /**
     * The caller picks the response class, so the same endpoint can be bound to different shapes.
     * The emitted object has the type of clazz.
     */
    private void subscribeRoomNewSquareDataList(long uuid, int type, int page, int pageSize, Class clazz, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomNewSquareDataListUrl(uuid, type, page, pageSize);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Same response type as subscribeRoomSquareTabList; only the URL differs, and this one takes
     * no target user.
     */
    private void subscribeRoomNewSquareTabList(final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomNewSquareTabUrl();
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SongSquareTabRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * targetUID is a boxed Long and is passed straight to Conf when building the URL.
     */
    private void subscribeRoomSquareTabList(final Long targetUID, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomSquareTabUrl(targetUID);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SongSquareTabRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    private void subscribeRoomSummonBroadCastInfoList(final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomSummonBroadCastInfoListUrl();
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        // The anonymous TypeReference keeps the generic argument, so fastjson
                        // binds the inner data as RoomCallInfo rather than leaving it as plain
                        // JSON objects.
                        subscriber.onNext(JSON.parseObject(msg, new TypeReference<BaseData<RoomCallInfo>>() {}));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Uses the same BaseData<RoomCallInfo> shape as the broadcast list, but keyed by room uuid.
     */
    private void subscribeRoomSummonInfoList(long uuid, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomSummonInfoListUrl(uuid);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, new TypeReference<BaseData<RoomCallInfo>>() {}));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * The time interval also arrives in a BaseData<RoomCallInfo> envelope, so it is parsed the
     * same way as the summon lists.
     */
    private void subscribeRoomSummonTimeInterval(long targetUid, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRoomSummonTimeIntervalUrl(targetUid);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, new TypeReference<BaseData<RoomCallInfo>>() {}));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Parsing is delegated to the shared CollectedOpusConverter instance. Anything it throws is
     * reported through onError.
     */
    private void subscribeSVCollectedOpus(boolean allOpus, int page, int pageSize, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVCollectedOpusUrl(allOpus, page, pageSize);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(CollectedOpusConverter.getInstance().convert(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Child comments are parsed into the same SVideoCommentListRsp as top-level comments, so one
     * list adapter can show both.
     */
    private void subscribeSVideoChildCommentList(long videoId, long groupId, long commentId, int page, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getChildSVideoCommentUrl(videoId, groupId, commentId, page);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SVideoCommentListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * The request carries both page and lastId, so callers paging through comments pass both
     * values on each call.
     */
    private void subscribeSVideoCommentList(long videoId, int page, int pageSize, long lastId, final Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoCommentUrl(videoId, page, pageSize, lastId);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SVideoCommentListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Emits the picture list inside a GetLiveDrawPicRsp, so short-video and live callers share one
     * result type.
     */
    private void subscribeSVideoDrawPicListByTypeId(int typeId, int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoDrawPicListByTypeId(typeId, pageIndex, pageSize);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        GetLiveDrawPicRsp rsp = new GetLiveDrawPicRsp();
                        // If the body parses to null, getResult() throws and the catch reports it
                        // through onError.
                        rsp.liveDrawPicList = JSON.parseObject(msg, new TypeReference<SVideoGenericRsp<GetLiveDrawPicRsp.LiveDrawPic>>() {}).getResult();
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Like the picture list, the type list is unwrapped from SVideoGenericRsp and placed into the
     * live response type.
     */
    private void subscribeSVideoDrawPicType(int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoDrawPicType(pageIndex, pageSize);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        // A null parse result makes getResult() below throw, which ends in
                        // onError.
                        SVideoGenericRsp<GetLiveDrawPicTypeListRsp.LiveDrawType> type = JSON.parseObject(msg, new TypeReference<SVideoGenericRsp<GetLiveDrawPicTypeListRsp.LiveDrawType>>() {});
                        GetLiveDrawPicTypeListRsp rsp = new GetLiveDrawPicTypeListRsp();
                        rsp.setLiveDrawPicTypeList(type.getResult());
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Fetches the gold award info for a publisher and music pair and emits SmallVideoGoldInfo.
     */
    private void subscribeSVideoGoldAward(long publisherId, long musicId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoGoldAward(publisherId, musicId);
        // The full URL is logged at error level, and the response body is logged again inside the
        // listener.
        log.e("getSVideoGoldAward url=" + url);
        // Unlike every other request in this class, this one uses the four-flag constructor and
        // execute instead of send. Keep the two together when changing either.
        new HttpRequest(true, true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                log.f("getSVideoGoldAward result=%s msg=%s", result, msg);
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SmallVideoGoldInfo.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }

        });
    }

    /**
     * Takes the same arguments as subscribeSVideoMusicSearchSug but hits the full search endpoint,
     * and parses through SongSheetAllConverter instead of a bean.
     */
    private void subscribeSVideoMusicSearchResult(String keyWord, int part, int songId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoMusicSearchUrl(keyWord, part, songId);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        subscriber.onNext(SongSheetAllConverter.getInstance().convert(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Returns search suggestions for the keyword. A body that parses to null is reported as an
     * error instead of being emitted.
     */
    private void subscribeSVideoMusicSearchSug(String keyWord, int part, int songId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoMusicSearchSugUrl(keyWord, part, songId);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        SVideoMusicSearchSugRsp resp = JSON.parseObject(msg, SVideoMusicSearchSugRsp.class);
                        // parseObject gives null for an empty or "null" body; without this check,
                        // subscribers would receive a null item.
                        if (resp != null) {
                            subscriber.onNext(resp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, returnCode, msg));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }

    /**
     * Fetches one page of the user's favorite short videos. eventType and sortType are passed
     * through to Conf unchanged.
     */
    private void subscribeSVideoMyFavoriteList(int pageIndex, int pageSize, int eventType, int sortType, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoMyFavoriteListUrl(pageIndex, pageSize, eventType, sortType);
        new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String returnCode, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, returnCode, msg, false)) {
                    try {
                        SVideoBeanListRsp listResp = JSON.parseObject(msg, SVideoBeanListRsp.class);
                        // A null parse result is turned into an HttpResultException so that onNext
                        // never receives null.
                        if (listResp != null) {
                            subscriber.onNext(listResp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, returnCode, msg));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, returnCode, msg));
                }
            }
        });
    }
}

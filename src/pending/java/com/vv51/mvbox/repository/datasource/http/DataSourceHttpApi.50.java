package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardMoneyCheckRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KickListRsp;
import com.vv51.mvbox.module.SpaceUser2;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SpaceAvRank;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GivePraiseRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSearchSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.GrabDoorPassRedPacketRsp;
import com.vv51.mvbox.repository.entities.http.GrabRedPacketRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GuessLikeRsp;
import com.vv51.mvbox.repository.entities.http.HomeRecommendRsp;
import com.vv51.mvbox.repository.entities.http.InviteJoinGroupRsp;
import com.vv51.mvbox.repository.entities.http.MatchRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.entities.http.RedPacketContentGiftConfig;
import com.vv51.mvbox.repository.entities.http.RequestLuckyBagBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;
import com.vv51.mvbox.repository.entities.http.TreasureBox;
import com.vv51.mvbox.repository.entities.http.WorksCommentsListRsp;
import com.vv51.mvbox.repository.entities.http.WorksPraiseListRsp;
import com.vv51.mvbox.repository.entities.http.WorksShareListRsp;
import com.vv51.mvbox.repository.entities.http.ZoneVisitorsRsp;
import com.vv51.mvbox.repository.entities.http.vvsing.NewRegionRsp;
import com.vv51.mvbox.repository.entities.http.vvsing.RegionListRsp;
import com.vv51.mvbox.repository.entities.http.vvsing.RoomRankDataRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingRankRegionRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * HTTP-backed data source. Each request reports its response to the subscriber in one of two ways:
 * onNext followed by onCompleted on success, or onError otherwise. Methods that build the request
 * by hand choose their own success rule. The shorter ones hand a URL from Conf and a parse target
 * to requestByGetMethod or requestByPostMethod.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<WorksCommentsListRsp> getWorksComments(String worksId, String commentId, int intent, int pageSize) {
        return Observable.r(subscriber -> {
            // The values travel as an untyped list, so position, not a name, tells
            // getWorksCommentsUrl which value is which. Keep this order in step with that method.
            List<Object> arg = new ArrayList<>();
            arg.add(worksId);
            arg.add(commentId);
            arg.add(intent);
            arg.add(pageSize);
            String url = getServiceFactory().getServiceProvider(Conf.class).getWorksCommentsUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    // Only a response that passes HttpResponseChecker.check is parsed. Every other
                    // result is reported as an HttpResultException built from the raw result,
                    // header and body.
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            WorksCommentsListRsp rsp = JSON.parseObject(body, WorksCommentsListRsp.class);
                            // The raw body is kept on the response next to the parsed fields. If
                            // the body parses to null, this call throws and the catch below turns
                            // that into onError, so a null response is never emitted here.
                            rsp.setJson(body);
                            // 1000 is the only return code treated as success. Any other code
                            // becomes an HttpResultException, even when the body parsed. That
                            // exception carries the raw result, header and body, so the caller can
                            // still read what the server sent.
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    @Override
    public Observable<WorksPraiseListRsp> getWorksPraises(String worksId, int start, int offset, int pageSize) {
        return Observable.r(subscriber -> {
            // The order of this list is what getUserSpacePraiseUrl sees, so keep it in step with
            // that method.
            List<Object> arg = new ArrayList<>();
            arg.add(worksId);
            arg.add(start);
            arg.add(offset);
            arg.add(pageSize);
            String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpacePraiseUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // Same rule as getWorksComments: the raw body is kept, and only return
                            // code 1000 is emitted.
                            WorksPraiseListRsp rsp = JSON.parseObject(body, WorksPraiseListRsp.class);
                            rsp.setJson(body);
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });


        });
    }

    public Observable<List<SpaceAvRank>> getWorksSameMonthHotestRsp(int start, int offset) {
        return Observable.r(subscriber -> {
            List<Object> arg = new ArrayList<>();
            arg.add(start);
            arg.add(offset);
            String url = getServiceFactory().getServiceProvider(Conf.class).getWorksSameMonthHotestUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // Unlike the comment and share lists, the raw body is not stored. Only
                            // the rank list inside the response is emitted, not the response
                            // itself, so callers never see the return code.
                            SpaceAvRankRsp rsp = JSON.parseObject(body, SpaceAvRankRsp.class);
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp.getSpaceAvRanks());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    @Override
    public Observable<WorksShareListRsp> getWorksShares(String worksId, int start, int offset) {
        return Observable.r(subscriber -> {
            List<Object> arg = new ArrayList<>();
            arg.add(worksId);
            arg.add(start);
            arg.add(offset);
            String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceShareUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // Same rule as getWorksComments: the raw body is kept, and only return
                            // code 1000 is emitted.
                            WorksShareListRsp rsp = JSON.parseObject(body, WorksShareListRsp.class);
                            rsp.setJson(body);
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    public Observable<List<SpaceAvRank>> getWorksTodayHotestRsp(int start, int offset) {
        return Observable.r(subscriber -> {
            List<Object> arg = new ArrayList<>();
            arg.add(start);
            arg.add(offset);
            String url = getServiceFactory().getServiceProvider(Conf.class).getWorksTodayHotestUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // Same handling as getWorksSameMonthHotestRsp; only the URL differs.
                            // Only return code 1000 lets the rank list through.
                            SpaceAvRankRsp rsp = JSON.parseObject(body, SpaceAvRankRsp.class);
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp.getSpaceAvRanks());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    public Observable<GuessLikeRsp> getYourLikeListInfo(int status) {
        return Observable.r(subscriber -> lambdaGetYourLikeListInfo(status, subscriber));
    }

    public Observable<ZoneVisitorsRsp> getZoneVisitorsRsp(String userId, int intent, int pageSize, String lastUserId) {
        return Observable.r(subscriber -> {
            // The order of this list is what getZoneVisitorsUrl sees, so keep it in step with that
            // method.
            List<Object> arg = new ArrayList<>();
            arg.add(userId);
            arg.add(intent);
            arg.add(pageSize);
            arg.add(lastUserId);
            String url = getServiceFactory().getServiceProvider(Conf.class).getZoneVisitorsUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        // An empty body is rejected before parsing, so the caller gets an
                        // HttpResultException rather than a parse error.
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(body);
                                // If the body has no spaceUser array, this is null and the loop
                                // below throws; the catch reports that as onError. A missing total
                                // is read as 0.
                                JSONArray jsonArray = jsonObject.getJSONArray("spaceUser");
                                int total = jsonObject.getIntValue("total");
                                List<SpaceUser2> spaceUsers = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    SpaceUser2 spaceUser2 = SpaceUser2.fromJson(jsonArray.getJSONObject(i));
                                    spaceUsers.add(spaceUser2);
                                }
                                // Success here rests only on the body being non-empty and parsing.
                                // No return code is checked, and the response is assembled from
                                // the two fields read above.
                                ZoneVisitorsRsp reponse = new ZoneVisitorsRsp();
                                reponse.setSpaceUser(spaceUsers);
                                reponse.setTotal(total);
                                subscriber.onNext(reponse);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getlevelChangeCallback() {
        return Observable.r(this::lambdaGetlevelChangeCallback);
    }

    @Override
    public Observable<Rsp> giveLuckyBag(RequestLuckyBagBean requestLuckyBagBean) {
        return requestByGetMethod(getConf().giveLuckyBagUrl(requestLuckyBagBean), Rsp.class);
    }


    public Observable<GivePraiseRsp> giveWorkPraiseRsp(String ownerId, String workId, int currentTab, String method) {
        return Observable.r(subscriber -> {
            // The order of this list is what getUserPraiseUrl sees; method travels as a plain
            // value in the last position.
            List<Object> arg = new ArrayList<>();
            arg.add(ownerId);
            arg.add(workId);
            arg.add(currentTab);
            arg.add(method);
            String url = getServiceFactory().getServiceProvider(Conf.class).getUserPraiseUrl(arg);
            new HttpRequest(true,true,getContext()).send(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body,false)) {
                        // An empty body is an error here. Unlike the comment and share lists, a
                        // parsed praise response is emitted without checking its return code, so
                        // callers must inspect it themselves.
                        if (StringUtils.isEmpty(body)) {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            return;
                        }
                        try {
                            GivePraiseRsp praiseRsp = JSON.parseObject(body, GivePraiseRsp.class);
                            // A null parse result becomes an HttpResultException instead of being
                            // emitted.
                            if (praiseRsp != null) {
                                subscriber.onNext(praiseRsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });
    }

    public Observable<RegionListRsp> gjGetAllRegionList() {
        return requestByGetMethod(getConf().gjGetAllRegionList(), RegionListRsp.class);
    }

    @Override
    public Observable<HomeRecommendRsp> gjGetIndexPageObjectListByChannelId(long channelId, int pageConut, String requestId, int pagePosition, int showMode, int uiType) {
        return requestByGetMethod(getConf().gjGetIndexPageObjectListByChannelId(channelId, pageConut, requestId, pagePosition, showMode, uiType), HomeRecommendRsp.class);
    }

    @Override
    public Observable<NewRegionRsp> gjGetRegionList() {
        return requestByGetMethod(getConf().gjGetRegionList(), NewRegionRsp.class);
    }

    public Observable<RoomRankDataRsp> gjGetRoomHotRankList() {
        return requestByGetMethod(getConf().gjGetRoomHotRankList(), RoomRankDataRsp.class);
    }

    public Observable<RoomRankDataRsp> gjGetRoomReceiveGiftRankList() {
        return requestByGetMethod(getConf().gjGetRoomReceiveGiftRankList(), RoomRankDataRsp.class);
    }

    @Override
    public Observable<VvsingRankRegionRsp> gjLocateRegionId(double lat, double lon) {
        return requestByGetMethod(getConf().gjLocateRegionIdUrl(lat, lon), VvsingRankRegionRsp.class);
    }

    @Override
    public Observable<GlobalSearchSmallVideoRsp> globalSearchSmallVideo(String keyword, int channelId, int pageSize) {
        return Observable.r(subscriber -> lambdaGlobalSearchSmallVideo(keyword, channelId, pageSize, subscriber));
    }

    @Override
    public Observable<GrabDoorPassRedPacketRsp> grabDoorPassRedPacket(long redId) {
        return Observable.r(subscriber -> lambdaGrabDoorPassRedPacket(redId, subscriber));
    }

    @Override
    public Observable<BaseData<TreasureBox>> grabLuckBox(long redId, long onceId, String sign) {
        // An anonymous TypeToken subclass is needed because a Class object cannot carry the
        // generic argument of BaseData. This way the Type overload of requestByGetMethod receives
        // the full parameterised type.
        Type type = new TypeToken<BaseData<TreasureBox>>() {}.getType();
        return requestByGetMethod(getConf().grabLuckBox(redId, onceId, sign), type);
    }

    @Override
    public Observable<BaseData<RedPacketContentGiftConfig>> grabRedPacketGift(long roomId, int moneyKBAmount, long awardId) {
        Type type = new TypeToken<BaseData<RedPacketContentGiftConfig>>(){}.getType();
        return requestByGetMethod(getConf().grabRedPacketGift(roomId, moneyKBAmount,awardId), type);
    }

    public Observable<GrabRedPacketRsp> grabRedPacketRsp(long redPacketId, String password) {
        return Observable.r(subscriber -> lambdaGrabRedPacketRsp(redPacketId, password, subscriber));
    }

    @Override
    public Observable<BaseData<List<RedPacketContentGiftConfig>>> grabRedPacketUserList(long orderId) {
        // Same TypeToken pattern, here for BaseData wrapping a list, which a Class literal cannot
        // express either.
        Type type = new TypeToken<BaseData<List<RedPacketContentGiftConfig>>>(){}.getType();
        return requestByGetMethod(getConf().grabRedPacketUserList(orderId), type);
    }

    public Observable<GrabRedPacketRsp> grabSysRedPacketRsp(long redPacketId, String password) {
        return Observable.r(subscriber -> lambdaGrabSysRedPacketRsp(redPacketId, password, subscriber));
    }

    @Override
    public Observable<Rsp> groupMuteUsers(long groupID, String userIds, int muteType, int muteHours) {
        return requestByGetMethod(getConf().groupMuteUsers(groupID, userIds, muteType, muteHours),
                Rsp.class);
    }

    @Override
    public Observable<Rsp> groupVerifyInvited(String groupId, int checked) {
        return requestByPostMethod(getConf().groupVerifyInvited(groupId), Rsp.class);
    }

    public Observable<GuardMoneyCheckRsp> guardMoneyCheck(int guardType, long num) {
        return Observable.r(subscriber -> lambdaGuardMoneyCheck(guardType, num, subscriber));
    }

    public Observable<Rsp> inviteJoinChannel(long roomId, List<Long> userIds) {
        return requestByGetMethod(getConf().inviteJoinChannelUrl(roomId, userIds), Rsp.class);
    }

    public Observable<InviteJoinGroupRsp> inviteJoinGroup(long groupId, List<Long> userIds, String reason) {
        return Observable.r(subscriber -> lambdaInviteJoinGroup(groupId, userIds, reason, subscriber));
    }

    @Override
    public Observable<Rsp> joinChannel(long id) {
        return requestByGetMethod(getConf().joinChannel(id), Rsp.class);
    }

    public Observable<MatchRsp> joinMatch(long id, int joinType) {
        return Observable.r(subscriber -> {
            // The order of this list is what joinMatch in Conf sees, so keep it in step with that
            // method.
            List<Object> arg = new ArrayList<>();
            arg.add(id);
            arg.add(joinType);
            String url = getServiceFactory().getServiceProvider(Conf.class).joinMatch(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // Any body that parses is emitted, whatever return code it holds; the
                            // caller decides how to treat a refused join. There is no empty-body
                            // check, so the parser's result on empty input is passed on as is.
                            MatchRsp rsp = JSON.parseObject(body, MatchRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });
        });

    }

    @Override
    public Observable<OpenGroupThresholdMessageRsp<?>> joinOpenGroup(long groupId) {
        return OpenGroupRequest.request(getContext(), getConf().applyForJoinOpenGroupUrl(groupId));
    }

    public Observable<KickListRsp> kickListRequest(long roomId, long masterId, long id, int page) {
        return Observable.r(subscriber -> lambdaKickListRequest(roomId, masterId, id, page, subscriber));
    }

    @Override
    public Observable<GroupInfoRsp> kickoutMember(long groupId, List<Long> userIds) {
        return requestByPostMethod(getConf().kickoutMemberUrl(groupId, userIds), GroupInfoRsp.class);
    }

    public Observable<Rsp> levelChannel(long id) {
        return requestByGetMethod(getConf().getLevelChannel(id), Rsp.class);
    }

    @Override
    public Observable<Rsp> likeComment(long commentId, long commentReplyId, int subInt) {
        return Observable.r(subscriber -> {
            // The order of this list is what getLikeCommentUrl sees, so keep it in step with that
            // method.
            List<Object> arg = new ArrayList<>();
            arg.add(commentId);
            arg.add(commentReplyId);
            arg.add(subInt);
            String url = getServiceFactory().getServiceProvider(Conf.class).getLikeCommentUrl(arg);
            new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener(){


                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String header, String body) {
                    if (HttpResponseChecker.check(getContext(), httpDownloaderResult, header, body, false)) {
                        try {
                            // The raw body is not stored on this response. A 1000 response is
                            // passed through whole, and any other code becomes an
                            // HttpResultException.
                            Rsp rsp = JSON.parseObject(body, Rsp.class);
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, header, body));
                    }
                }
            });

        });
    }

}

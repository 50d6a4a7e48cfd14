package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.GoodTopicListRsp;
import com.vv51.mvbox.repository.entities.OnlineFriend;
import com.vv51.mvbox.repository.entities.SpaceUserRank;
import com.vv51.mvbox.repository.entities.WealthLevelRank;
import com.vv51.mvbox.repository.entities.http.GoogleSkuListRsp;
import com.vv51.mvbox.repository.entities.http.GroupDisplayRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoListRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupInviteListRsp;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.HomeLivePageMenuRsp;
import com.vv51.mvbox.repository.entities.http.HomeRankRegionListRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTotalRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;
import com.vv51.mvbox.repository.entities.http.RecommendChannelRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;
import com.vv51.mvbox.repository.entities.http.SpaceUserRankRsp;
import com.vv51.mvbox.repository.entities.http.VvsingOnlineFriendRsp;
import com.vv51.mvbox.repository.entities.http.WealthLevelRankRsp;
import com.vv51.mvbox.repository.entities.vvsing.VvsingHomeRoomDataRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveUnlockGiftRsp;
import java.util.ArrayList;
import java.util.List;

import qm.UserManager;

import rx.Subscriber;

/**
 * HTTP-backed data source. Every method returns an rx Observable. Those built with
 * Observable.create send nothing until subscribed and send a fresh request on every subscription.
 * Each then emits one value and completes, or emits a single error.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * 作品分享成功增加分享数
     */
    public rx.Observable<Rsp> getGiveWorkAddShareCount(final String workId, final String shareId, final int shareWay) {
        // The share-count request goes out once per subscription, so subscribing twice reports the
        // same share twice.
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Conf receives these values by position only. The order of the adds (work id,
                // share id, share way) is therefore part of the request, and reordering them puts
                // each value in a different slot.
                List<Object> paramList = new ArrayList<>();
                paramList.add(workId);
                paramList.add(shareId);
                paramList.add(shareWay);
                String url = getServiceFactory().getServiceProvider(Conf.class).getAddSharedCounts(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new
                        HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                                // A rejected or failed response becomes an HttpResultException
                                // that carries the result, the url and the raw response text, so
                                // the caller can see what actually came back.
                                if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                                    // Parse failures are caught here and sent to onError. Without
                                    // this, an exception thrown inside the response callback would
                                    // leave the subscriber with neither a value nor an error.
                                    try {
                                        // The parsed Rsp is passed on as is. Its return code is
                                        // not checked here, unlike the rank requests further down.
                                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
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

    /**
     * 作品集分享成功增加分享数
     */
    @Override
    public rx.Observable<Rsp> getGiveWorkCollectionAddShareCount(final long workId,final int shareWay) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Same positional rule as the work share: collection id first, then share way.
                List<Object> paramList = new ArrayList<>();
                paramList.add(workId);
                paramList.add(shareWay);
                String url = getServiceFactory().getServiceProvider(Conf.class).getAddSharedCountsForWorkCollection(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new
                        HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                                // Same checks as the work share: checker rejection gives
                                // HttpResultException, and a parse failure gives the parse
                                // exception.
                                if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                                    try {
                                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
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

    /**
     * 伴奏频道列表
     */
    public rx.Observable<RecommendChannelRsp> getGjChannelList() {
        // The channel list URL is built when this method is called.
        return requestByGetMethod(getConf().getGjChannelList(), RecommendChannelRsp.class);
    }

    /**
     * 获取全站魅力榜
     */
    public rx.Observable<List<SpaceUserRank>> getGjGlamourAllRankRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<SpaceUserRank>>() {
            @Override
            public void call(final Subscriber<? super List<SpaceUserRank>> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(pageIndex);
                paramList.add(pageCount);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjGlamourAllRankUrl(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                SpaceUserRankRsp spaceUserRankRsp = JSON.parseObject(response, SpaceUserRankRsp.class);
                                // Only retCode 1000 counts as success. Any other code becomes an
                                // HttpResultException, even when the response passed the checker
                                // and parsed cleanly.
                                if (spaceUserRankRsp.getRetCode() == 1000) {
                                    // Only the rank list is emitted. The rest of the parsed
                                    // response is dropped.
                                    subscriber.onNext(spaceUserRankRsp.getSpaceUserRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 获取周榜
     */
    public rx.Observable<List<SpaceUserRank>> getGjGlamoureekRankRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<SpaceUserRank>>() {
            @Override
            public void call(final Subscriber<? super List<SpaceUserRank>> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(pageIndex);
                paramList.add(pageCount);
                // Same flow as the all-site glamour rank: 1000 is the only accepted retCode and
                // only the list is emitted. Only the URL differs.
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjGlamourWeekRankUrl(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                SpaceUserRankRsp spaceUserRankRsp = JSON.parseObject(response, SpaceUserRankRsp.class);
                                if (spaceUserRankRsp.getRetCode() == 1000) {
                                    subscriber.onNext(spaceUserRankRsp.getSpaceUserRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 首页直播页菜单
     */
    public rx.Observable<HomeLivePageMenuRsp> getGjHomeLivePageMenu() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<HomeLivePageMenuRsp>() {
            @Override
            public void call(final Subscriber<? super HomeLivePageMenuRsp> subscriber) {
                // Takes no parameters. The whole parsed menu is emitted with no return-code check.
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjHomeLivePageMenuUrl();
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                HomeLivePageMenuRsp homeLivePageMenuRsp = JSON.parseObject(response, HomeLivePageMenuRsp.class);
                                subscriber.onNext(homeLivePageMenuRsp);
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

    /**
     * 伴奏首页 新人榜
     */
    @Override
    public rx.Observable<SpaceAvRankRsp> getGjHomeTopRankNewcomerWorkList() {
        // The request is made in subscribeGjHomeTopRankNewcomerWorkList, once per subscription.
        return rx.Observable.create(subscriber -> subscribeGjHomeTopRankNewcomerWorkList(subscriber));
    }

    /**
     * 获取在线好友
     */
    public rx.Observable<List<OnlineFriend>> getGjOnlineFriendRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<OnlineFriend>>() {
            @Override
            public void call(final Subscriber<? super List<OnlineFriend>> subscriber) {
                // Page index and count go straight to Conf as arguments rather than through a
                // positional list.
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjOnlineFriendUrl(pageIndex, pageCount);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                VvsingOnlineFriendRsp friendRsp = JSON.parseObject(response, VvsingOnlineFriendRsp.class);
                                // Success is decided by isSuccess. If a successful response has no
                                // data object, getData() returns null, and the resulting exception
                                // is caught below and delivered through onError.
                                if (friendRsp.isSuccess()) {
                                    subscriber.onNext(friendRsp.getData().getRoomDataList());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 伴奏首页 地区榜
     */
    public rx.Observable<SpaceAvRankRsp> getGjRankAreaWorkList(int areaRankType) {
        // areaRankType is passed through unchanged, and the request runs once per subscription.
        return rx.Observable.create(subscriber -> subscribeGjRankAreaWorkList(areaRankType, subscriber));
    }

    /**
     * 伴奏首页 全国榜
     */
    public rx.Observable<SpaceAvRankRsp> getGjRankNationalWorkList() {
        return rx.Observable.create(subscriber -> subscribeGjRankNationalWorkList(subscriber));
    }

    /**
     * 伴奏首页分区列表
     */
    public rx.Observable<HomeRankRegionListRsp> getGjRegionList() {
        return rx.Observable.create(subscriber -> subscribeGjRegionList(subscriber));
    }

    /**
     * 关注的房间
     */
    public rx.Observable<VvsingHomeRoomDataRsp> getGjRoomFollowRsp(int pageIndex, int pageCount) {
        // The URL is built when this method is called, not at subscription, so the paging values
        // are fixed at that point.
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjRoomFollowUrl(pageIndex, pageCount);
        return requestByGetMethod(url, VvsingHomeRoomDataRsp.class);
    }

    /**
     * 最近播放
     */
    public rx.Observable<VvsingHomeRoomDataRsp> getGjRoomHistoryRsp(int pageIndex, int pageCount) {
        // Like the followed rooms, the URL is fixed at call time with the given page values.
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjRoomHistoryUrl(pageIndex, pageCount);
        return requestByGetMethod(url, VvsingHomeRoomDataRsp.class);
    }

    /**
     * 全站财富榜
     */
    public rx.Observable<List<WealthLevelRank>> getGjWealthAllRankRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<WealthLevelRank>>() {
            @Override
            public void call(final Subscriber<? super List<WealthLevelRank>> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(pageIndex);
                paramList.add(pageCount);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjWealthAllRankUrl(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                WealthLevelRankRsp wealthLevelRank = JSON.parseObject(response, WealthLevelRankRsp.class);
                                // Same rule as the glamour ranks: only retCode 1000 succeeds, and
                                // only the wealth list is emitted.
                                if (wealthLevelRank.getRetCode() == 1000) {
                                    subscriber.onNext(wealthLevelRank.getWealthRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 日榜
     */
    public rx.Observable<List<WealthLevelRank>> getGjWealthDayRankRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<WealthLevelRank>>() {
            @Override
            public void call(final Subscriber<? super List<WealthLevelRank>> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(pageIndex);
                paramList.add(pageCount);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjWealthDayRankUrl(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                WealthLevelRankRsp wealthLevelRankRsp = JSON.parseObject(response, WealthLevelRankRsp.class);
                                // Day rank follows the all-site wealth rank exactly, apart from
                                // the URL.
                                if (wealthLevelRankRsp.getRetCode() == 1000) {
                                    subscriber.onNext(wealthLevelRankRsp.getWealthRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 周榜
     */
    public rx.Observable<WealthLevelRankRsp> getGjWealthWeekRankRsp(final int pageIndex, final int pageCount) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<WealthLevelRankRsp>() {
            @Override
            public void call(final Subscriber<? super WealthLevelRankRsp> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(pageIndex);
                paramList.add(pageCount);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGjWealthWeekRankUrl(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                WealthLevelRankRsp wealthLevelRankRsp = JSON.parseObject(response, WealthLevelRankRsp.class);
                                if (wealthLevelRankRsp.getRetCode() == 1000) {
                                    // Unlike the all-site and day wealth ranks, the week rank
                                    // emits the whole response and keeps the raw JSON text on it
                                    // through setJson.
                                    wealthLevelRankRsp.setJson(response);
                                    subscriber.onNext(wealthLevelRankRsp);
                                    subscriber.onCompleted();

                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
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

    /**
     * 好话题列表
     */
    @Override
    public rx.Observable<GoodTopicListRsp> getGoodTopicList(int pageIndex, int pageCount) {
        // The paging values are captured by the lambda, and the request runs once per
        // subscription.
        return rx.Observable.create(subscriber -> subscribeGoodTopicList(pageIndex, pageCount, subscriber));
    }


    /**
     * 曝光好话题
     */
    @Override
    public rx.Observable<Rsp> getGoodTopicViewCall(long id) {
        // The topic id is captured by the lambda and sent on each subscription.
        return rx.Observable.create(subscriber -> subscribeGoodTopicViewCall(id, subscriber));
    }


    /**
     * google支付商品查询
     */
    @Override
    public rx.Observable<GoogleSkuListRsp> getGoogleSkuList(int skuId) {
        // skuId is passed to Conf as given, and the URL is fixed at call time.
        return requestByGetMethod(getConf().getGoogleSkuListUrl(skuId), GoogleSkuListRsp.class);
    }


    /**
     * 获取群分组列表
     */
    public rx.Observable<List<SpaceUser>> getGroupAttentionRsp(final int groupType, final String userName,
                                                                final int from, final int count) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<SpaceUser>>() {
            @Override
            public void call(final Subscriber<? super List<SpaceUser>> subscriber) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(groupType);
                paramList.add(userName);
                paramList.add(from);
                paramList.add(count);
                // Positional order: group type, user name, from, count.
                String url = getServiceFactory().getServiceProvider(Conf.class).getLinkmanGroupNumberInfo(paramList);
                new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.check(getContext(), result, url, response, false)) {
                            try {
                                JSONObject object = JSON.parseObject(response);
                                // Users are read from the "rows" array. If that key is missing,
                                // the loop fails and the catch sends the error on, so an empty
                                // list only results from an empty array.
                                JSONArray array = object.getJSONArray("rows");
                                List<SpaceUser> spaceUsers = new ArrayList<>();
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String name = obj.getString("Nickname");
                                    // Each SpaceUser is built from its whole row object, and
                                    // server row order is kept.
                                    SpaceUser spaceUser = new SpaceUser(obj);
                                    spaceUsers.add(spaceUser);
                                }
                                subscriber.onNext(spaceUsers);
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

    /**
     * 获取群基本信息
     *
     * @param id 群组id
     */
    @Override
    public rx.Observable<GroupInfoRsp> getGroupInfo(final long id) {
        return requestByGetMethod(getConf().getGroupInfo(id), GroupInfoRsp.class);
    }

    /**
     * 获取群基本信息（新接口）
     */
    public rx.Observable<GroupInfoRsp> getGroupInfoNew(final long id) {
        return requestByGetMethod(getConf().getGroupInfoNew(id), GroupInfoRsp.class);
    }


    /**
     * Same URL as getGroupInfo, but requested through requestByGetMethodSync.
     */
    @Override
    public rx.Observable<GroupInfoRsp> getGroupInfoSync(final long id) {
        return requestByGetMethodSync(getConf().getGroupInfo(id), GroupInfoRsp.class);
    }

    /**
     * 群组邀请事件
     *
     * @param groupId 群组id
     */
    public rx.Observable<GroupInviteRsp> getGroupInviteEvent(final long groupId) {
        // The group id is captured by the lambda, and the request runs once per subscription.
        return rx.Observable.create(subscriber -> subscribeGroupInviteEvent(groupId, subscriber));
    }

    /**
     * 群邀请列表
     *
     * @param id    群组id
     * @param index 要请求的页数
     * @param count 请求的数量
     * @param key   用户的nickName
     */
    @Override
    public rx.Observable<GroupInviteListRsp> getGroupInviteList(final long id, final int index, final int count, final String key) {
        // The key is passed to Conf as given, together with the group id and paging values.
        return requestByGetMethod(getConf().getGroupInviteListUrl(id, index, count, key), GroupInviteListRsp.class);
    }

    /**
     * Takes no parameters. The URL is built when this method is called.
     */
    public rx.Observable<GroupInfoListRsp> getGroupList() {
        return requestByGetMethod(getConf().getGroupList(), GroupInfoListRsp.class);
    }

    /**
     * 获取群管理信息
     *
     * @param id 群组id
     */
    @Override
    public rx.Observable<GroupMemberListRsp> getGroupManager(final long id) {
        return requestByGetMethod(getConf().getGroupManager(id), GroupMemberListRsp.class);
    }

    /**
     * 获取群成员信息
     *
     * @param groupId 群组id
     * @param userId  用户id
     */
    @Override
    public rx.Observable<GroupMemberRsp> getGroupMember(final long groupId, final long userId) {
        // Membership is first checked against local UserManager state. No request is sent for a
        // user who is not a member there.
        if (UserManager.getInstance().isGroupMember(groupId, userId)){
            return requestByGetMethod(getConf().getGroupMemberInfoUrl(groupId, userId), GroupMemberRsp.class);
        }else {
            // This emits a single null and completes, so subscribers must handle a null
            // GroupMemberRsp.
            return rx.Observable.just(null);
        }
    }

    @Override
    public rx.Observable<GroupMemberListRsp> getGroupMemberByUserList(long groupId, List<Long> userList) {
        // The user id list is handed to Conf as given. An empty or duplicate-filled list is not
        // filtered here.
        return requestByGetMethod(getConf().getGroupMemberByUserList(groupId, userList), GroupMemberListRsp.class);
    }

    /**
     * 群成员展示拉取群成员信息
     *
     * @param groupId 群组id
     * @param limit   一次请求多少条
     * @param offset  第几条开始
     */
    @Override
    public rx.Observable<GroupMemberListRsp> getGroupMemberList(final long groupId, final int limit, final int offset) {
        // Logs the paging values before the request is built.
        log.info("limit = " + limit + " offset = " + offset);
        return requestByGetMethod(getConf().getGroupMemberListUrl(groupId, limit, offset), GroupMemberListRsp.class);
    }

    /**
     * Same request as getGroupMember but without the local membership check, so it is always sent.
     */
    public rx.Observable<GroupMemberRsp> getGroupMemberNew(final long groupId, final long userId) {
        return requestByGetMethod(getConf().getGroupMemberInfoUrl(groupId, userId), GroupMemberRsp.class);
    }

    /**
     * Uses the same URL as getGroupMember, but goes through requestByGetMethodSync and skips the
     * membership check.
     */
    @Override
    public rx.Observable<GroupMemberRsp> getGroupMemberSync(final long groupId, final long userId) {
        return requestByGetMethodSync(getConf().getGroupMemberInfoUrl(groupId, userId), GroupMemberRsp.class);
    }

    /**
     * 拉取群的展示数据
     *
     * @param id 群组id
     */
    @Override
    public rx.Observable<GroupDisplayRsp> getGroupShow(final long id) {
        // The URL is fixed at call time from the group id.
        return requestByGetMethod(getConf().getGroupShow(id), GroupDisplayRsp.class);
    }

    /**
     * 查询群统计数据
     *
     * @param openGroupId 公开群id
     */
    public rx.Observable<OpenGroupTotalRsp> getGroupStat(long openGroupId) {
        // The open group id is captured by the lambda, and the request runs once per subscription.
        return rx.Observable.create(subscriber -> subscribeGroupStat(openGroupId, subscriber));
    }

    /**
     * 群分类
     */
    public rx.Observable<OpenGroupTypeRsp> getGroupTypeList() {
        // Takes no parameters, and the request runs once per subscription.
        return rx.Observable.create(subscriber -> subscribeGroupTypeList(subscriber));
    }

    /**
     * 请求守护和粉丝团是否有可领取等级礼物
     *
     * @param liveId roomId
     */
    public rx.Observable<GetLiveUnlockGiftRsp> getGuardAndFansGroupUnlockGift(long liveId) {
        // The first two arguments are the same on every call. Only liveId varies between requests.
        String url = getConf().getGuardAndFansGroupUnlockGift(1, 500, liveId);
        return requestByGetMethod(url, GetLiveUnlockGiftRsp.class);
    }

}

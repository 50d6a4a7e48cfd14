package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.HomeHotRankLocationRegionRsp;
import com.vv51.mvbox.repository.entities.InteractEmojiRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GetLiveAndOnMicRsp;
import com.vv51.mvbox.repository.entities.http.LetSingGiftRsp;
import com.vv51.mvbox.repository.entities.http.ListenAvListRsp;
import com.vv51.mvbox.repository.entities.http.ListenWorkCountRsp;
import com.vv51.mvbox.repository.entities.http.LiveExtInfo;
import com.vv51.mvbox.repository.entities.http.LiveExtInfoBean;
import com.vv51.mvbox.repository.entities.http.LiveInfoRsp;
import com.vv51.mvbox.repository.entities.http.LiveMoreMenuRsp;
import com.vv51.mvbox.repository.entities.http.LivePkConfigBean;
import com.vv51.mvbox.repository.entities.http.LiveRemotePKContributionRsp;
import com.vv51.mvbox.repository.entities.http.LiveSingListRsp;
import com.vv51.mvbox.repository.entities.http.LiveWishGiftRsp;
import com.vv51.mvbox.repository.entities.http.LocationByIpRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicTypeListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.InviteLiveAuthorUserListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRelationsRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveingRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.SearchSong;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Remote data for social and live screens. Every Observable here is cold: nothing is requested
 * until subscription, and each new subscriber starts its own HTTP request. Each one emits a single
 * value and then completes, or emits one error.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Builds the contact group list. The server's ungrouped entry (type -2) keeps only its id, and
     * its name is replaced by the local resource string. A body with no "list" array fails inside
     * the try and reaches onError, not onNext.
     */
    public Observable<List<LinkmanGroup>> getLinkmanUnGroupRsp(final String userId, int type) {
        return Observable.create(new Observable.OnSubscribe<List<LinkmanGroup>>() {
            @Override
            public void call(final Subscriber<? super List<LinkmanGroup>> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(userId);
                // The URL builder takes a positional argument list, here containing only userId.
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLinkmanUnGroupurl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            try {
                                JSONArray jsonArray = JSON.parseObject(response).getJSONArray("list");
                                List<LinkmanGroup> linkmanGroups = new ArrayList<>();
                                // Stays 0 when the server sends no type -2 entry, yet an ungrouped
                                // entry is still appended with this id.
                                int ungroupId = 0;
                                // the ungrouped entry (type -2) is rebuilt and moved to the end
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    LinkmanGroup linkmanGroup = LinkmanGroup.parse(jsonArray.getJSONObject(i));
                                    // If several type -2 entries arrive, the last one's id wins
                                    // and all of them are dropped from the list.
                                    if (linkmanGroup.getType() == -2) {
                                        ungroupId = linkmanGroup.getId();
                                    } else {
                                        linkmanGroups.add(linkmanGroup);
                                    }
                                }
                                // Built fresh rather than reusing the parsed object, so the
                                // display name always comes from local resources.
                                LinkmanGroup linkmanGroup = new LinkmanGroup();
                                linkmanGroup.setId(ungroupId);
                                linkmanGroup.setType(-2);
                                linkmanGroup.setName(ResourceUtil.getString(StringRes2.group_social_ungroup));
                                linkmanGroups.add(linkmanGroup);
                                subscriber.onNext(linkmanGroups);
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

    public Observable<ListenAvListRsp> getListenAvList() {
        return Observable.create(subscriber -> requestListenAvList(subscriber));
    }

    /**
     * An empty body and a body that parses to null both become HttpResultException, so subscribers
     * never get onNext(null) from this call.
     */
    public Observable<ListenWorkCountRsp> getListenWorkCommentCount(long workId) {
        return Observable.create(new Observable.OnSubscribe<ListenWorkCountRsp>() {
            @Override
            public void call(final Subscriber<? super ListenWorkCountRsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).getListenWorkCommentCount(workId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            if(!StringUtils.isEmpty(response)) {
                                try {
                                    ListenWorkCountRsp listenWorkCount =
                                            JSON.parseObject(response, ListenWorkCountRsp.class);
                                    if(null != listenWorkCount) {
                                        subscriber.onNext(listenWorkCount);
                                        subscriber.onCompleted();
                                    }else{
                                        subscriber.onError(new HttpResultException(result, url, response));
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

    /**
     * The anonymous TypeToken subclass keeps BaseData<List<SearchSong>> at runtime. A plain class
     * literal would lose the List element type to erasure.
     */
    @Override
    public Observable<BaseData<List<SearchSong>>> getListenerSongList(long creator, int offset, int num) {
        return requestByGetMethod(getConf().getListenerSongListUrl(creator, offset, num),
                new TypeToken<BaseData<List<SearchSong>>>() {
                }.getType());
    }

    /**
     * Unlike getListenWorkCommentCount, the parsed value is emitted without a null check. A
     * non-empty body that parses to null reaches onNext as null.
     */
    public Observable<GetLiveAndOnMicRsp> getLiveAndOnMic(String liveIDs) {
        return Observable.create(new Observable.OnSubscribe<GetLiveAndOnMicRsp>() {
            @Override
            public void call(final Subscriber<? super GetLiveAndOnMicRsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLiveAndOnMicUrl(liveIDs);
                new HttpRequest(true,true,getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            if(!StringUtils.isEmpty(response)) {
                                try {
                                    GetLiveAndOnMicRsp getLiveAndOnMicRsp =
                                            JSON.parseObject(response, GetLiveAndOnMicRsp.class);
                                    subscriber.onNext(getLiveAndOnMicRsp);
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

    /**
     * Emits the raw response body unparsed, and any JSON handling is left to the subscriber. An
     * empty body that passes the HTTP check is emitted as-is.
     */
    @Override
    public Observable<String> getLiveAuthorInviteState() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLiveAuthorInviteState();
                new HttpRequest(true,true,getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                                try {
                                    subscriber.onNext(response);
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
     * Never emits an error. Whatever happens, the same instance that was passed in is emitted. On
     * success its users are first marked in place, so the caller's object itself is changed.
     */
    public Observable<InviteLiveAuthorUserListRsp> getLiveAuthorLineIngByLiveIDs(
            InviteLiveAuthorUserListRsp inviteLiveAuthorUserListRsp) {
        return Observable.create(new Observable.OnSubscribe<InviteLiveAuthorUserListRsp>() {
            @Override
            public void call(final Subscriber<? super InviteLiveAuthorUserListRsp> subscriber) {
                // A null rsp, a null user list or an empty user list is passed straight through
                // with no request. A null argument therefore arrives downstream as onNext(null).
                if (null == inviteLiveAuthorUserListRsp || null == inviteLiveAuthorUserListRsp.getUsers()
                        || inviteLiveAuthorUserListRsp.getUsers().size() <= 0) {
                    subscriber.onNext(inviteLiveAuthorUserListRsp);
                    subscriber.onCompleted();
                    return;
                }
                // The ids are collected in user order and duplicates are kept, since they are only
                // used to build the query URL.
                List<Long> liveIDs = new ArrayList<>();
                for (InviteLiveAuthorUserListRsp.UsersBean userInfo :
                        inviteLiveAuthorUserListRsp.getUsers()) {
                    liveIDs.add(userInfo.getLiveID());
                }
                final String url =
                        getServiceFactory().getServiceProvider(Conf.class).getLiveAuthorLineIngByLiveIDs(liveIDs);
                // on any failure the user list is emitted unchanged
                new HttpRequest(true,true,getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            try {
                                LiveingRsp liveingRsp =
                                        JSON.parseObject(response, LiveingRsp.class);

                                // A body that parses to null, or has no id list, leaves every flag
                                // as it was.
                                if (null != liveingRsp && null !=
                                        liveingRsp.getLiveAuthorLiningLiveIDs()) {
                                    // This only ever sets onLiving to true. A user already flagged
                                    // from an earlier pass stays flagged, because nothing here
                                    // clears it. The cost is users times returned ids, fine for
                                    // short lists.
                                    for (InviteLiveAuthorUserListRsp.UsersBean userInfo :
                                            inviteLiveAuthorUserListRsp.getUsers()) {
                                        for (Long item : liveingRsp.getLiveAuthorLiningLiveIDs()) {
                                            if (userInfo.getLiveID() == item) {
                                                userInfo.setOnLiving(true);
                                            }
                                        }
                                    }
                                }
                                subscriber.onNext(inviteLiveAuthorUserListRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onNext(inviteLiveAuthorUserListRsp);
                                subscriber.onCompleted();
                            }
                        } else {
                            subscriber.onNext(inviteLiveAuthorUserListRsp);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * The TypeToken is subclassed so the BaseData<LiveExtInfo> type argument survives erasure for
     * the parser.
     */
    @Override
    public Observable<BaseData<LiveExtInfo>> getLiveCommExtInfo(long liveID) {
        TypeToken<BaseData<LiveExtInfo>> typeToken = new TypeToken<BaseData<LiveExtInfo>>() {
        };
        String url = getConf().getLiveCommExtInfo(liveID);
        return requestByGetMethod(url, typeToken.getType());
    }

    public Observable<GetLiveDrawPicRsp> getLiveDrawPicListByTypeId(int typeId, int offset, int num) {
        return Observable.create(subscriber -> requestLiveDrawPicListByTypeId(typeId, offset, num, subscriber));
    }

    public Observable<GetLiveDrawPicRsp> getLiveDrawPicRoomListByTypeId(int typeId, int offset, int num) {
        return Observable.create(subscriber -> requestLiveDrawPicRoomListByTypeId(typeId, offset, num, subscriber));
    }

    public Observable<GetLiveDrawPicTypeListRsp> getLiveDrawPicRoomType() {
        return Observable.create(subscriber -> requestLiveDrawPicRoomType(subscriber));
    }

    public Observable<GetLiveDrawPicTypeListRsp> getLiveDrawPicType() {
        return Observable.create(subscriber -> requestLiveDrawPicType(subscriber));
    }

    public Observable<LiveExtInfoBean> getLiveExInfo(long liveId) {
        return Observable.create(subscriber -> requestLiveExInfo(liveId, subscriber));
    }

    /**
     * Parsed with Gson rather than fastjson. Gson returns null for an empty body, so that case
     * reaches onNext as null. The request is made without a Context, unlike the other calls here.
     */
    public Observable<com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp> getLiveGuardGiftList() {
        return Observable.create(new Observable.OnSubscribe<com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp>() {
            @Override
            public void call(final Subscriber<? super com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp> subscriber) {
                // The page arguments are fixed, so at most one page of this size is ever fetched.
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLiveGuardGiftList(1, 100);
                new HttpRequest(true, true).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            Gson gson = new Gson();
                            try {
                                // The anonymous TypeToken subclass gives Gson the target type. The
                                // non-generic class would work equally here.
                                com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp giftRsp =
                                        gson.fromJson(response,
                                                new TypeToken<com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp>() {
                                                }.getType());
                                subscriber.onNext(giftRsp);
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
     * Only retCode 1000 counts as success. Any other code, or a body that parses to no object,
     * becomes an HttpResultException even though the HTTP check passed.
     */
    @Override
    public Observable<LiveInfoRsp> getLiveInfoByUserId(final String anchorId) {
        return Observable.create(new Observable.OnSubscribe<LiveInfoRsp>() {
            @Override
            public void call(final Subscriber<? super LiveInfoRsp> subscriber) {
                // The Conf URL builder takes its arguments as a positional list, here just the
                // anchor id.
                List<Object> list = new ArrayList<>();
                list.add(anchorId);
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLiveInfoByUserIdUrl(list);
                new HttpRequest(true,true,getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            try {
                                // The body is parsed twice: once loosely to read retCode, then
                                // into LiveInfoRsp, so an unexpected code never produces a
                                // half-filled response object.
                                JSONObject jsonObject = JSON.parseObject(response);
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                } else if (jsonObject.getIntValue("retCode") == 1000) {
                                    LiveInfoRsp liveInfoRsp = JSON.parseObject(response, LiveInfoRsp.class);
                                    subscriber.onNext(liveInfoRsp);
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
     * A plain class is enough here because the response type has no generic parameters to
     * preserve.
     */
    public Observable<InteractEmojiRsp> getLiveInteractExpressionList() {
        return requestByGetMethod(getConf().getLiveInteractExpressionList(), InteractEmojiRsp.class);
    }

    /**
     * The caller supplies the full URL, which is used as-is. Conf is not consulted, so the caller
     * owns paging and parameters.
     */
    @Override
    public Observable<GetNewestLiveListRsp> getLiveListData(String liveUrl) {
        return Observable.create(subscriber -> {
            new HttpRequest(true,true,getContext()).request(liveUrl, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                    // Only the HTTP-level check guards this. A successful body that parses to null
                    // is emitted as null.
                    if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                        try {
                            GetNewestLiveListRsp newestLiveListRsp =
                                    JSON.parseObject(response, GetNewestLiveListRsp.class);
                            subscriber.onNext(newestLiveListRsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, response));
                    }
                }
            });

        });
    }

    @Override
    public Observable<LiveMoreMenuRsp> getLiveMoreMenu() {
        return requestByGetMethod(getConf().getLiveMoreMenuUrl(), LiveMoreMenuRsp.class);
    }

    /**
     * Same TypeToken pattern as getLiveCommExtInfo, so the LivePkConfigBean type argument is kept.
     */
    @Override
    public Observable<BaseData<LivePkConfigBean>> getLivePkConfig() {
        TypeToken<BaseData<LivePkConfigBean>> typeToken = new TypeToken<BaseData<LivePkConfigBean>>() {
        };
        String url = getConf().getLivePkConfig();
        return requestByGetMethod(url, typeToken.getType());
    }

    /**
     * The id list goes to the URL builder unchanged. Empty or duplicate ids are not filtered here.
     */
    public Observable<LiveRelationsRsp> getLiveRelationsByLiveIDs(final List<Long> liveIDs) {
        return Observable.create(new Observable.OnSubscribe<LiveRelationsRsp>() {
            @Override
            public void call(final Subscriber<? super LiveRelationsRsp> subscriber) {
                final String url = getServiceFactory().getServiceProvider(Conf.class).getLiveRelationsByLiveIDs(liveIDs);
                new HttpRequest(true,true,getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                            try {
                                LiveRelationsRsp liveRelationsRsp =
                                        JSON.parseObject(response, LiveRelationsRsp.class);
                                subscriber.onNext(liveRelationsRsp);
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
     * Emits only the contribution list, not the wrapper. Success needs a non-null body,
     * isSuccess() and result == 0; anything else becomes an HttpResultException.
     */
    public Observable<List<LiveRemotePKContributionRsp.LiveRemotePKContributions>> getLiveRemotePKContributionListRsp(
            final long anchorId, final long remoteLiveID, int offset, int num) {
        return Observable.create(
                new Observable.OnSubscribe<List<LiveRemotePKContributionRsp.LiveRemotePKContributions>>() {
                    @Override
                    public void call(
                            final Subscriber<? super List<LiveRemotePKContributionRsp.LiveRemotePKContributions>> subscriber) {
                        // The order anchorId, remoteLiveID, offset, num is the order the URL
                        // builder reads them in. Swapping entries changes the query without any
                        // compile error.
                        List<Object> list = new ArrayList<>();
                        list.add(anchorId);
                        list.add(remoteLiveID);
                        list.add(offset);
                        list.add(num);
                        final String remoteLiveListUrl = getServiceFactory().getServiceProvider(Conf.class).getLiveRemotePkContributionListUrl(list);
                        new HttpRequest(true,true,getContext()).request(remoteLiveListUrl, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                                if (HttpResponseChecker.isSuccess(getContext(), result, url, response, false)) {
                                    try {
                                        LiveRemotePKContributionRsp liveRemotePKContributionRsp =
                                                JSON.parseObject(response, LiveRemotePKContributionRsp.class);
                                        if (null != liveRemotePKContributionRsp
                                                && liveRemotePKContributionRsp.isSuccess()
                                                && liveRemotePKContributionRsp.getResult() == 0) {
                                            subscriber.onNext(liveRemotePKContributionRsp.getLiveRemotePKContributions());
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
     * The offset and num paging values are passed straight into the URL. No range check is done
     * here.
     */
    @Override
    public Observable<LetSingGiftRsp> getLiveSingGiftList(int offset, int num) {
        return requestByGetMethod(getConf().getLiveSingGiftList(offset, num), LetSingGiftRsp.class);
    }

    /**
     * The year, offset and num values go into the query unchanged, in this order.
     */
    @Override
    public Observable<LiveSingListRsp> getLiveSingHotSongList(long liveId, int year, int offset, int num) {
        return requestByGetMethod(getConf().getLiveSingHotSongList(liveId, year, offset, num), LiveSingListRsp.class);
    }

    @Override
    public Observable<LiveSingListRsp> getLiveSingRecentSongList(long liveId, int offset) {
        return requestByGetMethod(getConf().getLiveSingRecentSongList(liveId, offset), LiveSingListRsp.class);
    }

    @Override
    public Observable<LiveSingListRsp> getLiveSingSongList(long liveId, int type, int offset, int num) {
        return requestByGetMethod(getConf().getLiveSingSongList(liveId, type, offset, num), LiveSingListRsp.class);
    }

    @Override
    public Observable<LiveWishGiftRsp> getLiveWishGiftList(int offset, int num) {
        return requestByGetMethod(getConf().getLiveWishGiftList(offset, num), LiveWishGiftRsp.class);
    }

    /**
     * Latitude and longitude are taken as strings and forwarded as given, with no parsing or
     * validation here.
     */
    @Override
    public Observable<LocationByIpRsp> getLocationByGps(String latitude, String longitude) {
        return Observable.create(subscriber -> requestLocationByGps(latitude, longitude, subscriber));
    }

    public Observable<LocationByIpRsp> getLocationByIp() {
        return Observable.create(subscriber -> requestLocationByIp(subscriber));
    }

    @Override
    public Observable<HomeHotRankLocationRegionRsp> getLocationRegion(String latitude, String longitude) {
        return Observable.create(subscriber -> requestLocationRegion(latitude, longitude, subscriber));
    }

}

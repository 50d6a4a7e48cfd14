package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.FilterLimitSongTopicIdRsp;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.SpaceFavoritePostResult;
import com.vv51.mvbox.repository.entities.http.FindNewestRsp;
import com.vv51.mvbox.repository.entities.http.FindUserByMobileRsp;
import com.vv51.mvbox.repository.entities.http.FlowersRankingRsp;
import com.vv51.mvbox.repository.entities.http.GetGiftByIDRsp;
import com.vv51.mvbox.repository.entities.http.GetGiftRsp;
import com.vv51.mvbox.repository.entities.http.GiftAssistRsp;
import com.vv51.mvbox.repository.entities.http.GiftCommonRsp;
import com.vv51.mvbox.repository.entities.http.GiftMessageRsp;
import com.vv51.mvbox.repository.entities.http.GiftRankRsp;
import com.vv51.mvbox.repository.entities.http.GiftUnlockDynamicToastRsp;
import com.vv51.mvbox.repository.entities.http.HomePageUserFollowLiveAndRoomCountRsp;
import com.vv51.mvbox.repository.entities.http.NewFindEditorRecommentationRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupShowFirstRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SingerIdsRsp;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP implementation of HttpApi. The hand-written calls share one pattern: build the URL through
 * Conf, send it with HttpRequest, then end the subscriber with either onNext followed by
 * onCompleted, or a single onError. A failed HttpResponseChecker check, and in some calls a
 * rejected retCode, becomes an HttpResultException that carries the result, the URL and the raw
 * body.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<SpaceFavoritePostResult> getFavoriteList(int page, String uid) {
        return requestByGetMethod(getConf().getFavoriteList(page, uid), SpaceFavoritePostResult.class);
    }

    public Observable<FilterLimitSongTopicIdRsp> getFilterLimitSongTopicIdList(Object... params) {
        return Observable.r(subscriber -> subscribeFilterLimitSongTopicIdList(params, subscriber));
    }

    @Override
    public Observable<SingerIdsRsp> getFollowSingerIds() {
        return requestByGetMethod(getConf().getFollowSingerIds(), SingerIdsRsp.class);
    }

    /**
     * Fetches a page of gift messages for toUserID. Only the transport check guards this call. The
     * body's retCode is not inspected, so any body that passes HttpResponseChecker and parses is
     * emitted.
     */
    public Observable<GiftMessageRsp> getGiftMessageRsp(long toUserID, int privilege, int pageIndex) {
        return Observable.r(new Observable.OnSubscribe<GiftMessageRsp>() {
            @Override
            public void call(Subscriber<? super GiftMessageRsp> subscriber) {
                // Conf receives the values in this order: toUserID, privilege, pageIndex.
                // Reordering the adds changes which value it gets in each position.
                List<Object> list = new ArrayList<>();
                list.add(toUserID);
                list.add(privilege);
                list.add(pageIndex);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGiftMessageListUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                // fastjson returns null for an empty body, and that null is passed
                                // to onNext as is.
                                GiftMessageRsp rsp = JSON.parseObject(rspString, GiftMessageRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Variant of getGiftMessageRsp with a different argument order and types: pageIndex comes
     * first and privilege is a String.
     */
    public Observable<GiftMessageRsp> getGiftMessageRspNew(int pageIndex, String uid, String privilege) {
        return Observable.r(new Observable.OnSubscribe<GiftMessageRsp>() {
            @Override
            public void call(Subscriber<? super GiftMessageRsp> subscriber) {
                // The order here is pageIndex, uid, privilege, which is not the order used by
                // getGiftMessageRsp. Conf gets them exactly in this order.
                List<Object> list = new ArrayList<>();
                list.add(pageIndex);
                list.add(uid);
                list.add(privilege);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGiftMessageListUrlNew(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                GiftMessageRsp rsp = JSON.parseObject(rspString, GiftMessageRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the gift rank list for toUserID. There is no retCode check, so any parsed body is
     * emitted.
     */
    public Observable<GiftRankRsp> getGiftRankRsp(long toUserID, int rankType, int userCount) {
        return Observable.r(new Observable.OnSubscribe<GiftRankRsp>() {
            @Override
            public void call(Subscriber<? super GiftRankRsp> subscriber) {
                // Conf receives toUserID, rankType, userCount in this order.
                List<Object> list = new ArrayList<>();
                list.add(toUserID);
                list.add(rankType);
                list.add(userCount);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGiftRankUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                GiftRankRsp rsp = JSON.parseObject(rspString, GiftRankRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    public Observable<GiftUnlockDynamicToastRsp> getGiftUnlockDynamicToast(long giftId) {
        return requestByGetMethod(getConf().getGiftUnlockDynamicToast(giftId), GiftUnlockDynamicToastRsp.class);
    }

    /**
     * Reports a share count and emits the bare Rsp without checking its retCode.
     */
    public Observable<Rsp> getGiveMusicBoxAddShareCount(final String deviceToken, final String type, final int position, final int count) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // Conf receives deviceToken, type, position, count in this order.
                List<Object> list = new ArrayList<>();
                list.add(deviceToken);
                list.add(type);
                list.add(position);
                list.add(count);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMusicBoxAddSharedCountsUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(rspString, Rsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one gift by id and emits the gift itself rather than the response wrapper.
     */
    public Observable<GiftInfoBean> getGiftByID(final long id)
    {
        return Observable.r(new Observable.OnSubscribe<GiftInfoBean>() {
            @Override
            public void call(Subscriber<? super GiftInfoBean> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(id);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGiftByID(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                // The body is parsed twice: first the wrapper, then its result
                                // field, which holds the gift as JSON text. A null wrapper or
                                // malformed inner text throws inside the try and reaches the
                                // subscriber through onError.
                                GetGiftByIDRsp rsp = JSON.parseObject(rspString, GetGiftByIDRsp.class);
                                subscriber.onNext(JSON.parseObject(rsp.getResult(), GiftInfoBean.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one page of gifts. pageSize is added before pageIndex, the reverse of the
     * signature's usual reading order.
     */
    public Observable<ArrayList<GiftInfoBean>> getGetGiftRsp(final int pageSize, final int pageIndex) {
        return Observable.r(new Observable.OnSubscribe<ArrayList<GiftInfoBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<GiftInfoBean>> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(pageSize);
                list.add(pageIndex);
                String url = getServiceFactory().getServiceProvider(Conf.class).getGetGiftUrl(list);
                log.info("getGetGiftRsp url " + url);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                GetGiftRsp rsp = JSON.parseObject(rspString, GetGiftRsp.class);
                                // 1000 is the only success code here. Any other retCode becomes an
                                // HttpResultException even though the transport check passed. A
                                // null parse result throws on getRetCode and is routed to onError
                                // by the catch.
                                if (1000 == rsp.getRetCode()) {
                                    subscriber.onNext((ArrayList<GiftInfoBean>) rsp.gifts);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    public Observable<HomePageUserFollowLiveAndRoomCountRsp> getFriendLiveAndRoomCount() {
        return requestByGetMethod(getConf().getFriendLiveAndRoomCountUrl(), HomePageUserFollowLiveAndRoomCountRsp.class);
    }

    public Observable<UserFollowLiveAndRoomRsp> getFriendLiveAndRoom(int pageIndex, int pageSize, int size) {
        return requestByGetMethod(getConf().getFriendLiveAndRoomUrl(pageIndex, pageSize, size), UserFollowLiveAndRoomRsp.class);
    }

    public Observable<GiftAssistRsp> getGiftAssistList(long toUserId, long songId) {
        return Observable.r(subscriber -> subscribeGiftAssistList(toUserId, songId, subscriber));
    }

    /**
     * Common gift list. Unlike the retCode checks elsewhere, success here is read from
     * getResult().
     */
    @Override
    public Observable<GiftCommonRsp> getGiftCommonList(int giftVersion, int ldpi, int resolution, long toUserId) {
        return Observable.r(new Observable.OnSubscribe<GiftCommonRsp>() {
            @Override
            public void call(Subscriber<? super GiftCommonRsp> subscriber) {
                // These four values go to Conf as separate arguments, not through a list.
                String url = getServiceFactory().getServiceProvider(Conf.class).getGiftCommonListUrl(giftVersion, ldpi, resolution, toUserId);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                GiftCommonRsp giftCommonRsp = JSON.parseObject(rspString, GiftCommonRsp.class);
                                // An empty body parses to null and is rejected here instead of
                                // being emitted.
                                if (giftCommonRsp != null) {
                                    // retCode“0”与“1000”均视为成功
                                    if (giftCommonRsp.getResult() == 0 || giftCommonRsp.getResult() == 1000) {
                                        subscriber.onNext(giftCommonRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up users by bound mobile number. An empty body and a null parse result both end in
     * HttpResultException, so onNext only ever receives a non-null response.
     */
    @Override
    public Observable<FindUserByMobileRsp> getFindUsersExtendByBindMobile(String deviceToken, String mobile) {
        return Observable.r(new Observable.OnSubscribe<FindUserByMobileRsp>() {
            @Override
            public void call(Subscriber<? super FindUserByMobileRsp> subscriber) {
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> list = new ArrayList<>();
                list.add(deviceToken);
                list.add(mobile);
                String url = config.getFindUsersExtendByBindMobileUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            // The empty-body case is rejected before parsing, so it never reaches
                            // fastjson.
                            if (!StringUtils.isEmpty(rspString)) {
                                try {
                                    FindUserByMobileRsp rsp = JSON.parseObject(rspString, FindUserByMobileRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                    }
                                } catch (Exception e) {
                                    //解析异常
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                            }
                        } else {
                            //请求结果异常
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });

            }
        });
    }

    /**
     * Newest-feed page. There is no retCode check, so any parsed body is emitted.
     */
    @Override
    public Observable<FindNewestRsp> getFindNewestList(final int page_num, final int page_size, final String identifyId) {
        return Observable.r(new Observable.OnSubscribe<FindNewestRsp>() {
            @Override
            public void call(Subscriber<? super FindNewestRsp> subscriber) {
                // Conf receives page_num, page_size, identifyId in this order.
                List<Object> list = new ArrayList<>();
                list.add(page_num);
                list.add(page_size);
                list.add(identifyId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getHomeNewestInfoUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                FindNewestRsp rsp = JSON.parseObject(rspString, FindNewestRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Editor recommendations. Only the spaceMessages list is emitted, not the surrounding
     * response.
     */
    public Observable<List<EditorRecommendationBean>> getFindEditorRecommendation(final String deviceToken, final int pageIndex, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<List<EditorRecommendationBean>>() {
            @Override
            public void call(Subscriber<? super List<EditorRecommendationBean>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Conf receives deviceToken, pageIndex, pageSize in this order.
                List<Object> list = new ArrayList<>();
                list.add(deviceToken);
                list.add(pageIndex);
                list.add(pageSize);
                String url = conf.getNewFindEditorRecommendation(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                // The body is first parsed as a generic JSONObject so retCode can
                                // be checked before binding to the typed class. A failing body
                                // never goes through the typed parse.
                                JSONObject jsonObject = JSON.parseObject(rspString);
                                if (jsonObject == null) {
                                    subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                } else {
                                    // getIntValue yields 0 when retCode is absent, so a body
                                    // without it is treated as a failure.
                                    int retCode = jsonObject.getIntValue("retCode");
                                    if (retCode == 1000) {
                                        NewFindEditorRecommentationRsp rsp = JSON.parseObject(rspString, NewFindEditorRecommentationRsp.class);
                                        subscriber.onNext(rsp.getSpaceMessages());
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                    }
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Flower ranking page for toUserId. Only retCode 1000 is accepted.
     */
    public Observable<FlowersRankingRsp> getFlowersRankingRsp(final long toUserId, int page, int count) {
        return Observable.r(new Observable.OnSubscribe<FlowersRankingRsp>() {
            @Override
            public void call(Subscriber<? super FlowersRankingRsp> subscriber) {
                List<Object> list = new ArrayList<>();
                list.add(toUserId);
                list.add(page);
                list.add(count);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSpaceFlowersStanding(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                FlowersRankingRsp rsp = JSON.parseObject(rspString, FlowersRankingRsp.class);
                                // A null parse result throws on getRetCode and is delivered
                                // through the catch.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Followings of toUserId. A null parse result is rejected rather than emitted. There is no
     * retCode check.
     */
    @Override
    public Observable<RelationRsp> getFollowingsRsp(final String key, final String toUserId) {
        return Observable.r(new Observable.OnSubscribe<RelationRsp>() {
            @Override
            public void call(Subscriber<? super RelationRsp> subscriber) {
                // Conf receives key, toUserId in this order.
                List<Object> list = new ArrayList<>();
                list.add(key);
                list.add(toUserId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getFollowingsUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            try {
                                RelationRsp rsp = JSON.parseObject(rspString, RelationRsp.class);
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                }

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fans list. The body is read as a generic object and only its "spaceUser" array is used.
     * Every other field is ignored.
     */
    public Observable<List<SpaceUser>> getFansListRsp(String key, long toUserId, int page_index, int page_size) {
        return Observable.r(new Observable.OnSubscribe<List<SpaceUser>>() {
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber) {
                // Conf receives key, toUserId, page_index, page_size in this order.
                List<Object> list = new ArrayList<>();
                list.add(key);
                list.add(toUserId);
                list.add(page_index);
                list.add(page_size);
                Conf config = getServiceFactory().getServiceProvider(Conf.class);
                String url = config.getFans4NetFriend(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult ret, String orignUrl, String rspString) {
                        if (HttpResponseChecker.checkResponse(getContext(), ret, orignUrl, rspString, false)) {
                            // The empty-body case is rejected before parsing.
                            if (!StringUtils.isEmpty(rspString)) {
                                try {
                                    // A body that parses to null or to a non-object throws here
                                    // and goes to onError through the catch.
                                    JSONArray jsonArray = JSON.parseObject(rspString).getJSONArray("spaceUser");
                                    List<SpaceUser> datas = new ArrayList<>();
                                    // A missing "spaceUser" array is an error, but an empty array
                                    // emits an empty list.
                                    if (jsonArray == null) {
                                        subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                                    } else {
                                        // Each element is converted one at a time. If any element
                                        // throws, the whole call fails and no partial list is
                                        // emitted.
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            datas.add(SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i)));
                                        }
                                        subscriber.onNext(datas);
                                        subscriber.onCompleted();
                                    }

                                } catch (Exception e) {
                                    //解析异常
                                    subscriber.onError(e);
                                }

                            } else {
                                subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                            }

                        } else {
                            //请求结果异常
                            subscriber.onError(new HttpResultException(ret, orignUrl, rspString));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<OpenGroupShowFirstRsp> getFirstShowGroup(long userId) {
        return Observable.r(subscriber -> subscribeFirstShowGroup(userId, subscriber));
    }
}

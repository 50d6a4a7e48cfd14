package com.vv51.mvbox.repository.datasource.http;

import model.HttpResponseBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.SpaceVpianInfo;
import com.vv51.mvbox.repository.entities.SubheadingListRsp;
import com.vv51.mvbox.repository.entities.TestinPhoneNumRsp;
import com.vv51.mvbox.repository.entities.TodayEarning;
import com.vv51.mvbox.repository.entities.TopicPageInfo;
import com.vv51.mvbox.repository.entities.TopicRankRsp;
import com.vv51.mvbox.repository.entities.TopicTypeListRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.FindTalentRsp;
import com.vv51.mvbox.repository.entities.http.GetSticksRsp;
import com.vv51.mvbox.repository.entities.http.GetTopicPageListRsp;
import com.vv51.mvbox.repository.entities.http.GroupThresholdRsp;
import com.vv51.mvbox.repository.entities.http.MessageCategorysRsp;
import com.vv51.mvbox.repository.entities.http.PopularityRankRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SpaceVpianInfosRsp;
import com.vv51.mvbox.repository.entities.http.SpaceavRsp;
import com.vv51.mvbox.repository.entities.http.SpecialFollowRsp;
import com.vv51.mvbox.repository.entities.http.SpecialGiftDownloadLevelRsp;
import com.vv51.mvbox.repository.entities.http.SpeechMusicInfoRsp;
import com.vv51.mvbox.repository.entities.http.SpeechOfficePhotoRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadListDetailsRsp;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.repository.entities.http.SurplusMoneyRsp;
import com.vv51.mvbox.repository.entities.http.SystemMessagesDetailRsp;
import com.vv51.mvbox.repository.entities.http.TemplateRsp;
import com.vv51.mvbox.repository.entities.http.TopicAccompanyRsp;
import com.vv51.mvbox.repository.entities.http.TopicSearchRsp;
import com.vv51.mvbox.repository.entities.http.TopicWorkRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ResponseChecker;
import java.util.ArrayList;
import java.util.List;

import network.HttpGetRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP implementation of HttpApi. Each method returns an Observable that emits one parsed response
 * and then completes, or ends with an error. Nothing is requested until subscription.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<SpaceVpianInfosRsp> getSpaceVpianList(String operationUid, int page, int pageSize, int useapi, int type) {
        // The URL is built and the request sent inside call, so every subscription sends its own
        // request and reads Conf again.
        return Observable.create(new Observable.OnSubscribe<SpaceVpianInfosRsp>() {
            @Override
            public void call(final Subscriber<? super SpaceVpianInfosRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceArticleInfoUrl(operationUid, page, pageSize, useapi, type);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        // When the check fails, the raw result, url and content go into
                        // HttpResultException instead of being parsed.
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                // If parsing gives null, getTopList below throws, and the catch
                                // turns that into onError.
                                SpaceVpianInfosRsp spaceVpianInfosRsp = JSON.parseObject(content, SpaceVpianInfosRsp.class);

                                // Items in both the top list and the main list get dynamic type 8.
                                // A null or empty list is skipped.
                                List<SpaceVpianInfo> topList = spaceVpianInfosRsp.getTopList();
                                if (topList != null && !topList.isEmpty()) {
                                    for (SpaceVpianInfo vpianInfo: topList) {
                                        vpianInfo.setDynamicType(8);
                                    }
                                }

                                List<SpaceVpianInfo> list = spaceVpianInfosRsp.getInfo();
                                if (list != null && !list.isEmpty()) {
                                    for (SpaceVpianInfo vpianInfo: list) {
                                        vpianInfo.setDynamicType(8);
                                    }
                                }

                                // This is emitted only after both lists are tagged, so a
                                // subscriber never sees an untagged item.
                                subscriber.onNext(spaceVpianInfosRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    /**
     * Emits a Spaceav built from the response's "spaceav" object, and only when retCode is "1000".
     */
    @Override
    public Observable<Spaceav> getSpaceav(String operationUid) {
        return Observable.create(new Observable.OnSubscribe<Spaceav>() {
            @Override
            public void call(final Subscriber<? super Spaceav> subscriber) {
                // The URL builder takes its arguments as a positional list. Here the uid is its
                // only element.
                List<Object> list = new ArrayList<Object>();
                list.add(operationUid);
                String url = getServiceFactory().getServiceProvider(Conf.class).getHostFindAVUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(content);
                                // Only the string "1000" counts as success. Any other retCode, a
                                // missing retCode or a null parse result ends in
                                // HttpResultException, the same as a missing spaceav object.
                                if (jsonObject != null && "1000".equals(jsonObject.getString("retCode"))) {
                                    JSONObject spaceav = jsonObject.getJSONObject("spaceav");
                                    if (spaceav != null) {
                                        Spaceav sa = new Spaceav(spaceav);
                                        subscriber.onNext(sa);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    /**
     * Uses the same endpoint as getSpaceav but emits the whole parsed response instead of just the
     * spaceav object.
     */
    @Override
    public Observable<SpaceavRsp> getSpaceavRsp(long operationUid) {
        return Observable.create(new Observable.OnSubscribe<SpaceavRsp>() {
            @Override
            public void call(final Subscriber<? super SpaceavRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                // The long uid is turned into its decimal string first, so the builder gets the
                // same type as in getSpaceav. For example, 12345L becomes "12345".
                list.add(String.valueOf(operationUid));
                String url = getServiceFactory().getServiceProvider(Conf.class).getHostFindAVUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                // Unlike getSpaceav, there is no retCode check here. Any body that
                                // passes checkResponse and parses is emitted, so callers must
                                // check the result themselves.
                                SpaceavRsp spaceavRsp = JSON.parseObject(content, SpaceavRsp.class);
                                subscriber.onNext(spaceavRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    public Observable<SpecialFollowRsp> getSpecialFollowRsp(long operationUid) {
        return Observable.create(new Observable.OnSubscribe<SpecialFollowRsp>() {
            @Override
            public void call(final Subscriber<? super SpecialFollowRsp> subscriber) {
                List<Object> list = new ArrayList<Object>();
                // The uid goes into the list as a boxed Long, not a String.
                list.add(operationUid);
                String url = getServiceFactory().getServiceProvider(Conf.class).getOperateFollowsUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try{
                                SpecialFollowRsp specialFollowRsp = JSON.parseObject(content, SpecialFollowRsp.class);
                                // A null parse result is reported as HttpResultException rather
                                // than emitted as null.
                                if(specialFollowRsp != null){
                                    subscriber.onNext(specialFollowRsp);
                                    subscriber.onCompleted();
                                }else{
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            }catch (Exception e){
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    @Override
    public Observable<SpecialGiftDownloadLevelRsp> getSpecialGiftDownloadLevelList() {
        return requestByGetMethod(getConf().getSpecialGiftDownloadLevelList(), SpecialGiftDownloadLevelRsp.class);
    }

    @Override
    public Observable<BaseData<List<SpaceADBean>>> getSpeechAdinfo() {
        return Observable.create(subscriber -> subscribeSpeechAdinfo(subscriber));
    }

    public Observable<SpeechOfficePhotoRsp> getSpeechOfficePhoto() {
        return requestByGetMethod(getConf().getSpeechOfficePhoto(), SpeechOfficePhotoRsp.class);
    }

    @Override
    public Observable<PopularityRankRsp> getSpeechPoplarityRankDay(int category) {
        return Observable.create(subscriber -> subscribeSpeechPoplarityRankDay(category, subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getSpeechPoplarityRankMonth(int category) {
        return Observable.create(subscriber -> subscribeSpeechPoplarityRankMonth(category, subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getSpeechPoplarityRankTotal(int category) {
        return Observable.create(subscriber -> subscribeSpeechPoplarityRankTotal(category, subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getSpeechPoplarityRankWeek(int category) {
        return Observable.create(subscriber -> subscribeSpeechPoplarityRankWeek(category, subscriber));
    }

    @Override
    public Observable<PopularityRankRsp> getSpeechPopularRegionRank(int regionId, int category) {
        return Observable.create(subscriber -> subscribeSpeechPopularRegionRank(regionId, category, subscriber));
    }

    @Override
    public Observable<SpeechReadListDetailsRsp> getSpeechReadListDetails(String useapi, String operationUid, int page, int pageSize) {
        // Unlike the other methods, this URL is built when the method is called, not on subscribe,
        // so every subscription to the returned Observable reuses the same URL.
        String url = getConf().getSpeechReadListDetails(useapi, operationUid, page, pageSize);
        return Observable.create(subscriber -> subscribeSpeechReadListDetails(url, subscriber));
    }

    @Override
    public Observable<SpeechMusicInfoRsp> getSpeechSongBySongId(long songId) {
        return requestByGetMethod(getConf().getSpeechSongBySongId(songId), SpeechMusicInfoRsp.class);
    }

    @Override
    public Observable<SpeechTextInfo> getSpeechTextInfo(String speechId) {
        return requestByGetMethod(getConf().getSpeechTextInfo(speechId), SpeechTextInfo.class);
    }

    @Override
    public Observable<TopicWorkRsp> getSquareTopicList(int ktype, int limit) {
        return Observable.create(subscriber -> subscribeSquareTopicList(ktype, limit, subscriber));
    }

    @Override
    public Observable<GetTopicPageListRsp> getSquareTopicRecommend(int ktype, int limit) {
        return Observable.create(subscriber -> subscribeSquareTopicRecommend(ktype, limit, subscriber));
    }

    @Override
    public Observable<TopicWorkRsp> getSquareTopicSmartVideo(int ktype) {
        return Observable.create(subscriber -> subscribeSquareTopicSmartVideo(ktype, subscriber));
    }

    public Observable<GetSticksRsp> getSticks() {
        return Observable.create(subscriber -> subscribeSticks(subscriber));
    }

    public Observable<SubheadingListRsp> getSubheadingList() {
        return requestByGetMethod(getConf().getSubheadingList(), SubheadingListRsp.class);
    }

    @Override
    public Observable<SystemMessagesDetailRsp> getSysMsgConfig(int engineId) {
        return requestByGetMethod(getConf().getSysMsgConfig(engineId), SystemMessagesDetailRsp.class);
    }

    @Override
    public Observable<FindTalentRsp> getTalentList(List<Object> params) {
        return Observable.create(new Observable.OnSubscribe<FindTalentRsp>() {
            @Override
            public void call(final Subscriber<? super FindTalentRsp> subscriber) {
                // params go to getDiscoverStyle5 unchanged. The caller decides their order and
                // content.
                String url = getServiceFactory().getServiceProvider(Conf.class).getDiscoverStyle5(params);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                FindTalentRsp findTalentRsp = JSON.parseObject(content, FindTalentRsp.class);
                                subscriber.onNext(findTalentRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public Observable<TemplateRsp> getTemplateInfoById(long postId) {
        return requestByGetMethod(getConf().getTemplateInfoById(postId), TemplateRsp.class);
    }

    /**
     * Returns the HttpGetRequest after calling execute(), instead of an Observable like the other
     * methods. The list order, tag then user agent, is the order the URL builder receives them.
     */
    public HttpGetRequest getTest(String tag, String userAgent) {
        List<Object> list = new ArrayList<>();
        list.add(tag);
        list.add(userAgent);
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceInfoUrl(list);
        return new HttpGetRequest(url, HttpResponseBean.class).execute();
    }

    /**
     * Looks up a phone number on the device and sends it to the Testin mobile URL.
     */
    public Observable<TestinPhoneNumRsp> getTestinMobileRsp() {
        return Observable.create(new Observable.OnSubscribe<TestinPhoneNumRsp>() {
            @Override
            public void call(final Subscriber<? super TestinPhoneNumRsp> subscriber) {
                // Read on every subscription. The device number is used only when the SIM number
                // is null. An empty SIM number is kept as is. If both are null, null goes into the
                // list.
                String simNumber = ResponseChecker.getSimNumber(VVApplication.getApplicationLike().getApplication());
                String mobile = simNumber;
                if (simNumber == null) {
                    String deviceNumber = ResponseChecker.getDeviceNumber(VVApplication.getApplicationLike().getApplication());
                    mobile = deviceNumber;
                }
                List<Object> list = new ArrayList<>();
                list.add(mobile);
                String url = getServiceFactory().getServiceProvider(Conf.class).getTestinMobileUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                TestinPhoneNumRsp testinPhoneNumRsp = JSON.parseObject(content, TestinPhoneNumRsp.class);
                                subscriber.onNext(testinPhoneNumRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public Observable<GroupThresholdRsp> getThreshold(long groupID) {
        return requestByGetMethod(getConf().getThreshold(groupID), GroupThresholdRsp.class);
    }

    public Observable<TodayEarning> getTodayEarnings()  {
        return Observable.create(new Observable.OnSubscribe<TodayEarning>() {
            @Override
            public void call(Subscriber<? super TodayEarning> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getTodayEarningsUrl();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {

                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                // Parsed by TodayEarning's own parser rather than fastjson. Any
                                // exception it throws is delivered as onError.
                                TodayEarning todayEarning = TodayEarning.parseJsonStr(content);
                                subscriber.onNext(todayEarning);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public Observable<SurplusMoneyRsp> getTodaySurplusMoney() {
        return Observable.create(new Observable.OnSubscribe<SurplusMoneyRsp>() {
            @Override
            public void call(Subscriber<? super SurplusMoneyRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getTodaySurplusMoneyUrl();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                SurplusMoneyRsp surplusMoneyRsp = JSON.parseObject(content, SurplusMoneyRsp.class);
                                subscriber.onNext(surplusMoneyRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<MessageCategorysRsp> getTopCategorys() {
        return requestByGetMethod(getConf().getTopCategorys(), MessageCategorysRsp.class);
    }

    public Observable<TopicAccompanyRsp> getTopicAccompanyData(long topicId, int orderType, int hasAccompany) {
        return Observable.create(subscriber -> subscribeTopicAccompanyData(topicId, orderType, hasAccompany, subscriber));
    }

    @Override
    public Observable<JoinTopicUserListRsp> getTopicActivateUserList(long topicId) {
        return Observable.create(subscriber -> subscribeTopicActivateUserList(topicId, subscriber));
    }

    public Observable<Rsp> getTopicCancelFavorite(long topicId) {
        return Observable.create(subscriber -> subscribeTopicCancelFavorite(topicId, subscriber));
    }

    @Override
    public Observable<JoinTopicUserListRsp> getTopicJoinUserList(long topicId, int position, int length) {
        return Observable.create(subscriber -> subscribeTopicJoinUserList(topicId, position, length, subscriber));
    }

    public Observable<GetTopicPageListRsp> getTopicList(int page, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<GetTopicPageListRsp>() {
            @Override
            public void call(final Subscriber<? super GetTopicPageListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getTopicListUrl(page, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            try {
                                GetTopicPageListRsp getTopicPageListRsp = JSON.parseObject(content, GetTopicPageListRsp.class);
                                subscriber.onNext(getTopicPageListRsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public Observable<TopicRankRsp> getTopicRankList(int pageindex, int orderby, int useapi) {
        return requestByGetMethod(getConf().getTopicRankList(pageindex, orderby, useapi), TopicRankRsp.class);

    }

    /**
     * Fetches the topics recommended for topicid and marks each one as recommended.
     */
    public Observable<GetTopicPageListRsp> getTopicRecommandList(long topicid) {
        return Observable.create(new Observable.OnSubscribe<GetTopicPageListRsp>() {
            @Override
            public void call(final Subscriber<? super GetTopicPageListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getTopicRecommandUrl(topicid);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (ResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                            GetTopicPageListRsp getTopicPageListRsp = null;
                            try {
                                getTopicPageListRsp = JSON.parseObject(content, GetTopicPageListRsp.class);
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                            // Every topic in this response is flagged as recommended. A null
                            // response or a null topic list leaves nothing to flag.
                            if(getTopicPageListRsp != null && getTopicPageListRsp.getTopicList() != null) {
                                for (TopicPageInfo topicPageInfo : getTopicPageListRsp.getTopicList()) {
                                    topicPageInfo.setRecommand(true);
                                }
                            }
                            subscriber.onNext(getTopicPageListRsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public Observable<TopicSearchRsp> getTopicSearchResult(int searchType, String keyword, int page, int pageSize, String referId) {
        return Observable.create(subscriber -> subscribeTopicSearchResult(searchType, keyword, page, pageSize, referId, subscriber));
    }

    public Observable<Rsp> getTopicSetFavorite(long topicId) {
        return Observable.create(subscriber -> subscribeTopicSetFavorite(topicId, subscriber));
    }

    public Observable<TopicTypeListRsp> getTopicTypeList() {
        return requestByGetMethod(getConf().getTopicTypeListUrl(), TopicTypeListRsp.class);
    }

}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.bean.VpArticleGiftInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.WealthLevelRank;
import com.vv51.mvbox.repository.entities.http.GetVideoGiftInfoListRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSingerDynamicRsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.UserFollowLiveAndRoomRsp;
import com.vv51.mvbox.repository.entities.http.UserTaskStateRsp;
import com.vv51.mvbox.repository.entities.http.ValidSmartVideoListRsp;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;
import com.vv51.mvbox.repository.entities.http.VideoReportTypesRsp;
import com.vv51.mvbox.repository.entities.http.VideoSendGiftListRsp;
import com.vv51.mvbox.repository.entities.http.VpUserCollectRsp;
import com.vv51.mvbox.repository.entities.http.VpUserOpusRsp;
import com.vv51.mvbox.repository.entities.http.WealthLevelRankRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vpian.bean.VPSearchArticleRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.SendMessageRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Every method built with Observable.create here is cold. The URL is built and the HTTP request
 * sent only when someone subscribes, and again for each further subscription. Each response ends
 * in onNext followed by onCompleted, or in onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * The URL is read from getConf() when this method is called, not when the returned Observable
     * is subscribed. This differs from the create-based methods below.
     */
    public rx.Observable<UserTaskStateRsp> getUserTaskState() {
        String userTaskStateUrl = getConf().getUserTaskState();
        return requestByGetMethod(userTaskStateUrl, UserTaskStateRsp.class);
    }

    @Override
    public rx.Observable<List<SpaceUser>> getUsersInfoRsp(final String userIds)
    {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<SpaceUser>>(){
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber) {

                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getUsersSpaceInforUrl(userIds);

                new HttpRequest(true, true, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            try {
                                JSONObject json = JSON.parseObject(content);
                                // A missing spaceUserList, or content that does not parse to an
                                // object, throws inside the try. It is reported through onError
                                // rather than as an empty list.
                                JSONArray data = json.getJSONArray("spaceUserList");
                                List<SpaceUser> users = new ArrayList<SpaceUser>();
                                // An empty spaceUserList array emits an empty list and completes
                                // normally.
                                for (int i = 0; i < data.size(); i++) {
                                    JSONObject userJson = data.getJSONObject(i);
                                    SpaceUser user = SpaceUser.jsonToSpaceUser(userJson);
                                    users.add(user);
                                }

                                subscriber.onNext(users);
                                subscriber.onCompleted();
                            } catch (Exception ce) {
                                subscriber.onError(ce);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    public rx.Observable<List<Dynamics>> getUserWorksInfo(String targetId, String userId, int pageNo, int pageSize, int sort) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<Dynamics>>() {
            @Override
            public void call(Subscriber<? super List<Dynamics>> subscriber) {
                // getUserSpaceWorksInfo builds the same list, in the same order, for the same URL
                // method. Keep the two in step when adding or reordering values.
                List<Object> params = new ArrayList<>();
                params.add(targetId);
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                // Only a sort of 0 selects createtime. Any other value, negatives included,
                // selects hotnum.
                if (sort == 0) {
                    params.add("createtime");
                } else {
                    params.add("hotnum");
                }

                final String URL_GET_USER_WORKS_INFO = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceWorksInfoUrl(params);
                new HttpRequest(true, true, getContext()).request(URL_GET_USER_WORKS_INFO, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                JSONObject object = null;
                                try {
                                    object = JSON.parseObject(content);
                                } catch (Exception jsonParseEx) {}
                                if (object == null) {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                } else {
                                    int retCode = object.getIntValue("retCode");
                                    // Only retCode 1000 is taken as success. A missing retCode
                                    // reads as 0 and is reported as an HttpResultException that
                                    // carries the raw content.
                                    if (retCode == 1000) {
                                        try {

                                            List<Dynamics> queryWorksList = new ArrayList<Dynamics>();
                                            int totalSize = object.getIntValue("total");

                                            if (object.containsKey("stickav")) {
                                                JSONArray stickArr = object.getJSONArray("stickav");
                                                for (int i = 0; i < stickArr.size(); i++) {
                                                    // No trimming happens in this method. Every pinned
                                                    // work comes first, flagged true, then every spaceav
                                                    // entry follows, so the list length is the stickav
                                                    // size plus the spaceav size on every page. A
                                                    // stickav key holding null throws on size() and
                                                    // reaches onError through the catch below.
                                                    queryWorksList.add(Dynamics.genFromWork(stickArr.getJSONObject(i), true, totalSize));
                                                }
                                            }

                                            // A body without spaceav throws on size() inside the
                                            // try and reaches onError. An empty array yields only
                                            // the pinned works.
                                            JSONArray arr = object.getJSONArray("spaceav");
                                            for (int i = 0; i < arr.size(); i++) {
                                                queryWorksList.add(Dynamics.genFromWork(arr.getJSONObject(i), false, totalSize));
                                            }

                                            subscriber.onNext(queryWorksList);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                }

                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // This branch and the empty-content branch emit a plain Throwable, not
                            // an HttpResultException. Callers that look for HttpResultException to
                            // read result, url or content will see neither.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<List<Dynamics>> getUserSpaceWorksInfo(final String targetId, final String userId, final int pageNo, final int pageSize, final int sort) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<Dynamics>>() {
            @Override
            public void call(Subscriber<? super List<Dynamics>> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(targetId);
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                if (sort == 0) {
                    params.add("createtime");
                } else {
                    params.add("hotnum");
                }


                final String URL_GET_USER_WORKS_INFO = getServiceFactory().getServiceProvider(Conf.class).getUserSpaceWorksInfoUrl(params);
                new HttpRequest(true, true, getContext()).request(URL_GET_USER_WORKS_INFO, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                JSONObject object = null;
                                try {
                                    object = JSON.parseObject(content);
                                } catch (Exception jsonParseEx) {}
                                if (object == null) {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                } else {
                                    int retCode = object.getIntValue("retCode");
                                    // Only retCode 1000 is taken as success. A missing retCode
                                    // reads as 0 and goes to onError with the raw content.
                                    if (retCode == 1000) {
                                        try {

                                            List<Dynamics> queryWorksList = new ArrayList<Dynamics>();
                                            int totalSize = object.getIntValue("total");
                                            // stickSize stays 0 when the body has no stickav key.
                                            // delNum then equals the full size of spaceav, even on
                                            // the first page.
                                            int stickSize = 0;
                                            if (object.containsKey("stickav")) {
                                                JSONArray stickArrt = object.getJSONArray("stickav");
                                                // A stickav key holding null counts as zero pinned
                                                // works here. The trimming below then removes
                                                // nothing.
                                                stickSize = stickArrt != null ? stickArrt.size() : 0;
                                                for (int i = 0; i < stickSize; i++) {
                                                    queryWorksList.add(Dynamics.genFromWork(stickArrt.getJSONObject(i), true, totalSize));
                                                }
                                            }
                                            // A body without spaceav throws here and reaches
                                            // onError through the catch below. No partial list is
                                            // emitted.
                                            JSONArray arr = object.getJSONArray("spaceav");
                                            // On the first page, leave out as many works as were pinned, unless the page is short
                                            int delNum = pageNo == 0 ? arr.size() - stickSize : arr.size();
                                            // A first page with fewer than 30 regular works is
                                            // kept whole. With 12 regular and 2 pinned works the
                                            // list holds 14 entries. Only pageNo 0 counts as the
                                            // first page, and pages after it are never trimmed.
                                            if (pageNo == 0 && arr.size() < 30)
                                            {
                                                delNum = arr.size();
                                            }
                                            for (int i = 0; i < delNum; i++) {
                                                queryWorksList.add(Dynamics.genFromWork(arr.getJSONObject(i), false, totalSize));
                                            }

                                            subscriber.onNext(queryWorksList);
                                            subscriber.onCompleted();
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                }

                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                            }
                        } else {
                            // Same as in getUserWorksInfo: an invalid response and an empty body
                            // both produce a plain Throwable without the response details.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public rx.Observable<VideoDetailRsp> getVideoDetail(long videoId) {
        // The URL is built when getVideoDetail is called. A later change to the conf does not
        // affect an Observable that was already returned.
        String videoDetailUrl = getConf().getVideoDetail(videoId);
        return requestByGetMethod(videoDetailUrl, VideoDetailRsp.class);
    }

    public rx.Observable<VideoReportTypesRsp> getVideoReportTypes() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<VideoReportTypesRsp>() {
            @Override
            public void call(Subscriber<? super VideoReportTypesRsp> subscriber) {
                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getVideoReportTypesUrl();

                new HttpRequest(true, false, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    VideoReportTypesRsp rsp = JSON.parseObject(content, VideoReportTypesRsp.class);
                                    // Content that parses to JSON null gives a null rsp. That case
                                    // is reported as an HttpResultException instead of being
                                    // emitted.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                } catch (Exception ce) {
                                    subscriber.onError(ce);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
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
    public rx.Observable<ValidSmartVideoListRsp> getValidSmartVideoList(List<String> videoIds) {
        DataSourceHttpApi api = DataSourceHttpApi.this;
        // Nothing is requested until subscription. loadValidSmartVideoList then runs once for each
        // subscriber.
        return rx.Observable.create(subscriber -> api.loadValidSmartVideoList(videoIds, subscriber));
    }

    public rx.Observable<SendMessageRsp> getVerificationCode(String phone) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<SendMessageRsp>() {
            @Override
            public void call(Subscriber<? super SendMessageRsp> subscriber) {
                LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
                String strPhoneId;
                // If no LoginManager is registered or nobody is logged in, "0" is sent as the
                // account ID.
                if (loginManager != null && loginManager.hasAnyUserLogin()){
                    strPhoneId = loginManager.getStringLoginAccountID();
                }else {
                    strPhoneId = "0";
                }
                // The URL is built inside call(). The login state is therefore read at
                // subscription time, not when getVerificationCode is called.
                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getVerificationCode(phone, strPhoneId);

                new HttpRequest(true, true, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)){
                            try {
                                SendMessageRsp rsp = JSON.parseObject(content, SendMessageRsp.class);
                                subscriber.onNext(rsp);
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

    public rx.Observable<VpArticleGiftInfo> getVpGiftList() {
        final DataSourceHttpApi api = DataSourceHttpApi.this;
        // The gift list is loaded only on subscription, and again for each subscriber.
        return rx.Observable.create(subscriber -> api.loadVpGiftList(subscriber));
    }

    public rx.Observable<VpUserOpusRsp> getVpUserOpus(boolean mine, int pageIndex, int pageSize) {
        final DataSourceHttpApi api = DataSourceHttpApi.this;
        // The request is deferred. mine, pageIndex and pageSize are captured now and used when the
        // Observable is subscribed.
        return rx.Observable.create(subscriber -> api.loadVpUserOpus(mine, pageIndex, pageSize, subscriber));
    }

    public rx.Observable<VpUserCollectRsp> getVpUserCollect(String targetUserId, int pageIndex, int pageSize) {
        final DataSourceHttpApi api = DataSourceHttpApi.this;
        return rx.Observable.create(subscriber -> api.loadVpUserCollect(targetUserId, pageIndex, pageSize, subscriber));
    }

    @Override
    public rx.Observable<VPSearchArticleRsp> getVPSearchArticleData(String keywords, int page, int pageSize) {
        final DataSourceHttpApi api = DataSourceHttpApi.this;
        // keywords, page and pageSize are captured at call time. The search itself runs per
        // subscription.
        return rx.Observable.create(subscriber -> api.loadVPSearchArticleData(keywords, page, pageSize, subscriber));
    }

    @Override
    public rx.Observable<SRsp> getVVCircleShareRsp(String userId, String objectId, String channel, int shareType, String shareText) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<SRsp>() {
            @Override
            public void call(Subscriber<? super SRsp> subscriber) {
                // The five values are passed as one ordered list. shareType goes in as an int and
                // the rest as strings.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(objectId);
                params.add(channel);
                params.add(shareType);
                params.add(shareText);
                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getUserShareUrl(params);

                new HttpRequest(true, true, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    SRsp rsp = JSON.parseObject(content, SRsp.class);
                                    // A JSON null body gives a null rsp. It goes to onError with
                                    // the raw content rather than to onNext.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                } catch (Exception ce) {
                                    subscriber.onError(ce);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<GetVideoGiftInfoListRsp> getVideoGiftList() {
        final DataSourceHttpApi api = DataSourceHttpApi.this;
        return rx.Observable.create(subscriber -> api.loadVideoGiftList(subscriber));
    }

    public rx.Observable<VideoSendGiftListRsp> getVideoSendGiftTop(long videoId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<VideoSendGiftListRsp>() {
            @Override
            public void call(Subscriber<? super VideoSendGiftListRsp> subscriber) {
                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).videoSendGiftTopUrl(videoId);
                new HttpRequest(true, false, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {
                                try {
                                    VideoSendGiftListRsp rsp = JSON.parseObject(content, VideoSendGiftListRsp.class);
                                    // A JSON null body gives a null rsp, which is reported as an
                                    // HttpResultException.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, content));
                                    }
                                } catch (Exception ce) {
                                    subscriber.onError(ce);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }

    public rx.Observable<UserFollowLiveAndRoomRsp> getVvsingHomeFollowLiveAndRoom(int type, int pageIndex, int pageSize) {
        // The URL is built when this method is called. The request is left to requestByGetMethod.
        String url = getConf().vvsingHomePageUserFollowLiveAndRoomUrl(type, pageIndex, pageSize);
        return requestByGetMethod(url, UserFollowLiveAndRoomRsp.class);
    }

    /**
     * The three moments-list queries differ only in their URL. They share
     * getVvsingAttentionObservable for the request and the parsing.
     */
    public rx.Observable<GlobalSingerDynamicRsp> getVvsingQueryFollowSystemGroupMomentsList(long userId, long systemGroupId) {
        String url = getConf().getVvsingQueryFollowSystemGroupMomentsList(userId, systemGroupId);
        return getVvsingAttentionObservable(url);
    }

    public rx.Observable<GlobalSingerDynamicRsp> getVvsingQueryFollowUserGroupMomentsList(long userId, long userGroupId) {
        String url = getConf().getVvsingQueryFollowUserGroupMomentsList(userId, userGroupId);
        return getVvsingAttentionObservable(url);
    }

    public rx.Observable<GlobalSingerDynamicRsp> getVvsingQueryFollowMomentsList(long userId) {
        String url = getConf().getVvsingQueryFollowMomentsList(userId);
        return getVvsingAttentionObservable(url);
    }

    public rx.Observable<List<WealthLevelRank>> getWealthDayRankRsp(int pageIndex, int pageSize)
    {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<WealthLevelRank>>(){
            @Override
            public void call(Subscriber<? super List<WealthLevelRank>> subscriber) {

                // Page index first, then page size. getWealthAllRankRsp builds its list in the
                // same order.
                List<Object> params = new ArrayList<>();
                params.add(pageIndex);
                params.add(pageSize);

                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getWealthDayRankUrl(params);

                new HttpRequest(true, true, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            try {
                                WealthLevelRankRsp rsp = JSON.parseObject(content, WealthLevelRankRsp.class);
                                // A null parse result throws on getRetCode() and is reported
                                // through the catch, the same way as malformed JSON. Only retCode
                                // 1000 emits the rank list.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp.getWealthRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception ce) {
                                subscriber.onError(ce);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    public rx.Observable<List<WealthLevelRank>> getWealthAllRankRsp(int pageIndex, int pageSize)
    {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<WealthLevelRank>>(){
            @Override
            public void call(Subscriber<? super List<WealthLevelRank>> subscriber) {

                List<Object> params = new ArrayList<>();
                params.add(pageIndex);
                params.add(pageSize);

                String rspUrl = getServiceFactory().getServiceProvider(Conf.class).getWealthAllRankUrl(params);

                new HttpRequest(true, true, getContext()).request(rspUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            try {
                                WealthLevelRankRsp rsp = JSON.parseObject(content, WealthLevelRankRsp.class);
                                // Same rule as the day rank: retCode 1000 emits the list, any
                                // other value goes to onError, and a null rsp throws into the
                                // catch.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp.getWealthRanks());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, content));
                                }
                            } catch (Exception ce) {
                                subscriber.onError(ce);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });

            }
        });
    }

    public rx.Observable<List<Dynamics>> getUserSpaceChorusList(boolean isSelf, final String userId, int pageNo, int pageSize, int songType) {


        return rx.Observable.create(new rx.Observable.OnSubscribe<List<Dynamics>>() {
            @Override
            public void call(Subscriber<? super List<Dynamics>> subscriber) {
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(pageNo);
                params.add(pageSize);
                String sort = "";
                // This mapping is the reverse of the works methods. Here only songType 1 selects
                // hotnum, and every other value, 0 included, selects createtime.
                if (songType == 1)
                {
                    sort = "hotnum";
                }
                else
                {
                    sort = "createtime";
                }
                params.add(sort);
                String url;
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Both URLs are built from the same four params. Only the endpoint depends on
                // isSelf.
                if (isSelf)
                {
                    url = conf.getUserSpaceChorusUrl(params);
                }
                else
                {
                    url = conf.getOtherUserSpaceChorusUrl(params);
                }

                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                        if (HttpResponseChecker.isResponseValid(getContext(), result, url, content, false)) {
                            if (!StringUtils.isEmpty(content)) {

                                try {
                                    JSONObject object = JSON.parseObject(content);
                                    // There is no retCode check here. A body without spaceav
                                    // throws on size() and reaches onError, while an empty array
                                    // emits an empty list.
                                    JSONArray chorusArr = object.getJSONArray("spaceav");
                                    // total is read once and stamped on every entry. A missing
                                    // total reads as 0.
                                    int totalSize = object.getIntValue("total");
                                    List<Dynamics> chorusList = new ArrayList<>();
                                    for (int j = 0; j < chorusArr.size(); j++) {
                                        chorusList.add(Dynamics.genFromWork(chorusArr.getJSONObject(j), false, totalSize));
                                    }
                                    subscriber.onNext(chorusList);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, content));
                        }
                    }
                });
            }
        });
    }
}

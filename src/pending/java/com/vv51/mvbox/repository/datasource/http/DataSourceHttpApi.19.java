package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomUserFavoriteRsp;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.KRoomUserInfoRsp;
import com.vv51.mvbox.repository.entities.ModifySmallVideoRsp;
import com.vv51.mvbox.repository.entities.TopicWithTitleVerifyRsp;
import com.vv51.mvbox.repository.entities.UpdateSmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.AddNamelessRsp;
import com.vv51.mvbox.repository.entities.http.AliBindUserRsp;
import com.vv51.mvbox.repository.entities.http.ApplyFamilyRoomRsp;
import com.vv51.mvbox.repository.entities.http.ArticleContributionListDetailRsp;
import com.vv51.mvbox.repository.entities.http.ArticleContributionListRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.CustomEmotionAddRsp;
import com.vv51.mvbox.repository.entities.http.JoinFansGroupResult;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SpecialFollowRsp;
import com.vv51.mvbox.repository.entities.http.StealthAccessAddRsp;
import com.vv51.mvbox.repository.entities.http.ValidateSVideoStPropRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ClientInfoUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.SubmitPhoneNumRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed DataSourceApi. Some methods hand a URL to requestByGetMethod or requestByPostMethod,
 * which builds it when the method is called. Others wrap HttpRequest in an OnSubscribe, which
 * builds the URL only when call() runs. In the hand-written callbacks, a failed HTTP check goes to
 * onError as HttpResultException with the result, body and hint, and a parse exception goes to
 * onError as thrown.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    @Override
    public Observable<CustomEmotionAddRsp> addCustomEmoticon(String url, String message) {
        // The URL is built now, at call time. Arguments that change after this call do not affect
        // the request.
        return requestByPostMethod(getConf().addCustomEmoticon(url, message), CustomEmotionAddRsp.class);
    }

    @Override
    public Observable<Rsp> addDND(final String id) {
        return Observable.r(subscriber -> _lambda$addDND$152(id, subscriber));
    }

    /**
     * 添加图片收藏
     */
    public Observable<String> addDrawPicCollect(final int picHashId, final int picSize) {
        return Observable.r(subscriber -> _lambda$addDrawPicCollect$30(picHashId, picSize, subscriber));
    }
    @Override
    public Observable<BaseData<JoinFansGroupResult>> addFansGroupMemberForClient(long groupId, long memberUserId) {
        // The anonymous subclass keeps the full generic type BaseData<JoinFansGroupResult> at
        // runtime. A plain class literal would lose JoinFansGroupResult to erasure.
        TypeToken<BaseData<JoinFansGroupResult>> typeToken = new TypeToken<BaseData<JoinFansGroupResult>>() {
        };
        return requestByGetMethod(getConf().addFansGroupMemberForClientUrl(groupId,memberUserId), typeToken.getType());
    }
    public Observable<Rsp> addFollowRecommendUser(String followdList, String userId) {

        return requestByGetMethod(getConf().getAddFollowRecommendUser(followdList, userId), Rsp.class);
    }
    @Override
    public Observable<BaseData<Integer>> addLiveSongList(long vLiveId, String userIdsStr) {
        // Same reason as above: the subclass keeps BaseData<Integer> rather than a raw BaseData.
        TypeToken<BaseData<Integer>> typeToken = new TypeToken<BaseData<Integer>>() {
        };
        return requestByGetMethod(getConf().addLiveSongList(vLiveId, userIdsStr), typeToken.getType());
    }
    @Override
    public Observable<AddNamelessRsp> addNameless(List<String> list) {
        return Observable.r(subscriber -> _lambda$addNameless$38(list, subscriber));
    }
    public Observable<RoomUserFavoriteRsp> addRoomUserFavoriteRsp(final long favoriteId) {
        // Adds a room favourite by id and emits the response only when isSuccess() holds.
        return Observable.r(new Observable.OnSubscribe<RoomUserFavoriteRsp>() {
            @Override
            public void call(final Subscriber<? super RoomUserFavoriteRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                // The list carries only favoriteId; addRoomUserFavoriteUrl receives it as the
                // single element.
                params.add(favoriteId);
                String addRoomUserFavoriteRspUrl = getServiceFactory().getServiceProvider(Conf.class).addRoomUserFavoriteUrl(params);
                new HttpRequest(true, true, getContext()).sendRequest(addRoomUserFavoriteRspUrl, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        // Three separate failures reach onError with the same exception type: a
                        // failed HTTP check, an empty body, and a rejected response. Parse
                        // exceptions are passed through unchanged.
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            if (!StringUtils.isEmpty(strResponse)) {
                                try {
                                    RoomUserFavoriteRsp rsp = JSON.parseObject(strResponse, RoomUserFavoriteRsp.class);
                                    // Success needs both a parsed object and isSuccess().
                                    // Otherwise the raw result, body and hint go to onError so the
                                    // subscriber can inspect them.
                                    if (rsp != null && rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<String> addSVideoDrawPicCollection(int i, int i1) {
        return Observable.r(subscriber -> _lambda$addSVideoDrawPicCollection$336(i, i1, subscriber));
    }
    public Observable<SpecialFollowRsp> addSpecialFollow(long followId) {

        return requestByPostMethod(getConf().addSpecialFollowUrl(followId), SpecialFollowRsp.class);
    }
    /**
     * The list is passed to getAddStealthAccessUrl when call() runs, so changes made to it before
     * subscription are included.
     */
    public Observable<StealthAccessAddRsp> addStealthAccessUser(List<String> list) {
        // The response is assembled by hand from the JSON tree instead of being bound directly to
        // StealthAccessAddRsp.
        return Observable.r(new Observable.OnSubscribe<StealthAccessAddRsp>() {
            @Override
            public void call(final Subscriber<? super StealthAccessAddRsp> subscriber) {
                Conf conf=getServiceFactory().getServiceProvider(Conf.class);

                String stealthUrl =  conf.getAddStealthAccessUrl(list);
                new HttpRequest(true, true, getContext()).sendRequest(stealthUrl, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // A null body makes parseObject return null, so the first read
                                // below throws and ends in onError.
                                JSONObject object = JSON.parseObject(strResponse);
                                // getIntValue yields 0 when "retCode" is absent. The code is
                                // copied into the response unchecked, so the subscriber decides
                                // what counts as success.
                                int state = object.getIntValue("retCode");
                                // If "spaceUserList" is missing, getJSONArray returns null and
                                // size() throws. That reaches onError through the catch below
                                // rather than producing an empty list.
                                JSONArray array = object.getJSONArray("spaceUserList");
                                List<SpaceUser> l = new ArrayList<>();
                                for (int i = 0; i < array.size(); i++) {
                                    // Entries keep the server's order. An exception from any
                                    // single entry fails the whole response through the catch
                                    // below.
                                    SpaceUser u = SpaceUser.jsonToSpaceUser(array.getJSONObject(i));
                                    l.add(u);
                                }
                                StealthAccessAddRsp rsp = new StealthAccessAddRsp();
                                rsp.setSpaceUserList(l);
                                rsp.setRetCode(state);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> addTopicBrowseCount(final long id) {
        // Reports a browse of topic id. The response is emitted without checking its code.
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).addTopicBrowseCount(id);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // The parsed Rsp is emitted whatever its return code. Only a
                                // failed HTTP check or a parse exception reaches onError, so
                                // subscribers must check the code themselves. If the body parses
                                // to null, null is what onNext receives.
                                Rsp ret = JSON.parseObject(strResponse, Rsp.class);
                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<Rsp> addWorkToWorkCollectionNew(long workId, String workIdList, int myWorkOperateType) {
        return requestByGetMethod(getConf().getAddWorkToWorkCollectionNew(workId, workIdList, myWorkOperateType), Rsp.class);
    }

    /**
     * Reports an album count for userId. The response is emitted without checking its code.
     */
    public Observable<Rsp> albumCallbackCount(long userId, int albumCount) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).albumCallbackCount(userId, albumCount);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // As in addTopicBrowseCount, the return code is not checked before
                                // emitting.
                                Rsp ret = JSON.parseObject(strResponse, Rsp.class);
                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<ModifySmallVideoRsp> alterSmartVideo(UpdateSmallVideoInfo mInfo) {
        return requestByPostMethod(getConf().getAlterSmartVideoUrl(mInfo), ModifySmallVideoRsp.class);
    }
    /**
     * Requests a cash withdrawal of amount. The response is emitted without checking its code.
     */
    public Observable<Rsp> applyCash(final double amount) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {

                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<>();
                // amount is boxed as a Double. How it is written into the URL is left to
                // getApplyCashUrl.
                params.add(amount);
                String url = conf.getApplyCashUrl(params);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // As in addTopicBrowseCount, the return code is not checked before
                                // emitting.
                                Rsp ret = JSON.parseObject(strResponse,
                                        Rsp.class);
                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    /**
     * Applies for a room in a family. Emits only a non-empty response whose retCode is 1000.
     */
    public Observable<ApplyFamilyRoomRsp> applyFamilyRoomRsp(final long familyId, final long roomId) {

        return Observable.r(new Observable.OnSubscribe<ApplyFamilyRoomRsp>() {
            @Override
            public void call(final Subscriber<? super ApplyFamilyRoomRsp> subscriber) {
                List<Object> params = new ArrayList<>();
                // Parameters are passed in this order: familyId first, then roomId.
                params.add(familyId);
                params.add(roomId);

                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getApplyFamilyRoomUrl(params);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            // Empty bodies are rejected before parsing, so onNext never receives
                            // null here.
                            if (!StringUtils.isEmpty(strResponse)) {
                                try {
                                    ApplyFamilyRoomRsp ret = JSON.parseObject(strResponse,
                                            ApplyFamilyRoomRsp.class);
                                    // Only retCode 1000 counts as success. A null parse or any
                                    // other code goes to onError as HttpResultException carrying
                                    // the raw body.
                                    if (ret != null && 1000 == ret.getRetCode()) {
                                        subscriber.onNext(ret);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<Rsp> applyForJoinGroup(long userInfoId, long uuid, long roleGroupId) {
        return Observable.r(subscriber -> _lambda$applyForJoinGroup$89(userInfoId, uuid, roleGroupId, subscriber));
    }
    public Observable<OpenGroupThresholdMessageRsp<?>> applyForJoinOpenGroup(long id) {
        return OpenGroupRequest.request(getContext(),
                getConf().applyForJoinOpenGroupUrl(id));
    }

    public Observable<ArticleContributionListRsp> articleContributionListl(long articleId, int type, int page) {
        return Observable.r(subscriber -> _lambda$articleContributionListl$204(articleId, type, page, subscriber));
    }
    public Observable<ArticleContributionListDetailRsp> articleSendGiftUserDetail(long articleId, String symbol, int amount, int page) {
        return Observable.r(subscriber -> _lambda$articleSendGiftUserDetail$205(articleId, symbol, amount, page, subscriber));
    }
    /**
     * Submits the three values along with the logged-in account id, or "0" when no account is
     * logged in.
     */
    public Observable<SubmitPhoneNumRsp> authentication(String message, String payload, String payload1) {
        return Observable.r(new Observable.OnSubscribe<SubmitPhoneNumRsp>() {
            @Override
            public void call(final Subscriber<? super SubmitPhoneNumRsp> subscriber) {

                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Login state is read when call() runs, so it reflects the account at subscription
                // time, not when authentication() was called.
                LoginManager serviceProvider = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);

                // "0" is sent when LoginManager is unavailable or nobody is logged in.
                String id = "0";
                if (serviceProvider != null && serviceProvider.hasAnyUserLogin()) {
                    id = serviceProvider.getStringLoginAccountID();
                }
                String url = conf.authentication(message, payload, payload1, id);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // The return code is not checked here; a parsed SubmitPhoneNumRsp
                                // is emitted as is.
                                SubmitPhoneNumRsp ret = JSON.parseObject(strResponse,
                                        SubmitPhoneNumRsp.class);

                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<AliBindUserRsp> bandAliPayUserInfo(String alipayId) {
        // These client details are read when bandAliPayUserInfo is called, not at subscription,
        // because the URL is built eagerly.
        String userId = HttpResponseChecker.getUserId(getContext());
        String versionCode = HttpResponseChecker.getVersionCode(getContext());
        String phoneModel = HttpResponseChecker.getPhoneModel();
        String phoneVersion = HttpResponseChecker.getPhoneVersion();
        return requestByGetMethod(getConf().getBandAliPayUserInfoUrl(alipayId, userId, versionCode, phoneModel, phoneVersion), AliBindUserRsp.class);

    }
    /**
     * Sends id and message as an ordered parameter list. The response is emitted unchecked.
     */
    public Observable<Rsp> batchAttentionRsp(final long id, String message) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {

                List<Object> params = new ArrayList<>();
                // Parameters are passed in this order: id first, then message.
                params.add(id);
                params.add(message);

                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getBatchAttentionUrl(params);

                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // As in addTopicBrowseCount, the return code is not checked before
                                // emitting.
                                Rsp ret = JSON.parseObject(strResponse,
                                        Rsp.class);
                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<String> batchBlackListUrl( List<String> list) {
        return Observable.r(subscriber -> _lambda$batchBlackListUrl$79(list, subscriber));
    }
    @Override
    public Observable<Rsp> batchCancelCollectList(List<Long> jsonArray) {

        // List.toString() gives bracketed text separated by commas and spaces, e.g. [3, 17, 42],
        // and that exact string is passed on. A null list throws here, synchronously, before any
        // Observable is returned.
        return requestByGetMethod(getConf().batchCancelCollect(jsonArray.toString()), Rsp.class);
    }
    @Override
    public Observable<KRoomUserInfoRsp> batchGetUserInfos(final long roomId, List<Long> idsList) {


        return requestByPostMethod(getConf().batchGetUserInfosUrl(roomId, idsList), KRoomUserInfoRsp.class);
    }
    public Observable<TopicWithTitleVerifyRsp> batchQueryTopicByContent(String topicUrl, int content, String url) {
        return requestByPostMethod(getConf().getBatchQueryTopicByContentUrl(topicUrl, content, url), TopicWithTitleVerifyRsp.class);
    }
    public Observable<Rsp> batchSaveChannelId(String vLiveIds, String key) {
        return requestByGetMethod(getConf().getBatchSaveChannelUrl(vLiveIds, key), Rsp.class);
    }
    @Override
    public Observable<ValidateSVideoStPropRsp> batchValidateSmartVideoStProp(List<Long> list) {
        return Observable.r(new Observable.OnSubscribe<ValidateSVideoStPropRsp>() {
            @Override
            public void call(final Subscriber<? super ValidateSVideoStPropRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // Client info is read each time call() runs, not when this method is called.
                String url = conf.getBatchValidateSmartVideoStPropUrl(list, ClientInfoUtil.getClientInfo());
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                ValidateSVideoStPropRsp rsp = JSON.parseObject(strResponse, ValidateSVideoStPropRsp.class);
                                // Like addRoomUserFavoriteRsp, a response that parses but fails
                                // isSuccess() is reported as an error, not emitted.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<ArticleContributionListDetailRsp> bigVideoSendGiftUserDetail(long toUserId, String symbolId, int videoId, int page) {
        return requestByGetMethod(getConf().getBigVideoSendGiftUserDetail(toUserId, symbolId, videoId, page), ArticleContributionListDetailRsp.class);
    }
    @Override
    public Observable<SubmitPhoneNumRsp> bindPhone(final String phoneNum, String verifyCode, String ownerMsisdn) {
        return Observable.r(new Observable.OnSubscribe<SubmitPhoneNumRsp>() {
            @Override
            public void call(final Subscriber<? super SubmitPhoneNumRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                String url = conf.bindPhone(phoneNum, verifyCode, ownerMsisdn);
                new HttpRequest(true, true, getContext()).sendRequest(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strResponse, String errorHint) {
                        if (HttpResponseChecker.isResponseSuccess(getContext(), result, strResponse, errorHint, false)) {
                            try {
                                // The return code is not checked here; a parsed SubmitPhoneNumRsp
                                // is emitted as is.
                                SubmitPhoneNumRsp ret = JSON.parseObject(strResponse,
                                        SubmitPhoneNumRsp.class);

                                subscriber.onNext(ret);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, strResponse, errorHint));
                        }
                    }
                });
            }
        });
    }
    public Observable<CheckInPhoneRsp> bindPhoneRsp(int velvetUuid, String velvetMsisdn, String msisdn, String code) {
        return Observable.r(subscriber -> _lambda$bindPhoneRsp$107(velvetUuid, velvetMsisdn, msisdn, code, subscriber));
    }
    public Observable<Rsp> blockChannelUser(long userInfo,long userId) {
        return requestByGetMethod(getConf().blockUserUrl(userInfo,userId), Rsp.class);
    }
}

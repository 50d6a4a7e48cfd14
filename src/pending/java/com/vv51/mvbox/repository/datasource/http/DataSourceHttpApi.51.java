package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.CreateAndUseBackgroundRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;
import com.vv51.mvbox.repository.entities.PasswordJoinGroupResponse;
import com.vv51.mvbox.repository.entities.http.AccompanyOfficialRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.BeforeCloseTipRsp;
import com.vv51.mvbox.repository.entities.http.CommentWorksRsp;
import com.vv51.mvbox.repository.entities.http.ContributeRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentReturnRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSearchHotRsp;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.ListenPlayIncreaseRsp;
import com.vv51.mvbox.repository.entities.http.ListenTaskRsp;
import com.vv51.mvbox.repository.entities.http.LiveSingListRsp;
import com.vv51.mvbox.repository.entities.http.LoginGiveFlowRsp;
import com.vv51.mvbox.repository.entities.http.MatchDetailRsp;
import com.vv51.mvbox.repository.entities.http.OneOnCreateGroupCheckRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SVideoCategoryLabelRsp;
import com.vv51.mvbox.repository.entities.http.SVideoCommentSendRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoPlayLibraryListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.TopicCreateBatchRsp;
import com.vv51.mvbox.repository.entities.http.TopicCreateRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP data source. Every request here ends in one of two ways: it emits one parsed response and
 * then completes, or it calls onError once. It never completes without a value.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    public Observable<ListenPlayIncreaseRsp> listenPlayIncrease(long songId, int songType) {
        return Observable.r(new Observable.OnSubscribe<ListenPlayIncreaseRsp>() {
            @Override
            public void call(Subscriber<? super ListenPlayIncreaseRsp> subscriber) {
                // The work is delegated with the same subscriber, so subscribeListenPlayIncrease
                // decides what is emitted and when the stream ends.
                subscribeListenPlayIncrease(songId, songType, subscriber);
            }
        });
    }

    /**
     * Sends the comment with a GET request. Only the return codes listed below count as results;
     * any other code becomes an HttpResultException.
     */
    public Observable<CommentWorksRsp> listenSendCommentWorks(final String musicId, final String CommentBody,
                                                               final String commentId, final int type, final String regId, final int isVIP) {
        return Observable.r(new Observable.OnSubscribe<CommentWorksRsp>() {
            @Override
            public void call(final Subscriber<? super CommentWorksRsp> subscriber) {
                // The values are added in a fixed order. Keep that order when adding or removing a
                // field, since the list is passed as a whole to getListenSendCommentUrl.
                List<Object> parList = new ArrayList<>();
                parList.add(musicId);
                parList.add(CommentBody);
                parList.add(commentId);
                parList.add(type);
                parList.add(regId);
                // The string "0" and the integer 0 are added as different types on purpose. Keep
                // each type when editing these fixed entries.
                parList.add("0");
                parList.add(0);
                parList.add(0);
                parList.add("0");
                parList.add(0);
                parList.add(isVIP);

                String url = getServiceFactory().getServiceProvider(Conf.class).getListenSendCommentUrl(parList);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        // A response that fails the check never reaches the parser and goes to the
                        // else branch below.
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            try {
                                // If the body parses to null, calling getRetCode throws. The catch
                                // below then turns that into onError, so a null result is never
                                // emitted.
                                CommentWorksRsp rsp = JSON.parseObject(retBody, CommentWorksRsp.class);
                                // these return codes are all delivered as a result
                                if (rsp.getRetCode() == 1000 || rsp.getRetCode() == 1040 || rsp.getRetCode() == 1214 || rsp.getRetCode() == 1096) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    // Every return code not listed above is reported as an error
                                    // with the raw body attached, even when the body parsed
                                    // without trouble.
                                    subscriber.onError(new HttpResultException(result, url, retBody));
                                }
                            } catch (Exception e) {
                                // This catch takes both parse failures and the null case above.
                                // The original exception is passed on as it is, not wrapped.
                                subscriber.onError(e);
                            }
                        } else {
                            // A failed transport or response check is wrapped together with the
                            // URL and body so the caller can inspect them.
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    public Observable<ListenTaskRsp> listenTaskInfo() {
        return Observable.r(new Observable.OnSubscribe<ListenTaskRsp>() {
            @Override
            public void call(Subscriber<? super ListenTaskRsp> subscriber) {
                subscribeListenTaskInfo(subscriber);
            }
        });
    }

    @Override
    public Observable<LiveSingListRsp> liveSearchSong(String keyText, int page, int order) {
        String url = getConf().liveSearchSong(keyText, page, order);
        return requestByGetMethod(url, LiveSingListRsp.class);
    }

    @Override
    public Observable<Rsp> liveSingCallback(long type, long offsetMs, Long lastLrcTime, Long curLrc, int songId) {
        final String url = getConf().liveSingCallback(type, offsetMs, lastLrcTime, curLrc, songId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<BaseData<Integer>> liveSingDeleteSong(long songId, long roomId, long songSort) {
        final String url = getConf().liveSingDeleteSong(songId, roomId, songSort);
        // The anonymous subclass keeps the generic argument BaseData<Integer> at runtime. A plain
        // class literal would lose it, and the data would not be typed as Integer.
        TypeToken<BaseData<Integer>> typeToken = new TypeToken<BaseData<Integer>>(){};
        return requestByGetMethod(url, typeToken.getType());
    }

    @Override
    public Observable<BaseData<Integer>> liveSingUpdateSongSort(long songId, long roomId) {
        final String url = getConf().liveSingUpdateSongSort(songId, roomId);
        TypeToken<BaseData<Integer>> typeToken = new TypeToken<BaseData<Integer>>(){};
        return requestByGetMethod(url, typeToken.getType());
    }

    @Override
    public Observable<BaseData<InsBaseData<UserInfo>>> login(List<Object> paramList) {
        // paramList is handed over unchanged, so the caller decides what goes into the login URL
        // and in what order.
        final String url = getConf().getLoginUrl(paramList);
        TypeToken<BaseData<InsBaseData<UserInfo>>> typeToken = new TypeToken<BaseData<InsBaseData<UserInfo>>>(){};
        return requestByGetMethod(url, typeToken.getType());
    }

    @Override
    public Observable<LoginGiveFlowRsp> loginGiveFlow(long userId) {
        final String url = getConf().getLoginGiveFlowUrl(userId);
        return requestByGetMethod(url, LoginGiveFlowRsp.class);
    }

    @Override
    public Observable<MatchDetailRsp> matchDetail(final long activityId, final int round) {
        // Requests match details for one activity and round. Any body that parses is emitted
        // without checking a success flag.
        return Observable.r(new Observable.OnSubscribe<MatchDetailRsp>() {
            @Override
            public void call(final Subscriber<? super MatchDetailRsp> subscriber) {

                // The order is activityId first, then round. Keep this order.
                List<Object> parList = new ArrayList<>();
                parList.add(activityId);
                parList.add(round);

                String url = getServiceFactory().getServiceProvider(Conf.class).matchDetail(parList);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            try {

                                // Neither null nor success is checked here. A body that parses to
                                // null is emitted as null, and the caller has to check the return
                                // code itself.
                                MatchDetailRsp matchDetailRsp = JSON.parseObject(retBody, MatchDetailRsp.class);
                                subscriber.onNext(matchDetailRsp);
                                subscriber.onCompleted();

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SVideoCategoryLabelRsp> materialCategoryList() {
        String url = getConf().materialCategoryList();
        return requestByGetMethod(url, SVideoCategoryLabelRsp.class);
    }

    /**
     * 小视频素材列表
     */
    public Observable<SmallVideoMaterialRsp> materialList(final int opusId, final long categoryId) {
        return Observable.r(new Observable.OnSubscribe<SmallVideoMaterialRsp>() {
            @Override
            public void call(final Subscriber<? super SmallVideoMaterialRsp> subscriber) {

                String url = getServiceFactory().getServiceProvider(Conf.class).materialList(opusId, categoryId);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            try {
                                SmallVideoMaterialRsp rsp = JSON.parseObject(retBody, SmallVideoMaterialRsp.class);
                                // Both null and a failed success flag are treated as errors, so
                                // subscribers only ever see successful material lists.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, retBody));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });

    }

    @Override
    public Observable<Rsp> modifyAnchorWish(String roomUuid, int personNum, long songId, long time) {
        String url = getConf().modifyAnchorWishUrl(roomUuid, personNum, songId, time);
        return requestByGetMethod(url, Rsp.class);
    }

    /**
     * Changes the family type for gid with a GET request. The parsed response is always emitted,
     * even when it reports failure or is null.
     */
    public Observable<ContributeRsp> modifyFamilyType(final long gid, final int type) {
        return Observable.r(new Observable.OnSubscribe<ContributeRsp>() {

            @Override
            public void call(final Subscriber<? super ContributeRsp> subscriber) {

                String url = getServiceFactory().getServiceProvider(Conf.class).getModifyFamilyTypeUrl(gid, type);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            try {
                                // No success or null check is made here. Callers must look at the
                                // response before they treat the change as applied.
                                ContributeRsp rsp = JSON.parseObject(retBody, ContributeRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    /**
     * This and the other group edits below use POST. modifyGroupMute uses GET, so a shared helper
     * for them would have to keep both methods.
     */
    public Observable<GroupInfoRsp> modifyGroupAnnouncement(long gid, String announcement) {
        final String url = getConf().modifyGroupAnnouncement(gid, announcement);
        return requestByPostMethod(url, GroupInfoRsp.class);
    }

    public Observable<Rsp> modifyGroupMemberNickname(long gid, String nickname) {
        final String url = getConf().modifyGroupMemberNicknameUrl(gid, nickname);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> modifyGroupMute(long gId, int state) {
        // Uses GET, unlike the group name and nickname edits around it, which use POST.
        final String url = getConf().modifyGroupMute(gId, state);
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<Rsp> modifyGroupName(long gid, String nickname) {
        final String url = getConf().modifyGroupNicknameUrl(gid, nickname);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> modifyGroupVerifyFlag(long gid, int verifyFlag) {
        final String url = getConf().modifyGroupVerifyFlagUrl(gid, verifyFlag);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> moveEmoticonToTop(List<Long> emoticonIds) {
        final String url = getConf().moveEmoticonToTop(emoticonIds);
        return requestByPostMethod(url, Rsp.class);
    }

    @Override
    public Observable<BaseData<List<SpeechReadDetail>>> myReadListCollect(int page, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<BaseData<List<SpeechReadDetail>>>() {
            @Override
            public void call(final Subscriber<? super BaseData<List<SpeechReadDetail>>> subscriber) {
                subscribeMyReadListCollect(page, pageSize, subscriber);
            }
        });
    }

    @Override
    public Observable<AccompanyOfficialRsp> officialAccompanyList(final long userId, final int pageIndex, final int pageSize) {
        return Observable.r(new Observable.OnSubscribe<AccompanyOfficialRsp>() {
            @Override
            public void call(final Subscriber<? super AccompanyOfficialRsp> subscriber) {
                // The order is userId, pageIndex, pageSize. Keep this order for
                // officialAccompanyList.
                List<Object> objects = new ArrayList<Object>();
                objects.add(userId);
                objects.add(pageIndex);
                objects.add(pageSize);

                String url = getServiceFactory().getServiceProvider(Conf.class).officialAccompanyList(objects);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doGet(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            // An empty body is rejected before parsing, so a blank reply counts as
                            // an error and never yields a null or empty result.
                            if (StringUtils.isEmpty(retBody)) {
                                subscriber.onError(new HttpResultException(result, url, retBody));
                            } else {
                                try {
                                    AccompanyOfficialRsp rsp = JSON.parseObject(retBody, AccompanyOfficialRsp.class);
                                    // A response that parses but fails the success check is
                                    // reported with the raw body, the same way a transport failure
                                    // is.
                                    if (rsp != null && rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, retBody));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });

            }
        });
    }

    @Override
    public Observable<OneOnCreateGroupCheckRsp> oneOnCreateGroupCheck(long gid) {
        return Observable.r(new Observable.OnSubscribe<OneOnCreateGroupCheckRsp>() {

            @Override
            public void call(Subscriber<? super OneOnCreateGroupCheckRsp> subscriber) {
                subscribeOneOnCreateGroupCheck(gid, subscriber);
            }
        });
    }

    /**
     * Applies an existing background to a room with POST. Any non-null parsed response is emitted,
     * whatever its success flag says.
     */
    public Observable<CreateAndUseBackgroundRsp> onlyUseChatRoomBackground(final int bgId, final int bgSource, final long roomId, final long ownerId) {
        return Observable.r(new Observable.OnSubscribe<CreateAndUseBackgroundRsp>() {
            @Override
            public void call(final Subscriber<? super CreateAndUseBackgroundRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).onlyUseChatRoomBackground(bgId, bgSource, roomId, ownerId);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doPost(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            // An empty body is rejected here, before the parser runs.
                            if (StringUtils.isEmpty(retBody)) {
                                subscriber.onError(new HttpResultException(result, url, retBody));
                            } else {
                                try {
                                    CreateAndUseBackgroundRsp rsp = JSON.parseObject(retBody, CreateAndUseBackgroundRsp.class);
                                    // Only null is treated as an error. A response that reports
                                    // failure still goes to onNext, so callers must check it.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, retBody));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds or removes managers according to opFlag, using GET with the whole id list passed to the
     * URL builder.
     */
    public Observable<Rsp> opManagers(long gid, List<Long> managers, int opFlag) {
        final String url = getConf().opManagersUrl(gid, managers, opFlag);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<OpenBlindBoxRsp> openBlindBox(long userId, long mediaId, long boxId, int quantity, long familyId, int num) {
        // The URL is built from all six arguments and sent with POST. The response is parsed as
        // OpenBlindBoxRsp.
        return requestByPostMethod(getConf().getOpenBlindBoxUrl(userId, mediaId, boxId, quantity, familyId, num), OpenBlindBoxRsp.class);
    }

    public Observable<GroupInfoRsp> openGroupSongRoom(long gid) {
        final String url = getConf().openGroupSongRoom(gid);
        return requestByPostMethod(url, GroupInfoRsp.class);
    }

    public Observable<PasswordJoinGroupResponse> passwordsJoinGroup(String password) {
        // This builds the URL through the service provider directly rather than through getConf().
        // The request is then sent with POST.
        final String url = getServiceFactory().getServiceProvider(Conf.class).passwordsJoinGroup(password);
        return requestByPostMethod(url, PasswordJoinGroupResponse.class);
    }

    @Override
    public Observable<Rsp> payFundToUser(long userId, long targetId, long innCoins) {
        // The amount goes into the URL as a long together with both user ids. No check on it is
        // made here.
        return requestByGetMethod(getConf().getPayFundToUserUrl(userId, targetId, innCoins), Rsp.class);
    }

    @Override
    public Observable<Rsp> payRewardToUser(long userId, long targetId, long questionId) {
        return requestByGetMethod(getConf().getPayRewardToUserUrl(userId, targetId, questionId), Rsp.class);
    }

    @Override
    public Observable<Rsp> playCallbackRsp(long songId) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // Emission rules and completion are defined in subscribePlayCallbackRsp, which
                // gets this subscriber directly.
                subscribePlayCallbackRsp(songId, subscriber);
            }
        });
    }

    public Observable<GlobalSearchHotRsp> playHotWordList() {
        String url = getConf().playHotWordList();
        return requestByGetMethod(url, GlobalSearchHotRsp.class);
    }

    public Observable<SmartVideoPlayLibraryListRsp> playLibraryList(final int pageIndex, final int pageSize, int musicId, int type) {
        String url = getConf().getPlayLibraryListUrl(pageIndex, pageSize, musicId, type);
        return requestByGetMethod(url, SmartVideoPlayLibraryListRsp.class);
    }

    @Override
    public Observable<Rsp> playSongCallback(long songId) {
        return requestByGetMethod(getConf().playSongCallback(songId), Rsp.class);
    }

    /**
     * Sends the tip request for roomId with POST. Only a non-null response with the success flag
     * set is emitted.
     */
    public Observable<BeforeCloseTipRsp> postBeforeCloseTip(final long roomId) {
        return Observable.r(new Observable.OnSubscribe<BeforeCloseTipRsp>() {
            @Override
            public void call(final Subscriber<? super BeforeCloseTipRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).postBeforeCloseTipUrl(roomId);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doPost(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            try {
                                BeforeCloseTipRsp rsp = JSON.parseObject(retBody, BeforeCloseTipRsp.class);
                                // Null and unsuccessful responses both become HttpResultException,
                                // with the URL and body kept for diagnosis.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, retBody));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    public Observable<TopicCreateRsp> postCreateTopic(String topicContent) {
        return Observable.r(new Observable.OnSubscribe<TopicCreateRsp>() {
            @Override
            public void call(Subscriber<? super TopicCreateRsp> subscriber) {
                // Creation is delegated, and the subscriber decides how the created topic or its
                // failure is delivered.
                subscribePostCreateTopic(topicContent, subscriber);
            }
        });
    }

    public Observable<TopicCreateBatchRsp> postCreateTopicBatch(String topicId, int topicType, String topicName) {
        return Observable.r(new Observable.OnSubscribe<TopicCreateBatchRsp>() {
            @Override
            public void call(Subscriber<? super TopicCreateBatchRsp> subscriber) {
                subscribePostCreateTopicBatch(topicId, topicType, topicName, subscriber);
            }
        });
    }

    @Override
    public Observable<DynamicCommentReturnRsp> postDynamicComment(final long dynamicType, final String srcDynamicId, final long replyId, final int msgType, final int msgMode, final DynamicCommentArgs args) {
        return Observable.r(new Observable.OnSubscribe<DynamicCommentReturnRsp>() {
            @Override
            public void call(final Subscriber<? super DynamicCommentReturnRsp> subscriber) {
                // All comment arguments, args included, are forwarded unchanged. Validation, if
                // any, happens in subscribePostDynamicComment.
                subscribePostDynamicComment(dynamicType, srcDynamicId, replyId, msgType, msgMode, args, subscriber);
            }
        });
    }

    @Override
    public Observable<DynamicCommentReturnRsp> postDynamicShareComment(long uId, String mediaId, long replyId, int msgType, int msgMode, DynamicCommentArgs args) {
        return Observable.r(new Observable.OnSubscribe<DynamicCommentReturnRsp>() {
            @Override
            public void call(final Subscriber<? super DynamicCommentReturnRsp> subscriber) {
                subscribePostDynamicShareComment(uId, mediaId, replyId, msgType, msgMode, args, subscriber);
            }
        });
    }

    @Override
    public Observable<SRsp> postSVideoCommentShare(final long uId, final String shareContent) {
        return Observable.r(new Observable.OnSubscribe<SRsp>() {
            @Override
            public void call(final Subscriber<? super SRsp> subscriber) {

                // The list order is uId, a fixed 1, shareContent, then two fixed 0 values. Keep
                // this order when changing the share request.
                List<Object> objects = new ArrayList<Object>();
                objects.add(uId);
                objects.add(1);
                objects.add(shareContent);
                objects.add(0);
                objects.add(0);
                String url = getServiceFactory().getServiceProvider(Conf.class).getSmallVideoVVCircleShareUrl(objects);

                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.doPost(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String retBody) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, retBody, false)) {
                            // An empty body is an error here, so the parser only ever sees text
                            // that is not empty.
                            if (StringUtils.isEmpty(retBody)) {
                                subscriber.onError(new HttpResultException(result, url, retBody));
                            } else {
                                try {
                                    SRsp rsp = JSON.parseObject(retBody, SRsp.class);
                                    // Only null is rejected. SRsp values that report a failure are
                                    // still emitted through onNext.
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, url, retBody));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, retBody));
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes thirteen values, which are forwarded in this exact order to
     * subscribePostSVideoCommentWithAt. Adding a parameter means updating both lists the same way.
     */
    public Observable<SVideoCommentSendRsp> postSVideoCommentWithAt(final long uid, final int module, final long timeBase, final String commentContent, final int type,
                                                                     final long toSCCommentId, final String toUserId, final String toUserNickName, final String at, final String preVoice,
                                                                     final boolean oneOnOnePreVoice, final String oneOnOnePrice, final List<Long> customerServerIds) {
        return Observable.r(new Observable.OnSubscribe<SVideoCommentSendRsp>() {
            @Override
            public void call(final Subscriber<? super SVideoCommentSendRsp> subscriber) {
                subscribePostSVideoCommentWithAt(uid, module, timeBase, commentContent, type, toSCCommentId, toUserId,
                        toUserNickName, at, preVoice, oneOnOnePreVoice, oneOnOnePrice, customerServerIds, subscriber);
            }
        });
    }

    @Override
    public Observable<SVideoCommentSendRsp> postSmallVideoCommentWithAt(final SmallVideoCommentRequest request) {
        return Observable.r(new Observable.OnSubscribe<SVideoCommentSendRsp>() {
            @Override
            public void call(final Subscriber<? super SVideoCommentSendRsp> subscriber) {
                // The request object is forwarded as it is. All its fields are read by
                // subscribePostSmallVideoCommentWithAt when call runs.
                subscribePostSmallVideoCommentWithAt(request, subscriber);
            }
        });
    }

    @Override
    public Observable<Rsp> praiseSVideo(final long videoId, final int type) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // The praise request is delegated. type is forwarded unchanged together with
                // videoId.
                subscribePraiseSVideo(videoId, type, subscriber);
            }
        });
    }
}

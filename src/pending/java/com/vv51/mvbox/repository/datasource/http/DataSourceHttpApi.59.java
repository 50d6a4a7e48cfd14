package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.TopicFullSpecialListBean;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoRankRecordDisplayUpdateRsp;
import com.vv51.mvbox.repository.entities.http.SendPackGiftRsp;
import com.vv51.mvbox.repository.entities.http.StickRsp;
import com.vv51.mvbox.repository.entities.http.TextTranslateRsp;
import com.vv51.mvbox.repository.entities.http.TopicColumn;
import com.vv51.mvbox.repository.entities.http.UpdateFamilyRsp;
import com.vv51.mvbox.repository.entities.http.UpdateNamelessRsp;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.repository.entities.http.UserDrawPicCheckRsp;
import com.vv51.mvbox.repository.entities.http.UserDrawPicDelRsp;
import com.vv51.mvbox.repository.entities.http.UserDrawPicListResultRsp;
import com.vv51.mvbox.repository.entities.http.UserDrawPicResultRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseLiveHotCardRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed DataSource for the HttpApi calls. Each method returns an Observable: most build a
 * URL through Conf and hand it to requestByGetMethod or requestByPostMethod, while the rest issue
 * an HttpRequest themselves and map the reply to onNext/onCompleted or onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi
{

    public Observable<BaseData<List<TopicColumn>>> topicChildColumnList(long columnId, int sortType) {
        // An anonymous TypeToken subclass is needed because a Class literal cannot express
        // BaseData<List<TopicColumn>>. Without it the list elements would not be typed as
        // TopicColumn.
        return requestByGetMethod(getConf().topicChildColumnList(columnId, sortType), new TypeToken<BaseData<List<TopicColumn>>>() {
        }.getType());
    }

    public Observable<BaseData<List<TopicColumn>>> topicColumnList(int sortType) {
        return requestByGetMethod(getConf().topicColumnList(sortType), new TypeToken<BaseData<List<TopicColumn>>>() {
        }.getType());
    }

    public Observable<BaseData<List<TopicFullSpecialListBean>>> topicColumnTopicList(long columnId, long sort, int offset, int limit) {
        return requestByGetMethod(getConf().topicColumnTopicList(columnId, sort, offset, limit), new TypeToken<BaseData<List<TopicFullSpecialListBean>>>() {
        }.getType());
    }

    public Observable<BaseData<List<TopicFullSpecialListBean>>> topicMyBrowse(int offset) {
        return requestByGetMethod(getConf().topicMyBrowse(offset), new TypeToken<BaseData<List<TopicFullSpecialListBean>>>() {
        }.getType());
    }

    public Observable<BaseData<List<TopicFullSpecialListBean>>> topicMyCollection(int offset) {
        return requestByGetMethod(getConf().topicMyCollection(offset), new TypeToken<BaseData<List<TopicFullSpecialListBean>>>() {
        }.getType());
    }

    public Observable<BaseData<List<TopicFullSpecialListBean>>> topicMyParticipate(int offset) {
        return requestByGetMethod(getConf().topicMyParticipate(offset), new TypeToken<BaseData<List<TopicFullSpecialListBean>>>() {
        }.getType());
    }

    @Override
    public Observable<BaseData<List<TopicFullSpecialListBean>>> topicRelevantTopic(long topicId, int offset) {
        return requestByGetMethod(getConf().topicRelevantTopic(topicId, offset), new TypeToken<BaseData<List<TopicFullSpecialListBean>>>() {
        }.getType());
    }

    public Observable<Rsp> topToFamilyMoments(long whichFamily, long ifUp) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // The URL is built inside call(), so it is computed again each time this callback
                // runs, not once when the Observable is created.
                String url = getServiceFactory().getServiceProvider(Conf.class).topToFamilyMoments(whichFamily, ifUp);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String sResult) {
                        // The checker's rejection and an empty body both end in
                        // HttpResultException with the raw response. Only a failure inside parsing
                        // passes the original exception to onError.
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, url, sResult, false)) {
                            if (!StringUtils.isEmpty(sResult)) {
                                Rsp result = null;
                                try {
                                    // The body is logged before parsing, so it shows up in the log
                                    // even when parseObject throws.
                                    log.info("topToFamilyMoments: " + sResult);
                                    // A parsed null is passed to onNext as it is; only the
                                    // userDrawPic requests reject a null result.
                                    result = JSON.parseObject(sResult, Rsp.class);
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }

                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<InsBaseData<UserInfo>> tokenLogin(long userId, String userName, String token) {
        // The token is kept as a local only to pass its Type. As with the topic lists, a plain
        // class literal would lose the UserInfo type argument of InsBaseData.
        TypeToken<InsBaseData<UserInfo>> baseTypeToken = new TypeToken<InsBaseData<UserInfo>>() {
        };
        return requestByGetMethod(getConf().tokenLogin(userId, userName, token), baseTypeToken.getType());
    }

    public Observable<Rsp> transferChannel(long channelId, long otherUserId) {
        // Non-generic replies such as Rsp can use the class literal directly; a TypeToken is only
        // needed for parameterised types.
        return requestByGetMethod(getConf().getTransferChannel(channelId, otherUserId), Rsp.class);
    }

    @Override
    public Observable<Rsp> transferGroup(long channelId, long otherUserId) {
        return requestByGetMethod(getConf().getTransferGroupUrl(channelId, otherUserId), Rsp.class);
    }

    public Observable<TextTranslateRsp> translateText(int lang, String[] host, String path) {
        return requestByPostMethod(getConf().getTextTranslateUrl(lang, host, path), TextTranslateRsp.class);
    }

    @Override
    public Observable<StickRsp> unStick(String args) {
        // The request work is deferred into subscribeUnStick, which receives the subscriber; the
        // same pattern is used by the other one-line lambdas in this class.
        return Observable.r(subscriber -> subscribeUnStick(args, subscriber));
    }

    public Observable<Rsp> unblockChannelUsers(long channelId, List<Long> users) {
        return requestByGetMethod(getConf().unblockUsersUrl(channelId, users), Rsp.class);
    }

    public Observable<Rsp> uninterested(long channelId) {
        return requestByGetMethod(getConf().uninterested(channelId), Rsp.class);
    }

    public Observable<Rsp> uninterestedGroup(long groupId) {
        return requestByGetMethod(getConf().uninterestedGroup(groupId), Rsp.class);
    }

    public Observable<Rsp> updateAdTaskRate(String params) {
        return requestByPostMethodEncrypt(getConf().getUpdateAdTaskRateUrl(params), Rsp.class);
    }

    public Observable<Rsp> updateAlbum(Long albumId, String albumName, String albumDesc, String coverKey, List<String> showPagerKeys, List<String> contentPagerKeys, int topicId, int ifSpecial) {
        return Observable.r(subscriber -> subscribeUpdateAlbum(albumId, albumName, albumDesc, coverKey, showPagerKeys, contentPagerKeys, topicId, ifSpecial, subscriber));
    }

    public Observable<String> updateDrawPicCollect(int uid, int picId) {
        return Observable.r(subscriber -> subscribeUpdateDrawPicCollect(uid, picId, subscriber));
    }

    public Observable<UpdateFamilyRsp> updateFamily(long familyId, long ifHideChannel, String familyName, String familyNotice, String familySign, String subTitle, String subContent) {
        return Observable.r(new Observable.OnSubscribe<UpdateFamilyRsp>() {
            @Override
            public void call(Subscriber<? super UpdateFamilyRsp> subscriber) {
                // The seven values are passed to Conf in this exact order. Several are Strings
                // that sit next to each other, so swapping two of them still compiles but fills
                // the wrong fields.
                String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyUpdateUrl(familyId, ifHideChannel, familyName, familyNotice, familySign, subTitle, subContent);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String sResult) {
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, url, sResult, false)) {
                            if (!StringUtils.isEmpty(sResult)) {
                                UpdateFamilyRsp result = null;
                                try {
                                    result = JSON.parseObject(sResult, UpdateFamilyRsp.class);
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }

                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> updateGroupShow(long groupId, int ifShow) {
        return requestByGetMethod(getConf().updateGroupShow(groupId, ifShow), Rsp.class);
    }

    @Override
    public Observable<UpdateNamelessRsp> updateNameless(long userId) {
        return Observable.r(subscriber -> subscribeUpdateNameless(userId, subscriber));
    }

    public Observable<Rsp> updateOneSong(long count) {
        return requestByGetMethod(getConf().updateOneSong(count), Rsp.class);
    }

    @Override
    public Observable<SVideoRankRecordDisplayUpdateRsp> updateSVideoRankRecordDisplay(long toUserId, int state) {
        return requestByGetMethod(getConf().updateSVideoRankRecordDisplay(toUserId, state), SVideoRankRecordDisplayUpdateRsp.class);
    }

    @Override
    public Observable<Rsp> updateShowGroups(String args) {
        return requestByGetMethod(getConf().getUpdateShowGroupsUrl(args), Rsp.class);
    }

    public Observable<Rsp> updateThreshold(long popular, int threshold) {
        return requestByGetMethod(getConf().updateThreshold(popular, threshold), Rsp.class);
    }

    @Override
    public Observable<Rsp> updateWishAutoState(int id, long group) {
        return requestByGetMethod(getConf().updateWithAutoStateUrl(id, group), Rsp.class);
    }

    public Observable<Rsp> updateWorkCollectionWorks(long workCollectioId, String workList) {
        return requestByGetMethod(getConf().getUpdateWorkCollectionWorksUrl(workCollectioId, workList), Rsp.class);
    }

    public Observable<Rsp> updateWorkCollectionWorksNew(long workCollectioId, String workList) {
        return requestByGetMethod(getConf().getUpdateWorkCollectionWorksNewUrl(workCollectioId, workList), Rsp.class);
    }

    @Override
    public Observable<Rsp> upgradeOpenGroup(long channelId, int growth, String jurisdiction, String name, String url, String alarmMessage) {
        return requestByPostMethod(getConf().upgradeOpenGroup(channelId, growth, jurisdiction, name, url, alarmMessage), Rsp.class);
    }

    @Override
    public Observable<Rsp> uploadBreakPad(String args) {
        return requestByPostMethod(getConf().getBreakPadUploadUrl(args), Rsp.class);
    }

    @Override
    public Observable<PhotoUploadRsp> uploadPhotos(String filePath, Map<String, String> parmas) {
        return Observable.r(new Observable.OnSubscribe<PhotoUploadRsp>() {
            @Override
            public void call(Subscriber<? super PhotoUploadRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                File file = new File(filePath);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                // The file is uploaded to the single address from getUploadFileUrl(); parmas
                // travels with the file, and filePath is only turned into a File here, when call()
                // runs.
                httpRequest.uploadFile(file, parmas, conf.getUploadFileUrl(), new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String sResult) {
                        // There is no empty-body check on this path, so an empty sResult goes
                        // straight to JSON.parseObject and the outcome depends on what fastjson
                        // does with it.
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, url, sResult, false)) {
                            try {
                                PhotoUploadRsp result = JSON.parseObject(sResult, PhotoUploadRsp.class);
                                subscriber.onNext(result);
                            } catch (Exception e) {
                                // Unlike the other hand-built requests, a parse failure here is
                                // wrapped in HttpResultException, which keeps the original
                                // exception together with the result, url and raw body.
                                subscriber.onError(new HttpResultException(e, httpDownloaderResult, url, sResult));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> uploadSongList(String args) {
        return requestByPostMethod(getConf().uploadSongList(args), Rsp.class);
    }

    public Observable<UseLiveHotCardRsp> useLiveHotCard(long userId, long showId, long count) {
        return Observable.r(subscriber -> subscribeUseLiveHotCard(userId, showId, count, subscriber));
    }

    public Observable<UseCommonPackPropRsp> useUserPackCommonProp(long toUserId, long propId, long number) {
        return Observable.r(subscriber -> subscribeUseUserPackCommonProp(toUserId, propId, number, subscriber));
    }

    public Observable<SendPackGiftRsp> useUserPackFreePropInArticle(long musicId, long toUserId, long propId, long number) {
        return Observable.r(subscriber -> subscribeUseUserPackFreePropInArticle(musicId, toUserId, propId, number, subscriber));
    }

    public Observable<SendPackGiftRsp> useUserPackFreePropInSmallVideo(long musicId, long toUserId, long propId, long number) {
        return Observable.r(subscriber -> subscribeUseUserPackFreePropInSmallVideo(musicId, toUserId, propId, number, subscriber));
    }

    public Observable<SendPackGiftRsp> useUserPackFreePropInVideo(long musicId, long toUserId, long propId, long number) {
        return Observable.r(subscriber -> subscribeUseUserPackFreePropInVideo(musicId, toUserId, propId, number, subscriber));
    }

    public Observable<Rsp> userComment(String upUserID, String replyUserID, String musicID, int replyType, String replyContent, String replStType) {
        return Observable.r(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // Conf builds the comment URL from this list, so the add order is the order it
                // receives the fields in: up user, reply user, music, reply type, content, then
                // replStType. Reordering, inserting or dropping an entry changes the request
                // without any compile error.
                List<Object> list = new ArrayList<Object>();
                list.add(upUserID);
                list.add(replyUserID);
                list.add(musicID);
                // The list is List<Object> so that replyType, an int, can sit beside the strings;
                // it is boxed to Integer here.
                list.add(replyType);
                list.add(replyContent);
                list.add(replStType);
                String url = getServiceFactory().getServiceProvider(Conf.class).getUserCommentUrl(list);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String sResult) {
                        // No empty-body check here either, unlike topToFamilyMoments and
                        // updateFamily. Whatever passes the checker is handed to the parser as it
                        // is.
                        if (HttpResponseChecker.check(getContext(), httpDownloaderResult, url, sResult, false)) {
                            Rsp result = null;
                            try {
                                result = JSON.parseObject(sResult, Rsp.class);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, url, sResult));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserDrawPicResultRsp> userDrawPicAdd(String url, String addData, String selfieUrl, String content, String cloudKey, String cloudName, int length) {
        return Observable.r(new Observable.OnSubscribe<UserDrawPicResultRsp>() {
            @Override
            public void call(Subscriber<? super UserDrawPicResultRsp> subscriber) {
                // The built address is named requestUrl because the method already has a parameter
                // called url, and that parameter is only one of the inputs to the request.
                String requestUrl = getServiceFactory().getServiceProvider(Conf.class).userDrawPicAdd(url, addData, selfieUrl, content, cloudKey, cloudName, length);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String tag, String sResult) {
                        if (HttpResponseChecker.check(getContext(), result, tag, sResult, false)) {
                            try {
                                UserDrawPicResultRsp rsp = JSON.parseObject(sResult, UserDrawPicResultRsp.class);
                                // Only a null parse result is treated as failure here. Unlike
                                // check, delete and list, the isSuccess() flag is not consulted,
                                // so a parsed reply that reports failure is still emitted.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, tag, sResult));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, tag, sResult));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserDrawPicCheckRsp> userDrawPicCheck(long drawId) {
        return Observable.r(new Observable.OnSubscribe<UserDrawPicCheckRsp>() {
            @Override
            public void call(Subscriber<? super UserDrawPicCheckRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).userDrawPicCheck(drawId);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String tag, String sResult) {
                        if (HttpResponseChecker.check(getContext(), result, tag, sResult, false)) {
                            try {
                                UserDrawPicCheckRsp rsp = JSON.parseObject(sResult, UserDrawPicCheckRsp.class);
                                // A reply that parses but reports failure becomes an
                                // HttpResultException carrying the raw body, so callers only ever
                                // see successful check results in onNext.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, tag, sResult));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, tag, sResult));
                        }
                    }
                });
            }
        });
    }

    public Observable<UserDrawPicDelRsp> userDrawPicDel(long drawId) {
        return Observable.r(new Observable.OnSubscribe<UserDrawPicDelRsp>() {
            @Override
            public void call(Subscriber<? super UserDrawPicDelRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).userDrawPicDel(drawId);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String tag, String sResult) {
                        if (HttpResponseChecker.check(getContext(), result, tag, sResult, false)) {
                            try {
                                UserDrawPicDelRsp rsp = JSON.parseObject(sResult, UserDrawPicDelRsp.class);
                                // Same rule as userDrawPicCheck: a null or non-success reply goes
                                // to onError, not onNext.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, tag, sResult));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, tag, sResult));
                        }
                    }
                });
            }
        });
    }

    /**
     * This request takes no arguments; the URL comes from Conf alone.
     */
    public Observable<UserDrawPicListResultRsp> userDrawPicGetList() {
        return Observable.r(new Observable.OnSubscribe<UserDrawPicListResultRsp>() {
            @Override
            public void call(Subscriber<? super UserDrawPicListResultRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).userDrawPicGetList();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String tag, String sResult) {
                        if (HttpResponseChecker.check(getContext(), result, tag, sResult, false)) {
                            try {

                                UserDrawPicListResultRsp rsp = JSON.parseObject(sResult, UserDrawPicListResultRsp.class);

                                // Same rule as check and delete: only a non-null reply with
                                // isSuccess() reaches onNext.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, tag, sResult));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, tag, sResult));
                        }
                    }
                });
            }
        });
    }

    public Observable<GetUserPackChangeRsp> userPackPendant(long id) {
        return Observable.r(subscriber -> subscribeUserPackPendant(id, subscriber));
    }

    @Override
    public Observable<Rsp> userRecordHide(long id, short state) {
        return Observable.r(subscriber -> subscribeUserRecordHide(id, state, subscriber));
    }

    @Override
    public Observable<Rsp> userReport(long sponsorId, int infoId) {
        return requestByGetMethod(getConf().getUserReport(sponsorId, infoId), Rsp.class);
    }

    public Observable<BaseData<List<SpaceUser>>> userSuggest(String content, int userId) {
        return Observable.r(subscriber -> subscribeUserSuggest(content, userId, subscriber));
    }

    public Observable<Rsp> switchLikeStatusInCollectionRsp(Long id, Integer status) {
        return Observable.r(subscriber -> subscribeSwitchLikeStatusInCollectionRsp(id, status, subscriber));
    }

    public Observable<Rsp> switchLikeStatusRsp(Long id, Integer status) {
        return Observable.r(subscriber -> subscribeSwitchLikeStatusRsp(id, status, subscriber));
    }

    @Override
    public Observable<Rsp> sysEmptyCategory(int categoryId) {
        String url = getConf().sysEmptyCategory(categoryId);
        return requestByGetMethod(url, Rsp.class);
    }

    @Override
    public Observable<Rsp> sysUpdateDnd(int dndType, int second) {
        return requestByGetMethod(getConf().sysUpdateDnd(dndType, second), Rsp.class);
    }

    @Override
    public Observable<Rsp> sysUpdateStick(int categoryId, int second) {
        String url = getConf().sysUpdateStick(categoryId, second);
        return requestByGetMethod(url, Rsp.class);
    }

}

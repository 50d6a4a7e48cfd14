package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.VVProtoRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AutoSubtitleInfo;
import com.vv51.mvbox.repository.entities.DataAreaConfigRsp;
import com.vv51.mvbox.repository.entities.DataAreaInfoRsp;
import com.vv51.mvbox.repository.entities.http.ContributeDisplayRsp;
import com.vv51.mvbox.repository.entities.http.ContributeFirstRsp;
import com.vv51.mvbox.repository.entities.http.CreateFamilyRsp;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.DeleteRecordRsp;
import com.vv51.mvbox.repository.entities.http.FaceToFaceCreateGroupRsp;
import com.vv51.mvbox.repository.entities.http.FamilyDismisslRsp;
import com.vv51.mvbox.repository.entities.http.GetCoverConfigInfoListRsp;
import com.vv51.mvbox.repository.entities.http.KRoomGetConfigTitlesRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.UserContactRsp;
import com.vv51.mvbox.repository.entities.http.UserSingleDisturbRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Each method here returns an Observable that sends one HTTP request and reports through the
 * subscriber. In the hand-written bodies, every path ends in exactly one onCompleted or onError.
 * Success is judged at one of three levels, and they differ per method: HttpResponseChecker only;
 * that plus a non-null parsed body passing isSuccess; or those plus a non-empty body checked
 * first. Keep a method's level unchanged when editing it, since callers rely on which failures
 * arrive as onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Requests the config title list. This is the HTTP-check-only level: any body passing
     * HttpResponseChecker is parsed and emitted.
     */
    public rx.Observable<KRoomGetConfigTitlesRsp> getConfigTitleList() {

        return rx.Observable.r(new rx.Observable.OnSubscribe<KRoomGetConfigTitlesRsp>() {

            @Override
            public void call(Subscriber<? super KRoomGetConfigTitlesRsp> rsp) {

                // Conf is fetched and the URL built inside call. They are worked out each time
                // call runs, not when the Observable is created.
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String configUrl = conf.getConfigTitleList();

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(configUrl, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        // When the checker rejects the response, nothing is parsed. The raw
                        // result, header and body go to onError wrapped in HttpResultException.
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                // onNext and onCompleted sit inside the try. If the subscriber's
                                // own onNext throws, the catch calls onError after a value was
                                // already delivered. Moving them out of the try would let that
                                // exception escape into the listener instead.
                                KRoomGetConfigTitlesRsp response = JSON.parseObject(responseStr, KRoomGetConfigTitlesRsp.class);
                                // The parsed object is passed on without a null or success check.
                                // The subscriber gets whatever the parser returned, including a
                                // server-side error body.
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                // Parse failures reach the subscriber as the original exception,
                                // not wrapped in HttpResultException. Callers that only catch
                                // HttpResultException will miss them.
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });

    }

    /**
     * The request and all subscriber signalling happen in loadContactNoteList, which is handed
     * this subscriber.
     */
    public rx.Observable<UserContactRsp> getContactNoteList(long id, int index) {
        return rx.Observable.r(subscriber -> loadContactNoteList(id, index, subscriber));

    }

    /**
     * Takes the same arguments as getContactNoteList but hands off to loadContactNoteListAll.
     */
    public rx.Observable<UserContactRsp> getContactNoteListAll(long id, int index) {
        return rx.Observable.r(subscriber -> loadContactNoteListAll(id, index, subscriber));
    }

    /**
     * The work is done in loadContactNoteListAll's sibling loadContributeDisplay, which receives
     * the subscriber.
     */
    @Override
    public rx.Observable<ContributeDisplayRsp> getContributeDisplay(long id) {
        return rx.Observable.r(subscriber -> loadContributeDisplay(id, subscriber));
    }

    /**
     * This uses the strictest checking: the HTTP check, then a non-empty body, then a non-null
     * parsed value with isSuccess. Each failing step reports HttpResultException with the raw
     * response.
     */
    @Override
    public rx.Observable<ContributeFirstRsp> getContributeFirstRsp(String id) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<ContributeFirstRsp>() {

            @Override
            public void call(Subscriber<? super ContributeFirstRsp> rsp) {
                // Conf takes its URL parameters as a list, so the single id is wrapped in a
                // one-element list.
                List<Object> list = new ArrayList<>();
                list.add(id);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getContributeFirstUrl(list);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            // An empty body is turned down before parsing, so it never reaches the
                            // null check below.
                            if (!StringUtils.isEmpty(responseStr)) {
                                try {
                                    ContributeFirstRsp response = JSON.parseObject(responseStr, ContributeFirstRsp.class);
                                    // A body that parses but reports failure is sent to onError,
                                    // not onNext. Subscribers only ever see successful responses.
                                    if (response != null && response.isSuccess()) {
                                        rsp.onNext(response);
                                        rsp.onCompleted();
                                    } else {
                                        rsp.onError(new HttpResultException(result, header, responseStr));
                                    }
                                } catch (Exception e) {
                                    rsp.onError(e);
                                }
                            } else {
                                rsp.onError(new HttpResultException(result, header, responseStr));
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * The shared requestByGetMethod helper handles sending and parsing. Only the URL from
     * getConf() and the target class are chosen here.
     */
    public rx.Observable<GetCoverConfigInfoListRsp> getCoverConfigInfoList() {
        return requestByGetMethod(getConf().getCoverConfigInfoList(), GetCoverConfigInfoListRsp.class);
    }

    /**
     * All seven arguments are sent in the URL built by Conf. The result is emitted after the HTTP
     * check alone, with no success check on the body.
     */
    public rx.Observable<CreateFamilyRsp> getCreateFamilyRsp(long userID, String familyName, String nickName, String describe, String noticeVer, String mark, int joinType) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<CreateFamilyRsp>() {

            @Override
            public void call(Subscriber<? super CreateFamilyRsp> rsp) {
                // Values are added in this fixed order and handed to Conf as one list. Conf maps
                // them into the URL, so reordering or dropping one changes the request. joinType
                // goes in boxed as an Integer.
                List<Object> list = new ArrayList<>();
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                list.add(userID);
                list.add(familyName);
                list.add(nickName);
                list.add(describe);
                list.add(noticeVer);
                list.add(mark);
                list.add(joinType);

                String url = conf.getCreateFamilyUrl(list);
                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                CreateFamilyRsp response = JSON.parseObject(responseStr, CreateFamilyRsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the shared helper. All four identifiers go into the URL built by Conf.
     */
    @Override
    public rx.Observable<FaceToFaceCreateGroupRsp> getCreateOrJoinFaceToFace(String roomID, String roomName, String deviceID, long userID) {
        return requestByGetMethod(getConf().getCreateOrJoinFaceToFaceUrl(roomID, roomName, deviceID, userID), FaceToFaceCreateGroupRsp.class);
    }

    /**
     * Uses the shared helper with the keyword and sticker type in the URL.
     */
    @Override
    public rx.Observable<CustomEmotionListRsp> getCustomEmoticonList(String keyWord, int stickerType) {
        return requestByGetMethod(getConf().getCustomEmoticonList(keyWord, stickerType), CustomEmotionListRsp.class);
    }

    /**
     * Hands off to loadDNDChangeList with the subscriber.
     */
    public rx.Observable<UserSingleDisturbRsp> getDNDChangeList(long userID, int siteno) {
        return rx.Observable.r(subscriber -> loadDNDChangeList(userID, siteno, subscriber));
    }


    /**
     * Hands off to loadDNDOpenList with the subscriber. It takes the same arguments as
     * getDNDChangeList.
     */
    public rx.Observable<UserSingleDisturbRsp> getDNDOpenList(long userID, int siteno) {
        return rx.Observable.r(subscriber -> loadDNDOpenList(userID, siteno, subscriber));

    }

    /**
     * Uses the shared helper. The URL takes no parameters.
     */
    @Override
    public rx.Observable<DataAreaConfigRsp> getDataAreaConfig() {
        return requestByGetMethod(getConf().dataAreaConfigUrl(), DataAreaConfigRsp.class);
    }

    /**
     * Same pattern as getDataAreaConfig, with a different URL and response class.
     */
    @Override
    public rx.Observable<DataAreaInfoRsp> getDataAreaList() {
        return requestByGetMethod(getConf().dataAreaListUrl(), DataAreaInfoRsp.class);
    }

    /**
     * The body is parsed and emitted after the HTTP check only, with no isSuccess test.
     */
    public rx.Observable<DeleteRecordRsp> getDelReceiveRecordRsp(long id, int type) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<DeleteRecordRsp>() {

            @Override
            public void call(Subscriber<? super DeleteRecordRsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                // id first, then type. Conf receives them in this order.
                List<Object> list = new ArrayList<>();
                list.add(id);
                list.add(type);
                String url = conf.getDeleteUserDrawOrUserExchangeByID(list);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                DeleteRecordRsp response = JSON.parseObject(responseStr, DeleteRecordRsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * A body that parses to null or fails isSuccess becomes an HttpResultException, so onNext only
     * ever gets a successful Rsp.
     */
    @Override
    public rx.Observable<Rsp> getDeleteAccompany(String accompanyId, String userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteAccompanyUrl(accompanyId, userId);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                if (response != null && response.isSuccess()) {
                                    rsp.onNext(response);
                                    rsp.onCompleted();
                                } else {
                                    rsp.onError(new HttpResultException(result, header, responseStr));
                                }
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * No isSuccess check here, unlike getDeleteDynamic and getDeleteAccompany. A failed delete
     * still arrives through onNext, and the caller must inspect the Rsp.
     */
    public rx.Observable<Rsp> getDeleteArticleRsp(long userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteArticleUrl(userId);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * The single id is wrapped in a list for Conf. The result is emitted after the HTTP check
     * alone.
     */
    public rx.Observable<DeleteRecordRsp> getDeleteBuyOrderByIDRsp(long id) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<DeleteRecordRsp>() {

            @Override
            public void call(Subscriber<? super DeleteRecordRsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> list = new ArrayList<>();
                list.add(id);
                String url = conf.getDeleteBuyOrderByID(list);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                DeleteRecordRsp response = JSON.parseObject(responseStr, DeleteRecordRsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * activityId, userId and delType go straight to Conf. Only a non-null Rsp passing isSuccess is
     * emitted.
     */
    @Override
    public rx.Observable<Rsp> getDeleteDynamic(String activityId, String userId, int delType) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteDynamicUrl(activityId, userId, delType);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                if (response != null && response.isSuccess()) {
                                    rsp.onNext(response);
                                    rsp.onCompleted();
                                } else {
                                    rsp.onError(new HttpResultException(result, header, responseStr));
                                }
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * This parses into VVProtoRsp rather than Rsp, and requires isSuccess before emitting.
     */
    public rx.Observable<VVProtoRsp> getDeleteRecentLiveRsp(long userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<VVProtoRsp>() {
            @Override
            public void call(Subscriber<? super VVProtoRsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteRecentLiveUrl(userId);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                VVProtoRsp response = JSON.parseObject(responseStr, VVProtoRsp.class);
                                if (response != null && response.isSuccess()) {
                                    rsp.onNext(response);
                                    rsp.onCompleted();
                                } else {
                                    rsp.onError(new HttpResultException(result, header, responseStr));
                                }
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same handling as getDeleteRecentLiveRsp, with a different URL from Conf.
     */
    public rx.Observable<VVProtoRsp> getDeleteRecentRoomRsp(long userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<VVProtoRsp>() {
            @Override
            public void call(Subscriber<? super VVProtoRsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteRecentRoomUrl(userId);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                VVProtoRsp response = JSON.parseObject(responseStr, VVProtoRsp.class);
                                if (response != null && response.isSuccess()) {
                                    rsp.onNext(response);
                                    rsp.onCompleted();
                                } else {
                                    rsp.onError(new HttpResultException(result, header, responseStr));
                                }
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * workId then userId are passed to Conf in one list, in that order. Only a successful Rsp is
     * emitted.
     */
    public rx.Observable<Rsp> getDeleteRecentWorkRsp(String workId, String userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                List<Object> list = new ArrayList<>();
                list.add(workId);
                list.add(userId);

                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDeleteRecentWorkUrl(list);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                if (response != null && response.isSuccess()) {
                                    rsp.onNext(response);
                                    rsp.onCompleted();
                                } else {
                                    rsp.onError(new HttpResultException(result, header, responseStr));
                                }
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * The id is wrapped in a one-element list. The Rsp is emitted without an isSuccess check, so a
     * failed delete arrives through onNext.
     */
    @Override
    public rx.Observable<Rsp> getDeleteWorkRsp(long id) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> list = new ArrayList<>();
                list.add(id);
                String url = conf.getDeleteWorksUrl(list);

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands off to loadDiscernTaskInfo, which signals the subscriber.
     */
    public rx.Observable<AutoSubtitleInfo> getDiscernTaskInfo(String userId, int taskId) {
        return rx.Observable.r(subscriber -> loadDiscernTaskInfo(userId, taskId, subscriber));
    }

    /**
     * Takes no arguments, since the URL comes entirely from Conf. The body is emitted after the
     * HTTP check alone.
     */
    public rx.Observable<Rsp> getDiscoverWorkAddFlower() {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Rsp>() {

            @Override
            public void call(Subscriber<? super Rsp> rsp) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDiscoverWorkAddFlower();

                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            try {
                                Rsp response = JSON.parseObject(responseStr, Rsp.class);
                                rsp.onNext(response);
                                rsp.onCompleted();
                            } catch (Exception e) {
                                rsp.onError(e);
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

    /**
     * This is the strictest of the three levels, and the only method here that judges success by a
     * numeric code rather than isSuccess. Family id and user id are passed to Conf as one list, in
     * that order.
     */
    public rx.Observable<FamilyDismisslRsp> getDismissFamily(long familyId, long userId) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<FamilyDismisslRsp>() {

            @Override
            public void call(Subscriber<? super FamilyDismisslRsp> rsp) {
                List<Object> list = new ArrayList<>();
                list.add(familyId);
                list.add(userId);
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getDismissFamilyUrl(list);
                HttpRequest httpHelper = new HttpRequest(true, true, getContext());
                httpHelper.send(url, new HttpResponseListener() {

                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String responseStr) {
                        if (HttpResponseChecker.check(getContext(), result, header, responseStr, false)) {
                            // An empty body fails here, before parsing, with the same exception
                            // type as a failed HTTP check. A caller cannot tell the two apart by
                            // exception type alone.
                            if (!StringUtils.isEmpty(responseStr)) {
                                try {
                                    FamilyDismisslRsp response = JSON.parseObject(responseStr, FamilyDismisslRsp.class);
                                    // Only retCode 1000 is accepted. Any other code, or a body
                                    // that parses to null, becomes an HttpResultException carrying
                                    // the raw body, so the caller can read the server's code from
                                    // it.
                                    if (response != null && response.getRetCode() == 1000) {
                                        rsp.onNext(response);
                                        rsp.onCompleted();
                                    } else {
                                        rsp.onError(new HttpResultException(result, header, responseStr));
                                    }
                                } catch (Exception e) {
                                    rsp.onError(e);
                                }
                            } else {
                                rsp.onError(new HttpResultException(result, header, responseStr));
                            }
                        } else {
                            rsp.onError(new HttpResultException(result, header, responseStr));
                        }
                    }
                });
            }
        });
    }

}

package com.vv51.mvbox.repository.datasource.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.GetActivities04InfoRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AuthInfo;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.DownSongListRsp;
import com.vv51.mvbox.repository.entities.http.GroupRedPackageReceiveRecordRsp;
import com.vv51.mvbox.repository.entities.http.GroupRedPackageSendRecordRsp;
import com.vv51.mvbox.repository.entities.http.LocationDetailRsp;
import com.vv51.mvbox.repository.entities.http.MusicBoxTabInfoRsp;
import com.vv51.mvbox.repository.entities.http.MusicFavoriteStateRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageDetailRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageInfoRsp;
import com.vv51.mvbox.repository.entities.http.QueryGuestSeatRsp;
import com.vv51.mvbox.repository.entities.http.QueryMoneyLevelChangeRsp;
import com.vv51.mvbox.repository.entities.http.QueryMyFamilyRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessRecordRsp;
import com.vv51.mvbox.repository.entities.http.SpecialFollowRsp;
import com.vv51.mvbox.repository.entities.http.SpeechAvRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SpeechCategory;
import com.vv51.mvbox.repository.entities.http.SpeechChooseMusicRsp;
import com.vv51.mvbox.repository.entities.http.SpeechChooseTabRsp;
import com.vv51.mvbox.repository.entities.http.SpeechGradeListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.recordtemplate.QueryOfficeBackgroundListRsp;
import com.vv51.mvbox.repository.entities.http.recordtemplate.RecordSaveQueryTemplateRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawCollectionRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. The inline requests share one pattern: HttpResponseChecker vets the
 * reply, fastjson parses it, and the subscriber gets either one onNext followed by onCompleted, or
 * onError. The shorter methods pass a URL and a target type to requestByGetMethod or
 * requestByPostMethod.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<GetActivities04InfoRsp> queryLiveExtActiveInfo() {
        return Observable.r(new Observable.OnSubscribe<GetActivities04InfoRsp>() {
            @Override
            public void call(Subscriber<? super GetActivities04InfoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryLiveExtActiveInfo();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        // Any path that neither emits nor returns falls through to the
                        // HttpResultException below. A failed check and a null parse result are
                        // therefore reported the same way.
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            try {
                                GetActivities04InfoRsp rsp = JSON.parseObject(response, GetActivities04InfoRsp.class);
                                // Only null is rejected. Unlike queryLocationByGps there is no
                                // isSuccess check, so a reply carrying a server-side error is
                                // still emitted.
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                            } catch (Exception e) {
                                // The return stops the fall-through onError below from sending a
                                // second terminal event.
                                subscriber.onError(e);
                                return;
                            }
                        }

                        subscriber.onError(new HttpResultException(tag, url, response));
                    }
                });
            }
        });
    }

    @Override
    public Observable<LocationDetailRsp> queryLocationByGps(String latitude, String longitude) {
        return Observable.r(new Observable.OnSubscribe<LocationDetailRsp>() {
            @Override
            public void call(Subscriber<? super LocationDetailRsp> subscriber) {
                // latitude and longitude reach the URL builder unchanged as strings, so any
                // formatting is up to the caller.
                String url = getServiceFactory().getServiceProvider(Conf.class).queryLocationByGps(latitude, longitude);

                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            try {
                                LocationDetailRsp rsp = JSON.parseObject(response, LocationDetailRsp.class);
                                // A null result and one whose isSuccess() is false both fall
                                // through to the HttpResultException.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                                return;
                            }

                        }
                        subscriber.onError(new HttpResultException(tag, url, response));

                    }
                });

            }
        });
    }

    public Observable<String> queryMVRatioByModel() {
        return Observable.r(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryMVRatioByModel();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            // The body is emitted as a raw string with no parsing, and an empty
                            // body counts as failure. The try can only catch what the subscriber's
                            // own onNext or onCompleted throws.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                    return;
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                    return;
                                }
                            }
                        }
                        subscriber.onError(new HttpResultException(tag, url, response));
                    }
                });
            }
        });
    }

    public Observable<CheckInPhoneRsp> queryManualAuditState() {
        return requestByGetMethod(getConf().queryManualAuditState(),
                CheckInPhoneRsp.class);
    }

    @Override
    public Observable<QueryMoneyLevelChangeRsp> queryMoneyLevelChange() {
        return Observable.r(subscriber -> doQueryMoneyLevelChange(subscriber));
    }

    public Observable<MusicBoxTabInfoRsp> queryMusicBoxSongTabList() {
        return requestByGetMethod(getConf().getMusicBoxTabList(), MusicBoxTabInfoRsp.class);
    }

    public Observable<MusicFavoriteStateRsp> queryMusicFavoriteState(long musicId) {
        return Observable.r(new Observable.OnSubscribe<MusicFavoriteStateRsp>() {
            @Override
            public void call(Subscriber<? super MusicFavoriteStateRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).musicFavoriteStateUrl(musicId);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            try {
                                // There is no null or success check here. Whatever the parser
                                // returns is emitted as is, including null.
                                subscriber.onNext(JSON.parseObject(response, MusicFavoriteStateRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(tag, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<QueryMyFamilyRsp> queryMyFamilyInfo(long familyId) {
        return Observable.r(new Observable.OnSubscribe<QueryMyFamilyRsp>() {
            @Override
            public void call(Subscriber<? super QueryMyFamilyRsp> subscriber) {
                // familyId is boxed into a one-element list, the form getQueryMyFamilyInfo takes.
                List<Object> list = new ArrayList<Object>();
                list.add(familyId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getQueryMyFamilyInfo(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                QueryMyFamilyRsp rsp;
                                try {
                                    // If the body parses to null, rsp.getRetCode() throws. The
                                    // catch then reports that NullPointerException through
                                    // onError.
                                    rsp = JSON.parseObject(response, QueryMyFamilyRsp.class);
                                    // Only retCode 1000 counts as success. Any other code is
                                    // reported as an HttpResultException carrying the raw
                                    // response.
                                    if (rsp.getRetCode() == 1000) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                        return;
                                    } else {
                                        subscriber.onError(new HttpResultException(tag, url, response));
                                        return;
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new Throwable("server return empty msg"));
                                return;
                            }
                        } else {
                            // This branch and the empty-body branch raise a plain Throwable with
                            // only a message. Callers cannot read tag, url or response from it as
                            // they can from HttpResultException.
                            subscriber.onError(new Throwable("server return error"));
                            return;
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<QueryNamelessListTimestampRsp> queryNamelessList(int pageIndex, int pageSize) {
        return Observable.r(subscriber -> doQueryNamelessList(pageIndex, pageSize, subscriber));
    }

    @Override
    public Observable<QueryNamelessListTimestampRsp> queryNamelessListTimestamp(int pageIndex, int pageSize, long timestamp) {
        return Observable.r(subscriber -> doQueryNamelessListTimestamp(pageIndex, pageSize, timestamp, subscriber));
    }

    @Override
    public Observable<QueryNamelessRecordRsp> queryNamelessRecord(long workId) {
        return Observable.r(subscriber -> doQueryNamelessRecord(workId, subscriber));
    }

    public Observable<QueryOfficeBackgroundListRsp> queryOfficeBackgroundList(int type, int customType) {
        return requestByGetMethod(getConf().getQueryOfficeBackgroundListUrl(type, customType),
                QueryOfficeBackgroundListRsp.class);
    }

    public Observable<BaseData<AuthInfo>> queryPhoneAuthInfo() {
        // The anonymous subclass keeps the full generic type BaseData<AuthInfo>, which a class
        // literal would lose to erasure. This lets the nested AuthInfo be typed when parsed.
        TypeToken<BaseData<AuthInfo>> typeToken = new TypeToken<BaseData<AuthInfo>>() {
        };

        return requestByGetMethod(getConf().queryPhoneAuthInfo(), typeToken.getType());
    }

    @Override
    public Observable<BaseData<List<SpeechCategory>>> queryReadCategoryList() {
        return Observable.r(subscriber -> doQueryReadCategoryList(subscriber));
    }

    @Override
    public Observable<BaseData<List<SpeechReadDetail>>> queryReadList() {
        return Observable.r(subscriber -> doQueryReadList(subscriber));
    }

    @Override
    public Observable<SpeechGradeListRsp> queryReadListMore() {
        return requestByGetMethod(getConf().queryReadListMore(), SpeechGradeListRsp.class);
    }

    public Observable<GroupRedPackageReceiveRecordRsp> queryReceiveRedPackageRecordInGroupRsp(int redPackageType,
            int masterId, int id, int offset, int number) {
        // The list is positional: masterId, id, offset, number. The same list feeds either URL
        // builder, so both receive values in that order.
        List<Object> list = new ArrayList<>();
        list.add(masterId);
        list.add(id);
        list.add(offset);
        list.add(number);
        // type 0 is an ordinary red packet, any other value a system one
        return requestByGetMethod(redPackageType == 0 ? getConf().queryReceiveRedPackageRecordInGroupUrl(list)
                : getConf().queryReceiveSysRedPackageRecordInGroupUrl(list), GroupRedPackageReceiveRecordRsp.class);
    }

    public Observable<RecordSaveQueryTemplateRsp> queryRecommendTemplate(long id) {
        return requestByGetMethod(getConf().getQueryRecommendTemplateUrl(id), RecordSaveQueryTemplateRsp.class);
    }

    public Observable<PullGroupRedPackageDetailRsp> queryRedPackageDetailInGroupRsp(int redPackageType, long id, String uuid) {
        // id goes in before uuid. The one list goes to whichever of the two detail URL builders
        // the type selects.
        List<Object> list = new ArrayList<>();
        list.add(id);
        list.add(uuid);
        // type 0 is an ordinary red packet, any other value a system one
        return requestByGetMethod(redPackageType == 0 ? getConf().queryRedPackageDetailInGroupUrl(list)
                : getConf().querySysRedPackageDetailInGroupUrl(list), PullGroupRedPackageDetailRsp.class);
    }

    public Observable<PullGroupRedPackageInfoRsp> queryRedPackageInfoInGroupRsp(final long id, final String uuid) {
        return Observable.r(new Observable.OnSubscribe<PullGroupRedPackageInfoRsp>() {
            @Override
            public void call(Subscriber<? super PullGroupRedPackageInfoRsp> subscriber) {
                // Same id-then-uuid order as queryRedPackageDetailInGroupRsp.
                List<Object> list = new ArrayList<>();
                list.add(id);
                list.add(uuid);
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .queryRedPackageInfoInGroupUrl(list);
                // This request goes through requestDirect, while every other inline request in
                // this class uses request.
                new HttpRequest(true, true, getContext())
                        .requestDirect(url, new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                                if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                                    // An empty body skips parsing and falls through to the
                                    // HttpResultException below.
                                    if (!StringUtils.isEmpty(response)) {

                                        try {
                                            PullGroupRedPackageInfoRsp rsp = JSON.parseObject(response, PullGroupRedPackageInfoRsp.class);
                                            if (rsp != null) {
                                                subscriber.onNext(rsp);
                                                subscriber.onCompleted();
                                                return;
                                            }
                                        } catch (Exception e) {
                                            subscriber.onError(e);
                                            return;
                                        }

                                    }
                                }
                                subscriber.onError(new HttpResultException(tag, url, response));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<Boolean> queryResingerRecordFeedback(int type, String id, String message) {
        // The helper takes message first, then type and id. Keep this order: id and message are
        // both Strings, so swapping them would still compile.
        return Observable.r(subscriber -> doQueryResingerRecordFeedback(message, type, id, subscriber));
    }

    public Observable<GetActivities04InfoRsp> queryRoomActiveInfo() {
        return Observable.r(new Observable.OnSubscribe<GetActivities04InfoRsp>() {
            @Override
            public void call(Subscriber<? super GetActivities04InfoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).queryRoomActiveInfo();
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            try {
                                // Same rule as queryLiveExtActiveInfo: any non-null parse result
                                // is emitted, with no success flag checked.
                                GetActivities04InfoRsp rsp = JSON.parseObject(response, GetActivities04InfoRsp.class);
                                if (rsp != null) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                    return;
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                                return;
                            }
                        }
                        subscriber.onError(new HttpResultException(tag, url, response));
                    }
                });
            }
        });
    }

    public Observable<QueryGuestSeatRsp> queryRoomGuestSeatFlag(long roomId) {
        return Observable.r(new Observable.OnSubscribe<QueryGuestSeatRsp>() {
            @Override
            public void call(Subscriber<? super QueryGuestSeatRsp> subscriber) {
                List<Object> list = new ArrayList<>();
                // roomId is passed as a one-element list, the form getQueryRoomGuestSeatUrl takes.
                list.add(roomId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getQueryRoomGuestSeatUrl(list);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), tag, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    QueryGuestSeatRsp rsp = JSON.parseObject(response, QueryGuestSeatRsp.class);
                                    // This needs both a parsed object and isSuccess(). An empty
                                    // body never reaches the parser.
                                    if (rsp != null && rsp.isSuccess()) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                        return;
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                    return;
                                }
                            }
                        }
                        subscriber.onError(new HttpResultException(tag, url, response));
                    }
                });
            }
        });
    }

    public Observable<String> querySVideoDrawPicCollection(int pageIndex, int pageSize) {
        // Emits a String, whereas the list variant below yields GetLiveDrawCollectionRsp. Both
        // take the same paging arguments.
        return Observable.r(subscriber -> doQuerySVideoDrawPicCollection(pageIndex, pageSize, subscriber));
    }

    public Observable<GetLiveDrawCollectionRsp> querySVideoDrawPicCollectionList(int pageIndex, int pageSize) {
        return Observable.r(subscriber -> doQuerySVideoDrawPicCollectionList(pageIndex, pageSize, subscriber));
    }

    public Observable<GroupRedPackageSendRecordRsp> querySendRedPackageRecordInGroupRsp(int masterId, int id, int offset, int number) {
        // Same positional order as the receive-record query: masterId, id, offset, number.
        List<Object> list = new ArrayList<>();
        list.add(masterId);
        list.add(id);
        list.add(offset);
        list.add(number);
        return requestByGetMethod(getConf().querySendRedPackageRecordInGroupUrl(list), GroupRedPackageSendRecordRsp.class);
    }

    public Observable<DownSongListRsp> querySongByPage(int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().querySongByPage(pageIndex, pageSize), DownSongListRsp.class);
    }

    @Override
    public Observable<SpeechChooseTabRsp> querySongCategory() {
        return requestByGetMethod(getConf().querySongCategory(), SpeechChooseTabRsp.class);
    }

    public Observable<SpecialFollowRsp> querySpecialFollow(long uid) {
        // This lookup is sent with POST, while its neighbours here use GET.
        return requestByPostMethod(getConf().querySpecialFollowUrl(uid), SpecialFollowRsp.class);
    }

    public Observable<SpeechAvRecommendRsp> querySpeechAvRecommendByTextId(long textId, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().querySpeechAvRecommendByTextId(textId, pageIndex, pageSize),
                SpeechAvRecommendRsp.class);
    }

    @Override
    public Observable<SpeechChooseMusicRsp> querySpeechSongByCategory(long categoryid, int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().querySpeechSongByCategory(categoryid,
                pageIndex, pageSize), SpeechChooseMusicRsp.class);
    }

    public Observable<List<SpaceUser>> queryStealthAccessUserList(int pageIndex, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<List<SpaceUser>>() {
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .queryStealthAccessUserList(pageIndex, pageSize);
                new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult tag, String url, String response) {
                        Context context = getContext();
                        if (HttpResponseChecker.checkResponse(context, tag, url, response, false)) {
                            try {
                                // A body that parses to no object still counts as success here.
                                // The else branch emits a null list before onCompleted, so
                                // subscribers must accept a null list.
                                JSONObject object = JSON.parseObject(response);
                                if (object != null) {
                                    // getJSONArray returns null when "spaceUserList" is absent.
                                    // jsonArray.size() then throws, and the catch reports that
                                    // through onError, not as an empty list.
                                    JSONArray jsonArray = object.getJSONArray("spaceUserList");
                                    List<SpaceUser> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        // Elements are converted in array order, so the emitted
                                        // list keeps the server's ordering.
                                        list.add(SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i)));
                                    }
                                    subscriber.onNext(list);
                                } else {
                                    subscriber.onNext(null);
                                }
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(tag, url, response));
                        }
                    }
                });
            }
        });
    }
}

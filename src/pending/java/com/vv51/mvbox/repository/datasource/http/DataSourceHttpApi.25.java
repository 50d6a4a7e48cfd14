package com.vv51.mvbox.repository.datasource.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.CityInfoByProvinceRsp;
import com.vv51.mvbox.repository.entities.ClassificationTopicListRsp;
import com.vv51.mvbox.repository.entities.CollectionDefaultNameRsp;
import com.vv51.mvbox.repository.entities.CommentAvListRsp;
import com.vv51.mvbox.repository.entities.Room;
import com.vv51.mvbox.repository.entities.SongSquareCommonTabDetailRsp;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.CheckLevelAwardStateRsp;
import com.vv51.mvbox.repository.entities.http.ChorusUserNumRsp;
import com.vv51.mvbox.repository.entities.http.CollectRsp;
import com.vv51.mvbox.repository.entities.http.CommentVideoRsp;
import com.vv51.mvbox.repository.entities.http.CommentsByCollectionIdRsp;
import com.vv51.mvbox.repository.entities.http.FamilyApplyRsp;
import com.vv51.mvbox.repository.entities.http.FindCityRsp;
import com.vv51.mvbox.repository.entities.http.GetChatGiftInfoRsp;
import com.vv51.mvbox.repository.entities.http.LiveInfoRsp;
import com.vv51.mvbox.repository.entities.http.MyCollectionAlbumRsp;
import com.vv51.mvbox.repository.entities.http.RoomCollectRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoCategoryLabelRsp;
import com.vv51.mvbox.repository.entities.http.SpaceLiveRsp;
import com.vv51.mvbox.repository.entities.http.VideoCommentListRsp;
import com.vv51.mvbox.repository.entities.http.VpCommentPublishRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Every request method returns an Observable. Most use Observable.create, so nothing is sent until
 * subscription, and each subscription sends its own request. Every failure reaches the subscriber
 * through onError. A response rejected by HttpResponseChecker becomes an HttpResultException that
 * carries the downloader result, the URL and the raw body.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<VpCommentPublishRsp> getCommentArticleRsp(final List<Object> params) {
        return Observable.create(new Observable.OnSubscribe<VpCommentPublishRsp>() {
            @Override
            public void call(final Subscriber<? super VpCommentPublishRsp> subscriber) {
                // The URL is built inside call(), from the params list as it stands at
                // subscription time. Changes made to that list after this method returns but
                // before subscribing end up in the request.
                String url = getServiceFactory().getServiceProvider(Conf.class).getCommentArticleUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                // This request is sent with executePost. Most other methods here use execute.
                httpRequest.executePost(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            // The return keeps onNext and onCompleted from following onError for
                            // the same response.
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }
                        try {
                            // The body goes straight to the parser with no empty or null check.
                            // Whatever parseObject returns is emitted.
                            VpCommentPublishRsp rsp = JSON.parseObject(response, VpCommentPublishRsp.class);
                            // onNext is always followed by onCompleted, so each subscription
                            // delivers at most one value.
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Parse failures and malformed JSON reach the subscriber here, not as
                            // an HttpResultException.
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<CommentVideoRsp> getCommentVideoRsp(final List<Object> params) {
        return Observable.create(new Observable.OnSubscribe<CommentVideoRsp>() {
            @Override
            public void call(final Subscriber<? super CommentVideoRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getCommentVideoUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.executePost(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        // An empty body is rejected before parsing, so the subscriber never
                        // receives a response object built from nothing.
                        if (StringUtils.isEmpty(response)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        try {
                            CommentVideoRsp rsp = JSON.parseObject(response, CommentVideoRsp.class);
                            // A parse result of null is reported as an HttpResultException
                            // carrying the body, not passed on as a null value.
                            if (rsp != null) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<LiveInfoRsp> getCloudLiveInfoByPreviewId(long previewId) {
        // Unlike the Observable.create methods, this URL is built when the method is called, not
        // when it is subscribed. Re-subscribing reuses the same URL.
        return requestByGetMethod(getConf().getCloudLiveInfoByPreviewId(previewId), LiveInfoRsp.class);
    }

    public Observable<CollectRsp> getCollectWorkListInPlayerRsp(String collectionId, int pageIndex, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CollectRsp>() {
            @Override
            public void call(final Subscriber<? super CollectRsp> subscriber) {
                // The order of the params list must match the order the Conf URL builder reads:
                // collection id, page index, page size, then the extra value.
                List<Object> params = new ArrayList<Object>();
                params.add(collectionId);
                params.add(pageIndex);
                params.add(pageSize);
                // This trailing 1 is the only difference from getCollectWorkListRsp, which builds
                // its URL with the same Conf method. The URL builder reads params by position, so
                // it must stay fourth, after the page size.
                params.add(1);
                String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getCollectWorkListUrl(params);
                HttpRequest httpRequest = new HttpRequest(true,
                        true, getContext());
                httpRequest.execute(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        if (StringUtils.isEmpty(response)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }
                        try {
                            // Parsing is delegated to getCollectRsp. Any exception it throws is
                            // delivered through onError.
                            CollectRsp rsp = getCollectRsp(response);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> getCommentDelete(final String commentId, final String sourceId, final int sourceType) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(final Subscriber<? super Rsp> subscriber) {
                // Params are read by position: comment id, then source id, then source type.
                List<Object> params = new ArrayList<Object>();
                params.add(commentId);
                params.add(sourceId);
                params.add(sourceType);
                String url = getServiceFactory().getServiceProvider(Conf.class).getCommentDelete(params);
                HttpRequest httpRequest = new HttpRequest(true,
                        true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult,
                                           String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        try {
                            Rsp rsp = JSON.parseObject(response, Rsp.class);
                            // Only retCode 1000 is treated as success. Any other code goes to
                            // onError with the raw body so the caller can inspect it. A body that
                            // parses to null throws at getRetCode, and the catch delivers that
                            // exception instead of an HttpResultException.
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    public Observable<CollectRsp> getCollectWorkListRsp(String collectionId, int pageIndex, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CollectRsp>() {
            @Override
            public void call(final Subscriber<? super CollectRsp> subscriber) {
                // The same URL builder as getCollectWorkListInPlayerRsp, but with only three
                // params.
                List<Object> params = new ArrayList<Object>();
                params.add(collectionId);
                params.add(pageIndex);
                params.add(pageSize);
                String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getCollectWorkListUrl(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        if (StringUtils.isEmpty(response)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }
                        try {
                            // The body is parsed by hand instead of mapped to CollectRsp, because
                            // each entry is built through Dynamics.genFromNewest.
                            JSONObject jsRoot = JSON.parseObject(response);
                            CollectRsp result = new CollectRsp();

                            // getIntValue yields 0 when the key is absent, so a body without
                            // hasMore reads as no more pages.
                            int hasMore = jsRoot.getIntValue("hasMore");
                            result.setHasMore(hasMore);

                            // totalNum is read here but stored only after the list is built. If
                            // any entry fails to convert, no partially filled result is ever
                            // emitted.
                            int totalNum = jsRoot.getIntValue("totalNum");

                            // If the body has no collects array, jsArrColl is null and size()
                            // throws. The page then fails through onError rather than coming back
                            // as an empty list.
                            JSONArray jsArrColl = jsRoot.getJSONArray("collects");
                            List<Dynamics> collects = new ArrayList<Dynamics>();
                            for (int i = 0; i < jsArrColl.size(); i++) {
                                JSONObject jsColl = jsArrColl.getJSONObject(i);
                                String photo = jsColl.getString("photo");
                                // getShort returns a boxed Short, and here it is unboxed into a
                                // short. If one entry has no privateUpload field, the unboxing
                                // throws, and the whole page is reported through onError instead
                                // of skipping that entry.
                                short privateUpload = jsColl.getShort("privateUpload");
                                Dynamics dnm = Dynamics.genFromNewest(jsColl);
                                // photo and privateUpload are applied after genFromNewest, so
                                // these values are the ones the Dynamics keeps.
                                dnm.setUserPhoto(photo);
                                dnm.setPrivateUpload(privateUpload);
                                collects.add(dnm);
                            }
                            result.setCollects(collects);
                            result.setTotalNum(totalNum);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    }
                });
            }
        });
    }

    public Observable<List<Room>> getCollectRoomListRsp(final String collectionId, final int pageIndex,
                                                        final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<List<Room>>() {
            @Override
            public void call(final Subscriber<? super List<Room>> subscriber) {
                // The params order of collection id, page index, page size must match
                // getCollectionRoomListUrl.
                List<Object> params = new ArrayList<Object>();
                params.add(collectionId);
                params.add(pageIndex);
                params.add(pageSize);
                String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getCollectionRoomListUrl(params);
                HttpRequest httpRequest = new HttpRequest(true,
                        true, getContext());
                httpRequest.execute(requestUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }
                        try {
                            RoomCollectRsp rsp = JSON.parseObject(response, RoomCollectRsp.class);
                            // Only the rooms list is emitted, not the wrapper. A retCode other
                            // than 1000 becomes an HttpResultException, even if rooms were
                            // returned.
                            if (rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp.getRooms());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    public Observable<FamilyApplyRsp> getCheckFamilyApplyQualify(final long reqUserId, final long familyId) {
        return Observable.create(new Observable.OnSubscribe<FamilyApplyRsp>() {
            @Override
            public void call(final Subscriber<? super FamilyApplyRsp> subscriber) {
                // The requesting user id comes first, then the family id.
                List<Object> params = new ArrayList<Object>();
                params.add(reqUserId);
                params.add(familyId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getCheckFamilyApplyQualify(params);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        if (StringUtils.isEmpty(response)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        try {
                            FamilyApplyRsp rsp = JSON.parseObject(response, FamilyApplyRsp.class);
                            // The null check comes before getRetCode, so a body that parses to
                            // null ends as an HttpResultException rather than a
                            // NullPointerException.
                            if (rsp != null && rsp.getRetCode() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<MyCollectionAlbumRsp> getCollectCollectionsByUserID(String destUserID, int pageIndex, int pageSize, int albumType) {
        // The subscriber is handed to the helper, which sends the request only when someone
        // subscribes.
        return Observable.create(subscriber -> lambdaGetCollectCollectionsByUserID(destUserID, pageIndex, pageSize, albumType, subscriber));
    }

    public Observable<CollectionDefaultNameRsp> getCollectionName(int collectType) {
        return requestByGetMethod(getConf().getCollectionName(collectType), CollectionDefaultNameRsp.class);
    }

    @Override
    public Observable<CheckInPhoneRsp> getCheckInPhoneSendCodeRsp(final int netType, final String phoneNumber, final String coutryCode) {
        return Observable.create(new Observable.OnSubscribe<CheckInPhoneRsp>() {
            @Override
            public void call(final Subscriber<? super CheckInPhoneRsp> subscriber) {
                // The phone number and country code are passed separately. The URL builder
                // combines them.
                String url = getServiceFactory().getServiceProvider(Conf.class).sendSmsCodeUrl(netType, phoneNumber, coutryCode);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        // An empty body is rejected here, before the null check on the parsed
                        // object.
                        if (StringUtils.isEmpty(response)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        try {
                            CheckInPhoneRsp rsp = JSON.parseObject(response, CheckInPhoneRsp.class);
                            if (rsp != null) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }

        });
    }

    @Override
    public Observable<FindCityRsp> getCityDataList(final String code, final String cityName, final long provinceCode,
                                                   final long cityCode, final int pageNumber, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<FindCityRsp>() {
            @Override
            public void call(final Subscriber<? super FindCityRsp> subscriber) {
                String cityInfoUrl = getServiceFactory().getServiceProvider(Conf.class)
                        .getCityDataList(code, cityName, provinceCode, cityCode, pageNumber, pageSize);
                HttpRequest request = new HttpRequest(true, true, getContext());
                request.execute(cityInfoUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        // The stat report runs before the response is checked, so it records
                        // failed lookups too. It runs only when a city name was given.
                        if (!TextUtils.isEmpty(cityName)) {
                            StatReporter4.report(url, response);
                        }
                        // The check is inverted compared with the other methods, but the outcome
                        // is the same: a rejected response becomes an HttpResultException.
                        if (HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            try {
                                // A null result from the parser is emitted as-is, because there is
                                // no null check here.
                                FindCityRsp rsp = JSON.parseObject(response, FindCityRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<CityInfoByProvinceRsp> getCityInfoByProvinceRsp(final long provinceCode) {
        return Observable.create(new Observable.OnSubscribe<CityInfoByProvinceRsp>() {
            @Override
            public void call(final Subscriber<? super CityInfoByProvinceRsp> subscriber) {
                String cityInfoUrl = getServiceFactory().getServiceProvider(Conf.class)
                        .getCityInfoByProvinceUrl(provinceCode);

                HttpRequest request = new HttpRequest(true, true, getContext());
                request.execute(cityInfoUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        // There is no empty-body check, so an empty response that passes the
                        // checker goes straight to the parser.
                        if (HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            try {
                                CityInfoByProvinceRsp rsp = JSON.parseObject(response,
                                        CityInfoByProvinceRsp.class);
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<ClassificationTopicListRsp> getClassificationTopicList(final int index) {
        return Observable.create(new Observable.OnSubscribe<ClassificationTopicListRsp>() {
            @Override
            public void call(final Subscriber<? super ClassificationTopicListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .classificationTopicList(index);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        if (!HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            return;
                        }

                        try {
                            // The parsed object is emitted without a retCode or null check.
                            // Judging the result is left to the caller.
                            ClassificationTopicListRsp rsp = JSON.parseObject(response, ClassificationTopicListRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SpaceLiveRsp> getCloudLiveInfoList(int pageIndex, int pageSize) {
        return requestByGetMethod(getConf().getCloudLiveInfoList(pageIndex, pageSize), SpaceLiveRsp.class);
    }

    @Override
    public Observable<CheckLevelAwardStateRsp> getCheckLevelAwardState() {
        return Observable.create(subscriber -> lambdaGetCheckLevelAwardState(subscriber));
    }

    @Override
    public Observable<VideoCommentListRsp> getChildCommentListForBigVideo(long videoId, String parentCommentId, int pageIndex) {
        return Observable.create(new Observable.OnSubscribe<VideoCommentListRsp>() {
            @Override
            public void call(Subscriber<? super VideoCommentListRsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class)
                        .videoUserGetChildCommentListUrl(videoId, parentCommentId, pageIndex);
                // The second constructor flag is false here, while every other request in this
                // class passes true.
                HttpRequest httpRequest = new HttpRequest(true, false, getContext());
                httpRequest.execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String response) {
                        // A rejected response, an empty body and a null parse result all end as an
                        // HttpResultException. Only exceptions thrown while parsing come through
                        // unchanged.
                        if (HttpResponseChecker.checkResponse(getContext(), downloaderResult, url, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    VideoCommentListRsp rsp = JSON.parseObject(response, VideoCommentListRsp.class);
                                    if (rsp != null) {
                                        subscriber.onNext(rsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(downloaderResult, url, response));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(downloaderResult, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(downloaderResult, url, response));
                        }
                    }
                });

            }
        });
    }

    @Override
    public Observable<GetOnLineUserListRsp> getClickOnlineUserList(long userId, long roomId, int newBee, int moreCount, int pageCount) {
        // All five arguments are placed into the URL when this method is called.
        return requestByGetMethod(getConf().getClickOnlineUserListUrl(userId, roomId, newBee, moreCount, pageCount), GetOnLineUserListRsp.class);
    }

    public Observable<SongSquareCommonTabDetailRsp> getCommonRoomSquareTabDetailList(final long labelId,
                                                                                     final int liveStatus, final int pageIndex) {
        return Observable.create(subscriber -> lambdaGetCommonRoomSquareTabDetailList(labelId, liveStatus, pageIndex, subscriber));
    }

    public Observable<GetChatGiftInfoRsp> getConfigGiftInfo(final long clientId) {
        return Observable.create(subscriber -> lambdaGetConfigGiftInfo(clientId, subscriber));
    }

    @Override
    public Observable<CommentAvListRsp> getCommentAvListFromH5(String url) {
        // The URL is passed through unchanged, so the caller is responsible for building it.
        return requestByGetMethod(url, CommentAvListRsp.class);
    }

    public Observable<String> getCommentDataFromServer(String objectId, int objectType, int pageIndex, int pageSize) {
        // The raw body is emitted as a String. Parsing is left to the subscriber.
        return Observable.create(subscriber -> lambdaGetCommentDataFromServer(objectId, objectType, pageIndex, pageSize, subscriber));
    }

    public Observable<CommentsByCollectionIdRsp> getCommentsByCollectionIdRsp(Long collectionId, Integer type, Integer pageIndex) {
        return Observable.create(subscriber -> lambdaGetCommentsByCollectionIdRsp(collectionId, type, pageIndex, subscriber));
    }

    public Observable<ChorusUserNumRsp> getChorusUserNum(final String relateId) {
        // This uses POST, and the URL is built when the method is called.
        return requestByPostMethod(getConf().getChorusUserNumUrl(relateId), ChorusUserNumRsp.class);
    }

    public Observable<SVideoCategoryLabelRsp> getChooseCategoryList() {
        // Unlike the other requests, this one goes through the Sync variant. The URL is fixed when
        // the method is called.
        return requestByPostMethodSync(getConf().getChooseCategoryList(), SVideoCategoryLabelRsp.class);
    }

}

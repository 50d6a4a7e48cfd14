package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.SquareListRsp;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AutoSubtitleInfo;
import com.vv51.mvbox.repository.entities.InterestPerson;
import com.vv51.mvbox.repository.entities.http.FamilyLeadSingerInviteRsp;
import com.vv51.mvbox.repository.entities.http.FamilyStatisRsp;
import com.vv51.mvbox.repository.entities.http.FindInterestRsp;
import com.vv51.mvbox.repository.entities.http.GetKRoomConfigGroupLevelParamRsp;
import com.vv51.mvbox.repository.entities.http.HomeHotPageRsp;
import com.vv51.mvbox.repository.entities.http.IsInWhiteListRsp;
import com.vv51.mvbox.repository.entities.http.IsVipRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalRsp;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetAllRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.InviteLiveAuthorUserListRsp;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * Each request method builds its URL from Conf, sends it with HttpRequest and reports through the
 * subscriber. On success it emits one value and then completes. Every failure path ends in exactly
 * one onError, so a subscriber never sees both a value and an error from the same response.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<HomeHotPageRsp> getIndexRecommendDropDownList(final long lastId, final long lastId2, final int size) {
        return Observable.r(new Observable.OnSubscribe<HomeHotPageRsp>() {
            @Override
            public void call(final Subscriber<? super HomeHotPageRsp> responseSubscriber) {
                ArrayList<Object> objects = new ArrayList<>();
                objects.add(lastId);
                objects.add(lastId2);
                objects.add(size);


                // Unlike the pull-up list, the ids are sent as they are, so a negative id goes out
                // as its digits. For example, -1 becomes "-1" and 0 becomes "0".
                String url = getServiceFactory().getServiceProvider(Conf.class).getIndexRecommendDropDownList(String.valueOf(lastId)
                        , String.valueOf(lastId2), String.valueOf(size));
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                HomeHotPageRsp homeHotPageRsp = JSON.parseObject(json, HomeHotPageRsp.class);
                                // Only retCode 1000 counts as success. Any other code becomes an
                                // HttpResultException that carries the raw result, rsp and json.
                                // If the parse yields null, getRetCode throws, and the catch below
                                // turns that into onError as well.
                                if (homeHotPageRsp.getRetCode() == 1000) {
                                    // The raw body is attached only on success, so failed
                                    // responses never reach a subscriber with json set.
                                    homeHotPageRsp.setJson(json);
                                    responseSubscriber.onNext(homeHotPageRsp);

                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, rsp, json));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }

                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<HomeHotPageRsp> getIndexRecommendPullUpList(final long startId, final long startId2, final int size) {
        return Observable.r(new Observable.OnSubscribe<HomeHotPageRsp>() {
            @Override
            public void call(final Subscriber<? super HomeHotPageRsp> responseSubscriber) {

                // negative ids are sent as empty values
                String url = getServiceFactory().getServiceProvider(Conf.class).getIndexRecommendPullUpList(String.valueOf(startId < 0 ? "" : startId)
                        , String.valueOf(startId2 < 0 ? "" : startId2), String.valueOf(size));
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                HomeHotPageRsp homeHotPageRsp = JSON.parseObject(json, HomeHotPageRsp.class);
                                // This is the same success rule as the drop-down list: retCode
                                // 1000 is required, and anything else is an error carrying the raw
                                // response.
                                if (homeHotPageRsp.getRetCode() == 1000) {
                                    homeHotPageRsp.setJson(json);
                                    responseSubscriber.onNext(homeHotPageRsp);

                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, rsp, json));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }

                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }


    @Override
    public Observable<FindInterestRsp> getInterestDataList(final int page, final int count) {
        return Observable.r(new Observable.OnSubscribe<FindInterestRsp>() {
            @Override
            public void call(final Subscriber<? super FindInterestRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getInterestDataList(page, count);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        // There is no retCode check here. Any body that parses is emitted as a
                        // value, even one that reports a server-side failure, so callers must
                        // inspect the returned object themselves.
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                responseSubscriber.onNext(JSON.parseObject(json, FindInterestRsp.class));
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<IsVipRsp> getIsVipRsp(final long userID) {
        return Observable.r(new Observable.OnSubscribe<IsVipRsp>() {
            @Override
            public void call(final Subscriber<? super IsVipRsp> responseSubscriber) {
                Conf mConf = getServiceFactory().getServiceProvider(Conf.class);
                // Conf receives the parameters as a positional list. Reordering the adds changes
                // which value lands at each position.
                List<Object> paramValues = new ArrayList<Object>();
                paramValues.add(userID);
                String mUrl = mConf.getIsVipUrl(paramValues);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(mUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        // As with the interest list, this has no retCode or null check. Whatever
                        // JSON.parseObject returns is passed to onNext.
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                IsVipRsp findInterestRsp = JSON.parseObject(json, IsVipRsp.class);
                                responseSubscriber.onNext(findInterestRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }

                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<AutoSubtitleInfo> getIdentifyAudio(final String voiceUrl, final String opusUrl, final String opusId, final int opusCategory) {
        // The whole request runs in requestIdentifyAudio. This method only hands it the
        // subscriber, so completion and errors are decided there.
        return Observable.r(subscriber -> requestIdentifyAudio(voiceUrl, opusUrl, opusId, opusCategory, subscriber));
    }

    public Observable<SongSheetAllRsp> getIndexSongSheetAll() {
        return Observable.r(subscriber -> requestIndexSongSheetAll(subscriber));
    }


    public Observable<InviteLiveAuthorUserListRsp> getInviteLiveAuthorUserList(int pageIndex, int pageSize) {
        return Observable.r(new Observable.OnSubscribe<InviteLiveAuthorUserListRsp>() {
            @Override
            public void call(final Subscriber<? super InviteLiveAuthorUserListRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getInviteLiveAuthorUserList(pageIndex, pageSize);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                responseSubscriber.onNext(JSON.parseObject(json, InviteLiveAuthorUserListRsp.class));
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<FamilyLeadSingerInviteRsp> getInviteFamilyLeadSinger(long singerId, long liveId, long nobilityId) {
        return Observable.r(new Observable.OnSubscribe<FamilyLeadSingerInviteRsp>() {
            @Override
            public void call(final Subscriber<? super FamilyLeadSingerInviteRsp> responseSubscriber) {
                // The order singerId, liveId, nobilityId is positional for Conf. Swapping two adds
                // silently sends each value in the other's place.
                List<Object> paramValues = new ArrayList<Object>();
                paramValues.add(singerId);
                paramValues.add(liveId);
                paramValues.add(nobilityId);
                String url = getServiceFactory().getServiceProvider(Conf.class).getInviteFamilyLeadSinger(paramValues);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        // A rejected response ends in a plain Throwable, not an
                        // HttpResultException. Callers of this method cannot recover result, rsp
                        // or json on that path, unlike the other methods here.
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            // An empty body is reported before any parsing, with its own message.
                            // This keeps it apart from a body that is present but unparseable.
                            if (StringUtils.isEmpty(json)) {
                                responseSubscriber.onError(new Throwable("server return empty msg"));
                                return;

                            }
                            JSONObject jsonObject = null;
                            // A parse failure is deliberately swallowed here. The null check below
                            // reports it as an HttpResultException instead of the raw parse
                            // exception.
                            try {
                                jsonObject = JSON.parseObject(json);
                            } catch (Exception ignored) {

                            }

                            if (jsonObject == null) {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                                return;
                            }
                            // getIntValue yields 0 when retCode is missing, so a body without
                            // retCode is treated as a failure.
                            int reCode = jsonObject.getIntValue("retCode");
                            if (reCode == 1000) {
                                try {
                                    // The body is parsed a second time into the typed response,
                                    // only after the untyped pass has confirmed retCode 1000. An
                                    // exception here still reaches onError.
                                    FamilyLeadSingerInviteRsp singerInviteRsp = JSON.parseObject(json, FamilyLeadSingerInviteRsp.class);
                                    responseSubscriber.onNext(singerInviteRsp);
                                    responseSubscriber.onCompleted();


                                } catch (Exception e) {
                                    responseSubscriber.onError(e);
                                }
                            } else {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                            }

                        } else {
                            responseSubscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });

    }

    @Override
    public Observable<IsInWhiteListRsp> getIsInWhiteList() {
        // The request and its success rule live in requestIsInWhiteList. This only wires it to the
        // subscriber.
        return Observable.r(subscriber -> requestIsInWhiteList(subscriber));
    }


    public Observable<List<InterestPerson>> getInterestPersonRsp(final long userId, int page, int size) {
        return Observable.r(new Observable.OnSubscribe<List<InterestPerson>>() {
            @Override
            public void call(final Subscriber<? super List<InterestPerson>> responseSubscriber) {
                ArrayList<Object> objects = new ArrayList<>();
                objects.add(userId);
                objects.add(page);
                objects.add(size);


                // userId, page and size are passed to Conf as a positional list in that order.
                String url = getServiceFactory().getServiceProvider(Conf.class).getInterestPersonUrl(objects);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            // An empty body is an error here rather than an empty list. A list is
                            // emitted only when the body has content.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    // If the body has no "users" key, getJSONArray returns null
                                    // and the size call below throws. That becomes onError, not an
                                    // empty result. A present but empty array emits an empty list
                                    // and completes.
                                    JSONArray jsonArray = JSON.parseObject(json).getJSONArray("users");
                                    List<InterestPerson> interestPeople = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        // Each array element is handed to InterestPerson as a
                                        // JSONObject. An element that is not an object makes
                                        // getJSONObject throw, which fails the whole page.
                                        interestPeople.add(new InterestPerson(jsonArray.getJSONObject(i)));
                                    }
                                    responseSubscriber.onNext(interestPeople);
                                    responseSubscriber.onCompleted();
                                } catch (Exception e) {
                                    responseSubscriber.onError(e);
                                }
                            } else {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<FamilyStatisRsp> getIsShowFamilyStatis() {
        return Observable.r(new Observable.OnSubscribe<FamilyStatisRsp>() {
            @Override
            public void call(final Subscriber<? super FamilyStatisRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getIsShowFamilyStatisUrl();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    FamilyStatisRsp familyStatisRsp = JSON.parseObject(json, FamilyStatisRsp.class);
                                    // Success requires both a parsed object and isSuccess(). A
                                    // well-formed body that reports failure is an
                                    // HttpResultException, not a value.
                                    if (familyStatisRsp != null && familyStatisRsp.isSuccess()) {
                                        responseSubscriber.onNext(familyStatisRsp);
                                        responseSubscriber.onCompleted();
                                    } else {
                                        responseSubscriber.onError(new HttpResultException(result, rsp, json));
                                    }
                                } catch (Exception e) {
                                    responseSubscriber.onError(e);
                                }
                            } else {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<GetKRoomConfigGroupLevelParamRsp> getKRoomGroupGiftConfig() {
        return Observable.r(new Observable.OnSubscribe<GetKRoomConfigGroupLevelParamRsp>() {
            @Override
            public void call(final Subscriber<? super GetKRoomConfigGroupLevelParamRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomGroupGiftConfigUrl();
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                GetKRoomConfigGroupLevelParamRsp squareListRsp = JSON.parseObject(json, GetKRoomConfigGroupLevelParamRsp.class);
                                // Only a null parse result is rejected. There is no success or
                                // retCode check, so a parsed failure body is still emitted.
                                if (squareListRsp != null) {
                                    responseSubscriber.onNext(squareListRsp);
                                    responseSubscriber.onCompleted();
                                } else {
                                    responseSubscriber.onError(new HttpResultException(result, rsp, json));
                                }
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }

    public Observable<SquareListRsp> getKRoomAttentionList(int page, int size) {
        return Observable.r(new Observable.OnSubscribe<SquareListRsp>() {
            @Override
            public void call(final Subscriber<? super SquareListRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomAttentionList(page, size);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        // This has no empty-body or retCode check. A body that parses to null is
                        // passed to onNext unchanged.
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                SquareListRsp squareListRsp = JSON.parseObject(json, SquareListRsp.class);
                                responseSubscriber.onNext(squareListRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });
    }


    public Observable<SquareListRsp> getKRoomHotList(int page, int size) {

        return Observable.r(new Observable.OnSubscribe<SquareListRsp>() {
            @Override
            public void call(final Subscriber<? super SquareListRsp> responseSubscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomHotList(page, size);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        // This uses the same handling as the attention list: any parse result,
                        // including null, is emitted as the value.
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            try {
                                SquareListRsp squareListRsp = JSON.parseObject(json, SquareListRsp.class);
                                responseSubscriber.onNext(squareListRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception e) {
                                responseSubscriber.onError(e);
                            }

                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });
            }
        });


    }


    @Override
    public Observable<List<Song>> getKRoomHotRank(int page, int size) {
        return Observable.r(subscriber -> {

            String url = getServiceFactory().getServiceProvider(Conf.class).getKRoomHotRank(page, size);
            HttpRequest request = new HttpRequest(true, true, getContext());
            request.request(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                    if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                        // The body must be non-empty before parsing, because an empty body is
                        // reported with the raw response rather than as a parse exception.
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                MusicBoxListRsp rs = JSON.parseObject(json, MusicBoxListRsp.class);
                                List<Song> songs = new ArrayList<>();
                                // A missing song list makes getSongs() null, and the loop throws.
                                // Each element is cast to SongRsp, so any other element type
                                // throws ClassCastException. Both cases are logged and reported
                                // through onError, and no partial list is emitted.
                                for (int i = 0; i < rs.getSongs().size(); i++) {
                                    songs.add(((SongRsp) rs.getSongs().get(i)).toSong());
                                }
                                // The converted list keeps the server's order, one Song per entry.
                                // An empty song list emits an empty list and completes.
                                subscriber.onNext(songs);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                log.error(Logger.getStackTraceString(e));
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, rsp, json));
                    }
                }
            });

        });
    }

    public Observable<MoneyTotalRsp> getKRoomMoneyDay(long userId, String day, int page, int size) {

        return Observable.r(new Observable.OnSubscribe<MoneyTotalRsp>() {
            @Override
            public void call(final Subscriber<? super MoneyTotalRsp> responseSubscriber) {
                // day is passed to Conf unchanged, so any format rules are Conf's concern, not
                // this method's.
                String url = getServiceFactory().getServiceProvider(Conf.class).getKMoneyDayUrl(userId, day, page, size);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            // An empty body is an error, not an empty total. Parse failures are
                            // logged with their stack trace before onError.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    // This has no retCode or null check. Any parsed MoneyTotalRsp,
                                    // including one reporting a failure, is emitted.
                                    MoneyTotalRsp moneyTotalRsp = JSON.parseObject(json, MoneyTotalRsp.class);
                                    responseSubscriber.onNext(moneyTotalRsp);
                                    responseSubscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logger.getStackTraceString(e));
                                    responseSubscriber.onError(e);
                                }

                            } else {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });

            }
        });
    }

    public Observable<MoneyTotalRsp> getKRoomMoneyLive(long userId, long liveId, int page, int size) {

        return Observable.r(new Observable.OnSubscribe<MoneyTotalRsp>() {
            @Override
            public void call(final Subscriber<? super MoneyTotalRsp> responseSubscriber) {
                // This handles the response the same way as the per-day variant, but is keyed by
                // liveId instead of day.
                String url = getServiceFactory().getServiceProvider(Conf.class).getKMoneyLiveUrl(userId, liveId, page, size);
                HttpRequest httpRequest = new HttpRequest(true, true, getContext());
                httpRequest.request(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String rsp, String json) {
                        if (HttpResponseChecker.checkResult(getContext(), result, rsp, json, false)) {
                            // An empty body is rejected with the raw response. Only non-empty
                            // bodies are parsed and emitted.
                            if (!StringUtils.isEmpty(json)) {
                                try {
                                    MoneyTotalRsp moneyTotalRsp = JSON.parseObject(json, MoneyTotalRsp.class);
                                    responseSubscriber.onNext(moneyTotalRsp);
                                    responseSubscriber.onCompleted();
                                } catch (Exception e) {
                                    log.error(Logger.getStackTraceString(e));
                                    responseSubscriber.onError(e);
                                }

                            } else {
                                responseSubscriber.onError(new HttpResultException(result, rsp, json));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(result, rsp, json));
                        }
                    }
                });

            }
        });
    }

    public Observable<Rsp> getInviteToGroup(long id, int borderId) {
        // The URL comes from getConf(), and the reply is parsed as a plain Rsp by
        // requestByGetMethod, which also decides the success rule.
        return requestByGetMethod(getConf().getInviteToGroupUrl(id, borderId), Rsp.class);
    }

    @Override
    public Observable<Rsp> getJoinCheckFaceToFace(String params, long id) {
        // params is passed through to Conf unchanged together with id. The response handling is
        // the same as for getInviteToGroup.
        return requestByGetMethod(getConf().getJoinCheckFaceToFace(params, id), Rsp.class);
    }

}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.feedpage.entry.HomePageResultListRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardInfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardRankUserInfoRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardUserInfos;
import com.vv51.mvbox.kroom.master.proto.rsp.KickSpendMoneyRsp;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AutoSubtitleInfo;
import com.vv51.mvbox.repository.entities.SongSquareHistoryStepTabDetailRsp;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftDetailListRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftDetailPageListRsp;
import com.vv51.mvbox.repository.entities.http.GuestGiftListRsp;
import com.vv51.mvbox.repository.entities.http.GuestReceiveGiftListFlag;
import com.vv51.mvbox.repository.entities.http.IsInWhiteListRsp;
import com.vv51.mvbox.repository.entities.http.LastCoverImgUrlRsp;
import com.vv51.mvbox.repository.entities.http.ListenAvListRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTotalRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetAllRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResponseChecker;

import homepage.HomePageResultParams;

import opengroup.OpenGroupTypeMapper;

import rx.j_2;

import songsheet.SongSheetAllConverter;

import toprank.HomeTopRankParser;

/**
 * HTTP-backed data source. Every fetch follows one pattern: build the URL from Conf, issue the
 * request, then end the subscriber with either onNext followed by onCompleted, or onError.
 * Failures reach the caller only through onError and are never thrown out of the listener.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Fetches the group invite event for groupId and emits the parsed body as is. If the parse
     * yields null, null is passed to onNext.
     */
    private void fetchGroupInviteEvent(long groupId, j_2<GroupInviteRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGroupInviteEvent(groupId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                // A failed check becomes an HttpResultException that carries the raw result, URL
                // and body, so the caller can inspect what came back.
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    // The try also covers onNext and onCompleted. An exception thrown from the
                    // subscriber's own callbacks is therefore routed to onError as well, not only
                    // a parse failure.
                    try {
                        GroupInviteRsp rsp = JSON.parseObject(json, GroupInviteRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches group statistics for groupId. Same pattern as above, with no null check on the
     * parsed result.
     */
    private void fetchGroupStat(long groupId, j_2<OpenGroupTotalRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getStatUrl(groupId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        OpenGroupTotalRsp rsp = JSON.parseObject(json, OpenGroupTotalRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Emits the mapper's output, not the raw OpenGroupTypeRsp, which is why the subscriber is
     * typed as Object. A parse result is handed to the mapper without a null check.
     */
    private void fetchGroupTypeList(j_2<Object> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getOpenGroupTypeListUrl();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        OpenGroupTypeRsp rsp = JSON.parseObject(json, OpenGroupTypeRsp.class);
                        // If the mapper throws, that also ends in onError, and no partially mapped
                        // value is emitted.
                        subscriber.onNext(OpenGroupTypeMapper.getInstance().map(rsp));
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches guard info for groupId and emits the parsed body unchanged.
     */
    private void fetchGuardInfo(long groupId, j_2<GuardInfoRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuardInfoUrl(groupId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {

                        GuardInfoRsp rsp = JSON.parseObject(json, GuardInfoRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {

                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Returns the single top guard. The "guardUserInfos" field is read as raw text and then
     * reparsed, rather than mapping the whole body with fastjson as the other fetches do.
     */
    private void fetchGuardTopOne(long groupId, j_2<GuardUserInfos> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuardTopOne(groupId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    // Unlike most fetches here, an empty body that passes the check is reported as
                    // an HttpResultException instead of being parsed.
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            // org.json is used here only to pull one field out as a string.
                            // getString throws when the key is absent, and that also ends in
                            // onError.
                            org.json.JSONObject objectj = new org.json.JSONObject(json);
                            String guardUserInfos = objectj.getString("guardUserInfos");
                            GuardUserInfos rsp = null;
                            // Example: "[{...}]" becomes "{...}", and "[]" becomes "". Text
                            // shorter than two characters makes substring throw, which the catch
                            // below turns into onError.
                            guardUserInfos = guardUserInfos.substring(1, guardUserInfos.length() - 1); // strip the first and last character

                            int length = guardUserInfos.length();

                            // An empty value means there is no top guard. The subscriber then gets
                            // onCompleted with no onNext, so it must handle completion without an
                            // item.
                            if (length > 0) {
                                rsp = JSON.parseObject(guardUserInfos, GuardUserInfos.class);
                                subscriber.onNext(rsp);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, json));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * pageIndex and pageSize are passed to Conf unchanged. Any paging base or bounds are decided
     * by the URL builder and the server, not here.
     */
    private void fetchGuardTotalRank(long groupId, int pageIndex, int pageSize,
                                     j_2<GuardRankUserInfoRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuardTotalRankUrl(groupId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {

                        GuardRankUserInfoRsp guardRankUserInfoRsp = JSON.parseObject(json, GuardRankUserInfoRsp.class);
                        subscriber.onNext(guardRankUserInfoRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Identical to the total-rank fetch except for the URL builder. Keep the two in step when
     * changing either one.
     */
    private void fetchGuardWeekRank(long groupId, int pageIndex, int pageSize, j_2<GuardRankUserInfoRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuardWeekRankUrl(groupId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {

                        GuardRankUserInfoRsp guardRankUserInfoRsp = JSON.parseObject(json, GuardRankUserInfoRsp.class);
                        subscriber.onNext(guardRankUserInfoRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Argument order here is targetUserID, then userID. It must match
     * Conf.getGuestGiftDetailListUrl, and it is the reverse of the page-list fetch below.
     */
    private void fetchGuestGiftDetailList(long targetUserID, long userID, int sort, j_2<GuestGiftDetailListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuestGiftDetailListUrl(targetUserID, userID, sort);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        GuestGiftDetailListRsp rsp = JSON.parseObject(json, GuestGiftDetailListRsp.class);
                        // A null parse result is treated as a failed response and reported with
                        // the body, so onNext never receives null here.
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Argument order here is userID, then targetUserID, the reverse of the non-paged detail fetch.
     * Swapping them still compiles but asks for the other user's data.
     */
    private void fetchGuestGiftDetailPageList(long userID, long targetUserID, int pageNumber, int pageCount, j_2<GuestGiftDetailPageListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuestGiftDetailPageListUrl(userID, targetUserID, pageNumber, pageCount);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        GuestGiftDetailPageListRsp rsp = JSON.parseObject(json, GuestGiftDetailPageListRsp.class);
                        // As with the other guest-gift fetches, a null parse result becomes
                        // onError rather than an emitted null.
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches the guest gift list for userID and rejects a null parse result.
     */
    private void fetchGuestGiftList(long userID, j_2<GuestGiftListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuestGiftListUrl(userID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        GuestGiftListRsp rsp = JSON.parseObject(json, GuestGiftListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }


    /**
     * Fetches the receive-gift-list flag for userID. A null parse result is reported as an error.
     */
    private void fetchGuestReceiveGiftListFlag(long userID, j_2<GuestReceiveGiftListFlag> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getGuestReceiveGiftListFlagUrl(userID);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        GuestReceiveGiftListFlag rsp = JSON.parseObject(json, GuestReceiveGiftListFlag.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });

    }

    /**
     * The URL comes from Conf.getSongSquareCommonTabDetailUrl with tabId and paging passed
     * through. The body is parsed as SongSquareHistoryStepTabDetailRsp.
     */
    private void fetchHistoryStepTabDetailList(long tabId, int pageIndex, int pageSize, j_2<SongSquareHistoryStepTabDetailRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getSongSquareCommonTabDetailUrl(tabId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        SongSquareHistoryStepTabDetailRsp rsp = JSON.parseObject(json, SongSquareHistoryStepTabDetailRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * The helper calls are ordered. prepare(url) runs before the key is read, and both happen
     * before the request is sent.
     */
    private void fetchHomePageResultList(HomePageResultParams params,
                                         j_2<HomePageResultListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getHomePageResultList(params.getPageIndex(), params.getPageSize(), params.getType(), params.getKey());
        HomePageResultHelper.prepare(url);
        // Read once here, before the request goes out. The callback therefore fills the response
        // with the key as it stood for this request, not whatever the helper holds when the
        // response arrives.
        final String key = HomePageResultHelper.currentKey();

        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        HomePageResultListRsp rsp = JSON.parseObject(json, HomePageResultListRsp.class);
                        // Both helper steps run before onNext, so the subscriber receives the
                        // response already filled and adjusted. An exception from either step goes
                        // to onError and nothing is emitted.
                        HomePageResultHelper.fillResult(rsp, url, key);
                        HomePageResultHelper.applyParams(params, rsp);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Emits HomeTopRankParser output parsed straight from the body text, so the subscriber is
     * typed as Object. Any exception from the parser goes to onError.
     */
    private void fetchHomeTopRankAreaWorkList(int type, int area, j_2<Object> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getHomeTopRankArea(type, area);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(json));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Same parsing path as the area and newcomer lists. Only the URL differs, so a change to the
     * parser's output type affects all three.
     */
    private void fetchHomeTopRankNationalWorkList(int type, j_2<Object> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getHomeTopRankNational(type);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(json));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Takes no parameters. The URL is fully determined by Conf.
     */
    private void fetchHomeTopRankNewcomerWorkList(j_2<Object> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getHomeTopRankNewcomer();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(json));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches hot search words. A body that passes the check but is empty is reported as an
     * HttpResultException before parsing is attempted.
     */
    private void fetchHotWordList(j_2<HotSearchRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getHotWordList();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            HotSearchRsp rsp = JSON.parseObject(json, HotSearchRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    } else {

                        subscriber.onError(new HttpResultException(result, url, json));
                    }

                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * This is the only fetch here that calls sendRequest instead of request. audioUrl, language,
     * version and start go into the URL unchanged.
     */
    private void fetchIdentifyAudio(String audioUrl, String language, String version, int start, j_2<AutoSubtitleInfo> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.audioTurnTextUrl(audioUrl, language, version, start);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.sendRequest(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        AutoSubtitleInfo rsp = JSON.parseObject(json, AutoSubtitleInfo.class);
                        // A null parse result is reported as an error together with the body, so
                        // onNext never receives null.
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {

                            subscriber.onError(new HttpResultException(result, url, json));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Emits the converter's output rather than SongSheetAllRsp, so the subscriber is typed as
     * Object. The parsed response goes to the converter without a null check.
     */
    private void fetchIndexSongSheetAll(j_2<Object> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getIndexSongSheetAllUrl();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        SongSheetAllRsp rsp = JSON.parseObject(json, SongSheetAllRsp.class);
                        subscriber.onNext(SongSheetAllConverter.getInstance().convert(rsp));
                        // onCompleted runs only after the converter returns. An exception while
                        // converting leaves the subscriber with onError alone.
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches the white-list status and emits the parsed body as is, including null.
     */
    private void fetchIsInWhiteList(j_2<IsInWhiteListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getIsInWhiteList();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        IsInWhiteListRsp rsp = JSON.parseObject(json, IsInWhiteListRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * sex is an int passed straight to the URL builder. Its accepted values are fixed by Conf and
     * the server, not checked here.
     */
    private void fetchKickSpendMoney(long groupId, long userId, int sex,
                                     j_2<KickSpendMoneyRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getKickSpendMoney(groupId, userId, sex);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        KickSpendMoneyRsp rsp = JSON.parseObject(json, KickSpendMoneyRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });
    }

    /**
     * Fetches the last cover image URL response. It has no empty-body or null check.
     */
    private void fetchLastCoverImgUrl(j_2<LastCoverImgUrlRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getLastCoverImgUrl();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {

                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        LastCoverImgUrlRsp rsp = JSON.parseObject(json, LastCoverImgUrlRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, json));
                }
            }
        });

    }

    private void fetchListenAvList(j_2<ListenAvListRsp> subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getListenAvListUrl();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.request(url, new HttpResponseListener() {


            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (ResponseChecker.check(DataSourceHttpApi.this.getContext(), result, url, json, false)) {
                    try {
                        // The parse result is emitted directly. Unlike the guest-gift fetches, a
                        // null result reaches onNext instead of becoming onError.
                        subscriber.onNext(JSON.parseObject(json, ListenAvListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }

                } else {
                    subscriber.onError(new HttpResultException(result, url, json));

                }
            }
        });
    }

}

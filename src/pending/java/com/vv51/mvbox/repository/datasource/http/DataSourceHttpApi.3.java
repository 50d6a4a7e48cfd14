package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.KBatchUserPackPendantRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.newfind.find.FindArticleParser;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SongSquareCommonTabDetailRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.CKTopicListRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMembersRsp;
import com.vv51.mvbox.repository.entities.http.CheckLevelAwardStateRsp;
import com.vv51.mvbox.repository.entities.http.CommentsByCollectionIdRsp;
import com.vv51.mvbox.repository.entities.http.FindArticleTabRsp;
import com.vv51.mvbox.repository.entities.http.GetArticleAnalysisTaskState;
import com.vv51.mvbox.repository.entities.http.GetChatGiftInfoListRsp;
import com.vv51.mvbox.repository.entities.http.GetChatGiftInfoRsp;
import com.vv51.mvbox.repository.entities.http.MyCollectionAlbumRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;
import com.vv51.mvbox.repository.entities.http.UserContactRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vpian.bean.ArticleLikeListRsp;
import com.vv51.mvbox.vpian.bean.SearchArticle;
import channelmedia.MediaListParser;
import java.util.ArrayList;
import java.util.List;

import association.AssociationItem;

import rx.j_2;

/**
 * Each subscribe method sends one request and ends the given subscriber with exactly one outcome:
 * onNext then onCompleted when the response passes checkResponse and its handling succeeds,
 * otherwise a single onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Emits the body parsed as GetArticleAnalysisTaskState for task id j. It has no empty-body or
     * null-result check, so whatever JSON.parseObject yields is passed on.
     */
    private void subscribeAnalysisTaskState(long j, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getAnalysisTaskStateUrl(j), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    // The try also wraps onNext and onCompleted, so an exception thrown by the
                    // subscriber's own handlers is sent to onError as well. The return keeps the
                    // success path from reaching the onError below.
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, GetArticleAnalysisTaskState.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                // Reached only when checkResponse rejects the response. The exception carries the
                // raw result, status string and body, so the subscriber can inspect what came
                // back.
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * Unlike most methods here, this one turns an empty body and a null parse result into
     * HttpResultException rather than emitting them.
     */
    private void subscribeApplyFamily(long j, long j2, final j_2 responseSubscriber) {
        // The URL builder gets the ids only by their position in this list, so j must stay ahead
        // of j2.
        List arrayList = new ArrayList();
        arrayList.add(Long.valueOf(j));
        arrayList.add(Long.valueOf(j2));
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getApplyFamilyUrl(arrayList), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    // An empty body is rejected before parsing, so Rsp parsing only ever sees
                    // non-empty text.
                    if (StringUtils.isEmpty(str2)) {
                        responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                        return;
                    }
                    try {
                        Rsp rsp = JSON.parseObject(str2, Rsp.class);
                        // A body that parses to null is reported as an HttpResultException rather
                        // than emitted as a null item.
                        if (rsp != null) {
                            responseSubscriber.onNext(rsp);
                            responseSubscriber.onCompleted();
                            return;
                        }
                        responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                }
            }
        });
    }

    /**
     * j and j2 go straight to getArticleLikeListUrl in that order. The body is emitted as
     * ArticleLikeListRsp.
     */
    private void subscribeArticleLikeList(long j, long j2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getArticleLikeListUrl(j, j2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, ArticleLikeListRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The listener's own str and str2 parameters hide the method's str, so the tab string is not
     * visible in the callback. The exceptions below are built from the response values.
     */
    private void subscribeArticleList(String str, int i, int i2, int i3, String str2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getArticleListByTabID(str, i, i2, i3, str2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        // The same FindArticleParser instance also handles the recommend list, so
                        // a change to its output reaches both callers.
                        responseSubscriber.onNext(FindArticleParser.getInstance().parse(str2));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The five ints are forwarded in order to getArticleRecommendListByTabID. The response is
     * parsed exactly as in subscribeArticleList.
     */
    private void subscribeArticleRecommendList(int i, int i2, int i3, int i4, int i5, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getArticleRecommendListByTabID(i, i2, i3, i4, i5), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(FindArticleParser.getInstance().parse(str2));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * keyword is final because the listener reads it after the response arrives, to sort the
     * results.
     */
    private void subscribeArticleSearchData(final String keyword, int i, int i2, final j_2 responseSubscriber) {
        // The list order keyword, i, i2 is the only thing that tells getArticleSearchUrl which
        // value is which.
        List arrayList = new ArrayList();
        arrayList.add(keyword);
        arrayList.add(Integer.valueOf(i));
        arrayList.add(Integer.valueOf(i2));
        new HttpRequest(true, true, getContext()).request(getConf().getArticleSearchUrl(arrayList), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        // The anonymous TypeToken keeps the generic argument, so fastjson builds
                        // the result as a SearchArticle. A bare BaseData.class would lose that
                        // type and make the cast below fail.
                        BaseData baseData = (BaseData) JSON.parseObject(str2, new TypeToken<BaseData<SearchArticle>>() {
                        }.getType());
                        ((SearchArticle) baseData.getResult()).sortDataList(keyword);
                        // The item is sorted by keyword before it is emitted, so subscribers get
                        // it already ordered. A null result throws inside the try and arrives as
                        // onError.
                        responseSubscriber.onNext(baseData);
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The body is parsed as FindArticleTabRsp with no extra checks, and a parse exception becomes
     * onError.
     */
    private void subscribeArticleTabList(String str, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getArticleSquareTabList(str), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, FindArticleTabRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * Builds the merged suggestion list by adding every artist and then every song to the result's
     * dataList before emitting.
     */
    private void subscribeAssoSearchData(final String str, final j_2 responseSubscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        List arrayList = new ArrayList();
        arrayList.add(str);
        // The search text goes in as the only list entry. Inside the listener, str is the
        // callback's parameter, not this search text.
        new HttpRequest(true, true, getContext()).request(conf.getAssosSearchUrl(arrayList), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        // If parsing yields null, getResult below throws and the catch turns it
                        // into onError.
                        SearchAssossRsp searchAssossRsp = JSON.parseObject(str2, SearchAssossRsp.class);
                        // A missing result or missing artists array only skips this block.
                        // getDataList must already be non-null, or the add throws into onError.
                        if (!(searchAssossRsp.getResult() == null || searchAssossRsp.getResult().getArtists() == null)) {
                            // Artists are added first, so in dataList every artist comes before
                            // every song.
                            for (SearchAssossRsp.ResultBean.ArtistsBean assuciationItem : searchAssossRsp.getResult().getArtists()) {
                                searchAssossRsp.getResult().getDataList().add(new AssociationItem<>(assuciationItem));
                            }
                        }
                        // Songs are appended after all artists. The order of these two loops sets
                        // the order shown to the subscriber.
                        if (!(searchAssossRsp.getResult() == null || searchAssossRsp.getResult().getSongs() == null)) {
                            for (SearchAssossRsp.ResultBean.SongsBean assuciationItem2 : searchAssossRsp.getResult().getSongs()) {
                                searchAssossRsp.getResult().getDataList().add(new AssociationItem<>(assuciationItem2));
                            }
                        }
                        // Entries already present in dataList are kept, and the new items are
                        // added after them.
                        responseSubscriber.onNext(searchAssossRsp);
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The list is handed to getBatchUserPackPendantUrl unchanged, and its element type is whatever
     * that builder expects.
     */
    private void subscribeBatchUserPackPendant(List list, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getBatchUserPackPendantUrl(list), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, KBatchUserPackPendantRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * Recite and voice lists share BestVoiceRsp as the response type, so a field change in it
     * affects both.
     */
    private void subscribeBestReciteList(String str, int i, int i2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getBestReciteListUrl(str, i, i2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, BestVoiceRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * This mirrors subscribeBestReciteList except for the URL builder, and it is parsed into the
     * same BestVoiceRsp.
     */
    private void subscribeBestVoiceList(String str, int i, int i2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getBestVoiceListUrl(str, i, i2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, BestVoiceRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * A null parse result is reported as HttpResultException. Unlike subscribeApplyFamily there is
     * no separate empty-body check, so an empty body goes straight to the parser.
     */
    private void subscribeCancelSVideoPropFavorite(long j, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getCancelSVideoPropFavoriteUrl(j), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(str2, Rsp.class);
                        if (rsp != null) {
                            responseSubscriber.onNext(rsp);
                            responseSubscriber.onCompleted();
                            return;
                        }
                        responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                }
            }
        });
    }

    /**
     * str is already the full request URL supplied by the caller. Conf is not consulted here.
     */
    private void subscribeChannelMediaList(String str, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        // MediaListParser handles the whole body, and any exception it throws
                        // becomes onError.
                        responseSubscriber.onNext(MediaListParser.parse(str2));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * As with the media list, str is the complete URL from the caller. The body is parsed by
     * ChannelMembersRsp.parse.
     */
    private void subscribeChannelMembers(String str, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(str, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(ChannelMembersRsp.parse(str2));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * Takes no arguments and always requests the same chat gift list URL.
     */
    private void subscribeChatGiftList(final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getChatGiftListUrl(), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, GetChatGiftInfoListRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * j is used only when i is not 4, and for i == 4 it has no effect on the request.
     */
    private void subscribeChatRoomTopicList(int i, long j, final j_2 responseSubscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // source 4 asks for the "more topics" list instead of the room's own topics
        new HttpRequest(true, true, getContext()).request(i == 4 ? conf.getChatRoomMoreTopic() : conf.getChatRoomTopicList(j), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    // An empty body is rejected before parsing, and a body that parses to null is
                    // rejected after it. Both cases produce HttpResultException.
                    if (StringUtils.isEmpty(str2)) {
                        responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                        return;
                    }
                    try {
                        CKTopicListRsp cKTopicListRsp = JSON.parseObject(str2, CKTopicListRsp.class);
                        if (cKTopicListRsp != null) {
                            responseSubscriber.onNext(cKTopicListRsp);
                            responseSubscriber.onCompleted();
                            return;
                        }
                        responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
                }
            }
        });
    }

    /**
     * Takes no arguments and always hits getCheckLevelAwardStateUrl. The body is parsed as
     * CheckLevelAwardStateRsp.
     */
    private void subscribeCheckLevelAwardState(final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getCheckLevelAwardStateUrl(), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, CheckLevelAwardStateRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The string and the three ints go to getCollectCollectionsByUserIDUrl in that order.
     */
    private void subscribeCollectCollectionsByUserID(String str, int i, int i2, int i3, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getCollectCollectionsByUserIDUrl(str, i, i2, i3), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, MyCollectionAlbumRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The raw body string is emitted unparsed, so parsing and any error from it happen in the
     * subscriber.
     */
    private void subscribeCommentDataFromServer(String str, int i, int i2, int i3, final j_2 responseSubscriber) {
        // getUserSpaceCommentUrl reads these four values by position: the id string first, then i,
        // i2, i3.
        List arrayList = new ArrayList();
        arrayList.add(str);
        arrayList.add(Integer.valueOf(i));
        arrayList.add(Integer.valueOf(i2));
        arrayList.add(Integer.valueOf(i3));
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getUserSpaceCommentUrl(arrayList), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    // Nothing is parsed here, so the catch only sees exceptions thrown by the
                    // subscriber's own onNext or onCompleted.
                    try {
                        responseSubscriber.onNext(str2);
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The boxed arguments are passed on as they are, so a null reaches
     * getCommentsByCollectionIdUrl unchanged.
     */
    private void subscribeCommentsByCollectionIdRsp(Long l, Integer num, Integer num2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getCommentsByCollectionIdUrl(l, num, num2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, CommentsByCollectionIdRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * The response is parsed as SongSquareCommonTabDetailRsp, whose class lives outside the http
     * entities package.
     */
    private void subscribeCommonRoomSquareTabDetailList(long j, int i, int i2, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getSongSquareCommonTabDetailUrl(j, i, i2), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, SongSquareCommonTabDetailRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * This is the only method here that sends through requestDirect rather than request. The
     * response handling is the same as the others.
     */
    private void subscribeConfigGiftInfo(long j, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).requestDirect(getServiceFactory().getServiceProvider(Conf.class).getConfigGiftInfo(j), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, GetChatGiftInfoRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }

    /**
     * j and i go to getContactNoteList in that order, and the body is parsed as UserContactRsp.
     */
    private void subscribeContactNoteList(long j, int i, final j_2 responseSubscriber) {
        new HttpRequest(true, true, getContext()).request(getServiceFactory().getServiceProvider(Conf.class).getContactNoteList(j, i), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String str, String str2) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, str, str2, false)) {
                    try {
                        responseSubscriber.onNext(JSON.parseObject(str2, UserContactRsp.class));
                        responseSubscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                        return;
                    }
                }
                responseSubscriber.onError(new HttpResultException(httpDownloaderResult, str, str2));
            }
        });
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.OpenGuardInfoRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.RelationDTOBean;
import com.vv51.mvbox.repository.entities.SongSquareOnlineFriendTabDetailRsp;
import com.vv51.mvbox.repository.entities.http.CharacterRelationRsp;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;
import com.vv51.mvbox.repository.entities.http.NewTopicDetailRsp;
import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupChatMessageRsp;
import com.vv51.mvbox.repository.entities.http.QuickCommentRsp;
import com.vv51.mvbox.repository.entities.http.ReciteListRsp;
import com.vv51.mvbox.repository.entities.http.ReciteSearchSuggestRsp;
import com.vv51.mvbox.repository.entities.http.ReciteTabListRsp;
import com.vv51.mvbox.repository.entities.http.RecvCcommnetResutltRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vpian.bean.ArticleRsp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nearby.RspParser;
import rank.JsonParser2;
import rx.j_2;

/**
 * HTTP data source. Every request method builds one URL from Conf, issues one request and ends the
 * given subscriber with exactly one terminal call: onNext followed by onCompleted on success, or a
 * single onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Fetches nearby groups and people for a latitude/longitude pair and a user id. Unlike the
     * other methods, it validates with isValidResponse instead of checkResponse and parses with
     * RspParser instead of fastjson.
     */
    private void requestNearByGroupAndPersonInfo(String lat, String lng, long uid, j_2 subscriber) {

        String nearByGroupAndPersonInfo = getConf().getNearByGroupAndPersonInfo(lat, lng, uid);

        // One parser is created per request and captured by the listener, so requests never share
        // parser state.
        final RspParser parser = new RspParser();
        new HttpRequest(true, true, getContext()).request(nearByGroupAndPersonInfo, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                // A response that fails validation ends here with onError, before anything is
                // parsed.
                if (!HttpResponseChecker.isValidResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result)) {
                    subscriber.onError(new HttpResultException(args, httpUrl, result));
                    return;
                }
                // A valid response can still have an empty body. It is turned into an error here
                // so the parser never sees it.
                if (StringUtils.isEmpty(result)) {
                    subscriber.onError(new HttpResultException(args, httpUrl, result));
                    return;
                }
                // onNext and onCompleted sit inside the try, so an exception thrown by the
                // subscriber itself is also caught and passed to onError.
                try {
                    GroupAndPersonInfoRsp groupAndPersonInfoRsp = parser.parse(result);
                    // A null parse result counts as a failed request, not as an empty success.
                    if (groupAndPersonInfoRsp != null) {
                        subscriber.onNext(groupAndPersonInfoRsp);
                        subscriber.onCompleted();

                    } else {
                        subscriber.onError(new HttpResultException(args, httpUrl, result));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }

        });

    }

    /**
     * Loads one page of a topic's detail in the given order. page and pagerSize are passed to Conf
     * unchanged, including null.
     */
    private void requestNewTopicDetail(short orderBy, long topicId, Integer page, Integer pagerSize, j_2 responseSubscriber) {
        String topicDetailUrl = getConf().getNewTopicDetail(orderBy, topicId, page, pagerSize);
        new HttpRequest(true, true, getContext()).request(topicDetailUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    // Empty bodies are rejected before fastjson parses them.
                    if (StringUtils.isEmpty(result)) {
                        responseSubscriber.onError(new HttpResultException(args, httpUrl, result));

                        return;
                    }
                    try {
                        NewTopicDetailRsp rsp = JSON.parseObject(result, NewTopicDetailRsp.class);
                        // Only a non-null result is emitted. A null parse result becomes an
                        // HttpResultException carrying the raw response.
                        if (rsp != null) {
                            responseSubscriber.onNext(rsp);
                            responseSubscriber.onCompleted();
                        } else {
                            responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        }
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Sends a join-state change for a topic and emits the generic Rsp. There is no empty-body
     * check; a null parse result falls into the error branch below.
     */
    private void requestNewTopicJoin(short state, Long topicId, Long userId, Integer authorId, j_2 responseSubscriber) {
        String topicDetailUrl = getConf().getTopicJoin(state, topicId, userId, authorId);
        new HttpRequest(true, true, getContext()).request(topicDetailUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(result, Rsp.class);
                        if (rsp != null) {
                            responseSubscriber.onNext(rsp);
                            responseSubscriber.onCompleted();
                        } else {
                            responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        }
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Fetches the official notice. Here the Conf is looked up through the service factory rather
     * than getConf().
     */
    private void requestOfficialNotice(j_2 responseSubscriber){
        String officialNoticeUrl = getServiceFactory().getServiceProvider(Conf.class).getOfficialNoticeUrl();
        // The second HttpRequest flag is false here, while every other context-bound request in
        // this class passes true.
        new HttpRequest(true, false, getContext()).request(officialNoticeUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    // An empty body ends with onError and nothing is emitted.
                    if (StringUtils.isEmpty(result)) {
                        responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                    } else {
                        try {
                            // The parse result is emitted without a null check.
                            OfficialNoticeRsp officalNoticeRsp = JSON.parseObject(result, OfficialNoticeRsp.class);
                            responseSubscriber.onNext(officalNoticeRsp);
                            responseSubscriber.onCompleted();
                        } catch (Exception e) {
                            responseSubscriber.onError(e);
                        }
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Loads one page of a song-square tab. page and pageSize go straight into the URL.
     */
    private void requestOnlineFriendTabDetailList(long tabId, int page, int pageSize, j_2 responseSubscriber){
        String tabDetailListUrl = getServiceFactory().getServiceProvider(Conf.class).getSongSquareCommonTabDetailUrl(tabId, page, pageSize);
        new HttpRequest(true, true, getContext()).request(tabDetailListUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        // Whatever JSON.parseObject returns, null included, is passed to onNext. A
                        // parse failure reaches onError through the catch.
                        SongSquareOnlineFriendTabDetailRsp rsp = JSON.parseObject(result, SongSquareOnlineFriendTabDetailRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Loads open-group info for groupId. The response is checked, then parsed directly, with no
     * separate empty-body check.
     */
    private void requestOpenGroupInfo(long groupId, j_2 responseSubscriber){
        String openGroupInfoUrl = getServiceFactory().getServiceProvider(Conf.class).getOpenGroupInfoUrl(groupId);
        new HttpRequest(true, true, getContext()).request(openGroupInfoUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {


                    try {
                        OpenGroupInfoRsp openGroupInfoRsp = JSON.parseObject(result, OpenGroupInfoRsp.class);
                        responseSubscriber.onNext(openGroupInfoRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Loads the open-group threshold for groupId, using the same check, parse and emit sequence as
     * requestOpenGroupInfo.
     */
    private void requestOpenGroupThreshold(long groupId, j_2 responseSubscriber){
        String openGroupThresholdUrl = getServiceFactory().getServiceProvider(Conf.class).getOpenGroupThreshold(groupId);
        new HttpRequest(true, true, getContext()).request(openGroupThresholdUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        OpenGroupThresholdRsp openGroupThresholdRsp = JSON.parseObject(result, OpenGroupThresholdRsp.class);
                        responseSubscriber.onNext(openGroupThresholdRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Loads guard info for a group at the given guard level.
     */
    private void requestOpenGuardInfo(long groupId, int guardLevel, j_2 responseSubscriber){
        String openGuardInfoUrl = getServiceFactory().getServiceProvider(Conf.class).getOpenGuardUrl(groupId, guardLevel);
        new HttpRequest(true, true, getContext()).request(openGuardInfoUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        OpenGuardInfoRsp openGuardInfoRsp = JSON.parseObject(result, OpenGuardInfoRsp.class);
                        responseSubscriber.onNext(openGuardInfoRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Day ranking limited to topSize entries. The month, total, week and region variants below
     * differ only in the URL they request. All of them parse with the shared JsonParser2 instance.
     */
    private void requestPoplarityRankDay(int topSize, j_2 responseSubscriber){
        String poplarityRankDayUrl = getServiceFactory().getServiceProvider(Conf.class).getPoplarityRankDayUrl(topSize);
        new HttpRequest(true, true, getContext()).request(poplarityRankDayUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        // The emitted type is whatever JsonParser2.parse returns. Subscribers of
                        // all ranking requests receive the same type.
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Month ranking, with the same flow as the day ranking.
     */
    private void requestPoplarityRankMonth(int topSize, j_2 responseSubscriber){
        String poplarityRankMonthUrl = getServiceFactory().getServiceProvider(Conf.class).getPoplarityRankMonthUrl(topSize);
        new HttpRequest(true, true, getContext()).request(poplarityRankMonthUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Total ranking, with the same flow as the day ranking.
     */
    private void requestPoplarityRankTotal(int topSize, j_2 responseSubscriber){
        String poplarityRankTotalUrl = getServiceFactory().getServiceProvider(Conf.class).getPoplarityRankTotalUrl(topSize);
        new HttpRequest(true, true, getContext()).request(poplarityRankTotalUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Ranking for one region. regionId and topSize both go into the URL.
     */
    private void requestPopularRegionRank(int regionId, int topSize, j_2 responseSubscriber){
        String popularRegionRankUrl = getServiceFactory().getServiceProvider(Conf.class).getPopularRegionRankUrl(regionId, topSize);
        new HttpRequest(true, true, getContext()).request(popularRegionRankUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Week ranking, with the same flow as the day ranking.
     */
    private void requestPoplarityRankWeek(int topSize, j_2 responseSubscriber){
        String poplarityRankWeekUrl = getServiceFactory().getServiceProvider(Conf.class).getPoplarityRankWeekUrl(topSize);
        new HttpRequest(true, true, getContext()).request(poplarityRankWeekUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        responseSubscriber.onNext(JsonParser2.getInstance().parse(result));
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Pulls the newest group chat messages after lastMsgID, up to limit. Unlike the other
     * requests, this one carries user and token headers.
     */
    private void requestPullMessageLatestUrl(long groupId, int sentence, long lastMsgID, int limit, String userId, String headerToken, j_2 responseSubscriber){
        String pullMessageLatestUrl = getServiceFactory().getServiceProvider(Conf.class).getPullMessageLatestUrl(groupId, sentence, lastMsgID, limit);
        // The header values are put in exactly as given. HashMap accepts null, so a missing userId
        // or token is not caught here.
        Map<String, String> headers = new HashMap<>();
        headers.put("userID", userId);
        headers.put("X-TOKEN", headerToken);
        // This request is built without a context and with a different flag pair from the rest of
        // the class.
        new HttpRequest(false, true)
                .requestWithHeaders(pullMessageLatestUrl, headers, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                        if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                            // The stat report fires as soon as the response check passes, before
                            // parsing. A body that later fails to parse has still been reported
                            // with true.
                            StatReporter.reportHttpResult(httpUrl, result, true);
                            try {
                                PullGroupChatMessageRsp pullGroupChatMessageRsp = JSON.parseObject(result, PullGroupChatMessageRsp.class);
                                responseSubscriber.onNext(pullGroupChatMessageRsp);
                                responseSubscriber.onCompleted();
                            } catch (Exception ex) {
                                responseSubscriber.onError(ex);
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        }
                    }

                });
    }

    /**
     * Queries an article list. All five arguments are handed to Conf in this order.
     */
    private void requestQueryArticleList(String userId, int categoryId, int aid, int tabId, int limit, j_2 responseSubscriber){
        String queryArticleList = getServiceFactory().getServiceProvider(Conf.class).getQueryArticleList(userId, categoryId, aid, tabId, limit);
        new HttpRequest(true, true, getContext()).request(queryArticleList, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        ArticleRsp articleRsp = JSON.parseObject(result, ArticleRsp.class);
                        responseSubscriber.onNext(articleRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception ex) {
                        responseSubscriber.onError(ex);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Looked-not and look-not paging share execQueryNotByPage and differ only in the URL built
     * here.
     */
    private void requestQueryLookedNotByPage(int page, int pageSize, j_2 responseSubscriber) {
        String queryLookedNotByPageUrl = getConf().getQueryLookedNotByPageUrl(page, pageSize);
        execQueryNotByPage(queryLookedNotByPageUrl, responseSubscriber);

    }

    /**
     * Same routine as requestQueryLookedNotByPage, with a different URL.
     */
    private void requestQueryLookNotByPage(int page, int pageSize, j_2 responseSubscriber) {
        String queryLookNotNotByPageUrl = getConf().getQueryLookNotByPageUrl(page, pageSize);
        execQueryNotByPage(queryLookNotNotByPageUrl, responseSubscriber);

    }

    /**
     * Fetches quick-comment presets. An empty body is rejected before parsing.
     */
    private void requestQuickComment(j_2 responseSubscriber) {
        String quickCommentUrl = getServiceFactory().getServiceProvider(Conf.class).getQuickCommentUrl();
        new HttpRequest(true, true, getContext()).request(quickCommentUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    if (StringUtils.isEmpty(result)) {

                        responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        return;
                    }
                    try {
                        QuickCommentRsp quickCommentRsp = JSON.parseObject(result, QuickCommentRsp.class);
                        responseSubscriber.onNext(quickCommentRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }

            }
        });
    }

    /**
     * Recent contacts are parsed by hand instead of through JSON.parseObject into a bean, because
     * each entry is converted by SpaceUser.parseFromRelationToSpaceUser.
     */
    private void requestRecentContractList(j_2 responseSubscriber) {


        String recentContractListUrl = getServiceFactory().getServiceProvider(Conf.class).getRecentContractListUrl();

        new HttpRequest(true, true, getContext()).request(recentContractListUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        // A null JSONObject, from a null or empty body, is reported as an error
                        // below.
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            CharacterRelationRsp characterRelationRsp = new CharacterRelationRsp();

                            RelationDTOBean relationDTOBean = new RelationDTOBean();

                            // getIntValue yields 0 when retCode is missing, so a missing code
                            // cannot be told apart from a code of 0.
                            characterRelationRsp.setRetCode(jsonObject.getIntValue("retCode"));
                            characterRelationRsp.setRetMsg(jsonObject.getString("retMsg"));
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            // Success requires a "result" object. Without one the request fails
                            // even if retCode is present.
                            if (resultObject != null) {
                                // totalCount is taken from the server, not from the list size. For
                                // example, a page may hold 20 entries while totalCount is 120.
                                int totalCount = resultObject.getIntValue("totalCount");
                                // If "resultList" is missing, getJSONArray returns null and size()
                                // throws. The catch below turns that into onError.
                                JSONArray resultList = resultObject.getJSONArray("resultList");
                                List<SpaceUser> spaceUserList = new ArrayList<>();
                                // Entries keep the server's order, one SpaceUser per JSON object.
                                for (int i = 0; i < resultList.size(); ++i) {
                                    JSONObject contractJsonObject = resultList.getJSONObject(i);
                                    SpaceUser contract = new SpaceUser();
                                    contract.parseFromRelationToSpaceUser(contractJsonObject);
                                    spaceUserList.add(contract);
                                }

                                relationDTOBean.setResultList(spaceUserList);
                                relationDTOBean.setTotalCount(totalCount);
                                characterRelationRsp.setResult(relationDTOBean);
                                responseSubscriber.onNext(characterRelationRsp);
                                responseSubscriber.onCompleted();
                            } else {
                                relationDTOBean.setTotalCount(0);
                                relationDTOBean.setResultList(new ArrayList<>());
                                responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                            }
                        } else {
                            responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        }
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });

    }

    /**
     * Loads a recite list page of the given type, sorted by sort.
     */
    private void requestReciteList(int listType, int page, int pagesize, int sort, j_2 responseSubscriber) {

        String reciteListUrl = getServiceFactory().getServiceProvider(Conf.class).getReciteListUrl(listType, page, pagesize, sort);
        new HttpRequest(true, true, getContext()).request(reciteListUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        ReciteListRsp reciteListRsp = JSON.parseObject(result, ReciteListRsp.class);
                        responseSubscriber.onNext(reciteListRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

    /**
     * Serves both the suggestion list and the full search result. isSuggest chooses the URL, and
     * both responses parse into ReciteSearchSuggestRsp.
     */
    private void requestReciteSearchSuggestData(String key, int page, int pageSize, boolean isSuggest, j_2 responseSubscriber) {

        Conf config = getServiceFactory().getServiceProvider(Conf.class);
        // Both URL builders receive this same list in the order key, page, pageSize.
        List<Object> params = new ArrayList<>();
        params.add(key);
        params.add(page);
        params.add(pageSize);
        String reciteUrl;
        if (isSuggest) {
            // 按照Key显示suggest列表
            reciteUrl = config.getReciteSearchSuggestUrl(params);
        } else {
            // 显示具体搜索内容
            reciteUrl = config.getReciteSearchResultUrl(params);
        }
        new HttpRequest(true, true, getContext()).request(reciteUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    // An empty body is an error in both modes.
                    if (StringUtils.isEmpty(result)) {
                        responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                        return;
                    }
                    try {
                        ReciteSearchSuggestRsp rsp = JSON.parseObject(result, ReciteSearchSuggestRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }

            }

        });

    }

    /**
     * Fetches the recite tab list. The parse result is emitted without a null check.
     */
    private void requestReciteTabList(j_2 responseSubscriber) {


        String reciteTabListUrl = getServiceFactory().getServiceProvider(Conf.class).getReciteTabListUrl();

        new HttpRequest(true, true, getContext()).request(reciteTabListUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        ReciteTabListRsp reciteTabListRsp = JSON.parseObject(result, ReciteTabListRsp.class);
                        responseSubscriber.onNext(reciteTabListRsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });

    }

    /**
     * Fetches received comments of the given type for recvID.
     */
    private void requestRecvComment(int type, String recvID, j_2 responseSubscriber) {
        String recvCommentUrl = getServiceFactory().getServiceProvider(Conf.class).getRecvComment(type, recvID);
        new HttpRequest(true, true, getContext()).request(recvCommentUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult args, String httpUrl, String result) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), args, httpUrl, result, false)) {
                    try {
                        RecvCcommnetResutltRsp rsp = JSON.parseObject(result, RecvCcommnetResutltRsp.class);
                        responseSubscriber.onNext(rsp);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        responseSubscriber.onError(e);
                    }
                } else {
                    responseSubscriber.onError(new HttpResultException(args, httpUrl, result));
                }
            }
        });
    }

}

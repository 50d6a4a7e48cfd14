package com.vv51.mvbox.repository.datasource.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.MemberAdapter;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SVideoRecommendSongRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentRsp;
import com.vv51.mvbox.repository.entities.http.DynamicSubCommentRsp;
import com.vv51.mvbox.repository.entities.http.PlayWithMatchResultRsp;
import com.vv51.mvbox.repository.entities.http.PlayWithMatchRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SpaceAvVisitorRsp;
import com.vv51.mvbox.repository.entities.http.TopicActiveUserRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullFirstListRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListMenuRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullRecAndMyListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import functional.Maybe;
import parser.DynamicShareDetailParser;
import rx.j_2;

/**
 * Every private method here follows one pattern. It builds a URL from the Conf provider and sends
 * one HttpRequest. On success it emits one parsed object followed by onCompleted; otherwise it
 * calls onError.
 */
public class DataSourceHttpApi
        extends DataSource
        implements HttpApi {

    /**
     * Records a visitor on a dynamic with a POST. The reply is mapped onto the plain Rsp class.
     */
    private void subscribeDynamicDetailRecordVisitor(long dynamicId, int type, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getDynamicDetailRecordVisitorUrl(dynamicId, type);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                // A failed check never reaches the parser. It is reported as an
                // HttpResultException that carries the result, the URL and the raw message.
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    // onNext and onCompleted are both inside the try. An exception from parsing,
                    // or one thrown by the subscriber's own onNext or onCompleted, is therefore
                    // delivered as onError.
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * Praise on a dynamic is sent as a GET, unlike the comment praise calls further down, which
     * use POST.
     */
    private void subscribeDynamicPraise(long dynamicId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDynamicPraiseUrl(dynamicId);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * content goes to Conf to be built into the share URL. The reply is read as an SRsp rather
     * than an Rsp.
     */
    private void subscribeDynamicShare(long dynamicId, String content, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDynamicShareUrl(dynamicId, content);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, SRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * Cancels a praise with a GET. The reply is read as an Rsp.
     */
    private void subscribeDynamicShareCancePraise(long dynamicId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getDynamicShareCancePraiseUrl(dynamicId);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * The page size is fixed at 15 and page is forwarded as given, so callers step through
     * comments 15 at a time.
     */
    private void subscribeDynamicShareComments(long dynamicId, int page, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getQueryDynamicShareCommentsUrl(dynamicId, 15, page);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, DynamicCommentRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    private void subscribeDynamicShareDetail(long dynamicId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDynamicShareDetail(dynamicId);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        // This body goes through DynamicShareDetailParser instead of
                        // JSON.parseObject. Anything that parser throws reaches onError, just as a
                        // JSON failure would.
                        subscriber.onNext(DynamicShareDetailParser.getInstance().parse(message));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * Same request shape as the cancel call above: a GET to a Conf-built URL, with the reply read
     * as an Rsp.
     */
    private void subscribeDynamicSharePraise(long dynamicId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDynamicSharePraiseUrl(dynamicId);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * Same shape as subscribeDynamicSubComments, but the URL comes from the share sub-comment
     * getter. Both methods parse into DynamicSubCommentRsp.
     */
    private void subscribeQueryShareSubComments(long songId, long comId, int page, int size, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getQueryDynamicShareSubCommentsUrl(songId, comId, page, size);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, DynamicSubCommentRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * page and size are passed through unchanged. No page size is fixed here, unlike in
     * subscribeDynamicShareComments.
     */
    private void subscribeDynamicSubComments(long songId, long comId, int page, int size, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getQueryDynamicSubCommentsUrl(songId, comId, page, size);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, DynamicSubCommentRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * type is forwarded to Conf unchanged, so its allowed values are decided by the URL builder,
     * not here.
     */
    private void subscribeDynamicThirdShare(long dynamicId, int type, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getDynamicThirdShareUrl(dynamicId, type);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * Takes no arguments, so the request URL comes entirely from Conf.
     */
    private void subscribeFirstClassifyList(final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getFirstClassifyListUrl();
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, TopicFullFirstListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    // Falls back to a response carrying only the outer return code and message when no result is present
    private static PlayWithMatchRsp toPlayWithMatchRsp(PlayWithMatchResultRsp rsp) {
        // rsp must not be null, because getResult is called on it directly; mapPlayWithMatchResult
        // wraps it in Maybe before calling this. A present result is returned unchanged, and the
        // outer retCode and retMsg are not copied onto it.
        PlayWithMatchRsp result = rsp.getResult();
        if (result == null) {
            result = new PlayWithMatchRsp();
            result.setRetCode(rsp.getRetCode());
            result.setRetMsg(rsp.getRetMsg());
        }
        return result;
    }

    /**
     * Unwraps the match response with toPlayWithMatchRsp, then passes the result through
     * transformPlayWithMatchRsp. orElse supplies a blank PlayWithMatchRsp when the chain yields
     * nothing. Java evaluates that argument before orElse runs, so the fallback object is built on
     * every call.
     */
    private static PlayWithMatchRsp mapPlayWithMatchResult(PlayWithMatchResultRsp rsp) {
        return (PlayWithMatchRsp) Maybe.of(rsp).map(item -> toPlayWithMatchRsp(item))
                .map(item -> transformPlayWithMatchRsp(item)).orElse(new PlayWithMatchRsp());
    }

    /**
     * This method and the three comment praise methods after it all POST with nothing but the URL,
     * and parse the reply into Rsp. They differ only in the Conf getter they use.
     */
    private void subscribePraiseCancelDynamicComment(long commentId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getPraiseCancelDynamicCommentUrl(commentId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    private void subscribePraiseCancelDynamicShareComment(long songCommentId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getPraiseCancelDynamicShareCommentUrl(songCommentId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    private void subscribePraiseDynamicComment(long commentId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getPraiseDynamicCommentUrl(commentId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    private void subscribeDynamicSharePraiseComment(long songCommentId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getPraiseDynamicShareCommentUrl(songCommentId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * code is built into the URL by Conf. The reply is parsed as TopicFullRecAndMyListRsp.
     */
    private void subscribeRecommendTopicListUrl(String code, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getRecommendTopicListUrl(code);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, TopicFullRecAndMyListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * The whole params array is handed to Conf to build the query. Its length and order are not
     * checked here.
     */
    private void subscribeSVideoRecommendSongByStPropUrl(long[] params, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getSVideoRecommendSongByStPropUrl(params);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, SVideoRecommendSongRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * stUrl, userID and songID only shape the callback URL. The reply is read as a plain Rsp.
     */
    private void subscribeSVideoShareCallback(String stUrl, int userID, int songID, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getSVideoShareCallbackUrl(stUrl, userID, songID);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * classifyCode is forwarded to Conf. The reply is parsed as TopicFullListMenuRsp.
     */
    private void subscribeSecondClassifyList(long classifyCode, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSecondClassifyListUrl(classifyCode);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, TopicFullListMenuRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * The URL builder is given 1 as its second argument on every call; only articleId and content
     * vary. Like subscribeDynamicShare, the reply is an SRsp.
     */
    private void subscribeShareArticleToMoments(long articleId, String content, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getShareArticleToMomentsUrl(articleId, 1, content);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, SRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * The top and cancel-top calls both POST and parse the reply into Rsp. They differ only in the
     * Conf URL getter.
     */
    private void subscribeSmallVideoCancelTop(long videoId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getSmallVideoCancelTopUrl(videoId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    private void subscribeSmallVideoTop(long videoId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmallVideoTopUrl(videoId);
        new HttpRequest(true, true, getContext()).requestPost(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

    /**
     * The URL and form parameters come from the caller rather than from Conf. The body is read
     * field by field instead of being mapped onto a class with JSON.parseObject.
     */
    private void subscribeSpaceAvVisitors(String visitorUrl, Map params, final j_2 subscriber) {
        HttpResponseListener listener = new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                Context context = DataSourceHttpApi.this.getContext();
                int index = 0;
                if (HttpResponseChecker.isSuccess(context, result, url, message, false)) {
                    try {
                        JSONObject object = JSON.parseObject(message);
                        SpaceAvVisitorRsp rsp = new SpaceAvVisitorRsp();
                        // Only a body whose retCode is exactly 1000 fills the response. A null
                        // parse result or any other code still emits a SpaceAvVisitorRsp with
                        // nothing set, so the server's code and message are not passed on and the
                        // visitor list is left unset.
                        if (object != null && object.getIntValue("retCode") == 1000) {
                            rsp.setRetCode(object.getIntValue("retCode"));
                            rsp.setRetMsg(object.getString("retMsg"));
                            // The list is attached to the response before it is filled, so once
                            // the loop ends the response holds every parsed entry. If
                            // MemberAdapter.parse throws, the whole response is dropped and
                            // onError follows.
                            List<MemberAdapter> list = new ArrayList<>();
                            rsp.setSpaceAvVisitor(list);
                            // fastjson returns null here when the spaceAvVisitor key is absent.
                            // The size() call below then throws inside the try, so the subscriber
                            // gets onError rather than a partial response.
                            JSONArray jsonArray = object.getJSONArray("spaceAvVisitor");
                            for (; index < jsonArray.size(); index++) {
                                list.add(MemberAdapter.parse(jsonArray.getJSONObject(index)));
                            }
                        }
                        // This runs after every successful HTTP check, including the unfilled case
                        // above. Callers must check retCode before relying on the visitor list.
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        };
        // The listener is fully built before the request is sent. params goes out with the POST
        // instead of being built into the URL.
        new HttpRequest(true, true, getContext()).requestPostWithParams(visitorUrl, params, listener);
    }

    /**
     * topicId is built into the URL by Conf. The reply is mapped onto TopicActiveUserRsp.
     */
    private void subscribeTopicActiveUser(long topicId, final j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicActiveUser(topicId);
        new HttpRequest(true, true, getContext()).requestGet(url, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String message) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, message, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(message, TopicActiveUserRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, message));
                }
            }

        });
    }

}

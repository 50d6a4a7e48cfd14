package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.RedbagRsp;
import com.vv51.mvbox.repository.entities.http.CheckNewPopRsp;
import com.vv51.mvbox.repository.entities.http.CheckPopObjRsp;
import com.vv51.mvbox.repository.entities.http.CheckPopRsp;
import com.vv51.mvbox.repository.entities.http.ContributeRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSingerDynamicRsp;
import com.vv51.mvbox.repository.entities.http.ListenReportTimeRsp;
import com.vv51.mvbox.repository.entities.http.MessageAtMeRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SelectTopicTypeMenuRsp;
import com.vv51.mvbox.repository.entities.http.TopicListByTypeRsp;
import com.vv51.mvbox.repository.entities.vvsing.FashionUserListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import cover.CoverStatusParser;
import dynamic.DynamicDetailParser;
import java.lang.reflect.Type;
import java.util.List;
import optional.NullableChain;

import rx.j_2;

/**
 * HTTP-backed data source. Each private method builds a request URL, issues the call through
 * HttpRequest and reports to the given subscriber. A body that passes HttpResponseChecker is
 * parsed and emitted once, followed by completion. A failed check or a parse failure is reported
 * through onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {
    private void recordUserPassDoorSelectedSubscribe(long toId, int doorNum, long doorGainNum, String name, final j_2 subscriber) {
        // The URL comes from getConf() here, while the sibling methods look up Conf through
        // getServiceFactory().getServiceProvider.
        String requestUrl = getConf().recordUserPassDoorSelected(toId, doorNum, doorGainNum, name);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // Parsing runs inside the try, so malformed JSON reaches the subscriber
                        // through onError instead of escaping into the HTTP listener. An exception
                        // thrown by onNext or onCompleted lands in the same catch. So a subscriber
                        // that throws during onCompleted can see onError after it has already
                        // received a value.
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    // Any response that fails the checker becomes an HttpResultException carrying
                    // the result, url and raw body, and no value is emitted. The checker and the
                    // parse path are the only two outcomes; each request ends in exactly one
                    // onCompleted or one onError unless a subscriber callback itself throws.
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Paging uses both a page number and the last message seen. Both go to Conf.recvAtm unchanged.
     */
    private void recvAtmSubscribe(int pageNum, String lastMessage, int pageSize, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).recvAtm(pageNum, lastMessage, pageSize);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, MessageAtMeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void redbagTakeSubscribe(String redPacketId, String companyId, boolean channel, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).redbagTake(redPacketId, companyId, channel);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // The raw body string is emitted unparsed. Callers of this path must do
                        // their own decoding. The try here only guards the subscriber callbacks,
                        // unlike redbagTakeNewSubscribe, which parses into RedbagRsp first.
                        subscriber.onNext(msg);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void redbagTakeNewSubscribe(String redPacketId, String companyId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).redbagTakeNew(redPacketId, companyId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // Parsed into a typed RedbagRsp before emitting, so a body that is not
                        // valid JSON for RedbagRsp ends in onError.
                        RedbagRsp redbagRsp = JSON.parseObject(msg,RedbagRsp.class);
                        subscriber.onNext(redbagRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * The list is handed to Conf.removeFans untyped. How the IDs are encoded into the URL is
     * decided there.
     */
    private void removeFansSubscribe(List fanIds, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).removeFans(fanIds);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Reports are sent by GET, and the plain Rsp is emitted.
     */
    private void reportSubscribe(int userId, String songId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getReportUrl(userId, songId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void reportCoverStatusSubscribe(int type, long musicId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getReportCoverStatusUrl(type, musicId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // Parsing is delegated to the shared CoverStatusParser instance. Whatever
                        // it throws is reported through onError.
                        subscriber.onNext(CoverStatusParser.getInstance().parse(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * The response maps onto ListenReportTimeRsp rather than the plain Rsp used by most reports
     * here.
     */
    private void reportListenOneTimestSubscribe(long recordId, int recordType, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).reportListenOneTimestUrl(recordId, recordType);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, ListenReportTimeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void reportVideoPlayTimeSubscribe(long videoId, long playTime, long startDuration, long needDuration, int type, String mediaType, String deviceKey, int autoPlay, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).reportVideoPlayTime(videoId, playTime, startDuration, needDuration, type, mediaType, deviceKey, autoPlay);
        // The built URL is logged before sending, and the result and body are logged on response.
        // This way both appear in the log whether or not the check passes.
        log.e("reportVideoPlayTime() url=" + requestUrl);
        // Unlike most requests here, this one is a POST built with the four-argument HttpRequest
        // constructor. requestByPostMethodEncryptSubscribe uses the same construction.
        new HttpRequest(true, true, true, getContext()).doPost(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                log.f("reportVideoPlayTime() result=%s msg=%s", result, msg);
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void reqDelCommentUrlSubscribe(long commentId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getdelCommentUrl(commentId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * The caller supplies the full URL. The body is handed to FashionUserListRsp's own static
     * parser rather than to fastjson.
     */
    private void reqFashionUserListSubscribe(String requestUrl, final j_2 subscriber) {
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(FashionUserListRsp.parseFashionUserList(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * The caller supplies the full URL. GlobalSingerDynamicRsp's static parser decodes the body.
     */
    private void reqVvsingGlobalSingerDataSubscribe(String requestUrl, final j_2 subscriber) {
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(GlobalSingerDynamicRsp.parseGlobalSinger(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Generic GET. The caller supplies the URL and target class, and fastjson maps the body onto
     * that class.
     */
    private void requestByGetMethodSubscribe(String requestUrl, final Class clazz, final j_2 subscriber) {
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Takes a reflect Type rather than a Class so fastjson can build generic targets, such as a
     * parameterized list, that a raw Class cannot describe.
     */
    private void requestByGetMethodTypeSubscribe(String requestUrl, final Type type, final j_2 subscriber) {
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void requestByGetMethodSyncSubscribe(String requestUrl, final Class clazz, final j_2 subscriber) {
        // Same as requestByGetMethodSubscribe except that the first HttpRequest flag is false.
        // That flag is the only difference between the two, so changes to parsing or error
        // handling must be made in both.
        new HttpRequest(false, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Generic POST. Only the URL is passed to doPost, so any parameters must already be part of
     * requestUrl.
     */
    private void requestByPostMethodSubscribe(String requestUrl, Class clazz, final j_2 subscriber) {
        new HttpRequest(true, true, getContext()).doPost(requestUrl, new HttpResponseListener() {
            // This listener parameter shadows the method's requestUrl. The checker and the
            // exception use the url the listener reports, not the one that was passed in.
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    private void requestByPostMethodEncryptSubscribe(String requestUrl, Class clazz, final j_2 subscriber) {
        // Uses the four-argument HttpRequest constructor with an extra true flag. That is the
        // constructor reportVideoPlayTimeSubscribe also uses; the plain POST variant uses the
        // three-argument form.
        new HttpRequest(true, true, true, getContext()).doPost(requestUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    private void requestByPostMethodSyncSubscribe(String requestUrl, final Class clazz, final j_2 subscriber) {
        // Same as requestByPostMethodSubscribe except that the first HttpRequest flag is false.
        // Keep both in step when changing the response handling.
        new HttpRequest(false, true, getContext()).doPost(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, clazz));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    /**
     * Cancels a praise through a GET and emits the plain Rsp.
     */
    private void requestCanceDynamicPraiseSubscribe(long dynamicId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getCanceDynamicPraiseUrl(dynamicId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    /**
     * Never returns null. If the response, its pop object or any mapped step yields nothing, the
     * orElse default applies and callers get a fresh CheckNewPopRsp. Java evaluates that default
     * argument on every call, even when the chain holds a value.
     */
    private static CheckNewPopRsp checkNewPopFromObj(CheckPopObjRsp rsp) {
        return NullableChain.ofNullable(rsp)
            .map(CheckPopObjRsp::getPopObj)
            .map(CheckPopRsp::castCheckNewPopRsp)
            .map(DataSourceHttpApi::checkNewPopResult)
            .orElse(new CheckNewPopRsp());
    }

    /**
     * The body maps onto SelectTopicTypeMenuRsp. Fields the class lacks are not kept.
     */
    private void requestChooseClassifyListUrlSubscribe(int topicId, int type, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getTopicSubTypeListUrl(topicId, type);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, SelectTopicTypeMenuRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * All five filters, including songId, go into the URL unchanged. No range checks are done
     * here.
     */
    private void requestClassifyTopicListUrlSubscribe(int topicId, int type, int page, int pageSize, long songId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getTopicListByTypeUrl(topicId, type, page, pageSize, songId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, TopicListByTypeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Uses the same ContributeRsp target as requestContributeRecommendSubscribe, so both endpoints
     * must return that shape.
     */
    private void requestContributeSubscribe(long type, int position, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getContributeUrl(type, position);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, ContributeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    private void requestContributeRecommendSubscribe(long songId, int page, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getContributeRecommendUrl(songId, page);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, ContributeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Sent as POST with only the URL; no body is passed to doPost here.
     */
    private void requestDelDynamicCommentSubscribe(long commentId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getDelDynamicCommentUrl(commentId);
        new HttpRequest(true, true, getContext()).doPost(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    /**
     * Sent as POST with only the URL, like the non-share delete above.
     */
    private void requestDelDynamicShareCommentSubscribe(long commentId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getDelDynamicShareCommentUrl(commentId);
        new HttpRequest(true, true, getContext()).doPost(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }
    /**
     * Both IDs are passed to the URL builder. The result is a plain Rsp with no extra fields read
     * here.
     */
    private void requestDeleteMomentsSubscribe(final long dynamicId, long momentId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getDeleteMomentsUrl(dynamicId, momentId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    private void requestDynamicCommentsSubscribe(long dynamicId, final int pageNum, final j_2 subscriber) {
        // The page size is fixed at 15 here and only the page number comes from the caller. Note
        // the order in the URL builder call: size comes before page, while getTopicListByTypeUrl
        // takes page before pageSize.
        int sizePerPage = 15;
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getQueryDynamicCommentsUrl(dynamicId, sizePerPage, pageNum);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, DynamicCommentRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

    private void requestDynamicDetailSubscribe(long dynamicId, final j_2 subscriber) {
        String requestUrl = getServiceFactory().getServiceProvider(Conf.class).getDynamicDetail(dynamicId);
        new HttpRequest(true, true, getContext()).doGet(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, requestUrl, msg, false)) {
                    try {
                        // The detail body goes through the shared DynamicDetailParser instance
                        // rather than fastjson. Any parser exception becomes onError.
                        subscriber.onNext(DynamicDetailParser.getInstance().parse(msg));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, msg));
                }
            }
        });
    }

}

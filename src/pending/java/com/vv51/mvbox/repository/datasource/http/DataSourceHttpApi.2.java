package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.ActivePopupShowRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabDetailRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabRsp;
import com.vv51.mvbox.module.SpaceActivityInfo;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AlbumCreateRsp;
import com.vv51.mvbox.repository.entities.CreateAsrTaskRsp;
import com.vv51.mvbox.repository.entities.SVideoShareCheckStateRsp;
import com.vv51.mvbox.repository.entities.http.AttentionActivityRsp;
import com.vv51.mvbox.repository.entities.http.CopyArticleDraftRsp;
import com.vv51.mvbox.repository.entities.http.CreateArticleAnalysisTask;
import com.vv51.mvbox.repository.entities.http.CreateGroupRsp;
import com.vv51.mvbox.repository.entities.http.FindNamelessRelationsRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoAdSenseRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import requestbody.RequestBodyBuilder;
import rx.j_2;

/**
 * Each private method resolves one endpoint URL, sends a single HttpRequest and bridges its one
 * onResponse callback to the given subscriber. Most URLs come from Conf, except in getAdTaskAward
 * and getActivityInfo, where the caller supplies the URL. Where parsing is wrapped in try/catch,
 * every path ends in one of two ways: onNext followed by onCompleted, or a single onError. A
 * rejected response produces an HttpResultException, and a parse failure passes on the thrown
 * exception. No method emits more than one item.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    private void delSVideoComment(long commentId, j_2<Rsp> subscriber) {
        String delUrl = getServiceFactory().getServiceProvider(Conf.class).getSVideoCommentDelUrl(commentId);
        new HttpRequest(true, true, getContext()).get(delUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                // Only a response accepted by HttpResponseChecker is parsed. Every method here
                // passes false as the last argument, except getAdTaskAward.
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        // fastjson returns null for a null body or a body holding the JSON literal
                        // null. Subscribers of this call must therefore accept a null Rsp as a
                        // normal item.
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        // onCompleted comes straight after the single item. The catch below also
                        // covers exceptions thrown by the subscriber's own onNext or onCompleted,
                        // not just by parsing.
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    // The exception keeps the result, header and body, so the subscriber can
                    // inspect what HttpResponseChecker rejected.
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void checkSmallVideoShareStatus(long smallVideoId, j_2<SVideoShareCheckStateRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).checkSVideoStatusUrl(smallVideoId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, SVideoShareCheckStateRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void checkWorkState(long workId, List workItem, j_2<String> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCheckWorkStateUrl(workId, workItem);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        // The raw body is emitted unparsed. The try therefore guards only the
                        // subscriber's own callbacks.
                        subscriber.onNext(httpResult);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void deleteCollectionRsp(long workId, j_2<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDeleteWorkCollectionUrl(workId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void clearReport(int id, String way, j_2<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getClearReportUrl(id, way);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void deleteCommentInCollectionRsp(Long commentId, j_2<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDeleteCommentInCollectionUrl(commentId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getAdSenseSVideo(long smartVideoId, j_2<SVideoAdSenseRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoAdSenseUrl(smartVideoId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        SVideoAdSenseRsp adSenseRsp = JSON.parseObject(httpResult, SVideoAdSenseRsp.class);
                        // The requested smartVideoId is stamped onto the parsed object, so the
                        // item names its video whatever the body contains. If parsing yields null,
                        // this setter throws and the catch reports it through onError rather than
                        // emitting a null item.
                        adSenseRsp.setSmartVideoId(smartVideoId);
                        subscriber.onNext(adSenseRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void collectArticle(String articleId, j_2<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCollectArticle(articleId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void copyArticleDraft(long articleId, j_2<CopyArticleDraftRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCopyArticleUrl(articleId);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    // An empty body is reported as an HttpResultException, exactly as a rejected
                    // response would be. It never reaches the parser, so subscribers get no item
                    // built from an empty reply.
                    if (!StringUtils.isEmpty(httpResult)) {
                        try {
                            subscriber.onNext(JSON.parseObject(httpResult, CopyArticleDraftRsp.class));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void createAnalysisTask(String outLinkUrl, String outLinkMD5, j_2<CreateArticleAnalysisTask> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getCreateAnalysisTaskUrl();
        // Both values must be non-null. okhttp's FormBody.Builder throws on a null value right
        // here, before any request is sent, and the subscriber is never notified. The builder
        // form-encodes each value, so an outLinkUrl containing & or = still arrives as a single
        // field.
        RequestBody requestBody = new FormBody.Builder().add("outLinkUrl", outLinkUrl).add("outLinkMD5", outLinkMD5).build();
        new HttpRequest(true, true, getContext()).postBody(url, requestBody, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, CreateArticleAnalysisTask.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void deleteAlbumWorks(Long albumId, ArrayList workIds, j_2<Rsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getDeleteAlbumWorksUrl(albumId, workIds);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    /**
     * workIds arrives here already joined into one String, whereas deleteAlbumWorks takes a list.
     * Conf is resolved through getConf() rather than the service factory.
     */
    private void deleteAlbumWorksNew(Long albumId, String workIds, j_2<Rsp> subscriber){
        String url = getConf().getDeleteWorksFromWorkCollectionNewUrl(albumId, workIds);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getActivePopupShow(String ignoreActiveIds, j_2<ActivePopupShowRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getActivePopupShowUrl(ignoreActiveIds);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, ActivePopupShowRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getAddWorkToWorkCollection(String albumId, String workId, j_2<AlbumCreateRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getAddWorkToWorkCollection(albumId, workId);
        // albumId and workId are sent twice, once in the URL built by Conf and once in the POST
        // body.
        RequestBody requestBody = RequestBodyBuilder.getInstance().buildAddWorkToCollectionBody(albumId,workId);
        new HttpRequest(true,true,getContext()).postBody(url,requestBody,new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AlbumCreateRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getAlbumSquareTabList(j_2<AlbumSquareTabRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getAlbumSquareTabListUrl();
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AlbumSquareTabRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getAlbumSquareTabDetailList(long tabId, int tabType, int pageIndex, j_2<AlbumSquareTabDetailRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getAlbumSquareTabDetailListUrl(tabId, tabType, pageIndex);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AlbumSquareTabDetailRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void getAdTaskAward(String url, j_2<String> subscriber){
        // The caller's URL is posted as given, with no body. This is the only request built with
        // the four-argument HttpRequest constructor, and the only validity check that passes true.
        new HttpRequest(true, true, true, getContext()).post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, true)) {
                    try {
                        // The raw body is emitted unparsed, so decoding it is left to the
                        // subscriber.
                        subscriber.onNext(httpResult);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void cleanNoticePoint(int type, j_2<Rsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).cleanNoticePoint(type);
        // This is the only request here built with false as the second HttpRequest flag.
        new HttpRequest(true, false, getContext()).post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    subscriber.onNext(JSON.parseObject(httpResult, Rsp.class));
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void createGroup(List members, j_2<CreateGroupRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).createGroup(members);
        // This POST has no body, so the member list reaches the server only through the URL that
        // Conf builds.
        new HttpRequest(true,true,getContext()).post(url,new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String content) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, header, content, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(content, CreateGroupRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, header, content));
                }
            }
        });
    }

    private void findNamelessRelations(List members, j_2<FindNamelessRelationsRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).findNamelessRelations(members);
        new HttpRequest(true,true,getContext()).get(url,new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String content) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, header, content, false)) {
                    try {
                        FindNamelessRelationsRsp rsp = JSON.parseObject(content, FindNamelessRelationsRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, header, content));
                }
            }
        });
    }

    private void getActivityInfo(String url, j_2<SpaceActivityInfo> subscriber){
        // The URL is used exactly as the caller passed it; no Conf lookup is made.
        new HttpRequest(true,true,getContext()).get(url,new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String header, String content) {
                if(HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, header, content, false)){
                    try{
                        // the activity data sits under the "spaceav" key of the response
                        SpaceActivityInfo info = SpaceActivityInfo.parseSpaceActivityInfo(ContentBufferHelper.getInstance(DataSourceHttpApi.this.getContext()).parseJson(content).getJSONObject("spaceav"));
                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    }catch(Exception e){
                        subscriber.onError(e);
                    }
                }else{
                    subscriber.onError(new HttpResultException(result,header,content));
                }
            }
        });
    }


    private void getActivityUrl(int activityType, j_2<AttentionActivityRsp> subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getActivityUrl(activityType);
        new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AttentionActivityRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void createAlbum(String name, String intro, String coverUrl, ArrayList workIds, ArrayList tags, int albumId, int publish, j_2<AlbumCreateRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).getCreateAlbumUrl(name, intro, coverUrl, workIds, tags, albumId, publish);
        // albumId is given to the URL builder only. The body builder receives every other field,
        // including publish, but not albumId.
        RequestBody requestBody = RequestBodyBuilder.getInstance().buildCreateAlbumBody(name, intro, coverUrl, workIds, tags, publish);
        new HttpRequest(true, true, getContext()).postBody(url, requestBody, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AlbumCreateRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void createAlbumNew(String name, String intro, String coverUrl, ArrayList workIds, String activeIds, int albumId, j_2<AlbumCreateRsp> subscriber){
        String url = getConf().getCreateAlbumUrl(name, intro, coverUrl, workIds, activeIds, albumId);
        // As in createAlbum, albumId reaches only the URL, not the body. activeIds is passed as a
        // single String to both builders.
        RequestBody requestBody = RequestBodyBuilder.getInstance().buildCreateAlbumNewBody(name, intro, coverUrl, workIds, activeIds);
        new HttpRequest(true, true, getContext()).postBody(url, requestBody, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(httpResult, AlbumCreateRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }

    private void createAsrTask(String token, String orderId, String callback, int menmberId, j_2<CreateAsrTaskRsp> subscriber){
        String url = getServiceFactory().getServiceProvider(Conf.class).createAsrTaskUrl(token, orderId, callback, menmberId);
        // This POST has no body. token, orderId, callback and menmberId all travel in the URL
        // built by Conf.
        new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String httpHeader, String httpResult) {
                if (HttpResponseChecker.isResponseValid(DataSourceHttpApi.this.getContext(), result, httpHeader, httpResult, false)) {
                    try {
                        CreateAsrTaskRsp asrTaskRsp = JSON.parseObject(httpResult, CreateAsrTaskRsp.class);
                        // A body that parses to null, such as the literal null, becomes an
                        // HttpResultException. As a result, onNext here only ever receives a
                        // non-null CreateAsrTaskRsp.
                        if(asrTaskRsp != null){
                            subscriber.onNext(asrTaskRsp);
                            subscriber.onCompleted();
                        }else {
                            subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, httpHeader, httpResult));
                }
            }
        });
    }
}

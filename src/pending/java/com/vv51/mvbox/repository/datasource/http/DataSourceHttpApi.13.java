package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadItemListDeserializer;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GlobalHistoryListRsp;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.InternalTestRsp;
import com.vv51.mvbox.repository.entities.http.QueryMoneyLevelChangeRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessRecordRsp;
import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SVideoGenericRsp;
import com.vv51.mvbox.repository.entities.http.SpeechBestVoiceRsp;
import com.vv51.mvbox.repository.entities.http.SpeechCategory;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.VoiceLiveRsp;
import com.vv51.mvbox.repository.entities.http.VpCommentDetailResponse;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawCollectionRsp;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Each private request method below follows one pattern: build the URL through Conf, send it with
 * HttpRequest, and report to the raw Subscriber. When HttpResponseChecker accepts the response,
 * the subscriber gets one onNext and then onCompleted. Otherwise it gets onError with an
 * HttpResultException carrying the result, URL and body. Because onNext runs inside the try block,
 * an exception thrown by the subscriber's own onNext is caught and reported through onError, after
 * a value was already delivered.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Sends a POST, unlike most methods here, which use GET. The body is parsed into a plain Rsp,
     * so callers see only the common response fields.
     */
    private void requestQrCodeJoinGroup(long navigateId, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.qrCodeJoinGroup(navigateId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                // The checker gets the response's own url parameter, which shadows nothing
                // outside, because the URL is a local of the enclosing method. Any exception built
                // below uses that same callback value.
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(content, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Sends a GET to the group check URL for navigateId and emits a GroupInviteRsp.
     */
    private void requestQrCodeVerifGroup(long navigateId, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.qrCodeVerifGroup(navigateId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(content, GroupInviteRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Emits the raw response string without parsing it, so the subscriber must decode it. The
     * userIds list goes to Conf as given, and the shown code checks neither its size nor its
     * contents.
     */
    private void requestBatchStealthAccess(List userIds, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getQueryBatchUrl(userIds);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        subscriber.onNext(content);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Takes a ready-made URL instead of asking Conf for one, so the caller owns its format and
     * parameters.
     */
    private void requestGoodUserSpeech(String url, Subscriber subscriber) {
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        SpeechBestVoiceRsp voiceRsp = JSON.parseObject(content, SpeechBestVoiceRsp.class);
                        subscriber.onNext(voiceRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * A body that fails to parse is not an error here. The exception is swallowed, onNext receives
     * null, and the stream still completes. Subscribers must therefore accept a null
     * InternalTestRsp.
     */
    private void requestInternalTest(String paraName, String paraValue, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryInternalTest(paraName, paraValue);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    // Starts as null so that a failed parse below leaves null as the emitted
                    // value.
                    InternalTestRsp internalTestRsp = null;
                    try {
                        internalTestRsp = JSON.parseObject(content, InternalTestRsp.class);
                    } catch (Exception e) {
                    }
                    subscriber.onNext(internalTestRsp);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Decoding uses GlobalHistoryListRsp.parser rather than fastjson. Anything that parser throws
     * is reported through onError.
     */
    private void requestListenHistory(int targetUserId, int pageSize, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryListenHistory(targetUserId, pageSize);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        // The parsed value is emitted unchanged. The shown code does not check it
                        // for null before delivery.
                        GlobalHistoryListRsp rsp = GlobalHistoryListRsp.parser(content);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Like requestLiveDrawPicCollectionList, but it emits the raw response string and leaves
     * parsing to the subscriber. The arguments go to Conf as pageSize first, then pageNo.
     */
    private void requestLiveDrawPicCollection(int pageSize, int pageNo, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryLiveDrawPicCollection(pageSize, pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        subscriber.onNext(content);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Parses into GetLiveDrawCollectionRsp. requestSVideoDrawPicCollectionList emits the same
     * type, so one consumer can handle both lists.
     */
    private void requestLiveDrawPicCollectionList(int pageSize, int pageNo, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryLiveDrawPicCollectionList(pageSize, pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        GetLiveDrawCollectionRsp rsp = JSON.parseObject(content, GetLiveDrawCollectionRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Takes no arguments, since the whole query comes from Conf.getQueryMoneyLevelChangeUrl.
     */
    private void requestMoneyLevelChange(Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getQueryMoneyLevelChangeUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        QueryMoneyLevelChangeRsp rsp = JSON.parseObject(content, QueryMoneyLevelChangeRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Parses into QueryNamelessListTimestampRsp, the same type as requestNamelessListTimestamp, so
     * both paged queries can feed one handler. The argument order here is pageNo before pageSize,
     * the reverse of the draw collection methods.
     */
    private void requestNamelessList(int pageNo, int pageSize, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryNamelessList(pageNo, pageSize);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        QueryNamelessListTimestampRsp rsp = JSON.parseObject(content, QueryNamelessListTimestampRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Same response type as requestNamelessList, with timeStamp passed to Conf as an extra query
     * value.
     */
    private void requestNamelessListTimestamp(int pageNo, int pageSize, long timeStamp, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryNamelessListTimestamp(pageNo, pageSize, timeStamp);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        QueryNamelessListTimestampRsp rsp = JSON.parseObject(content, QueryNamelessListTimestampRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Emits the QueryNamelessRecordRsp for one recordId.
     */
    private void requestNamelessRecord(long recordId, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryNamelessRecord(recordId);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        QueryNamelessRecordRsp rsp = JSON.parseObject(content, QueryNamelessRecordRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * The anonymous TypeReference subclass keeps the generic type BaseData<List<SpeechCategory>>
     * available to fastjson at runtime. With a plain class token, the list elements would not be
     * bound to SpeechCategory.
     */
    private void requestReadCategoryList(Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryReadCategoryList();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        BaseData<List<SpeechCategory>> rsp = JSON.parseObject(content, new TypeReference<BaseData<List<SpeechCategory>>>() {
                        });
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Uses the same TypeReference approach as requestReadCategoryList, with SpeechReadDetail as
     * the element type.
     */
    private void requestReadList(Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryReadList();
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        BaseData<List<SpeechReadDetail>> rsp = JSON.parseObject(content, new TypeReference<BaseData<List<SpeechReadDetail>>>() {
                        });
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * The param list order is similarId, action, targetUserId, and Conf.getRecordFeedbackUrl
     * receives it in that order. Changing the order changes the request.
     */
    private void requestResingerRecordFeedback(String similarId, int action, String targetUserId, Subscriber subscriber) {
        List params = new ArrayList();
        params.add(similarId);
        params.add(action);
        params.add(targetUserId);
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getRecordFeedbackUrl(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                // Only the transport result is checked here, not HttpResponseChecker. A body the
                // checker would reject still reaches the retCode test below.
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                    try {
                        // A retCode of exactly "1000" emits TRUE. Any other value, including a
                        // missing field (null), emits FALSE and still completes. A body that is
                        // not a JSON object at all (for example, an empty body) leads to onError.
                        String s = JSONObject.parseObject(content).getString("retCode");
                        if ("1000".equals(s)) {
                            subscriber.onNext(Boolean.TRUE);
                        } else {
                            subscriber.onNext(Boolean.FALSE);
                        }
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Emits the raw response string, like requestLiveDrawPicCollection. Parsing is left to the
     * subscriber.
     */
    private void requestSVideoDrawPicCollection(int pageSize, int pageNo, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.querySVideoDrawPicCollection(pageSize, pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        subscriber.onNext(content);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * The response arrives as an SVideoGenericRsp. Its result is moved into a new
     * GetLiveDrawCollectionRsp, so subscribers receive the same type as
     * requestLiveDrawPicCollectionList.
     */
    private void requestSVideoDrawPicCollectionList(int pageSize, int pageNo, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.querySVideoDrawPicCollectionList(pageSize, pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        SVideoGenericRsp<GetLiveDrawCollectionRsp.CollectionListBean> rsp = JSON.parseObject(
                                content,
                                new TypeReference<SVideoGenericRsp<GetLiveDrawCollectionRsp.CollectionListBean>>() {
                                });
                        // Only the collection list is copied. No other fields of the
                        // SVideoGenericRsp reach the emitted object.
                        GetLiveDrawCollectionRsp collectionRsp = new GetLiveDrawCollectionRsp();
                        // If fastjson returns null for the body, this dereference throws, and the
                        // catch block reports it through onError.
                        collectionRsp.setCollectionList(rsp.getResult());
                        subscriber.onNext(collectionRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Decodes with Gson rather than fastjson, because the item list needs
     * SpeechReadItemListDeserializer.
     */
    private void requestTextByCategoryId(long id, int pageSize, int pageNo, Subscriber subscriber){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.queryTextByCategoryId(id,pageSize,pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {

                        // A new Gson instance is built for every response. The deserializer is
                        // registered for the type returned by
                        // SpeechReadItemListDeserializer.getItemListType, so it only applies where
                        // that exact type appears.
                        Gson gson = new GsonBuilder().registerTypeAdapter(
                                SpeechReadItemListDeserializer.getItemListType(), new SpeechReadItemListDeserializer()
                        ).create();

                        // The anonymous TypeToken subclass keeps the full generic type
                        // BaseData<List<SpeechReadItem>>. Gson needs that full type to reach the
                        // registered list deserializer.
                        BaseData<List<SpeechReadItem>> baseData = gson.fromJson(content,
                                new TypeToken<BaseData<List<SpeechReadItem>>>() {
                                }
                                        .getType());
                        subscriber.onNext(baseData);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Takes no arguments, since Conf.getVoiceLivePhotoUrl supplies the whole URL. Emits a
     * VoiceLiveRsp.
     */
    private void requestVoiceLivePhotoInfo(Subscriber subscriber){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getVoiceLivePhotoUrl();
        HttpRequest request = new HttpRequest(true, true, getContext());

        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        VoiceLiveRsp rsp = JSON.parseObject(content, VoiceLiveRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Unlike most methods here, an empty body is an error even after the checker accepts the
     * response. It is reported as an HttpResultException with that empty content.
     */
    private void requestVpianCommentDetail(long soundId, int pageSize, int pageNo, Subscriber subscriber){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getVpianCommentDetailUrl(soundId, pageSize, pageNo);
        HttpRequest request = new HttpRequest(true, true, getContext());

        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), httpDownloaderResult, url, content, false)) {
                    // Guards the parse, so an empty body never reaches fastjson and never produces
                    // a null response object.
                    if (!StringUtils.isEmpty(content)) {
                        try {
                            VpCommentDetailResponse response = JSON.parseObject(content, VpCommentDetailResponse.class);
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else
                        subscriber.onError(new HttpResultException(httpDownloaderResult, url, content));
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, url, content));
                }
            }
        });
    }

    /**
     * Emits a WorksAllTagsRsp for the given userID.
     */
    private void requestWorkCollectionAllTags(int userID,Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String queryWorksAllTagsUrl = conf.queryWorkCollectionAllTags(userID);
        HttpRequest request = new HttpRequest(true, true, getContext());

        request.get(queryWorksAllTagsUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        WorksAllTagsRsp rsp = JSON.parseObject(content, WorksAllTagsRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * userID and tagID are boxed Long values. They are passed to Conf unchanged, and the shown
     * code does not check them for null.
     */
    private void requestWorkCollectionList(Long userID, Long tagID, int pageNo, int pageSize, int sort,Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.queryWorkCollectionListUrl(userID,tagID,pageNo,pageSize,sort);
        HttpRequest request = new HttpRequest(true, true, getContext());

        request.get(requestUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    try {
                        QueryWorkCollectionListRsp rsp = JSON.parseObject(content, QueryWorkCollectionListRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }
    /**
     * POST request. Conf receives channelId followed by the constant 1, in that order.
     */
    private void requestRecordShareVideoToOutSide(long channelId, Subscriber subscriber) {
        List params = new ArrayList();
        params.add(channelId);
        params.add(1);
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.recordShareVideoToOutSideUrl(params);
        HttpRequest request = new HttpRequest(true, true, getContext());
        request.post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(), result, url, content, false)) {
                    // An empty body is treated as a failure before parsing is attempted.
                    if (!StringUtils.isEmpty(content)) {
                        try {
                            SRsp sRsp = JSON.parseObject(content, SRsp.class);
                            // A body that parses to null is also turned into an
                            // HttpResultException, so onNext never receives null from this method.
                            if(null != sRsp) {
                                subscriber.onNext(sRsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, content));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, content));
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }

    /**
     * Gets Conf through getConf() instead of the service factory used by the other methods.
     */
    private void requestRecordUserPassDoor(long time, Subscriber subscriber) {
        Conf conf = getConf();
        String url = conf.recordUserPassDoor(time);
        HttpRequest request = new HttpRequest(true,true,getContext());
        request.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (HttpResponseChecker.isSuccess(DataSourceHttpApi.this.getContext(),result,url,content,false)) {
                    try{
                        // Gson's TypeToken serves only as a holder for the generic Type. The
                        // parsing itself is done by fastjson's parseObject(String, Type), which
                        // produces BaseData with a fastjson JSONObject as its data.
                        TypeToken<BaseData<JSONObject>> type = new TypeToken<BaseData<JSONObject>>() {
                        };
                        BaseData<JSONObject> baseData = JSON.parseObject(content, type.getType());
                        subscriber.onNext(baseData);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        subscriber.onError(e);
                    }

                } else {
                    subscriber.onError(new HttpResultException(result, url, content));
                }
            }
        });
    }
}

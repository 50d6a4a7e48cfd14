package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadItemListDeserializer;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.DynamicSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyArticleListRsp;
import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;
import com.vv51.mvbox.repository.entities.http.RevokeMessageRsp;
import com.vv51.mvbox.repository.entities.http.RevokeMsgRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SearchAllRsp;
import com.vv51.mvbox.repository.entities.http.SearchKroomRsp;
import com.vv51.mvbox.repository.entities.http.SearchTopicRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SongInfoListRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechSearchSag;
import com.vv51.mvbox.repository.entities.http.TopicDetailRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListMenuRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullListRsp;
import com.vv51.mvbox.repository.entities.http.TopicFullRecAndMyListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;

import json.JsonCodec;
import java.util.List;

import rx.Subscriber;

/**
 * Every method here follows one contract. It builds a URL, issues one HttpRequest, and in the
 * listener delivers one outcome per response: onNext followed by onCompleted, or onError. A failed
 * HttpResponseChecker check yields HttpResultException(result, url, json). Any exception while
 * parsing or emitting goes to onError. The Subscriber is raw, so the emitted type is fixed only by
 * the parse call in each method.
 */
public class DataSourceHttpApi extends DataSource implements HttpDataSourceApi {

    /**
     * Searches topics by keyword and pages by page and size. The emitted SearchTopicRsp has
     * already been sorted by keyword.
     */
    private void searchTopicListOnSubscribe(final String keyword, final int page, final int size, Subscriber subscriber) {
        String url = getConf().searchTopicList(keyword, page, size);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                SearchTopicRsp rsp = JSON.parseObject(json, SearchTopicRsp.class);
                                // sortDataList runs before emission, so the subscriber only ever
                                // sees a list already ordered for this keyword. If parseObject
                                // returns null, this call throws, and the catch reports that
                                // through onError instead of emitting null.
                                rsp.sortDataList(keyword);
                                // The try also covers onNext, so an exception thrown by the
                                // subscriber's own onNext is caught and reported through onError
                                // after the value was already delivered.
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
     * Emits BaseData<List<SpeechReadItem>> decoded with Gson, not fastjson, so that the custom
     * list deserializer applies.
     */
    private void searchSpeechTextOnSubscribe(String title, int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).searchSpeechText(title, pageIndex, pageSize);

        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                // Gson uses a registered adapter only where the declared type
                                // equals the registered one. The list inside BaseData goes through
                                // SpeechReadItemListDeserializer only while listType() matches
                                // List<SpeechReadItem> as written in the TypeToken below. A new
                                // Gson is built for every response, so the registration never
                                // outlives this call.
                                BaseData<List<SpeechReadItem>> data = new GsonBuilder().registerTypeAdapter(
                                        SpeechReadItemListDeserializer.listType(),
                                        new SpeechReadItemListDeserializer()
                                ).create().fromJson(json, new TypeToken<BaseData<List<SpeechReadItem>>>() {
                                }.getType());
                                subscriber.onNext(data);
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
     * Emits BaseData<List<SpeechSearchSag>> for the given title.
     */
    private void sagSearchSpeechTextOnSubscribe(String title, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).sagSearchSpeechText(title);

        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                // The anonymous TypeReference subclass keeps the generic arguments
                                // that erasure would drop, so fastjson binds each element as
                                // SpeechSearchSag. With a plain class argument the elements would
                                // come back as untyped JSON objects.
                                subscriber.onNext(JSON.parseObject(json, new TypeReference<BaseData<List<SpeechSearchSag>>>() {
                                }));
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
     * Emits a TopicDetailRsp only when the body reports success. Every other outcome ends in
     * onError.
     */
    private void requestTopicDetailOnSubscribe(long topicId, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getTopicDetailRequestUrl(topicId);
        new HttpRequest(true, true, getContext())
                .execute(requestUrl,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url, String json) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                                    TopicDetailRsp rsp;
                                    try {
                                        rsp = JSON.parseObject(json, TopicDetailRsp.class);
                                        // The transport check passing is not enough here. A null
                                        // result or a body whose isSuccess() is false is reported
                                        // as HttpResultException, carrying the same result, url
                                        // and json as a transport failure.
                                        if (rsp != null && rsp.isSuccess()) {
                                            // 成功
                                            subscriber.onNext(rsp);
                                            subscriber.onCompleted();
                                            // Returning here is what stops the onError on the next
                                            // line from following onCompleted.
                                            return;
                                        }
                                        subscriber.onError(new HttpResultException(result, url, json));
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                    // This return keeps a parsed but rejected body, or a parse
                                    // exception, from falling through to the failure emission
                                    // below. Without it the subscriber would get a second onError.
                                    return;
                                }
                                // 失败
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        });
    }

    /**
     * Emits the generic JsonCodec parse of the topic works for the given type and page.
     */
    private void requestTopicWorkWithTypeOnSubscribe(long topicId, int topicType, int pageindex, int pageSize,
                                                     Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getTopicWithTypeRequestUrl(topicId, topicType, pageindex, pageSize);
        new HttpRequest(true, true, getContext())
                .execute(requestUrl,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url, String json) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                                    try {
                                        // The subscriber gets whatever JsonCodec.parse produces
                                        // from the whole body. There is no typed entity and no
                                        // success check, so callers must inspect the result
                                        // themselves.
                                        subscriber.onNext(JsonCodec.getInstance().parse(json));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                    // Skips the failure emission below once the success branch has
                                    // already delivered its terminal event.
                                    return;
                                }
                                // 失败
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        });
    }

    /**
     * Emits the generic JsonCodec parse of the topic index content for the given page.
     */
    private void requestTopicIndexContentAllOnSubscribe(long topicId, int pageIndex, int pageSize,
                                                        Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getTopicIndexContentAllRequestUrl(topicId, pageIndex, pageSize);
        new HttpRequest(true, true, getContext())
                .execute(requestUrl,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url, String json) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                                    try {
                                        subscriber.onNext(JsonCodec.getInstance().parse(json));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                    return;
                                }
                                // 失败
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        });
    }

    /**
     * Emits the generic JsonCodec parse. isAll is passed through to the URL unchanged.
     */
    private void requestTopicRecommWorkOnSubscribe(long topicId, boolean isAll, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getTopicRecommWorkRequestUrl(topicId, isAll);
        new HttpRequest(true, true, getContext())
                .execute(requestUrl,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url, String json) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                                    try {
                                        subscriber.onNext(JsonCodec.getInstance().parse(json));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                    return;
                                }
                                // 失败
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        });
    }

    /**
     * Emits the generic JsonCodec parse. Every paging and label argument is handed to Conf as
     * given, with no checks here.
     */
    private void requestTopicRecommWorkMoreOnSubscribe(long topicId, int topicType, String workLabel,
                                                       String pagePrarm, String randomStr, boolean isFirst,
                                                       Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String requestUrl = conf.getTopicRecommWorkMoreRequestUrl(topicId, topicType, workLabel,
                pagePrarm, randomStr, isFirst);
        new HttpRequest(true, true, getContext())
                .execute(requestUrl,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                                   String url, String json) {
                                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                                    try {
                                        subscriber.onNext(JsonCodec.getInstance().parse(json));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                    return;
                                }
                                // 失败
                                subscriber.onError(new HttpResultException(result, url, json));
                            }
                        });
    }

    /**
     * songNos is passed to Conf as a single string. The emitted SongInfoListRsp is not checked for
     * success.
     */
    private void resetSongInfoListOnSubscribe(String songNos, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getResetSongInfoListUrl(songNos);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                SongInfoListRsp rsp = JSON.parseObject(json, SongInfoListRsp.class);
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
     * Takes a finished URL from the caller instead of building one from Conf. Whatever the caller
     * passes is requested as is.
     */
    private void requestTopicListObservableOnSubscribe(String topicListUrl, Subscriber subscriber) {
        new HttpRequest(true, true, getContext())
                .execute(topicListUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                TopicFullRecAndMyListRsp data = JSON.parseObject(json, TopicFullRecAndMyListRsp.class);
                                subscriber.onNext(data);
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

    private void sendFlowerToArticleOnSubscribe(String articleId, long userId, int flowerCount, Subscriber subscriber) {
        // articleId must be a decimal long string. Long.parseLong runs before any request and
        // outside the try blocks, so a null or non-numeric id throws NumberFormatException
        // straight out of this method and never reaches subscriber.onError.
        String url = getServiceFactory().getServiceProvider(Conf.class).getSendFlowerToArticle(Long.parseLong(articleId), userId, flowerCount);
        // This is the only request in this class sent with post; all the others use execute.
        new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(json, SendFlowerToArticleRsp.class));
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
     * Emits TopicFullListRsp for the given parameter string.
     */
    private void requestTopicFullListOnSubscribe(String topicFullListParam, Subscriber subscriber) {
        String topicFullListUrl = getServiceFactory().getServiceProvider(Conf.class).getTopicFullListUrl(topicFullListParam);
        new HttpRequest(true, true, getContext())
                .execute(topicFullListUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                TopicFullListRsp data = JSON.parseObject(json, TopicFullListRsp.class);
                                subscriber.onNext(data);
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
     * Takes no arguments. The URL comes entirely from Conf.
     */
    private void requestTopicFullListMenuOnSubscribe(Subscriber subscriber) {
        String topicFullListMenuUrl = getServiceFactory().getServiceProvider(Conf.class).getTopicFullListMenuUrl();
        new HttpRequest(true,true,getContext())
                .execute(topicFullListMenuUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(),result,url,json,false)){
                            try {
                                TopicFullListMenuRsp data = JSON.parseObject(json,TopicFullListMenuRsp.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }else {
                            subscriber.onError(new HttpResultException(result,url,json));
                        }
                    }
                });
    }

    /**
     * Emits TopicFullListMenuRsp for the given topicFlag.
     */
    private void requestTopicTypeListMenuOnSubscribe(int topicFlag, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTopicTypeListMenuUrl(topicFlag);
        new HttpRequest(true,true,getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (HttpResponseChecker.checkResponse(getContext(),result,url,json,false)){
                    try {
                        // The per-type menu is parsed into the same TopicFullListMenuRsp as the
                        // full-list menu, so both endpoints must keep a shape that class can bind.
                        subscriber.onNext(JSON.parseObject(json,TopicFullListMenuRsp.class));
                        subscriber.onCompleted();
                    }catch (Exception e) {
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new HttpResultException(result,url,json));
                }
            }
        });
    }

    /**
     * All six values go into the URL unchanged. Emits TopicFullListRsp.
     */
    private void requestTopicTypelListOnSubscribe(int topicFlag, long topicTypeId, int sort,
                                                  int pageIndex, int pageSize, long randomTs, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getTopicTypeListUrl(topicFlag, topicTypeId, sort, pageIndex, pageSize, randomTs);
        new HttpRequest(true, true ,getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (HttpResponseChecker.checkResponse(getContext(),result,url,json,false)){
                    try {
                        // Parsed into TopicFullListRsp, the same type as the full topic list, so
                        // this response must keep that shape.
                        subscriber.onNext(JSON.parseObject(json,TopicFullListRsp.class));
                        subscriber.onCompleted();
                    }catch (Exception e) {
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new HttpResultException(result,url,json));
                }
            }
        });
    }

    /**
     * Emits SearchAllRsp sorted by keyword.
     */
    private void searchTogetherOnSubscribe(String keyword, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSearchTogether(keyword);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                SearchAllRsp rsp = JSON.parseObject(json, SearchAllRsp.class);
                                // Same rule as the topic search: results are ordered by keyword
                                // before emission, and a null parse result ends in onError through
                                // the catch.
                                rsp.sortDataList(keyword);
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
     * Emits SearchKroomRsp sorted by keyword. fromType and songType only shape the URL.
     */
    private void searchKroomOnSubscribe(String keyword, int fromType, int songType, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSearchKRoom(keyword, fromType, songType);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            try {
                                SearchKroomRsp rsp = JSON.parseObject(json, SearchKroomRsp.class);
                                // Sorted by keyword before emission. A null parse result throws
                                // here and is reported through onError.
                                rsp.sortDataList(keyword);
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
     * Emits DynamicSearchRsp with its dynamic data replaced by the raw "dynamicList" field of the
     * body.
     */
    private void searchPersonalDynamicOnSubscribe(long userId, int pageIndex, String monid,
                                                  String preuuid, int limit, Subscriber subscriber) {
        String url = getConf().getSearchDynamicListUrl(userId, pageIndex, monid, preuuid, limit);
        new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                   String url, String json) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    try {
                        DynamicSearchRsp rsp = JSON.parseObject(json, DynamicSearchRsp.class);
                        // This has to run after parseObject. The value JsonFieldExtractor pulls
                        // from the "dynamicList" key of the same body is then the one left on rsp,
                        // not anything the bean binding may have set. A null rsp throws here and
                        // ends in onError.
                        rsp.setDynamic(JsonFieldExtractor.extract(json, "dynamicList"));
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
     * Emits the generic JsonCodec parse of a keyword search inside one topic.
     */
    private void searchTopicWorkOnSubscribe(long topicId, String keyword, int pageIndex, int pageSize,
                                            Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getTopicSearchUrl(topicId, keyword, pageIndex, pageSize);
        new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    try {
                        subscriber.onNext(JsonCodec.getInstance().parse(json));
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
     * Emits RevokeMessageRsp. A passed transport check does not mean the revoke succeeded; callers
     * read that from the response.
     */
    private void revokeMessageOnSubscribe(long msgId, long userId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .revokeMessage(msgId, userId);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result,
                                           String url, String json) {
                        // The early return is the same contract as the if/else form above: exactly
                        // one of onError here or the try below runs.
                        if (!HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            subscriber.onError(new HttpResultException(result, url, json));
                            return;
                        }

                        try {
                            RevokeMessageRsp rsp = JSON.parseObject(json, RevokeMessageRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
    }

    /**
     * Emits RevokeMsgRsp. As with revokeMessage, there is no success check on the body here.
     */
    private void revokeMsgOnSubscribe(long toUserId, long userId, long msgId, Subscriber subscriber) {
        String url = getServiceFactory()
                .getServiceProvider(Conf.class)
                .revokeMsg(toUserId, userId, msgId);
        new HttpRequest(true, true, getContext())
                .execute(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                        if (!HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                            subscriber.onError(new HttpResultException(result, url, json));
                            return;
                        }

                        try {
                            RevokeMsgRsp rsp = JSON.parseObject(json, RevokeMsgRsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
    }

    /**
     * Emits the plain Rsp type. privateFlag goes into the URL unchanged.
     */
    private void requestTuwenPrivateUploadOnSubscribe(long tuwenId, int privateFlag, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getTuwenPrivateUploadUrl(tuwenId, privateFlag);
        new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (!HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    subscriber.onError(new HttpResultException(result, url, json));
                    return;
                }

                try {
                    // Parsed as the plain Rsp with no isSuccess check, unlike the topic detail
                    // request.
                    Rsp rsp = JSON.parseObject(json, Rsp.class);
                    subscriber.onNext(rsp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits MyArticleListRsp for the given page.
     */
    private void requestUserArticleListOnSubscribe(int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserArticleListUrl(pageIndex, pageSize);
        new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (!HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    subscriber.onError(new HttpResultException(result, url, json));
                    return;
                }

                try {
                    MyArticleListRsp rsp = JSON.parseObject(json, MyArticleListRsp.class);
                    subscriber.onNext(rsp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits MyCollectArticleListRsp. uid is an int here, unlike the long user ids elsewhere in
     * this class.
     */
    private void requestUserCollectArticleListOnSubscribe(int pageIndex, int pageSize, int uid, int authFlag,
                                                          Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getUserCollectArticleListUrl(pageIndex, pageSize, uid, authFlag);
        new HttpRequest(true, true, getContext()).execute(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String json) {
                if (!HttpResponseChecker.checkResponse(getContext(), result, url, json, false)) {
                    subscriber.onError(new HttpResultException(result, url, json));
                    return;
                }

                try {
                    MyCollectArticleListRsp rsp = JSON.parseObject(json, MyCollectArticleListRsp.class);
                    subscriber.onNext(rsp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}

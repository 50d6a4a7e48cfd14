package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadItemListDeserializer;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;
import com.vv51.mvbox.repository.entities.http.SendPackGiftRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.StickRsp;
import com.vv51.mvbox.repository.entities.http.UpdateNamelessRsp;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.repository.entities.http.WorksAddTagRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.society.chat.ChatMessageSender;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.UseLiveHotCardRsp;
import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import okhttp3.RequestBody;
import requestbody.RequestBodyBuilder;

import rx.Observable;
import rx.Subscriber;

/**
 * Each request here follows the same contract. It resolves a URL from Conf and issues an
 * HttpRequest. When the listener fires, the subscriber gets either onNext followed by onCompleted,
 * or a single onError. A response that fails HttpResponseChecker becomes an HttpResultException
 * carrying the result, content type and raw body, so callers can still inspect what the server
 * sent.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Emits the newest speech list page as BaseData<List<SpeechReadItem>>, with page and size
     * passed straight into the URL.
     */
    private void _lambda$speechNewTime$12(int page, int size, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).speechNewTime(page, size);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    // This is the only parse in the shown code that goes through Gson instead of
                    // fastjson. A new Gson is built for every response. The custom deserializer
                    // only applies where the type from
                    // SpeechReadItemListDeserializer.getListType() appears inside
                    // BaseData<List<SpeechReadItem>>.
                    try {
                        // 列表字段需要自定义反序列化
                        BaseData data = (BaseData) new GsonBuilder()
                                .registerTypeAdapter(SpeechReadItemListDeserializer.getListType(),
                                        new SpeechReadItemListDeserializer()).create()
                                .fromJson(response, new TypeToken<BaseData<List<SpeechReadItem>>>() {}.getType());
                        // onNext and onCompleted sit inside the try. An exception thrown by either
                        // one, as well as a parse failure, is routed to onError.
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Emits the parsed StickRsp, marked as a stick result so it can be told apart from an unStick
     * result of the same type.
     */
    private void _lambda$stick$150(String id, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).stick(id);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        StickRsp rsp = JSON.parseObject(response, StickRsp.class);
                        // The flag is set on the client and is not read from the response. unStick
                        // sets it to false.
                        rsp.setStickRsp(true);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    private void _lambda$switchCollectionStatusRsp$71(long collectionID, int collectionType, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).switchCollectionStatusUrl(collectionID,
                collectionType);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    private void _lambda$switchLikeStatusInCollectionRsp$73(Long collectionID, Integer vvCollectionType,
            Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).switchLikeStatusInCollectionUrl(collectionID,
                vvCollectionType);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    private void _lambda$switchLikeStatusRsp$72(Long collectionID, Integer vvCollectionType, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).switchLikeStatusUrl(collectionID,
                vvCollectionType);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Emits the parsed StickRsp marked as an unStick result.
     */
    private void _lambda$unStick$151(String id, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).unStick(id);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        StickRsp rsp = JSON.parseObject(response, StickRsp.class);
                        rsp.setStickRsp(false);
                        // Any create time the server returned is overwritten with 0, so an unstuck
                        // item never carries a stick time.
                        rsp.setCreateTime(0L);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * The URL builder and the body builder receive the same album fields, except type. Type is
     * passed only to getUpdateAlbumUrl, so it never reaches buildUpdateAlbumBody.
     */
    private void _lambda$updateAlbum$78(Long albumId, String title, String description, String cover, List workIds,
            List tagList, int type, int status, Subscriber subscriber) {
        String updateAlbumUrl = getServiceFactory().getServiceProvider(Conf.class)
                .getUpdateAlbumUrl(albumId, title, description, cover, workIds, tagList, type, status);
        RequestBody body = RequestBodyBuilder.getInstance()
                .buildUpdateAlbumBody(albumId, title, description, cover, workIds, tagList, status);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        // This is a POST with a body. Most other requests in this class are GETs, or POSTs with
        // everything in the URL.
        httpRequest.postBody(updateAlbumUrl, body, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Emits the raw response string unparsed, so the subscriber must parse it. No parse error can
     * reach onError from this method.
     */
    private void _lambda$updateDrawPicCollect$31(int drawPicId, int collectState, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).updateDrawPicCollect(drawPicId, collectState);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Parses the body as UpdateNamelessRsp, with the id passed only through the URL.
     */
    private void _lambda$updateNameless$39(long id, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).updateNameless(id);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        UpdateNamelessRsp rsp = JSON.parseObject(response, UpdateNamelessRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Emits UseLiveHotCardRsp. liveId, userId and cardId travel only in the query URL.
     */
    private void _lambda$useLiveHotCard$104(long liveId, long userId, long cardId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).useLiveHotCard(liveId, userId, cardId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, UseLiveHotCardRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * A POST with no body. propId, smartVideoId and count are all encoded by
     * getUserSmartVideoPackCommonPropUrl.
     */
    private void _lambda$useUserPackCommonProp$368(long propId, long smartVideoId, long count, Subscriber subscriber) {
        String userSmartVideoPackCommonPropUrl = getServiceFactory().getServiceProvider(Conf.class)
                .getUserSmartVideoPackCommonPropUrl(propId, smartVideoId, count);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.post(userSmartVideoPackCommonPropUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, UseCommonPackPropRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * The article, small video and video variants differ only in which Conf URL builder they call.
     * All three are bodiless POSTs that emit SendPackGiftRsp.
     */
    private void _lambda$useUserPackFreePropInArticle$357(long propId, long count, long receiverId, long targetId,
            Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .useUserPackFreePropInArticle(propId, count, receiverId, targetId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, SendPackGiftRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    private void _lambda$useUserPackFreePropInSmallVideo$359(long propId, long count, long receiverId, long targetId,
            Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .useUserPackFreePropInSmallVideo(propId, count, receiverId, targetId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, SendPackGiftRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    private void _lambda$useUserPackFreePropInVideo$358(long propId, long count, long receiverId, long targetId,
            Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .useUserPackFreePropInVideo(propId, count, receiverId, targetId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.post(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, SendPackGiftRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Emits the pendant pack state as GetUserPackChangeRsp, looked up by userId.
     */
    private void _lambda$userPackPendant$103(long userId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).userPackPendant(userId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, GetUserPackChangeRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * This is the only request shown here whose second HttpRequest constructor flag is false. Keep
     * the flag as it is when copying this method.
     */
    private void _lambda$userRecordHide$13(long recordId, short hideState, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).userRecordHide(recordId, hideState);
        HttpRequest httpRequest = new HttpRequest(true, false, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        Rsp rsp = JSON.parseObject(response, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Unlike the other requests, the URL comes from getConf() instead of looking Conf up through
     * the service factory.
     */
    private void _lambda$userSuggest$6(String keyword, int count, Subscriber subscriber) {
        String url = getConf().userSuggest(keyword, count);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        // If the body does not parse to a JSON object, parseUserJson throws. The
                        // catch below turns that into onError.
                        subscriber.onNext(DataSourceHttpApi.this.parseUserJson(response));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * The phone number and SMS code are passed only through the URL built by verifySmsCode.
     */
    private void _lambda$verifySmsCodeRsp$108(int type, String phoneNumber, String smsCode, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(conf.verifySmsCode(type, phoneNumber, smsCode), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        CheckInPhoneRsp rsp = JSON.parseObject(response, CheckInPhoneRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * Deletes a video comment by id and emits the generic Rsp.
     */
    private void _lambda$videoUserDelComment$240(long commentId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).videoDelCommentUrl(commentId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
                boolean success = HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), result,
                        contentType, response, false);
                if (success) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, contentType, response));
                }
            }
        });
    }

    /**
     * 收藏智能短视频歌曲
     */
    private Observable<SVideoSongCollectRsp> operateSmartVideoSongFavorite(String musicId) {
        // The subscriber is forwarded to _lambda$operateSmartVideoSongFavorite$302, keyed only by
        // musicId.
        return Observable.r(subscriber -> _lambda$operateSmartVideoSongFavorite$302(musicId, subscriber));
    }

    /**
     * Builds AllAttentionPersonRsp by hand instead of mapping the whole body. The ret fields come
     * from the top-level object, and the users, total and num come from JsonFieldExtractor reading
     * the raw string.
     */
    private void parseFansData(Subscriber<? super AllAttentionPersonRsp> subscriber,
            HttpResultCallback.HttpDownloaderResult result, String contentType, String response) {
        boolean success = HttpResponseChecker.checkResponse(getContext(), result, contentType, response, false);
        if (success) {
            try {
                AllAttentionPersonRsp rsp = new AllAttentionPersonRsp();
                JSONObject object = JSON.parseObject(response);
                // When the body parses to null, retCode and retMsg keep the defaults of a new
                // AllAttentionPersonRsp. The extractor calls below still run on the raw response.
                if (object != null) {
                    rsp.setRetCode(object.getIntValue("retCode"));
                    rsp.setRetMsg(object.getString("retMsg"));
                }
                rsp.setSpaceUser(JsonFieldExtractor.getSpaceUsers(response));
                rsp.setTotal(JsonFieldExtractor.getTotal(response));
                rsp.setNum(JsonFieldExtractor.getNum(response));
                subscriber.onNext(rsp);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new HttpResultException(result, contentType, response));
        }
    }

    /**
     * Returns BaseData whose user list is never null. The list is attached before it is filled, so
     * a missing or empty "users" array yields an empty list.
     */
    private BaseData<List<SpaceUser>> parseUserJson(String json) {
        BaseData<List<SpaceUser>> baseData = new BaseData<>();
        List<SpaceUser> users = new ArrayList<>();
        baseData.setUsers(users);
        // There is no null check on the parsed object, so a body that parses to null throws at the
        // next line. The caller relies on its catch for that case.
        JSONObject object = JSON.parseObject(json);
        baseData.setRetCode(object.getIntValue("retCode"));
        baseData.setRetMsg(object.getString("retMsg"));
        JSONArray usersJsonArray = object.getJSONArray("users");
        if (usersJsonArray != null && !usersJsonArray.isEmpty()) {
            // Users keep the order of the "users" array. Each element is converted by the
            // SpaceUser JSON constructor.
            for (int i = 0; i < usersJsonArray.size(); i++) {
                JSONObject userJsonObject = usersJsonArray.getJSONObject(i);
                users.add(new SpaceUser(userJsonObject));
            }
        }
        return baseData;
    }

    /**
     * Always returns a non-null list. It is empty when the body parses to null, lacks "spaceav",
     * or holds an empty array.
     */
    private List<WorksInfo> parseWorksInfoFromMsg(String json) {
        List<WorksInfo> worksInfoList = new ArrayList<>();
        JSONObject object = JSON.parseObject(json);
        if (object != null && object.containsKey("spaceav")) {
            JSONArray spaceav = object.getJSONArray("spaceav");
            if (spaceav != null && spaceav.size() > 0) {
                for (int i = 0; i < spaceav.size(); i++) {
                    WorksInfo worksInfo = new WorksInfo();
                    // A new WorksInfo is created for each element and filled from that element's
                    // JSON object, in array order.
                    worksInfo.initFromJSONOjbect(spaceav.getJSONObject(i));
                    worksInfoList.add(worksInfo);
                }
            }
        }

        return worksInfoList;
    }

    /**
     * These four helpers differ only in which _lambda$requestBy… method receives the url, the
     * target class and the subscriber.
     */
    private <T> Observable<T> requestByGetMethodSync(String url, Class<T> cls) {
        return Observable.r(subscriber -> _lambda$requestByGetMethodSync$99(url, cls, subscriber));
    }

    private <T> Observable<T> requestByPostMethod(String url, Class<T> cls) {
        return Observable.r(subscriber -> _lambda$requestByPostMethod$97(url, cls, subscriber));
    }

    private <T> Observable<T> requestByPostMethodEncrypt(String url, Class<T> cls) {
        return Observable.r(subscriber -> _lambda$requestByPostMethodEncrypt$98(url, cls, subscriber));
    }

    private <T> Observable<T> requestByPostMethodSync(String url, Class<T> cls) {
        return Observable.r(subscriber -> _lambda$requestByPostMethodSync$96(url, cls, subscriber));
    }

    /**
     * Sends the follow chat message only when the request succeeded and the server reports the
     * relation as newly created. Repeating a follow on an existing relation sends nothing.
     */
    final void sendAttentionMessageIfNeed(RelationRsp rsp, long sourceUserId, long targetId) {
        if (rsp.isSuccess() && rsp.getIsNewRelation()) {
            ChatMessageSender sender = new ChatMessageSender();
            sender.sendAttentionMessage(sourceUserId, targetId);
        }
    }

    /**
     * 添加自定义标签
     */
    public Observable<WorksAddTagRsp> AddCustomTag(String content, int type) {
        return Observable.r(subscriber -> _lambda$AddCustomTag$65(content, type, subscriber));
    }

    /**
     * 删除自定义标签
     */
    public Observable<Rsp> DelCustomTag(long id) {
        return Observable.r(subscriber -> _lambda$DelCustomTag$66(id, subscriber));
    }

    /**
     * 搜索用户
     */
    public Observable<String> SearchEsUser(List<Object> users) {
        // Emits a String rather than a parsed response, so the subscriber must parse it.
        return Observable.r(subscriber -> _lambda$SearchEsUser$118(users, subscriber));
    }

    /**
     * All six arguments go into the URL from UpdateOpenGroupInfoUrl and are sent through
     * requestByPostMethod with no body.
     */
    public Observable<Rsp> UpdateOpenGroupInfo(long groupId, Integer openShareOnline, String categoryName, String shareType, String appName, String pstnNumber) {
        String url = getConf().UpdateOpenGroupInfoUrl(groupId, openShareOnline, categoryName, shareType, appName, pstnNumber);
        return requestByPostMethod(url, Rsp.class);
    }

    /**
     * 批量添加动态到专辑
     */
    public Observable<Rsp> addAlbumWorks(Long albumId, ArrayList<String> dynamicIdList) {
        // The dynamic ids are handed over as one list, so a single request covers the whole batch.
        return Observable.r(subscriber -> _lambda$addAlbumWorks$81(albumId, dynamicIdList, subscriber));
    }

    /**
     * 添加评论
     */
    public Observable<Rsp> addCommentInCollectionRsp(Long userId, String content, Long replyUserId, long collectionId, long collectionType, DynamicCommentArgs args) {
        // Both userId and replyUserId are boxed Longs, and the subscriber is forwarded together
        // with DynamicCommentArgs.
        return Observable.r(subscriber -> _lambda$addCommentInCollectionRsp$69(userId, content, replyUserId,
                collectionId, collectionType, args, subscriber));
    }

    @Override
    public Observable<Rsp> addContactNote(String UserID, String remarks) {
        return Observable.r(subscriber -> _lambda$addContactNote$154(UserID, remarks, subscriber));
    }
}

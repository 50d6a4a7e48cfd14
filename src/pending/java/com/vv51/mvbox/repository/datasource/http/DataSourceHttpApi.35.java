package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SelectTopicListRsp;
import com.vv51.mvbox.repository.entities.http.AliAccessKeyRsp;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.GetMicLayoutTypeRsp;
import com.vv51.mvbox.repository.entities.http.GroupGetMessageSummaryRsp;
import com.vv51.mvbox.repository.entities.http.LuckyBagRsp;
import com.vv51.mvbox.repository.entities.http.LuckyGiftInfoRsp;
import com.vv51.mvbox.repository.entities.http.MatchTaskListRsp;
import com.vv51.mvbox.repository.entities.http.MoneyDetailRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalHideRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalShowRsp;
import com.vv51.mvbox.repository.entities.http.MoneyTotalSwitchRsp;
import com.vv51.mvbox.repository.entities.http.MusicAlbumsRsp;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;
import com.vv51.mvbox.repository.entities.http.MusicListRsp;
import com.vv51.mvbox.repository.entities.http.MusicSongListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;
import com.vv51.mvbox.repository.entities.http.UserAuthStateRsp;
import com.vv51.mvbox.repository.entities.http.VpMusicListRsp;
import com.vv51.mvbox.repository.entities.http.VpMusicTabListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * HTTP-backed data source. Every method returns an Observable, and no request is sent until
 * something subscribes. Each subscription runs its own request and ends with either onNext
 * followed by onCompleted, or a single onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    @Override
    public Observable<LuckyBagRsp>  getLuckyBagDetail(long roomId,String showId) {
        return requestByGetMethod(getConf().getLuckyBagDetail(roomId,showId), LuckyBagRsp.class);
    }

    @Override
    public Observable<BaseData<Integer>> getLuckyBagConfig() {
        // The anonymous TypeToken subclass keeps the full generic type BaseData<Integer>. A plain
        // class literal cannot express the Integer type argument because of erasure.
        Type type = new TypeToken<BaseData<Integer>>() {}.getType();
        return  requestByGetMethod( getConf().getLuckyBagConfigUrl() , type);
    }

    @Override
    public Observable<LuckyGiftInfoRsp> getLuckyGiftInfoList() {
        return requestByGetMethod(getConf().getRoomLuckyGiftInfoUrl(), LuckyGiftInfoRsp.class);
    }

    @Override
    public Observable<MatchTaskListRsp> getMatchTaskList(long targetId) {
        return requestByGetMethod(getConf().getMatchTaskList(targetId), MatchTaskListRsp.class);
    }

    @Override
    public Observable<BaseData<Integer>> getMatchRandomState(long taskId) {
        // Same TypeToken capture as the lucky bag config, so the response decodes as
        // BaseData<Integer>.
        Type type = new TypeToken<BaseData<Integer>>() {}.getType();
        return requestByGetMethod(getConf().getMatchRandomPkState(taskId),type);
    }

    @Override
    public Observable<Rsp> getMissingSongFeedback(String songName, String anchorName, int type, String desc) {
        // The URL is built inside call(), so the Conf lookup and the request happen once per
        // subscription, not when this method is called.
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                // The order of this list is the order getMissingSongFeedbackUrl receives its
                // values. Reordering these adds changes which query value each argument fills.
                List<Object> params = new ArrayList<>();
                params.add(songName);
                params.add(anchorName);
                params.add(type);
                params.add(desc);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMissingSongFeedbackUrl(params);
                // Callers get the result through the listener callback, so they should not assume
                // which thread emits it.
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, response, false)) {
                            // A response that passes the check but has an empty body still ends in
                            // HttpResultException, never in onNext.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    // Any body that parses is emitted as is. The success flag
                                    // inside Rsp is not checked here, so a server-side failure
                                    // reaches onNext and the caller has to inspect it.
                                    Rsp rsp = JSON.parseObject(response, Rsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // Parse failures go to onError as the raw exception, not
                                    // wrapped in HttpResultException.
                                    subscriber.onError(e);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<Rsp> getModifyArticlePrivacy(long articleId, int privacy) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getModifyArticlePrivacyUrl(articleId, privacy);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        // This method does not test for an empty body before parsing. An empty or
                        // unparseable body ends up in onError through the catch below or the null
                        // check.
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, response, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(response, Rsp.class);
                                // Only a parsed Rsp with isSuccess() true is emitted. A null parse
                                // or a non-success Rsp becomes HttpResultException carrying the
                                // raw result, URL and body.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getModifyWorkCoverUrl(String workId, String coverUrl) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getModifyWorkCoverUrl(workId, coverUrl);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        // The transport result is never checked here. Every callback, failed or
                        // not, goes straight to the parser, and whatever Rsp comes out is emitted
                        // without a success check.
                        try {
                            Rsp rsp = JSON.parseObject(response, Rsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getModifyWorkDesc(String workId, String title, String desc) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getModifyWorkDescUrl(workId, title, desc);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        // Same handling as the cover update: no checkResponse and no isSuccess
                        // test, so callers must check the emitted Rsp.
                        try {
                            Rsp rsp = JSON.parseObject(response, Rsp.class);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Rsp> getModifyWorkPrivacy(String workId, String userId, int privacy) {
        return Observable.create(new Observable.OnSubscribe<Rsp>() {
            @Override
            public void call(Subscriber<? super Rsp> subscriber) {
                String url = getServiceFactory().getServiceProvider(Conf.class).getModifyWorkPrivacyUrl(workId, userId, privacy);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, response, false)) {
                            try {
                                Rsp rsp = JSON.parseObject(response, Rsp.class);
                                // Same success rule as article privacy. Only isSuccess() reaches
                                // onNext, and everything else is HttpResultException.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<MusicBoxListRsp> getMusicBoxNewMusicList(int pageIndex, int pageSize) {
        // The request lives in the helper method. Observable.create keeps it deferred until
        // subscription.
        return Observable.create(subscriber -> lambdaGetMusicBoxNewMusicList(pageIndex, pageSize, subscriber));
    }

    @Override
    public Observable<MusicListRsp> getMusicList(String keyword, String lyricist, int type, int pageSize, int pageIndex, SingerSpaceFormType formType) {
        return requestByGetMethod(getConf().getMusicListUrl(keyword, lyricist, type, pageSize, pageIndex, formType), MusicListRsp.class);
    }

    @Override
    public Observable<MusicAlbumsRsp> getMusicAlbumsList(String keyword, String albumer, int type, int pageSize) {
        return requestByGetMethod(getConf().getMusicAlbumsListUrl(keyword, albumer, type, pageSize), MusicAlbumsRsp.class);
    }

    @Override
    public Observable<MusicSongListRsp> getMusicSongList(long albumId, int type, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<MusicSongListRsp>() {
            @Override
            public void call(Subscriber<? super MusicSongListRsp> subscriber) {
                // The order of albumId, type and pageSize must match what getMusicLibSongslistUrl
                // expects.
                List<Object> params = new ArrayList<>();
                params.add(albumId);
                params.add(type);
                params.add(pageSize);
                String url = getServiceFactory().getServiceProvider(Conf.class).getMusicLibSongslistUrl(params);
                new HttpRequest(true, true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, url, response, false)) {
                            try {
                                MusicSongListRsp rsp = JSON.parseObject(response, MusicSongListRsp.class);
                                // Only retCode 1000 counts as success, and any other code becomes
                                // HttpResultException. If parsing yields null, getRetCode throws,
                                // and the catch below routes that to onError.
                                if (rsp.getRetCode() == 1000) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, response));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<MusicBoxListRsp> getMusicBox35List(int categoryId, int firstRequestTime, int pageSize) {
        // Deferred like the other helper-backed lists. Nothing is fetched until subscription.
        return Observable.create(subscriber -> lambdaGetMusicBox35List(categoryId, firstRequestTime, pageSize, subscriber));
    }

    public Observable<MusicBoxListRsp> getMusicBoxHotMusicList(int pageIndex, int pageSize) {
        return Observable.create(subscriber -> lambdaGetMusicBoxHotMusicList(pageIndex, pageSize, subscriber));
    }

    public Observable<MusicBoxListRsp> getMusicBoxMayLikeList(int pageIndex, int pageSize) {
        return Observable.create(subscriber -> lambdaGetMusicBoxMayLikeList(pageIndex, pageSize, subscriber));
    }

    public Observable<MoneyDetailRsp> getMoneyLiveDetail(final long userID, final long music_id, final long targetId, final int type,final int pagesize){
        return Observable.create(new Observable.OnSubscribe<MoneyDetailRsp>() {
            @Override
            public void call(Subscriber<? super MoneyDetailRsp> subscriber) {
                String url =  getServiceFactory().getServiceProvider(Conf.class).getMoneyLiveDetailUrl(userID,music_id,targetId,type,pagesize);
                new HttpRequest(true,true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if(HttpResponseChecker.checkResponse(getContext(), result, url, response, false)){
                            // Empty bodies are rejected before parsing. The parsed MoneyDetailRsp
                            // is emitted without any return code check.
                            if (!StringUtils.isEmpty(response)) {
                                try{
                                    MoneyDetailRsp rsp = JSON.parseObject(response, MoneyDetailRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }catch (Exception e){
                                    // Parse failures are logged with their stack trace before
                                    // being passed on. This is the only path in these money detail
                                    // calls that logs.
                                    log.error(Logger.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            }else{
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        }else{
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<AliAccessKeyRsp> getMobileResult(String accessToken) {
        return requestByGetMethod(getConf().getMobileResultUrl(accessToken), AliAccessKeyRsp.class);
    }

    @Override
    public Observable<GetMicLayoutTypeRsp> getMicLayoutType() {
        return requestByGetMethod(getConf().getMicLayoutType(), GetMicLayoutTypeRsp.class);
    }

    public Observable<UserAuthStateRsp> getMicNeedAuthStatus(long userId, int auth_state) {
        return requestByGetMethod(getConf().getMicNeedAuthStatus(userId,auth_state), UserAuthStateRsp.class);
    }

    public Observable<MoneyDetailRsp> getMoneyDetail(final long userID, final long music_id, final int type, final int pagesize){
        return Observable.create(new Observable.OnSubscribe<MoneyDetailRsp>() {
            @Override
            public void call(Subscriber<? super MoneyDetailRsp> subscriber) {
                // Same flow as getMoneyLiveDetail, but without targetId in the URL.
                String url =  getServiceFactory().getServiceProvider(Conf.class).getMoneyDetailUrl(userID,music_id,type,pagesize);
                new HttpRequest(true,true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if(HttpResponseChecker.checkResponse(getContext(), result, url, response, false)){
                            if (!StringUtils.isEmpty(response)) {
                                try{
                                    MoneyDetailRsp rsp = JSON.parseObject(response, MoneyDetailRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }catch (Exception e){
                                    log.error(Logger.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            }else{
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        }else{
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SystemMessagesRsp> getMsgByCategoryId(int msgCategoryId ,final long lastMsgId, final int countPerPage){
        return requestByGetMethod(getConf().getMsgByCategoryId(msgCategoryId, lastMsgId, countPerPage), SystemMessagesRsp.class);
    }

    public Observable<MoneyDetailRsp> getMoneyDayDetail(long targetId, long roomId, int type, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<MoneyDetailRsp>() {
            @Override
            public void call(Subscriber<? super MoneyDetailRsp> subscriber) {
                // Same flow as the other money detail calls, keyed by targetId and roomId.
                String url =  getServiceFactory().getServiceProvider(Conf.class).getMoneyDayDetailUrl(targetId,roomId,type,pageSize);
                new HttpRequest(true,true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if(HttpResponseChecker.checkResponse(getContext(), result, url, response, false)){
                            if (!StringUtils.isEmpty(response)) {
                                try{
                                    MoneyDetailRsp rsp = JSON.parseObject(response, MoneyDetailRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                }catch (Exception e){
                                    log.error(Logger.getStackTrace(e));
                                    subscriber.onError(e);
                                }
                            }else{
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        }else{
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<GroupGetMessageSummaryRsp> getMessageSummary(long id, int bizType) {
        // The helper owns the request and emits on the subscriber it is given.
        return Observable.create(subscriber -> lambdaGetMessageSummary(id, bizType, subscriber));
    }

    public Observable<MoneyTotalShowRsp> getMoneyTotalShowState(long showId) {
        return Observable.create(subscriber -> lambdaGetMoneyTotalShowState(showId, subscriber));
    }

    public Observable<MoneyTotalHideRsp> getMoneyTotalHideState(long showId) {
        return Observable.create(subscriber -> lambdaGetMoneyTotalHideState(showId, subscriber));
    }

    public Observable<MoneyTotalSwitchRsp> getMoneyTotalSwitchState(long showId) {
        return Observable.create(subscriber -> lambdaGetMoneyTotalSwitchState(showId, subscriber));
    }

    public Observable<SelectTopicListRsp> getMoreTopicListByType(short labelType, Long createTime, Long topicID) {
        return requestByGetMethod(getConf().getTopicList ( labelType, createTime, topicID, "" ), SelectTopicListRsp.class);
    }

    public Observable<List<SpaceUser>> getLoginAttentionListRsp(long userId, int page, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<List<SpaceUser>>() {
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber) {
                // The order of userId, page and pageSize must match what getAttention4LoginUser
                // expects.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(page);
                params.add(pageSize);
                String url =  getServiceFactory().getServiceProvider(Conf.class).getAttention4LoginUser(params);
                new HttpRequest(true,true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if(HttpResponseChecker.checkResponse(getContext(), result, url, response, false)){
                            if (!StringUtils.isEmpty(response)) {
                                try{
                                    // The users come as a JSON array under "spaceUser"
                                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("spaceUser");
                                    // If "spaceUser" is absent, fastjson returns null and the
                                    // size() call throws, so the catch turns it into onError. An
                                    // empty array emits an empty list.
                                    List<SpaceUser> users = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        // Entries are converted one by one. One entry that fails
                                        // conversion fails the whole page, and no partial list is
                                        // emitted.
                                        users.add(SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i)));
                                    }
                                    // The list is emitted only after every entry has been
                                    // converted.
                                    subscriber.onNext(users);
                                    subscriber.onCompleted();
                                }catch (Exception e){
                                    subscriber.onError(e);
                                }
                            }else{
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        }else{
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<List<SpaceUser>> getLoginFansListRsp(long userId, int page, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<List<SpaceUser>>() {
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber) {
                // The order of userId, page and pageSize must match what getFans4LoginUser
                // expects.
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(page);
                params.add(pageSize);
                String url =  getServiceFactory().getServiceProvider(Conf.class).getFans4LoginUser(params);
                new HttpRequest(true,true, getContext()).send(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if(HttpResponseChecker.checkResponse(getContext(), result, url, response, false)){
                            if (!StringUtils.isEmpty(response)) {
                                try{
                                    // Same parsing as the attention list. A missing "spaceUser"
                                    // key ends in onError, and an empty array gives an empty list.
                                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("spaceUser");
                                    List<SpaceUser> users = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        users.add(SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i)));
                                    }
                                    subscriber.onNext(users);
                                    subscriber.onCompleted();
                                }catch (Exception e){
                                    subscriber.onError(e);
                                }
                            }else{
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        }else{
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<VpMusicTabListRsp> getMusicTabList() {
        // Deferred to the helper on subscription. Each subscription triggers a fresh fetch.
        return Observable.create( subscriber -> lambdaGetMusicTabList(subscriber));
    }

    public Observable<VpMusicListRsp> getMusicListByTabID(long tabID, int pageIndex, int pageSize) {
        return Observable.create(subscriber -> lambdaGetMusicListByTabID(tabID, pageIndex, pageSize, subscriber));
    }

}

package com.vv51.mvbox.repository.datasource.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.KickMoneyCheckRsp;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.AddNamelessRsp;
import com.vv51.mvbox.repository.entities.http.ArticleContributionListDetailRsp;
import com.vv51.mvbox.repository.entities.http.ArticleContributionListRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMembersRsp;
import com.vv51.mvbox.repository.entities.http.CheckInPhoneRsp;
import com.vv51.mvbox.repository.entities.http.CollectRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSingerDynamicRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.ShopAuthRsp;
import com.vv51.mvbox.repository.entities.http.VpMusicListRsp;
import com.vv51.mvbox.repository.entities.http.WorksAddTagRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Subscribers are raw types in most methods, so the compiler cannot check what onNext receives.
 * Each method emits one fixed type: Rsp or a subclass, a parsed entity, or the raw response
 * String. The caller's subscriber must be declared for that type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * 查询用户数据列表
     *
     * @param subscriber 结果回调
     */
    private void execQueryNotByPage(String userAllcation, Subscriber<? super List<SpaceUser>> subscriber) {
        new HttpRequest(true, true, getContext()).get(
                userAllcation, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.checkResult(getContext(), result, url, response, false)) {
                            // This is the only method that rejects an empty body explicitly, and
                            // it reports it as an HttpResultException. The other methods pass the
                            // body straight to the parser.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    JSONArray jsonArray = jsonObj.getJSONArray("spaceUsers");
                                    List<SpaceUser> items = new ArrayList<>();
                                    // A missing "spaceUsers" array gives an empty list plus
                                    // onCompleted, not an error. If any single element fails to
                                    // convert, the whole call goes to onError and no partial list
                                    // is emitted.
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            SpaceUser item = SpaceUser.jsonToSpaceUser(jsonArray.getJSONObject(i));
                                            items.add(item);
                                        }
                                    }

                                    // onNext and onCompleted sit inside the try block. An
                                    // exception thrown by the subscriber's own onNext is caught
                                    // and passed to onError after a value was already delivered.
                                    // The same pattern is used in every request method in this
                                    // class.
                                    subscriber.onNext(items);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }else {
                                subscriber.onError(new HttpResultException(result, url, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
    }

    private rx.Observable<ChannelMembersRsp> getChannelMembers(String userAllcation) {
        // The stream's behaviour on subscription is decided by doGetChannelMembers, which receives
        // the subscriber directly.
        return rx.Observable.r(subscriber -> doGetChannelMembers(userAllcation, subscriber));
    }

    private Conf conf;

    // Fetched from the service factory on first use and cached in the field after that. The
    // request methods below do not use this cache. Each of them asks the service factory for Conf
    // again on every call.
    private Conf getConf() {
        if (conf == null) {
            conf = getServiceFactory().getServiceProvider(Conf.class);
        }
        return conf;
    }

    private CollectRsp getCollectRsp(String response) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        // getIntValue yields 0 when "totalNum" is absent. totalNum is read independently of
        // "collects", so it can differ from the number of entries in the list, for example
        // totalNum 40 with a page of 10 items.
        int totalNum = jsonObject.getIntValue("totalNum");
        JSONArray jsonArray = jsonObject.getJSONArray("collects");
        List<Dynamics> dynamicsList = new ArrayList<>();
        // A missing "collects" array gives an empty list. Each remaining entry is converted with
        // Dynamics.genFromNewest in server order.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                Dynamics dyc = Dynamics.genFromNewest(jsonArray.getJSONObject(i));
                dynamicsList.add(dyc);
            }
        }
        CollectRsp collectRsp = new CollectRsp();
        collectRsp.setCollects(dynamicsList);
        collectRsp.setTotalNum(totalNum);
        return collectRsp;
    }

    @NonNull
    private rx.Observable<GlobalSingerDynamicRsp> getVvsingAttentionObservable(String position) {
        // position is passed through unchanged to doGetVvsingAttentionObservable, together with
        // the subscriber.
        return rx.Observable.r(subscriber -> doGetVvsingAttentionObservable(position, subscriber));
    }

    private void doAddCustomTag(String tagName, int tagType, Subscriber subscriber) {
        String addCustomTagUrl = getServiceFactory().getServiceProvider(Conf.class).getAddCustomTagUrl(tagName, tagType);
        new HttpRequest(true, true, getContext()).get(addCustomTagUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                // A response that fails checkResult is wrapped with its result, url and body so
                // the subscriber can inspect them. No parsing is attempted on that path.
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        // Parse failures land in the catch block and reach the subscriber as
                        // onError, so a malformed body never completes the stream.
                        subscriber.onNext(JSON.parseObject(response, WorksAddTagRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doDelCustomTag(long tagId, Subscriber subscriber) {
        String delCustomTagUrl = getServiceFactory().getServiceProvider(Conf.class).getDelCustomTagUrl(tagId);
        new HttpRequest(true, true, getContext()).get(delCustomTagUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        // Deleting a tag yields a plain Rsp, while adding one yields
                        // WorksAddTagRsp.
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doSearchEsUser(List userList, Subscriber subscriber) {
        // The whole user list is turned into one URL, so a single request covers every entry in
        // userList.
        String findVVFriendUrl = getServiceFactory().getServiceProvider(Conf.class).getFindVVFriendUrl(userList);
        // This request is built without a context, unlike the others. The result check below still
        // uses the enclosing instance's context.
        new HttpRequest(true, true).get(findVVFriendUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        // The raw response string is emitted without parsing, so the subscriber
                        // has to parse it itself. The same holds for the draw-pic collect,
                        // cancel-collect and batch-blacklist calls.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddAlbumWorks(Long albumId, ArrayList works, Subscriber subscriber) {
        // The album id and the works list are both encoded into the GET URL by Conf. The number of
        // works therefore grows the URL length.
        String addAlbumWorksUrl = getServiceFactory().getServiceProvider(Conf.class).getAddAlbumWorksUrl(albumId, works);
        new HttpRequest(true, true, getContext()).get(addAlbumWorksUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddCommentInCollectionRsp(Long collectionId, String content, Long parentId, long userId,
                                             long replyUserId, DynamicCommentArgs commentArgs, Subscriber subscriber) {
        // Every argument, including the free-text content and the commentArgs object, goes into
        // the URL that Conf builds, because the request is a GET with no body.
        String commentUrl = getServiceFactory().getServiceProvider(Conf.class)
                .addCommentInCollectionUrl(collectionId, content, parentId, userId, replyUserId, commentArgs);
        new HttpRequest(true, true, getContext()).get(commentUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddContactNote(String userId, String note, Subscriber subscriber) {
        // Both the target user id and the note text are carried in the URL.
        String contactNoteUrl = getServiceFactory().getServiceProvider(Conf.class).addContactNote(userId, note);
        new HttpRequest(true, true, getContext()).get(contactNoteUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(response, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddDND(String userId, Subscriber subscriber) {
        // The cancel counterpart, cancelDND, takes the same userId and also yields a plain Rsp.
        String addDNDUrl = getServiceFactory().getServiceProvider(Conf.class).addDND(userId);
        new HttpRequest(true, true, getContext()).get(addDNDUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(response, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddDrawPicCollect(int picId, int type, Subscriber subscriber) {
        String collectUrl = getServiceFactory().getServiceProvider(Conf.class).addDrawPicCollect(picId, type);
        new HttpRequest(true, true, getContext()).get(collectUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        // Emits the raw body string, not a Rsp, even though the response has
                        // already passed checkResult.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddNameless(List userIds, Subscriber subscriber) {
        // All ids are sent in one request. The result is parsed as AddNamelessRsp, not the plain
        // Rsp used by the other add calls.
        String namelessUrl = getServiceFactory().getServiceProvider(Conf.class).addNameless(userIds);
        new HttpRequest(true, true, getContext()).get(namelessUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        AddNamelessRsp rsp = JSON.parseObject(response, AddNamelessRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doAddSVideoDrawPicCollection(int picId, int type, Subscriber subscriber) {
        // Mirrors doAddDrawPicCollect but uses the SVideo URL. The result is likewise the raw
        // response string.
        String collectUrl = getServiceFactory().getServiceProvider(Conf.class).addSVideoDrawPicCollect(picId, type);
        new HttpRequest(true, true, getContext()).get(collectUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doApplyForJoinGroup(long groupId, long userId, long inviterId, Subscriber subscriber) {
        // inviterId is sent alongside userId, so a join can record who invited the user.
        String joinGroupUrl = getServiceFactory().getServiceProvider(Conf.class).applyForJoinGroup(groupId, userId, inviterId);
        // Sent as POST, but every parameter is placed in the URL built by Conf, and no body is
        // passed here.
        new HttpRequest(true, true, getContext()).post(joinGroupUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doArticleContributionListl(long articleId, int page, int pageSize, Subscriber subscriber) {
        String articleSendGiftList = getServiceFactory().getServiceProvider(Conf.class)
                .getArticleSendGiftList(articleId, page, pageSize);
        // POST with page and pageSize carried in the URL, not in a body. Each call fetches exactly
        // one page, and the caller advances page itself.
        new HttpRequest(true, true, getContext()).post(articleSendGiftList, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, ArticleContributionListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doArticleSendGiftUserDetail(long articleId, String userId, int page, int pageSize,
                                             Subscriber subscriber) {
        String articleSendGiftUserDetail = getServiceFactory().getServiceProvider(Conf.class)
                .getArticleSendGiftUserDetail(articleId, userId, page, pageSize);
        // Same URL-only POST shape as the contribution list, narrowed to one userId and parsed
        // into the detail response type.
        new HttpRequest(true, true, getContext()).post(articleSendGiftUserDetail, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, ArticleContributionListDetailRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doBatchBlackListUrl(List userIds, Subscriber subscriber) {
        // The user list is sent as a single GET built by Conf, and the result is emitted as the
        // unparsed response string.
        String batchBlackListUrl = getServiceFactory().getServiceProvider(Conf.class).getBatchBlackListUrl(userIds);
        new HttpRequest(true, true, getContext()).get(batchBlackListUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    /**
     * 先校验短信验证码，校验成功后再绑定手机号
     */
    private void doBindPhoneRsp(int smsType, String mobile, String smsCode, String userId, Subscriber subscriber) {
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // The SMS code is verified first, and the bind request is sent only after a successful
        // verification. The subscriber is then finished by the inner bind listener, not by this
        // outer one.
        new HttpRequest(true, true, getContext()).get(conf.verifySmsCode(smsType, mobile, smsCode), new HttpResponseListener() {
            // Uses the same mobile and smsCode that were just verified, and reuses the Conf
            // instance fetched at the start of doBindPhoneRsp. The result is parsed as
            // CheckInPhoneRsp, the same type as the verification step, so the subscriber sees one
            // type on both paths.
            private void bindMobile() {
                new HttpRequest(true, true, DataSourceHttpApi.this.getContext())
                        .get(conf.bindMobileBySmsCodeUrl(userId, mobile, smsCode), new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                        if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                            try {
                                subscriber.onNext(JSON.parseObject(response, CheckInPhoneRsp.class));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, response));
                        }
                    }
                });
            }

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        CheckInPhoneRsp rsp = JSON.parseObject(response, CheckInPhoneRsp.class);
                        // A failed verification is emitted through onNext, not onError, so callers
                        // must check isSuccess on the result. If the body parses to null, null is
                        // emitted and no bind request is made.
                        if (rsp != null && rsp.isSuccess()) {
                            bindMobile();
                        } else {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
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

    private void doCancelCollectArticle(String articleId, Subscriber subscriber) {
        // articleId is passed as a String here, while other article calls take a long.
        String cancelCollectArticle = getServiceFactory().getServiceProvider(Conf.class).getCancelCollectArticle(articleId);
        new HttpRequest(true, true, getContext()).get(cancelCollectArticle, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCancelDND(String userId, Subscriber subscriber) {
        String cancelDNDUrl = getServiceFactory().getServiceProvider(Conf.class).cancelDND(userId);
        new HttpRequest(true, true, getContext()).get(cancelDNDUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(response, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCancelPraiseSVideo(long commentId, int type, Subscriber subscriber) {
        // commentId and type together select what is un-praised.
        String sVideoCommentCancelPraiseUrl = getServiceFactory().getServiceProvider(Conf.class)
                .getSVideoCommentCancelPraiseUrl(commentId, type);
        new HttpRequest(true, true, getContext()).get(sVideoCommentCancelPraiseUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCancelSVideoDrawPicCollect(int picId, int type, Subscriber subscriber) {
        // The undo of doAddSVideoDrawPicCollection, with the same picId and type pair.
        String cancelCollectUrl = getServiceFactory().getServiceProvider(Conf.class).cancelSVideoDrawPicCollect(picId, type);
        new HttpRequest(true, true, getContext()).get(cancelCollectUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCancelSelectFavoriteList(RequestBody body, Subscriber subscriber) {
        String cancelFavoriteUrl = getServiceFactory().getServiceProvider(Conf.class).cancelSelectFavoriteList();
        // The only call here that sends a caller-supplied body. The URL takes no arguments, so
        // everything that selects the items must be in body.
        new HttpRequest(true, true, getContext()).postBody(cancelFavoriteUrl, body, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCheckArticleStatus(long articleId, Subscriber subscriber) {
        // The article status is parsed as VpMusicListRsp, so callers must read the status from
        // that type.
        String checkArticleStatusUrl = getServiceFactory().getServiceProvider(Conf.class).getCheckArticleStatusUrl(articleId);
        new HttpRequest(true, true, getContext()).get(checkArticleStatusUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, VpMusicListRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCheckKickMoneyEnough(long roomId, long userId, Subscriber subscriber) {
        // Both roomId and userId are required to build the URL. The answer is parsed into
        // KickMoneyCheckRsp.
        String checkKickMoneyEnoughUrl = getServiceFactory().getServiceProvider(Conf.class)
                .getCheckKickMoneyEnoughUrl(roomId, userId);
        new HttpRequest(true, true, getContext()).get(checkKickMoneyEnoughUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(response, KickMoneyCheckRsp.class));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }

    private void doCheckShopAuth(Subscriber subscriber) {
        // Takes no arguments, so the URL depends only on the current Conf state.
        String shopAuthUrl = getServiceFactory().getServiceProvider(Conf.class).getShopAuthUrl();
        new HttpRequest(true, true, getContext()).get(shopAuthUrl, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                if (HttpResponseChecker.checkResult(DataSourceHttpApi.this.getContext(), result, url, response, false)) {
                    try {
                        ShopAuthRsp rsp = JSON.parseObject(response, ShopAuthRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, response));
                }
            }
        });
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.repository.entities.SVideoSearchWordRecommendRsp;
import com.vv51.mvbox.repository.entities.SelectTopicListRsp;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.repository.entities.http.BlackListRsp;
import com.vv51.mvbox.repository.entities.http.ChatMessageInfoRsp;
import com.vv51.mvbox.repository.entities.http.FamilyLeadSingerQualifyRsp;
import com.vv51.mvbox.repository.entities.http.FamilyWorkStickRsp;
import com.vv51.mvbox.repository.entities.http.GroupListRsp;
import com.vv51.mvbox.repository.entities.http.MyOpenGroupsRsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.ShareGroupArticleListRsp;
import com.vv51.mvbox.repository.entities.http.ShareGroupRsp;
import com.vv51.mvbox.repository.entities.http.ShareVVFriendRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.widget.JsonArrayUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each request here is built and sent when the Observable is subscribed, not when the method is
 * called, so subscribing twice sends the request twice. Every response path ends in exactly one
 * terminal signal: onNext followed by onCompleted, or onError.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<SVideoSearchWordRecommendRsp> getSearchWord(long id, String keyWord) {
        // Conf is looked up and the URL is built inside call, so they reflect the state at
        // subscription time.
        return Observable.r(new Observable.OnSubscribe<SVideoSearchWordRecommendRsp>() {
            @Override
            public void call(Subscriber<? super SVideoSearchWordRecommendRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getSVideoSearchRecommendUrl(id, keyWord);
                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        // This is the only checkResponse call in this class that passes true as
                        // the last argument; every other method passes false.
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, true)) {
                            try {
                                SVideoSearchWordRecommendRsp rsp = JSON.parseObject(response, SVideoSearchWordRecommendRsp.class);

                                // A null parse result and a body whose isSuccess() is false both
                                // fail the same way, with HttpResultException carrying the raw
                                // response.
                                if (rsp != null && rsp.isSuccess()) {
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, msgError, response));
                                }
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the shared GET helper; only the URL construction is specific to this endpoint.
     */
    public Observable<SelectTopicListRsp> getSelectTopicListByType(short type, Long last, Long first, String selectCityId) {
        return requestByGetMethod(getConf().getTopicList(type, last, first, selectCityId), SelectTopicListRsp.class);
    }

    public Observable<AllAttentionPersonRsp> getSelfFansRsp(final String fuserId, final int beginId, final int number) {

        return Observable.r(new Observable.OnSubscribe<AllAttentionPersonRsp>() {
            @Override
            public void call(final Subscriber<? super AllAttentionPersonRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The parameters are positional, so this order is what getFans4LoginUser receives.
                // Swapping beginId and number would change the page requested without any compile
                // error.
                List<Object> params = new ArrayList<Object>();
                params.add(fuserId);
                params.add(beginId);
                params.add(number);
                String url = conf.getFans4LoginUser(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            try {
                                // The body is read field by field instead of through a typed
                                // parse. There is no success or retCode check here, so any body
                                // that passes checkResponse and the extractors is emitted.
                                List<SpaceUser> listSpaceUser = JsonFieldExtractor.parseSpaceUsers(response);
                                int total = JsonFieldExtractor.parseTotal(response);
                                int num = JsonFieldExtractor.parseNum(response);

                                AllAttentionPersonRsp rsp = new AllAttentionPersonRsp();
                                rsp.setSpaceUser(listSpaceUser);
                                rsp.setTotal(total);
                                rsp.setNum(num);

                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });

            }
        });
    }

    /**
     * This is the same paging and parsing as getSelfFansRsp; only the URL builder differs.
     */
    public Observable<AllAttentionPersonRsp> getSelfGoodFriendsRsp(final String fuserId, final int beginId, final int number) {
        return Observable.r(new Observable.OnSubscribe<AllAttentionPersonRsp>() {
            @Override
            public void call(Subscriber<? super AllAttentionPersonRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                List<Object> params = new ArrayList<Object>();
                params.add(fuserId);
                params.add(beginId);
                params.add(number);
                String url = conf.getGoodFriendsUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            try {
                                List<SpaceUser> listSpaceUser = JsonFieldExtractor.parseSpaceUsers(response);
                                int total = JsonFieldExtractor.parseTotal(response);
                                int num = JsonFieldExtractor.parseNum(response);

                                AllAttentionPersonRsp rsp = new AllAttentionPersonRsp();
                                rsp.setSpaceUser(listSpaceUser);
                                rsp.setTotal(total);
                                rsp.setNum(num);

                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });


            }
        });
    }

    public Observable<List<GroupBaseInfo>> getSelfGroupChatListByTopRsp(String userId) {
        return Observable.r(new Observable.OnSubscribe<List<GroupBaseInfo>>() {
            @Override
            public void call(Subscriber<? super List<GroupBaseInfo>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(userId);
                String url = conf.getSelfGroupChatListByTopUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            try {
                                GroupListRsp groupListRsp = JSON.parseObject(response, GroupListRsp.class);
                                if (groupListRsp != null && groupListRsp.isSuccess()) {
                                    // Only the result list is emitted. The GroupListRsp wrapper
                                    // and its status are dropped once isSuccess() has passed.
                                    subscriber.onNext(groupListRsp.getResult());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, msgError, response));
                                }
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });

            }
        });
    }

    /**
     * This is the same as getSelfGroupChatListByTopRsp except for the URL builder.
     */
    public Observable<List<GroupBaseInfo>> getSelfGroupChatListRsp(String userId) {
        return Observable.r(new Observable.OnSubscribe<List<GroupBaseInfo>>() {
            @Override
            public void call(Subscriber<? super List<GroupBaseInfo>> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(userId);
                String url = conf.getSelfGroupChatListUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            try {
                                GroupListRsp groupListRsp = JSON.parseObject(response, GroupListRsp.class);
                                if (groupListRsp != null && groupListRsp.isSuccess()) {
                                    subscriber.onNext(groupListRsp.getResult());
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, msgError, response));
                                }
                            } catch (Exception ex) {
                                subscriber.onError(ex);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });

            }
        });
    }

    @Override
    public Observable<List<WorksInfo>> getSemiWaitPageData(String url, int userId, int pageIndex, int pageSize) {
        // All of the work is deferred to loadSemiWaitPageData, which runs once per subscription
        // with the subscriber passed through.
        return Observable.r(subscriber -> loadSemiWaitPageData(url, userId, pageIndex, pageSize, subscriber));
    }

    public Observable<ChatMessageInfoRsp> getSendChatMessageInfoRsp(String userGroupId, String toUserGroupId, String channelKey, String extInfo,
                                                                    String ext, int userType, int type, String extKey, long websocketVersionId) {
        // This method and getShareToVVFriendRsp build their URLs with getUserSendMsgsUrl. Here the
        // nine entries are laid out in a fixed order, while that method takes a caller-built list.
        return Observable.r((Subscriber<? super ChatMessageInfoRsp> subscriber) -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);

            List<Object> params = new ArrayList<Object>();
            params.add(userGroupId);
            params.add(toUserGroupId);
            params.add(channelKey);
            params.add(extInfo);
            // ext is added as a parsed JSON object, not as the raw string. The parse runs at
            // subscription time, before the request and outside the try in onResponse.
            params.add(JSON.parseObject(ext));
            params.add(userType);
            params.add(type);
            params.add(extKey);
            // websocketVersionId goes in last. Callers of getShareToVVFriendRsp that reuse this
            // URL builder must follow the same order.
            params.add(websocketVersionId);
            String url = conf.getUserSendMsgsUrl(params);

            new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                    if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                        try {
                            ChatMessageInfoRsp chatMessageInfoRsp = JSON.parseObject(response, ChatMessageInfoRsp.class);
                            // Success is retCode 1000 exactly. If the parse returns null, the call
                            // throws NullPointerException, which the catch below turns into
                            // onError.
                            if (1000 == chatMessageInfoRsp.getRetCode()) {
                                subscriber.onNext(chatMessageInfoRsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } catch (Exception ex) {
                            subscriber.onError(ex);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, msgError, response));
                    }
                }
            });
        });
    }

    /**
     * This endpoint handles errors differently from the others in this class. The messages and
     * exception types differ by path, so callers should not assume every failure is an
     * HttpResultException.
     */
    public Observable<FamilyLeadSingerQualifyRsp> getSetFamilyLeadSingerQualify(final long toFamilyId, final long toUserId, final long qualify) {
        return Observable.r(new Observable.OnSubscribe<FamilyLeadSingerQualifyRsp>() {
            @Override
            public void call(Subscriber<? super FamilyLeadSingerQualifyRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(toFamilyId);
                params.add(toUserId);
                params.add(qualify);
                String url = conf.getSetFamilyLeadSingerQualify(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            // An empty body fails with a plain Throwable ("server return empty
                            // msg"), not an HttpResultException.
                            if (StringUtils.isEmpty(response)) {
                                subscriber.onError(new Throwable("server return empty msg"));
                                return;
                            }

                            JSONObject object = null;
                            try {
                                // A malformed body is not reported here. It leaves object null,
                                // and the branch below turns that into HttpResultException.
                                object = JSON.parseObject(response);
                            } catch (Exception ignored) {

                            }

                            if (object == null) {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            } else {
                                // retCode is read from the untyped JSONObject before the typed
                                // parse. That parse only runs for code 1000, so a body that fails
                                // typed mapping is only reported on the success path.
                                if (object.getIntValue("retCode") == 1000) {
                                    try {
                                        FamilyLeadSingerQualifyRsp familyLeadSingerQualifyRsp = JSON.parseObject(response, FamilyLeadSingerQualifyRsp.class);
                                        subscriber.onNext(familyLeadSingerQualifyRsp);
                                        subscriber.onCompleted();
                                    } catch (Exception ex) {
                                        subscriber.onError(ex);
                                    }
                                } else {
                                    subscriber.onError(new HttpResultException(result, msgError, response));
                                }
                            }
                        } else {
                            // When checkResponse fails, this method reports a plain Throwable
                            // without result or response details, unlike the other methods here.
                            subscriber.onError(new Throwable("server return error"));
                        }
                    }
                });
            }
        });
    }

    public Observable<FamilyWorkStickRsp> getSetFamilyWorkStick(final String familyId, final String linkTime, final String workId, final int option) {
        return Observable.r(new Observable.OnSubscribe<FamilyWorkStickRsp>() {
            @Override
            public void call(Subscriber<? super FamilyWorkStickRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(familyId);
                params.add(linkTime);
                params.add(workId);
                params.add(option);
                String url = conf.getSetFamilyWorkStickUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            // An empty body is reported as an HttpResultException, the same as a
                            // failed check.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    FamilyWorkStickRsp familyWorkStickRsp = JSON.parseObject(response, FamilyWorkStickRsp.class);
                                    // Success requires a non-null parse and retCode 1000. Any
                                    // other code, even with a body that parses, goes to onError.
                                    if (familyWorkStickRsp != null
                                            && familyWorkStickRsp.getRetCode() == 1000) {
                                        subscriber.onNext(familyWorkStickRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, msgError, response));
                                    }
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }

                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<BlackListRsp> getSettingBlackList(final String beginBlackListId, final int id, final int count) {
        return Observable.r(new Observable.OnSubscribe<BlackListRsp>() {
            @Override
            public void call(Subscriber<? super BlackListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                // beginBlackListId is a String, and id and count follow it in this order for
                // getBlacklistContentUrl.
                params.add(beginBlackListId);
                params.add(id);
                params.add(count);
                String url = conf.getBlacklistContentUrl(params);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    List<SpaceUser> contentList = new ArrayList<SpaceUser>();
                                    // A missing or null "spaceUser" array is not an error. It
                                    // produces a BlackListRsp with an empty list.
                                    JSONArray array = JsonArrayUtils.getJsonArray(response, "spaceUser", true);
                                    if (array != null) {
                                        for (int i = 0; i < array.size(); i++) {
                                            SpaceUser user = new SpaceUser(array
                                                    .getJSONObject(i));
                                            // Every entry's relation is set to -1 here, whatever
                                            // the server sent for that user, so downstream code
                                            // sees a single relation value for blacklisted users.
                                            user.setRelation(-1);
                                            contentList.add(user);
                                        }
                                    }

                                    // Only the user list is carried over. No paging totals or
                                    // status fields from the body are copied into BlackListRsp.
                                    BlackListRsp blackListRsp = new BlackListRsp();
                                    blackListRsp.setSpaceUser(contentList);

                                    subscriber.onNext(blackListRsp);
                                    subscriber.onCompleted();
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });
            }
        });
    }

    public Observable<ShareGroupArticleListRsp> getShareGroupArticleList(final String userId, final int toko, final int num) {
        return Observable.r(new Observable.OnSubscribe<ShareGroupArticleListRsp>() {
            @Override
            public void call(Subscriber<? super ShareGroupArticleListRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                // The arguments go straight to the URL builder in this order: userId, toko, num.
                String url = conf.getShareGroupArticleListUrl(userId, toko, num);

                new HttpRequest(true, true, getContext()).get(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    // Unlike the sibling methods, there is no null or retCode
                                    // check, so whatever parseObject returns for a non-empty body
                                    // is emitted.
                                    ShareGroupArticleListRsp rsp = JSON.parseObject(response, ShareGroupArticleListRsp.class);
                                    subscriber.onNext(rsp);
                                    subscriber.onCompleted();
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });


            }
        });
    }

    /**
     * This is sent as a POST. The parameter order below is the layout getShareToGroupChatUrl
     * receives: articleType first, ownerID last.
     */
    public Observable<ShareGroupRsp> getShareToGroupChatRsp(final int articleType, final String articleId,
                                                            final String articleTitle, final JSONObject articleInfo, final List<Long> toGroupId, final long ownerID) {
        return Observable.r(new Observable.OnSubscribe<ShareGroupRsp>() {
            @Override
            public void call(Subscriber<? super ShareGroupRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(articleType);
                params.add(articleId);
                params.add(articleTitle);
                // articleInfo and toGroupId are added as objects, not strings, so their serialized
                // form depends on how the URL builder handles them.
                params.add(articleInfo);
                params.add(toGroupId);
                params.add(ownerID);
                String url = conf.getShareToGroupChatUrl(params);

                new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    ShareGroupRsp shareGroupRsp = JSON.parseObject(response, ShareGroupRsp.class);
                                    // Only a null parse counts as failure. A parsed body with a
                                    // failing server code is still emitted through onNext, so
                                    // callers must inspect ShareGroupRsp themselves.
                                    if (shareGroupRsp != null) {
                                        subscriber.onNext(shareGroupRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, msgError, response));
                                    }
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });

            }
        });
    }

    /**
     * The caller supplies the full parameter list for getUserSendMsgsUrl. It must match the
     * nine-entry layout built in getSendChatMessageInfoRsp, including ext as a parsed JSON object.
     * Unlike that method, this one sends a POST.
     */
    public Observable<ShareVVFriendRsp> getShareToVVFriendRsp(final List<Object> params) {
        return Observable.r(new Observable.OnSubscribe<ShareVVFriendRsp>() {
            @Override
            public void call(Subscriber<? super ShareVVFriendRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);
                String url = conf.getUserSendMsgsUrl(params);

                new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    ShareVVFriendRsp shareVVFriendRsp = JSON.parseObject(response, ShareVVFriendRsp.class);
                                    // As in getShareToGroupChatRsp, a non-null parse is treated as
                                    // success whatever status the body carries.
                                    if (shareVVFriendRsp != null) {
                                        subscriber.onNext(shareVVFriendRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, msgError, response));
                                    }
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SRsp> getShortVideoVVCircleShareRsp(long workId, String content) {
        return Observable.r(new Observable.OnSubscribe<SRsp>() {
            @Override
            public void call(Subscriber<? super SRsp> subscriber) {
                Conf conf = getServiceFactory().getServiceProvider(Conf.class);

                List<Object> params = new ArrayList<Object>();
                params.add(workId);
                // The second parameter is always the literal 1. Only workId and content vary
                // between calls.
                params.add(1);
                params.add(content);
                String url = conf.getShortVideoVVCircleShareUrl(params);

                new HttpRequest(true, true, getContext()).post(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String msgError, String response) {
                        if (HttpResponseChecker.checkResponse(getContext(), result, msgError, response, false)) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    SRsp sRsp = JSON.parseObject(response, SRsp.class);
                                    // Only a null parse is rejected. Server status codes inside
                                    // SRsp are left for the caller to check.
                                    if (sRsp != null) {
                                        subscriber.onNext(sRsp);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new HttpResultException(result, msgError, response));
                                    }
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            } else {
                                subscriber.onError(new HttpResultException(result, msgError, response));
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, msgError, response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<MyOpenGroupsRsp> getShowGroups() {
        // Takes no parameters; the URL comes entirely from Conf, and parsing and errors are
        // handled by the shared GET helper.
        return requestByGetMethod(getConf().getShowGroupsUrl(), MyOpenGroupsRsp.class);
    }
}

package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.FamilyArticleRsp;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.AutoSubtitleInfo;
import com.vv51.mvbox.repository.entities.FilterLimitSongTopicIdRsp;
import com.vv51.mvbox.repository.entities.GoodTopicListRsp;
import com.vv51.mvbox.repository.entities.http.ArticleDraftCountRsp;
import com.vv51.mvbox.repository.entities.http.ContributeDisplayRsp;
import com.vv51.mvbox.repository.entities.http.DynamicEditorLocRsp;
import com.vv51.mvbox.repository.entities.http.FamilyDynamicRsp;
import com.vv51.mvbox.repository.entities.http.GiftAssistRsp;
import com.vv51.mvbox.repository.entities.http.GiftCommonRsp;
import com.vv51.mvbox.repository.entities.http.HomeRankRegionListRsp;
import com.vv51.mvbox.repository.entities.http.KRoomAndLiveRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupShowFirstRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.UserContactRsp;
import com.vv51.mvbox.repository.entities.http.UserSingleDisturbRsp;
import com.vv51.mvbox.repository.entities.http.WorkBoardRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import java.util.Arrays;

import ranking.HomeTopRankParser;

import rx.j_2;

/**
 * Every loader here follows one shape. It builds the URL from Conf, sends a fresh HttpRequest, and
 * ends each branch of the callback with either onNext followed by onCompleted, or with onError
 * alone. A response that fails HttpResponseChecker never reaches a parser; the raw result and both
 * strings are wrapped in HttpResultException so the subscriber can see what came back. Loaders
 * without an explicit null check pass whatever the parse returns, including null, straight to
 * onNext, so their subscribers must accept a null response.
 */
public class DataSourceHttpApi extends DataSource implements DataSourceApi {

    private void loadContactNoteListAll(long userID, int page, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getContactNoteListAll(userID, page);
        // Each call creates its own HttpRequest, and no state is kept in fields. Concurrent loads
        // therefore share nothing inside this class, and each subscriber only ever receives events
        // from its own request.
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        UserContactRsp rsp = JSON.parseObject(s1, UserContactRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // The try also covers onNext and onCompleted. An exception thrown by the
                        // subscriber itself lands here and is delivered as onError, possibly after
                        // onNext has already run. The same holds for every loader in this class.
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * userId is forwarded unchanged, and the parsed ContributeDisplayRsp is emitted without a
     * result code check.
     */
    private void loadContributeDisplay(long userId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getContributeDisplayUrl(userId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        ContributeDisplayRsp rsp = JSON.parseObject(s1, ContributeDisplayRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }


    /**
     * This list shares UserSingleDisturbRsp with loadDNDOpenList, and only the Conf URL differs
     * between them. A change to that response class affects both lists.
     */
    private void loadDNDChangeList(long userID, int page, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDNDChangeList(userID, page);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        UserSingleDisturbRsp rsp = JSON.parseObject(s1, UserSingleDisturbRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * This is the open-list counterpart of loadDNDChangeList. It has the same parameters, the same
     * response type and the same handling, and no result code is checked.
     */
    private void loadDNDOpenList(long userID, int page, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDNDOpenList(userID, page);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        UserSingleDisturbRsp rsp = JSON.parseObject(s1, UserSingleDisturbRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }


    /**
     * taskId and eventId pass to Conf unchanged, with no null or empty check on taskId here.
     */
    private void loadDiscernTaskInfo(String taskId, int eventId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDiscernTaskInfoUrl(taskId, eventId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        AutoSubtitleInfo autoSubtitleInfo = JSON.parseObject(s1, AutoSubtitleInfo.class);
                        // Unlike most loaders in this class, a null parse result is not emitted.
                        // It becomes HttpResultException, so subscribers never receive a null
                        // AutoSubtitleInfo.
                        if (autoSubtitleInfo != null) {
                            subscriber.onNext(autoSubtitleInfo);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * The work board reply is emitted as parsed, so a server-side error code still arrives through
     * onNext.
     */
    private void loadDisplayPageWorkBoard(long userId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDisplayPageWorkBoardUrl(userId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        WorkBoardRsp rsp = JSON.parseObject(s1, WorkBoardRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * This loader takes no arguments, so the URL is built entirely by Conf. Any user scoping is
     * decided there, not by the caller.
     */
    private void loadDraftBoxCount(j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getDraftBoxCount();
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        ArticleDraftCountRsp rsp = JSON.parseObject(s1, ArticleDraftCountRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 拉取附近地点POI
     *
     * @param lng -----经度
     * @param lat -----纬度
     */
    private void loadDynamicEditorLoc(String location, double lng, double lat, int radius, int radiusX, j_2 subscriber) {
        // Both coordinates are plain doubles, so a swapped lng and lat still compiles and is not
        // caught here. Location, radius and radiusX likewise pass to Conf unchanged, with no check
        // of range or emptiness.
        String url = getServiceFactory().getServiceProvider(Conf.class).getDynamicEditorLocUrl(location, lng, lat, radius, radiusX);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        DynamicEditorLocRsp rsp = JSON.parseObject(s1, DynamicEditorLocRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 拉取房间私有礼物列表，结果码 0 或 1000 视为成功
     */
    private void loadEffectiveRoomPrivateGiftList(long roomUserId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getEffectiveRoomPrivateGiftList(roomUserId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        GiftCommonRsp rsp = JSON.parseObject(s1, GiftCommonRsp.class);
                        if (null != rsp){
                            // Success here depends on the body's result field as well as on the
                            // transport check above. A response that passed HttpResponseChecker
                            // but carries any other result code is still turned into
                            // HttpResultException.
                            if (rsp.getResult() == 0 || rsp.getResult() == 1000) {
                                subscriber.onNext(rsp);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                            }
                        }else {
                            // A body that parses to null is reported exactly like a rejected
                            // result code, with the raw response attached.
                            subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }
    /**
     * 取消置顶文章 */
    private void loadFamilyArticleCanceTop(long id, long articleId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyArticleCanceTopUrl(id, articleId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        // The reply is parsed as plain Rsp, and no result code is checked here.
                        // Whether the cancel actually took effect is left to the subscriber, which
                        // must read the returned Rsp.
                        Rsp PrivilegeRsp = JSON.parseObject(s1, Rsp.class);
                        subscriber.onNext(PrivilegeRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 拉取家族文章列表
     */
    private void loadFamilyArticleList( long familyId, int type, int pageNo, int pageSize, j_2 subscriber) {
        // familyId, type, pageNo and pageSize reach Conf unchanged. No range check is made, so
        // zero or negative paging values are sent as given.
        String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyArticleListUrl(familyId, type, pageNo, pageSize);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        FamilyArticleRsp familyArticleRsp = JSON.parseObject(s1, FamilyArticleRsp.class);
                        subscriber.onNext(familyArticleRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * This is the counterpart of loadFamilyArticleCanceTop. It takes the same id and articleId
     * pair and sends back the same unchecked Rsp, so the subscriber must judge success from the
     * body.
     */
    private void loadFamilyArticleTop(long id, long articleId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyArticleTopUrl(id, articleId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        Rsp PrivilegeRsp = JSON.parseObject(s1, Rsp.class);
                        subscriber.onNext(PrivilegeRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }



    /**
     * 空响应或返回码不为 1000 时视为失败
     */
    private void loadFamilyDynamicByType(String userId, String familyId, String display, int type, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyDynamicUrlByType(userId, familyId, display, type);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    // An empty body is rejected before parsing. It therefore reaches the
                    // subscriber as HttpResultException, not as a null result or a parse
                    // exception.
                    if (!StringUtils.isEmpty(s1)){
                        try {
                            FamilyDynamicRsp familyDynamicRsp = JSON.parseObject(s1, FamilyDynamicRsp.class);
                            // Both tests must pass. A well-formed body whose retCode is anything
                            // else still goes to onError, and the error carries the raw response
                            // rather than the parsed object.
                            if (familyDynamicRsp != null && familyDynamicRsp.getRetCode() == 1000){
                                subscriber.onNext(familyDynamicRsp);
                                subscriber.onCompleted();
                            }else {
                                subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }else {
                        subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 拉取直播中的人和房间
     */
    private void loadFamilyMemberLiveAndRoom(long familyId, int loadMode, int pageIndex, int pageCount, j_2 subscriber) {
        // The paging values and loadMode are forwarded without validation. The body is emitted as
        // KRoomAndLiveRsp whatever its result code says.
        String url = getServiceFactory().getServiceProvider(Conf.class).getFamilyMemberLiveAndRoom(familyId, loadMode, pageIndex, pageCount);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        KRoomAndLiveRsp kRoomAndLiveRsp = JSON.parseObject(s1, KRoomAndLiveRsp.class);
                        subscriber.onNext(kRoomAndLiveRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 过滤掉不能选择的主题id
     */
    private void loadFilterLimitSongTopicIdList(Object[] objects, j_2 subscriber) {
        // Arrays.asList gives a fixed-size view backed by objects, not a copy. A null array throws
        // NullPointerException right here, synchronously. That happens before any request is sent,
        // and the subscriber never hears of it.
        String url = getServiceFactory().getServiceProvider(Conf.class).filterLimitSongTopicId(Arrays.asList(objects));
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        FilterLimitSongTopicIdRsp filterLimitSongTopicIdRsp =
                                JSON.parseObject(s1, FilterLimitSongTopicIdRsp.class);
                        subscriber.onNext(filterLimitSongTopicIdRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 获取群组首次展示信息
     */
    private void loadFirstShowGroup(long id, j_2 subscriber) {
        // The id is forwarded unchanged. The parsed OpenGroupShowFirstRsp is emitted without a
        // result code check, so the subscriber must tell an empty reply from a real one.
        String url = getServiceFactory().getServiceProvider(Conf.class).getFirstShowGroup(id);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        OpenGroupShowFirstRsp openGroupShowFirstRsp = JSON.parseObject(s1, OpenGroupShowFirstRsp.class);
                        subscriber.onNext(openGroupShowFirstRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * roomId and userId are forwarded in that order to Conf. The GiftAssistRsp is emitted without
     * inspecting its result code.
     */
    private void loadGiftAssistList(long roomId, long userId, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getGiftAssistListUrl(roomId, userId);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        GiftAssistRsp giftAssistRsp = JSON.parseObject(s1, GiftAssistRsp.class);
                        subscriber.onNext(giftAssistRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    private void loadGjHomeTopRankNewcomerWorkList(j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjHomeTopRankNewcomer();
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        // This body goes to HomeTopRankParser instead of fastjson, and its parse
                        // result is emitted as is. The same parser serves the newcomer list, both
                        // area overloads and both national overloads. A change in the rank format
                        // or in the parser therefore affects all five loaders at once.
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(s1));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }


    /**
     * 排行榜--地区--作品
     */
    private void loadGjRankAreaWorkList(int workType, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjRankArea(workType);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(s1));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * This overload of the area list also passes region. It obtains its URL through getConf()
     * rather than through the service provider lookup used by the one-argument version. A change
     * to how Conf is reached has to be made in both styles.
     */
    private void loadGjRankAreaWorkList(int workType, int region, j_2 subscriber) {
        String url = getConf().getGjRankArea(workType, region);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(s1));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 排行榜--全国--作品
     */
    private void loadGjRankNationalWorkList(j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjRankNational();
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(s1));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * This overload adds workType to the national list and, like the two-argument area overload,
     * reads its URL through getConf().
     */
    private void loadGjRankNationalWorkList(int workType, j_2 subscriber) {
        String url = getConf().getGjRankNational(workType);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        subscriber.onNext(HomeTopRankParser.getInstance().parse(s1));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 首页-排行榜-大区列表
     */
    private void loadGjRegionList(j_2 subscriber) {
        // The region list takes no parameters. Its body is parsed with fastjson into
        // HomeRankRegionListRsp, not by HomeTopRankParser like the rank lists, so the two formats
        // can change independently.
        String url = getServiceFactory().getServiceProvider(Conf.class).getGjRegionList();
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        HomeRankRegionListRsp rsp = JSON.parseObject(s1, HomeRankRegionListRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    /**
     * 获取最佳话题列表
     */
    private void loadGoodTopicList(int pageIndex, int pageSize, j_2 subscriber) {
        // pageIndex and pageSize are forwarded without validation. An empty page is not treated as
        // an error here; it arrives through onNext like any other page.
        String url = getServiceFactory().getServiceProvider(Conf.class).getGoodTopicListUrl(pageIndex, pageSize);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        GoodTopicListRsp goodTopicListRsp = JSON.parseObject(s1, GoodTopicListRsp.class);
                        subscriber.onNext(goodTopicListRsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

    private void loadGoodTopicViewCall(long id, j_2 subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getGoodTopicViewCallUrl(id);
        new HttpRequest(true, true, getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult httpDownloaderResult, String s, String s1) {
                if (HttpResponseChecker.checkResponse(DataSourceHttpApi.this.getContext(), httpDownloaderResult, s, s1, false)) {
                    try {
                        // The reply is plain Rsp with no result code check. A server-side refusal
                        // still arrives through onNext, not onError.
                        Rsp rsp = JSON.parseObject(s1, Rsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(httpDownloaderResult, s, s1));
                }
            }
        });
    }

}

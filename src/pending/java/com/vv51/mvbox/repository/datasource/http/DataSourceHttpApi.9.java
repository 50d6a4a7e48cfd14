package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.bean.SmallVideoGiftInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.SearchLiveRankRsp;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonInfoRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SRsp;
import com.vv51.mvbox.repository.entities.http.SVideoBeanListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropFavoriteListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPropTypeRsp;
import com.vv51.mvbox.repository.entities.http.SVideoStickerListRsp;
import com.vv51.mvbox.repository.entities.http.SVideoStickerTypeListRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontInfoRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoRankRecordListRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoSingleRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoListRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.master.proto.rsp.InTimeOriginSmartVideoRsp;
import java.util.ArrayList;
import java.util.List;

import smartvideo.AlbumListAdapter;

import rx.Subscriber;

/**
 * Data source that turns each HTTP call into a single RxJava emission. Every subscribeX method
 * builds its url from Conf, sends one request and ends the Subscriber once: either onNext followed
 * by onCompleted, or onError. Failed response checks and unusable bodies arrive as
 * HttpResultException carrying result, url and body. Exceptions thrown while parsing are passed on
 * unwrapped, so callers can tell the two failure kinds apart.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Unlike the other calls, this one validates with isResponseValid and then checks the body
     * separately. Parsing is done by groupinfo.RspParser rather than fastjson. Any of these steps
     * failing gives HttpResultException; an exception thrown by the parser itself is passed on as
     * is.
     */
    private void subscribeSameCodeFaceToFace(String roomId, String userName, String userHeadImg, long userId,
                                             Subscriber subscriber) {
        String url = getConf().getSameCodeFaceToFaceUrl(roomId, userName, userHeadImg, userId);
        groupinfo.RspParser rspParser = new groupinfo.RspParser();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (!HttpResponseChecker.isResponseValid(getContext(), result, url, msg)) {
                    subscriber.onError(new HttpResultException(result, url, msg));
                    return;
                }
                // A response can pass isResponseValid and still have an empty body. That case is
                // rejected here, so the parser never sees an empty string.
                if (StringUtils.isEmpty(msg)) {
                    subscriber.onError(new HttpResultException(result, url, msg));
                    return;
                }
                // The try also covers onNext and onCompleted. An exception thrown by downstream
                // code during delivery is therefore caught here and sent back to the same
                // subscriber as onError.
                try {
                    GroupAndPersonInfoRsp rsp = rspParser.parse(msg);
                    if (rsp != null) {
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new HttpResultException(result, url, msg));
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * The parsed Rsp is emitted without a null or isSuccess check. A failure code reported by the
     * server therefore reaches onNext, and the caller has to inspect it.
     */
    private void subscribeSaveDiscoverTabIdList(String tabIdList, String roomId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getSaveDiscoverTabIdList(tabIdList, roomId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        subscriber.onNext(JSON.parseObject(msg, Rsp.class));
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Saves the channel list for a room. Only a body that parses to an Rsp with isSuccess counts
     * as success. A parsed failure is turned into HttpResultException, which carries the raw body.
     */
    private void subscribeSaveSmartVideoChannelList(String channelList, String roomId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .getSaveSmartVideoChannelListUrl(channelList, roomId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                // The body is logged before parsing, so it appears in the log even when parsing
                // throws.
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        log.info("getSmartVideoSquareTabList: " + msg);
                        Rsp rsp = JSON.parseObject(msg, Rsp.class);
                        if (rsp != null && rsp.isSuccess()) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Fetches one page of the live ranking. page and size go to the url builder unchanged, with no
     * range check here.
     */
    private void subscribeSearchLiveRank(int page, int size, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoLiveRankUrl(page, size);
        log.debug("SearchLiveRank url " + url);
        (new HttpRequest(true, true, getContext())).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        log.debug("msg=" + msg);
                        SearchLiveRankRsp rsp = JSON.parseObject(msg, SearchLiveRankRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });


    }


    private void subscribeSemiWaitPageData(String name, int page, int pageSize,
                                           int rankType, Subscriber subscriber) {
        // Entries go in as name, page, pageSize, rankType. The builder receives only this list,
        // and page, pageSize and rankType are all ints, so their position is the only thing that
        // tells them apart. Reordering these adds changes the url.
        List<Object> params = new ArrayList<>();
        params.add(name);
        params.add(page);
        params.add(pageSize);
        params.add(rankType);

        String url = getServiceFactory().getServiceProvider(Conf.class).getResingListData(params);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // The list from parseWorksInfoFromMsg is emitted as a raw List. Anything
                        // it throws ends the subscriber through the catch below.
                        List data = parseWorksInfoFromMsg(msg);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * All response handling, including the checkResponse step and how the subscriber is ended, is
     * left to parseFansData.
     */
    private void subscribeSingerFansRsp(String cName, int page, int size, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getFansForSinger(cName, page, size);

        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                parseFansData(subscriber, result, url, msg);
            }
        });
    }

    /**
     * Shares a single song with a comment. Passing checkResponse is not enough here: an empty body
     * is also rejected before parsing. Either failure reaches the caller as HttpResultException
     * rather than as a null result.
     */
    private void subscribeSingleSongVVCircleShareRsp(long resId, String vvCircleComment, Subscriber subscriber) {
        String url = getConf().getSingleSongVVCircleShareUrl(resId, vvCircleComment);

        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    if (StringUtils.isEmpty(msg)) {
                        subscriber.onError(new HttpResultException(result, url, msg));
                        return ;
                    }
                    try {
                        SRsp rsp = JSON.parseObject(msg, SRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Font info is accepted only when the parse gives a non-null response with isSuccess.
     * Otherwise the caller gets HttpResultException, which carries the body.
     */
    private void subscribeSivdeoFontInfo(Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSvideoFontInfoUrl();

        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SmallVideoFontInfoRsp rsp = JSON.parseObject(msg, SmallVideoFontInfoRsp.class);
                        if (rsp != null
                                && rsp.isSuccess()) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * The parsed gift info is emitted as parseObject returns it, with no null or success check.
     */
    private void subscribeSmallVideoGiftList(Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmallVideoGiftListUrl();
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SmallVideoGiftInfo info = JSON.parseObject(msg, SmallVideoGiftInfo.class);
                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Sticker list for one channel, paged by pageIndex and pageSize.
     */
    private void subscribeSVideoStickerList(long channelId, int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoStickerListUrl(channelId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // Only a null parse is treated as failure here. isSuccess is not
                        // consulted, unlike the font, channel-list and origin-video calls, so a
                        // server-side failure code is delivered through onNext.
                        SVideoStickerListRsp rsp = JSON.parseObject(msg, SVideoStickerListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Paged sticker type list. Same rule as the sticker list: a null parse fails, and the server
     * result code is left to the caller.
     */
    private void subscribeSVideoStickerTypeList(int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoStickerTypeListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SVideoStickerTypeListRsp rsp = JSON.parseObject(msg, SVideoStickerTypeListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Paged prop type list. A null parse fails, and isSuccess is not checked.
     */
    private void subscribeSVideoPropTypeList(int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoPropTypeListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SVideoPropTypeRsp rsp = JSON.parseObject(msg, SVideoPropTypeRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Props of one type, paged. A null parse fails, and isSuccess is not checked.
     */
    private void subscribeSVideoPropList(long typeId, int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoPropListUrl(typeId, pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SVideoPropListRsp rsp = JSON.parseObject(msg, SVideoPropListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }


    /**
     * Paged list of favorite props. A null parse fails, and isSuccess is not checked.
     */
    private void subscribeSVideoPropFavoriteList(int pageIndex, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoPropFavoriteListUrl(pageIndex, pageSize);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SVideoPropFavoriteListRsp rsp = JSON.parseObject(msg, SVideoPropFavoriteListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }


    /**
     * Marks a prop as favorite. The plain Rsp is emitted whenever it parses to non-null, so
     * whether the change succeeded is read by the caller from that Rsp.
     */
    private void subscribeSVideoPropFavorite(long propId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoPropFavoriteUrl(propId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        Rsp rsp = JSON.parseObject(msg, Rsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Paged list of the user's own works, filtered by type. A null parse fails, and isSuccess is
     * not checked.
     */
    private void subscribeSVideoMyWorkList(int pageIndex, int pageSize, int type, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSVideoMyWorkListUrl(pageIndex, pageSize, type);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SVideoBeanListRsp rsp = JSON.parseObject(msg, SVideoBeanListRsp.class);
                        if (rsp != null) {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * resId, top and direction are passed to the url builder unchanged.
     */
    private void subscribeSmallVideoRankRecordList(long resId, int top, int direction, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).smallVideoRankRecordListUrl(resId, top, direction);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // There is no null check here, unlike the sticker and prop calls. Whatever
                        // parseObject returns is emitted.
                        SmallVideoRankRecordListRsp rsp = JSON.parseObject(msg, SmallVideoRankRecordListRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Paged favorite list, filtered by type.
     */
    private void subscribeSmartVideoFavoriteList(int pageNo, int pageSize, int type, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoFavoriteListUrl(pageNo, pageSize, type);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        // Parsing goes through the shared AlbumListAdapter instance, and its
                        // result is emitted unchanged. Exceptions it throws become onError.
                        subscriber.onNext(AlbumListAdapter.getInstance().parse(msg));
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }


    /**
     * Video list for one channel. type is a String here, while the other list calls take an int.
     */
    private void subscribeSmartVideoListByChannelId(long channelId, int pageNo, String type, int pageSize, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoListByChannelId(channelId, pageNo, type, pageSize);
        // register the request url and keep the key that the result is reported with
        HomePageResultHelper.recordRequest(url);
        // The key is fetched once, after recordRequest has registered the url and before the
        // request is sent. The callback reuses this captured value instead of asking
        // HomePageResultHelper again when the response arrives. Keep recordRequest ahead of
        // getRequestKey.
        final String requestKey = HomePageResultHelper.getRequestKey();

        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url1, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url1, msg, false)) {
                    try {
                        log.infoFormat("getSmartVideoListByChannelId: %s\nurl=%s", msg, url1);
                        SmartVideoListRsp rsp = JSON.parseObject(msg, SmartVideoListRsp.class);
                        // Reporting runs before the subscriber sees the data, and rsp is handed
                        // over without a null or success check. A report is therefore made for
                        // every response that passes checkResponse and parses without throwing.
                        HomePageResultHelper.reportResult(rsp, url1, requestKey);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url1, msg));
                }
            }
        });
    }


    /**
     * The single-video response is emitted as parseObject returns it, with no null or success
     * check.
     */
    private void subscribeSmartVideoSingleData(long resId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).getSmartVideoSingleDataUrl(resId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        SmallVideoSingleRsp rsp = JSON.parseObject(msg, SmallVideoSingleRsp.class);
                        subscriber.onNext(rsp);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }

    /**
     * Origin video for resId. Only a non-null response with isSuccess is emitted; anything else
     * becomes HttpResultException carrying the body.
     */
    private void subscribeSmallVideoOriginalVideoData(long resId, Subscriber subscriber) {
        String url = getServiceFactory().getServiceProvider(Conf.class).inTimeOriginalSmartVideo(resId);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
                if (HttpResponseChecker.checkResponse(getContext(), result, url, msg, false)) {
                    try {
                        InTimeOriginSmartVideoRsp rsp = JSON.parseObject(msg, InTimeOriginSmartVideoRsp.class);
                        if(rsp != null && rsp.isSuccess()){
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        }else{
                            subscriber.onError(new HttpResultException(result, url, msg));
                        }
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, url, msg));
                }
            }
        });
    }
}

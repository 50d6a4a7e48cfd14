package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardMoneyCheckRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KickListRsp;
import com.vv51.mvbox.module.PullNewAdInfo;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.DynamicCommentReturnRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSearchSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.GrabDoorPassRedPacketRsp;
import com.vv51.mvbox.repository.entities.http.GrabRedPacketRsp;
import com.vv51.mvbox.repository.entities.http.InviteJoinGroupRsp;
import com.vv51.mvbox.repository.entities.http.ListenPlayIncreaseRsp;
import com.vv51.mvbox.repository.entities.http.ListenTaskRsp;
import com.vv51.mvbox.repository.entities.http.OneOnCreateGroupCheckRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SVideoCommentSendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoPublishRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.TopicCreateBatchRsp;
import com.vv51.mvbox.repository.entities.http.TopicCreateRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;

import smartvideo.SmartVideoPublishParams;
import java.util.ArrayList;
import java.util.List;

import dynamic.DynamicCommentArgs;

import rx.Subscriber;

/**
 * Each private method here sends one HTTP request whose URL comes from Conf and parses the body
 * with fastjson into the type named in that method. It then ends the given Subscriber with either
 * onNext followed by onCompleted, or a single onError. The Subscriber is raw, so the element type
 * is not checked at compile time, and the caller's subscriber has to accept the type each method
 * emits.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    /**
     * Emits a GlobalSearchSmallVideoRsp whose result list has been reordered by
     * sortDataList(keywords) before it reaches the subscriber. keywords is final because the
     * callback reads it.
     */
    private void subscribeGlobalSearchSmallVideo(final String keywords,int page,int pageSize,Subscriber s){
        String url = getServiceFactory()
                .getServiceProvider(Conf.class).globalSearchSmallVideo(keywords,page,pageSize);
        new HttpRequest(true, true, getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                // Inside the anonymous listener, this refers to the listener itself, so the outer
                // instance's context is reached through DataSourceHttpApi.this.
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp, false)) {
                    try {
                        GlobalSearchSmallVideoRsp rsp = JSON.parseObject(resp, GlobalSearchSmallVideoRsp.class);
                        // This runs before onNext, so the subscriber only ever sees the sorted
                        // list. If parsing yields null or the result is missing, this line throws
                        // and the subscriber gets onError instead.
                        rsp.getResult().sortDataList(keywords);
                        // The try also covers onNext and onCompleted, so an exception thrown from
                        // the subscriber's own handlers is reported to the same subscriber through
                        // onError. The same holds for every method in this class.
                        s.onNext(rsp);
                        s.onCompleted();
                    } catch (Exception e) {
                        s.onError(e);
                    }
                }else {
                    // The url here is the callback parameter, which shadows the local url. The
                    // exception carries the raw result, url and body so the subscriber can inspect
                    // what came back.
                    s.onError(new HttpResultException(result, url, resp));
                }
            }
        });
    }

    /**
     * Emits a GrabDoorPassRedPacketRsp. The URL comes from getConf() rather than the service
     * factory lookup used elsewhere in this class.
     */
    private void subscribeGrabDoorPassRedPacket(long redPacketId, Subscriber s){
        List<Object> args = new ArrayList<>();
        // The red packet id is the only entry in args.
        args.add(redPacketId);
        Conf conf = getConf();
        String url = conf.grabPassDoorRedPacket(args);
        new HttpRequest(true, true, getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp, false)) {
                    try {
                        GrabDoorPassRedPacketRsp grabRsp = JSON.parseObject(resp, GrabDoorPassRedPacketRsp.class);
                        s.onNext(grabRsp);
                        s.onCompleted();
                    }catch (Exception e){
                        s.onError(e);
                    }

                }else {
                    s.onError(new HttpResultException(result, url, resp));
                }
            }
        });
    }

    /**
     * Emits a GrabRedPacketRsp. Unlike most methods here, this one never calls onNext with null. A
     * body for which StringUtils.isEmpty(resp) is true ends in HttpResultException without being parsed,
     * and so does one that parses to null.
     */
    private void subscribeGrabRedPacketRsp(long redPacketId, String from, Subscriber rs){
        List<Object> args = new ArrayList<>();
        // Entries go into args as id first, then from, and grabRedPacketUrl receives them in that
        // order.
        args.add(redPacketId);
        args.add(from);
        String url = getServiceFactory().getServiceProvider(Conf.class).grabRedPacketUrl(args);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp,false)){
                            if (!StringUtils.isEmpty(resp)){
                                try {
                                    GrabRedPacketRsp grabRsp = JSON.parseObject(resp, GrabRedPacketRsp.class);
                                    if (grabRsp != null){
                                        rs.onNext(grabRsp);
                                        rs.onCompleted();
                                    }else {
                                        rs.onError(new HttpResultException(result, url, resp));
                                    }

                                }catch (Exception e){
                                    rs.onError(e);
                                }

                            }else {
                                rs.onError(new HttpResultException(result, url, resp));
                            }


                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
    }

    /**
     * Same flow and checks as subscribeGrabRedPacketRsp, also parsing into GrabRedPacketRsp, but
     * the URL comes from grabSysRedPacket.
     */
    private void subscribeGrabSysRedPacketRsp(long redPacketId, String from, Subscriber rs){
        List<Object> args = new ArrayList<>();
        args.add(redPacketId);
        args.add(from);
        String url = getServiceFactory().getServiceProvider(Conf.class).grabSysRedPacket(args);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp,false)){
                            if (!StringUtils.isEmpty(resp)){
                                try {
                                    GrabRedPacketRsp grabRsp = JSON.parseObject(resp, GrabRedPacketRsp.class);
                                    if (grabRsp != null){
                                        rs.onNext(grabRsp);
                                        rs.onCompleted();
                                    }else {
                                        rs.onError(new HttpResultException(result, url, resp));
                                    }

                                }catch (Exception e){
                                    rs.onError(e);
                                }

                            }else {
                                rs.onError(new HttpResultException(result, url, resp));
                            }


                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
    }


    /**
     * Emits a GuardMoneyCheckRsp. A body that parses to null is passed on as onNext(null), not as
     * an error.
     */
    private void subscribeGuardMoneyCheck(int usedFor, long roomId, Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).getGuardMoneyCheckUrl(usedFor,roomId);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp, false)) {
                            try {
                                GuardMoneyCheckRsp rsp = JSON.parseObject(resp, GuardMoneyCheckRsp.class);
                                rs.onNext(rsp);
                                rs.onCompleted();
                            } catch (Exception e) {
                                rs.onError(e);
                            }
                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });


    }

    /**
     * Emits an InviteJoinGroupRsp. users is a raw List handed straight to inviteJoinGroup, so its
     * element type is not checked here.
     */
    private void subscribeInviteJoinGroup(long groupId,List users,String inviteMessage,Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).inviteJoinGroup(groupId,users,inviteMessage);
        new HttpRequest(true,true,getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp, false)){
                    try {
                        InviteJoinGroupRsp rsp = JSON.parseObject(resp,InviteJoinGroupRsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });

    }

    /**
     * Emits a KickListRsp for one page, and pageIndex goes into the URL unchanged.
     */
    private void subscribeKickListRequest(long groupId,long userId,long adminId,int pageIndex,Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).getKickListRequest(groupId,userId,adminId,pageIndex);
        new HttpRequest(true,true,getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp, false)){
                    try {
                        KickListRsp rsp = JSON.parseObject(resp,KickListRsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });
    }

    /**
     * Emits a ListenPlayIncreaseRsp.
     */
    private void subscribeListenPlayIncrease(long spaceId, int count, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        List<Object> args = new ArrayList<>();
        // Entries go into args as spaceId first, then count, and getSpacePlayTimeReq receives them
        // in that order.
        args.add(spaceId);
        args.add(count);
        String url = conf.getSpacePlayTimeReq(args);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp,false)){
                            try{
                                ListenPlayIncreaseRsp rsp = JSON.parseObject(resp, ListenPlayIncreaseRsp.class);
                                rs.onNext(rsp);
                                rs.onCompleted();
                            }catch (Exception e){
                                rs.onError(e);
                            }
                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
    }

    /**
     * Emits a ListenTaskRsp, and the request takes no parameters.
     */
    private void subscribeListenTaskInfo(Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).listenTaskInfo();

        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp,false)) {
                            try {
                                ListenTaskRsp rsp = JSON.parseObject(resp, ListenTaskRsp.class);
                                rs.onNext(rsp);
                                rs.onCompleted();
                            }catch (Exception e){
                                rs.onError(e);
                            }

                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });
    }

    /**
     * Emits a BaseData<List<SpeechReadDetail>> for the given page.
     */
    private void subscribeMyReadListCollect(int pageIndex,int pageSize,Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).myReadListCollect(pageIndex,pageSize);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp,false)){
                            try {
                                // The anonymous TypeReference subclass keeps the full generic type
                                // at runtime, so fastjson builds the list elements as
                                // SpeechReadDetail. Parsing with BaseData.class alone would lose
                                // the element type.
                                BaseData<List<SpeechReadDetail>> baseData = JSON.parseObject(resp, new TypeReference<BaseData<List<SpeechReadDetail>>>() {});
                                rs.onNext(baseData);
                                rs.onCompleted();
                            }catch (Exception e){
                                rs.onError(e);
                            }

                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });


    }

    /**
     * Emits a OneOnCreateGroupCheckRsp for userId.
     */
    private void subscribeOneOnCreateGroupCheck(long userId, Subscriber rs){
        String url = getServiceFactory().getServiceProvider(Conf.class).getOneCreateGroupCheck(userId);
        new HttpRequest(true, true, getContext())
                .n(url, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp, false)) {
                            try {
                                OneOnCreateGroupCheckRsp rsp = JSON.parseObject(resp, OneOnCreateGroupCheckRsp.class);
                                rs.onNext(rsp);
                                rs.onCompleted();
                            } catch (Exception e) {
                                rs.onError(e);
                            }
                        }else {
                            rs.onError(new HttpResultException(result, url, resp));
                        }
                    }
                });


    }

    /**
     * The caller supplies the finished URL, and nothing is read from Conf. Emits an
     * SVideoSongCollectRsp.
     */
    private void subscribeOperateSmartVideoSongFavorite(String url,Subscriber rs){
        new HttpRequest(true,true,getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp, false)){
                    try{
                        SVideoSongCollectRsp rsp = JSON.parseObject(resp, SVideoSongCollectRsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }

                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });
    }

    /**
     * Emits a plain Rsp, and the URL is built from userId by getPlayCallbackUrl.
     */
    private void subscribePlayCallbackRsp(long userId, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String playUrl = conf.getPlayCallbackUrl(userId);
        new HttpRequest(true, true, getContext())
                .n(playUrl, new HttpResponseListener() {
                    @Override
                    public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                        if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result, url,resp,false)){
                            try {
                                Rsp rsp = JSON.parseObject(resp,Rsp.class);
                                rs.onNext(rsp);
                                rs.onCompleted();
                            }catch (Exception e){
                                rs.onError(e);
                            }

                        }else {
                            rs.onError(new HttpResultException(result,url,resp));
                        }
                    }
                });

    }

    /**
     * Emits a TopicCreateRsp only when the body parsed and isSuccess() is true.
     */
    private void subscribePostCreateTopic(String topicName, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getCreateTopicUrl(topicName);
        new HttpRequest(true, true, getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result,requestUrl,resp,false)){
                    try {
                        TopicCreateRsp rsp = JSON.parseObject(resp,TopicCreateRsp.class);
                        // A well-formed reply that reports failure is turned into an
                        // HttpResultException carrying the body, so subscribers need no success
                        // check of their own. Subscribers of subscribePostCreateTopicBatch get no
                        // such filtering.
                        if (rsp != null && rsp.isSuccess()){
                            rs.onNext(rsp);
                            rs.onCompleted();
                        }else {
                            rs.onError(new HttpResultException(result,requestUrl,resp));
                        }

                    }catch (Exception e){
                        rs.onError(e);
                    }

                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });
    }

    /**
     * Emits a TopicCreateBatchRsp whatever its content reports, and topicName, count and tag all
     * go into the URL.
     */
    private void subscribePostCreateTopicBatch(String topicName, int count, String tag, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getCreateTopicBatchUrl(topicName, count, tag);
        new HttpRequest(true, true, getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp, false)) {
                    try {
                        TopicCreateBatchRsp rsp = JSON.parseObject(resp, TopicCreateBatchRsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();

                    } catch (Exception e) {
                        rs.onError(e);
                    }

                } else {
                    rs.onError(new HttpResultException(result, requestUrl, resp));
                }
            }
        });
    }

    /**
     * Emits a DynamicCommentReturnRsp. The parameters are final, but the callback reads none of
     * them; they only feed getDynamicCommentUrl.
     */
    private void subscribePostDynamicComment(final long dynamicId, final String commentStr, final long atUserId, final int appId, final int fromId, DynamicCommentArgs args, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);

        String url = conf.getDynamicCommentUrl(dynamicId, commentStr, atUserId, appId, fromId, args);
        new HttpRequest(true, true ,getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url1, String resp) {
                // The callback parameter is named url1 because url is already a local in the
                // enclosing method, and the exception below carries url1.
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result, url1,resp,false)){
                    try {
                        DynamicCommentReturnRsp dynamicCommentReturnRsp = JSON.parseObject(resp,DynamicCommentReturnRsp.class);
                        rs.onNext(dynamicCommentReturnRsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }


                }else {
                    rs.onError(new HttpResultException(result, url1, resp));
                }

            }
        });

    }

    /**
     * Same flow as subscribePostDynamicComment, but built with getDynamicShareCommentUrl. Here the
     * callback parameter url shadows the local url.
     */
    private void subscribePostDynamicShareComment(final long dynamicId, final String commentStr, final long atUserId, final int appId, final int fromId, DynamicCommentArgs args, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getDynamicShareCommentUrl(dynamicId, commentStr, atUserId, appId, fromId, args);
        new HttpRequest(true, true, getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result,url, resp,false)){
                    try {
                        DynamicCommentReturnRsp returnRsp = JSON.parseObject(resp, DynamicCommentReturnRsp.class);
                        rs.onNext(returnRsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }

                }else {
                    rs.onError(new HttpResultException(result,url,resp));
                }
            }
        });

    }


    /**
     * Emits an SVideoCommentSendRsp.
     */
    private void subscribePostSVideoCommentWithAt(long id, int type, long commentId, String comment, int fromId, long replyId, String atUserIds, String atUserNames, String platform, String pkgName, boolean reply2AtAll, String href, List at, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        // reply2AtAll is passed as 1 or 0, since getSVideoPostCommentUrl takes an int in that
        // position.
        String url = conf.getSVideoPostCommentUrl(id, type, commentId, comment, fromId, replyId, atUserIds, atUserNames, platform, pkgName, reply2AtAll ? 1 : 0, href, at);
        new HttpRequest(true, true,getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp,false)){
                    try {
                        SVideoCommentSendRsp sendRsp = JSON.parseObject(resp,SVideoCommentSendRsp.class);
                        rs.onNext(sendRsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });


    }

    /**
     * Emits an SVideoCommentSendRsp like subscribePostSVideoCommentWithAt, but all fields come
     * from one SmallVideoCommentRequest.
     */
    private void subscribePostSmallVideoCommentWithAt(SmallVideoCommentRequest commentRequest,Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.postSmallVideoCommentUrl(commentRequest);
        new HttpRequest(true,true,getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result,requestUrl,resp,false)){
                    try {
                        SVideoCommentSendRsp sendRsp = JSON.parseObject(resp,SVideoCommentSendRsp.class);
                        rs.onNext(sendRsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });

    }

    /**
     * Emits a plain Rsp, and type is passed unchanged to getSVideoCommentPraiseUrl.
     */
    private void subscribePraiseSVideo(long commentId, int type, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getSVideoCommentPraiseUrl(commentId, type);
        new HttpRequest(true, true, getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result,requestUrl,resp,false)){
                    try {
                        Rsp rsp = JSON.parseObject(resp, Rsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });


    }

    /**
     * Emits an SVideoPublishRsp. The URL is built with no arguments, and params only reaches the
     * request through params.B(), which is passed next to the URL.
     */
    private void subscribePublishSmartVideo(SmartVideoPublishParams params, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getSmartVideoPublishUrl();
        new HttpRequest(true, true, getContext()).C(url, params.B(), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, requestUrl, resp,false)){
                    try {
                        SVideoPublishRsp videoPublishRsp = JSON.parseObject(resp, SVideoPublishRsp.class);
                        // As in the red packet methods, a null parse result becomes an
                        // HttpResultException rather than onNext(null).
                        if (videoPublishRsp != null){
                            rs.onNext(videoPublishRsp);
                            rs.onCompleted();
                        }else {
                            rs.onError(new HttpResultException(result, requestUrl, resp));
                        }
                    }catch (Exception e){
                        rs.onError(e);
                    }

                }else {
                    rs.onError(new HttpResultException(result, requestUrl, resp));
                }
            }
        });
    }



    /**
     * Emits a PullNewAdInfo, and the request takes no parameters.
     */
    private void subscribePullNewIsOpen3(Subscriber s) {
        String url = getServiceFactory().getServiceProvider(Conf.class)
                .pullNewIsOpen3();
        new HttpRequest(true, true, getContext()).n(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(), result, url, resp, false)) {
                    try {
                        PullNewAdInfo jsonData = JSON.parseObject(resp, PullNewAdInfo.class);
                        PullNewAdInfo datas = jsonData;
                        s.onNext(datas);
                        s.onCompleted();
                    } catch (Exception e) {
                        s.onError(e);
                    }
                } else {
                    s.onError(new HttpResultException(result, url, resp));
                }
            }
        });
    }

    /**
     * Emits a plain Rsp. The URL carries both the video id and the new cover, and the whole URL is
     * passed to log.e before the request is sent.
     */
    private void subscribePushSVideoAlterCover(long id, String cover, Subscriber rs){
        Conf conf = getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getSVideoAlterCover(id,cover);
        log.e("pushSVideoAlterCover" + url);
        new HttpRequest(true,true,getContext()).B(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String resp) {
                if (HttpResponseChecker.B(DataSourceHttpApi.this.getContext(),result,requestUrl,resp,false)){
                    try{
                        Rsp rsp = JSON.parseObject(resp, Rsp.class);
                        rs.onNext(rsp);
                        rs.onCompleted();
                    }catch (Exception e){
                        rs.onError(e);
                    }
                }else {
                    rs.onError(new HttpResultException(result,requestUrl,resp));
                }
            }
        });
    }



}

/*
 * Sends an HTTP request that applies an action of the given type between two user ids, then emits
 * the parsed response to an Rx subscriber. On subscribe it builds positional URL parameters,
 * adding the current room and live ids when the second id is the active room's anchor. It then
 * gets the URL from the config service and issues the request. The listener maps known failure
 * codes to localized messages and emits the response once, then completes. Check failures, null
 * bodies and exceptions go to onError instead. Context and service factory come from the owning
 * data source, so that source must be set up first.
 */
package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each subscription issues a fresh request; nothing is shared between subscribers except the
 * fields fixed at construction.
 */
class RelationCall implements Observable.OnSubscribe<RelationRsp> {
    final DataSourceHttpApi api;
    final long firstId;
    final long secondId;
    final String actionType;

    RelationCall(DataSourceHttpApi source, long firstId, long secondId, String actionType) {
        this.api = source;
        this.firstId = firstId;
        this.secondId = secondId;
        this.actionType = actionType;
    }

    @Override
    public void call(final Subscriber<? super RelationRsp> subscriber) {
        // The parameter order is first id, second id and action type, optionally followed by room
        // id and live id.
        List<Object> parameters = new ArrayList<>();
        parameters.add(firstId);
        parameters.add(secondId);
        parameters.add(actionType);
        // The room master is taken from whichever activity is current at subscribe time, not at
        // construction.
        KShowMaster kShowMaster = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(KShowMaster.class);
        // Room and live ids are added only when room info exists and the second id equals the
        // anchor id. For example, secondId 42 with anchor 42 gives five parameters, and anything
        // else gives three.
        if (kShowMaster.getKRoomInfo() != null && secondId == kShowMaster.getAnchorId()) {
            parameters.add(kShowMaster.getKRoomInfo().getRoomID());
            parameters.add(kShowMaster.getKRoomInfo().getLiveID());
        }
        Conf conf = api.getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getOperateFollowsUrl(parameters);

        new HttpRequest(true, true, api.getContext()).request(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String content) {
                // Only a response that passes the shared checker is parsed. Otherwise the raw
                // result, URL and body are wrapped in an HttpResultException.
                if (HttpResponseChecker.checkResponse(api.getContext(), result, requestUrl, content, false)) {
                    try {
                        RelationRsp rsp = JSON.parseObject(content, RelationRsp.class);
                        if (rsp != null) {
                            int retCode = rsp.getRetCode();
                            // Codes 1100, 1202 and 1203 get their specific messages whether or not
                            // isSuccess reports success. Any other unsuccessful code gets a
                            // message chosen by action type. A successful response keeps its own
                            // message.
                            if (1100 == retCode) {
                                rsp.setRetMsg(ResourceUtil.getString(R.string.follow_up_max));
                            } else if (1202 == retCode) {
                                rsp.setRetMsg(ResourceUtil.getString(R.string.follow_up_limit));
                            } else if (1203 == retCode) {
                                rsp.setRetMsg(ResourceUtil.getString(R.string.follow_up_limit_buyvip));
                            } else if (!rsp.isSuccess()) {
                                // Action type "1" selects one failure message, and every other
                                // value, including null, selects the cancel variant.
                                if ("1".equals(actionType)) {
                                    rsp.setRetMsg(ResourceUtil.getString(R.string.toast_focus_competion_fail));
                                } else {
                                    rsp.setRetMsg(ResourceUtil.getString(R.string.toast_cancle_focus_competion_fail));
                                }
                            }
                            // This runs for every parsed response, successful or not, before the
                            // response reaches the subscriber.
                            api.sendAttentionMessageIfNeed(rsp, firstId, secondId);
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        } else {
                            // A body that parses to null is reported the same way as a failed
                            // check.
                            subscriber.onError(new HttpResultException(result, requestUrl, content));
                        }
                    } catch (Exception e) {
                        // Catches parse errors, errors from the message lookups and the attention
                        // call, and exceptions thrown by the subscriber's onNext or onCompleted.
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new HttpResultException(result, requestUrl, content));
                }
            }
        });
    }
}

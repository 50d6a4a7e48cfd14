package com.vv51.mvbox.repository.datasource.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.bean.HitBossInfo;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.datasource.DataSource;
import com.vv51.mvbox.repository.entities.ReportGroupChat;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.CharacterRelationRsp;
import com.vv51.mvbox.repository.entities.http.GetRoomCloseInfoRsp;
import com.vv51.mvbox.repository.entities.http.HomeRankRegionListRsp;
import com.vv51.mvbox.repository.entities.http.ReportGroupChatListRsp;
import com.vv51.mvbox.repository.entities.http.ReportTypeRsp;
import com.vv51.mvbox.repository.entities.http.RoomFamilyMemberRoleTypeRsp;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketBean;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketList;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.ShuMeiReportRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * This is the HTTP-backed data source. Each method wraps one request in an rx Observable. When
 * HttpResponseChecker rejects a response, the usual signal is an HttpResultException holding the
 * result, URL and raw body. Methods differ in whether they also require a non-empty body or
 * isSuccess() before emitting.
 */
public class DataSourceHttpApi extends DataSource implements HttpApi {

    public Observable<BaseData<RoomRedPacketBean>> getRedPacketGiftList(int targetType) {
        String url = getConf().getRedPacketGiftListUrl(targetType);
        // The anonymous TypeToken subclass keeps the generic BaseData<RoomRedPacketBean> type at
        // runtime. A plain class literal would lose the type argument.
        Type type = new TypeToken<BaseData<RoomRedPacketBean>>() {
        }.getType();
        return requestByGetMethod(url, type);
    }

    @Override
    public Observable<BaseData<RoomRedPacketList>> getRedPacketListByRoomId(int targetType, long roomId) {
        // The generic type is captured through TypeToken for the same reason as in
        // getRedPacketGiftList.
        Type type = new TypeToken<BaseData<RoomRedPacketList>>() {
        }.getType();
        String url;
        // A targetType of 1 switches to the live-id endpoint, which takes only the id. Every other
        // type goes to the room endpoint together with targetType.
        if (targetType == 1) {
            url = getConf().getRedPacketListByLiveId(roomId);
        } else {
            url = getConf().getRedPacketListByRoomId(targetType, roomId);
        }
        return requestByGetMethod(url, type);
    }

    public Observable<String> getRedbagStatus(String id, String name)
    {
        return Observable.r(subscriber ->
        {
            String url = getServiceFactory().getServiceProvider(Conf.class).getRedbagStatus(id, name);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        try
                        {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        }
                        catch(Exception e)
                        {
                            subscriber.onError(e);
                        }
                    }
                    else
                    {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }});
        });
    }

    public Observable<String> getRedbagStatusNew(String id, String name)
    {
        return Observable.r(subscriber ->
        {
            String url = getServiceFactory().getServiceProvider(Conf.class).getRedbagStatusNew(id, name);
            // This is the same flow as getRedbagStatus but with the getRedbagStatusNew URL; the
            // body is again returned unparsed.
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        try
                        {
                            subscriber.onNext(rsp);
                            subscriber.onCompleted();
                        }
                        catch(Exception e)
                        {
                            subscriber.onError(e);
                        }
                    }
                    else
                    {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }});
        });
    }

    /**
     * 获取榜单地区列表
     */
    @Override
    public Observable<HomeRankRegionListRsp> getRegionList() {
        return Observable.r(subscriber -> requestRegionList(subscriber));
    }

    /**
     * 获取关系列表
     */
    public Observable<CharacterRelationRsp> getRelationList(List<Object> list) {
        // The list is handed through unchanged, so its element order is decided by the caller.
        return Observable.r(subscriber -> requestRelationList(list, subscriber));
    }

    public Observable<Rsp> getReportDetailRsp(long targetId, int targetType, String reason, String extra) {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportDetailUrl(targetId, targetType, reason, extra);
            HttpRequest req = new HttpRequest(true, true, getContext());
            // The report is sent with POST. The parameters go only into the URL built by Conf; no
            // body is attached here.
            req.post(url, new HttpResponseListener(){
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        try {
                            Rsp baseData = JSON.parseObject(rsp, Rsp.class);
                            // A body that parses but reports failure through isSuccess() is
                            // treated like a transport failure. The raw response is kept in the
                            // exception for the caller.
                            if (baseData != null && baseData.isSuccess()) {
                                subscriber.onNext(baseData);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<List<ReportGroupChat>> getReportGroupChatListRsp(long groupId) {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportGroupChatListUrl(groupId);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        try {
                            ReportGroupChatListRsp baseData = JSON.parseObject(rsp, ReportGroupChatListRsp.class);
                            // Only a null parse result counts as failure; isSuccess() is not
                            // consulted. The emitted value is the inner result list, not the
                            // wrapper.
                            if (baseData != null) {
                                subscriber.onNext(baseData.getResult());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getReportGroupChatRsp(long groupId, String reason, int times, String extra) {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportGroupChatUrl(groupId, reason, times, extra);
            HttpRequest req = new HttpRequest(true, true, getContext());
            // This is a POST like getReportDetailRsp, with the same non-null and isSuccess()
            // requirement before emitting.
            req.post(url, new HttpResponseListener(){
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        try {
                            Rsp baseData = JSON.parseObject(rsp, Rsp.class);
                            if (baseData != null && baseData.isSuccess()) {
                                subscriber.onNext(baseData);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<List<ReportGroupChat>> getReportPrivateChatListRsp() {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportPrivateChatListUrl();
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        try {
                            // This shares ReportGroupChatListRsp with the group-chat list. Again
                            // only a null parse result is an error, and the inner result list is
                            // emitted.
                            ReportGroupChatListRsp baseData = JSON.parseObject(rsp, ReportGroupChatListRsp.class);
                            if (baseData != null) {
                                subscriber.onNext(baseData.getResult());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getReportPrivateChatRsp(long bemanageId, String reason, int times, String extra) {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportPrivateChatUrl(bemanageId, reason, times, extra);
            HttpRequest req = new HttpRequest(true, true, getContext());
            // This mirrors getReportGroupChatRsp, keyed by bemanageId instead of groupId.
            req.post(url, new HttpResponseListener(){
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        try {
                            Rsp baseData = JSON.parseObject(rsp, Rsp.class);
                            if (baseData != null && baseData.isSuccess()) {
                                subscriber.onNext(baseData);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getReportRoomShare(long bemanageId, long roomId, int times) {
        return Observable.r(subscriber -> {
            List<Object> list = new ArrayList<>();
            // The list is positional: bemanageId, roomId, times. getReportRoomShareUrl receives no
            // names, so reordering these adds changes the request.
            list.add(bemanageId);
            list.add(roomId);
            list.add(times);
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportRoomShareUrl(list);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        try
                        {
                            // The parsed Rsp is emitted with no null or isSuccess() check. Callers
                            // must inspect the result themselves.
                            subscriber.onNext(JSON.parseObject(rsp, Rsp.class));
                            subscriber.onCompleted();
                        }
                        catch(Exception e)
                        {
                            subscriber.onError(e);
                        }
                    }
                    else
                    {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }});
        });
    }

    @Override
    public Observable<Rsp> getReportRoomSing(long roomId, int time, long userId, String reason) {
        String url = getConf().getReportRoomSing(roomId, time, userId, reason);
        // A plain class is enough here because Rsp has no type parameters, unlike the TypeToken
        // cases above.
        return requestByGetMethod(url, Rsp.class);
    }

    public Observable<ShuMeiReportRsp> getReportShuMeiDeceiveRsp() {
        return Observable.r(subscriber -> {
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportShuMeiDeceiveUrl();
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        // An empty body fails before fastjson is called, so even a good HTTP
                        // result with no content ends in onError.
                        if (!StringUtils.isEmpty(rsp)) {
                            try {
                                ShuMeiReportRsp baseData = JSON.parseObject(rsp, ShuMeiReportRsp.class);
                                // The ShuMei response must both parse and report isSuccess()
                                // before it is emitted.
                                if (baseData != null && baseData.isSuccess()) {
                                    subscriber.onNext(baseData);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new HttpResultException(result, url, rsp));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new HttpResultException(result, url, rsp));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<Rsp> getReportSpace(String reportVisitorId, String beReportVisitorId, int toEmId, int reason) {
        return Observable.r(subscriber -> {
            List<Object> list = new ArrayList<>();
            // The list is positional for getReportSpace: reporter visitor id, reported visitor id,
            // toEmId, reason. Keep this order.
            list.add(reportVisitorId);
            list.add(beReportVisitorId);
            list.add(toEmId);
            list.add(reason);
            String url = getServiceFactory().getServiceProvider(Conf.class).getReportSpace(list);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        if(!StringUtils.isEmpty(rsp))
                        {
                            JSONObject jb = null;
                            try
                            {
                                // This first parse only checks that the body is a JSON object. Its
                                // exception is swallowed on purpose, so malformed text falls
                                // through to the jb == null branch and is reported as an
                                // HttpResultException rather than a parser exception.
                                jb = JSON.parseObject(rsp);
                            }
                            catch(Exception e)
                            {
                            }
                            if(jb == null)
                            {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                            else
                            {
                                try
                                {
                                    Rsp baseData = JSON.parseObject(rsp, Rsp.class);
                                    subscriber.onNext(baseData);
                                    subscriber.onCompleted();
                                }
                                catch(Exception e)
                                {
                                    subscriber.onError(e);
                                }
                            }
                        }
                        else
                        {
                            subscriber.onError(new Throwable("server return empty msg"));
                        }
                    }
                    else
                    {
                        // Unlike most methods in this class, the empty-body and failed-check
                        // branches here raise a plain Throwable, not an HttpResultException.
                        // Callers that test for HttpResultException will not see the result code
                        // or raw response for these two cases.
                        subscriber.onError(new Throwable("server return error"));
                    }
                }});
        });
    }

    public Observable<ReportTypeRsp> getReportTypeDataRsp(int toEmId) {
        return Observable.r(subscriber -> requestReportTypeData(toEmId, subscriber));
    }

    @Override
    public Observable<Rsp> getReportVisitorSpace(String targetId, String uid) {
        return Observable.r(subscriber -> {
            List<Object> list = new ArrayList<>();
            // The order is positional: targetId first, then uid, as getRecordSpaceVisitorUrl reads
            // them.
            list.add(targetId);
            list.add(uid);
            String url = getServiceFactory().getServiceProvider(Conf.class).getRecordSpaceVisitorUrl(list);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        if(!StringUtils.isEmpty(rsp))
                        {
                            JSONObject jb = null;
                            try
                            {
                                // This is the same validate-then-parse pattern as getReportSpace.
                                // Malformed JSON is silenced here and surfaces as an
                                // HttpResultException from the jb == null branch.
                                jb = JSON.parseObject(rsp);
                            }
                            catch(Exception e)
                            {
                            }
                            if(jb == null)
                            {
                                subscriber.onError(new HttpResultException(result, url, rsp));
                            }
                            else
                            {
                                try
                                {
                                    Rsp baseData = JSON.parseObject(rsp, Rsp.class);
                                    subscriber.onNext(baseData);
                                    subscriber.onCompleted();
                                }
                                catch(Exception e)
                                {
                                    subscriber.onError(e);
                                }
                            }
                        }
                        else
                        {
                            subscriber.onError(new Throwable("server return empty msg"));
                        }
                    }
                    else
                    {
                        // The failure branches raise a plain Throwable carrying only a message;
                        // the result, URL and body are not attached.
                        subscriber.onError(new Throwable("server return error"));
                    }
                }});
        });
    }

    public Observable<Integer> getResingEveryPageNum(final String uid) {
        return Observable.r(subscriber -> requestResingEveryPageNum(uid, subscriber));
    }

    @Override
    public Observable<List<WorksInfo>> getResingerWorkInfoData(final String uid, final int pageindex, final int pagesize, final int houseType, final int source_type)
    {
        return Observable.r(subscriber ->
                requestResingerWorkInfoData(uid, pageindex, pagesize, houseType, source_type, subscriber));
    }

    public Observable<HitBossInfo> getRoomBossInfo(long roomId) {
        return Observable.r(subscriber -> {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            List<Object> list = new ArrayList<>();
            // The room id travels as the only element of a positional list for getRoomBossInfoUrl.
            list.add(roomId);
            String url = conf.getRoomBossInfoUrl(list);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if (HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false)) {
                        if (!StringUtils.isEmpty(rsp)) {
                            try {
                                JSONObject jb = JSON.parseObject(rsp);
                                // The payload sits under the "result" key. It is re-read as a
                                // string and parsed a second time into HitBossInfo. A response
                                // without that key is an error even when the HTTP check passed.
                                if(jb != null && jb.containsKey("result"))
                                {
                                    subscriber.onNext(JSON.parseObject(jb.getString("result"), HitBossInfo.class));
                                    subscriber.onCompleted();
                                }
                                else
                                {
                                    subscriber.onError(new HttpResultException(result, url, rsp));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        } else {
                            subscriber.onError(new HttpResultException(result, url, rsp));
                        }
                    } else {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }
            });
        });
    }

    public Observable<GetRoomCloseInfoRsp> getRoomCloseInfo(long roomId, long userId)
    {
        return Observable.r(subscriber ->
        {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            List<Object> list = new ArrayList<>();
            // The order is positional: roomId, then userId.
            list.add(roomId);
            list.add(userId);
            String url = conf.getRoomCloseInfoUrl(list);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        try
                        {
                            // There is no empty-body or success check. Any parse result, including
                            // an error payload, is emitted as GetRoomCloseInfoRsp.
                            GetRoomCloseInfoRsp baseData = JSON.parseObject(rsp, GetRoomCloseInfoRsp.class);
                            subscriber.onNext(baseData);
                            subscriber.onCompleted();
                        }
                        catch(Exception e)
                        {
                            subscriber.onError(e);
                        }
                    }
                    else
                    {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }});
        });
    }

    public Observable<RoomFamilyMemberRoleTypeRsp> getRoomFamilyMemberRoleType(long groupId, long targetId)
    {
        return Observable.r(subscriber ->
        {
            Conf conf = getServiceFactory().getServiceProvider(Conf.class);
            String url = conf.getRoomFamilyMemberRoleTypeUrl(groupId, targetId);
            HttpRequest req = new HttpRequest(true, true, getContext());
            req.get(url, new HttpResponseListener(){

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String rsp) {
                    if(HttpResponseChecker.checkHttpResult(getContext(), result, url, rsp, false))
                    {
                        // An empty body is rejected before parsing. Note that isSuccess() is not
                        // checked after parsing.
                        if(!StringUtils.isEmpty(rsp))
                        {
                            try
                            {
                                RoomFamilyMemberRoleTypeRsp baseData = JSON.parseObject(rsp, RoomFamilyMemberRoleTypeRsp.class);
                                subscriber.onNext(baseData);
                                subscriber.onCompleted();
                            }
                            catch(Exception e)
                            {
                                // This is the only method here that logs the parse failure before
                                // forwarding it; the others pass the exception on silently.
                                log.error(logging.Logger.getStackTraceString(e));
                                subscriber.onError(e);
                            }
                        }
                        else
                        {
                            subscriber.onError(new HttpResultException(result, url, rsp));
                        }
                    }
                    else
                    {
                        subscriber.onError(new HttpResultException(result, url, rsp));
                    }
                }});
        });
    }
}

/*
 * Builds request URLs for room, user, pack, order and activity web APIs. Each getter joins a
 * domain field to a path template. Fixed templates are filled positionally with
 * StringFormatUtil.format, and httpGetUrl builds encoded query strings from a parameter map. The
 * domains are set only by initDomain, which runs from setServiceFactory. Until then every domain
 * getter returns null, so any URL built earlier starts with the text "null". getHttpDomain returns
 * the https domain in the test environment and the http domain otherwise.
 */
package com.vv51.mvbox.kroom.master.conf;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.conf.ConfigItem;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.Const;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KConfMaster implements ServiceLifecycle2, ServiceLifecycle {

    protected transient Logger _log = Logger.create(KConfMaster.class);

    /**
     * Static template whose roomID placeholder sits inside the braces of the parameter value.
     * getRoomLabelConfig fills it.
     */
    private static final String mGetRoomLabelConfigUrl = "api/room/getRoomLabelConfig.htm?parameter={roomID=%d}";
    /**
     * Formatted through ConfigItem.format in getUserInfoUrlInRoom rather than StringFormatUtil.
     */
    private  ConfigItem mGetUserInfoUrlInRoom = new ConfigItem("user/info/getClientUserInfo.htm?parameter={userId,roomID}", 3);

    /**
     * web config
     */
    private  String onlineUserListUrl = "user/info/onlineUserList.htm?liveID=%d&curPage=%d&viewNumber=%d&type=%d";
    private  String getUserInfoList = "user/info/getUserInfos.htm";
    //查询红包领取详情
    private  String getQueryRedPacketReceiveDetail = "api/gift/queryRedPacketReceiveDetail.htm?redPacketID=%d&senderID=%d";
    //创建app订单
    private  String getCreateAppOrderUrl = "trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&toUserId=%d";
    //创建app订单套餐卡的使用
    private  String getCreateAppOrderUrlByPack = "trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&userPackItemId=%d";
    //用户解除我的私聊间隔
    private  String remLivePrivate = "api/live/remliveprivate.htm?userId=%d&liveID=%d";
    //用户道具使用-充值返利卡的使用
    private  String getUseRechargeRebateCard = "api/pack/useRechargeRebateCard.htm?userPackID=%d";
    //购买背包道具配置
    private String getPayPackItem = "api/pack/payPackItem.htm?packCfgID=%d&buyCount=%d&platForm=%d&fromType=%d";

    private String getPackConfigByID = "api/pack/getPackConfigByID.htm?packCfgID=%d";
    //道具配置
    private String getUserPackChange = "api/pack/userPackChange.htm?userPackID=%d";
    //使用普通礼物卡
    private String useGeneralCardUrl = "api/pack/useGeneralCard.htm?userPackID=%d&packUseCount=%d";
    //合并碎片
    private String getMergeChipUrl = "api/pack/mergeChip.htm?userPackID=%d&packUseCount=%d";

    //直播活动列表
    private  String getActivities03Info = "api/room/getRoomActivityList.htm?roomID=%d";
    //活动
    private  String getActivities04Info = "api/room/getChatRoomActivityList.htm?parameter={roomID:%d,type:2,property:2}";
    //活动-用户追踪
    private  String reportClickActivityEvent = "api/live/clickactivities.htm?actId=%d&userID=%d";
    //弹幕校验
    private  String barrageUrl = "api/pack/getUserBulletScreenConfigList.htm";

    //使用体验卡升级
    private String useExperienceDoubleCard = "api/pack/useExperienceDoubleCard.htm?userPackID=%d";

    //上混背景
    private String getMicOnlineBgList = "sod?action=74006&parameter=%s";

    /**
     * These three domain fields are assigned only in initDomain.
     */
    private String httpsDomain;

    private String httpDomain;

    private String webDomain;

    /**
     * All six source domains are read from the same AppConfig value when the object is
     * constructed.
     */
    private  String httpsOffline = AppConfig.getInstance().getServerDomain();

    private  String httpsOnline = AppConfig.getInstance().getServerDomain();

    private  String httpOffline = AppConfig.getInstance().getServerDomain();

    private  String httpOnline = AppConfig.getInstance().getServerDomain();

    private  String webOnline = AppConfig.getInstance().getServerDomain();

    private  String webOffline = AppConfig.getInstance().getServerDomain();

    /**
     * k房-web config
     */
    private  String queryKRoomByRoomID = "api/forward/roomMetadata/getRoomInfo.htm?roomID=%d";

    private String createKRoom = "api/room/createRoom.htm";

    private String enterRoom = "api/room/enterRoom.htm";

    private String roomManageListUrl = "api/forward/roomMetadata/getRoomFamilyMemberByRoleType.htm?roomID=%d&roleType=%d";

    private String roomSilenceUserListUrl = "api/forward/roomMetadata/getRoomSilenceUserList.htm?roomID=%d&curPage=%d&viewNumber=%d";

    private String roomUserBlackListUrl = "api/forward/roomMetadata/getRoomUserBlackList.htm?roomID=%d&curPage=%d&viewNumber=%d";

    private String closeRoomUrl = "api/room/closeRoom.htm?roomID=%d&closeType=0";

    private String kRoomOnlineUserListUrl = "user/room/onlineUserList.htm";

    private String KRoomReceiveGiftListUrl = "api/forward/roomAccount/getUserReceiveGiftInRoomList.htm?roomID=%d&lastReceiveTime=%d&viewNumber=%d";

    private String KRoomReceiveGiftListUrl1 = "api/forward/roomAccount/getUserReceiveGiftInRoomList.htm?roomID=%d&viewNumber=%d";


    private void initDomain() {
        // The test environment takes the online fields and any other build takes the offline ones.
        // Because all six were filled from one value, both branches give the same result.
        if (Const.testEnvironment) {
            httpsDomain = httpsOnline;
            httpDomain = httpOnline;
            webDomain = webOnline;
        } else {
            httpsDomain = httpsOffline;
            httpDomain = httpOffline;
            webDomain = webOffline;
        }
    }

    public String getActivities03Info(long roomID) {
        if (roomID == 0) {
            new UnsupportedEncodingException();
        }
        // The domain is joined to the template before formatting. The other getters mostly format
        // the path first and then prepend the domain.
        return StringFormatUtil.format(getHttpDomain() + getActivities03Info,roomID);
    }

    public String getActivities04Info(long roomID) {
        if (roomID == 0) {
            new UnsupportedEncodingException();
        }
        return StringFormatUtil.format(getHttpDomain() + getActivities04Info,roomID);
    }

    public String getBarrageUrl() {
        return getHttpsDomain() + barrageUrl;
    }

    public String getCloseRoomUrl(long roomID) {
        return getHttpsDomain() + StringFormatUtil.format(closeRoomUrl,roomID);
    }

    public String getCreateAppOrderUrl(String itemId, int vendor, int count, String price, long id, long userPackItem) {
        // A zero userPackItem selects the plain order template with toUserId set to id. Any other
        // value selects the pack template, where userPackItem fills the last slot and id is not
        // used. For example, userPackItem 5 ends with userPackItemId=5.
        if (userPackItem == 0) {
            return getHttpsDomain() + StringFormatUtil.format(getCreateAppOrderUrl, itemId, vendor, count, price, id);
        } else {
            return getHttpsDomain() + StringFormatUtil.format(getCreateAppOrderUrlByPack, itemId, vendor, count, price, userPackItem);
        }
    }

    public String getCreateKRoomUrl() {
        // With an empty map, httpGetUrl returns the domain plus the path with no query string.
        HashMap<String, Object> params = new HashMap<>();
        return httpGetUrl(createKRoom, params);
    }

    public String getEnterRoomUrl() {
        HashMap<String, Object> params = new HashMap<>();
        return httpGetUrl(enterRoom, params);
    }

    public String getGetMicOnlineBgListUrl(String sign) {
        return getHttpDomain() + StringFormatUtil.format(getMicOnlineBgList,sign);
    }

    public String getHttpDomain() {
        // The test environment is served from the https domain even for http requests.
        if (Const.testEnvironment) {
            return httpsDomain;
        } else {
            return httpDomain;
        }
    }

    public String getHttpsDomain() {
        return httpsDomain;
    }

    public String getInvitationUrl() {
        return getWebDomain() + "wx/m/invitation/dist/html/index.html";
    }

    public String getKRoomOnlineUserListUrl(long roomID, int curPage, int viewNum, int type, int listType) {
        // HashMap does not keep insertion order, so the order of the five query parameters is
        // unspecified.
        Map<String, Object> params = new HashMap<>();
        params.put("roomID", roomID);
        params.put("curPage", curPage);
        params.put("viewNumber", viewNum);
        params.put("type", type);
        params.put("listType",listType);
        return httpGetUrl(kRoomOnlineUserListUrl, params);
    }

    public String getKRoomReceiveGiftListUrl(long roomID, Long lastReceiveTime, int number){
        // The Long is unboxed for the comparison, so null throws NullPointerException. A value of
        // 0 selects the template without lastReceiveTime.
        if (lastReceiveTime == 0) {
            return getHttpsDomain() + StringFormatUtil.format(KRoomReceiveGiftListUrl1, roomID,  number);
        }
        return getHttpsDomain() + StringFormatUtil.format(KRoomReceiveGiftListUrl, roomID, lastReceiveTime, number);
    }

    public String getMergeChipUrl(long userPackItem, long packUseCount) {
        return getHttpsDomain() + StringFormatUtil.format(getMergeChipUrl,userPackItem,packUseCount);
    }

    public String getOnLineUserListUrl(long liveID, int curPage, int viewNum, int type) {
        return getHttpDomain() + StringFormatUtil.format(onlineUserListUrl, liveID, curPage, viewNum, type);
    }

    public String getPackConfigByID(long packId) {
        return getHttpsDomain() + StringFormatUtil.format(getPackConfigByID,packId);
    }

    public String getPayPackItem(long id, long buyCount, int platForm, int fromType) {
        return getHttpDomain() + StringFormatUtil.format(getPayPackItem,id,buyCount,platForm,fromType);
    }

    public String getQueryKRoomUrlByRoomID(long roomID) {
        return getHttpDomain() + StringFormatUtil.format(queryKRoomByRoomID, roomID);
    }

    public String getQueryRedPacketReceiveDetail(long redPacketID, long senderID) {
        return getHttpDomain() + StringFormatUtil.format(getQueryRedPacketReceiveDetail, redPacketID, senderID);
    }

    public String getRemLivePrivate(long userId, long liveId) {
        return getHttpsDomain() + StringFormatUtil.format(remLivePrivate,userId,liveId);
    }

    public String getReportUserUrl(long actId, long userId) throws UnsupportedEncodingException {
        // Rejects a zero activity or user ID by throwing before any URL is built.
        if (actId == 0 || userId == 0) {
            throw new UnsupportedEncodingException();
        }
        return StringFormatUtil.format(getHttpDomain() + reportClickActivityEvent,actId,userId);
    }

    public String getRoomLabelConfig(long liveId) {
        return getHttpsDomain() + StringFormatUtil.format(mGetRoomLabelConfigUrl, liveId);
    }

    public String getRoomManageListUrl(long roomID, int roleType) {
        return getHttpsDomain() + StringFormatUtil.format(roomManageListUrl, roomID, roleType);
    }

    public String getRoomSilenceUserListUrl(long roomID, int curPage, int viewNumber) {
        return getHttpsDomain() + StringFormatUtil.format(roomSilenceUserListUrl, roomID, curPage, viewNumber);
    }

    public String getRoomUserBlackListUrl(long roomID, int curPage, int viewNumber) {
        return getHttpsDomain() + StringFormatUtil.format(roomUserBlackListUrl, roomID, curPage, viewNumber);
    }

    public String getUseGeneralCardUrl(long userPackId, long packUseCount) {
        return getHttpsDomain() + StringFormatUtil.format(useGeneralCardUrl,userPackId, packUseCount);
    }

    public String getUseRechargeRebateCard(long id) {
        return getHttpDomain() + StringFormatUtil.format(getUseRechargeRebateCard,id);
    }

    public String getUserInfoListUrl() {
        return getHttpsDomain() + getUserInfoList;
    }

    public String getUserInfoUrlInRoom(long userId, long siteId, long userType, long roomID) {
        // format receives userId then roomID, matching the template order.
        return getHttpsDomain() + mGetUserInfoUrlInRoom.format(userId, roomID);
    }

    public String getUserPackChange(long id) {
        return getHttpsDomain() + StringFormatUtil.format(getUserPackChange,id);
    }

    public String getWebDomain() {
        return webDomain;
    }

    public String getuseExperienceDoubleCardUrl(long id) {
        return getHttpDomain() + StringFormatUtil.format(useExperienceDoubleCard,id);
    }

    public String httpGetUrl(final String method, Map<String, Object> params) {
        // Only values are URL-encoded as UTF-8, not keys. The first parameter gets "?" and the
        // rest "&". For example, method "api/room/enterRoom.htm" with {roomID=12} gives the http
        // domain followed by "api/room/enterRoom.htm?roomID=12".
        StringBuffer bufferParams = new StringBuffer();
        if (params != null) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            String e = null;
            for (Map.Entry<String, Object> ent : entrySet) {
                // Reset on every entry so that a failed encode skips only that entry. The value's
                // toString is called, so a null value throws.
                e = null;
                try {
                    e = URLEncoder.encode(ent.getValue().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                }
                if (e == null) {
                    continue;
                }
                if (bufferParams.length() <= 0) {
                    bufferParams.append("?")
                            .append(ent.getKey())
                            .append("=")
                            .append(e);
                } else {
                    bufferParams.append("&")
                            .append(ent.getKey())
                            .append("=")
                            .append(e);
                }
            }
        }
        // Both are inserted at index 0, method first and domain second, so the domain ends up at
        // the front.
        bufferParams.insert(0,method);
        bufferParams.insert(0,getHttpDomain());
        return bufferParams.toString();
    }

    @Override
    public void onCreate() {
        _log.info("onCreated");
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        // Initializing the domains here is what makes every getter usable. The factory argument
        // itself is not stored.
        initDomain();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void setContext(Context context) {

    }
}

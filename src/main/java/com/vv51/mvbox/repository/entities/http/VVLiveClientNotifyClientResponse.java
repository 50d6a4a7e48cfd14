/*
 * Turns one client notify message into app events. parse reads the JSON text twice, once for the
 * integer "type" and once for the "data" string. It then builds an instance whose updateInfoByType
 * switches on the type. Most cases parse data into a bean and post events through EventBusManager.
 * The room-info case also runs ClientInfoUpdater, and the mic case merges the change into
 * ShowMaster's mic map before posting. Any exception is caught in parse and logged, so a bad
 * message is dropped.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TranslateUtilConnect;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoNotify;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageClientNotifys;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import showevent.RedPacketListEvent;

import showevent.ChatMessageEvent;
import events.EventBusManager;
import showevent.RoomMessageEvent;
import showevent.LuckyBagRefreshEvent;
import showevent.LuckyBagEvent;
import showevent.TipInfoEvent;
import showevent.LiveSingEvent;
import roomevents.MicInfoNotifyEvent;
import showevent.LuckyNotifyUserEvent;
import showevent.LiveClientNotifyEvent;
import showevent.WishInfoEvent;

import showevent.ClientInfoUpdater;

public class VVLiveClientNotifyClientResponse {

    private final static Logger LOG = Logger.create(VVLiveClientNotifyClientResponse.class);

    /**
     * Codes matched by updateInfoByType; any other value, including the -1 that parseType returns
     * on failure, reaches the default branch and does nothing.
     */
    private static final int TYPE_ROOM_INFO = 1;
    private static final int TYPE_ROOM_MESSAGE = 2;
    private static final int TYPE_CHAT_MESSAGE = 3;
    private static final int TYPE_CONF_STATE = 4;
    private static final int TYPE_TIP_INFO = 5;
    private static final int TYPE_RED_PACKET_LIST = 6;
    private static final int TYPE_LUCKY_BAG = 7;
    private static final int TYPE_LUCKY_USER = 8;
    private static final int TYPE_RED_PACKET_LUCK_OWER = 9;
    private static final int TYPE_MIC_INFO_NATIFY = 10;

    /**
     * Only the room-info case uses the original notify, passing it into LiveClientNotifyEvent.
     */
    private MessageClientNotifys.ClientNotifyClient mNotify;
    private int mType;
    private String mData;

    /**
     * Looked up from the factory whenever an instance is constructed; only the mic-info case reads
     * it.
     */
    @VVServiceProvider
    private ShowMaster mShowMaster = VvServiceProviderFactory.get(ShowMaster.class);

    public static void parse(MessageClientNotifys.ClientNotifyClient notify, String byInter){
        try {
            LOG.info("Live ClientNotifyClient data = " + byInter);
            int type = parseType(byInter);
            String data = parseData(byInter);
            // Null means the "data" key was missing or the text did not parse. A failed type read
            // does not stop here; it ends in the default branch instead.
            if(data == null){
                LOG.warn("Live ClientNotifyClient data is null");
                return;
            }
            VVLiveClientNotifyClientResponse clientResponse = new VVLiveClientNotifyClientResponse(notify, type, data);
            clientResponse.updateInfoByType();
        } catch (Exception e){
            LOG.error(e, "parseLiveClientNotifyClientEventData");
        }
    }

    /**
     * 返回data里的值
     */
    private static String parseData(String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            // fastjson's getString returns null for a missing key and the value's text otherwise,
            // so a nested object arrives as JSON text that the cases parse again.
            return jsonObject.getString("data");
        } catch (Exception e) {
            LOG.error(e, "method parseData in class ClientNotifyClientResponse");
            return null;
        }
    }

    /**
     * 返回type里的值
     */
    public static int parseType(String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            // The cast works only when fastjson stored an Integer. "type":3 gives 3, while
            // "type":"3" throws ClassCastException and a missing key throws NullPointerException;
            // both end in the catch and give -1.
            return (int)jsonObject.get("type");
        } catch (Exception e) {
            LOG.error(e, "method parseType in class ClientNotifyClientResponse");
            return -1;
        }
    }

    public VVLiveClientNotifyClientResponse(MessageClientNotifys.ClientNotifyClient notify, int type, String data){
        mNotify = notify;
        mType = type;
        mData = data;
    }

    private void updateInfoByType(){
        switch (mType){
            case TYPE_ROOM_INFO:
                new ClientInfoUpdater(mData).updateInfo();
                asyncPost(new LiveClientNotifyEvent(mNotify));
                break;
            case TYPE_ROOM_MESSAGE:
                asyncPost(new RoomMessageEvent(mData));
                break;
            case TYPE_CHAT_MESSAGE:
                asyncPost(new ChatMessageEvent(mData));
                break;
            case TYPE_CONF_STATE:
                // The liveSing event is posted even when getLiveSing is null; the wish event is
                // posted only when wish is present.
                LiveConfState liveConfState = JSON.parseObject(mData, LiveConfState.class);
                asyncPost(new LiveSingEvent(liveConfState.getLiveSing()));
                if(liveConfState.getWish() != null){
                    asyncPost(new WishInfoEvent(liveConfState.getWish()));
                }
                break;
            case TYPE_TIP_INFO:
                JSONObject jsonObject = JSON.parseObject(mData);
                String tipinfo = TranslateUtilConnect.translate(jsonObject.getString("tipInfo"),false);
                asyncPost(new TipInfoEvent(tipinfo));
                break;
            case TYPE_RED_PACKET_LIST:
                notifyRedPacketList(mData);
                break;
            case TYPE_LUCKY_BAG:
                LuckyBag luckyBag = JSON.parseObject(mData, LuckyBag.class);
                asyncPost(new LuckyBagEvent(luckyBag));
                break;
            case TYPE_LUCKY_USER:
                asyncPost(new LuckyNotifyUserEvent(JSON.parseObject(mData, LuckyBagList.LuckyNotityUser.class)));
                break;
            case TYPE_RED_PACKET_LUCK_OWER:
                asyncPost(new LuckyBagRefreshEvent());
                break;
            case TYPE_MIC_INFO_NATIFY:
                MicInfoNotify micInfoNotify = JSON.parseObject(mData,MicInfoNotify.class);
                // The toast shows only when the message is non-empty and the notify's user is the
                // logged-in user.
                if(!StringUtils.isEmpty(micInfoNotify.getToatMsg())&& micInfoNotify.getUserID() == mShowMaster.getLoginUserID()){
                    ToastUtil2.show(micInfoNotify.getToatMsg());
                }
                MicInfoList micInfoList = micInfoNotify.getChangeMicName();
                // Merge by mic index. If index 2 already exists, that entry keeps its other fields
                // and takes only the new name, status, audit status and editor id. An unknown
                // index stores the received object itself. A null getChangeMicName throws here, so
                // the event is not posted.
                if(mShowMaster.getMicInfoList().containsKey(micInfoList.getIndx())){
                    MicInfoList tmp = mShowMaster.getMicInfoList().get(micInfoList.getIndx());
                    tmp.setMicName(micInfoList.getMicName());
                    tmp.setMicNameStatus(micInfoList.getMicNameStatus());
                    tmp.setMicNameAuditStatus(micInfoList.getMicNameAuditStatus());
                    tmp.setMicNameEditorId(micInfoList.getMicNameEditorId());
                } else {
                    mShowMaster.getMicInfoList().put(micInfoList.getIndx(),micInfoList);
                }
                // Posted after the map is updated, so a listener reading ShowMaster's mic list
                // already sees the change.
                asyncPost(new MicInfoNotifyEvent(micInfoNotify));
                break;
            default:
                break;
        }
    }

    private void notifyRedPacketList(String data){
        // The list always holds exactly one element, the redPack value, which may be null.
        RoomRedPacketList list = JSON.parseObject(data, RoomRedPacketList.class);
        List<RoomRedPacketInfo> ownerList = new ArrayList<>();
        ownerList.add(list.getRedPack());
        asyncPost(new RedPacketListEvent(ownerList));
    }

    private void asyncPost(Object event){
        EventBusManager.getInstance().post(event);
    }
}

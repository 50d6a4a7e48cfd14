/*
 * Wraps one room taking part in a line connection: its ids, wait time left, mute flag and anchor
 * info, plus a relation bean and a random flag that are set only locally. The pack overloads build
 * it three ways: a bare instance carrying only the random flag, a single protobuf message copied
 * into a given or new instance, or a list of messages. An invalid message, meaning null or with
 * either id 0, gives null, and the list form keeps only valid entries.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 连线房间原型封装
 * 
 */
public class RemoteLineRoomInfo {
    /** 直播间id */
    private long liveid;
    /** 主播id */
    private long anchorid;
    /** 剩余等待时间 */
    private long wait_time_left;
    /** 免费pk时闭麦 */
    private boolean mute;
    /** 主播信息 */
    private LiveUser anchorinfo;
    //连麦关注主播信息
    private LiveRelationsRsp.LiveRelationsBean liveRelationsBean;
    
    private boolean isRandom;

    public RemoteLineRoomInfo() {
        super();
    }
    public static RemoteLineRoomInfo pack(boolean isRandom)
    {
    	RemoteLineRoomInfo roomInfo = new RemoteLineRoomInfo();
    	roomInfo.setRandom(isRandom);
    	return roomInfo;
    }
    public static RemoteLineRoomInfo pack(MessageCommonMessages.RemoteLineRoomInfo r) {
        return RemoteLineRoomInfo.pack(null, r);
    }

    public static RemoteLineRoomInfo pack(RemoteLineRoomInfo state, MessageCommonMessages.RemoteLineRoomInfo r) {
        // The state passed in is untouched on this return. This pack never writes
        // liveRelationsBean or isRandom, so a reused instance keeps both.
        if (r == null || r.getAnchorid() == 0 || r.getLiveid() == 0) {
            return null;
        }

        RemoteLineRoomInfo ret = state;
        if (ret == null) {
            ret = new RemoteLineRoomInfo();
        }
        ret.liveid = r.getLiveid();
        ret.anchorid = r.getAnchorid();
        ret.wait_time_left = r.getWaitTimeLeft();
        ret.mute = r.getMute();
        ret.anchorinfo = LiveUser.pack(r.getAnchorinfo());

        return ret;
    }

    public static List<RemoteLineRoomInfo> pack(List<MessageCommonMessages.RemoteLineRoomInfo> recved_invites_list) {
        // For example, a list of three where one entry has anchorid 0 gives two results. An empty
        // or null list, or one where every entry is invalid, gives null, never an empty list.
        if (recved_invites_list == null || recved_invites_list.size() == 0) {
            return null;
        }

        List<RemoteLineRoomInfo> ret = new ArrayList<RemoteLineRoomInfo>();
        for (MessageCommonMessages.RemoteLineRoomInfo r : recved_invites_list) {
            RemoteLineRoomInfo item = RemoteLineRoomInfo.pack(r);
            if (item != null) {
                ret.add(item);
            }
        }
        return ret.size() == 0 ? null : ret;
    }

    public long getLiveid() {
        return liveid;
    }

    public long getAnchorid() {
        return anchorid;
    }

    public LiveUser getAnchorinfo() {
        return anchorinfo;
    }

    public long getWait_time_left() {
        return wait_time_left;
    }

    public boolean isMute() {
        return mute;
    }
	public LiveRelationsRsp.LiveRelationsBean getLiveRelationsBean() {
		return liveRelationsBean;
	}
	public void setLiveRelationsBean(LiveRelationsRsp.LiveRelationsBean liveRelationsBean) {
		this.liveRelationsBean = liveRelationsBean;
	}
    public boolean isRandom() {
		return isRandom;
	}
	public void setRandom(boolean isRandom) {
		this.isRandom = isRandom;
	}
}

package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.AppConfig;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import java.util.List;

/**
 * 连线状态类
 * 
 */
public class RemoteLineState {
    /** 连线详细信息 */
    private RemoteLinedInfo info;
    /** 已经连线的直播间信息 */
    private RemoteLineRoomInfo lined_room;
    /** 已经发出的邀请 */
    private RemoteLineRoomInfo sended_invite;
    /** 收到的邀请 */
    private List<RemoteLineRoomInfo> recved_invites;
    
    
    /**
     * Ids for a request that targets the inviter side of the current line.
     */
    public static MessageCommonMessages.RemoteLineRoomInfo.Builder getRemoteLineRoomInfoInviter(RemoteLineState state, long uid, long liveid) {
        return getRemoteLineRoomInfo(state, true, uid, liveid);
    }
    
    
    /**
     * Ids for a request that targets the invited side of the current line.
     */
    public static MessageCommonMessages.RemoteLineRoomInfo.Builder getRemoteLineRoomInvited(RemoteLineState state, long uid, long liveid) {
        return getRemoteLineRoomInfo(state, false, uid, liveid);
    }
    
    /**
     * 创建单个房间信息
     */
    private static MessageCommonMessages.RemoteLineRoomInfo.Builder getRemoteLineRoomInfo(RemoteLineState state, boolean getInviter, long anchorid, long liveid) {
        // Returns null unless state, its info and its lined room are all present.
        if (state == null) {
            return null;
        }
        
        RemoteLinedInfo info = state.getInfo();
        RemoteLineRoomInfo line_room = state.getLined_room();
        if (line_room == null || info == null) {
            return null;
        }
        
        long retAnchorId = anchorid;
        long retLiveid = liveid;
        // If the given anchor is not the inviter, the lined room's ids are used only when that
        // room belongs to the inviter. Otherwise both ids become 0.
        if(getInviter)
        {
	        if (anchorid != info.getInviter()) {
	            // the request is send to the invited
	            if (line_room.getAnchorid() == info.getInviter()) {
	                // the invited roomInfo is not my roomInfo
	                retAnchorId = line_room.getAnchorid();
	                retLiveid = line_room.getLiveid();
	            } else {
	                // if all of the roomInfo not matched, set to 0
	                retAnchorId = 0;
	                retLiveid = 0;
	            }
	        }else{
	        	// the request is send to the inviter, keep the given ids
	        }
        }
        else
    	{
        	// Mirror of the inviter case. Example: inviter 100, lined room anchor 200, anchorid
        	// 100 gives the ids of room 200. If the lined room were 100's own room, both ids would
        	// become 0.
        	if (anchorid == info.getInviter()) {
	            // the request is send to the inviter
	            if (line_room.getAnchorid() != info.getInviter()) {
	                // the invited roomInfo is not my roomInfo
	                retAnchorId = line_room.getAnchorid();
	                retLiveid = line_room.getLiveid();
	            } else {
	                // if all of the roomInfo not matched, set to 0
	                retAnchorId = 0;
	                retLiveid = 0;
	            }
	        }else{
	        	// the request is send to the invited, keep the given ids
	        }
    	}
        
        return MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(retLiveid).setAnchorid(retAnchorId);
    }
    
    /**
     * 更新连线状态
     */
    public static RemoteLineState pack(RemoteLineState state, MessageCommonMessages.RemoteLineState r) {
        if (r == null) {
            RemoteLinePKState.postToast();
            return null;
        }

        RemoteLineState ret = state;
        if (ret == null) {
            ret = new RemoteLineState();
        }

        // info and lined_room update their previous objects in place. lined_room becomes null when
        // the message carries zero ids.
        ret.info = RemoteLinedInfo.pack(ret.info, r.getInfo());
        ret.lined_room = RemoteLineRoomInfo.pack(ret.lined_room, r.getLinedRoom());
        if (AppConfig.DEBUG && (ret.lined_room == null || ret.info == null)) {
            RemoteLinePKState.postToast();
        }
        // Becomes null when no outgoing invite has valid ids.
        ret.sended_invite = RemoteLineRoomInfo.pack(ret.sended_invite, r.getSendedInvite());
        // Rebuilt from scratch on every update. The value is null when there are no valid invites.
        ret.recved_invites = RemoteLineRoomInfo.pack(r.getRecvedInvitesList());
        return ret;
    }

    public RemoteLinedInfo getInfo() {
        return info;
    }

    public RemoteLineRoomInfo getLined_room() {
        return lined_room;
    }

    public List<RemoteLineRoomInfo> getRecved_invites() {
        return recved_invites;
    }

    public RemoteLineRoomInfo getSended_invite() {
        return sended_invite;
    }
}

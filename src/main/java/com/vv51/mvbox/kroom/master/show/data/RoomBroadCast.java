/*
 * Serializable holder for room broadcast messages whose fields are filled only by converting
 * protobuf entries in pack.
 */
package com.vv51.mvbox.kroom.master.show.data;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomBroadCast implements Serializable {

    private static final long serialVersionUID = 1L;

    private int color;
    private String message;
    private int type;
    private String rich_message;

    /**
     * Returns null rather than an empty list for null or empty input; otherwise it returns one
     * entry per message, in order, copying color, type, plain text and rich text.
     */
    public static List<RoomBroadCast> pack(List<com.vv51.vvmusic.roomproto.MessageCommonMessages.RoomBroadCast> mis) {
        List<RoomBroadCast> roomBroadCasts = null;
        if (mis != null && mis.size() > 0) {
            roomBroadCasts = new ArrayList<RoomBroadCast>();
            for (com.vv51.vvmusic.roomproto.MessageCommonMessages.RoomBroadCast mi : mis) {
                RoomBroadCast rb = new RoomBroadCast();
                rb.color = mi.getColor();
                rb.type = mi.getType();
                rb.message = mi.getMessage();
                rb.rich_message = mi.getRichMessage();
                roomBroadCasts.add(rb);
            }
        }
        return roomBroadCasts;
    }
}

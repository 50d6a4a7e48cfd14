package presenter;

import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketList;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The red packets of the room set by setRoomInfo (getRedPacketListByRoomId: from type 1 is a live,
 * else a room); none are asked for before a room is set.
 */
public class AnonymousRelationshipTable extends WelfareRequest<BaseData<RoomRedPacketList>, List<RoomRedPacketInfo>> {

    private int fromType;
    private long roomId;

    public AnonymousRelationshipTable(DataCallback<List<RoomRedPacketInfo>> callback) {
        super(callback);
    }

    public void setRoomInfo(int fromType, long roomId) {
        this.fromType = fromType;
        this.roomId = roomId;
    }

    public void requestRedPacketList() {
        if (roomId == 0) {
            return;
        }
        request(api().getRedPacketListByRoomId(fromType, roomId), rsp -> {
            RoomRedPacketList data = rsp == null ? null : rsp.getData();
            List<RoomRedPacketInfo> list = data == null ? null : data.getHongBaoInfoList();
            return list == null ? new ArrayList<>() : list;
        });
    }
}

package chatroom;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.chatroom.show.ChatShowActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.ChatRoomSquareDataRsp;
import com.vv51.mvbox.repository.entities.KaraokeRoom;

import java.util.List;

import homepage.RoomListTable;
import rx.Observable;

/** The chat room page of the home pager: the chat room square's rooms; a tap enters the room. */
public class ContactTable extends RoomListTable<ChatRoomSquareDataRsp.ChatRoomSquareDataBean> {
    /** The square's channel: the page names none, so the list of all channels (a guess). */
    private static final int CHANNEL = 0;

    @Override
    protected Observable<List<ChatRoomSquareDataRsp.ChatRoomSquareDataBean>> load(DataSourceHttpApi api) {
        return api.getChatRoomSquareDataList(CHANNEL).map(rsp -> rsp.getResult() == null ? null : rsp.getResult().getData());
    }

    @Override
    protected KaraokeRoom toRow(ChatRoomSquareDataRsp.ChatRoomSquareDataBean item) {
        KaraokeRoom room = new KaraokeRoom();
        room.setRoomID((int) item.getRoomID());
        room.setRoomName(item.getRoomName());
        room.setRoomIcon(item.getCover());
        room.setOnlineNum(item.getRoomOnlineCount());
        return room;
    }

    /** The room to enter goes to the K-room master, then the chat room's show page opens. */
    @Override
    protected void open(BaseFragmentActivity activity, ChatRoomSquareDataRsp.ChatRoomSquareDataBean item) {
        activity.getServiceProvider(KShowMaster.class).setmAboutToEnterRoomId(item.getRoomID());
        activity.startActivity(new Intent(activity, ChatShowActivity.class));
    }
}

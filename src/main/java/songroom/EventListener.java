/*
 * Supplies a room list table with its data in two chained requests: load fetches the square's tab
 * list, picks one tab, then fetches that tab's first page of rooms. toRow turns each room entry
 * into the KaraokeRoom the table draws, and open launches the tapped room by its id.
 */
package songroom;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SongSquareCommonTabDetailBean;
import com.vv51.mvbox.repository.entities.SongSquareTabBean;
import com.vv51.mvbox.repository.entities.http.KRoomMorePageItemRsp;
import com.vv51.mvbox.util.ParseUtil;

import java.util.List;

import aq.KRoomLauncher;
import homepage.RoomListTable;
import rx.Observable;

/**
 * The song room page of the home pager: the rooms of the room square's default tab (the first
 * tab when none is marked); a tap enters the room.
 */
public class EventListener extends RoomListTable<SongSquareCommonTabDetailBean> {
    /**
     * Rooms asked for in the single page that load fetches.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    protected Observable<List<SongSquareCommonTabDetailBean>> load(DataSourceHttpApi api) {
        // flatMap makes the room request wait for the tab list and uses its answer.
        return api.getRoomNewSquareTabList().flatMap(tabs -> {
            SongSquareTabBean tab = null;
            for (SongSquareTabBean each : tabs.getTabList() == null ? java.util.Collections.<SongSquareTabBean>emptyList() : tabs.getTabList()) {
                // The first tab is kept as a fallback, and each tab flagged 1 replaces it, so with
                // several flagged tabs the last wins: flags [0, 1, 0, 1] pick the fourth tab.
                if (tab == null || each.getDefaultFlag() == 1) {
                    tab = each;
                }
            }
            // A missing or empty tab list emits one null rather than an empty list.
            if (tab == null) {
                return Observable.just(null);
            }
            // firstFlag 1: the tab's first page.
            return api.getRoomNewSquareDataList(tab.getTabID(), 1, 1, PAGE_SIZE, KRoomMorePageItemRsp.class)
                    .map(rsp -> rsp.getData() == null ? null : rsp.getData().getRoomDataList());
        });
    }

    @Override
    protected KaraokeRoom toRow(SongSquareCommonTabDetailBean item) {
        KaraokeRoom room = new KaraokeRoom();
        // The room id arrives as a string; it is parsed to a long and narrowed to the int
        // KaraokeRoom takes, while open passes the full long.
        room.setRoomID((int) ParseUtil.parseLong(item.getRoomID()));
        room.setRoomName(item.getRoomName());
        room.setRoomIcon(item.getCover());
        room.setOnlineNum(item.getRoomOnlineCount());
        return room;
    }

    @Override
    protected void open(BaseFragmentActivity activity, SongSquareCommonTabDetailBean item) {
        KRoomLauncher.open(activity, ParseUtil.parseLong(item.getRoomID()), null);
    }
}

package livepage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.List;

import homepage.RoomListTable;
import liveroom.ActivityClassFilter;
import rx.Observable;

/** The live square page of the home pager: the recommended lives; a tap opens the live's room. */
public class AlbumCompilePresenter extends RoomListTable<PushLiveInfo> {
    /** The entry type and room source a live opened from the live square is reported under (a guess). */
    private static final int ENTRY_LIVE_SQUARE = 1;

    private String liveList() {
        return ((BaseFragmentActivity) requireActivity()).getServiceProvider(Conf.class).getRecommendLiveList();
    }

    @Override
    protected Observable<List<PushLiveInfo>> load(DataSourceHttpApi api) {
        return api.getLiveListData(liveList()).map(rsp -> rsp == null ? null : rsp.getLives());
    }

    @Override
    protected KaraokeRoom toRow(PushLiveInfo live) {
        KaraokeRoom room = new KaraokeRoom();
        room.setRoomID((int) live.getLiveID());
        room.setRoomName(live.getNickName());
        room.setRoomIcon(live.coverImgUrl);
        return room;
    }

    @Override
    protected void open(BaseFragmentActivity activity, PushLiveInfo live) {
        ActivityClassFilter.startLiveRoom(activity, live, ENTRY_LIVE_SQUARE, liveList(), ENTRY_LIVE_SQUARE);
    }
}

package karaoke;

import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SpaceADBean;

import java.util.List;

/** The room square screen as its presenter sees it. */
public interface KaraokeRoomView {
    void setPresenter(KaraokeRoomPresenter presenter);

    void showRooms(List<KaraokeRoom> rooms);

    void showBanner(List<SpaceADBean> spaceADBeens);

    void finishRefresh();
}

package karaoke;

import com.vv51.mvbox.repository.entities.SpaceADBean;

/** The room square: its banner and hottest rooms, the room list tabs, online friends and entering a room. */
public interface KaraokeRoomPresenter {
    void start();

    void onBannerClick(SpaceADBean bean);

    /** 0 visited rooms, 1 collected rooms, 2 managed rooms. */
    void switchTab(int tab);

    void gotoOnlineFriend();

    void enterRoom(int roomId);
}

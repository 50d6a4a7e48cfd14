package giftuser;

import com.vv51.mvbox.kroom.master.show.KShowMaster;

/** The K-room's list of users a gift can go to, made by KShowMaster for its room and dropped when the room ends. */
public class GiftUserListManager {

    private KShowMaster mShowMaster;

    public GiftUserListManager(KShowMaster showMaster) {
        mShowMaster = showMaster;
    }

    public void destroy() {
        mShowMaster = null;
    }
}

package c70;

import com.vv51.mvbox.kroom.bean.CallFriendsInfo;

import java.util.List;

/** The call friends list (CallFriendsListActivity, rooms that summon their friends) as its presenter sees it. */
public interface ContactTable {

    void onCreateGroupClick();

    void onLoginExpired();

    /** Asks again after the delay; 0 stops asking. */
    void scheduleRefresh(long delayMs);

    /** Summons that changed since the last one shown, added at the end. */
    void showList(List<CallFriendsInfo> result);

    void showLoadFailed();
}

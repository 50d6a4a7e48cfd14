package showui;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

/** The live room screen's dialogs, as the room's views open them. */
public interface ShowActivityDialog {
    void showUserInfoDialog(Long userId);

    /** The user's card; canOpenProfile: its profile can be opened from it; source: where it was asked from. */
    void showUserCard(long userId, boolean canOpenProfile, String source);

    void showUserCard(long userId, boolean canOpenProfile);

    /** The gift rank of the user on a mic (the tickets received). */
    void showGiftRank(LiveUser userInfo, long receivedTicket);

    /** The profile of a user on a mic; from: where it was asked from. */
    void showUserProfile(long userId, String nickName, int from);

    /** The user's personal space. */
    void showUserSpace(long userId);
}

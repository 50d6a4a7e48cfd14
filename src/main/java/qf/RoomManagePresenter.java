package qf;

import android.content.Intent;

/** What the room settings page hands on: its start, its rows' clicks and switches. */
public interface RoomManagePresenter {

    void start();

    void clear();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRoomCoverClick();

    void onRoomManageClick();

    void onRoomGuestClick();

    void onForbidListClick();

    void onBlacklistClick();

    void onThemeRoomVipClick();

    void onAdviceFeedbackClick();

    void onBreakRoomClick();

    void onEditRoomName(String roomName);

    void onRoomNoticeClick(String roomNotice);

    void onPasswordClick(String password);

    void onMicTimeClick(String micTime);

    void onRoomLimitClick();

    void onVisitAuthClick();

    /** @param type 1 the audio mic row, 2 the video (line-up) row */
    void onWheatAuthClick(int type);

    void onPublicChatAuthClick();

    void onRoomLabelClick();

    void onRoomModeClick();

    void onTouristSwitchChanged();

    void onAutoMicSwitchChanged();

    void onAlwaysOpenClick();
}

/*
 * Setters by which the presenter fills the room settings page, plus closing it. The presenter
 * gives setUserName the room's name, and gives showPassword a visibility flag with the password
 * text, never null.
 */
package qf;

/** The room settings page (chat room's RoomManageActivity): what its presenter shows on it. */
public interface RoomManageView {

    void setPresenter(RoomManagePresenter presenter);

    void setRoomCover(String roomCover);

    void setAutoMic(boolean isOpen);

    void setAlwaysOpen(boolean isOpen);

    void setSeatCount(int count);

    void setRoomNotice(String roomNotice);

    void setRoomLabel(String roomLabel);

    void setRoomLimit(String roomLimit);

    void setVisitAuth(String visitAuth);

    void setLineUpWheatAuth(String lineUpWheatAuth);

    void setUserName(String userName);

    void setMicTime(String micTime);

    void setAudioUpWheatAuth(String audioUpWheatAuth);

    void setPublicChatAuth(String publicChatAuth);

    void setTouristSwitch(boolean isOpen);

    void closePage();

    void showPassword(boolean visible, String password);
}

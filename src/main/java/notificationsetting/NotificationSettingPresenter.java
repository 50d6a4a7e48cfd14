package notificationsetting;

/** The notification settings: the system switch, sound and vibration, and the server's push flags. */
public interface NotificationSettingPresenter {

    void start();

    void toggleWarnVoice();

    void toggleMessageVibrancy();

    void setRevMsgPush(boolean on);

    void setFlowerPush(boolean on);

    void setCommentPush(boolean on);

    void setSharePush(boolean on);

    void setPraisePush(boolean on);

    void setLivePush(boolean on);

    void setOpenRoomPush(boolean on);

    void setOnmicPush(boolean on);

    void setListenPush(boolean on);

    void setVisitPush(boolean on);

    void setLiveLinePush(boolean on);

    void setAtMePush(boolean on);
}

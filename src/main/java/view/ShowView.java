package view;

/**
 * The K-room screen as KShowMaster sees it (set with setView): the master and the room's views
 * ask it about and tell it what they show.
 */
public interface ShowView {

    boolean isOpen();

    void setPlayerShowing(boolean showing);

    void prepareEnterOtherRoom();

    boolean isShowLyric();

    void setAnchorImage(String imageUrl);

    /** The room's lucky-gift light: its notify is not in the tree, so no light is on. */
    default aq.CareGroupTable getLuckyGiftLightInfo() {
        return null;
    }
}

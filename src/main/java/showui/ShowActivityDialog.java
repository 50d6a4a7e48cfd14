package showui;

/** The live room screen's dialogs, as the room's views open them. */
public interface ShowActivityDialog {
    void showUserInfoDialog(Long userId);
}

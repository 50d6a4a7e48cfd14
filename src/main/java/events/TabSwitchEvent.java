package events;

/** Asks the music tab to show its room page (HomeMusicActivity hears it while it is visible). */
public class TabSwitchEvent {
}

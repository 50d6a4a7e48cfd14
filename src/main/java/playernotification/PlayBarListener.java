package playernotification;

/**
 * What the player notification's and the media session's play bar report to (the app's copy of
 * ExoPlayer's notification is not in the tree; nothing reports yet).
 */
public class PlayBarListener {
}

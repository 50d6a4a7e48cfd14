package liveevent;

/**
 * The live room's request to follow its anchor, posted on the show bus when the user taps "follow"
 * on a public screen line while not following yet.
 */
public class FollowEvent {
}

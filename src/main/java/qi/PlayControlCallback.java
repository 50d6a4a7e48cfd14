package qi;

/**
 * The callback IDebugOnly.init is given with the application. Nothing in the tree implements or
 * calls it, so it has no members.
 */
public interface PlayControlCallback {
}

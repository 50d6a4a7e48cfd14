package headicon;

/**
 * The picker of a room's cover (the album or the camera, then the crop), which the create-room
 * form hands to its screen. Nothing in the tree picks through it yet: only the form makes it.
 */
public class HeadIconPresenter {
}

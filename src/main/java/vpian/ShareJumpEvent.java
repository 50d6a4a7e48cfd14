package vpian;

/**
 * Posted on the app's EventBus when a share asks MainActivity to jump to the shared page.
 */
public class ShareJumpEvent {
}

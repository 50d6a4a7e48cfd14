package giftpanel;

/**
 * The shower of a work's record template (its PAG animation over the player page). The template
 * show itself is not in the tree (the page only logs where it would show, pause or refresh it):
 * it holds nothing to let go.
 */
public class TemplateManager {

    public void release() {
    }
}

package pagestate;

/**
 * An event of a tab page that MainActivity hands to its presenter.
 */
public class PageEvent {

    public final String name;

    public PageEvent(String name) {
        this.name = name;
    }
}

package jq;

/** Posted when the album header's play entry becomes clickable or not. */
public class ClickableStateEvent {
    private final boolean clickable;

    public ClickableStateEvent(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }
}

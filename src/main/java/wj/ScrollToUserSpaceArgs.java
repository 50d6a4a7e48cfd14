package wj;

import events.EventArgs;

/** EventId.eScrollToUserSpaceOrBack's args: the room screen scrolled to the user's space, or back. */
public class ScrollToUserSpaceArgs extends EventArgs {
    private final boolean scrollToUserSpace;

    public ScrollToUserSpaceArgs(boolean scrollToUserSpace) {
        this.scrollToUserSpace = scrollToUserSpace;
    }

    public boolean isScrollToUserSpace() {
        return scrollToUserSpace;
    }
}

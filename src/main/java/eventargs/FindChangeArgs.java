package eventargs;

import events.EventArgs;

/** EventId.eFeedPageFindChangeFragment: the find tab's page changed to another one (true) or back. */
public class FindChangeArgs extends EventArgs {

    private final boolean changed;

    public FindChangeArgs(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}

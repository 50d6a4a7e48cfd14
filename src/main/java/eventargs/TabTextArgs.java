package eventargs;

import events.EventArgs;

/** EventId.eFeedPageFindChangeTabText: the text the find tab shows as its title. */
public class TabTextArgs extends EventArgs {

    private final String text;

    public TabTextArgs(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

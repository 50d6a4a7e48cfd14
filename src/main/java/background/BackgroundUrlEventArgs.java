package background;

import events.EventArgs;

/** The chat background picked for a conversation: the path (or address) of its picture. */
public class BackgroundUrlEventArgs extends EventArgs {

    private final String path;

    public BackgroundUrlEventArgs(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

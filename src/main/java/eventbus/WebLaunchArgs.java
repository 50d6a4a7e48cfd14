package eventbus;

import events.EventArgs;

/** The eWebLaunch event: what is opened (a WebLaunchConst.Type). */
public class WebLaunchArgs extends EventArgs {
    private final String type;

    public WebLaunchArgs(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

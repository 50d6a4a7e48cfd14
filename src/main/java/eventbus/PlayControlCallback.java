package eventbus;

import events.EventArgs;

/** EventId.eCallNetStateChange: the call's network quality as the call engine reports it. */
public class PlayControlCallback extends EventArgs {

    public long quality;
}

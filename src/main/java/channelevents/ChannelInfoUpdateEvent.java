package channelevents;

import com.vv51.mvbox.channel.edit.ChannelEditInfo;

/** Posted when the channel edit page closes with changes; the channel page redraws from it. */
public class ChannelInfoUpdateEvent {

    private final ChannelEditInfo editInfo;

    public ChannelInfoUpdateEvent(ChannelEditInfo editInfo) {
        this.editInfo = editInfo;
    }

    public ChannelEditInfo getEditInfo() {
        return editInfo;
    }
}

package channellist;

import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;

import java.util.List;

/**
 * The messages the channel page pages from (its list is newest first): newer ones are asked
 * after the newest shown, older ones before the oldest; the page's local rows (no server id) are
 * skipped.
 */
public final class ChannelMessagePaging {

    private ChannelMessagePaging() {
    }

    public static ChannelMessageBean getRefreshAnchor(List<ChannelMessageBean> messages) {
        for (ChannelMessageBean message : messages) {
            if (message.getMessageId() > 0) {
                return message;
            }
        }
        return null;
    }

    public static ChannelMessageBean getLoadMoreAnchor(List<ChannelMessageBean> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMessageId() > 0) {
                return messages.get(i);
            }
        }
        return null;
    }
}

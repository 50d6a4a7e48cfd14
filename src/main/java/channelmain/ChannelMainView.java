package channelmain;

import com.vv51.mvbox.repository.entities.ChannelInfoRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;

import java.util.List;

/** The channel page as its presenter drives it. */
public interface ChannelMainView {

    void updateChannelInfo(ChannelInfoRsp rsp);

    void showSubscriberState();

    void showJoinFailed();

    void onNotifyToggled(boolean isNew);

    /** flag 2: newer messages (added at the bottom), else the first page or older ones. */
    void onMessagesLoaded(int flag, List<ChannelMessageBean> messages);

    void onLocateMessage(List<ChannelMessageBean> messages, long targetMessageId);

    void onMoreMessagesLoaded(List<ChannelMessageBean> messages, int scrollTo);

    boolean isActivityResumed();

    List<ChannelMessageBean> getMessages();
}

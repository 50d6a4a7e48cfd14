package miclayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveMicPlayerLayout;

import showevent.MicAgreeRspEvent;
import showevent.MicLineUpRspEvent;

/**
 * How a much-mic live's mic views look and answer the mic queue: their layout, the muted mic's
 * icon, and a view hears an audience member's application to its place, the anchor's answer and
 * the answer's time-out.
 */
public class MicLayoutStrategy {

    public int getLayoutId() {
        return R.layout.item_live_much_mic_player;
    }

    public int getMuteIcon() {
        return R.drawable.ui_chatroom_chatroom_icon_mute_nor;
    }

    public void onMicLineUpRsp(LiveMicPlayerLayout view, MicLineUpRspEvent event) {
        view.onLinkApplyEvent(event);
    }

    public void onMicAgreeRsp(LiveMicPlayerLayout view, MicAgreeRspEvent event) {
        view.onLinkRemoveEvent(event);
    }

    public void onMicAgreeTimeOut(LiveMicPlayerLayout view, long userId) {
        view.handleWaitUserLink(userId);
    }
}

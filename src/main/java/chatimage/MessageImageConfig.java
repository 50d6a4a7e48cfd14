package chatimage;

import com.vv51.mvbox.BaseFragmentActivity;

import listener.MessageStatusListener;

/** Where picked pictures and videos of a group chat go: its screen, its group and the sent messages' listener. */
public class MessageImageConfig {

    public BaseFragmentActivity activity;
    public long target;
    public MessageStatusListener statusListener;

    public MessageImageConfig(BaseFragmentActivity activity, long target, MessageStatusListener statusListener) {
        this.activity = activity;
        this.target = target;
        this.statusListener = statusListener;
    }
}

package linkmichelper;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoReceive;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import linkmic.LinkMicView;

/**
 * Hands the received connect-mic invites' changes (a {@link LinkMicUserInfoReceive} posted on the
 * show's bus, its state saying added, withdrawn or updated) to the invites page. The page makes one
 * for its lifetime; nothing in the tree posts such a change yet.
 */
public class LinkMicHelper {
    private final LinkMicView view;

    public LinkMicHelper(LinkMicView view) {
        this.view = view;
        EventBusManager.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LinkMicUserInfoReceive userInfo) {
        view.onInviteUserChanged(userInfo);
    }
}

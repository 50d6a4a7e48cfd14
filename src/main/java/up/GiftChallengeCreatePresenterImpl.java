package up;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventBus;
import roomevents.MicChallengeOpenRspEvent;

/**
 * Sends the challenge's open request to the room server through KShowMaster and listens on the
 * K-room bus for its answer: an answer with the challenge's setting closes the page.
 */
public class GiftChallengeCreatePresenterImpl implements GiftChallengeCreatePresenter {
    private final BaseFragmentActivity activity;
    private final GiftChallengeCreateView view;

    public GiftChallengeCreatePresenterImpl(BaseFragmentActivity activity, GiftChallengeCreateView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        EventBus.getInstance().register(this);
    }

    @Override
    public void createChallenge(int type, long limitTime, long value, boolean offLine) {
        activity.getServiceProvider(KShowMaster.class).ClientMicChallengeOpenReq(type, limitTime, value, offLine);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicChallengeOpenRspEvent event) {
        if (event.getData() != null && event.getData().hasSetting()) {
            view.onChallengeCreated();
        }
    }

    @Override
    public void release() {
        EventBus.getInstance().unregister(this);
    }
}

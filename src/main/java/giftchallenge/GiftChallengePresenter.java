package giftchallenge;

import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import org.greenrobot.eventbus.Subscribe;

import roomevents.MicChallengeEndEvent;
import roomevents.MicChallengeStartEvent;

/**
 * The gift challenge of the K-room's mic: KShowMaster registers it on the show bus, where it
 * follows the challenge's start and end notices. While a challenge runs its setting is the
 * current one; when it ends, that setting becomes the last one.
 */
public class GiftChallengePresenter {

    private final KShowMaster mShowMaster;
    private volatile MessageCommonMessages.MicChallengeSetting mChallengeSetting;
    private volatile MessageCommonMessages.MicChallengeSetting mLastChallengeSetting;

    private GiftChallengePresenter(KShowMaster showMaster) {
        mShowMaster = showMaster;
    }

    public static GiftChallengePresenter create(KShowMaster showMaster) {
        return new GiftChallengePresenter(showMaster);
    }

    @Subscribe
    public void onEvent(MicChallengeStartEvent event) {
        mChallengeSetting = event.getData().getSetting();
    }

    @Subscribe
    public void onEvent(MicChallengeEndEvent event) {
        if (mChallengeSetting != null) {
            mLastChallengeSetting = mChallengeSetting;
        }
        mChallengeSetting = null;
    }

    public boolean isOpen() {
        return mChallengeSetting != null;
    }

    public MessageCommonMessages.MicChallengeSetting getChallengeSetting() {
        return mChallengeSetting;
    }

    public MessageCommonMessages.MicChallengeSetting getLastChallengeSetting() {
        return mLastChallengeSetting;
    }

    /** The room's challenge is over: no current or last setting. */
    public void clear() {
        mChallengeSetting = null;
        mLastChallengeSetting = null;
    }

    public void release() {
        clear();
        event.EventBus.getInstance().unregister(this);
    }
}

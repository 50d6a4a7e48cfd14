/*
 * Plays gift animations through one VapGiftAnimImpl held in anim, which is null until init
 * succeeds and null again after release. Every play method returns early while anim is null;
 * otherwise it sets running and hands a GiftInfoBean, a count and a sender to the animation,
 * building the bean with toGift for the stats-based plays. The animation reports each end to
 * endCallback, which clears running and passes the end on to the callback saved at init.
 */
package u00;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.module.BridgeStats;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.selfview.gift.VapGiftAnimImpl;

import giftanim.AnimEndCallback;
import logging.Logger;

/**
 * The past-gift player's animation view: plays the gifts through the room's VAP gift animation
 * (VapGiftAnimImpl) in the layout given at init. A past gift is shown from its stats (name, unit,
 * sender, count, packet); the running state ends when the animation tells its end. No stand-in
 * picture of a gift is in the tree: showDefault only logs.
 */
public class AlbumCompileView implements PlayControlCallback {

    private final Logger logger = Logger.forClass(getClass());
    private VapGiftAnimImpl anim;
    private AnimEndCallback callback;
    private boolean running;
    private int animLevel;

    /**
     * Given to the animation in place of the caller's callback so each end clears running before
     * the caller hears of it; the caller's callback may be null.
     */
    private final AnimEndCallback endCallback = new AnimEndCallback() {
        @Override
        public void onRoomMiniAnimEnd() {
            running = false;
            if (callback != null) {
                callback.onRoomMiniAnimEnd();
            }
        }

        @Override
        public void onRoomBigAnimEnd() {
            running = false;
            if (callback != null) {
                callback.onRoomBigAnimEnd();
            }
        }

        @Override
        public void onMusicAnimEnd() {
            running = false;
            if (callback != null) {
                callback.onMusicAnimEnd();
            }
        }
    };

    @Override
    public void init(Context context, FrameLayout giftAnimLayout, ViewGroup giftContainer, AnimEndCallback callback) {
        // giftAnimLayout wins when both are given; giftContainer is the fallback.
        ViewGroup parent = giftAnimLayout != null ? giftAnimLayout : giftContainer;
        // With no context or no layout, init returns before touching callback or anim, so any
        // earlier animation and callback stay in place.
        if (context == null || parent == null) {
            logger.warn("init without a layout to play in");
            return;
        }
        this.callback = callback;
        // A second init destroys the earlier animation's views before replacing it, so the old
        // player does not stay attached to the layout.
        if (anim != null) {
            anim.giftViewDestroy();
        }
        anim = new VapGiftAnimImpl();
        anim.initGift(context, parent, endCallback);
        running = false;
    }

    @Override
    public boolean isIdle() {
        return anim == null;
    }

    @Override
    public boolean isReady() {
        // Ready means initialised and not playing; after release isReady is false and isIdle is
        // true.
        return anim != null && !running;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void playBigAnim(BridgeStats stats) {
        if (anim == null) {
            return;
        }
        UserInfo sender = new UserInfo();
        // A null nickname becomes empty for the sender the big animation shows.
        sender.setNickName(stats.nickName == null ? "" : stats.nickName);
        running = true;
        anim.playRoomBigGiftAnim(toGift(stats), stats.amount, sender, stats.packetPath);
    }

    @Override
    public void playMiniAnim(BridgeStats stats) {
        if (anim == null) {
            return;
        }
        running = true;
        anim.playScreenMinGift(toGift(stats), stats.amount, stats.nickName);
    }

    @Override
    public void playSendAnim(GiftInfoBean giftInfo, long duration, String filePath) {
        if (anim == null) {
            return;
        }
        running = true;
        // The just-sent gift is played as the music animation with a count of 1.
        anim.playMusicGiftAnimation(giftInfo, 1, giftInfo.nickName);
    }

    @Override
    public void playSendVapAnim(String filePath, UserInfo userInfo, GiftInfoBean giftInfo, long duration) {
        if (anim == null) {
            return;
        }
        running = true;
        // Played as a room big animation with a count of 1, the VAP file passed as the packet
        // path.
        anim.playRoomBigGiftAnim(giftInfo, 1, userInfo, filePath);
    }

    @Override
    public void showDefault(String name) {
        logger.info("showDefault " + name + ": no stand-in picture");
    }

    @Override
    public void setAnimLevel(int level) {
        animLevel = level;
    }

    @Override
    public void reset() {
        // Clears running and asks the animation to clear but keeps anim, so isReady turns true
        // again.
        running = false;
        if (anim != null) {
            anim.clearAnim(false);
        }
    }

    @Override
    public void release() {
        running = false;
        // Dropping anim makes later play calls return early until init runs again.
        if (anim != null) {
            anim.giftViewDestroy();
            anim = null;
        }
    }

    /** The gift as the animation reads it: name, unit, sender's name and picture, the picture by its md5. */
    private static GiftInfoBean toGift(BridgeStats stats) {
        GiftInfoBean gift = new GiftInfoBean();
        gift.setGiftId(stats.giftId);
        gift.giftName = stats.giftName;
        gift.unitName = stats.unitName;
        gift.nickName = stats.nickName;
        gift.largeImageMd5_android = stats.giftImageName;
        gift.setUserPhoto(stats.photo);
        gift.setGiftType(stats.giftType);
        return gift;
    }
}

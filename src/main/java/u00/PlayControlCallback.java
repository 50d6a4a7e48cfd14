package u00;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.module.BridgeStats;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

import giftanim.AnimEndCallback;

/**
 * A view that plays the past-gift player's gift animations (PastGiftPresenter): idle until it has
 * a layout to play in, ready when nothing plays, running while an animation plays; it tells the
 * end of each to the callback given at init.
 */
public interface PlayControlCallback {

    void init(Context context, FrameLayout giftAnimLayout, ViewGroup giftContainer, AnimEndCallback callback);

    boolean isIdle();

    boolean isReady();

    boolean isRunning();

    /** A past gift's big (VAP or classic) animation. */
    void playBigAnim(BridgeStats stats);

    /** A past gift's small animation. */
    void playMiniAnim(BridgeStats stats);

    /** A gift just sent, small: its picture and name. */
    void playSendAnim(GiftInfoBean giftInfo, long duration, String filePath);

    /** A gift just sent with its VAP file. */
    void playSendVapAnim(String filePath, UserInfo userInfo, GiftInfoBean giftInfo, long duration);

    /** The stand-in of a gift whose animation is not on the device, by its picture's name. */
    void showDefault(String name);

    void setAnimLevel(int level);

    void reset();

    void release();
}

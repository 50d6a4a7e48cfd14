package listencard;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.UserWorkBean;

import listen.ListenPlayerProvider;

/**
 * The face of a just-listen card: the work's singer. Bound as the selected card, it plays the
 * work; it fades while the card is swiped away.
 */
public class KscShowView extends TextView {

    private UserWorkBean userWork;
    private int position = -1;
    private int playTimeMs;
    private boolean showing = true;

    public KscShowView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Shows the work on the card (without playing it). */
    public void showUserWork(UserWorkBean userWork) {
        this.userWork = userWork;
        setAlpha(1f);
        setText(userWork == null ? null : userWork.getNickName());
    }

    /** The card at position is the selected one: it shows its work and plays it. */
    public void bindUserWork(UserWorkBean userWork, int position) {
        this.position = position;
        showUserWork(userWork);
        if (userWork != null && userWork.getFileUrl() != null) {
            ListenPlayerProvider.getPlayer().play(userWork.getFileUrl());
        }
    }

    /** The play position of the work, in milliseconds. */
    public void refreshPlayTime(int milliseconds) {
        if (showing) {
            playTimeMs = milliseconds;
        }
    }

    /** ratio (0..1) of the way the card is swiped off. */
    public void updateSwipeRatio(float ratio, int direction) {
        setAlpha(1f - Math.min(1f, Math.abs(ratio)));
    }

    /** The page is hidden: the play time stops following the player. */
    public void stopShow() {
        showing = false;
    }

    public void resumeShow() {
        showing = true;
    }

    /** The card was swiped away. */
    public void onDestroy() {
        userWork = null;
        position = -1;
        setText(null);
    }
}

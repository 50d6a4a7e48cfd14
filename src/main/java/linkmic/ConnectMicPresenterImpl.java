/*
 * Shows who is at the other end of the mic line and a running timer. loadData picks the mic state
 * to show, then starts a self-reposting main-thread tick. The tick redraws the elapsed time every
 * second until onDestroy removes it.
 */
package linkmic;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;

import java.util.Locale;

/**
 * The line as {@link ShowMaster} and {@link VCInfoManager} hold it: the anchor sees the user on the
 * line, that user sees the anchor; the time since the line's start counts up each second.
 * Hanging up interrupts the line.
 */
public class ConnectMicPresenterImpl implements ConnectMicPresenter {
    private final ConnectMicView view;
    private final ShowMaster showMaster;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts itself again after each run, so a single run starts a once-a-second chain on the main
     * looper.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public ConnectMicPresenterImpl(ConnectMicView view) {
        this.view = view;
        this.showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    @Override
    public void loadData() {
        // When getAnchorType() is true, the state is looked up by the line user's id; otherwise
        // the anchor's own mic state is used.
        MicState micState = showMaster.getAnchorType()
                ? showMaster.getMicStateByUserId(VCInfoManager.getInstance().getVCUserId())
                : showMaster.getAnchorMicState();
        if (micState != null) {
            view.showUser(micState.getUserInfo());
        }
        // Removing the tick first keeps repeated loadData calls from starting a second chain that
        // would tick twice a second.
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void showTime() {
        long start = VCInfoManager.getInstance().getConnectStartTime();
        // A start time of 0 or less shows zero, and a start in the future is clamped to zero.
        long seconds = start > 0 ? Math.max(0, (System.currentTimeMillis() - start) / 1000) : 0;
        // An hour or more adds an hours field: 3725 s shows 01:02:05, while 125 s shows 02:05.
        String time = seconds >= 3600
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        view.showTime(time);
    }

    @Override
    public void hangUp() {
        showMaster.ClientLineCancelCallReq(showMaster.getLoginUserID());
    }

    @Override
    public boolean isMicRoom() {
        return showMaster.isMicRoom();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
    }
}

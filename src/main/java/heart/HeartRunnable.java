package heart;

import android.os.Handler;

import com.vv51.mvbox.vvlive.show.fragment.ShowInteractionHeartAnimMana;

import scheduling.MessageScheduler;

/**
 * Run by the room's timer (every tick): hands the next queued heart to the screen's handler as
 * message 10001 with its slot, a new sender's first, else the next light-up.
 */
public class HeartRunnable implements Runnable {
    private static final int MSG_HEART = 10001;

    private final ShowInteractionHeartAnimMana.LightUpQueue queue;
    private final Handler handler;
    private final MessageScheduler scheduler;

    public HeartRunnable(ShowInteractionHeartAnimMana.LightUpQueue queue, Handler handler, MessageScheduler scheduler) {
        this.queue = queue;
        this.handler = handler;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        int slot = queue.nextSenderSlot();
        if (slot < 0) {
            slot = queue.nextLightUpSlot();
        }
        if (slot < 0) {
            return;
        }
        scheduler.onDispatched();
        handler.obtainMessage(MSG_HEART, slot).sendToTarget();
    }
}

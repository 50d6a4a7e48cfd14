/*
 * Captures an activity and an upload state value at construction. When run, it passes that value
 * to the activity's handleUploadLogState, which lets the call be handed to anything that accepts a
 * Runnable.
 */
package about.listeners;

import com.valviza.unblock.free.accelerator.top.about.AboutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRunnable implements Runnable {


    public final AboutActivity activity;
    public final int value;

    public ActivityRunnable(AboutActivity activity, int value) {

        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {

        AboutActivity activity = this.activity;
        final int value1 = this.value;
        Intrinsics.checkNotNullParameter(activity, "this$0");


        activity.handleUploadLogState(value1);
    }
}

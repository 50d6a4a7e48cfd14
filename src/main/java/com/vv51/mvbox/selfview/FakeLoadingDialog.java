/*
 * A dialog that cannot be cancelled and uses the fake loading theme. It can close itself 1.5
 * seconds after dismissDelay, using a handler on the main looper.
 */
package com.vv51.mvbox.selfview;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvbase.SHandler;

public class FakeLoadingDialog extends Dialog {
    private static final long DELAY_DURATION = 1500;

    private final SHandler mHandler = new SHandler(Looper.getMainLooper());
    private final Runnable mDelayRunnable = this::dismiss;

    public FakeLoadingDialog(@NonNull Context context) {
        super(context, R.style.Theme_Fake_Loading_Dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void dismissDelay() {
        // Removing the pending runnable first means repeated calls restart the 1.5 second wait
        // instead of queuing several dismissals.
        mHandler.removeCallbacks(mDelayRunnable);
        mHandler.postDelayed(mDelayRunnable, DELAY_DURATION);
    }

    public void release() {
        // Drops any pending delayed dismissal and closes the dialog at once.
        mHandler.clear();
        dismiss();
    }
}

package chorusimpl;

import android.app.Activity;

import chorusapi.ChorusCallback;

/** The chorus entry page's actions: back closes it. */
public class ChorusCallbackImpl implements ChorusCallback {

    private final Activity activity;

    public ChorusCallbackImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}

package semiworks;

import android.app.Activity;
import android.view.View;

/** The chat input bar of the semi work player: shown while it is being typed in. */
public class SemiWorksInputHelper {

    private final Activity activity;
    private final SemiWorksPlayerPresenter presenter;
    private boolean inputShowing;

    public SemiWorksInputHelper(Activity activity, SemiWorksPlayerPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /** The keyboard came up: the input bar shows above it. */
    public void onKeyboardShown() {
        inputShowing = true;
        View bar = activity.findViewById(com.vv51.mvbox.R.id.ll_my_chat_bottom);
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isInputShowing() {
        return inputShowing;
    }
}

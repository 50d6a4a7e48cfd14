/*
 * Marks the stored activity's result as RESULT_OK, closes that activity and answers the page with
 * result 0, in that order.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.app.Activity;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** changeBindVerifyComplete: the page finished verifying the new binding; the page's activity closes with RESULT_OK. */
public class ChangeBindVerifyHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public ChangeBindVerifyHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        // setResult must run before finish, or the result is not delivered to the activity that
        // started this one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        function.onCallBack(new JsonBuilder().success().build());
    }
}

/*
 * Starts the create-family screen from the stored activity and answers result 0 at once; the
 * page's data is ignored, and the reply does not wait on the new screen.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.family.create.CreateFamilyActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** goToCreateFamily: opens the create-family page. */
public class CreateFamilyHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public CreateFamilyHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        CreateFamilyActivity.start(activity);
        function.onCallBack(new JsonBuilder().success().build());
    }
}

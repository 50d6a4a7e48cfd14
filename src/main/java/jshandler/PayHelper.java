package jshandler;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.vv51.mvbox.vvlive.webviewpage.WebLauncherFactory;

/** Tells the web page that asked for a payment how the payment ended. */
public class PayHelper {
    private final JsBridge mJsBridge;
    private BridgeCallback mCallback;

    public PayHelper(JsBridge jsBridge) {
        mJsBridge = jsBridge;
    }

    public void setCallback(BridgeCallback callback) {
        mCallback = callback;
    }

    /** The payment was not made. */
    void onPayFailed() {
        if (mCallback != null) {
            mCallback.onCallBack(WebLauncherFactory.result.toFailJson());
        }
    }
}

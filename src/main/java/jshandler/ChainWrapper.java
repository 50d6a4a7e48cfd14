package jshandler;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

/** The web page's end of the room activity proxy: its bridge and the callback it gave last. */
public class ChainWrapper {
    private final JsBridge mJsBridge;
    private BridgeCallback mCallback;

    public ChainWrapper(JsBridge jsBridge) {
        mJsBridge = jsBridge;
    }

    public void setCallback(BridgeCallback callback) {
        mCallback = callback;
    }
}

package jshandler;

import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;

/** The room activity proxy: bound to the page's latest callback until it is released. */
public class ChainProcessor {
    private ChainWrapper mWrapper;
    private BridgeCallback mCallback;

    public ChainProcessor(ChainWrapper wrapper) {
        mWrapper = wrapper;
    }

    public void bind(BridgeCallback callback) {
        mCallback = callback;
    }

    public void release() {
        mCallback = null;
        mWrapper = null;
    }
}

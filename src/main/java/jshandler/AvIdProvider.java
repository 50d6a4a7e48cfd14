package jshandler;

/**
 * Starts the store payment a web page asks for. The store's billing service is a stand-in in this
 * build, so every payment ends unpaid and the page is told so.
 */
public class AvIdProvider {
    private final PayHelper mPayHelper;

    public AvIdProvider(PayHelper payHelper) {
        mPayHelper = payHelper;
    }

    public void startPay(String payInfo) {
        mPayHelper.onPayFailed();
    }
}

package wc;

import android.content.Context;

import xc.RequestExecutor;

/** The accelerator core's service that hands out the account requests' executor. */
public class ApiFactory implements pc.CoreService {

    private final RequestExecutor requestExecutor = new RequestExecutor();

    public RequestExecutor requestExecutor() {
        return requestExecutor;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void g() {
    }

    @Override
    public void onDestroy() {
    }
}

package vpn;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The VPN's per-app proxy provider ("/vpn/proxyApp"); its service type is not in the tree and no caller uses it. */
public class VpnProxyAppProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}

package traffic;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The provider of the VPN's traffic ("/v2ray/traffic"); its service type is not in the tree and no caller uses it. */
public class V2rayTrafficProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}

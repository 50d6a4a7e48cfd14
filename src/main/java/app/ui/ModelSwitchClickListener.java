package app.ui;

import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity;

import proxy.ProxyConfig;

/**
 * The mode switch dialog's clicks by index: 0 close, 1 the per-app row, 2 edit the app list,
 * 3 the global row. Choosing a row stores the mode and shows it (switchState: true = per app).
 */
public final class ModelSwitchClickListener implements View.OnClickListener {
    public final ModelSwitchDialog host;
    public final int index;

    public ModelSwitchClickListener(ModelSwitchDialog host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                host.dismissAllowingStateLoss();
                break;
            case 1:
                ProxyConfig.setGlobalMode(false);
                host.getSwitchState().postValue(true);
                break;
            case 2:
                host.startActivity(new Intent(host.requireContext(), ProxyAppActivity.class));
                break;
            case 3:
                ProxyConfig.setGlobalMode(true);
                host.getSwitchState().postValue(false);
                break;
        }
    }
}

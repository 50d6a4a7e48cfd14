package listener;

import com.belvetec.ang.dto.AppInfo;
import android.app.Activity;

import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

/** A proxy-app row's switch listener: the screen (the accelerator's or the VPN tab's proxy-app list) and the row's app, which CustomSwitchView.toggle reads. */
public class SwitchChangeListener implements CustomSwitchView.ChangeListener {

    public final Activity activity;
    public final AppInfo appInfo;

    public SwitchChangeListener(Activity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }
}

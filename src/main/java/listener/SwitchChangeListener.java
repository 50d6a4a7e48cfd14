package listener;

import com.belvetec.ang.dto.AppInfo;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

/** A proxy-app row's switch listener: the screen and the row's app, which CustomSwitchView.toggle reads. */
public class SwitchChangeListener implements CustomSwitchView.ChangeListener {

    public final BaseFragmentActivity activity;
    public final AppInfo appInfo;

    public SwitchChangeListener(BaseFragmentActivity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }
}

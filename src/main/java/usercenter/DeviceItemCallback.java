package usercenter;

import android.content.Context;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.DeviceInfoBean;

import adapter.DeviceAdapter;
import device.DeviceUtils;

/** The account page's answer to its device grid: this device is the one with the id the requests send. */
public class DeviceItemCallback implements DeviceAdapter.Callback {

    private final Context context;

    public DeviceItemCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCurrentDevice(DeviceInfoBean.DeviceInfo device) {
        return DeviceUtils.getDeviceId(context).equals(device.getDId());
    }
}

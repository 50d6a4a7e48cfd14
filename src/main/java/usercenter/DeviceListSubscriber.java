/*
 * An RxJava subscriber for the device list answer. A non-null, successful answer sets the view
 * model's device list, an error only logs its stack trace, and completion does nothing.
 */
package usercenter;

import android.util.Log;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.DeviceInfoBean;
import com.valviza.unblock.free.accelerator.top.user.account.AccountViewModel;

import logging.Logger;
import rx.Subscriber;

/** The device list's answer: a successful one's devices go to the view model's deviceList. */
public class DeviceListSubscriber extends Subscriber<DeviceInfoBean> {

    private static final Logger logger = Logger.create(DeviceListSubscriber.class);

    private final AccountViewModel viewModel;

    public DeviceListSubscriber(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        logger.error(Log.getStackTraceString(e));
    }

    @Override
    public void onNext(DeviceInfoBean rsp) {
        // A null or failed answer leaves the device list unchanged, so whatever was shown before
        // stays.
        if (rsp != null && rsp.isSuccess()) {
            viewModel.getDeviceList().setValue(rsp.getResult());
        }
    }
}

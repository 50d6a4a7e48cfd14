package usercenter

import adapter.DeviceAdapter
import com.valviza.unblock.free.accelerator.top.repository.entities.http.DeviceInfoBean

/** The account page's deviceList observer: the devices fill the grid. */
class DeviceListUpdater(private val adapter: DeviceAdapter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        adapter.setDevices((value as? List<*>)?.filterIsInstance<DeviceInfoBean.DeviceInfo>())
    }
}

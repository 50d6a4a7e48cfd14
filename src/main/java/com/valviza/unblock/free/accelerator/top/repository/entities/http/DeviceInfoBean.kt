/*
 * A response whose result lists device records: account ID, state, device ID, device info text,
 * and creation and update times as strings.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

import java.util.ArrayList

class DeviceInfoBean : Rsp() {
    var result: ArrayList<DeviceInfo> = ArrayList();

    inner class DeviceInfo {
        var accountId: Int = 0;
        var state: Int = 0;
        var dId:String = "";
        var deviceInfo: String = "";
        var createTime: String = "";
        var updateTime: String = "";
    }
}

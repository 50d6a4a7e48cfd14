/*
 * A server list response split into vip and free groups. Each group entry has a display name,
 * flags, a speed and its links as ServerConfigBean items.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

import com.alibaba.fastjson.annotation.JSONField

class NetServerListBean : Rsp() {
    var result: Entry? = null

    inner class Entry {
        /**
         * The JSON key "vip" maps onto vaip. Only fastjson reads this annotation, so other parsers
         * would look for "vaip" instead.
         */
        @JSONField(name = "vip")
        var vaip: List<ServerEntry>? = null
        var free: List<ServerEntry>? = null

        inner class ServerEntry {
            var displayName: String = ""
            var select: Boolean = false
            var member: Boolean = false
            var speed: Int = 9999
            var linkInfoList: List<ServerConfigBean>? = null
        }
    }
}

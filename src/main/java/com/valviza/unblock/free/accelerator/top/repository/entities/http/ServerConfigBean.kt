/*
 * Describes one server link: protocol type, name, ping and check URLs, provider, area and resource
 * IDs, country code, selection flag and speed. It is not a Rsp and appears inside
 * NetServerListBean entries.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class ServerConfigBean {

    /**
     * Optional app and global variants, each carrying a v2rayConfig string and a config string.
     */
    inner class Config {
        inner class ConfigDetail {
            var v2rayConfig: String = ""

            var config: String = ""
        }

        var app: ConfigDetail? = null

        var global: ConfigDetail? = null

    }

    var config: Config? = null

    var protocolType: Int = 0

    var linkName: String = ""

    var pingUrl: String = ""

    var checkUrl: String = ""
    var checkDomainIP: String? = ""
    var resourceProvider: String? = ""

    var resourceServeAreaID: Int = 0
    var resourceID = 0


    var select: Boolean = false

    var speed: Int = 9999

    var linkCountryCode = ""
}

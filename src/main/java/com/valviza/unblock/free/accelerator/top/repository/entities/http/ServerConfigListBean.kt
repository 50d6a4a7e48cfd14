/*
 * Holds a parsed list of servers, each with link details, check targets and config strings for the
 * global and app scopes.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class ServerConfigListBean : Rsp() {

    var result: List<ServerConfigBean>? = null

    inner class ServerConfigBean {
        var config: Config? = null
        var select = false
        var linkName = ""
        var resourceID = 0
        var protocolType = 0
        /**
         * Nullable yet defaulting to an empty string, so callers may see either value.
         */
        var resourceProvider: String? = ""
        var pingUrl = ""
        /**
         * Defaults to 9999, not 0, when absent.
         */
        var speed = 9999
        var resourceServeAreaID = 0
        var checkUrl = ""
        var checkDomainIP: String? = ""
        inner class Config {
            var global: ConfigDetail? = null
            var app: ConfigDetail? = null

            inner class ConfigDetail {
                var config = ""
                var v2rayConfig = ""
            }
        }
    }

}

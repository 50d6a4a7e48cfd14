package com.belvetec.ang.dto

/**
 * The v2ray core's JSON config as the server hands it (read and written with Gson): the parts
 * the program reads or edits, the inbounds, the outbounds and the routing rules.
 */
data class V2rayConfig(
    val inbounds: ArrayList<InboundBean> = ArrayList(),
    val outbounds: ArrayList<OutboundBean> = ArrayList(),
    val routing: RoutingBean = RoutingBean()
) {
    data class InboundBean(
        var tag: String,
        var port: Int,
        var protocol: String,
        var listen: String? = null,
        val settings: Any? = null,
        val sniffing: SniffingBean? = null
    ) {
        data class SniffingBean(
            var enabled: Boolean = false,
            val destOverride: ArrayList<String>? = null,
            val routeOnly: Boolean? = null
        )
    }

    data class OutboundBean(
        val tag: String = "proxy",
        var protocol: String = "",
        var settings: OutSettingsBean? = null,
        var streamSettings: StreamSettingsBean? = null
    ) {
        data class OutSettingsBean(
            var vnext: List<VnextBean>? = null,
            var servers: List<ServersBean>? = null
        ) {
            data class VnextBean(var address: String = "", var port: Int = 0)
            data class ServersBean(
                var address: String = "",
                var port: Int = 0,
                var method: String? = null,
                var password: String? = null
            )
        }

        data class StreamSettingsBean(
            var security: String = "",
            var tlsSettings: TlsSettingsBean? = null
        ) {
            data class TlsSettingsBean(var serverName: String? = null)
        }

        /** The server the outbound goes to: vnext for vmess/vless, servers for the others. */
        val serverAddress: String?
            get() = settings?.vnext?.firstOrNull()?.address ?: settings?.servers?.firstOrNull()?.address

        val serverPort: Int?
            get() = settings?.vnext?.firstOrNull()?.port ?: settings?.servers?.firstOrNull()?.port
    }

    data class RoutingBean(
        var domainStrategy: String = "",
        val rules: ArrayList<RulesBean> = ArrayList()
    ) {
        data class RulesBean(
            var type: String = "field",
            var ip: ArrayList<String>? = null,
            var domain: ArrayList<String>? = null,
            var outboundTag: String = "",
            var port: String? = null,
            var inboundTag: List<String>? = null
        )
    }

    /** The config as indented JSON, the text the core is started with. */
    fun toPrettyPrinting(): String = com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(this)

    /** The outbound tagged "proxy", the one traffic leaves through. */
    fun getProxyOutbound(): OutboundBean? = outbounds?.firstOrNull { it.tag == "proxy" }
}

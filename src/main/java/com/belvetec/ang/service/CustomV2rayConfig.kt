/*
 * Takes a V2Ray-style JSON config text, stores details from it in AnonymousRelationshipTable,
 * rewrites inbound ports and returns the config pretty-printed. parseConfig runs a fixed order: a
 * regex scan of the raw text, a Gson parse, route-only detection, adding an http-direct inbound
 * and rule, then port adjustment. Because the http-direct step runs before port adjustment, the
 * added inbound also gets its port adjusted and recorded.
 */
package com.belvetec.ang.service

import com.google.gson.Gson
import com.belvetec.ang.dto.V2rayConfig
import logging.Logger
import config.AnonymousRelationshipTable
import config.CareGroupTable

object CustomV2rayConfig {

    private val mLogger = Logger.getLogger(javaClass)

    /**
     * Keeps the last geoip code in the text that isn't private; for example geoip:private then
     * geoip:cn gives cn, and if nothing matches, location keeps its initial value.
     */
    private fun handleConfig(content: String) {
        var location = ""
        val reg = Regex("geoip:(\\w+)")
        for(item in reg.findAll(content)){
            val group = item.groups[1]
            val str = group?.value ?: ""
            if (str.length <= 0) continue
            if (str != "private") location = str
        }
        AnonymousRelationshipTable.instance.setGeoIpCountry(location)
    }

    /**
     * Route-only becomes true only when a socks inbound has sniffing.routeOnly set and the first
     * routing rule sends a non-empty domain list to the direct outbound; every other case stores
     * false.
     */
    private fun handleDomainDirect(controllerConfig: V2rayConfig) {
        var isRouteDomain = false
        for (inbound in controllerConfig.inbounds) {
            when(inbound.tag){
                "socks" -> {
                    inbound.port = CareGroupTable.instance.adjustPort(inbound.protocol, inbound.port, 1)
                    mLogger.info("parseInboundsPort SOCKS port=${inbound.port}")
                    // With several socks inbounds, the last one decides.
                    isRouteDomain = inbound.sniffing?.routeOnly ?: false
                }
            }
        }
        if (!isRouteDomain) {
            AnonymousRelationshipTable.instance.setRouteOnly(false)
            return
        }
        var isDomainDirect = false
        // Only the first rule is checked, and an empty rule list leaves isDomainDirect false.
        if (controllerConfig.routing.rules.size > 0) {
            val rule = controllerConfig.routing.rules[0]
            if(rule.outboundTag == "direct" && rule.domain?.isNotEmpty() == true) isDomainDirect = true
        }
        AnonymousRelationshipTable.instance.setRouteOnly(isDomainDirect)
    }

    private fun handleHttpDirect(controllerConfig: V2rayConfig?) {
        if (controllerConfig != null) {
            val direct = "http-direct"
            if (controllerConfig.inbounds.none { it.tag == direct }) {
                controllerConfig.inbounds.add(V2rayConfig.InboundBean(direct, 10866, "http", "127.0.0.1", null, null))
            }
            if (controllerConfig.routing.rules.none { it.inboundTag?.contains(direct) == true }) {
                controllerConfig.routing.rules.add(V2rayConfig.RoutingBean.RulesBean(outboundTag = "direct", inboundTag = listOf(direct)))
            }
        }
    }


    /**
     * Passes each known inbound's port through adjustPort with a per-tag index (http 0, socks 1,
     * dns_in 2, http-direct 3). The http and http-direct results are also stored, and inbounds
     * with other tags keep their port.
     */
    private fun parseInboundsPort(controllerConfig: V2rayConfig){
        mLogger.info("parseInboundsPort")
        controllerConfig.inbounds.forEach {
            when (it.tag) {
                "socks" -> {
                    it.port = CareGroupTable.instance.adjustPort(it.protocol, it.port, 1)
                    mLogger.info("parseInboundsPort SOCKS port=${it.port}")
                }
                "http" -> {
                    it.port = CareGroupTable.instance.adjustPort(it.protocol, it.port, 0)
                    AnonymousRelationshipTable.instance.setHttpPort(it.port)
                    mLogger.info("parseInboundsPort HTTP port=${it.port}")
                }
                "dns_in" -> {
                    it.port = CareGroupTable.instance.adjustPort(it.protocol, it.port, 2)
                    mLogger.info("parseInboundsPort DOKODEMO_DOOR port=${it.port}")
                }
                "http-direct" -> {
                    it.port = CareGroupTable.instance.adjustPort(it.protocol, it.port, 3)
                    AnonymousRelationshipTable.instance.setHttpDirectPort(it.port)
                    mLogger.info("parseInboundsPort DOKODEMO_DOOR port=${it.port}")
                }
            }
        }
    }

    fun parseConfig(content: String): String {
        handleConfig(content)
        // Malformed JSON makes Gson throw, and nothing here catches it.
        val config = Gson().fromJson(content, V2rayConfig::class.java)
        handleDomainDirect(config)
        handleHttpDirect(config)
        parseInboundsPort(config)
        return config.toPrettyPrinting()
    }
}

/*
 * Holds a parsed configuration answer with timeouts for three transports, app lists, per-country
 * switches and display settings, each left null or at its default when the answer omits it.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class ConfigBean : Rsp() {

    var result: Result? = null

    inner class Result {
        var httpTtlTimeout: HttpTtlTimeout? = null
        var udpTtlTimeout: UdpTtlTimeout? = null
        var ssTtlTimeout: SsTtlTimeout? = null
        var globalConfig: GlobalConfig? = null
        var appList: List<String>? = null
        var praiseSwitch: List<PraiseSwitch>? = null
        /**
         * Empty string, not null, when the answer omits it.
         */
        var tgGroupAndroid = ""
        /** The "more traffic" entry's title: a JSON object of titles by language code ("en" the fallback). */
        var moreTrafficTitle: String? = null
        /** 1: the VIP sign-in is offered in the navigation drawer. */
        var vipEnable = 0

        inner class HttpTtlTimeout {
            /**
             * Long here, while the other two timeout groups hold Float values.
             */
            var timeoutConnect: Long = 0
            var timeoutRead: Long = 0
            var timeoutWrite: Long = 0
        }

        inner class UdpTtlTimeout {
            var timeoutRead: Float = 0f
            var timeoutWrite: Float = 0f
        }

        inner class SsTtlTimeout {
            var timeoutConnect: Float = 0f
            var timeoutRead: Float = 0f
            var timeoutWrite: Float = 0f
        }

        inner class GlobalConfig {
            /**
             * Stays 0 when the answer omits it.
             */
            var goodEvaluateSecondTimeInteval: Long = 0
        }

        inner class PraiseSwitch {
            var countryIso = ""
            /**
             * Defaults to 1, not 0, when the entry omits it.
             */
            var switchState = 1
        }
    }
}

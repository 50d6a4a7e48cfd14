/*
 * A response mapping placement keys to payment pages, each giving a URL and an isInApp flag.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class PayUrlBean : Rsp() {
    /**
     * result is keyed by these strings. For example, result?.get(POSITION_HOME) returns the entry
     * stored under "home", or null if it is absent.
     */
    companion object {
        const val POSITION_HOME = "home"

        const val POSITION_ACCOUNT = "account"

        const val POSITION_CONNECT = "connect"

        const val POSITION_NAVIGATION = "navigation"

        const val POSITION_NOTIFICATION = "notification"

        const val POSITION_REMOVE_AD = "removeAd"

        const val POSITION_SWITCH_COUNTRY = "switchCountry"

    }

    class Result {
        var url: String = ""
        /**
         * isInApp stays true when the payload omits it.
         */
        var isInApp: Boolean = true
    }

    /**
     * position -> result
     */
    var result: Map<String, Result>? = null
}

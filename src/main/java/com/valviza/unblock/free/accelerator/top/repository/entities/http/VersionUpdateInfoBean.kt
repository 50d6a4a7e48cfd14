/*
 * Holds a parsed version answer with lowest-to-highest version ranges for update tips and a list
 * of version numbers for forced updates.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class VersionUpdateInfoBean : Rsp() {

    var result: VersionInfo? = null

    inner class VersionInfo {
        var updateTip: List<TipUpdateInfo>? = null
        var updateForce: List<Long>? = null

        inner class TipUpdateInfo {
            var versionNumberLowest: Long = 0
            var versionNumberHighest: Long = 0
        }

    }

}

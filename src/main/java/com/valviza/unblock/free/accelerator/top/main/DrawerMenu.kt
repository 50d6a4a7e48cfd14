/*
 * Holds one drawer menu entry, with type set to one of the two companion constants and TYPE_NATIVE
 * by default.
 */
package com.valviza.unblock.free.accelerator.top.main

import androidx.annotation.Keep

@Keep
class DrawerMenu {
    var title: String = ""
    var type: Int = TYPE_NATIVE
    var url: String = ""
    var iconUrl: String = ""
    var action: String = ""

    companion object{
        const val TYPE_NATIVE = 1
        const val TYPE_NET = 2
    }
}

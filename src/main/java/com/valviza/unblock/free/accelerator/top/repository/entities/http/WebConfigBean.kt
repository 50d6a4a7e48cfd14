/*
 * Models a response whose optional result carries a nullable drawer menu list and subscribe status
 * titles that default to empty strings.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

import com.valviza.unblock.free.accelerator.top.main.DrawerMenu

class WebConfigBean : Rsp() {
    var result: Result? = null

    inner class Result {
        var drawerMenuList: List<DrawerMenu?>? = null
        var subscribeTitle = SubscribeTitle()

        inner class SubscribeTitle {
            var statusSubscribe = ""
            var statusSubscribing = ""
        }
    }
}

/*
 * A message list response. MessageActivity restores arrays of these Message entries from local
 * storage, each with type, time, content, URL, ID and optional package lists.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class MessageListBean : Rsp() {
    var result: List<Message>? = null

    inner class Message {
        var type: Int = 0
        var displayTime: Long = 0
        var content: String = ""
        var url: String = ""
        var showPkgList: List<String>? = null
        var hidePkgList: List<String>? = null
        var announcementId: Long = 0
    }
}

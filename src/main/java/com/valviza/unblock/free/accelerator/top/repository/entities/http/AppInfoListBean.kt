/*
 * Holds a parsed answer whose result is a nullable list of strings.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class AppInfoListBean :Rsp(){

    var result:Result? = null

    inner class Result{
        var appInfoList:List<String>? = null
    }

}

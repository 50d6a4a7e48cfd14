/*
 * Holds a parsed answer whose result lists ads, each with an image and a url, plus a page interval
 * in ms.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class AdConfigBean : Rsp() {

    var result: Result? = null

    inner class Result {

        var ad: List<AdBean>? = null

        /** The banner's page interval, in ms. */
        var intervalTime = 0

        inner class AdBean {
            var url = ""
            var image = ""
        }

    }

}

/*
 * A response listing API domains, each paired with its IP list, plus a plain domain list. Every
 * list may be null.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class ReportDomainListBean : Rsp() {

    var result: Result? = null

    inner class Result {
        var apiDomainList: List<Entry>? = null;

        var domainList: List<String>? = null;

        inner class Entry {
            var domain: String = ""
            var ipList: List<String>? = null;
        }
    }

}

package com.obleria

/**
 * Results of a page data service's request: each loaded page (whether it is the first and the
 * last, its items and any extras), then completion, or the error.
 */
interface DataCallback<T> {

    fun onResult(first: Boolean, last: Boolean, dataList: List<T>?, extras: Map<String, *>? = null)

    fun onComplete() {}

    fun onError(throwable: Throwable?) {}
}

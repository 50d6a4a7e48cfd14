/*
 * Contract for page data services that ARouter provides as IProviders. Only requestData and
 * getEnterData lack bodies, so implementers must supply those two, and every other member has a
 * no-op or fixed default.
 */
package com.obleria

import com.alibaba.android.arouter.facade.template.IProvider
import com.vv51.base.data.PageType
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

interface IPageDataService<T> : IProvider, Serializable {

    /**
     * The default returns null, so no service is created unless an implementation overrides this.
     */
    fun createCurrentService(paramsMap: Map<String, Any?>): IPageDataService<T>? = null

    /**
     * When no scope is passed, a new MainScope is created on each call.
     */
    fun requestData(
        isRefresh: Boolean,
        params: Map<String, *>,
        callback: DataCallback<T>?,
        scope: CoroutineScope = MainScope()
    )

    fun onDestroy() {}

    fun onPageSelect(postId: Long) {}

    fun getEnterData(): List<T>?

    fun setEnterData(dataList: List<T>) {}

    fun getEnterIndex(): Int = 0

    fun setEnterIndex(index: Int) {}

    fun setEnterCursor(cursor: String) {}

    fun getPreLoadCount(): Int = 0

    val pageType: PageType
        get() = PageType.DEFAULT

    /**
     * The default is an empty string.
     */
    val pageId: String
        get() = ""
}

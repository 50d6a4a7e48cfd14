/*
 * A feed element that follows a PublishFlow. Assigning publishFlow registers the callback, which
 * reports 1 to resultListener on success, after storing the post, and 0 on failure. destroy
 * unregisters the callback from the current flow and drops the listener. The flow, callback and
 * listener are transient, so serialization leaves them out.
 */
package com.mirato.tg.home.feed.data

import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishFlow
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PostEntity
import publish.PublishCallback
import logging.Logger

class PublishElementData :
    ElementData(ElementType.PUBLISH.value) {

    private val log: Logger = Logger.createLogger(PublishElementData::class.java)


    @Transient
    private val publishCallBack = object : PublishCallback {
        override fun onSuccess(post: PostEntity) {
            log.info("onSuccess")
            // The post is stored before the listener runs, so the listener can read it.
            this@PublishElementData.post = post
            resultListener?.invoke(1)
        }

        override fun onProgress(progress: Int) {
            log.info("onProgress $progress")

        }

        override fun onFailure(throwable: Throwable) {
            log.info("onFailure")
            resultListener?.invoke(0)
        }
    }

    @Transient
    var publishFlow: PublishFlow? = null
        set(value) {
            // Assigning null clears the field without registering anything.
            field = value
            value?.addCallback(publishCallBack)
            log.info("addPublishCallback")
        }

    fun destroy() {
        publishFlow?.removeCallback(publishCallBack)
        resultListener = null
    }

    @Transient
    var resultListener: ((Int) -> Unit)? = null

    companion object {
        private const val serialVersionUID = 1L
    }

}
